/*
 * Password field whose end icon toggles between masked and shown text, unless remembered is set,
 * in which case a toast is shown instead. It starts masked via setPasswordMode(true) and stays in
 * the text class both ways, using the visible-password variation when shown.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.taltalia.core.R;
import com.taltalia.eye.publico.util.ToastUtils;

public class MyPasswordEditView extends MyCheckEditView {
    private boolean remembered;
    /**
     * Starts false to match the masked state set in init; each allowed tap inverts it through
     * setPasswordVisible.
     */
    private boolean isShowPassword = false;

    public MyPasswordEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPasswordEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setEndIcon(R.drawable.publico_btn_show_password);
        setPasswordMode(true);
        setEndClickListener(v -> {
            // A remembered password cannot be revealed by tapping; setPasswordVisible called
            // directly still works.
            if(remembered) {
                ToastUtils.showS(R.string.login_remember_tip);
            }  else {
                setPasswordVisible(!isShowPassword);
            }
        });
    }

    public boolean isRemembered() {
        return remembered;
    }

    public void setIsRemembered(boolean remembered) {
        this.remembered = remembered;
    }

    /**
     * Updates the flag, input type, cursor and icon together so the icon tracks the shown state.
     */
    public void setPasswordVisible(boolean show){
        isShowPassword = show;
        if(show){
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Switching input type can reset the cursor, so it is moved back to the end of the text.
        etInput.setSelection(etInput.getText().length());
        setEndIcon(show ? R.drawable.publico_btn_show_password_pre : R.drawable.publico_btn_show_password);
    }
}
