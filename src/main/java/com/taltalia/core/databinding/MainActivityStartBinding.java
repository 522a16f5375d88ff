/*
 * Binds the main_activity_start layout, which has no child views to look up, so its root
 * LinearLayout is the only bound view. inflate inflates the layout detached, adds it to parent
 * only when asked, then calls bind on the root.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

/**
 * View binding for the main_activity_start layout, whose root is the splash LinearLayout.
 */
public final class MainActivityStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLlLayout;

  private MainActivityStartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLlLayout) {
    this.rootView = rootView;
    this.mainLlLayout = mainLlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityStartBinding bind(@NonNull View rootView) {
    // bind does no id lookup that could fail, so a null root is rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is mainLlLayout, so rootView and mainLlLayout refer to the same object; a
    // root that is not a LinearLayout throws ClassCastException.
    LinearLayout mainLlLayout = (LinearLayout) rootView;
    return new MainActivityStartBinding((LinearLayout) rootView, mainLlLayout);
  }
}
