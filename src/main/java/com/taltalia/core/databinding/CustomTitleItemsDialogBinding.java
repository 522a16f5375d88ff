/*
 * Inflates or wraps the custom_title_items_dialog layout and exposes its five required children
 * plus the LinearLayout root as final typed fields. Both inflate overloads finish in bind, which
 * resolves each child in a fixed order before building the instance. A missing child raises a
 * NullPointerException naming its resource id, so a returned binding is always complete.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.MaxHeightRecyclerView;

public final class CustomTitleItemsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button no;

  /**
   * Holds rootView itself, not a looked-up child, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Bound as MaxHeightRecyclerView, so the rv_list view must be that type or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvList;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button yes;

  private CustomTitleItemsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull Button no, @NonNull LinearLayout root, @NonNull MaxHeightRecyclerView rvList,
      @NonNull TextView title, @NonNull Button yes) {
    this.rootView = rootView;
    this.message = message;
    this.no = no;
    this.root = root;
    this.rvList = rvList;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTitleItemsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitleItemsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root; any parent still shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.custom_title_items_dialog, parent, false);
    // Precondition: a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitleItemsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, which is then reported.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      // Sits after message and no are found, so a root that is not a LinearLayout throws
      // ClassCastException before rv_list, title and yes are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv_list;
      MaxHeightRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new CustomTitleItemsDialogBinding((LinearLayout) rootView, message, no, root, rvList,
          title, yes);
    }
    // Gives the full package:type/entry name, such as one ending in ":id/rv_list" when the list is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
