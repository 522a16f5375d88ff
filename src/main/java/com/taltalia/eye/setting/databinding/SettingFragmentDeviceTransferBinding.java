/*
 * Binds the setting_fragment_device_transfer layout, a LinearLayout root holding two buttons and a
 * RecyclerView. inflate creates the root detached, optionally appends it to parent, and passes it
 * to bind. bind resolves the three children by id and hands them to the private constructor, and
 * getRoot returns the root.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingFragmentDeviceTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTransferFrom;

  @NonNull
  public final Button btTransferTo;

  @NonNull
  public final RecyclerView rvList;

  private SettingFragmentDeviceTransferBinding(@NonNull LinearLayout rootView,
      @NonNull Button btTransferFrom, @NonNull Button btTransferTo, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btTransferFrom = btTransferFrom;
    this.btTransferTo = btTransferTo;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that parent only supplies layout params; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.setting_fragment_device_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentDeviceTransferBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that lookup, and
    // the exception names that view; for example, only rv_list is reported if both buttons were
    // found.
    missingId: {
      id = R.id.bt_transfer_from;
      Button btTransferFrom = ViewBindings.findChildViewById(rootView, id);
      if (btTransferFrom == null) {
        break missingId;
      }

      id = R.id.bt_transfer_to;
      Button btTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (btTransferTo == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SettingFragmentDeviceTransferBinding((LinearLayout) rootView, btTransferFrom, btTransferTo, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
