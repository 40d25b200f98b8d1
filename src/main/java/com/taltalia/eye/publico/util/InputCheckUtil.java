package com.taltalia.eye.publico.util;

import android.text.TextUtils;

public class InputCheckUtil {

    /**
     * A password must hold at least one letter and one digit, and nothing but printable ASCII.
     * Its length is checked by the callers.
     */
    public static boolean checkPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) return false;
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            if (c < 0x21 || c > 0x7e) return false;
            if (Character.isLetter(c)) letter = true;
            else if (Character.isDigit(c)) digit = true;
        }
        return letter && digit;
    }
}
