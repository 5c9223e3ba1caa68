package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.moments.ui.R;
import com.valradex.mobile.gui.controls.BlurOverlay;

/**
 * Binds bottom_education_part, the lower half of the moments hint overlay. Its blur overlay carries the
 * same id as the top part's.
 */
public final class BottomEducationPartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BlurOverlay topBlurOverlay;

  private BottomEducationPartBinding(@NonNull View rootView, @NonNull BlurOverlay topBlurOverlay) {
    this.rootView = rootView;
    this.topBlurOverlay = topBlurOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomEducationPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomEducationPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is done by hand so bind()
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.bottom_education_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomEducationPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.top_blur_overlay;
      BlurOverlay topBlurOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topBlurOverlay == null) {
        break missingId;
      }

      return new BottomEducationPartBinding(rootView, topBlurOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
