/*
 * Base fragment for screens built from a ViewBinding, on top of QvFragment. onCreateView builds
 * the binding and root view before handing off to the base class, and onDestroyView drops both. As
 * a result, binding is non-null only between those two calls, and checkBindingFail lets callers
 * test for that. The text helpers, error display and transition animation after each start call
 * follow the same rules as the activity base class.
 */
package com.taltalia.eye.publico.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.base.QvFragment;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;

public abstract class BaseFragment<T extends ViewBinding, P extends IPresenter> extends QvFragment<P> {
    /**
     * Nullable because onDestroyView clears it; code running after that must check it first.
     */
    @Nullable
    protected T binding;

    private void addAnim() {
        // Calls overridePendingTransition on the host activity returned by getActivity after each
        // start.
        getActivity().overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /** Back was pressed while this fragment shows: true when the fragment took it. */
    public boolean onBackPressed() {
        return false;
    }

    public boolean checkBindingFail() {
        // True before onCreateView has run and after the view is destroyed; logs at info level in
        // that case.
        boolean fail = binding == null;
        if (fail) {
            LogUtil.i("check view binding fail");
        }
        return fail;
    }

    protected abstract T getViewBinding(@NonNull LayoutInflater inflater,@NonNull ViewGroup container);

    protected LayoutInflater getInflater() {
        // Null when the fragment has no context, for example while it is detached.
        return getContext() == null ? null : (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getLayoutId() {
        // The layout comes from getViewBinding in onCreateView, not from this id.
        return 0;
    }

    /**
     * Same rule as in the activity: a non-TextView or null yields the empty string after an error
     * log.
     */
    public String getText(Object tv) {
        if (tv instanceof TextView) {
            return ((TextView) tv).getText().toString();
        } else {
            LogUtil.e("类型转换异常");
            return "";
        }
    }

    protected void hideSoftInput() {
        // Does nothing when detached; otherwise hides the keyboard using the window token of the
        // activity's decor view.
        if (getActivity() == null) return;
        InputMethodManager imput = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imput != null) {
            imput.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public boolean isEmpty(Object message) {
        return TextUtils.isEmpty(getText(message));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned from the binding before super.onCreateView runs, and router
        // injection happens only once the binding exists.
        binding = getViewBinding(inflater, container);
        rootView = binding.getRoot();
        RouterCenter.INSTANCE.inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references are dropped so the fragment does not hold the destroyed view hierarchy
        // past its view lifecycle.
        this.binding = null;
        this.rootView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置view不使用系统夜间模式
        SystemUtil.setForceDarkNotAllowed(view);
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Toasts the message and the SDK text for the code on two lines.
        QvToastUtil.showS(msg + "\n" + QvSdkErrorUtil.getSdkResult(errorCode));
    }

    @Override
    public void showResult(int errorCode) {
        showMessage(QvSdkErrorUtil.getSdkResult(errorCode));
    }

    public void startActivity(Intent mIntent) {
        // Each start variant below applies the open animation after the base start call.
        super.startActivity(mIntent);
        addAnim();
    }

    public void startActivityForResult(Class mClass, int requestId) {
        super.startActivityForResult(mClass, requestId);
        addAnim();
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    public void toast(int strId) {
        QvToastUtil.showS(strId);
    }

    public void toast(String message) {
        QvToastUtil.showS(message);
    }

    public boolean isEmpty(String message) {
        // Chosen for String arguments; an Object argument goes through getText instead, so a
        // String passed as Object counts as empty.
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
