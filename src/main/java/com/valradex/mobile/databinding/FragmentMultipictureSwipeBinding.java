/*
 * Binds the fragment_multipicture_swipe layout's GestureOverlayView and ViewPager2 to typed
 * fields. inflate creates the tree and passes its root to bind. bind requires both views and
 * throws on the first one that is absent.
 */
package com.valradex.mobile.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valradex.mobile.R;

public final class FragmentMultipictureSwipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureOverlayView touchOverlay;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that every binding comes from bind with both children checked.
   */
  private FragmentMultipictureSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureOverlayView touchOverlay, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.touchOverlay = touchOverlay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipictureSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipictureSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach. That way it returns the
    // root, and addView, which needs a non-null parent, does any attaching.
    View root = inflater.inflate(R.layout.fragment_multipicture_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipictureSwipeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.touch_overlay;
      GestureOverlayView touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new FragmentMultipictureSwipeBinding((ConstraintLayout) rootView, touchOverlay,
          viewPager);
    }
    // Reached only when a break leaves the block, so the exception names either the overlay or the
    // pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
