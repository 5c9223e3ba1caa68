/*
 * Wraps the main_page_loader_layout layout, whose root is a ShimmerLayout and whose child views
 * are not referenced, so the binding holds only that root. inflate creates the view, attaches it
 * only on request, and passes it to bind, which checks and casts it.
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

public final class MainPageLoaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  private MainPageLoaderLayoutBinding(@NonNull ShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_page_loader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageLoaderLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message is the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a ShimmerLayout.
    return new MainPageLoaderLayoutBinding((ShimmerLayout) rootView);
  }
}
