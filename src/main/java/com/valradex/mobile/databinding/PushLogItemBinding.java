/*
 * Builds the binding for one push log item: a FrameLayout root with thirteen required children.
 * The children are four TextViews for sender, message, event info and timestamp, and a preview
 * image inside a card with a shimmer loading placeholder and a static placeholder. The rest are
 * containers, a reveal icon, and plain marker and touch overlay views. inflate creates the tree
 * and hands its root to bind, which looks up the children in the alphabetical order of their field
 * names. The constructor runs only after every lookup has succeeded, and all fields are final, so
 * a caller can fill a row repeatedly without searching for views again.
 */
package com.valradex.mobile.databinding;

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

import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class PushLogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView eventInfo;

  @NonNull
  public final FrameLayout leftContainer;

  /**
   * Typed as plain View, so any view class under this id is accepted; bind checks only that it is
   * present.
   */
  @NonNull
  public final View marker;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatImageView preview;

  @NonNull
  public final CardView previewContainer;

  @NonNull
  public final ShimmerLayout previewLoadingPlaceholder;

  @NonNull
  public final ImageView previewPlaceholder;

  @NonNull
  public final ImageView revealEvent;

  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView timestamp;

  /**
   * Like marker, this is a plain View that bind checks only for presence.
   */
  @NonNull
  public final View touchOverlay;

  private PushLogItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView eventInfo, @NonNull FrameLayout leftContainer, @NonNull View marker,
      @NonNull TextView message, @NonNull AppCompatImageView preview,
      @NonNull CardView previewContainer, @NonNull ShimmerLayout previewLoadingPlaceholder,
      @NonNull ImageView previewPlaceholder, @NonNull ImageView revealEvent,
      @NonNull TextView sender, @NonNull TextView timestamp, @NonNull View touchOverlay) {
    this.rootView = rootView;
    this.container = container;
    this.eventInfo = eventInfo;
    this.leftContainer = leftContainer;
    this.marker = marker;
    this.message = message;
    this.preview = preview;
    this.previewContainer = previewContainer;
    this.previewLoadingPlaceholder = previewLoadingPlaceholder;
    this.previewPlaceholder = previewPlaceholder;
    this.revealEvent = revealEvent;
    this.sender = sender;
    this.timestamp = timestamp;
    this.touchOverlay = touchOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the item's own FrameLayout; with true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.push_log_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushLogItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.container;
      // The order of lookups decides which id is reported when several are absent. For example, if
      // both event_info and timestamp are missing, the exception names event_info, because its
      // check runs first.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.event_info;
      TextView eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.left_container;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.preview;
      // The view under this id must be an AppCompatImageView or a subclass; a plain ImageView
      // would fail this assignment with ClassCastException.
      AppCompatImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      CardView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_loading_placeholder;
      ShimmerLayout previewLoadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (previewLoadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.preview_placeholder;
      ImageView previewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (previewPlaceholder == null) {
        break missingId;
      }

      id = R.id.reveal_event;
      ImageView revealEvent = ViewBindings.findChildViewById(rootView, id);
      if (revealEvent == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.touch_overlay;
      View touchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (touchOverlay == null) {
        break missingId;
      }

      // Several parameters share a type (four TextViews, for example), so swapping two of these
      // arguments would still compile and quietly bind the wrong view to a field.
      return new PushLogItemBinding((FrameLayout) rootView, container, eventInfo, leftContainer,
          marker, message, preview, previewContainer, previewLoadingPlaceholder, previewPlaceholder,
          revealEvent, sender, timestamp, touchOverlay);
    }
    // Resolves the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate overloads never return a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
