/*
 * Shows the given strings one per row in a styled dialog and, when a row is tapped, passes its
 * position to the listener set with setListener. The dialog does not close itself on a tap.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.taltalia.core.R;

/**
 * List of choices; tapping one reports its index to the listener (the listener dismisses).
 */
public class ItemsDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int which);
    }

    private final String[] items;
    private OnItemClickListener listener;

    public ItemsDialog(@NonNull Context context, String[] items) {
        super(context, R.style.MyDialog);
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.items_dialog);
        ListView listView = findViewById(R.id.lv_items);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        // position is the index into items, since the adapter lists them in array order; with no
        // listener a tap does nothing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }
}
