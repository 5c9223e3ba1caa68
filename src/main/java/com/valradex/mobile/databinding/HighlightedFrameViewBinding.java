/*
 * Binds the highlighted frame layout, whose FrameLayout root holds two image views named area and
 * image. bind finds both by ID and throws with the name of the first one missing, and each inflate
 * overload inflates the layout and then calls bind.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class HighlightedFrameViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView area;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The constructor is private, so only bind creates instances, and only after both views have
   * been found.
   */
  private HighlightedFrameViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView area, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.area = area;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightedFrameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightedFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so the returned root is the frame
    // itself and not the parent.
    View root = inflater.inflate(R.layout.highlighted_frame_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightedFrameViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // area is checked first, so when both views are absent the error names area.
      id = R.id.area;
      AppCompatImageView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new HighlightedFrameViewBinding((FrameLayout) rootView, area, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
