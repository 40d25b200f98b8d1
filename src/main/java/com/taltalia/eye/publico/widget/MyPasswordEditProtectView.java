/*
 * Password field whose end icon toggles between masked and shown input, unless remembered is set,
 * in which case a toast is shown instead. The base sets text password mode first, so the field
 * starts as a text password. Once toggled it switches between a plain number field and a numeric
 * password, so after two taps it is numeric.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.taltalia.core.R;
import com.taltalia.eye.publico.util.ToastUtils;

public class MyPasswordEditProtectView extends MyCheckEditView {
    /**
     * Matches the masked state set by setPasswordMode(true) in init; each tap flips it via
     * setPasswordVisible.
     */
    private boolean isShowPassword = false;
    private boolean remembered;       //开启记住密码->是（true） 开启记住密码->否（false）

    public MyPasswordEditProtectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPasswordEditProtectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setEndIcon(R.drawable.publico_btn_show_password);
        setPasswordMode(true);
        setEndClickListener(v -> {
            // While remembered is true the visibility never changes from a tap, only
            // setPasswordVisible can change it.
            if(remembered) {
                ToastUtils.showS(R.string.login_remember_tip);
            }  else {
                setPasswordVisible(!isShowPassword);
            }
        });
    }

    public void setIsRemembered(boolean remembered) {
        this.remembered = remembered;
    }

    /**
     * Updates the flag, input type, cursor position and icon together so the icon always matches
     * the shown state.
     */
    public void setPasswordVisible(boolean show){
        isShowPassword = show;
        if(show){
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else {
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        etInput.setSelection(etInput.getText().length());
        setEndIcon(show ? R.drawable.publico_btn_show_password_pre : R.drawable.publico_btn_show_password);
    }
}
