/*
 * Binds the three required views of one child row layout: a selection image, a label and a divider
 * line. inflate creates the layout, and bind checks each view by id. A missing view makes bind
 * throw, so a returned instance always has all three.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView childSelectCb;

  @NonNull
  public final TextView childText;

  @NonNull
  public final View viewLineFive;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private ItemChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView childSelectCb,
      @NonNull TextView childText, @NonNull View viewLineFive) {
    this.rootView = rootView;
    this.childSelectCb = childSelectCb;
    this.childText = childText;
    this.viewLineFive = viewLineFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens separately
    // below so bind still receives the row's own root.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.child_select_cb;
      ImageView childSelectCb = ViewBindings.findChildViewById(rootView, id);
      if (childSelectCb == null) {
        break missingId;
      }

      id = R.id.child_text;
      TextView childText = ViewBindings.findChildViewById(rootView, id);
      if (childText == null) {
        break missingId;
      }

      // This id also appears in the parent row binding. Each lookup searches only under the
      // rootView it is given, so the two rows never resolve each other's divider.
      id = R.id.view_line_five;
      View viewLineFive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFive == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a LinearLayout.
      return new ItemChildBinding((LinearLayout) rootView, childSelectCb, childText, viewLineFive);
    }
    // Names the first view missing in lookup order; for example, a row without child_text reports
    // that id, and view_line_five is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
