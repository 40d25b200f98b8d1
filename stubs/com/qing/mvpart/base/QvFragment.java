// Stand-in for the mvpart MVP library: base Fragment that creates the presenter and runs the screen hooks.
package com.qing.mvpart.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

import org.greenrobot.eventbus.EventBus;

/**
 * The view is rootView when a subclass set it before onCreateView, else getLayoutId inflated.
 * onViewCreated runs createPresenter (once), EventBus registration, initView, initData,
 * setListener and processLogic.
 */
public abstract class QvFragment<P extends IPresenter> extends Fragment implements IView {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected View rootView;
    protected P mPresenter;
    private ProgressDialog loadingDialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface IntentCallBack {
        void onStart(Intent intent);
    }

    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public void initData() {
    }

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

    /** Called once the fragment's view exists, before it is returned from onCreateView. */
    public void onLayoutComplete(View view) {
    }

    public P getP() {
        return mPresenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null && getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        if (rootView != null) {
            onLayoutComplete(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.onStart();
            }
        }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initData();
        setListener();
        processLogic();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void showLoading(boolean cancelable) {
        mainHandler.post(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(getActivity());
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
            mainHandler.post(this::hideLoading);
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(int resId) {
        if (getContext() != null) {
            showMessage(getContext().getString(resId));
        }
    }

    @Override
    public void showMessage(String message) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        mainHandler.post(() -> Toast.makeText(app, message, Toast.LENGTH_SHORT).show());
    }

    public void showError(int errorCode, String msg) {
        showMessage(msg);
    }

    public void showResult(int errorCode) {
        showMessage(String.valueOf(errorCode));
    }

    protected Intent createIntent(Class<?> cls) {
        return new Intent(getActivity(), cls);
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
        if (finish && getActivity() != null) {
            getActivity().finish();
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

    /**
     * Shows a child fragment in the container, adding it first (tagged with its class's simple
     * name) when it is not added yet.
     */
    public void showFragment(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        if (fragment.isAdded()) {
            manager.beginTransaction().show(fragment).commitNowAllowingStateLoss();
        } else {
            manager.beginTransaction().add(containerId, fragment, fragment.getClass().getSimpleName()).commitNowAllowingStateLoss();
        }
    }
}
