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

import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.qvfun.device_setting.R;

/**
 * View binding for the activity_ac_user_management layout, whose root is a LinearLayout. Every
 * bound view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class ActivityAcUserManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llDeleteLayout;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final XRefreshView srlMain;

  @NonNull
  public final TextView tvDelete;

  private ActivityAcUserManagementBinding(@NonNull LinearLayout rootView, @NonNull Button btAdd,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llDeleteLayout,
      @NonNull LinearLayout llSelectAll, @NonNull RecyclerView rvUserList,
      @NonNull XRefreshView srlMain, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.ivCheck = ivCheck;
    this.llDeleteLayout = llDeleteLayout;
    this.llSelectAll = llSelectAll;
    this.rvUserList = rvUserList;
    this.srlMain = srlMain;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ac_user_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcUserManagementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_add;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_delete_layout;
      LinearLayout llDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      XRefreshView srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityAcUserManagementBinding((LinearLayout) rootView, btAdd, ivCheck,
          llDeleteLayout, llSelectAll, rvUserList, srlMain, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
