/*
 * Static helpers that show a one-button message dialog and return it. The listener is tied to
 * dismissal rather than to the button.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.StringRes;

/**
 * One-button information dialog. The callback runs once the dialog is closed, by its button or
 * by back.
 */
public class TipDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private TipDialog() {
    }

    public static AlertDialog ShowSimpleInfo(Context context, @StringRes int messageRes, OnConfirmListener listener) {
        return ShowSimpleInfo(context, context.getString(messageRes), listener);
    }

    public static AlertDialog ShowSimpleInfo(Context context, String message, OnConfirmListener listener) {
        // A null button listener still closes the dialog, so the dismiss listener covers the
        // button and back alike.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onConfirm();
        });
        dialog.show();
        return dialog;
    }
}
