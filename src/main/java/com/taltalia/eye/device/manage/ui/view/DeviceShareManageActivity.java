/*
 * Activity that lists the users a device is shared with and sends the add, open and rename actions
 * on that list to other screens or dialogs. The list lives in mUserList, which the adapter reads
 * directly, so presenter results are copied into it and the adapter is then notified. Add and edit
 * screens are started for result, and any RESULT_OK reply makes the presenter reload the list. The
 * screen that opens, and its editMode, shareMode and other extras, depend on the device kind and
 * on AppConfig flags for sub-sharing and the old add flow. Renaming uses the presenter's
 * modifyRemark for Hs cloud devices and setAlias for all others.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareManageBinding;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.adapter.SharedUserListAdapter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity;
import com.taltalia.eye.device.manage.ui.model.DeviceShareManageModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareManagePresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/deviceManage/DeviceShareManageActivity")
public class DeviceShareManageActivity extends BaseDeviceActivity<DmActivityDeviceShareManageBinding, DeviceShareManageContract.Presenter>
        implements DeviceShareManageContract.View {

    private final static int REQUEST_CODE_ADD_SHARE = 0;          //添加分享的requestCode
    private final static int REQUEST_CODE_MODIFY_SHARE = 1;       //修改分享的requestCode

    /**
     * Built in setListener. The show methods below call it, so they rely on setListener having run
     * first.
     */
    private SharedUserListAdapter adapter;
    /**
     * Shared with the adapter by reference. It is cleared and refilled in place, never replaced,
     * so the adapter keeps reading the same list.
     */
    private List<User> mUserList = new ArrayList<>();

    private DeviceCard mDeviceCard;

    /**
     * Wraps the inherited device in a DeviceCard when an Intent is present. Without a card the
     * activity finishes and returns false, so initView stops before it reads mDeviceCard.
     */
    private boolean initDeviceData() {
        if (getIntent() != null) {
            mDeviceCard = new DeviceCard(device);
        }
        if (mDeviceCard == null) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!initDeviceData()) return;

        // The title is the share-device format string filled with the device name.
        String titleStr = String.format(getString(R.string.share_device_x), mDeviceCard.getDevName());
        setTitlebar(titleStr);

        // The default-share-config button is added only for devices that are not Hs cloud devices
        // and only when sub-sharing is on. ClickFilter drops repeated taps on the same view id.
        if(!device.isHsCloudDevice() && AppConfig.IS_SUPPORT_SUB_SHARE){
            setRightBtn(R.drawable.config_icon_settings, v -> {
                if (ClickFilter.filter(v.getId())) {
                    return;
                }
                jumpToSetDefaultShareConfig();
            });
        }
    }

    /**
     * Picks the add-share screen. The old flow or an Hs cloud device goes to friend search for a
     * whole share. A fisheye or IPC/IoT/unattached device goes to the config screen in add mode
     * (editMode 0) as whole. Otherwise, without sub-sharing, the config screen opens as whole.
     * With sub-sharing, a single-channel device opens the config screen as subdev, and a
     * multi-channel device opens channel selection. Every branch is started for result.
     */
    private void dealStartAddShare() {
        if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || getDevice().isHsCloudDevice()) {
            //老的添加流程或新家海外设备：进入搜索好友分享界面
            startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_ADD_SHARE, intent -> {
                intent.putExtra("shareMode", "whole");
            });
        } else {
            //鱼眼、IPC、IoT、不带通道的设备，跳转到分享配置界面
            if (device.isFishDevice()) {
                // These two branches pass the modify request code. onActivityResult does not check
                // the request code, so RESULT_OK still reloads the list.
                startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                    intent.putExtra("editMode", 0);
                    intent.putExtra("shareMode", "whole");
                });
            } else if (device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                    intent.putExtra("editMode", 0);
                    intent.putExtra("shareMode", "whole");
                });
            } else {
                //判断是否支持分享通道，选择分享方式
                if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
                    //整设备分享：跳转分享配置界面
                    startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_ADD_SHARE, intent -> {
                        intent.putExtra("editMode", 0);
                        intent.putExtra("shareMode", "whole");
                    });
                } else {
                    if (device.isSingleChannelDevice()) {
                        //单通道设备：跳转分享配置界面
                        startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_ADD_SHARE, intent -> {
                            intent.putExtra("editMode", 0);
                            intent.putExtra("shareMode", "subdev");
                        });
                    } else {
                        //选择分享通道界面
                        startActivityForResult(SelectShareChannelActivity.class, REQUEST_CODE_ADD_SHARE, intent -> {
                            intent.putExtra("shareMode", "subdev");
                        });
                    }
                }
            }
        }
    }

    @Override
    public DeviceShareManagePresenter createPresenter() {
        return new DeviceShareManagePresenter(new DeviceShareManageModel(), this);
    }

    @Override
    public void showShareList(List<User> list) {
        mUserList.clear();
        mUserList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShareInfo(User user) {
        // The user argument is not used; rows are redrawn from mUserList as it stands.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefresh(Boolean isRefresh) {
        binding.shareSrlMain.setRefreshing(isRefresh);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored: any screen launched from here that returns RESULT_OK
        // reloads the shares for the card's uId.
        if (resultCode == RESULT_OK) {
            //修改分享信息的回调，刷新一下列表
            getP().getShareList(mDeviceCard.getuId());
        }
    }

    @Override
    public void processLogic() {
        // The first load uses the inherited uid field, while onActivityResult uses
        // mDeviceCard.getuId().
        getP().getShareList(uid);
    }

    @Override
    public void setListener() {
        binding.shareBtAdd.setOnClickListener(v -> dealStartAddShare());

        adapter = new SharedUserListAdapter(this, mUserList);
        binding.shareRvSharedUserList.setLayoutManager(new LinearLayoutManager(this));
        binding.shareRvSharedUserList.setAdapter(adapter);
        // Pull-to-refresh triggers the same presenter reload as the first load.
        binding.shareSrlMain.setOnRefreshListener(() -> getP().getShareList(uid));

        adapter.setListener(new SharedUserListAdapter.OnClickListener() {
            @Override
            public void onClick(User data) {
                if (ClickFilter.filter()) {
                    return;
                }
                // Tapping a shared user on an Hs cloud device opens an action dialog. On other
                // devices it opens an edit screen (editMode 2) chosen by the device kind and, when
                // sub-sharing is on, by the user's share mode.
                if (device.isHsCloudDevice()) {
                    showOperateSharedDeviceDialog(data);
                } else {
                    if (device.isFishDevice()) {
                        startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                            intent.putExtra("editMode", 2);
                            intent.putExtra("shareMode", "whole");
                            intent.putExtra("user", data);
                        });
                    } else {
                        //点击用户，判断分享方式，之后跳转到不同的修改界面
                        if (!AppConfig.IS_SUPPORT_SUB_SHARE) {
                            //配置不支持多通道分享，进入修改界面
                            startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                                intent.putExtra("editMode", 2);
                                intent.putExtra("shareMode", "whole");
                                intent.putExtra("user", data);
                            });
                        } else {
                            //配置支持多通道分享，查看用户的分享方式
                            switch (data.getShareMode()) {
                                case "subdev":
                                case "channel":
                                    // For a single-channel device, the user's channel group is
                                    // stored globally in AppVariate before the config screen
                                    // opens, and selectType 2 with position 0 are passed along.
                                    if (device.isSingleChannelDevice()) {
                                        //单通道设备，分享方式可能是subdev或者是channel
                                        AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device, data));
                                        startActivityForResult(DeviceShareConfigActivity.class,REQUEST_CODE_MODIFY_SHARE, intent -> {
                                            intent.putExtra("editMode", 2);
                                            intent.putExtra("shareMode", data.getShareMode());
                                            intent.putExtra("user", data);
                                            intent.putExtra("selectType", 2);
                                            intent.putExtra("position", 0);
                                        });
                                        break;
                                    }
                                    // Reached only for multi-channel devices, because the
                                    // single-channel case breaks above.
                                    startActivityForResult(ModifyShareChannelActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                                        intent.putExtra("shareMode", data.getShareMode());
                                        intent.putExtra("user", data);
                                    });
                                    break;
                                case "whole":
                                    startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_MODIFY_SHARE, intent -> {
                                        intent.putExtra("editMode", 2);
                                        intent.putExtra("shareMode", "whole");
                                        intent.putExtra("user", data);
                                    });
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemDelete(User data) {

            }
            @Override
            public void onItemEdit(User data) {
                //修改设备备注名（别名）
                if (ClickFilter.filter()) {
                    return;
                }
                // Hs cloud devices change the remark through a dialog that sends the device uid.
                // Others set an alias through a dialog that sends only the user.
                if (device.isHsCloudDevice()) {
                    showRemarkModifyDialog(data);
                } else {
                    showNameModify(data);
                }
            }
        });
    }

    @Override
    public void jumpToSetDefaultShareConfig(){
        // Started with the ISDSC flag and not for result, so coming back from it does not reload
        // the list.
        startActivity(DeviceShareConfigActivity.class, intent -> {
            intent.putExtra("ISDSC", true);
        });
    }

    @Override
    protected DmActivityDeviceShareManageBinding getViewBinding() {
        return DmActivityDeviceShareManageBinding.inflate(getInflater());
    }

    @Override
    public void showModifyAliasSuccess() {    //修改设备别名成功
        showMessage(R.string.general_modify_success);
        // Alias success also sets RESULT_OK on this activity for whoever started it; remark
        // success does not.
        setResult(RESULT_OK);
    }

    @Override
    public void showRemarkModifySuccess() {   //修改设备备注成功
        showMessage(R.string.general_modify_success);
    }

    private void showRemarkModifyDialog(final User data) {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(data.getMemoName());
        // Input is limited by a 60-byte cap and a filter built from the [<>] pattern.
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            // Empty or whitespace-only text shows a message and keeps the dialog open. Valid text
            // is sent untrimmed, so " ab " is sent as " ab ".
            if (TextUtils.isEmpty(dialog.getEditText().trim())) {
                showMessage(R.string.general_input_empty);
                return;
            }
            dialog.dismiss();
            getP().modifyRemark(uid, data, dialog.getEditText());
        });

        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);

        dialog.show();
    }

    public void showOperateSharedDeviceDialog(final User data) {
        // Index 0 opens the remark dialog and index 1 cancels the share through the presenter. The
        // dialog is dismissed after either choice.
        String[] items = {getString(R.string.share_modify_remark_name), getString(R.string.share_cancel_share)};
        ItemsDialog dialog = new ItemsDialog(mContext, items);
        dialog.setListener(which -> {
            switch (which) {
                case 0:
                    showRemarkModifyDialog(data);
                    break;
                case 1:
                    getP().removeDeviceShare(uid, data);
                    break;
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showNameModify(User user) {
        // A null user is logged and ignored instead of opening the dialog.
        if (user == null) {
            LogUtil.e("user is null");
            return;
        }

        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(user.getMemoName());
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            if (TextUtils.isEmpty(dialog.getEditText().trim())) {
                showMessage(R.string.general_input_empty);
                return;
            }
            dialog.dismiss();
            // Unlike modifyRemark, setAlias gets no device uid, only the user and the new text.
            getP().setAlias(user, dialog.getEditText());
        });
        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
        dialog.show();
    }
}
