/*
 * Gives typed access to the event_log_item_placeholder layout: a ShimmerLayout root and four child
 * placeholder views. Both inflate overloads create the root view and pass it to bind, which can
 * also be called directly on a view inflated elsewhere. bind looks up each child id once and
 * returns a binding only when all four exist, so the public fields are never null. If any is
 * absent it throws rather than returning a partial object.
 */
package com.valradex.mobile.features.events.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.events.ui.R;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class EventLogItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View commentPlaceholder;

  @NonNull
  public final View eventNamePlaceholder;

  @NonNull
  public final View previewPlaceholder;

  @NonNull
  public final View timestampPlaceholder;

  private EventLogItemPlaceholderBinding(@NonNull ShimmerLayout rootView,
      @NonNull View commentPlaceholder, @NonNull View eventNamePlaceholder,
      @NonNull View previewPlaceholder, @NonNull View timestampPlaceholder) {
    this.rootView = rootView;
    this.commentPlaceholder = commentPlaceholder;
    this.eventNamePlaceholder = eventNamePlaceholder;
    this.previewPlaceholder = previewPlaceholder;
    this.timestampPlaceholder = timestampPlaceholder;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventLogItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventLogItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_log_item_placeholder, parent, false);
    if (attachToParent) {
      // parent is marked nullable but must be non-null whenever attachToParent is true, because
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventLogItemPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw after it; id still holds
    // the id just tried, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.comment_placeholder;
      View commentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (commentPlaceholder == null) {
        break missingId;
      }

      id = R.id.event_name_placeholder;
      View eventNamePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (eventNamePlaceholder == null) {
        break missingId;
      }

      id = R.id.preview_placeholder;
      View previewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (previewPlaceholder == null) {
        break missingId;
      }

      id = R.id.timestamp_placeholder;
      View timestampPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (timestampPlaceholder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShimmerLayout; a root of any other class throws
      // ClassCastException here instead of the missing-view error.
      return new EventLogItemPlaceholderBinding((ShimmerLayout) rootView, commentPlaceholder,
          eventNamePlaceholder, previewPlaceholder, timestampPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
