/*
 * Inflates or wraps the custom_dialog_new layout and keeps typed references to ten required
 * descendants plus the LinearLayout root. Both inflate overloads end in bind, and bind can also be
 * called directly on an inflated view. Every child is found before the constructor runs, so an
 * instance never holds a null field. A missing child instead raises a NullPointerException
 * carrying its resource name. The fields are final and fixed for the binding's lifetime.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText;

public final class CustomDialogNewBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; it is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTipLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final CheckBox myDialogCheckbox;

  @NonNull
  public final ProhibitCopyEditText myDialogEdit;

  @NonNull
  public final RelativeLayout myDialogEditFrame;

  @NonNull
  public final ImageView myDialogShowEdit;

  /**
   * Typed as TextView, so the view with id no may be any TextView subclass, and only TextView
   * methods are reachable through this field.
   */
  @NonNull
  public final TextView no;

  /**
   * Refers to rootView itself, so root and getRoot() give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTipText;

  @NonNull
  public final Button yes;

  /**
   * Private; bind is the only caller, and it passes only views it has confirmed are non-null.
   */
  private CustomDialogNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTipLayout,
      @NonNull TextView message, @NonNull CheckBox myDialogCheckbox,
      @NonNull ProhibitCopyEditText myDialogEdit, @NonNull RelativeLayout myDialogEditFrame,
      @NonNull ImageView myDialogShowEdit, @NonNull TextView no, @NonNull LinearLayout root,
      @NonNull TextView title, @NonNull TextView tvTipText, @NonNull Button yes) {
    this.rootView = rootView;
    this.llTipLayout = llTipLayout;
    this.message = message;
    this.myDialogCheckbox = myDialogCheckbox;
    this.myDialogEdit = myDialogEdit;
    this.myDialogEditFrame = myDialogEditFrame;
    this.myDialogShowEdit = myDialogShowEdit;
    this.no = no;
    this.root = root;
    this.title = title;
    this.tvTipText = tvTipText;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned view is detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching, if
    // requested, is done by the next step.
    View root = inflater.inflate(R.layout.custom_dialog_new, parent, false);
    // Precondition: attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only the descendants of rootView, and a found view of the wrong type
   * throws ClassCastException when it is assigned.
   */
  @NonNull
  public static CustomDialogNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, which is then reported.
    int id;
    missingId: {
      id = R.id.ll_tip_layout;
      LinearLayout llTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTipLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.my_dialog_checkbox;
      CheckBox myDialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (myDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.my_dialog_edit;
      ProhibitCopyEditText myDialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (myDialogEdit == null) {
        break missingId;
      }

      id = R.id.my_dialog_edit_frame;
      RelativeLayout myDialogEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (myDialogEditFrame == null) {
        break missingId;
      }

      id = R.id.my_dialog_show_edit;
      ImageView myDialogShowEdit = ViewBindings.findChildViewById(rootView, id);
      if (myDialogShowEdit == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      // Comes after seven successful lookups, so a non-LinearLayout root fails here with
      // ClassCastException before title, tvTipText and yes are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new CustomDialogNewBinding((LinearLayout) rootView, llTipLayout, message,
          myDialogCheckbox, myDialogEdit, myDialogEditFrame, myDialogShowEdit, no, root, title,
          tvTipText, yes);
    }
    // The name has package:type/entry form, for example ending in ":id/yes" when the yes view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
