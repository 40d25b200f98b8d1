/*
 * Keeps one process-wide instance that shows a password-protect dialog and passes its two button
 * actions to a registered listener. Every getSingleton call stores the given Context in a static
 * field, and showDialog builds the dialog with whatever context was stored last, so fetch the
 * instance with the hosting context before showing. Both showDialog variants first dismiss any
 * dialog already held, so only one is tracked at a time, and clearData and dismissDialog act on
 * that one. The listener is read when a button is clicked, so it can be set before or after
 * showing.
 */
package com.taltalia.eye.publico.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.dialog.MyDialogPasswordProtect;

public class PwdProtectDialogSingleUtil {
    private volatile static PwdProtectDialogSingleUtil singleton;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private MyDialogPasswordProtect dialogPwd;
    private PwdDialogClickInterface clickListener;

    public interface PwdDialogClickInterface {
        void inputPwd(String password);
        void onLoginWithAccountClickListener();
    }

    public static PwdProtectDialogSingleUtil getSingleton(Context context) {
        // Overwritten on every call, even when the instance already exists.
        mContext = context;
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (singleton == null) {
            synchronized (PwdProtectDialogSingleUtil.class) {
                if (singleton == null) {
                    singleton = new PwdProtectDialogSingleUtil();
                }
            }
        }
        return singleton;
    }

    public void clearData() {
        if (dialogPwd != null) {
            // Empties the field and hides the typed text, but keeps the dialog open.
            dialogPwd.setEditPasswordText("");
            dialogPwd.setEditPasswordVisible(false);
        }
    }

    public void dismissDialog() {
        if (dialogPwd != null) {
            dialogPwd.dismiss();
            // Clearing the reference makes later clearData and dismissDialog calls do nothing
            // until the next showDialog.
            dialogPwd = null;
        }
    }

    public void setPwdDialogClickListener(PwdDialogClickInterface listener) {
        this.clickListener = listener;
    }

    public void showDialog() {
        dismissDialog();
        dialogPwd = new MyDialogPasswordProtect(mContext);
        dialogPwd.setMessage(R.string.app_protect_password);
        dialogPwd.setPositiveClickListener(R.string.ok, () -> {
            // Leading and trailing spaces are removed before the password reaches the listener, so
            // "  abc " arrives as "abc".
            String pwd = dialogPwd.getEditPasswordText().trim();
            if (clickListener != null)
                clickListener.inputPwd(pwd);
        });
        dialogPwd.setOnLoginWithAccountClickListener(() -> {
            if (clickListener != null)
                clickListener.onLoginWithAccountClickListener();
        });

        dialogPwd.show();
        // Taps outside the dialog will not close it. The overload below leaves this untouched and
        // sets cancelable from its argument instead.
        dialogPwd.setCanceledOnTouchOutside(false);
    }

    public void showDialog(boolean isCanceled) {
        dismissDialog();
        dialogPwd = new MyDialogPasswordProtect(mContext);
        dialogPwd.setMessage(R.string.app_protect_password);
        // Whether cancel actions such as the back key may close the dialog.
        dialogPwd.setCancelable(isCanceled);
        dialogPwd.setPositiveClickListener(R.string.ok, () -> {
            String pwd = dialogPwd.getEditPasswordText().trim();
            if (clickListener != null)
                clickListener.inputPwd(pwd);
        });
        dialogPwd.setOnLoginWithAccountClickListener(() -> {
            if (clickListener != null)
                clickListener.onLoginWithAccountClickListener();
        });

        dialogPwd.show();
    }

    private PwdProtectDialogSingleUtil() {

    }
}
