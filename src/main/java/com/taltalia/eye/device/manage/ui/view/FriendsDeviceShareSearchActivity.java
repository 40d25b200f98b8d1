/*
 * Looks up an account and shares the current device with it. processLogic reads the share mode and
 * config from the intent, and for a channel share it takes the channel group from AppVariate. The
 * search button clears any earlier match and asks the presenter, which reports back through
 * showUserFind or showUserNotFind. The share button then passes foundUser to one of three
 * presenter calls, and showAddShareSuccess sets the global change flag and closes with RESULT_OK.
 * The share-more link asks the presenter for a share code, which showShareMode opens in
 * ShareMoreActivity.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityFriendsDeviceShareSearchBinding;
import com.taltalia.eye.device.manage.ui.contract.FriendsDeviceShareSearchContract;
import com.taltalia.eye.device.manage.ui.model.FriendsDeviceShareSearchModel;
import com.taltalia.eye.device.manage.ui.presenter.FriendsDeviceShareSearchPresenter;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.entity.ShareConfigParam;

/**
 * Finds the account to share the device with and shares it: the whole device with the rules the
 * config screen passed ("shareConfigParam"), or the channels of the group in AppVariate
 * ("shareMode" other than "whole"). The device can also be shared by a share code.
 */
@Route(path = "/deviceManage/FriendsDeviceShareSearchActivity")
public class FriendsDeviceShareSearchActivity extends BaseDeviceActivity<DmActivityFriendsDeviceShareSearchBinding, FriendsDeviceShareSearchContract.Presenter>
        implements FriendsDeviceShareSearchContract.View {

    private String shareMode;
    private ShareConfigParam shareConfigParam;
    private Group shareChannelGroup;
    /**
     * Only showUserFind sets this, and each new search clears it, so share() sends only to the
     * account the current search returned.
     */
    private User foundUser;

    /**
     * A null or unknown mode counts as a channel share, not a whole-device share.
     */
    private boolean isWholeShare() {
        return "whole".equals(shareMode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_share));
    }

    @Override
    public void processLogic() {
        // With no device there is nothing to share, so the error code is shown and the screen
        // closes before any extra is read.
        if (device == null) {
            showResult(-4);
            finish();
            return;
        }
        shareMode = getIntent().getStringExtra("shareMode");
        shareConfigParam = getIntent().getParcelableExtra("shareConfigParam");
        if (!isWholeShare()) {
            shareChannelGroup = AppVariate.getShareChannelGroup();
        }
    }

    @Override
    public void setListener() {
        binding.btSearch.setOnClickListener(v -> {
            String account = binding.etShareAccount.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showMessage(R.string.general_input_empty);
                return;
            }
            binding.llUser.setVisibility(View.GONE);
            // The old result is hidden and foundUser cleared before the query, so a tap on share
            // during a search or after a failed one does nothing.
            foundUser = null;
            getP().queryUser(account);
        });
        binding.btShare.setOnClickListener(v -> share());
        binding.tvShareMore.setOnClickListener(v -> {
            if (isWholeShare()) {
                getP().deviceShowMore(uid, device.isNvrDevice());
            } else {
                // uid fills both the sub-device argument and the device argument here.
                getP().subDeviceShowMore(uid, shareChannelGroup, uid, device.isNvrDevice());
            }
        });
    }

    /**
     * A whole share uses the config rules unless the device is an HS cloud device or no config was
     * passed; in either of those cases the HS share call is made instead. A channel share ignores
     * the config.
     */
    private void share() {
        if (foundUser == null) {
            return;
        }
        if (!isWholeShare()) {
            getP().addSubDeviceShare(uid, foundUser, shareChannelGroup);
        } else if (device.isHsCloudDevice() || shareConfigParam == null) {
            // No rules were chosen: the share allows everything, all day.
            getP().addHsDeviceShare(uid, foundUser);
        } else {
            getP().addDeviceShare(uid, foundUser, shareConfigParam);
        }
    }

    @Override
    public void showUserFind(User user) {
        foundUser = user;
        binding.tvUserAccount.setText(user.getAccount());
        binding.llUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserNotFind(String account) {
        showMessage(getString(R.string.dm_share_user_not_found, account));
    }

    @Override
    public void showShareMode(DeviceShareInfo deviceShareInfo, boolean isNvr) {
        Intent intent = new Intent(this, ShareMoreActivity.class);
        intent.putExtra("device_share_info", deviceShareInfo);
        startActivity(intent);
    }

    @Override
    public void showAddShareSuccess() {
        showMessage(R.string.operation_success);
        AppVariate.isShareInfoChange = true;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public FriendsDeviceShareSearchPresenter createPresenter() {
        return new FriendsDeviceShareSearchPresenter(new FriendsDeviceShareSearchModel(), this);
    }

    @Override
    protected DmActivityFriendsDeviceShareSearchBinding getViewBinding() {
        return DmActivityFriendsDeviceShareSearchBinding.inflate(getInflater());
    }
}
