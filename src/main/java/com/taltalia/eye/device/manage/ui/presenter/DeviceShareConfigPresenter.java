/*
 * Presenter for configuring what a device shares with another user: it keeps the shared User,
 * validates a ShareConfigParam, and sends add, modify, remove and alias requests through the model
 * using the cid from getDevice(). Sub-channel sharing works on a Group of Child rows, each
 * wrapping a SubChannel with a checked state; the checked rows decide which channels a request
 * covers, and a type argument chooses how the param is applied. Results are int codes where 0 is
 * success and anything else goes to showResult. sharedUser is set by setInfo and replaced after a
 * successful modifyDeviceShare, and the remove, sub-device modify and alias calls read it.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareConfigPresenter extends BaseDevicePresenter<DeviceShareConfigContract.Model, DeviceShareConfigContract.View>
        implements DeviceShareConfigContract.Presenter {
    /**
     * Null until setInfo runs, so setInfo must come before setAlias, which calls setMemoName on
     * it.
     */
    private User sharedUser;

    public DeviceShareConfigPresenter(DeviceShareConfigContract.Model model, DeviceShareConfigContract.View view) {
        super(model, view);
    }

    @Override
    public User getSharedUser() {
        return sharedUser;
    }

    @Override
    public boolean checkShareConfigParamValid(ShareConfigParam param) {
        // Weekdays are required; null or empty stops validation with a prompt.
        if (TextUtils.isEmpty(param.getWeekdays())) {
            getV().showMessage(R.string.device_weekday_input_tip);
            return false;
        }
        // A null periods string is allowed and skips the time check.
        if (param.getPeriods() != null) {
            try {
                // Each comma-separated period is read as two 8-character times split at index 8,
                // e.g. "08:00:00-08:00:00" has equal halves and is rejected, while
                // "08:00:00-18:00:00" passes.
                for (String oneTime : param.getPeriods().split(",")) {
                    if (oneTime.substring(0, 8).equals(oneTime.substring(9, 17))) {
                        getV().showMessage(R.string.key_video_schedule_time_tip);
                        return false;
                    }
                }
            } catch (Exception e) {
                // A period shorter than 17 characters throws; the exception is logged, the
                // remaining periods go unchecked, and validation returns true.
                LogUtil.printStackTrace(e);
            }
        }
        return true;
    }

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        return getM().getLocalDefaultShareConfigParam();
    }

    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam param) {
        getM().setLocalDefaultShareConfigParam(param);
        // The view is told the save completed right after the model call returns, with no result
        // checked.
        getV().showSetLocalDefaultShareConfigParamCompleteView();
    }

    @Override
    public ShareConfigParam getFirstCheckedConfigParam(Group group) {
        ShareConfigParam result = null;
        // The first checked child gives the result. With none checked,
        // a default param is returned.
        for (Child child : group.getChildList()) {
            if (child.isChecked()) {
                result = new ShareConfigParam(child.getSubChannel());
                break;
            }
        }
        if (result == null) {
            result = new ShareConfigParam();
        }
        return result;
    }

    @Override
    public String getCheckedChannelNosStr(Group group) {
        // Joins the ids of checked children with commas in list order, e.g. children 1, 2, 3 with
        // 1 and 3 checked give "1,3"; none checked gives an empty string.
        StringBuilder channelNos = new StringBuilder();
        for (Child child : group.getChildList()) {
            appendInfo(channelNos, Integer.toString(child.getSubChannel().getId()), child.isChecked());
        }
        return channelNos.toString();
    }

    private void appendInfo(StringBuilder infoFull, String info, boolean checked) {
        // Unchecked entries are dropped, and a comma is added only before the second and later
        // entries, so the string never starts or ends with one.
        if (!checked) return;
        if (infoFull.length() == 0) {
            infoFull.append(info);
        } else {
            infoFull.append(",").append(info);
        }
    }

    @Override
    public void setInfo(User user, ShareConfigParam param) {
        this.sharedUser = user;
        getV().showShareInfo(user, param);
    }

    @Override
    public void addShare(final User sharedUserLocal) {
        getV().showLoading();
        // The callback goes through getSimpleLoadListener from the base presenter; only 0 shows
        // the add-success view.
        getM().addShare(getDevice().getCid(), sharedUserLocal, getSimpleLoadListener(result -> {
            if (result == 0) {
                getV().showAddShareSuccess();
            } else {
                getV().showResult(result);
            }
        }));
    }

    @Override
    public void removeDeviceShare() {
        getV().showLoading();
        getM().removeDeviceShare(sharedUser, getDevice().getCid(), getSimpleLoadListener(result -> {
            if (result == 0) {
                getV().showCancelShareSuccess();

            } else {
                getV().showResult(result);
            }
        }));
    }

    @Override
    public void removeSubDeviceShare(final int type, final int position, final Group group) {
        getV().showLoading();
        List<SubChannel> channels;
        // type 2: a single channel is managed
        if (type != 2) {
            // For any type other than 2, the request carries an empty channel list.
            channels = new ArrayList<>();
        } else {
            // With type 2 the row at position is unchecked before the request, so the list sent
            // holds every other checked channel.
            Child child = group.getChildItem(position);
            child.setChecked(false, true);
            channels = getCheckedSubChannelList(group);
        }
        getM().setSubDevicesShare(
                getDevice().getCid(),
                sharedUser,
                channels,
                result -> {
                    if (!isViewAttached()) return;
                    getV().hideLoading();
                    if (result == 0) {
                        // On success types 0 and 1 uncheck every row locally; type 2 already
                        // unchecked its row before the request.
                        if (type == 0 || type == 1) {
                            for (Child child : group.getChildList()) {
                                child.setChecked(false, true);
                            }
                        }

                        getV().showCancelShareSuccess();
                    } else {
                        // On failure type 2 re-checks its row, restoring the checked state it had
                        // before the request.
                        if (type == 2) {
                            Child child = group.getChildItem(position);
                            child.setChecked(true, true);
                        }
                        getV().showResult(result);
                    }
                }
        );
    }

    @Override
    public void modifySubDevicesShare(final int type, final int position, final Group group, final ShareConfigParam param) {
        getV().showLoading();

        List<SubDevice> subDevicesAll = new ArrayList<>();
        SubDevice subDevice;
        switch (type) {
            // Case 2: the row at position gets param and is sent even if unchecked, while other
            // checked rows are sent with the param they already hold.
            case 2:
                for (int i = 0; i < group.getChildList().size(); i++) {
                    Child child = group.getChildItem(i);
                    if (i == position) {
                        subDevice = child.getSubChannel();
                        subDevice.setShareConfigParam(param);
                        subDevicesAll.add(subDevice);
                    } else if (child.isChecked()) {
                        subDevicesAll.add(child.getSubChannel());
                    }
                }
                break;
            // Case 1: every checked row gets param, and unchecked rows are left out.
            case 1:
                for (Child child : group.getChildList()) {
                    if (child.isChecked()) {
                        subDevice = child.getSubChannel();
                        subDevice.setShareConfigParam(param);
                        subDevicesAll.add(subDevice);
                    }
                }
                break;
            // Any other type: every row gets param and is sent, checked or not.
            default:
                for (Child child : group.getChildList()) {
                    subDevice = child.getSubChannel();
                    subDevice.setShareConfigParam(param);
                    subDevicesAll.add(subDevice);
                }
                break;
        }

        getM().setSubDevicesShare(getDevice().getCid(), sharedUser, subDevicesAll,
                code -> {
                    if (!isViewAttached()) return;
                    getV().hideLoading();
                    if (code == 0) {
                        getV().showModifyShareSuccess();
                    } else {
                        getV().showResult(code);
                    }
                });
    }

    @Override
    public void modifyDeviceShare(User sharedUserLocal) {
        LogUtil.i("modifyDeviceShare start");
        getV().showLoading();
        getM().modifyDeviceShare(sharedUserLocal, getDevice(), getSimpleLoadListener(result -> {
            if (result == 0) {
                // sharedUser is replaced only after a successful modify, so a failure keeps the
                // earlier user for later calls.
                sharedUser = sharedUserLocal;
                getV().showModifyShareSuccess();
            } else {
                getV().showResult(result);
            }
        }));
    }

    @Override
    public void setAlias(final String memoName) {
        getV().showLoading();
        getM().modifyRemark(sharedUser, memoName, getSimpleLoadListener(result -> {
            if (result == 0) {
                // The memo name is written locally only on success, then the updated user is
                // shown.
                sharedUser.setMemoName(memoName);
                getV().showShareUserInfo(sharedUser);
                getV().showModifyAliasSuccess();
            } else {
                getV().showResult(result);
            }
        }));
    }

    @Override
    public Group initSingleChannelGroup(ShareConfigParam param) {
        List<SubChannel> subChannels;
        // Every sub channel of the current device is given param's powers, periods and weekdays
        // and added as a checked row linked to group, so the group starts fully selected.
        subChannels = DeviceManager.getSubChannelList(getDevice().getCid());
        Group group = new Group(getDevice());
        for (SubChannel subChannel : subChannels) {
            subChannel.setPowers(param.getPowers());
            subChannel.setPeriods(param.getPeriods());
            subChannel.setWeekdays(param.getWeekdays());

            Child child = new Child(subChannel);
            child.setChecked(true, true);
            child.addParent(group);
            group.addChildItem(child);
        }
        return group;
    }

    @Override
    public List<SubChannel> getCheckedSubChannelList(Group group) {
        // Collects the SubChannel of each checked row in list order; removeSubDeviceShare uses
        // this to build its type-2 request.
        List<SubChannel> subChannels = new ArrayList<>();
        for (Child child : group.getChildList()) {
            if (child.isChecked()) {
                subChannels.add(child.getSubChannel());
            }
        }
        return subChannels;
    }

}
