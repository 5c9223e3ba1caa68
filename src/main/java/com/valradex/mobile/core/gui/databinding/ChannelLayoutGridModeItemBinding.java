/*
 * Binds the channel_layout_grid_mode_item layout to typed fields for a grid item. inflate() builds
 * the view tree and hands the root to bind(), which finds sixteen children by ID in a fixed order
 * and stores them, with the root, in an immutable binding. The root serves twice, as rootView and
 * as relativeLayout. bind() can also wrap a view inflated elsewhere, but it throws if any of the
 * sixteen children is missing or if the root is not a ConstraintLayout.
 */
package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.core.gui.R;
import com.valradex.mobile.gui.controls.StarSwitcher;
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox;

/**
 * Every view field is final and set once in the private constructor, so a binding only comes from
 * bind() and cannot be pointed at other views later.
 */
public final class ChannelLayoutGridModeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ThreeStatesCheckBox checkBox;

  @NonNull
  public final FrameLayout endContent;

  @NonNull
  public final ImageView iconArchive;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final ImageView iconPtzOn;

  @NonNull
  public final ImageView iconScenariosOn;

  @NonNull
  public final ImageView iconSoundOn;

  @NonNull
  public final LinearLayout layoutIcons;

  @NonNull
  public final AppCompatImageView mjpegVideoView;

  @NonNull
  public final ConstraintLayout noConnectionFlag;

  @NonNull
  public final AppCompatButton overlayButton;

  /**
   * This is the same object as the root view returned by getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final StarSwitcher switcher;

  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout topContainer;

  private ChannelLayoutGridModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ThreeStatesCheckBox checkBox,
      @NonNull FrameLayout endContent, @NonNull ImageView iconArchive,
      @NonNull ImageView iconFolder, @NonNull ImageView iconPtzOn,
      @NonNull ImageView iconScenariosOn, @NonNull ImageView iconSoundOn,
      @NonNull LinearLayout layoutIcons, @NonNull AppCompatImageView mjpegVideoView,
      @NonNull ConstraintLayout noConnectionFlag, @NonNull AppCompatButton overlayButton,
      @NonNull ConstraintLayout relativeLayout, @NonNull Space space,
      @NonNull StarSwitcher switcher, @NonNull TextView text,
      @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.checkBox = checkBox;
    this.endContent = endContent;
    this.iconArchive = iconArchive;
    this.iconFolder = iconFolder;
    this.iconPtzOn = iconPtzOn;
    this.iconScenariosOn = iconScenariosOn;
    this.iconSoundOn = iconSoundOn;
    this.layoutIcons = layoutIcons;
    this.mjpegVideoView = mjpegVideoView;
    this.noConnectionFlag = noConnectionFlag;
    this.overlayButton = overlayButton;
    this.relativeLayout = relativeLayout;
    this.space = space;
    this.switcher = switcher;
    this.text = text;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelLayoutGridModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent the inflater creates no layout
    // params for the root, so the caller attaches it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelLayoutGridModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params that match the parent's
    // type without adding the view, so the manual addView below keeps those params. If
    // attachToParent is true and the parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.channel_layout_grid_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any attachment, so a missing child throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ChannelLayoutGridModeItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID left in id for the error message.
    int id;
    missingId: {
      // The checks run in this order, and the first missing ID wins. If both icon_folder and text
      // are absent, the checks reach icon_folder first and break there, so the message names only
      // icon_folder.
      id = R.id.bottom_container;
      // The found view is cast to the local's declared type. A child with the right ID but a
      // different class therefore throws ClassCastException instead of reaching the null check.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.checkBox;
      ThreeStatesCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.endContent;
      FrameLayout endContent = ViewBindings.findChildViewById(rootView, id);
      if (endContent == null) {
        break missingId;
      }

      id = R.id.icon_archive;
      ImageView iconArchive = ViewBindings.findChildViewById(rootView, id);
      if (iconArchive == null) {
        break missingId;
      }

      id = R.id.icon_folder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.icon_ptz_on;
      ImageView iconPtzOn = ViewBindings.findChildViewById(rootView, id);
      if (iconPtzOn == null) {
        break missingId;
      }

      id = R.id.icon_scenarios_on;
      ImageView iconScenariosOn = ViewBindings.findChildViewById(rootView, id);
      if (iconScenariosOn == null) {
        break missingId;
      }

      id = R.id.icon_sound_on;
      ImageView iconSoundOn = ViewBindings.findChildViewById(rootView, id);
      if (iconSoundOn == null) {
        break missingId;
      }

      id = R.id.layoutIcons;
      LinearLayout layoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcons == null) {
        break missingId;
      }

      id = R.id.mjpeg_video_view;
      AppCompatImageView mjpegVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegVideoView == null) {
        break missingId;
      }

      id = R.id.no_connection_flag;
      ConstraintLayout noConnectionFlag = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionFlag == null) {
        break missingId;
      }

      id = R.id.overlay_button;
      AppCompatButton overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so id is not reassigned and this step cannot
      // fail. A root that is not a ConstraintLayout throws ClassCastException at this cast, before
      // space and the later children are checked.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.switcher;
      StarSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reaching this point means all sixteen lookups returned non-null, so every @NonNull field
      // is filled.
      return new ChannelLayoutGridModeItemBinding((ConstraintLayout) rootView, bottomContainer,
          checkBox, endContent, iconArchive, iconFolder, iconPtzOn, iconScenariosOn, iconSoundOn,
          layoutIcons, mjpegVideoView, noConnectionFlag, overlayButton, relativeLayout, space,
          switcher, text, topContainer);
    }
    // getResourceName gives the full package:type/entry name for id, such as one ending in
    // id/top_container if that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
