/*
 * Binds the event_info_view layout: inflate inflates the layout and passes its root to bind, which
 * finds the 11 required child views in a fixed order and passes them to the private constructor.
 * Any missing view makes bind throw, naming the first ID it could not find, so every binding holds
 * all its views.
 */
package com.valradex.mobile.features.events.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.events.ui.R;

/**
 * A view binding for the event_info_view.xml file.
 */
public final class EventInfoViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Header and value views come in pairs, one xHeader label and one xText value for each field of
   * the event.
   */
  public final TextView cameraHeader;

  public final TextView cameraText;

  public final TextView descriptionHeader;

  public final TextView descriptionText;

  public final TextView initiatorHeader;

  public final TextView initiatorText;

  public final TextView typeHeader;

  public final TextView typeText;

  /**
   * ConstraintLayout Barrier that draws nothing and only gives other constraints a shared edge;
   * bind still requires it.
   */
  public final Barrier verticalBarrier;

  public final TextView videoSystemHeader;

  public final TextView videoSystemText;

  /**
   * Only bind calls this, so all fields are non-null. The argument order must match the call at
   * the end of bind.
   */
  private EventInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraHeader, @NonNull TextView cameraText,
      @NonNull TextView descriptionHeader, @NonNull TextView descriptionText,
      @NonNull TextView initiatorHeader, @NonNull TextView initiatorText,
      @NonNull TextView typeHeader, @NonNull TextView typeText,
      @NonNull Barrier verticalBarrier, @NonNull TextView videoSystemHeader,
      @NonNull TextView videoSystemText) {
    this.rootView = rootView;
    this.cameraHeader = cameraHeader;
    this.cameraText = cameraText;
    this.descriptionHeader = descriptionHeader;
    this.descriptionText = descriptionText;
    this.initiatorHeader = initiatorHeader;
    this.initiatorText = initiatorText;
    this.typeHeader = typeHeader;
    this.typeText = typeText;
    this.verticalBarrier = verticalBarrier;
    this.videoSystemHeader = videoSystemHeader;
    this.videoSystemText = videoSystemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes are not applied and the view is left
   * unattached.
   */
  @NonNull
  public static EventInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned even when a parent is given;
    // the parent then only supplies the layout params.
    View root = inflater.inflate(R.layout.event_info_view, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventInfoViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the view that was not found.
    int id;
    // Any break leaves this block and skips the return, going straight to the throw below.
    missingId: {
      id = R.id.camera_header;
      // Searches below rootView and casts the match to the variable's type, so a view of another
      // class under this ID raises a ClassCastException.
      TextView cameraHeader = ViewBindings.findChildViewById(rootView, id);
      if (cameraHeader == null) {
        break missingId;
      }

      id = R.id.camera_text;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.description_header;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.initiator_header;
      TextView initiatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (initiatorHeader == null) {
        break missingId;
      }

      id = R.id.initiator_text;
      TextView initiatorText = ViewBindings.findChildViewById(rootView, id);
      if (initiatorText == null) {
        break missingId;
      }

      id = R.id.type_header;
      TextView typeHeader = ViewBindings.findChildViewById(rootView, id);
      if (typeHeader == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.vertical_barrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      id = R.id.video_system_header;
      TextView videoSystemHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoSystemHeader == null) {
        break missingId;
      }

      id = R.id.video_system_text;
      TextView videoSystemText = ViewBindings.findChildViewById(rootView, id);
      if (videoSystemText == null) {
        break missingId;
      }

      // Reached only when all 11 views were found; rootView must be a ConstraintLayout or the cast
      // throws.
      return new EventInfoViewBinding((ConstraintLayout) rootView, cameraHeader, cameraText,
          descriptionHeader, descriptionText, initiatorHeader, initiatorText, typeHeader, typeText,
          verticalBarrier, videoSystemHeader, videoSystemText);
    }
    // For example, if description_text is absent, lookups stop at the fourth step and this
    // resolves R.id.description_text to its full name ending in id/description_text.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix plus that resource name becomes the message of the thrown
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
