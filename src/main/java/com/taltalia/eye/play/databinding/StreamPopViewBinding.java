package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * View binding for the stream_pop_view layout, whose root is a LinearLayout. Every bound view is
 * required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class StreamPopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView streamHight;

  @NonNull
  public final TextView streamLow;

  @NonNull
  public final TextView streamMiddle;

  @NonNull
  public final TextView tvClose;

  private StreamPopViewBinding(@NonNull LinearLayout rootView, @NonNull TextView streamHight,
      @NonNull TextView streamLow, @NonNull TextView streamMiddle, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.streamHight = streamHight;
    this.streamLow = streamLow;
    this.streamMiddle = streamMiddle;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.stream_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamPopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.stream_hight;
      TextView streamHight = ViewBindings.findChildViewById(rootView, id);
      if (streamHight == null) {
        break missingId;
      }

      id = R.id.stream_low;
      TextView streamLow = ViewBindings.findChildViewById(rootView, id);
      if (streamLow == null) {
        break missingId;
      }

      id = R.id.stream_middle;
      TextView streamMiddle = ViewBindings.findChildViewById(rootView, id);
      if (streamMiddle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new StreamPopViewBinding((LinearLayout) rootView, streamHight, streamLow, streamMiddle,
          tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
