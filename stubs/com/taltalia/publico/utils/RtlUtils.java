// Stand-in for the maker's SDK: right-to-left layout helpers.
package com.taltalia.publico.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

public class RtlUtils {

    /**
     * In a right-to-left language the edit box still types left to right (passwords, numbers) but
     * keeps its text at the right edge.
     */
    public static void dealWithEdit(EditText editText) {
        if (editText == null) {
            return;
        }
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            editText.setTextDirection(View.TEXT_DIRECTION_LTR);
            editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }
}
