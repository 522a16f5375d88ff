/*
 * Inflates or wraps the dm_activity_friend_accept_share layout and exposes its LinearLayout root
 * with two buttons and two text views. Both inflate overloads end in bind, which looks up each
 * child by id in turn and stops at the first one it cannot find.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * The constructor is private, so every instance comes from bind with all four views present.
 */
public final class DmActivityFriendAcceptShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btDecline;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDeviceName;

  private DmActivityFriendAcceptShareBinding(@NonNull LinearLayout rootView, @NonNull Button btAccept,
      @NonNull Button btDecline, @NonNull TextView tvAccount, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btDecline = btDecline;
    this.tvAccount = tvAccount;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityFriendAcceptShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityFriendAcceptShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and the root is added to it afterwards;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dm_activity_friend_accept_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityFriendAcceptShareBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so the error names the view that failed; with bt_accept present
    // and bt_decline absent, the message names bt_decline.
    missingId: {
      id = R.id.bt_accept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_decline;
      Button btDecline = ViewBindings.findChildViewById(rootView, id);
      if (btDecline == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all four
      // children exist.
      return new DmActivityFriendAcceptShareBinding((LinearLayout) rootView, btAccept, btDecline,
          tvAccount, tvDeviceName);
    }
    // getResourceName returns the full package:type/entry name, which makes the exception message
    // specific.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
