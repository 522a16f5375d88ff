package com.taltalia.eye.device.manage.databinding;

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

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

/**
 * View binding for the dm_activity_select_share_from_manager layout, whose root is a
 * LinearLayout. Every bound view is required, so bind throws NullPointerException naming the
 * first id it cannot find.
 */
public final class DmActivitySelectShareFromManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancelShare;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final XRefreshView srlMain;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvRemark;

  private DmActivitySelectShareFromManagerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCancelShare, @NonNull ImageView ivCheckAll, @NonNull ImageView ivEdit,
      @NonNull RecyclerView rvList, @NonNull XRefreshView srlMain, @NonNull TextView tvAccount,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btCancelShare = btCancelShare;
    this.ivCheckAll = ivCheckAll;
    this.ivEdit = ivEdit;
    this.rvList = rvList;
    this.srlMain = srlMain;
    this.tvAccount = tvAccount;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivitySelectShareFromManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivitySelectShareFromManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dm_activity_select_share_from_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivitySelectShareFromManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_cancel_share;
      Button btCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (btCancelShare == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      XRefreshView srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DmActivitySelectShareFromManagerBinding((LinearLayout) rootView, btCancelShare,
          ivCheckAll, ivEdit, rvList, srlMain, tvAccount, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
