/*
 * Holds typed references to the views of layout dc_item_group_layout: a LinearLayout root with a
 * CheckBox cb_action and a View view_line inside it. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child, and it returns a single holder only when every
 * lookup succeeds. It can also be called directly on a root that is already inflated.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

public final class DcItemGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAction;

  /**
   * This is not a child view: bind stores the root itself here, so llMain and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final View viewLine;

  private DcItemGroupLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAction,
      @NonNull LinearLayout llMain, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbAction = cbAction;
    this.llMain = llMain;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcItemGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcItemGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach set to false, so the parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dc_item_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcItemGroupLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_action;
      CheckBox cbAction = ViewBindings.findChildViewById(rootView, id);
      if (cbAction == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups, so a root that is not a LinearLayout
      // throws ClassCastException before view_line is checked.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DcItemGroupLayoutBinding((LinearLayout) rootView, cbAction, llMain, viewLine);
    }
    // getResourceName turns the int id held at the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
