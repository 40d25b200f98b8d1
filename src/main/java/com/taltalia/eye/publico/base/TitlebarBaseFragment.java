package com.taltalia.eye.publico.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A BaseFragment whose layout holds the common title bar (publico_titlebar). mTitlebar is null
 * while there is no view, or when the layout has none.
 */
public abstract class TitlebarBaseFragment<T extends ViewBinding, P extends IPresenter> extends BaseFragment<T, P> {
    protected CommonTitleBar mTitlebar;

    @Override
    public void onLayoutComplete(View view) {
        super.onLayoutComplete(view);
        mTitlebar = view.findViewById(R.id.publico_titlebar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTitlebar = null;
    }

    /** Null while there is no view. */
    public CommonTitleBar getTitlebar() {
        return mTitlebar;
    }

    /** The title alone; a fragment's title bar has no back button. */
    protected void setTitlebar(String title) {
        if (mTitlebar == null) return;
        TextView center = mTitlebar.getCenterTextView();
        center.setVisibility(View.VISIBLE);
        center.setText(title);
        mTitlebar.getLeftImageButton().setVisibility(View.GONE);
    }

    /** The title with a left button and its click listener. */
    protected void setTitlebar(String title, @DrawableRes int leftId, View.OnClickListener listener) {
        if (mTitlebar == null) return;
        mTitlebar.getCenterTextView().setVisibility(View.VISIBLE);
        mTitlebar.getCenterTextView().setText(title);
        ImageButton left = mTitlebar.getLeftImageButton();
        left.setVisibility(View.VISIBLE);
        left.setImageResource(leftId);
        left.setOnClickListener(listener);
    }

    /** Only the title changes. */
    protected void setTitleName(String title) {
        if (mTitlebar == null) return;
        mTitlebar.getCenterTextView().setText(title);
    }

    /** The right button, with its icon and click listener. */
    protected void setTitlebarRightBtn(@DrawableRes int rightId, View.OnClickListener listener) {
        if (mTitlebar == null) return;
        ImageButton right = mTitlebar.getRightImageButton();
        right.setVisibility(View.VISIBLE);
        right.setImageResource(rightId);
        right.setOnClickListener(listener);
    }

    protected void setRightImageButtonVisible(boolean visible) {
        if (mTitlebar == null) return;
        mTitlebar.getRightImageButton().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
