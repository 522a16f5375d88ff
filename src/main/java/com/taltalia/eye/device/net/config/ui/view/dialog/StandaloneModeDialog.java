package com.taltalia.eye.device.net.config.ui.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

/**
 * Tells that the device works on its own hotspot (no router); Next searches for it there.
 */
public class StandaloneModeDialog extends MyDialog2 {

    public StandaloneModeDialog(@NonNull Context context) {
        super(context);
        setMessage(R.string.dnc_standalone_mode_hint);
        setNegativeClickListener(R.string.key_cancel, this::dismiss);
    }

    public void setCustomNextOnClickListener(View.OnClickListener listener) {
        setPositiveClickListener(R.string.K8720_Next, () -> {
            dismiss();
            listener.onClick(getMessageView());
        });
    }
}
