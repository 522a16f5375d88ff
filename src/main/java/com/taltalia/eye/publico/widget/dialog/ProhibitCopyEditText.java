/*
 * Blocks clipboard use on an editable text box through an action-mode callback that refuses to
 * start, no long-click, and a context-menu override. Typing still works normally.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that offers no copy, cut or paste: the selection and insertion action menus are never
 * shown and the context-menu text actions are refused.
 */
public class ProhibitCopyEditText extends AppCompatEditText {

    public ProhibitCopyEditText(Context context) {
        this(context, null);
    }

    public ProhibitCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no selection or insertion toolbar
                // appears.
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
        setCustomSelectionActionModeCallback(noMenu);
        setCustomInsertionActionModeCallback(noMenu);
        // Without long-click, a long press does not start text selection.
        setLongClickable(false);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.copy || id == android.R.id.cut || id == android.R.id.paste
                || id == android.R.id.pasteAsPlainText || id == android.R.id.selectAll) {
            // Refused without calling super, so neither the clipboard nor the text is touched;
            // other ids, such as undo, pass through.
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
