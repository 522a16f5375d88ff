package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.file.R;
import com.taltalia.eye.publico.widget.DropDownMenu;

/**
 * View binding for the file_fragment_filemanage layout, whose root is a LinearLayout. Every bound
 * view is required, so bind throws NullPointerException naming the first id it cannot find.
 */
public final class FileFragmentFilemanageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final ImageView fileIvSaveLocal;

  @NonNull
  public final ImageView ivFileAllSelect;

  @NonNull
  public final ImageView ivFileDelete;

  @NonNull
  public final ImageView ivFileShare;

  @NonNull
  public final LinearLayout llFileBottomMenu;

  @NonNull
  public final GridView sgvFileFileGrid;

  private FileFragmentFilemanageBinding(@NonNull LinearLayout rootView,
      @NonNull DropDownMenu dropDownMenu, @NonNull ImageView fileIvSaveLocal,
      @NonNull ImageView ivFileAllSelect, @NonNull ImageView ivFileDelete,
      @NonNull ImageView ivFileShare, @NonNull LinearLayout llFileBottomMenu,
      @NonNull GridView sgvFileFileGrid) {
    this.rootView = rootView;
    this.dropDownMenu = dropDownMenu;
    this.fileIvSaveLocal = fileIvSaveLocal;
    this.ivFileAllSelect = ivFileAllSelect;
    this.ivFileDelete = ivFileDelete;
    this.ivFileShare = ivFileShare;
    this.llFileBottomMenu = llFileBottomMenu;
    this.sgvFileFileGrid = sgvFileFileGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileFragmentFilemanageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileFragmentFilemanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params; attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.file_fragment_filemanage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileFragmentFilemanageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a failed lookup reports that view's name.
    missingId: {
      id = R.id.drop_down_menu;
      DropDownMenu dropDownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenu == null) {
        break missingId;
      }

      id = R.id.file_iv_save_local;
      ImageView fileIvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (fileIvSaveLocal == null) {
        break missingId;
      }

      id = R.id.iv_file_all_select;
      ImageView ivFileAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFileAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_file_delete;
      ImageView ivFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDelete == null) {
        break missingId;
      }

      id = R.id.iv_file_share;
      ImageView ivFileShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShare == null) {
        break missingId;
      }

      id = R.id.ll_file_bottom_menu;
      LinearLayout llFileBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFileBottomMenu == null) {
        break missingId;
      }

      id = R.id.sgv_file_file_grid;
      GridView sgvFileFileGrid = ViewBindings.findChildViewById(rootView, id);
      if (sgvFileFileGrid == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here.
      return new FileFragmentFilemanageBinding((LinearLayout) rootView, dropDownMenu,
          fileIvSaveLocal, ivFileAllSelect, ivFileDelete, ivFileShare, llFileBottomMenu,
          sgvFileFileGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
