/*
 * Binds the main_page_camera_element layout to typed view references for one camera element. The
 * inflate overloads build the layout from a LayoutInflater, add it to a parent only on request,
 * and pass the root to bind. bind finds every required child by ID and hands them to the private
 * constructor. Callers then read the children through public final fields and the root through
 * getRoot. All references are fixed once bind returns, and bind fails on the first child it cannot
 * find.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.mainpage.ui.R;
import com.valradex.mobile.gui.controls.ShimmerLayout;

/**
 * Implements ViewBinding so generic code can reach the layout's root through getRoot without
 * knowing the concrete fields.
 */
public final class MainPageCameraElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final CardView frame;

  @NonNull
  public final FrameLayout gradient;

  @NonNull
  public final ImageView iconArchive;

  @NonNull
  public final ImageView iconMicrophone;

  @NonNull
  public final ImageView iconPtz;

  @NonNull
  public final ImageView iconScenarios;

  @NonNull
  public final ImageView iconSound;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout mainConstrLayout;

  @NonNull
  public final AppCompatImageView mjpegView;

  @NonNull
  public final FrameLayout noConnectionFlag;

  @NonNull
  public final ShimmerLayout previewLoaderView;

  @NonNull
  public final TextView viewOrChannelName;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views whose lookups
   * succeeded.
   */
  private MainPageCameraElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDelete, @NonNull CardView frame, @NonNull FrameLayout gradient,
      @NonNull ImageView iconArchive, @NonNull ImageView iconMicrophone, @NonNull ImageView iconPtz,
      @NonNull ImageView iconScenarios, @NonNull ImageView iconSound,
      @NonNull ConstraintLayout mainConstrLayout, @NonNull AppCompatImageView mjpegView,
      @NonNull FrameLayout noConnectionFlag, @NonNull ShimmerLayout previewLoaderView,
      @NonNull TextView viewOrChannelName) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.frame = frame;
    this.gradient = gradient;
    this.iconArchive = iconArchive;
    this.iconMicrophone = iconMicrophone;
    this.iconPtz = iconPtz;
    this.iconScenarios = iconScenarios;
    this.iconSound = iconSound;
    this.mainConstrLayout = mainConstrLayout;
    this.mjpegView = mjpegView;
    this.noConnectionFlag = noConnectionFlag;
    this.previewLoaderView = previewLoaderView;
    this.viewOrChannelName = viewOrChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageCameraElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached element with no parent, for callers that add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageCameraElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root rather than the
    // parent; passing parent still lets it create layout params that match that container.
    View root = inflater.inflate(R.layout.main_page_camera_element, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageCameraElementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup jumps straight past the block with id still holding the failing ID. If
    // every lookup succeeds, the return inside the block ends the method before the throw. For
    // example, a layout without icon_ptz breaks out after id is set to R.id.icon_ptz, and that
    // name appears in the message.
    missingId: {
      id = R.id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.frame;
      CardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.gradient;
      FrameLayout gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.icon_archive;
      ImageView iconArchive = ViewBindings.findChildViewById(rootView, id);
      if (iconArchive == null) {
        break missingId;
      }

      id = R.id.icon_microphone;
      ImageView iconMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (iconMicrophone == null) {
        break missingId;
      }

      id = R.id.icon_ptz;
      ImageView iconPtz = ViewBindings.findChildViewById(rootView, id);
      if (iconPtz == null) {
        break missingId;
      }

      id = R.id.icon_scenarios;
      ImageView iconScenarios = ViewBindings.findChildViewById(rootView, id);
      if (iconScenarios == null) {
        break missingId;
      }

      id = R.id.icon_sound;
      ImageView iconSound = ViewBindings.findChildViewById(rootView, id);
      if (iconSound == null) {
        break missingId;
      }

      // Taken from the root itself rather than found by ID, so no null check follows; a root of
      // another type fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout mainConstrLayout = (ConstraintLayout) rootView;

      id = R.id.mjpeg_view;
      AppCompatImageView mjpegView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegView == null) {
        break missingId;
      }

      id = R.id.no_connection_flag;
      FrameLayout noConnectionFlag = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionFlag == null) {
        break missingId;
      }

      id = R.id.preview_loader_view;
      ShimmerLayout previewLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (previewLoaderView == null) {
        break missingId;
      }

      id = R.id.view_or_channel_name;
      TextView viewOrChannelName = ViewBindings.findChildViewById(rootView, id);
      if (viewOrChannelName == null) {
        break missingId;
      }

      return new MainPageCameraElementBinding((ConstraintLayout) rootView, buttonDelete, frame,
          gradient, iconArchive, iconMicrophone, iconPtz, iconScenarios, iconSound,
          mainConstrLayout, mjpegView, noConnectionFlag, previewLoaderView, viewOrChannelName);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
