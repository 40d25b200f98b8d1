/*
 * Base activity for screens built from a ViewBinding, adding app-wide behaviour on top of
 * QvActivity. getLayoutId creates the binding and sets it as content. onCreate registers a locale
 * receiver and restarts the app when the process was not started normally. onStart installs a
 * global screen listener that shows a password dialog in its onUserPresent callback while password
 * protection is on. onDestroy releases the receiver and the keyboard helper, and clears the global
 * listener only while it is still this instance's; every startActivity variant and finish add the
 * app's open or close transition animation.
 */
package com.taltalia.eye.publico.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.base.QvActivity;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.common.base.App;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.util.AutoMoveHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.PwdProtectDialogSingleUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SnackBarUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;
import com.taltalia.qvlib.util.QvToastUtil;

import kotlin.Pair;

public abstract class BaseActivity<T extends ViewBinding, P extends IPresenter> extends QvActivity<P> {
    public static final String BASE_INTENT_BUNDLE = "BASE_INTENT_BUNDLE";
    private AutoMoveHelper autoMoveHelper;
    private BroadcastReceiver languageReceiver;
    public T binding;
    private String mNumber;
    /**
     * The pair this instance gave to App; onStart and onDestroy compare it by identity so another
     * activity's listener is never treated as this one's.
     */
    private Pair<String, App.ScreenListener1> mScreenListener;

    private void addAnim() {
        overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    private void listenNavigationState() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Stores the latest system UI visibility flags in a static field shared by the
                // whole process.
                ScreenUtils.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
            }
        });
    }

    private void registerLanguageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        languageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any locale change restarts the whole app rather than recreating only this
                // activity.
                SystemUtil.restartApp(getContext());
            }
        };
        registerReceiver(languageReceiver, intentFilter);
    }

    protected void backToMain() {
        // Routes to the main screen by its path, then finishes this activity.
        RouterCenter.INSTANCE.navigationActivity(this, "/main/MainActivity");
        finish();
    }

    protected Intent createIntent() {
        return createIntent(BaseActivity.class);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the close animation replaces the default exit transition.
        overridePendingTransition(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim);
    }

    protected abstract T getViewBinding();

    protected Activity getContext() {
        return mContext;
    }


    protected LayoutInflater getInflater() {
        return (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getLayoutId() {
        // Builds the binding, sets its root as content, runs onLayoutComplete on it and injects
        // routed fields; the returned 0 is not a layout id, because the content is already set
        // here.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        onLayoutComplete(binding.getRoot());
        RouterCenter.INSTANCE.inject(this);
        return 0;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    /**
     * Returns the text of a TextView; anything else, null included, logs an error and yields the
     * empty string.
     */
    public String getText(Object tv) {
        if (tv instanceof TextView) {
            return ((TextView) tv).getText().toString();
        } else {
            LogUtil.e("类型转换异常");
            return "";
        }
    }

    protected void initActivityOrientation() {
        AppConfig.configDefaultActivityOrientation(this);
    }

    @Override
    protected boolean isDarkFont() {
        return true;
    }

    /**
     * Goes through getText, so any non-TextView counts as empty; for example, a String passed as
     * Object gives true because getText returns the empty string.
     */
    public boolean isEmpty(Object message) {
        return TextUtils.isEmpty(getText(message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the restart check, so even the early return below leaves a receiver
        // for onDestroy to unregister.
        registerLanguageReceiver();
        // 设置view不使用系统夜间模式
        SystemUtil.setForceDarkNotAllowed(getWindow().getDecorView());


        // 如果后台被强杀重启应用
        if(!AppStatusManager.getInstance().isNormalStart()){
            // On this path, SdkManager init and the navigation listener are skipped and the app
            // restart takes over.
            LogUtil.e(TAG, "应用在后台被强杀，重启应用");
            SystemUtil.restartApp(this);
            return;
        }

        SdkManager.getInstance().init();
        listenNavigationState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released and nulled; setTopMoveView creates a helper only while this field is null.
        if (autoMoveHelper != null) {
            autoMoveHelper.release();
            autoMoveHelper = null;
        }
        unregisterReceiver(languageReceiver);
        // Cleared only if the global listener is still the pair this instance installed; if a
        // newer activity has replaced it, that listener stays.
        if (mScreenListener != null && App.Companion.getScreenListener() == mScreenListener) {
            App.Companion.setScreenListener(null);
        }
        mScreenListener = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that later getIntent calls return the new intent; injection
        // then runs again.
        setIntent(intent);
        RouterCenter.INSTANCE.inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the shared password dialog's data whenever this activity leaves the foreground.
        PwdProtectDialogSingleUtil.getSingleton(mContext).clearData();
    }

    @Override
    protected boolean onPreStart() {
        // Orientation is set before the base class's start logic runs.
        initActivityOrientation();
        return super.onPreStart();
    }

    @Override
    protected void onResume() {
        // In pad mode the navigation bar is hidden on every resume, before the base onResume runs.
        if (AppVariate.isPadMode) {
            hideNavigationBar(null);
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is installed only when password protection is on; turning protection off
        // leaves an installed listener in place.
        if (SpUtil.getInstance().getPasswordProtect()) {
            // One screen listener is kept, keyed by simple class name. It is left alone while it
            // belongs to this instance and replaced otherwise; onDestroy clears it.
            if (App.Companion.getScreenListener() == null
                    || App.Companion.getScreenListener() != mScreenListener) {
                // Keyed by this subclass's simple name; for example, a subclass named PlayActivity
                // yields the key PlayActivity.
                Pair<String, App.ScreenListener1> screenListener = new Pair<String, App.ScreenListener1>(getClass().getSimpleName(), new App.ScreenListener1() {
                    @Override
                    public void onUserPresent() {
                        // Returns early when there is no context or when its class has an empty
                        // simple name, as anonymous classes do.
                        if (getContext() == null || TextUtils.isEmpty(getContext().getClass().getSimpleName()))
                            return;
                        // Protection is read again when the callback fires, and StartActivity
                        // never shows the dialog.
                        if (SpUtil.getInstance().getPasswordProtect() && !"StartActivity".equals(getContext().getClass().getSimpleName())) {
                            PwdProtectDialogSingleUtil.getSingleton(mContext).showDialog();
                            // Data is cleared after each showDialog call here, and again in
                            // onPause.
                            PwdProtectDialogSingleUtil.getSingleton(mContext).clearData();
                            PwdProtectDialogSingleUtil.getSingleton(mContext).setPwdDialogClickListener(new PwdProtectDialogSingleUtil.PwdDialogClickInterface() {
                                @Override
                                public void inputPwd(String pwd) {
                                    // A matching code dismisses the dialog; a wrong one keeps it
                                    // open and shows PASS_ERROR.
                                    if (SpUtil.getInstance().getPasswordProtectNumber().equals(pwd)) {
                                        PwdProtectDialogSingleUtil.getSingleton(mContext).dismissDialog();
                                    } else {
                                        showMessage(R.string.PASS_ERROR);
                                    }
                                }

                                @Override
                                public void onLoginWithAccountClickListener() {
                                    // A logged-in user is logged out first; the login screen opens
                                    // only after the logout reports error code 0.
                                    if (AppVariate.isLoginSuccess()) {
                                        UserHelper.getInstance().logout(BaseActivity.this, new SimpleLoadListener() {
                                            @Override
                                            public void onResult(int errorCode) {
                                                if (errorCode != 0) {
                                                    // With no network, the fixed code -28 is shown
                                                    // instead of the logout's own code, and the dialog
                                                    // stays up.
                                                    if (!NetworkUtils.isNetworkAvailable(BaseActivity.this))
                                                        showResult(-28);
                                                    else showResult(errorCode);
                                                } else {
                                                    SpUtil.getInstance().setPasswordProtect(false);
                                                    // Turns off both password protection and visitor
                                                    // login before routing to the login screen and
                                                    // finishing this activity.
                                                    SpUtil.getInstance().setIsVisitorLogin(false);
                                                    PwdProtectDialogSingleUtil.getSingleton(mContext).dismissDialog();
                                                    RouterCenter.INSTANCE.navigationActivity(mContext, "/account/login");
                                                    finish();
                                                }
                                            }
                                        });
                                    } else {
                                        // Not logged in: protection is turned off without a logout
                                        // call, and the visitor flag is left as it is.
                                        SpUtil.getInstance().setPasswordProtect(false);
                                        PwdProtectDialogSingleUtil.getSingleton(mContext).dismissDialog();
                                        RouterCenter.INSTANCE.navigationActivity(mContext, "/account/login");
                                        finish();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onScreenOff() {
                    }
                });
                // Also stored locally so that onStart and onDestroy can recognise this instance's
                // pair by identity.
                mScreenListener = screenListener;
                App.Companion.setScreenListener(screenListener);
            }
        }
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setListener() {

    }

    public void setText(Object tv, String text) {
        // A null or empty text leaves the view unchanged, and so does a non-TextView target; the
        // String overload of isEmpty is chosen here.
        if (!isEmpty(text) && tv != null) {
            if (tv instanceof TextView) {
                ((TextView) tv).setText(text);
            }
        }
    }

    protected void setTopMoveView(View view) {
        // Only the first call creates the helper and the keyboard listener; views passed in later
        // calls are ignored.
        if (autoMoveHelper == null) {
            autoMoveHelper = new AutoMoveHelper(view);
            // When the keyboard is shown the view moves up; when it is hidden the view moves back.
            QvSoftKeyBoardListener.SetListener(this, (isShow, height) -> {
                if (isShow) {
                    autoMoveHelper.moveTop();
                } else {
                    autoMoveHelper.moveBottom();
                }
            });
        }
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    public void showError(int errorCode, String msg) {
        // Toasts the caller's message and the SDK's text for the code on two lines.
        QvToastUtil.showS(msg + "\n" + QvSdkErrorUtil.getSdkResult(errorCode));
    }

    public void showResult(int errorCode) {
        // Same lookup as showError, but shown through showMessage and without a caller message.
        showMessage(QvSdkErrorUtil.getSdkResult(errorCode));
    }

    public void startActivity(Intent mIntent) {
        super.startActivity(mIntent);
        // Every start variant below calls addAnim after the base start, so the open animation
        // overrides the default transition.
        addAnim();
    }

    public void startActivityForResult(Class mClass, int requestId) {
        super.startActivityForResult(mClass, requestId);
        addAnim();
    }

    protected void showSnackBar(View view, int stringId) {
        SnackBarUtil.Show(view, getString(stringId));
    }

    protected void showSnackBar(View view, String text) {
        SnackBarUtil.Show(view, text);
    }

    public void toast(int strId) {
        QvToastUtil.showS(strId);
    }

    public void toast(String message) {
        QvToastUtil.showS(message);
    }

    protected void backToMain(IntentCallBack intentCallback) {
        Intent intent = createIntent();
        // intentCallback must not be null; it fills the intent synchronously before the intent
        // goes to the main router service, and then this activity finishes.
        intentCallback.onStart(intent);
        RouterService.Main(service -> service.backMain(mContext, intent));
        finish();
    }

    public boolean isEmpty(String message) {
        return TextUtils.isEmpty(message);
    }

    @Override
    public void startActivity(Intent mIntent, @Nullable Bundle mBundle) {
        super.startActivity(mIntent, mBundle);
        addAnim();
    }

    @Override
    public void startActivityForResult(Class mClass, int requestId, IntentCallBack intentCallback) {
        super.startActivityForResult(mClass, requestId, intentCallback);
        addAnim();
    }

    @Override
    public void startActivity(Class mClass) {
        super.startActivity(mClass);
        addAnim();
    }

    public void startActivityForResult(Intent it, int requestCode) {
        super.startActivityForResult(it, requestCode);
        addAnim();
    }

    @Override
    public void startActivity(Class<? extends Activity> clazz, Bundle bundle, boolean isFinish) {
        super.startActivity(clazz, bundle, isFinish);
        addAnim();
    }

    @Override
    public void startActivityForResult(Intent it, int requestId, @Nullable Bundle mBundle) {
        super.startActivityForResult(it, requestId, mBundle);
        addAnim();
    }

    @Override
    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        super.startActivity(clazz, bundle);
        addAnim();
    }

    @Override
    public void startActivity(Class mClass, IntentCallBack intentCallback) {
        super.startActivity(mClass, intentCallback);
        addAnim();
    }
}
