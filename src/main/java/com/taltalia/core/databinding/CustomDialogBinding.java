/*
 * Inflates or wraps the custom_dialog layout and keeps typed references to ten required
 * descendants plus the LinearLayout root. Both inflate overloads end in bind, and bind can also be
 * called directly on a view that is already inflated. bind finds every child before the
 * constructor runs, so a built instance never holds a null field; a missing child instead raises a
 * NullPointerException naming its resource id. All fields are final, so the references stay fixed
 * for the life of the binding.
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

public final class CustomDialogBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; it is kept private and exposed through getRoot.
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

  @NonNull
  public final Button no;

  /**
   * This is rootView itself under a second name, not a child found by id, so root and getRoot()
   * return the same LinearLayout.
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
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTipLayout,
      @NonNull TextView message, @NonNull CheckBox myDialogCheckbox,
      @NonNull ProhibitCopyEditText myDialogEdit, @NonNull RelativeLayout myDialogEditFrame,
      @NonNull ImageView myDialogShowEdit, @NonNull Button no, @NonNull LinearLayout root,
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

  /**
   * Inflates with no parent, so the view is left detached and its layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent; the parent, when given, still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, and each result is cast on assignment
   * to its field type, so a view found under a right id but of another type throws
   * ClassCastException.
   */
  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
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
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      // Sits between lookups, so a root that is not a LinearLayout throws ClassCastException after
      // the first seven children are found but before title, tvTipText and yes are checked.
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

      return new CustomDialogBinding((LinearLayout) rootView, llTipLayout, message, myDialogCheckbox,
          myDialogEdit, myDialogEditFrame, myDialogShowEdit, no, root, title, tvTipText, yes);
    }
    // getResourceName returns the full package:type/entry name, so a missing message view yields
    // text ending in ":id/message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
