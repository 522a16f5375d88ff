/*
 * Binds the dc_item_time_bar layout into typed fields: a LinearLayout root holding required
 * TextViews tv_day and tv_periods. inflate inflates without attaching, adds the root to the parent
 * only when asked, and passes it to bind. bind checks tv_day, then tv_periods, and throws
 * NullPointerException naming the first missing id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.eye.device.config.R;

public final class DcItemTimeBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPeriods;

  private DcItemTimeBarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay, @NonNull TextView tvPeriods) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvPeriods = tvPeriods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcItemTimeBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcItemTimeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_item_time_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcItemTimeBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the error names tv_day.
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_periods;
      TextView tvPeriods = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriods == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new DcItemTimeBarBinding((LinearLayout) rootView, tvDay, tvPeriods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
