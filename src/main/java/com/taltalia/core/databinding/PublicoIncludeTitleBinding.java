/*
 * Binds the publico_include_title layout, whose only view is a CommonTitleBar that is also the
 * layout root. inflate inflates it detached, optionally adds it to parent, and hands the root to
 * bind, which only casts it. Since no child ids are looked up, no missing-view error can arise.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * View binding for the publico_include_title layout, whose root is the title bar itself.
 */
public final class PublicoIncludeTitleBinding implements ViewBinding {
  @NonNull
  private final CommonTitleBar rootView;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  private PublicoIncludeTitleBinding(@NonNull CommonTitleBar rootView,
      @NonNull CommonTitleBar publicoTitlebar) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public CommonTitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicoIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoIncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps parent's layout params; the addView below throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.publico_include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicoIncludeTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // rootView and publicoTitlebar end up as the same object; a root of another type throws
    // ClassCastException.
    CommonTitleBar publicoTitlebar = (CommonTitleBar) rootView;
    return new PublicoIncludeTitleBinding((CommonTitleBar) rootView, publicoTitlebar);
  }
}
