package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * View binding for the dm_activity_message_reminder_detail layout, whose root is a LinearLayout.
 * Every bound view is required, so bind throws NullPointerException naming the first id it cannot
 * find.
 */
public final class DmActivityMessageReminderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovCall;

  @NonNull
  public final MyOptionView ovNotification;

  private DmActivityMessageReminderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovCall, @NonNull MyOptionView ovNotification) {
    this.rootView = rootView;
    this.ovCall = ovCall;
    this.ovNotification = ovNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityMessageReminderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityMessageReminderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dm_activity_message_reminder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityMessageReminderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.ov_call;
      MyOptionView ovCall = ViewBindings.findChildViewById(rootView, id);
      if (ovCall == null) {
        break missingId;
      }

      id = R.id.ov_notification;
      MyOptionView ovNotification = ViewBindings.findChildViewById(rootView, id);
      if (ovNotification == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new DmActivityMessageReminderDetailBinding((LinearLayout) rootView, ovCall,
          ovNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
