/*
 * Wraps the custon_right_titlebar_layout layout. inflate loads it and hands the root to bind,
 * which looks up an image view and a text view by id and throws if either is absent. Otherwise
 * bind stores both views with the RelativeLayout root in an instance that does not change
 * afterwards.
 */
package com.taltalia.qvfun.device_setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.qvfun.device_setting.R;

@SuppressWarnings("all")
public final class CustonRightTitlebarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titlebarIvRightFirst;

  @NonNull
  public final TextView titlebarTvRightSecond;

  /**
   * Private; only bind calls it, after both lookups have succeeded.
   */
  private CustonRightTitlebarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView titlebarIvRightFirst, @NonNull TextView titlebarTvRightSecond) {
    this.rootView = rootView;
    this.titlebarIvRightFirst = titlebarIvRightFirst;
    this.titlebarTvRightSecond = titlebarTvRightSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustonRightTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustonRightTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false gives the root layout params that suit parent but
    // returns the layout root itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custon_right_titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustonRightTitlebarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id still set to the id tried, so
    // R.id.titlebar_tv_right_second is reported when only the image view is found.
    missingId: {
      id = R.id.titlebar_iv_right_first;
      ImageView titlebarIvRightFirst = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIvRightFirst == null) {
        break missingId;
      }

      id = R.id.titlebar_tv_right_second;
      TextView titlebarTvRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTvRightSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new CustonRightTitlebarLayoutBinding((RelativeLayout) rootView, titlebarIvRightFirst,
          titlebarTvRightSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
