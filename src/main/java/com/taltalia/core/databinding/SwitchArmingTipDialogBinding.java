/*
 * Inflates or wraps the switch_arming_tip_dialog layout and binds its eight required children
 * under a LinearLayout root. Both inflate overloads end in bind, which checks the children in a
 * fixed order, from iv_close through tv_more. If any child is missing, a NullPointerException
 * names the first one absent, so a returned binding never holds a null field. The fields are final
 * and keep the same view references for the life of the binding.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;

public final class SwitchArmingTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTimeLayout;

  @NonNull
  public final TextView title;

  /**
   * tv10Min, tv1H, tv30Min and tv3H are four separate required TextViews, each bound by its own id
   * after title.
   */
  @NonNull
  public final TextView tv10Min;

  @NonNull
  public final TextView tv1H;

  @NonNull
  public final TextView tv30Min;

  @NonNull
  public final TextView tv3H;

  @NonNull
  public final TextView tvMore;

  /**
   * Private; instances come only from bind, once all eight children are found.
   */
  private SwitchArmingTipDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTimeLayout, @NonNull TextView title, @NonNull TextView tv10Min,
      @NonNull TextView tv1H, @NonNull TextView tv30Min, @NonNull TextView tv3H,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTimeLayout = llTimeLayout;
    this.title = title;
    this.tv10Min = tv10Min;
    this.tv1H = tv1H;
    this.tv30Min = tv30Min;
    this.tv3H = tv3H;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchArmingTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view returned is detached, with unresolved layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchArmingTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, so the layout root is returned here and added to
    // the parent afterwards only on request.
    View root = inflater.inflate(R.layout.switch_arming_tip_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover only descendants of rootView, and a view found under a right id but of another
   * type throws ClassCastException on assignment.
   */
  @NonNull
  public static SwitchArmingTipDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_time_layout;
      LinearLayout llTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_10_min;
      TextView tv10Min = ViewBindings.findChildViewById(rootView, id);
      if (tv10Min == null) {
        break missingId;
      }

      id = R.id.tv_1_h;
      TextView tv1H = ViewBindings.findChildViewById(rootView, id);
      if (tv1H == null) {
        break missingId;
      }

      id = R.id.tv_30_min;
      TextView tv30Min = ViewBindings.findChildViewById(rootView, id);
      if (tv30Min == null) {
        break missingId;
      }

      id = R.id.tv_3_h;
      TextView tv3H = ViewBindings.findChildViewById(rootView, id);
      if (tv3H == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a missing child is reported even when
      // the root is of another type.
      return new SwitchArmingTipDialogBinding((LinearLayout) rootView, ivClose, llTimeLayout,
          title, tv10Min, tv1H, tv30Min, tv3H, tvMore);
    }
    // Converts the numeric id into its package:type/entry name; for example, a missing tv_more
    // yields text ending in ":id/tv_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
