package com.taltalia.eye.publico.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A BaseActivity whose layout holds the common title bar (publico_titlebar): the title in the
 * middle, a back button on the left and an optional button on the right. Every title bar method
 * does nothing on a layout without one.
 */
public abstract class TitlebarBaseActivity<T extends ViewBinding, P extends IPresenter> extends BaseActivity<T, P> {
    protected CommonTitleBar mTitlebar;

    @Override
    public void onLayoutComplete(View view) {
        super.onLayoutComplete(view);
        mTitlebar = view.findViewById(R.id.publico_titlebar);
    }

    /** The title bar without a background of its own, over the screen's. */
    protected void setTransparentTitleBar() {
        if (mTitlebar == null) return;
        mTitlebar.setBackgroundResource(R.color.transparent);
    }

    /** The title with the default back button, which closes the screen. */
    protected void setTitlebar(String title) {
        setTitlebar(title, R.drawable.publico_selector_btn_back, v -> finish());
    }

    /** The title with the given left button and its click listener. */
    protected void setTitlebar(String title, @DrawableRes int leftId, View.OnClickListener listener) {
        if (mTitlebar == null) return;
        setTitleName(title);
        setTitlebarLeftBtn(leftId, listener);
    }

    protected void setTitleName(String title) {
        if (mTitlebar == null || TextUtils.isEmpty(title)) return;
        TextView center = mTitlebar.getCenterTextView();
        center.setVisibility(View.VISIBLE);
        center.setText(title);
        center.setEllipsize(TextUtils.TruncateAt.END);
    }

    protected void setTitlebarLeftBtn(@DrawableRes int id, View.OnClickListener listener) {
        if (mTitlebar == null) return;
        ImageButton left = mTitlebar.getLeftImageButton();
        left.setVisibility(View.VISIBLE);
        left.setImageResource(id);
        left.setOnClickListener(listener);
    }

    protected void setTitlebarRightBtn(@DrawableRes int id, View.OnClickListener listener) {
        if (mTitlebar == null) return;
        ImageButton right = mTitlebar.getRightImageButton();
        right.setVisibility(View.VISIBLE);
        right.setImageResource(id);
        right.setOnClickListener(listener);
    }

    protected void setRightBtn(@DrawableRes int id, View.OnClickListener listener) {
        setTitlebarRightBtn(id, listener);
    }

    /** Changes only the right button's picture, keeping its listener. */
    protected void setTitlebarRightBtnDrawable(@DrawableRes int id) {
        if (mTitlebar == null) return;
        mTitlebar.getRightImageButton().setImageResource(id);
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected void jump(Class<? extends Activity> clazz) {
        startActivity(clazz);
    }

    /** False once the screen is finishing or destroyed, when late callbacks must not touch it. */
    public boolean isViewAttached() {
        return !isFinishing() && !isDestroyed();
    }
}
