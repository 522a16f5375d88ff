/*
 * Binds the item_search_view layout. inflate creates the tree and passes its ConstraintLayout root
 * to bind, which requires an EditText et_search_country and two ImageViews, iv_close and
 * iv_search, before building the instance. Callers reach the views through the final fields and
 * the root through getRoot.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class ItemSearchViewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchCountry;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  private ItemSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchCountry, @NonNull ImageView ivClose, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.etSearchCountry = etSearchCountry;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller must add getRoot() to a container.
   */
  @NonNull
  public static ItemSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root even when a parent is given, which
    // bind relies on.
    View root = inflater.inflate(R.layout.item_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the three ids in order and stops at the first absent one.
   */
  @NonNull
  public static ItemSearchViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If et_search_country is found but iv_close is not, the break leaves id at R.id.iv_close and
    // iv_search is never checked.
    missingId: {
      id = R.id.et_search_country;
      EditText etSearchCountry = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCountry == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new ItemSearchViewBinding((ConstraintLayout) rootView, etSearchCountry, ivClose,
          ivSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
