/*
 * Gives typed access to the seven child views of the menu fragment layout: an upgrade button,
 * three image views, the menu list, the bottom logo container and a login status text. inflate
 * creates the layout and hands it to bind. bind looks up the children in a fixed order and, at the
 * first one missing, throws a NullPointerException with that id's resource name, so no binding is
 * ever built with a null field.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainFragmentMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btUpgrade;

  @NonNull
  public final ImageView ivBottomLogo;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivMenuTopLogo;

  @NonNull
  public final ListView lvMenuList;

  @NonNull
  public final LinearLayout mainMenuLlBottomLogo;

  @NonNull
  public final TextView tvLoginStatus;

  @NonNull
  public static MainFragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from it; the view
    // is added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores the id before the lookup so a break leaves id pointing at the view not
      // found; if both bt_upgrade and iv_error are missing, the message names bt_upgrade because
      // it is checked first.
      id = R.id.bt_upgrade;
      Button btUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_bottom_logo;
      ImageView ivBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLogo == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_menu_top_logo;
      ImageView ivMenuTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuTopLogo == null) {
        break missingId;
      }

      id = R.id.lv_menu_list;
      ListView lvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (lvMenuList == null) {
        break missingId;
      }

      id = R.id.main_menu_ll_bottom_logo;
      LinearLayout mainMenuLlBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuLlBottomLogo == null) {
        break missingId;
      }

      id = R.id.tv_login_status;
      TextView tvLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginStatus == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeed; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new MainFragmentMenuBinding((RelativeLayout) rootView, btUpgrade, ivBottomLogo,
          ivError, ivMenuTopLogo, lvMenuList, mainMenuLlBottomLogo, tvLoginStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MainFragmentMenuBinding(@NonNull RelativeLayout rootView, @NonNull Button btUpgrade,
      @NonNull ImageView ivBottomLogo, @NonNull ImageView ivError, @NonNull ImageView ivMenuTopLogo,
      @NonNull ListView lvMenuList, @NonNull LinearLayout mainMenuLlBottomLogo,
      @NonNull TextView tvLoginStatus) {
    this.rootView = rootView;
    this.btUpgrade = btUpgrade;
    this.ivBottomLogo = ivBottomLogo;
    this.ivError = ivError;
    this.ivMenuTopLogo = ivMenuTopLogo;
    this.lvMenuList = lvMenuList;
    this.mainMenuLlBottomLogo = mainMenuLlBottomLogo;
    this.tvLoginStatus = tvLoginStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }
}
