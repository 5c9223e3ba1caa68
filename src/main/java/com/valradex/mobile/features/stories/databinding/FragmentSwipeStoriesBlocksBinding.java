/*
 * Binds the fragment_swipe_stories_blocks layout to typed view fields. inflate() builds the view
 * tree and passes its root to bind(), which looks up nine child views by id in a fixed order.
 * bind() calls the private constructor only when every one of them is found. The first missing
 * view ends the lookup and raises a NullPointerException naming that view's resource, so a binding
 * object never holds a null field. getRoot() returns the root cast to ConstraintLayout.
 */
package com.valradex.mobile.features.stories.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valradex.mobile.features.stories.R;

public final class FragmentSwipeStoriesBlocksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View endGesturePanel;

  @NonNull
  public final Group groupStories;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View startGesturePanel;

  @NonNull
  public final ProgressBar topPanel;

  @NonNull
  public final GestureOverlayView touchOverlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSwipeStoriesBlocksBinding(@NonNull ConstraintLayout rootView,
      @NonNull View endGesturePanel, @NonNull Group groupStories, @NonNull ImageView ivBackground,
      @NonNull ImageView ivClose, @NonNull View startGesturePanel, @NonNull ProgressBar topPanel,
      @NonNull GestureOverlayView touchOverlay, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.endGesturePanel = endGesturePanel;
    this.groupStories = groupStories;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.startGesturePanel = startGesturePanel;
    this.topPanel = topPanel;
    this.touchOverlay = touchOverlay;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwipeStoriesBlocksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, and layout_ attributes on
    // the layout's root element are not applied because the inflater has no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwipeStoriesBlocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the inflated root rather than
    // parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_swipe_stories_blocks, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwipeStoriesBlocksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.end_gesture_panel;
      View endGesturePanel = ViewBindings.findChildViewById(rootView, id);
      if (endGesturePanel == null) {
        break missingId;
      }

      id = R.id.group_stories;
      Group groupStories = ViewBindings.findChildViewById(rootView, id);
      if (groupStories == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.start_gesture_panel;
      View startGesturePanel = ViewBindings.findChildViewById(rootView, id);
      if (startGesturePanel == null) {
        break missingId;
      }

      id = R.id.top_panel;
      ProgressBar topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.touch_overlay;
      GestureOverlayView touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSwipeStoriesBlocksBinding((ConstraintLayout) rootView, endGesturePanel,
          groupStories, ivBackground, ivClose, startGesturePanel, topPanel, touchOverlay, tvTitle,
          viewPager);
    }
    // Turns the numeric id into its resource name; for example, if only tv_title is absent, the
    // first seven lookups succeed, id holds R.id.tv_title, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
