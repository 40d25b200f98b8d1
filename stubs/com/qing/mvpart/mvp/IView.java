// Stand-in for the mvpart MVP library: the view side of every Contract.
package com.qing.mvpart.mvp;

import android.app.Activity;

public interface IView {
    void showLoading();

    void showLoading(boolean cancelable);

    void hideLoading();

    void showMessage(int resId);

    void showMessage(String message);


    Activity getActivity();

    /** A request failed: its message, with what the code says where the screen knows it. */
    default void showError(int errorCode, String msg) {
        showMessage(msg);
    }

    default void showError(int errorCode, int msgResId) {
        Activity activity = getActivity();
        showError(errorCode, activity == null ? "" : activity.getString(msgResId));
    }

    /** Tells the user what an error code means (here: the code). */
    default void showResult(int errorCode) {
        showMessage(String.valueOf(errorCode));
    }
}
