package com.taltalia.eye.publico.base;

import android.view.View;
import android.view.ViewStub;

/**
 * Controls a part of a screen that sits in a ViewStub until first shown: the stub is inflated on
 * the first setVisibility(VISIBLE), then onInflate finds the views and initData fills them.
 */
public abstract class BaseViewStubController {
    protected ViewStub viewStub;
    protected View inflatedView;

    public BaseViewStubController() {
    }

    public BaseViewStubController(ViewStub viewStub) {
        this.viewStub = viewStub;
        if (viewStub != null) {
            viewStub.setOnInflateListener((stub, inflated) -> {
                inflatedView = inflated;
                onInflate(inflated);
                initData();
            });
        }
    }

    public abstract void onInflate(View inflatedView);

    public abstract void initData();

    public abstract View getClickView(int viewId);

    public void setVisibility(int visibility) {
        if (inflatedView != null) {
            inflatedView.setVisibility(visibility);
        } else if (viewStub != null && visibility == View.VISIBLE) {
            viewStub.setVisibility(View.VISIBLE);
        }
    }
}
