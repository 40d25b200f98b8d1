/*
 * An edit box that blocks each route to the clipboard: no long press, no text selection, action
 * mode callbacks that refuse to start, and context menu ids for copy, cut, paste and select all
 * that are ignored.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password box of the dialogs: no selection menu, so its text cannot be copied, cut or pasted.
 */
public class ProhibitCopyEditText extends AppCompatEditText {
    public ProhibitCopyEditText(Context context) {
        this(context, null);
    }

    public ProhibitCopyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ProhibitCopyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without long click, the press that would select text and open the menu does nothing.
        setLongClickable(false);
        setTextIsSelectable(false);
        ActionMode.Callback none = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the action mode, so no toolbar appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(none);
        // The insertion mode, shown when the cursor handle is tapped, gets the same callback,
        // which removes paste there too.
        setCustomInsertionActionModeCallback(none);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.paste
                || id == android.R.id.selectAll) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
