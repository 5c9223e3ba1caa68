/*
 * Typed access to the six buttons of archive_floating_buttons_layout. inflate always creates the
 * views detached and then calls bind. bind resolves each id in turn and either returns a binding
 * holding all six or throws a NullPointerException with the name of the first missing id.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

/**
 * Binds archive_floating_buttons_layout: the archive's seek, calendar, interval, speed and screenshot
 * buttons.
 */
public final class ArchiveFloatingButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View chooseInterval;

  /**
   * A TextView rather than a plain View, so callers can set text on it.
   */
  @NonNull
  public final TextView chooseSpeed;

  @NonNull
  public final View fastScrollBack;

  @NonNull
  public final View fastScrollForward;

  @NonNull
  public final View iconCalendar;

  /**
   * Typed ImageButton, so the element with id item_screenshot must be an ImageButton or a
   * subclass.
   */
  @NonNull
  public final ImageButton itemScreenshot;

  /**
   * Private; bind is the only path to a binding.
   */
  private ArchiveFloatingButtonsLayoutBinding(@NonNull View rootView, @NonNull View chooseInterval,
      @NonNull TextView chooseSpeed, @NonNull View fastScrollBack, @NonNull View fastScrollForward,
      @NonNull View iconCalendar, @NonNull ImageButton itemScreenshot) {
    this.rootView = rootView;
    this.chooseInterval = chooseInterval;
    this.chooseSpeed = chooseSpeed;
    this.fastScrollBack = fastScrollBack;
    this.fastScrollForward = fastScrollForward;
    this.iconCalendar = iconCalendar;
    this.itemScreenshot = itemScreenshot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveFloatingButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveFloatingButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is done by hand so bind()
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.archive_floating_buttons_layout, parent, false);
    // A true flag with a null parent makes parent.addView throw, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveFloatingButtonsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.choose_interval;
      View chooseInterval = ViewBindings.findChildViewById(rootView, id);
      if (chooseInterval == null) {
        break missingId;
      }

      id = R.id.choose_speed;
      // Assigning to TextView casts the found view; a view of another class with this id raises
      // ClassCastException.
      TextView chooseSpeed = ViewBindings.findChildViewById(rootView, id);
      if (chooseSpeed == null) {
        break missingId;
      }

      id = R.id.fast_scroll_back;
      View fastScrollBack = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollBack == null) {
        break missingId;
      }

      id = R.id.fast_scroll_forward;
      View fastScrollForward = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollForward == null) {
        break missingId;
      }

      id = R.id.icon_calendar;
      View iconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendar == null) {
        break missingId;
      }

      id = R.id.item_screenshot;
      ImageButton itemScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (itemScreenshot == null) {
        break missingId;
      }

      // Only reached after all six views were found, in the order listed.
      return new ArchiveFloatingButtonsLayoutBinding(rootView, chooseInterval, chooseSpeed,
          fastScrollBack, fastScrollForward, iconCalendar, itemScreenshot);
    }
    // getResourceName maps the id left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
