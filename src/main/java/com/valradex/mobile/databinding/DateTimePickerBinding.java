/*
 * Gives typed access to the views of the date-time picker layout, whose root is a LinearLayout.
 * inflate builds the view tree and hands its root to bind. bind looks up twelve child views by id,
 * in alphabetical field order, and stores them in public final fields. A binding is returned only
 * when every one of those views exists; otherwise bind throws and nothing is constructed. Callers
 * that already hold an inflated view can call bind directly.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valradex.mobile.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class DateTimePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot with the LinearLayout type rather than plain View.
   */
  private final LinearLayout rootView;

  public final NumberPicker amPm;

  public final MaterialButton apply;

  public final MaterialButton cancel;

  public final ConstraintLayout dateTimeIndicator;

  public final NumberPicker days;

  public final TextView endDateTime;

  public final NumberPicker hours;

  public final NumberPicker minute;

  public final NumberPicker periodSwitcher;

  public final NumberPicker seconds;

  public final TextView startDateTime;

  public final TextView wrongPeriod;

  private DateTimePickerBinding(LinearLayout rootView, NumberPicker amPm,
      MaterialButton apply, MaterialButton cancel,
      ConstraintLayout dateTimeIndicator, NumberPicker days,
      TextView endDateTime, NumberPicker hours, NumberPicker minute,
      NumberPicker periodSwitcher, NumberPicker seconds,
      TextView startDateTime, TextView wrongPeriod) {
    this.rootView = rootView;
    this.amPm = amPm;
    this.apply = apply;
    this.cancel = cancel;
    this.dateTimeIndicator = dateTimeIndicator;
    this.days = days;
    this.endDateTime = endDateTime;
    this.hours = hours;
    this.minute = minute;
    this.periodSwitcher = periodSwitcher;
    this.seconds = seconds;
    this.startDateTime = startDateTime;
    this.wrongPeriod = wrongPeriod;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DateTimePickerBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  public static DateTimePickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, because a true value would
    // make the inflater return the parent, and bind needs the picker's own root.
    View root = inflater.inflate(R.layout.date_time_picker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DateTimePickerBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Lookup order decides which id is reported when several views are absent: if both days and
    // hours are missing, only days is named because its check comes first.
    missingId: {
      id = R.id.am_pm;
      NumberPicker amPm = ViewBindings.findChildViewById(rootView, id);
      if (amPm == null) {
        break missingId;
      }

      id = R.id.apply;
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.date_time_indicator;
      ConstraintLayout dateTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeIndicator == null) {
        break missingId;
      }

      id = R.id.days;
      NumberPicker days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.end_date_time;
      TextView endDateTime = ViewBindings.findChildViewById(rootView, id);
      if (endDateTime == null) {
        break missingId;
      }

      id = R.id.hours;
      NumberPicker hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.minute;
      NumberPicker minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.period_switcher;
      NumberPicker periodSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (periodSwitcher == null) {
        break missingId;
      }

      id = R.id.seconds;
      NumberPicker seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.start_date_time;
      TextView startDateTime = ViewBindings.findChildViewById(rootView, id);
      if (startDateTime == null) {
        break missingId;
      }

      id = R.id.wrong_period;
      TextView wrongPeriod = ViewBindings.findChildViewById(rootView, id);
      if (wrongPeriod == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though all twelve
      // lookups succeeded.
      return new DateTimePickerBinding((LinearLayout) rootView, amPm, apply, cancel,
          dateTimeIndicator, days, endDateTime, hours, minute, periodSwitcher, seconds,
          startDateTime, wrongPeriod);
    }
    // Converts the numeric id back to its resource name so the message names the missing view, for
    // example one ending in id/wrong_period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
