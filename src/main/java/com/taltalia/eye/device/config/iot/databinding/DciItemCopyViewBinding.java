/*
 * Binds the dci_item_copy_view layout, a LinearLayout root with two required children, the
 * LinearLayout ll_copy_view and the TextView tv_item. Both inflate overloads end in bind, which
 * looks the children up through ViewBindings and uses a labeled block so that one throw site
 * reports whichever lookup failed.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.eye.device.config.iot.R;

public final class DciItemCopyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCopyView;

  @NonNull
  public final TextView tvItem;

  private DciItemCopyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCopyView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.llCopyView = llCopyView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciItemCopyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciItemCopyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the parent gives layout params but does not receive the view; addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dci_item_copy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciItemCopyViewBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so id holds the id being searched when a break leaves
    // the block.
    int id;
    missingId: {
      id = R.id.ll_copy_view;
      LinearLayout llCopyView = ViewBindings.findChildViewById(rootView, id);
      if (llCopyView == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs the root to be a LinearLayout.
      return new DciItemCopyViewBinding((LinearLayout) rootView, llCopyView, tvItem);
    }
    // Reached only through a break, so id names the failed view: if ll_copy_view is found but
    // tv_item is not, id is R.id.tv_item and that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

