package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

/**
 * View binding for the activity_app_report layout, whose root is a LinearLayout. Every bound view
 * is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class ActivityAppReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final CheckBox cbSendLog;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final EditText etMain;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final Spinner spDevice;

  private ActivityAppReportBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull CheckBox cbSendLog, @NonNull ConstraintLayout clBackground, @NonNull EditText etMain,
      @NonNull EditText etTitle, @NonNull Spinner spDevice) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.cbSendLog = cbSendLog;
    this.clBackground = clBackground;
    this.etMain = etMain;
    this.etTitle = etTitle;
    this.spDevice = spDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cb_send_log;
      CheckBox cbSendLog = ViewBindings.findChildViewById(rootView, id);
      if (cbSendLog == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.et_main;
      EditText etMain = ViewBindings.findChildViewById(rootView, id);
      if (etMain == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.sp_device;
      Spinner spDevice = ViewBindings.findChildViewById(rootView, id);
      if (spDevice == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new ActivityAppReportBinding((LinearLayout) rootView, btSubmit, cbSendLog,
          clBackground, etMain, etTitle, spDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
