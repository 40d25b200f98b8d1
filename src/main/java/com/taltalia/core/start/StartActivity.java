/*
 * Runs the launch screen: it marks the app as starting, flags television devices, and closes
 * itself when launched into an existing task. After setup it measures the visible screen, requests
 * storage and phone-state permissions, and then asks StartPresenter to start. The presenter
 * answers through showLoadingComplete, which calls backToMain. Password protection is checked once
 * the SDK reports its init state and again on each MessagePwdProtectEvent. The resulting dialog
 * either accepts the password or logs out and routes to the login screen.
 */
package com.taltalia.core.start;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.core.databinding.MainActivityStartBinding;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessagePwdProtectEvent;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.util.PwdProtectDialogSingleUtil;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class StartActivity extends BaseActivity<MainActivityStartBinding, StartPresenter> implements StartContract.View {

    /**
     * Cached by createPresenter, so repeated calls return one StartPresenter instance.
     */
    private StartPresenter loadingPresenter = null;
    /**
     * Settings dialog shown after a denied storage request. While it is non-null no second dialog
     * opens, and onStop clears it so a later denial can show one again.
     */
    private AlertDialog dialogPermission;
    /**
     * Set inside the measurement callback; showLoadingComplete reads it to decide whether to delay
     * backToMain.
     */
    private boolean waitMeasureResult;

    /**
     * Called from initView, from taps on mainLlLayout and from the settings dialog retry. Each
     * call repeats the measurement and both permission requests, so start can run more than once.
     */
    private void checkPermission() {
        checkPhoneScreenSize();

        // A storage grant needs no action; a denial only opens the settings dialog, whose callback
        // calls checkPermission again.
        QvPermissionUtils.externalStorage(this, new QvPermissionUtils.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                if (dialogPermission == null)
                    dialogPermission = QvPermissionUtils.showSettingDialog2(mContext, () -> checkPermission());
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
                if (dialogPermission == null)
                    dialogPermission = QvPermissionUtils.showSettingDialog2(mContext, () -> checkPermission());
            }
        });

        getReadPhonePermission();
    }

    private void checkPhoneScreenSize() {
        // Posting waits until the layout is attached and laid out. The measurement runs only when
        // hideNavigationBar invokes the callback passed to it.
        binding.mainLlLayout.post(() ->
                hideNavigationBar(() -> {
                    waitMeasureResult = true;
                    Rect rect = new Rect();
                    binding.mainLlLayout.getWindowVisibleDisplayFrame(rect);
                    LogUtil.i("high = " + rect.bottom + " width = " + rect.right);
                    // Orientation-independent sides: a frame with bottom 2340 and right 1080
                    // stores 2340 as the long side and 1080 as the short side, and landscape gives
                    // the same pair.
                    int longLen = Math.max(rect.bottom, rect.right);
                    int shortLen = Math.min(rect.bottom, rect.right);
                    //保存分辨率的尺寸
                    if (longLen > 0) {
                        SpUtil.getInstance().setScreenLongSideLength(longLen);
                    }
                    if (shortLen > 0) {
                        SpUtil.getInstance().setScreenShortSideLength(shortLen);
                    }
                }));
    }

    private boolean checkScreenIsTv(Context context){
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(UI_MODE_SERVICE);
        int currModeType = uiModeManager.getCurrentModeType();
        return currModeType == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private void getReadPhonePermission() {
        // All three outcomes mark the permission as handled and call start, so loading proceeds
        // whether phone state is granted or not.
        QvPermissionUtils.readPhoneState(getActivity(), new QvPermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                getP().setGetStoragePermission(true);
                getP().start();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                getP().setGetStoragePermission(true);
                getP().start();
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
                getP().setGetStoragePermission(true);
                getP().start();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        checkPermission();
    }

    @Override
    protected void onDestroy() {
        hideNavigationBar(null);
        AppVariate.isInStart = false;

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageLoginChangeEvent event) {
        LogUtil.i("onMessageReceive");
        // Forwards the current login state to the presenter on each login change event.
        getP().onLoginStateChange(AppVariate.isLoginSuccess());
    }

    @Override
    protected void onPause() {
        super.onPause();
        PwdProtectDialogSingleUtil.getSingleton(mContext).clearData();
    }

    @Override
    protected boolean onPreStart() {
        super.onPreStart();

        AppVariate.isInStart = true;

        // Only a television UI mode changes these flags; on other devices any stored pad mode
        // value is left as it is.
        boolean isTv = checkScreenIsTv(mContext);
        if(isTv){
            AppVariate.isPadMode = isTv;
            AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = isTv;
            SpUtil.getInstance().setPadMode(isTv);
            Constants.isTvDevice = isTv;
        }


        // Created before the task-root check, so mPresenter is set even on the path that finishes
        // at once.
        mPresenter = createPresenter();

        // A launch into a task that already has activities, or one brought to front, closes this
        // screen instead of repeating the start flow; false is returned after finish.
        if (!isTaskRoot() || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return false;
        }

        AppStatusManager.getInstance().setAppStatus(0);

        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
        // Dismissing and nulling here lets the next denial open a fresh settings dialog.
        if (dialogPermission != null) {
            dialogPermission.dismiss();
            dialogPermission = null;
        }
    }

    @Override
    public void processLogic() {
        // The password dialog appears only when the SDK is in its init state and the presenter
        // reports protection on.
        if (SdkManager.getInstance().isInitState()) {
            if (getP().getPwdProtect()) {
                showPwdProtectDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessagePwdProtectEvent event) {
        if (getP().getPwdProtect()) {
            showPwdProtectDialog();
        }
    }

    @Override
    public void setListener() {
        binding.mainLlLayout.setOnClickListener(view -> checkPermission());
    }

    @Override
    public void showLoadingComplete(boolean isUpgrade) {
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Without a finished measurement, backToMain is deferred through RxJavaUtils.Wait with a
        // delay of 1, giving the posted measurement time to run.
        if (!waitMeasureResult) {
            RxJavaUtils.Wait(1, () -> backToMain());
        } else {
            backToMain();
        }
    }

    @Override
    public void showPwdProtectDialog() {
        // Posted so the dialog is shown from the UI thread after layout. The singleton's data is
        // cleared and a new listener is installed on each call.
        binding.mainLlLayout.post(() -> {
            PwdProtectDialogSingleUtil.getSingleton(mContext).showDialog(false);
            PwdProtectDialogSingleUtil.getSingleton(mContext).clearData();
            PwdProtectDialogSingleUtil.getSingleton(mContext).setPwdDialogClickListener(new PwdProtectDialogSingleUtil.PwdDialogClickInterface() {
                @Override
                public void inputPwd(String pwd) {
                    if (getP().checkPwd(pwd)) {
                        PwdProtectDialogSingleUtil.getSingleton(mContext).dismissDialog();
                    } else {
                        showMessage(R.string.PASS_ERROR);
                    }
                }

                @Override
                public void onLoginWithAccountClickListener() {
                    // A logged-in user is logged out first, and the protection and visitor flags
                    // are reset only when the result is 0. Any other result is shown and the
                    // screen stays open. Without a login, only the protection flag is reset.
                    if (AppVariate.isLoginSuccess()) {
                        UserHelper.getInstance().logout(StartActivity.this, new SimpleLoadListener() {
                            @Override
                            public void onResult(int result) {
                                if (result != 0) {
                                    showResult(result);
                                } else {
                                    SpUtil.getInstance().setPasswordProtect(false);
                                    SpUtil.getInstance().setIsVisitorLogin(false);
                                    RouterCenter.INSTANCE.navigationActivity(mContext, "/account/login");
                                    finish();
                                }
                            }
                        });
                    } else {
                        SpUtil.getInstance().setPasswordProtect(false);
                        RouterCenter.INSTANCE.navigationActivity(mContext, "/account/login");
                        finish();
                    }
                    // Runs right after the branch above, so the dialog closes before any logout
                    // result arrives.
                    PwdProtectDialogSingleUtil.getSingleton(mContext).dismissDialog();
                }
            });
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public StartPresenter createPresenter() {
        if (loadingPresenter == null) {
            loadingPresenter = new StartPresenter(new StartModel(), this);
        }
        return loadingPresenter;
    }

    @Override
    protected MainActivityStartBinding getViewBinding() {
        return MainActivityStartBinding.inflate(getInflater());
    }
}
