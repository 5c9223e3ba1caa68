/*
 * Binds the events_panel layout: a ConstraintLayout root holding two RecyclerViews, a counter
 * TextView, a placeholder image and text, two FrameLayouts, a nested ConstraintLayout, a Barrier
 * and an optional swipe marker. Inflation goes through inflate into bind. bind resolves nine
 * required ids in order and stops with a NullPointerException naming the first absent one. The
 * swipe marker is looked up after those checks with no break, so its absence leaves swipeMarker
 * null instead of failing the bind. All references are final and fixed once the private
 * constructor runs.
 */
package com.valradex.mobile.features.events.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.events.ui.R;

public final class EventsPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout eventsListContainer;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  @NonNull
  public final FrameLayout filtersPlaceholder;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final TextView newEventsCounter;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final FrameLayout scrollUp;

  /**
   * The only field that may be null, so callers must check it before use; every other field is
   * guaranteed non-null once bind returns.
   */
  @Nullable
  public final View swipeMarker;

  private EventsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout eventsListContainer, @NonNull RecyclerView eventsRecyclerView,
      @NonNull FrameLayout filtersPlaceholder, @NonNull RecyclerView filtersRecyclerView,
      @NonNull TextView newEventsCounter, @NonNull ImageView placeholderImage,
      @NonNull TextView placeholderText, @NonNull FrameLayout scrollUp,
      @Nullable View swipeMarker) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.eventsListContainer = eventsListContainer;
    this.eventsRecyclerView = eventsRecyclerView;
    this.filtersPlaceholder = filtersPlaceholder;
    this.filtersRecyclerView = filtersRecyclerView;
    this.newEventsCounter = newEventsCounter;
    this.placeholderImage = placeholderImage;
    this.placeholderText = placeholderText;
    this.scrollUp = scrollUp;
    this.swipeMarker = swipeMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.events_panel, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, because addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsPanelBinding bind(@NonNull View rootView) {
    int id;
    // Only the nine required lookups sit inside this block; a failure among them skips the return
    // and reaches the throw with id naming the view not found.
    missingId: {
      id = R.id.barrier;
      // A Barrier is a ConstraintLayout helper, yet it is still a child view in the tree, so it is
      // found and required like any other id here.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.events_list_container;
      ConstraintLayout eventsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsListContainer == null) {
        break missingId;
      }

      id = R.id.events_recycler_view;
      RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.filters_placeholder;
      FrameLayout filtersPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (filtersPlaceholder == null) {
        break missingId;
      }

      id = R.id.filters_recycler_view;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_events_counter;
      TextView newEventsCounter = ViewBindings.findChildViewById(rootView, id);
      if (newEventsCounter == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.placeholder_text;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.scroll_up;
      FrameLayout scrollUp = ViewBindings.findChildViewById(rootView, id);
      if (scrollUp == null) {
        break missingId;
      }

      // The swipe marker is optional in some layout variants.
      View swipeMarker = ViewBindings.findChildViewById(rootView, R.id.swipe_marker);

      // Reached only after all nine required lookups succeeded; swipeMarker may still be null at
      // this point and is stored as is.
      return new EventsPanelBinding((ConstraintLayout) rootView, barrier, eventsListContainer,
          eventsRecyclerView, filtersPlaceholder, filtersRecyclerView, newEventsCounter,
          placeholderImage, placeholderText, scrollUp, swipeMarker);
    }
    // The resource name replaces the bare integer id in the message, so the failure points at a
    // readable id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
