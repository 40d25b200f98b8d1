/*
 * Builds a bottom popup list of actions. onCreateContentView inflates the LinearLayout container,
 * and addItemAction adds one row per call in call order, so that method must have run first. It
 * returns the window, so calls can be chained.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltalia.core.R;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;

/**
 * 底部列表窗口
 */
public class BottomItemPopupWindow extends BaseBottomPopupWindow {

	/**
	 * Set only in onCreateContentView; null until then.
	 */
	private LinearLayout mContainerLl;

	public BottomItemPopupWindow(Context context) {
		super(context);
	}

	private void addLineView() {
		mContainerLl.addView(new PopLineView(getContext()));
	}

	@Override
	public View onCreateContentView() {
		mContainerLl = (LinearLayout) createPopupById(R.layout.pop_item);
		return mContainerLl;
	}

	public BottomItemPopupWindow addItemAction(final PopItemAction action) {
		PopItemView popItemView = new PopItemView(getContext(), action, BottomItemPopupWindow.this);
		// A Cancel row gets a top gap of pop_line_height and no divider; every other row gets a
		// divider added just before it. The cast works because PopItemView sets
		// LinearLayout.LayoutParams on itself.
		if (action.getStyle() == PopItemAction.PopItemStyle.Cancel) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) popItemView.getLayoutParams();
			int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.pop_line_height);
			lp.topMargin = margin;
		} else {
			addLineView();
		}
		mContainerLl.addView(popItemView);
		return this;
	}


}
