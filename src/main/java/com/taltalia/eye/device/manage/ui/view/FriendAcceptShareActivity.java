/*
 * Activity where the person a device was shared with accepts or refuses the share. The pending
 * ShareInfo is read from the global AppVariate slot and cleared there; when the slot is empty the
 * screen closes. Accept calls the share SDK's audit with status 1, and on success it sets the
 * device's share status and raises AppVariate.isShareInfoChange. Refuse deletes the device through
 * the open SDK instead.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityFriendAcceptShareBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;

public class FriendAcceptShareActivity extends TitlebarBaseActivity<DmActivityFriendAcceptShareBinding, IPresenter> {
    private ShareInfo shareInfo;

    /**
     * No presenter is used; the SDKs are called directly from this activity.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_share));
    }

    @Override
    public void processLogic() {
        shareInfo = AppVariate.shareInfo;
        if (shareInfo == null) {
            finish();
            return;
        }
        // The slot is cleared right after it is read, so a later read finds null.
        AppVariate.shareInfo = null;
        User user = shareInfo.getUser();
        binding.tvAccount.setText(user.getAccount());
        binding.tvMemoName.setText(String.format("%s %s", getString(R.string.key_alias1), user.getMemoName()));
        Device device = shareInfo.getDevice();
        binding.ivDeviceCategory.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, true, false));
        binding.tvDevice.setText(shareInfo.getDevice().getDeviceName());
    }

    @Override
    public void setListener() {
        binding.btAccept.setOnClickListener(v -> setShareStatus(true));
        binding.btRefuse.setOnClickListener(v -> refused());
    }

    @Override
    protected DmActivityFriendAcceptShareBinding getViewBinding() {
        return DmActivityFriendAcceptShareBinding.inflate(getInflater());
    }


    private void setShareStatus(boolean agree) {
        showLoading();
        // Status is 1 for agree and 2 otherwise. The buttons only call this with true, because
        // refusing goes through refused().
        int status = agree ? 1 : 2;
        // The SDK result message is shown on success and failure alike. Only code 0 updates the
        // device's share status, sets the change flag and finishes.
        QvShareSDK.getInstance().deviceAuditShare(shareInfo.getDevice().getCid(), "", status,
                AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, code -> {
            hideLoading();
            showMessage(QvSdkErrorUtil.getSdkResult(code));
            if (code == 0) {
                shareInfo.getDevice().setShareStatus(agree ? 1 : 2);
                AppVariate.isShareInfoChange = true;
                finish();
            }

        });

    }

    private void refused() {
        showLoading();
        // Refusal removes the device by cid. On a nonzero code the screen stays open with the SDK
        // message, and no share status or change flag is set.
        QvOpenSDK.getInstance().deleteDevice(shareInfo.getDevice().getCid(), code -> {
            hideLoading();
            if (code == 0) {
                finish();
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(code));
            }
        });
    }
}
