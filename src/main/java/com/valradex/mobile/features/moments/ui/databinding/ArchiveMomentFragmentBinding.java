/*
 * Holds typed references to the thirty views of the archive moment layout, giving callers direct
 * field access instead of per-use lookups. inflate builds the tree from the
 * archive_moment_fragment resource and passes it to bind. bind resolves each child by id in the
 * same order as the fields and stops at the first miss. The result is either a fully populated
 * binding with final fields or a NullPointerException whose message names the missing id, so
 * renaming, dropping or retyping any of these ids in the layout makes bind fail at run time.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.moments.ui.R;

public final class ArchiveMomentFragmentBinding implements ViewBinding {
  /**
   * The root is the ConstraintLayout that bind cast from its argument; it stays private and is
   * reached through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alarmInfo;

  @NonNull
  public final ImageView alert;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final TextView dateTimeForPlay;

  @NonNull
  public final View endGesturePanel;

  @NonNull
  public final ImageView forcedToUseMobileButton;

  @NonNull
  public final CardView forcedToUseMobileStreamInfo;

  @NonNull
  public final TextView forcedToUseMobileText;

  /**
   * Each of the four icon groups (archive, export, selector, sound) is a ConstraintLayout plus an
   * ImageView and a TextView with matching _image and _text ids, and bind requires all twelve
   * views.
   */
  @NonNull
  public final ConstraintLayout iconArchive;

  @NonNull
  public final ImageView iconArchiveImage;

  @NonNull
  public final TextView iconArchiveText;

  @NonNull
  public final ConstraintLayout iconExport;

  @NonNull
  public final ImageView iconExportImage;

  @NonNull
  public final TextView iconExportText;

  @NonNull
  public final ConstraintLayout iconSelector;

  @NonNull
  public final ImageView iconSelectorImage;

  @NonNull
  public final TextView iconSelectorText;

  @NonNull
  public final ConstraintLayout iconSound;

  @NonNull
  public final ImageView iconSoundImage;

  @NonNull
  public final TextView iconSoundText;

  /**
   * icons is looked up on its own after the four groups and is also required; bind does not check
   * how the groups are nested inside it.
   */
  @NonNull
  public final ConstraintLayout icons;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FrameLayout loadingIndicator;

  /**
   * Both video surfaces, an AppCompatImageView and a TextureView, are required fields, so the
   * layout must contain both for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView mjpegVideoView;

  @NonNull
  public final TextureView nativeVideoView;

  @NonNull
  public final TextView noFramesText;

  @NonNull
  public final View startGesturePanel;

  @NonNull
  public final TextView text;

  @NonNull
  public final View topGradient;

  /**
   * Only bind calls this constructor, after every lookup succeeded, so each argument is non-null;
   * the parameter order matches the field order, and since several parameters share the View or
   * TextView type, a reordered argument list would still compile but bind fields to the wrong
   * views.
   */
  private ArchiveMomentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alarmInfo, @NonNull ImageView alert, @NonNull View bottomGradient,
      @NonNull TextView cameraName, @NonNull TextView dateTimeForPlay,
      @NonNull View endGesturePanel, @NonNull ImageView forcedToUseMobileButton,
      @NonNull CardView forcedToUseMobileStreamInfo, @NonNull TextView forcedToUseMobileText,
      @NonNull ConstraintLayout iconArchive, @NonNull ImageView iconArchiveImage,
      @NonNull TextView iconArchiveText, @NonNull ConstraintLayout iconExport,
      @NonNull ImageView iconExportImage, @NonNull TextView iconExportText,
      @NonNull ConstraintLayout iconSelector, @NonNull ImageView iconSelectorImage,
      @NonNull TextView iconSelectorText, @NonNull ConstraintLayout iconSound,
      @NonNull ImageView iconSoundImage, @NonNull TextView iconSoundText,
      @NonNull ConstraintLayout icons, @NonNull RelativeLayout imageLayout,
      @NonNull FrameLayout loadingIndicator, @NonNull AppCompatImageView mjpegVideoView,
      @NonNull TextureView nativeVideoView, @NonNull TextView noFramesText,
      @NonNull View startGesturePanel, @NonNull TextView text, @NonNull View topGradient) {
    this.rootView = rootView;
    this.alarmInfo = alarmInfo;
    this.alert = alert;
    this.bottomGradient = bottomGradient;
    this.cameraName = cameraName;
    this.dateTimeForPlay = dateTimeForPlay;
    this.endGesturePanel = endGesturePanel;
    this.forcedToUseMobileButton = forcedToUseMobileButton;
    this.forcedToUseMobileStreamInfo = forcedToUseMobileStreamInfo;
    this.forcedToUseMobileText = forcedToUseMobileText;
    this.iconArchive = iconArchive;
    this.iconArchiveImage = iconArchiveImage;
    this.iconArchiveText = iconArchiveText;
    this.iconExport = iconExport;
    this.iconExportImage = iconExportImage;
    this.iconExportText = iconExportText;
    this.iconSelector = iconSelector;
    this.iconSelectorImage = iconSelectorImage;
    this.iconSelectorText = iconSelectorText;
    this.iconSound = iconSound;
    this.iconSoundImage = iconSoundImage;
    this.iconSoundText = iconSoundText;
    this.icons = icons;
    this.imageLayout = imageLayout;
    this.loadingIndicator = loadingIndicator;
    this.mjpegVideoView = mjpegVideoView;
    this.nativeVideoView = nativeVideoView;
    this.noFramesText = noFramesText;
    this.startGesturePanel = startGesturePanel;
    this.text = text;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveMomentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveMomentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; the addView below attaches the root,
    // and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.archive_moment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveMomentFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before every lookup so that a break leaves it holding the id of the view
      // that was not found; the labeled block lets every miss jump to one shared error path.
      id = R.id.alarm_info;
      // The generic lookup casts at this assignment, so a view under alarm_info that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout alarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfo == null) {
        break missingId;
      }

      id = R.id.alert;
      ImageView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.bottom_gradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.camera_name;
      TextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.date_time_for_play;
      TextView dateTimeForPlay = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeForPlay == null) {
        break missingId;
      }

      id = R.id.end_gesture_panel;
      View endGesturePanel = ViewBindings.findChildViewById(rootView, id);
      if (endGesturePanel == null) {
        break missingId;
      }

      id = R.id.forced_to_use_mobile_button;
      ImageView forcedToUseMobileButton = ViewBindings.findChildViewById(rootView, id);
      if (forcedToUseMobileButton == null) {
        break missingId;
      }

      // A CardView is expected here; any other view class under this id fails with
      // ClassCastException rather than reaching the missing-view message.
      id = R.id.forced_to_use_mobile_stream_info;
      CardView forcedToUseMobileStreamInfo = ViewBindings.findChildViewById(rootView, id);
      if (forcedToUseMobileStreamInfo == null) {
        break missingId;
      }

      id = R.id.forced_to_use_mobile_text;
      TextView forcedToUseMobileText = ViewBindings.findChildViewById(rootView, id);
      if (forcedToUseMobileText == null) {
        break missingId;
      }

      // Each icon group is checked container first, then image, then text, so if a whole group is
      // absent the message names the container id, for example icon_export.
      id = R.id.icon_archive;
      ConstraintLayout iconArchive = ViewBindings.findChildViewById(rootView, id);
      if (iconArchive == null) {
        break missingId;
      }

      id = R.id.icon_archive_image;
      ImageView iconArchiveImage = ViewBindings.findChildViewById(rootView, id);
      if (iconArchiveImage == null) {
        break missingId;
      }

      id = R.id.icon_archive_text;
      TextView iconArchiveText = ViewBindings.findChildViewById(rootView, id);
      if (iconArchiveText == null) {
        break missingId;
      }

      id = R.id.icon_export;
      ConstraintLayout iconExport = ViewBindings.findChildViewById(rootView, id);
      if (iconExport == null) {
        break missingId;
      }

      id = R.id.icon_export_image;
      ImageView iconExportImage = ViewBindings.findChildViewById(rootView, id);
      if (iconExportImage == null) {
        break missingId;
      }

      id = R.id.icon_export_text;
      TextView iconExportText = ViewBindings.findChildViewById(rootView, id);
      if (iconExportText == null) {
        break missingId;
      }

      id = R.id.icon_selector;
      ConstraintLayout iconSelector = ViewBindings.findChildViewById(rootView, id);
      if (iconSelector == null) {
        break missingId;
      }

      id = R.id.icon_selector_image;
      ImageView iconSelectorImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectorImage == null) {
        break missingId;
      }

      id = R.id.icon_selector_text;
      TextView iconSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectorText == null) {
        break missingId;
      }

      id = R.id.icon_sound;
      ConstraintLayout iconSound = ViewBindings.findChildViewById(rootView, id);
      if (iconSound == null) {
        break missingId;
      }

      id = R.id.icon_sound_image;
      ImageView iconSoundImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSoundImage == null) {
        break missingId;
      }

      id = R.id.icon_sound_text;
      TextView iconSoundText = ViewBindings.findChildViewById(rootView, id);
      if (iconSoundText == null) {
        break missingId;
      }

      // icons is checked only after all four groups; if both icon_sound and icons were absent, the
      // error would name icon_sound.
      id = R.id.icons;
      ConstraintLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The two video views are checked back to back: mjpeg_video_view must resolve to an
      // AppCompatImageView and native_video_view to a TextureView.
      id = R.id.mjpeg_video_view;
      AppCompatImageView mjpegVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegVideoView == null) {
        break missingId;
      }

      id = R.id.native_video_view;
      TextureView nativeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (nativeVideoView == null) {
        break missingId;
      }

      id = R.id.no_frames_text;
      TextView noFramesText = ViewBindings.findChildViewById(rootView, id);
      if (noFramesText == null) {
        break missingId;
      }

      id = R.id.start_gesture_panel;
      View startGesturePanel = ViewBindings.findChildViewById(rootView, id);
      if (startGesturePanel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // top_gradient is the last check, so reaching the return below means all thirty lookups
      // found a view of the right type.
      id = R.id.top_gradient;
      View topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another class passes every
      // child check and then fails with ClassCastException.
      return new ArchiveMomentFragmentBinding((ConstraintLayout) rootView, alarmInfo, alert,
          bottomGradient, cameraName, dateTimeForPlay, endGesturePanel, forcedToUseMobileButton,
          forcedToUseMobileStreamInfo, forcedToUseMobileText, iconArchive, iconArchiveImage,
          iconArchiveText, iconExport, iconExportImage, iconExportText, iconSelector,
          iconSelectorImage, iconSelectorText, iconSound, iconSoundImage, iconSoundText, icons,
          imageLayout, loadingIndicator, mjpegVideoView, nativeVideoView, noFramesText,
          startGesturePanel, text, topGradient);
    }
    // Reached only through a break, with id still set to the lookup that returned null;
    // getResourceName expands it to the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding: either every field is set
    // or no instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
