// Stand-in for the mvpart MVP library: base Activity that creates the presenter and runs the screen hooks.
package com.qing.mvpart.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

import org.greenrobot.eventbus.EventBus;

/**
 * onCreate order: onPreStart (false stops here), getLayoutId (a non-zero id is set as content
 * view), createPresenter, EventBus registration, initView, setListener, processLogic. (Unlike the
 * fragment there is no initData step: the activities keep a private initData of their own.)
 */
public abstract class QvActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected P mPresenter;
    private ProgressDialog loadingDialog;

    public interface IntentCallBack {
        void onStart(Intent intent);
    }

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);


    public void setListener() {
    }

    public void processLogic() {
    }

    public boolean useEventBus() {
        return false;
    }

    public boolean useButterKnife() {
        return false;
    }

    /** A color resource for the status bar; 0 leaves the theme's. */
    protected int getStatusBarColor() {
        return 0;
    }

    protected boolean isDarkFont() {
        return false;
    }

    /** Runs before any view is set; false stops onCreate there. */
    protected boolean onPreStart() {
        return true;
    }

    /** Called once the content view is in place. */
    public void onLayoutComplete(View view) {
    }

    public P getP() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (!onPreStart()) {
            return;
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            onLayoutComplete(getWindow().getDecorView().findViewById(android.R.id.content));
        }
        initStatusBar();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        setListener();
        processLogic();
    }

    private void initStatusBar() {
        int color = getStatusBarColor();
        if (color != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = isDarkFont() ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoading();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /** Hides the navigation bar (immersive); the callback runs once the new layout is posted. */
    public void hideNavigationBar(Runnable callback) {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (callback != null) {
            decor.post(callback);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void showLoading(boolean cancelable) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.setCancelable(cancelable);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::hideLoading);
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void showMessage(String message) {
        runOnUiThread(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showResult(int errorCode) {
        showMessage(String.valueOf(errorCode));
    }

    protected Intent createIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(createIntent(cls));
    }

    public void startActivity(Class<? extends Activity> cls, IntentCallBack callBack) {
        Intent intent = createIntent(cls);
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        startActivity(cls, bundle, false);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle, boolean finish) {
        Intent intent = createIntent(cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    public void startActivityForResult(Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(createIntent(cls), requestCode);
    }

    public void startActivityForResult(Class<? extends Activity> cls, int requestCode, IntentCallBack callBack) {
        Intent intent = createIntent(cls);
        if (callBack != null) {
            callBack.onStart(intent);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Clears the immersive flags hideNavigationBar set; the callback runs once the new layout is posted. */
    public void showNavigationBar(Runnable callback) {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (callback != null) {
            decor.post(callback);
        }
    }

    protected void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Shows the fragment in the container, adding it first (tagged with its class's simple name) when
     * it is not added yet. Done at once, so the fragment can be looked up right after.
     */
    public void showFragment(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            manager.beginTransaction().show(fragment).commitNowAllowingStateLoss();
        } else {
            manager.beginTransaction().add(containerId, fragment, fragment.getClass().getSimpleName()).commitNowAllowingStateLoss();
        }
    }

    /** Hides the fragment when it is added; null is ignored. */
    public void hideFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
    }
}
