/*
 * Binds the ten child views of the archive moments block layout to final fields, including a
 * ViewPager2, a GestureOverlayView and a CustomProgressBar. The inflate overloads create the view
 * tree from archive_moments_block_fragment and pass it to bind. bind looks up each id in turn and
 * returns a binding only if all ten are found; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.valradex.mobile.features.moments.ui.R;
import com.valradex.mobile.features.moments.ui.watch.CustomProgressBar;

public final class ArchiveMomentsBlockFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomProgressBar, so the view under archive_interval must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CustomProgressBar archiveInterval;

  @NonNull
  public final TextView blockName;

  /**
   * endGesturePanel and startGesturePanel are plain Views, so bind checks only that they exist,
   * not their class.
   */
  @NonNull
  public final View endGesturePanel;

  @NonNull
  public final MaterialButton goToBlockSettingsButton;

  @NonNull
  public final ImageView noMoments;

  @NonNull
  public final ConstraintLayout noMomentsLayout;

  @NonNull
  public final View startGesturePanel;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final GestureOverlayView touchOverlay;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind, with arguments in field order; endGesturePanel and startGesturePanel
   * share the View type, so swapping them in the argument list would compile and bind each field
   * to the other view.
   */
  private ArchiveMomentsBlockFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomProgressBar archiveInterval, @NonNull TextView blockName,
      @NonNull View endGesturePanel, @NonNull MaterialButton goToBlockSettingsButton,
      @NonNull ImageView noMoments, @NonNull ConstraintLayout noMomentsLayout,
      @NonNull View startGesturePanel, @NonNull RelativeLayout topPanel,
      @NonNull GestureOverlayView touchOverlay, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.archiveInterval = archiveInterval;
    this.blockName = blockName;
    this.endGesturePanel = endGesturePanel;
    this.goToBlockSettingsButton = goToBlockSettingsButton;
    this.noMoments = noMoments;
    this.noMomentsLayout = noMomentsLayout;
    this.startGesturePanel = startGesturePanel;
    this.topPanel = topPanel;
    this.touchOverlay = touchOverlay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveMomentsBlockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveMomentsBlockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens through the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.archive_moments_block_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveMomentsBlockFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so the code after the block can report which one
      // failed; checks run in field order, so with both block_name and view_pager absent the
      // message names block_name.
      id = R.id.archive_interval;
      CustomProgressBar archiveInterval = ViewBindings.findChildViewById(rootView, id);
      if (archiveInterval == null) {
        break missingId;
      }

      id = R.id.block_name;
      TextView blockName = ViewBindings.findChildViewById(rootView, id);
      if (blockName == null) {
        break missingId;
      }

      id = R.id.end_gesture_panel;
      View endGesturePanel = ViewBindings.findChildViewById(rootView, id);
      if (endGesturePanel == null) {
        break missingId;
      }

      id = R.id.go_to_block_settings_button;
      MaterialButton goToBlockSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToBlockSettingsButton == null) {
        break missingId;
      }

      id = R.id.no_moments;
      ImageView noMoments = ViewBindings.findChildViewById(rootView, id);
      if (noMoments == null) {
        break missingId;
      }

      id = R.id.no_moments_layout;
      ConstraintLayout noMomentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noMomentsLayout == null) {
        break missingId;
      }

      id = R.id.start_gesture_panel;
      View startGesturePanel = ViewBindings.findChildViewById(rootView, id);
      if (startGesturePanel == null) {
        break missingId;
      }

      id = R.id.top_panel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.touch_overlay;
      // The generic lookup casts at this assignment, so a view under touch_overlay that is not a
      // GestureOverlayView throws ClassCastException rather than the missing-view error.
      GestureOverlayView touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      // view_pager is the last lookup, so passing it means all ten children were found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, so a root view that is not a ConstraintLayout fails with
      // ClassCastException after every child check has passed.
      return new ArchiveMomentsBlockFragmentBinding((ConstraintLayout) rootView, archiveInterval,
          blockName, endGesturePanel, goToBlockSettingsButton, noMoments, noMomentsLayout,
          startGesturePanel, topPanel, touchOverlay, viewPager);
    }
    // getResourceName converts the stored id into its package:type/entry form, so the error names
    // the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
