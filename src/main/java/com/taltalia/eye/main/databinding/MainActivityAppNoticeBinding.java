/*
 * View binding for the main_activity_app_notice layout, whose root must be a LinearLayout. It
 * finds the included failure panel and the list by id. The panel is bound through
 * MainAppNoticeLoadingFailBinding. If any required view is missing, bind throws a
 * NullPointerException that names it.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainActivityAppNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included failure panel, which holds its own buttons and text.
   */
  @NonNull
  public final MainAppNoticeLoadingFailBinding clConnectFail;

  @NonNull
  public final RecyclerView rvList;

  private MainActivityAppNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull MainAppNoticeLoadingFailBinding clConnectFail, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.clConnectFail = clConnectFail;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAppNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAppNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent still supplies layout params; attachToParent with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.main_activity_app_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAppNoticeBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    int id;
    missingId: {
      id = R.id.cl_connect_fail;
      View clConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (clConnectFail == null) {
        break missingId;
      }
      // The nested bind throws for any view missing inside the panel, before rv_list is looked up.
      MainAppNoticeLoadingFailBinding binding_clConnectFail = MainAppNoticeLoadingFailBinding.bind(clConnectFail);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new MainActivityAppNoticeBinding((LinearLayout) rootView, binding_clConnectFail, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
