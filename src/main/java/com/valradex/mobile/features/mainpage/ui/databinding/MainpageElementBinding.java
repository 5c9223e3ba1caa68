/*
 * Binds the views of the mainpage_element layout to typed, final fields. inflate inflates the
 * layout, optionally attaches it to a parent, then hands the root to bind. bind looks up each
 * required child by id in a fixed order and throws as soon as one is absent. The layout root must
 * itself be a ConstraintLayout. It is exposed both through getRoot and as mainConstrLayout. The
 * constructor is private, so a binding can only be made through inflate or bind, after every
 * required view has been found.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.mainpage.ui.R;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class MainpageElementBinding implements ViewBinding {
  /**
   * The same object as mainConstrLayout. It is kept privately so that getRoot can return it typed
   * as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView buttonDelete;

  public final ConstraintLayout container;

  public final FrameLayout frame;

  public final ImageView iconViewOrCamera;

  public final ConstraintLayout mainConstrLayout;

  public final AppCompatImageView mjpegView;

  public final ConstraintLayout multiPreviewLoaderView;

  public final ConstraintLayout noConnectionFlag;

  public final ShimmerLayout previewLoaderView;

  public final ShimmerLayout view1;

  public final ShimmerLayout view2;

  public final ShimmerLayout view3;

  public final ShimmerLayout view4;

  public final TextView viewOrChannelName;

  private MainpageElementBinding(ConstraintLayout rootView,
      ImageView buttonDelete, ConstraintLayout container,
      FrameLayout frame, ImageView iconViewOrCamera,
      ConstraintLayout mainConstrLayout, AppCompatImageView mjpegView,
      ConstraintLayout multiPreviewLoaderView,
      ConstraintLayout noConnectionFlag,
      ShimmerLayout previewLoaderView, ShimmerLayout view1,
      ShimmerLayout view2, ShimmerLayout view3, ShimmerLayout view4,
      TextView viewOrChannelName) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.container = container;
    this.frame = frame;
    this.iconViewOrCamera = iconViewOrCamera;
    this.mainConstrLayout = mainConstrLayout;
    this.mjpegView = mjpegView;
    this.multiPreviewLoaderView = multiPreviewLoaderView;
    this.noConnectionFlag = noConnectionFlag;
    this.previewLoaderView = previewLoaderView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewOrChannelName = viewOrChannelName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainpageElementBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the layout parameters declared
    // on the root element against, so those parameters are not applied.
    return inflate(inflater, null, false);
  }

  public static MainpageElementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent rather than
    // the layout root, and bind would then search the wrong view, so attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.mainpage_element, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainpageElementBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the failing id. For example,
    // if button_delete is found but container is not, id equals R.id.container when the block
    // exits, and the message names that resource.
    missingId: {
      id = R.id.button_delete;
      // Each lookup only checks for null. A view with a matching id but a different type fails at
      // assignment rather than being reported as missing.
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.icon_view_or_camera;
      ImageView iconViewOrCamera = ViewBindings.findChildViewById(rootView, id);
      if (iconViewOrCamera == null) {
        break missingId;
      }

      // This cast has no null or type check. If the root is not a ConstraintLayout, it throws
      // ClassCastException instead of the missing-view exception, and only after the first four
      // lookups have succeeded.
      ConstraintLayout mainConstrLayout = (ConstraintLayout) rootView;

      id = R.id.mjpeg_view;
      AppCompatImageView mjpegView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegView == null) {
        break missingId;
      }

      id = R.id.multi_preview_loader_view;
      ConstraintLayout multiPreviewLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (multiPreviewLoaderView == null) {
        break missingId;
      }

      id = R.id.no_connection_flag;
      ConstraintLayout noConnectionFlag = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionFlag == null) {
        break missingId;
      }

      id = R.id.preview_loader_view;
      ShimmerLayout previewLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (previewLoaderView == null) {
        break missingId;
      }

      id = R.id.view_1;
      ShimmerLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      ShimmerLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      ShimmerLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      ShimmerLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_or_channel_name;
      TextView viewOrChannelName = ViewBindings.findChildViewById(rootView, id);
      if (viewOrChannelName == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and mainConstrLayout fields end up referring
      // to the same object.
      return new MainpageElementBinding((ConstraintLayout) rootView, buttonDelete, container,
          frame, iconViewOrCamera, mainConstrLayout, mjpegView, multiPreviewLoaderView,
          noConnectionFlag, previewLoaderView, view1, view2, view3, view4, viewOrChannelName);
    }
    // getResourceName turns the numeric id into its readable resource name so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
