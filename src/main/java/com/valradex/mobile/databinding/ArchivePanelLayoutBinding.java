/*
 * Holds typed references to the views of the archive_panel_layout resource, looked up once by id
 * so callers can reach the playback, export and timeline controls without searching again. Both
 * inflate methods end in bind, and bind resolves every id and then calls the private constructor,
 * so bind is the single place where views are found. Fields marked @Nullable may be null when the
 * inflated layout lacks that view, so callers must check them first. The @NonNull fields are
 * always set, because bind throws a NullPointerException naming the first required view it cannot
 * find. The root must be a ConstraintLayout, since bind casts it to that type.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.Archive.TimelinePanel;
import com.valradex.mobile.R;

public final class ArchivePanelLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ConstraintLayout bottomIconsContainer;

  @Nullable
  public final ImageButton buttonChooseInterval;

  @Nullable
  public final TextView buttonChooseSpeed;

  @Nullable
  public final ImageButton buttonFastPlayBack;

  @Nullable
  public final ImageButton buttonFastPlayForward;

  @NonNull
  public final ImageButton buttonLeftExport;

  @NonNull
  public final ImageButton buttonPause;

  @NonNull
  public final ImageButton buttonPlayBack;

  @NonNull
  public final ImageButton buttonPlayForward;

  @NonNull
  public final ImageButton buttonRightExport;

  @NonNull
  public final ImageButton buttonShowFloatingButtons;

  @NonNull
  public final ImageButton cancelExport;

  @NonNull
  public final ConstraintLayout chooseExportPeriod;

  @NonNull
  public final FrameLayout currentIndicator;

  @NonNull
  public final View exportBottomLine;

  @Nullable
  public final ConstraintLayout exportContainer;

  @NonNull
  public final View exportLeftBackground;

  @NonNull
  public final View exportRightBackground;

  @NonNull
  public final View exportTopLine;

  @Nullable
  public final ImageButton iconCalendar;

  @Nullable
  public final ImageButton itemScreenshot;

  @Nullable
  public final FrameLayout leftIconContainer;

  /**
   * Required, unlike realtimeArchiveSwitcherHidden below, which bind accepts as null.
   */
  @NonNull
  public final ImageButton realtimeArchiveSwitcher;

  @Nullable
  public final ImageButton realtimeArchiveSwitcherHidden;

  @Nullable
  public final FrameLayout rightIconContainer;

  @NonNull
  public final ImageButton startExport;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textStart;

  /**
   * The lookup in bind is assigned straight to this type, so a view with the timeline id that is
   * not a TimelinePanel throws ClassCastException instead of binding.
   */
  @NonNull
  public final TimelinePanel timeline;

  @NonNull
  public final View timelineContainer;

  @NonNull
  public final View topContainer;

  /**
   * Private, so instances come only from bind; it only stores references. Many parameters share a
   * type such as ImageButton or View, so a swapped argument at the call in bind would still
   * compile and quietly bind the wrong view; keep the call's order matched to this list.
   */
  private ArchivePanelLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout bottomIconsContainer, @Nullable ImageButton buttonChooseInterval,
      @Nullable TextView buttonChooseSpeed, @Nullable ImageButton buttonFastPlayBack,
      @Nullable ImageButton buttonFastPlayForward, @NonNull ImageButton buttonLeftExport,
      @NonNull ImageButton buttonPause, @NonNull ImageButton buttonPlayBack,
      @NonNull ImageButton buttonPlayForward, @NonNull ImageButton buttonRightExport,
      @NonNull ImageButton buttonShowFloatingButtons, @NonNull ImageButton cancelExport,
      @NonNull ConstraintLayout chooseExportPeriod, @NonNull FrameLayout currentIndicator,
      @NonNull View exportBottomLine, @Nullable ConstraintLayout exportContainer,
      @NonNull View exportLeftBackground, @NonNull View exportRightBackground,
      @NonNull View exportTopLine, @Nullable ImageButton iconCalendar,
      @Nullable ImageButton itemScreenshot, @Nullable FrameLayout leftIconContainer,
      @NonNull ImageButton realtimeArchiveSwitcher,
      @Nullable ImageButton realtimeArchiveSwitcherHidden,
      @Nullable FrameLayout rightIconContainer, @NonNull ImageButton startExport,
      @NonNull TextView textEnd, @NonNull TextView textStart, @NonNull TimelinePanel timeline,
      @NonNull View timelineContainer, @NonNull View topContainer) {
    this.rootView = rootView;
    this.bottomIconsContainer = bottomIconsContainer;
    this.buttonChooseInterval = buttonChooseInterval;
    this.buttonChooseSpeed = buttonChooseSpeed;
    this.buttonFastPlayBack = buttonFastPlayBack;
    this.buttonFastPlayForward = buttonFastPlayForward;
    this.buttonLeftExport = buttonLeftExport;
    this.buttonPause = buttonPause;
    this.buttonPlayBack = buttonPlayBack;
    this.buttonPlayForward = buttonPlayForward;
    this.buttonRightExport = buttonRightExport;
    this.buttonShowFloatingButtons = buttonShowFloatingButtons;
    this.cancelExport = cancelExport;
    this.chooseExportPeriod = chooseExportPeriod;
    this.currentIndicator = currentIndicator;
    this.exportBottomLine = exportBottomLine;
    this.exportContainer = exportContainer;
    this.exportLeftBackground = exportLeftBackground;
    this.exportRightBackground = exportRightBackground;
    this.exportTopLine = exportTopLine;
    this.iconCalendar = iconCalendar;
    this.itemScreenshot = itemScreenshot;
    this.leftIconContainer = leftIconContainer;
    this.realtimeArchiveSwitcher = realtimeArchiveSwitcher;
    this.realtimeArchiveSwitcherHidden = realtimeArchiveSwitcherHidden;
    this.rightIconContainer = rightIconContainer;
    this.startExport = startExport;
    this.textEnd = textEnd;
    this.textStart = textStart;
    this.timeline = timeline;
    this.timelineContainer = timelineContainer;
    this.topContainer = topContainer;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout; this is the view to place on
   * screen, while the public fields are its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller adds it later.
   */
  @NonNull
  public static ArchivePanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ArchivePanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only for layout params and
    // returns the layout's own root rather than the parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.archive_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id under rootView in a fixed order, collecting the optional views as they come
   * and stopping at the first required view that is null. This order decides which id the error
   * names when several are missing, because the lookups after the first failure never run.
   */
  @NonNull
  public static ArchivePanelLayoutBinding bind(@NonNull View rootView) {
    // Views that may be absent in some layout variants are not checked for null.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.bottom_icons_container;
      ConstraintLayout bottomIconsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_choose_interval;
      ImageButton buttonChooseInterval = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_choose_speed;
      TextView buttonChooseSpeed = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_fast_play_back;
      ImageButton buttonFastPlayBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_fast_play_forward;
      ImageButton buttonFastPlayForward = ViewBindings.findChildViewById(rootView, id);

      // First required view; from here on, every null result for a @NonNull field leaves the
      // block.
      id = R.id.button_left_export;
      ImageButton buttonLeftExport = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftExport == null) {
        break missingId;
      }

      id = R.id.button_pause;
      ImageButton buttonPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPause == null) {
        break missingId;
      }

      id = R.id.button_play_back;
      ImageButton buttonPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayBack == null) {
        break missingId;
      }

      id = R.id.button_play_forward;
      ImageButton buttonPlayForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayForward == null) {
        break missingId;
      }

      id = R.id.button_right_export;
      ImageButton buttonRightExport = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightExport == null) {
        break missingId;
      }

      id = R.id.button_show_floating_buttons;
      ImageButton buttonShowFloatingButtons = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowFloatingButtons == null) {
        break missingId;
      }

      id = R.id.cancel_export;
      ImageButton cancelExport = ViewBindings.findChildViewById(rootView, id);
      if (cancelExport == null) {
        break missingId;
      }

      id = R.id.choose_export_period;
      ConstraintLayout chooseExportPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chooseExportPeriod == null) {
        break missingId;
      }

      id = R.id.current_indicator;
      FrameLayout currentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentIndicator == null) {
        break missingId;
      }

      id = R.id.export_bottom_line;
      View exportBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (exportBottomLine == null) {
        break missingId;
      }

      // export_container sits among the required export views, but like the other optional ones it
      // has no null check, so a layout without it still binds, with this field left null.
      id = R.id.export_container;
      ConstraintLayout exportContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.export_left_background;
      View exportLeftBackground = ViewBindings.findChildViewById(rootView, id);
      if (exportLeftBackground == null) {
        break missingId;
      }

      id = R.id.export_right_background;
      View exportRightBackground = ViewBindings.findChildViewById(rootView, id);
      if (exportRightBackground == null) {
        break missingId;
      }

      id = R.id.export_top_line;
      View exportTopLine = ViewBindings.findChildViewById(rootView, id);
      if (exportTopLine == null) {
        break missingId;
      }

      id = R.id.icon_calendar;
      ImageButton iconCalendar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.item_screenshot;
      ImageButton itemScreenshot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.left_icon_container;
      FrameLayout leftIconContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.realtime_archive_switcher;
      ImageButton realtimeArchiveSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (realtimeArchiveSwitcher == null) {
        break missingId;
      }

      id = R.id.realtime_archive_switcher_hidden;
      ImageButton realtimeArchiveSwitcherHidden = ViewBindings.findChildViewById(rootView, id);

      id = R.id.right_icon_container;
      FrameLayout rightIconContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.start_export;
      ImageButton startExport = ViewBindings.findChildViewById(rootView, id);
      if (startExport == null) {
        break missingId;
      }

      id = R.id.text_end;
      TextView textEnd = ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.text_start;
      TextView textStart = ViewBindings.findChildViewById(rootView, id);
      if (textStart == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelinePanel timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.timeline_container;
      View timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      View topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ArchivePanelLayoutBinding((ConstraintLayout) rootView, bottomIconsContainer,
          buttonChooseInterval, buttonChooseSpeed, buttonFastPlayBack, buttonFastPlayForward,
          buttonLeftExport, buttonPause, buttonPlayBack, buttonPlayForward, buttonRightExport,
          buttonShowFloatingButtons, cancelExport, chooseExportPeriod, currentIndicator,
          exportBottomLine, exportContainer, exportLeftBackground, exportRightBackground,
          exportTopLine, iconCalendar, itemScreenshot, leftIconContainer, realtimeArchiveSwitcher,
          realtimeArchiveSwitcherHidden, rightIconContainer, startExport, textEnd, textStart,
          timeline, timelineContainer, topContainer);
    }
    // Example: if button_pause is absent, id still holds R.id.button_pause, and getResourceName
    // turns it into a name of the form package:id/button_pause for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor the inflate methods declare it; callers see a missing
    // required view as a crash unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
