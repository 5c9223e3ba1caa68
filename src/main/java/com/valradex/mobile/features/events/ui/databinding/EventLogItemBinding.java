/*
 * Binds the event_log_item layout, a ConstraintLayout root holding one EventView. Both inflate
 * overloads end in bind, which finds the EventView by ID and either wraps it with the root or
 * throws with the missing ID's name. A returned binding therefore always holds a non-null
 * eventView.
 */
package com.valradex.mobile.features.events.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.events.ui.R;
import com.valradex.mobile.features.events.ui.log.EventView;

/**
 * A view binding for the event_log_item.xml file.
 */
public final class EventLogItemBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Custom view from the events log package and the only child this binding exposes.
   */
  public final EventView eventView;

  private EventLogItemBinding(@NonNull ConstraintLayout rootView, @NonNull EventView eventView) {
    this.rootView = rootView;
    this.eventView = eventView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root's layout_* attributes are not applied and the root is left unattached.
   */
  @NonNull
  public static EventLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; the parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.event_log_item, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventLogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.event_view;
      // The match is cast to EventView, so a view of another class under this ID raises a
      // ClassCastException.
      EventView eventView = ViewBindings.findChildViewById(rootView, id);
      if (eventView == null) {
        break missingId;
      }

      // The cast throws if rootView is not a ConstraintLayout.
      return new EventLogItemBinding((ConstraintLayout) rootView, eventView);
    }
    // Reached only when event_view is missing; the resource name ends in id/event_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
