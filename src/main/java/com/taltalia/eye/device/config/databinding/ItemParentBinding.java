/*
 * Binds the required views of one parent row layout: a nested list for child rows, an expand icon,
 * a selection checkbox, a title and a divider line. Both inflate overloads end in bind, which
 * checks each view by id in a fixed order and builds the instance only when all five are found.
 * Otherwise it throws NullPointerException naming the missing id, so every field of a returned
 * binding is non-null.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A list nested inside the row; its adapter and contents are not set by this binding.
   */
  @NonNull
  public final RecyclerView childRecyclerView;

  @NonNull
  public final ImageView expandIcon;

  /**
   * Typed as CheckBox; bind assigns the found view to this type, so a view of another type under
   * parent_select_cb throws ClassCastException there.
   */
  @NonNull
  public final CheckBox parentSelectCb;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final View viewLineFive;

  private ItemParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childRecyclerView, @NonNull ImageView expandIcon,
      @NonNull CheckBox parentSelectCb, @NonNull TextView parentTitle,
      @NonNull View viewLineFive) {
    this.rootView = rootView;
    this.childRecyclerView = childRecyclerView;
    this.expandIcon = expandIcon;
    this.parentSelectCb = parentSelectCb;
    this.parentTitle = parentTitle;
    this.viewLineFive = viewLineFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root. A caller passing attachToParent
    // true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.child_recycler_view;
      RecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.parent_select_cb;
      CheckBox parentSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (parentSelectCb == null) {
        break missingId;
      }

      id = R.id.parent_title;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      // Same id as the divider in the child row layout. The search stays within this row's root,
      // so the two rows do not clash.
      id = R.id.view_line_five;
      View viewLineFive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFive == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout to declare that root type.
      return new ItemParentBinding((LinearLayout) rootView, childRecyclerView, expandIcon,
          parentSelectCb, parentTitle, viewLineFive);
    }
    // Example: if expand_icon is absent, child_recycler_view was already found, id holds
    // R.id.expand_icon, and the later lookups for the checkbox, title and divider never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
