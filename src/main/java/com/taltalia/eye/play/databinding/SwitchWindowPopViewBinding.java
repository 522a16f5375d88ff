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
 * View binding for the switch_window_pop_view layout, whose root is a LinearLayout. Every bound
 * view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class SwitchWindowPopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectNumberAll;

  @NonNull
  public final TextView selectNumberFour;

  @NonNull
  public final TextView selectNumberNine;

  @NonNull
  public final TextView selectNumberOne;

  @NonNull
  public final TextView tvClose;

  private SwitchWindowPopViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectNumberAll, @NonNull TextView selectNumberFour,
      @NonNull TextView selectNumberNine, @NonNull TextView selectNumberOne,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.selectNumberAll = selectNumberAll;
    this.selectNumberFour = selectNumberFour;
    this.selectNumberNine = selectNumberNine;
    this.selectNumberOne = selectNumberOne;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchWindowPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchWindowPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.switch_window_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchWindowPopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.select_number_all;
      TextView selectNumberAll = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberAll == null) {
        break missingId;
      }

      id = R.id.select_number_four;
      TextView selectNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberFour == null) {
        break missingId;
      }

      id = R.id.select_number_nine;
      TextView selectNumberNine = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberNine == null) {
        break missingId;
      }

      id = R.id.select_number_one;
      TextView selectNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberOne == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new SwitchWindowPopViewBinding((LinearLayout) rootView, selectNumberAll,
          selectNumberFour, selectNumberNine, selectNumberOne, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
