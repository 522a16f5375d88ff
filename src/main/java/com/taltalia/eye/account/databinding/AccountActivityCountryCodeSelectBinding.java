/*
 * Holds typed references to the views of the country-code selection layout: a title bar, two
 * RecyclerViews, a SideBar and a header TextView under a LinearLayout root. inflate builds the
 * layout and passes it to bind, which looks up each required child by id once so callers can use
 * the fields directly. If any child is absent, bind throws with the name of the first missing id.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.tool.sidebar.SideBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class AccountActivityCountryCodeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countList;

  @NonNull
  public final RecyclerView countListResult;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final TextView tvHeadText;

  private AccountActivityCountryCodeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countList, @NonNull RecyclerView countListResult,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull SideBar sidebar,
      @NonNull TextView tvHeadText) {
    this.rootView = rootView;
    this.countList = countList;
    this.countListResult = countListResult;
    this.publicoTitlebar = publicoTitlebar;
    this.sidebar = sidebar;
    this.tvHeadText = tvHeadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_activity_country_code_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityCountryCodeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view not found, checked in field order.
    missingId: {
      id = R.id.countList;
      RecyclerView countList = ViewBindings.findChildViewById(rootView, id);
      if (countList == null) {
        break missingId;
      }

      id = R.id.countList_result;
      RecyclerView countListResult = ViewBindings.findChildViewById(rootView, id);
      if (countListResult == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.tv_head_text;
      TextView tvHeadText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadText == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new AccountActivityCountryCodeSelectBinding((LinearLayout) rootView, countList,
          countListResult, publicoTitlebar, sidebar, tvHeadText);
    }
    // getResourceName turns the id into its package:type/name form for the message, for example
    // one ending in id/sidebar when the SideBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
