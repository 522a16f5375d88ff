/*
 * Binds the dnc_activity_device_add_step layout, whose root is a LinearLayout, to typed fields: a
 * Next button, a hint text and the included title bar, which gets its own
 * PublicoIncludeTitleBinding. Both inflate overloads end in bind. bind looks up each required id
 * in turn and throws on the first one it cannot find.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

public final class DncActivityDeviceAddStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvHint;

  private DncActivityDeviceAddStepBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.publicoTitlebar = publicoTitlebar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params, and the view is added
    // by hand below. Asking to attach with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddStepBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so the exception after the block names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The include is found as a plain View and then passed to the title bar's own binding, which
      // checks the views inside it.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new DncActivityDeviceAddStepBinding((LinearLayout) rootView, btNext,
          binding_publicoTitlebar, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
