/*
 * Gives typed access to the app notice layout: a nested binding for the connection failure block,
 * a WebView for the message, and text views for time and title. inflate creates the layout and
 * passes it to bind, which checks each required child in turn and throws with the first missing
 * id's resource name.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainActivityAppNoticeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainAppNoticeLoadingFailBinding clConnectFail;

  @NonNull
  public final WebView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static MainActivityAppNoticeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAppNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand means attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.main_activity_app_notice_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAppNoticeNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cl_connect_fail;
      // The failure block is an included layout, so it is found as a plain view and then bound
      // with its own binding class, which checks that layout's children in turn.
      View clConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (clConnectFail == null) {
        break missingId;
      }
      MainAppNoticeLoadingFailBinding binding_clConnectFail = MainAppNoticeLoadingFailBinding.bind(clConnectFail);

      id = R.id.tv_message;
      // Despite the tv prefix, the message view is a WebView; the field type follows the layout,
      // not the name.
      WebView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups must succeed before the root is cast to LinearLayout; a root of another
      // type throws ClassCastException.
      return new MainActivityAppNoticeNewBinding((LinearLayout) rootView, binding_clConnectFail,
          tvMessage, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MainActivityAppNoticeNewBinding(@NonNull LinearLayout rootView,
      @NonNull MainAppNoticeLoadingFailBinding clConnectFail, @NonNull WebView tvMessage,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clConnectFail = clConnectFail;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
