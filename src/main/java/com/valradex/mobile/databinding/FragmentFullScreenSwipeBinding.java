/*
 * Binds the fragment_full_screen_swipe layout to typed fields: a ViewPager2 and a
 * GestureOverlayView, which are looked up by id, plus the root layout itself. inflate creates the
 * tree, and bind checks both children before building the binding. If either child is missing,
 * bind throws instead of returning a partial binding.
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

public final class FragmentFullScreenSwipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ViewPager2 fullscreenViewPager;

  @NonNull
  public final GestureOverlayView touchOverlay;

  /**
   * Private, so the only path to an instance is through bind, after its null checks.
   */
  private FragmentFullScreenSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ViewPager2 fullscreenViewPager,
      @NonNull GestureOverlayView touchOverlay) {
    this.rootView = rootView;
    this.content = content;
    this.fullscreenViewPager = fullscreenViewPager;
    this.touchOverlay = touchOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root, then attaches it by
    // hand. A null parent with attachToParent set to true would fail at addView.
    View root = inflater.inflate(R.layout.fragment_full_screen_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenSwipeBinding bind(@NonNull View rootView) {
    // Stays at the id of the last lookup attempted, so the error after the block names the missing
    // child.
    int id;
    missingId: {
      // The root layout doubles as the content view.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.fullscreen_view_pager;
      ViewPager2 fullscreenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenViewPager == null) {
        break missingId;
      }

      id = R.id.touch_overlay;
      GestureOverlayView touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as content, so getRoot and content
      // refer to one view.
      return new FragmentFullScreenSwipeBinding((ConstraintLayout) rootView, content,
          fullscreenViewPager, touchOverlay);
    }
    // Runs only when a break skipped the return; the id becomes a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
