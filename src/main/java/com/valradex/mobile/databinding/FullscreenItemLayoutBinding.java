/*
 * Binds the views of the fullscreen_item_layout resource to typed fields, so callers can reach
 * each control without repeated findViewById calls. Callers can inflate the layout through either
 * inflate overload, which hands the new root to bind, or pass an already inflated root straight to
 * bind. bind looks up each child by resource id in a fixed order. It stops at the first required
 * view that is absent and throws with that view's resource name; otherwise it passes every view it
 * found to the private constructor. The resulting object only holds final references and keeps no
 * other state, and the layout root must be a TouchableMotionLayout.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valradex.mobile.Archive.ArchiveFloatingButtons;
import com.valradex.mobile.Archive.ArchiveFragmentsPanel;
import com.valradex.mobile.Fullscreen.NativeVideoView;
import com.valradex.mobile.Fullscreen.TouchableMotionLayout;
import com.valradex.mobile.Fullscreen.ZoomableView;
import com.valradex.mobile.Fullscreen.events.HighlightedFrameView;
import com.valradex.mobile.Ptz.PtzPanel;
import com.valradex.mobile.Ptz.PtzTouchableView;
import com.valradex.mobile.R;
import com.valradex.mobile.features.events.ui.EventsPanel;
import com.valradex.mobile.gui.controls.EducationView;
import com.valradex.mobile.gui.controls.GestureTransparentView;

/**
 * Each public field is one child view of the layout, filled once by bind. Fields marked NonNull
 * were checked to be present; fields marked Nullable were looked up without a check and may be
 * null for the whole life of the binding.
 */
public final class FullscreenItemLayoutBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the view it was given to this type, so a layout whose root is
   * another view class fails with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final TouchableMotionLayout rootView;

  @NonNull
  public final ConstraintLayout additionalInfoLayout;

  @NonNull
  public final ArchiveFloatingButtons archiveFloatingButtons;

  @NonNull
  public final ArchiveFragmentsPanel archiveFragmentsPanel;

  /**
   * Nullable because bind never checks this lookup. When the layout has no blackout child, this
   * field stays null, and callers must test it before use.
   */
  @Nullable
  public final GestureTransparentView blackout;

  /**
   * May be null, like blackout; bind carries on past a missing bottom_gradient child.
   */
  @Nullable
  public final View bottomGradient;

  /**
   * May be null. A missing education_hint child never stops binding, so callers must guard every
   * use.
   */
  @Nullable
  public final EducationView educationHint;

  @NonNull
  public final EventsPanel eventsPanel;

  @NonNull
  public final TextView forcedToUseMobileButton;

  @NonNull
  public final LinearLayout forcedToUseMobileStreamInfo;

  @NonNull
  public final TextView forcedToUseMobileText;

  @NonNull
  public final TextView frameAdditionalInfo;

  @NonNull
  public final TextView frameDateTimeText;

  @NonNull
  public final ConstraintLayout frameInfoContainer;

  @NonNull
  public final TextView fullscreenModeText;

  @NonNull
  public final ImageButton hidePushInfo;

  @NonNull
  public final HighlightedFrameView highlightedFrame;

  @NonNull
  public final ImageButton iconEventLog;

  @NonNull
  public final ImageButton iconScenario;

  @NonNull
  public final ImageButton iconSound;

  /**
   * Typed as plain View, so code that needs container-specific methods has to cast it itself.
   */
  @NonNull
  public final View iconsLayout;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageButton itemContextMenu;

  @NonNull
  public final ImageButton itemExport;

  @NonNull
  public final ImageButton itemScreenshot;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final ComposeView microphoneButton;

  @NonNull
  public final AppCompatImageView mjpegVideoView;

  /**
   * Holds the same object as rootView, because bind takes it from the root by cast rather than by
   * a child lookup. Listeners or state set through either reference act on the one view.
   */
  @NonNull
  public final TouchableMotionLayout motionLayout;

  @NonNull
  public final NativeVideoView nativeVideoView;

  @NonNull
  public final TextView noConnection;

  @NonNull
  public final ConstraintLayout playerContainer;

  /**
   * May be null even though the PTZ loader, panel, switcher and overlay are all required, so PTZ
   * code must not assume this container exists.
   */
  @Nullable
  public final ConstraintLayout ptzContainer;

  @NonNull
  public final FrameLayout ptzLoader;

  @NonNull
  public final PtzPanel ptzPanel;

  @NonNull
  public final ImageButton ptzSwitcher;

  @NonNull
  public final PtzTouchableView ptzTouchableOverlay;

  @NonNull
  public final TextView pushInfo;

  @NonNull
  public final ConstraintLayout pushInfoContainer;

  @NonNull
  public final ImageButton realtimeArchiveSwitcher;

  /**
   * Typed as plain View, like iconsLayout; only its presence is enforced by bind.
   */
  @NonNull
  public final View swipeArea;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * May be null, matching bottomGradient; bind never fails on a missing top_gradient child.
   */
  @Nullable
  public final View topGradient;

  @NonNull
  public final TextView zoomText;

  @NonNull
  public final ZoomableView zoomableView;

  /**
   * Only bind calls this, after every required lookup has succeeded, so the NonNull parameters
   * arrive non-null and the Nullable ones may be null. Argument order must match the order used in
   * bind: many parameters share a type (TextView, ImageButton, ConstraintLayout), so a swap would
   * still compile but wire the wrong view to a field.
   */
  private FullscreenItemLayoutBinding(@NonNull TouchableMotionLayout rootView,
      @NonNull ConstraintLayout additionalInfoLayout,
      @NonNull ArchiveFloatingButtons archiveFloatingButtons,
      @NonNull ArchiveFragmentsPanel archiveFragmentsPanel, @Nullable GestureTransparentView blackout,
      @Nullable View bottomGradient, @Nullable EducationView educationHint,
      @NonNull EventsPanel eventsPanel, @NonNull TextView forcedToUseMobileButton,
      @NonNull LinearLayout forcedToUseMobileStreamInfo, @NonNull TextView forcedToUseMobileText,
      @NonNull TextView frameAdditionalInfo, @NonNull TextView frameDateTimeText,
      @NonNull ConstraintLayout frameInfoContainer, @NonNull TextView fullscreenModeText,
      @NonNull ImageButton hidePushInfo, @NonNull HighlightedFrameView highlightedFrame,
      @NonNull ImageButton iconEventLog, @NonNull ImageButton iconScenario,
      @NonNull ImageButton iconSound, @NonNull View iconsLayout,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView infoIcon,
      @NonNull ImageButton itemContextMenu, @NonNull ImageButton itemExport,
      @NonNull ImageButton itemScreenshot, @NonNull FrameLayout loadingIndicator,
      @NonNull ComposeView microphoneButton, @NonNull AppCompatImageView mjpegVideoView,
      @NonNull TouchableMotionLayout motionLayout, @NonNull NativeVideoView nativeVideoView,
      @NonNull TextView noConnection, @NonNull ConstraintLayout playerContainer,
      @Nullable ConstraintLayout ptzContainer, @NonNull FrameLayout ptzLoader,
      @NonNull PtzPanel ptzPanel, @NonNull ImageButton ptzSwitcher,
      @NonNull PtzTouchableView ptzTouchableOverlay, @NonNull TextView pushInfo,
      @NonNull ConstraintLayout pushInfoContainer, @NonNull ImageButton realtimeArchiveSwitcher,
      @NonNull View swipeArea, @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarText,
      @Nullable View topGradient, @NonNull TextView zoomText, @NonNull ZoomableView zoomableView) {
    // Nothing is validated here; bind alone guarantees that the required views are present.
    this.rootView = rootView;
    this.additionalInfoLayout = additionalInfoLayout;
    this.archiveFloatingButtons = archiveFloatingButtons;
    this.archiveFragmentsPanel = archiveFragmentsPanel;
    this.blackout = blackout;
    this.bottomGradient = bottomGradient;
    this.educationHint = educationHint;
    this.eventsPanel = eventsPanel;
    this.forcedToUseMobileButton = forcedToUseMobileButton;
    this.forcedToUseMobileStreamInfo = forcedToUseMobileStreamInfo;
    this.forcedToUseMobileText = forcedToUseMobileText;
    this.frameAdditionalInfo = frameAdditionalInfo;
    this.frameDateTimeText = frameDateTimeText;
    this.frameInfoContainer = frameInfoContainer;
    this.fullscreenModeText = fullscreenModeText;
    this.hidePushInfo = hidePushInfo;
    this.highlightedFrame = highlightedFrame;
    this.iconEventLog = iconEventLog;
    this.iconScenario = iconScenario;
    this.iconSound = iconSound;
    this.iconsLayout = iconsLayout;
    this.imageLayout = imageLayout;
    this.infoIcon = infoIcon;
    this.itemContextMenu = itemContextMenu;
    this.itemExport = itemExport;
    this.itemScreenshot = itemScreenshot;
    this.loadingIndicator = loadingIndicator;
    this.microphoneButton = microphoneButton;
    this.mjpegVideoView = mjpegVideoView;
    this.motionLayout = motionLayout;
    this.nativeVideoView = nativeVideoView;
    this.noConnection = noConnection;
    this.playerContainer = playerContainer;
    this.ptzContainer = ptzContainer;
    this.ptzLoader = ptzLoader;
    this.ptzPanel = ptzPanel;
    this.ptzSwitcher = ptzSwitcher;
    this.ptzTouchableOverlay = ptzTouchableOverlay;
    this.pushInfo = pushInfo;
    this.pushInfoContainer = pushInfoContainer;
    this.realtimeArchiveSwitcher = realtimeArchiveSwitcher;
    this.swipeArea = swipeArea;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.topGradient = topGradient;
    this.zoomText = zoomText;
    this.zoomableView = zoomableView;
  }

  /**
   * Satisfies ViewBinding by returning the top of the inflated tree, the same view that
   * motionLayout refers to.
   */
  @Override
  @NonNull
  public TouchableMotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. Use the three-argument form when the target parent is known.
   */
  @NonNull
  public static FullscreenItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView
   * below would otherwise throw a NullPointerException. A non-null parent with attachToParent
   * false only supplies layout params.
   */
  @NonNull
  public static FullscreenItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout root itself
    // rather than the parent. The parent, if given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fullscreen_item_layout, parent, false);
    if (attachToParent) {
      // Attaches only after inflation, so the root that bind receives below is the layout's own
      // root and not the parent.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing required view throws while the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Works on an already inflated root. It throws a NullPointerException naming the first absent
   * required view, while absent optional views simply become null fields.
   */
  @NonNull
  public static FullscreenItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Each required lookup breaks out of this labeled block when its result is null, which skips
    // the constructor and falls through to the throw after the block. The block ends only through
    // its return statement, so reaching the code after it always means that a required view was
    // missing.
    missingId: {
      id = R.id.additional_info_layout;
      // findChildViewById searches the root's children and their descendants rather than the root
      // itself, and returns null when none has the id. The result is assigned to the declared
      // type, so a child of another class that has this id raises a ClassCastException here.
      ConstraintLayout additionalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLayout == null) {
        break missingId;
      }

      id = R.id.archive_floating_buttons;
      ArchiveFloatingButtons archiveFloatingButtons = ViewBindings.findChildViewById(rootView, id);
      if (archiveFloatingButtons == null) {
        break missingId;
      }

      id = R.id.archive_fragments_panel;
      ArchiveFragmentsPanel archiveFragmentsPanel = ViewBindings.findChildViewById(rootView, id);
      if (archiveFragmentsPanel == null) {
        break missingId;
      }

      // Optional: no null check follows, so a missing blackout leaves a null local and the lookups
      // go on. id is still updated, but the next required lookup overwrites it before any check
      // can fail.
      id = R.id.blackout;
      GestureTransparentView blackout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bottom_gradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);

      id = R.id.education_hint;
      EducationView educationHint = ViewBindings.findChildViewById(rootView, id);

      id = R.id.events_panel;
      EventsPanel eventsPanel = ViewBindings.findChildViewById(rootView, id);
      if (eventsPanel == null) {
        break missingId;
      }

      id = R.id.forced_to_use_mobile_button;
      TextView forcedToUseMobileButton = ViewBindings.findChildViewById(rootView, id);
      if (forcedToUseMobileButton == null) {
        break missingId;
      }

      id = R.id.forced_to_use_mobile_stream_info;
      LinearLayout forcedToUseMobileStreamInfo = ViewBindings.findChildViewById(rootView, id);
      if (forcedToUseMobileStreamInfo == null) {
        break missingId;
      }

      id = R.id.forced_to_use_mobile_text;
      TextView forcedToUseMobileText = ViewBindings.findChildViewById(rootView, id);
      if (forcedToUseMobileText == null) {
        break missingId;
      }

      id = R.id.frame_additional_Info;
      TextView frameAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (frameAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.frame_date_time_text;
      TextView frameDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (frameDateTimeText == null) {
        break missingId;
      }

      id = R.id.frame_info_container;
      ConstraintLayout frameInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameInfoContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_mode_text;
      TextView fullscreenModeText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenModeText == null) {
        break missingId;
      }

      id = R.id.hide_push_info;
      ImageButton hidePushInfo = ViewBindings.findChildViewById(rootView, id);
      if (hidePushInfo == null) {
        break missingId;
      }

      id = R.id.highlighted_frame;
      HighlightedFrameView highlightedFrame = ViewBindings.findChildViewById(rootView, id);
      if (highlightedFrame == null) {
        break missingId;
      }

      id = R.id.icon_event_log;
      ImageButton iconEventLog = ViewBindings.findChildViewById(rootView, id);
      if (iconEventLog == null) {
        break missingId;
      }

      id = R.id.icon_scenario;
      ImageButton iconScenario = ViewBindings.findChildViewById(rootView, id);
      if (iconScenario == null) {
        break missingId;
      }

      id = R.id.icon_sound;
      ImageButton iconSound = ViewBindings.findChildViewById(rootView, id);
      if (iconSound == null) {
        break missingId;
      }

      id = R.id.icons_layout;
      View iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.item_context_menu;
      ImageButton itemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemContextMenu == null) {
        break missingId;
      }

      id = R.id.item_export;
      ImageButton itemExport = ViewBindings.findChildViewById(rootView, id);
      if (itemExport == null) {
        break missingId;
      }

      id = R.id.item_screenshot;
      ImageButton itemScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (itemScreenshot == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.microphone_button;
      ComposeView microphoneButton = ViewBindings.findChildViewById(rootView, id);
      if (microphoneButton == null) {
        break missingId;
      }

      id = R.id.mjpeg_video_view;
      AppCompatImageView mjpegVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegVideoView == null) {
        break missingId;
      }

      // The root itself is the motion layout, so it is cast rather than searched for. id is not
      // updated here because this step cannot produce null; it either succeeds or throws a
      // ClassCastException.
      TouchableMotionLayout motionLayout = (TouchableMotionLayout) rootView;

      id = R.id.native_video_view;
      NativeVideoView nativeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (nativeVideoView == null) {
        break missingId;
      }

      id = R.id.no_connection;
      TextView noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }

      id = R.id.player_container;
      ConstraintLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.ptz_container;
      // Optional, like blackout. The following PTZ lookups are still required, so a layout may
      // drop this container but not the views checked below.
      ConstraintLayout ptzContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ptz_loader;
      FrameLayout ptzLoader = ViewBindings.findChildViewById(rootView, id);
      if (ptzLoader == null) {
        break missingId;
      }

      id = R.id.ptz_panel;
      PtzPanel ptzPanel = ViewBindings.findChildViewById(rootView, id);
      if (ptzPanel == null) {
        break missingId;
      }

      id = R.id.ptz_switcher;
      ImageButton ptzSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ptzSwitcher == null) {
        break missingId;
      }

      id = R.id.ptz_touchable_overlay;
      PtzTouchableView ptzTouchableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ptzTouchableOverlay == null) {
        break missingId;
      }

      id = R.id.push_info;
      TextView pushInfo = ViewBindings.findChildViewById(rootView, id);
      if (pushInfo == null) {
        break missingId;
      }

      id = R.id.push_info_container;
      ConstraintLayout pushInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushInfoContainer == null) {
        break missingId;
      }

      id = R.id.realtime_archive_switcher;
      ImageButton realtimeArchiveSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (realtimeArchiveSwitcher == null) {
        break missingId;
      }

      id = R.id.swipe_area;
      View swipeArea = ViewBindings.findChildViewById(rootView, id);
      if (swipeArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.top_gradient;
      // Optional; a null top_gradient does not stop the last two required lookups.
      View topGradient = ViewBindings.findChildViewById(rootView, id);

      id = R.id.zoom_text;
      TextView zoomText = ViewBindings.findChildViewById(rootView, id);
      if (zoomText == null) {
        break missingId;
      }

      id = R.id.zoomable_view;
      ZoomableView zoomableView = ViewBindings.findChildViewById(rootView, id);
      if (zoomableView == null) {
        break missingId;
      }

      // Reached only when every required check passed. Traced example: if both toolbar and
      // zoom_text are absent, the toolbar check breaks out first, so zoom_text is never looked up
      // and only toolbar appears in the exception.
      return new FullscreenItemLayoutBinding((TouchableMotionLayout) rootView, additionalInfoLayout,
          archiveFloatingButtons, archiveFragmentsPanel, blackout, bottomGradient, educationHint,
          eventsPanel, forcedToUseMobileButton, forcedToUseMobileStreamInfo,
          forcedToUseMobileText, frameAdditionalInfo, frameDateTimeText, frameInfoContainer,
          fullscreenModeText, hidePushInfo, highlightedFrame, iconEventLog, iconScenario, iconSound,
          iconsLayout, imageLayout, infoIcon, itemContextMenu, itemExport, itemScreenshot,
          loadingIndicator, microphoneButton, mjpegVideoView, motionLayout, nativeVideoView,
          noConnection, playerContainer, ptzContainer, ptzLoader, ptzPanel, ptzSwitcher,
          ptzTouchableOverlay, pushInfo, pushInfoContainer, realtimeArchiveSwitcher, swipeArea,
          toolbar, toolbarText, topGradient, zoomText, zoomableView);
    }
    // Turns the numeric id into its full resource name for the message. For example, a missing
    // zoom_text is reported as "com.valradex.mobile:id/zoom_text". This works only because id was
    // set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view in lookup order. After that view is added, the
    // next call may stop at a later missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
