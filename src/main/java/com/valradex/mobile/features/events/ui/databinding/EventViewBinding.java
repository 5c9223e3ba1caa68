/*
 * Gives typed, non-null access to the ConstraintLayout root of the event_view layout and its
 * nineteen child views, which cover text fields, a preview card with its border and placeholder
 * views, buttons and an EventInfoView. Control flows from either inflate overload into bind, which
 * looks up each id in turn. Only when all nineteen are found does bind build the instance through
 * the private constructor. A missing view ends binding with a NullPointerException naming that id,
 * so callers never receive a partly filled binding. Instances hold only final references and no
 * behaviour beyond getRoot.
 */
package com.valradex.mobile.features.events.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.events.ui.R;
import com.valradex.mobile.features.events.ui.log.EventInfoView;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class EventViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout eventInfoPlaceholder;

  /**
   * The lookup result is implicitly cast to EventInfoView when bind assigns it, so a view with
   * this id of an unrelated class fails there with ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public final EventInfoView eventInfoView;

  @NonNull
  public final TextView eventName;

  /**
   * Held as a plain View, so a view of any class with this id binds; callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View eventTypeMarker;

  @NonNull
  public final ConstraintLayout export;

  @NonNull
  public final ImageButton exportButton;

  @NonNull
  public final TextView exportText;

  @NonNull
  public final ImageButton openArchive;

  /**
   * The four preview border fields are separate plain Views, each bound from its own id, so a
   * layout must define all four sides for bind to succeed.
   */
  @NonNull
  public final View previewBottomBorder;

  @NonNull
  public final CardView previewContainer;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final View previewLeftBorder;

  @NonNull
  public final ShimmerLayout previewLoadingPlaceholder;

  @NonNull
  public final ConstraintLayout previewPlaceholder;

  @NonNull
  public final View previewRightBorder;

  @NonNull
  public final View previewTopBorder;

  @NonNull
  public final TextView timestamp;

  /**
   * Five parameters are plain Views, four are TextViews and four are ConstraintLayouts. Swapping
   * two of the same type still compiles and silently binds a field to the wrong view. The
   * parameter order, the assignments and the call in bind must therefore stay aligned.
   */
  private EventViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView comment,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout eventInfoPlaceholder,
      @NonNull EventInfoView eventInfoView, @NonNull TextView eventName,
      @NonNull View eventTypeMarker, @NonNull ConstraintLayout export,
      @NonNull ImageButton exportButton, @NonNull TextView exportText,
      @NonNull ImageButton openArchive, @NonNull View previewBottomBorder,
      @NonNull CardView previewContainer, @NonNull AppCompatImageView previewImage,
      @NonNull View previewLeftBorder, @NonNull ShimmerLayout previewLoadingPlaceholder,
      @NonNull ConstraintLayout previewPlaceholder, @NonNull View previewRightBorder,
      @NonNull View previewTopBorder, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.comment = comment;
    this.container = container;
    this.eventInfoPlaceholder = eventInfoPlaceholder;
    this.eventInfoView = eventInfoView;
    this.eventName = eventName;
    this.eventTypeMarker = eventTypeMarker;
    this.export = export;
    this.exportButton = exportButton;
    this.exportText = exportText;
    this.openArchive = openArchive;
    this.previewBottomBorder = previewBottomBorder;
    this.previewContainer = previewContainer;
    this.previewImage = previewImage;
    this.previewLeftBorder = previewLeftBorder;
    this.previewLoadingPlaceholder = previewLoadingPlaceholder;
    this.previewPlaceholder = previewPlaceholder;
    this.previewRightBorder = previewRightBorder;
    this.previewTopBorder = previewTopBorder;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
    // layout-specific methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static EventViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached; the
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given. The inflater then uses parent only to build
    // layout params and returns the inflated root rather than parent. bind needs that root, and
    // the attachment happens explicitly below.
    View root = inflater.inflate(R.layout.event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed check jumps straight past the return to the throw at the end, with id left at the
    // failing id, so no later lookups run once one is missing.
    missingId: {
      // Lookups follow the alphabetical order of the id names. If both export_button and timestamp
      // were absent, the exception would name export_button, since it is tried first and stops the
      // sequence.
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.event_info_placeholder;
      ConstraintLayout eventInfoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoPlaceholder == null) {
        break missingId;
      }

      id = R.id.event_info_view;
      EventInfoView eventInfoView = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoView == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_type_marker;
      View eventTypeMarker = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeMarker == null) {
        break missingId;
      }

      id = R.id.export;
      ConstraintLayout export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.export_button;
      ImageButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.export_text;
      TextView exportText = ViewBindings.findChildViewById(rootView, id);
      if (exportText == null) {
        break missingId;
      }

      id = R.id.open_archive;
      ImageButton openArchive = ViewBindings.findChildViewById(rootView, id);
      if (openArchive == null) {
        break missingId;
      }

      id = R.id.preview_bottom_border;
      View previewBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (previewBottomBorder == null) {
        break missingId;
      }

      id = R.id.preview_container;
      CardView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_image;
      AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_left_border;
      View previewLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (previewLeftBorder == null) {
        break missingId;
      }

      id = R.id.preview_loading_placeholder;
      ShimmerLayout previewLoadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (previewLoadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.preview_placeholder;
      ConstraintLayout previewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (previewPlaceholder == null) {
        break missingId;
      }

      id = R.id.preview_right_border;
      View previewRightBorder = ViewBindings.findChildViewById(rootView, id);
      if (previewRightBorder == null) {
        break missingId;
      }

      id = R.id.preview_top_border;
      View previewTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (previewTopBorder == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // after every child was found.
      return new EventViewBinding((ConstraintLayout) rootView, comment, container,
          eventInfoPlaceholder, eventInfoView, eventName, eventTypeMarker, export, exportButton,
          exportText, openArchive, previewBottomBorder, previewContainer, previewImage,
          previewLeftBorder, previewLoadingPlaceholder, previewPlaceholder, previewRightBorder,
          previewTopBorder, timestamp);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A reader of the
    // message can therefore see which id was absent without decoding the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
