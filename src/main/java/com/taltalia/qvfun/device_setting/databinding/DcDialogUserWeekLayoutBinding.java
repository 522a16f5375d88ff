/*
 * Binds the dc_dialog_user_week_layout layout to seven views under a LinearLayout root: a Button,
 * two ImageViews, a LinearLayout, a RecyclerView and two TextViews. Both inflate overloads end in
 * bind. bind resolves the seven ids one after another and jumps to a throw that names the first
 * missing id. Otherwise it builds an instance whose fields are all final and non-null.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

@SuppressWarnings("all")
public final class DcDialogUserWeekLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button here, while the bt_ok view of the time dialog layout is held as a TextView;
   * each binding casts the found view to its own field type.
   */
  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout found by id below the root, separate from rootView even though that is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private DcDialogUserWeekLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull ImageView ivCheck, @NonNull ImageView ivClose, @NonNull LinearLayout llAll,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.llAll = llAll;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDialogUserWeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcDialogUserWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_dialog_user_week_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcDialogUserWeekLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Example: if the first four ids resolve but rv_list is absent, id holds R.id.rv_list at the
    // break, and tv_title and tv_type are never searched.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casts the given root; this throws ClassCastException if bind received a view that is not a
      // LinearLayout.
      return new DcDialogUserWeekLayoutBinding((LinearLayout) rootView, btOk, ivCheck, ivClose,
          llAll, rvList, tvTitle, tvType);
    }
    // Resolves the failing id to its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
