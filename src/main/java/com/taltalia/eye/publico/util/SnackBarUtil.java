/*
 * Shows a short Snackbar message anchored to a view.
 */
package com.taltalia.eye.publico.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtil {

    public static void Show(View view, String text) {
        // A null view or text is skipped silently.
        if (view == null || text == null) return;
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
