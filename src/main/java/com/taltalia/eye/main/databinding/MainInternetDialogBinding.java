/*
 * Gives typed access to the six text views of the internet dialog layout, named for title, info,
 * time, cancel, ok and a never prompt option. inflate builds the layout and hands it to bind,
 * which resolves each view by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainInternetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogAlarmCancel;

  @NonNull
  public final TextView tvDialogAlarmInfo;

  @NonNull
  public final TextView tvDialogAlarmTime;

  @NonNull
  public final TextView tvDialogAlarmTitle;

  @NonNull
  public final TextView tvNeverPrompt;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public static MainInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainInternetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; attaching happens by hand below, so
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.main_internet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainInternetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_dialog_alarm_cancel;
      TextView tvDialogAlarmCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmCancel == null) {
        break missingId;
      }

      // The info and time ids are spelled in mixed case, unlike the others, so the layout must
      // declare these exact spellings for the generated R.id fields to exist.
      id = R.id.tv_dialog_alarmInfo;
      TextView tvDialogAlarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarmTime;
      TextView tvDialogAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarm_title;
      TextView tvDialogAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_never_prompt;
      TextView tvNeverPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverPrompt == null) {
        break missingId;
      }

      // A missing tv_ok is reported only after the five earlier views were found, since each
      // lookup ends the block at the first null.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root view type throws
      // ClassCastException.
      return new MainInternetDialogBinding((LinearLayout) rootView, tvDialogAlarmCancel,
          tvDialogAlarmInfo, tvDialogAlarmTime, tvDialogAlarmTitle, tvNeverPrompt, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry name, so the message names the id as
    // written in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MainInternetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogAlarmCancel, @NonNull TextView tvDialogAlarmInfo,
      @NonNull TextView tvDialogAlarmTime, @NonNull TextView tvDialogAlarmTitle,
      @NonNull TextView tvNeverPrompt, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvDialogAlarmCancel = tvDialogAlarmCancel;
    this.tvDialogAlarmInfo = tvDialogAlarmInfo;
    this.tvDialogAlarmTime = tvDialogAlarmTime;
    this.tvDialogAlarmTitle = tvDialogAlarmTitle;
    this.tvNeverPrompt = tvNeverPrompt;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
