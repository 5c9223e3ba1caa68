/*
 * Binds the main_page_system_health_loader layout, whose only referenced view is its ShimmerLayout
 * root. The two inflate overloads create the view and attach it to a parent only on request. Both
 * finish through bind, which builds the instance from the cast root.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valradex.mobile.features.mainpage.ui.R;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class MainPageSystemHealthLoaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  private MainPageSystemHealthLoaderBinding(@NonNull ShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageSystemHealthLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageSystemHealthLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards if asked, so the value handed to
    // bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.main_page_system_health_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageSystemHealthLoaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerLayout fails this cast with ClassCastException.
    return new MainPageSystemHealthLoaderBinding((ShimmerLayout) rootView);
  }
}
