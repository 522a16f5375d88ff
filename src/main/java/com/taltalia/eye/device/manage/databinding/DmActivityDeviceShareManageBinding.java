package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * View binding for the dm_activity_device_share_manage layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class DmActivityDeviceShareManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button shareBtAdd;

  @NonNull
  public final RecyclerView shareRvSharedUserList;

  @NonNull
  public final SwipeRefreshLayout shareSrlMain;

  private DmActivityDeviceShareManageBinding(@NonNull LinearLayout rootView,
      @NonNull Button shareBtAdd, @NonNull RecyclerView shareRvSharedUserList,
      @NonNull SwipeRefreshLayout shareSrlMain) {
    this.rootView = rootView;
    this.shareBtAdd = shareBtAdd;
    this.shareRvSharedUserList = shareRvSharedUserList;
    this.shareSrlMain = shareSrlMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dm_activity_device_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceShareManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.share_bt_add;
      Button shareBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (shareBtAdd == null) {
        break missingId;
      }

      id = R.id.share_rv_shared_user_list;
      RecyclerView shareRvSharedUserList = ViewBindings.findChildViewById(rootView, id);
      if (shareRvSharedUserList == null) {
        break missingId;
      }

      id = R.id.share_srl_main;
      SwipeRefreshLayout shareSrlMain = ViewBindings.findChildViewById(rootView, id);
      if (shareSrlMain == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DmActivityDeviceShareManageBinding((LinearLayout) rootView, shareBtAdd,
          shareRvSharedUserList, shareSrlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
