/*
 * Binds the views of the auto_plate_detected_event_info_view layout into one object of final
 * fields, so callers can fill in header and value text without looking up IDs themselves. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds each of the 28
 * required child views and hands them to the private constructor. If any lookup fails, bind throws
 * instead of returning a partly filled binding, so a binding that exists always holds every view.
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
import com.valradex.mobile.features.events.ui.log.GroupColorsView;

/**
 * A view binding for the auto_plate_detected_event_info_view.xml file.
 */
public final class AutoPlateDetectedEventInfoViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Headers and values come in pairs named xHeader and xText, one label view and one value view
   * per field shown for the event.
   */
  public final TextView additionalInfoHeader;

  public final TextView additionalInfoText;

  public final TextView brandHeader;

  public final TextView brandText;

  public final TextView cameraHeader;

  public final TextView cameraText;

  public final TextView colorHeader;

  public final TextView colorText;

  public final TextView descriptionHeader;

  public final TextView descriptionText;

  public final TextView fullNameHeader;

  public final TextView fullNameText;

  /**
   * Custom view from the events log package; it is looked up and typed like the text views, so a
   * layout entry of another class fails in bind.
   */
  public final GroupColorsView groupsColors;

  public final TextView groupsHeader;

  public final TextView groupsText;

  public final TextView identifiedHeader;

  public final TextView identifiedText;

  public final TextView initiatorHeader;

  public final TextView initiatorText;

  public final TextView reliabilityHeader;

  public final TextView reliabilityText;

  public final TextView speedHeader;

  public final TextView speedText;

  public final TextView typeHeader;

  public final TextView typeText;

  /**
   * ConstraintLayout Barrier, a helper that draws nothing and only gives constraints a shared
   * edge; bind still requires it.
   */
  public final Barrier verticalBarrier;

  public final TextView videoSystemHeader;

  public final TextView videoSystemText;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only non-null views.
   * The parameter order must match the call at the end of bind whenever a view is added or
   * removed.
   */
  private AutoPlateDetectedEventInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfoHeader, @NonNull TextView additionalInfoText,
      @NonNull TextView brandHeader, @NonNull TextView brandText, @NonNull TextView cameraHeader,
      @NonNull TextView cameraText, @NonNull TextView colorHeader, @NonNull TextView colorText,
      @NonNull TextView descriptionHeader, @NonNull TextView descriptionText,
      @NonNull TextView fullNameHeader, @NonNull TextView fullNameText,
      @NonNull GroupColorsView groupsColors, @NonNull TextView groupsHeader,
      @NonNull TextView groupsText, @NonNull TextView identifiedHeader,
      @NonNull TextView identifiedText, @NonNull TextView initiatorHeader,
      @NonNull TextView initiatorText, @NonNull TextView reliabilityHeader,
      @NonNull TextView reliabilityText, @NonNull TextView speedHeader,
      @NonNull TextView speedText, @NonNull TextView typeHeader, @NonNull TextView typeText,
      @NonNull Barrier verticalBarrier, @NonNull TextView videoSystemHeader,
      @NonNull TextView videoSystemText) {
    this.rootView = rootView;
    this.additionalInfoHeader = additionalInfoHeader;
    this.additionalInfoText = additionalInfoText;
    this.brandHeader = brandHeader;
    this.brandText = brandText;
    this.cameraHeader = cameraHeader;
    this.cameraText = cameraText;
    this.colorHeader = colorHeader;
    this.colorText = colorText;
    this.descriptionHeader = descriptionHeader;
    this.descriptionText = descriptionText;
    this.fullNameHeader = fullNameHeader;
    this.fullNameText = fullNameText;
    this.groupsColors = groupsColors;
    this.groupsHeader = groupsHeader;
    this.groupsText = groupsText;
    this.identifiedHeader = identifiedHeader;
    this.identifiedText = identifiedText;
    this.initiatorHeader = initiatorHeader;
    this.initiatorText = initiatorText;
    this.reliabilityHeader = reliabilityHeader;
    this.reliabilityText = reliabilityText;
    this.speedHeader = speedHeader;
    this.speedText = speedText;
    this.typeHeader = typeHeader;
    this.typeText = typeText;
    this.verticalBarrier = verticalBarrier;
    this.videoSystemHeader = videoSystemHeader;
    this.videoSystemText = videoSystemText;
  }

  /**
   * Returns the same ConstraintLayout that bind cast, for adding to a parent or setting as
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the XML root are not resolved against any
   * container, and the returned root is not attached anywhere.
   */
  @NonNull
  public static AutoPlateDetectedEventInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params for that parent type even
   * when attachToParent is false.
   */
  @NonNull
  public static AutoPlateDetectedEventInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.auto_plate_detected_event_info_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order, one at a time, and stops at the first that cannot be found.
   */
  @NonNull
  public static AutoPlateDetectedEventInfoViewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a failed lookup it still holds the ID that was missing.
    int id;
    // Labeled block: break missingId jumps past the return to the throw at the end, so the normal
    // path never reaches the error code.
    missingId: {
      id = R.id.additional_info_header;
      // findChildViewById searches the views below rootView, and its result is cast to the type of
      // the variable, so a view of another class under this ID fails with a ClassCastException
      // instead of a null.
      TextView additionalInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoHeader == null) {
        break missingId;
      }

      id = R.id.additional_info_text;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.brand_header;
      TextView brandHeader = ViewBindings.findChildViewById(rootView, id);
      if (brandHeader == null) {
        break missingId;
      }

      id = R.id.brand_text;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.camera_header;
      TextView cameraHeader = ViewBindings.findChildViewById(rootView, id);
      if (cameraHeader == null) {
        break missingId;
      }

      id = R.id.camera_text;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.color_header;
      TextView colorHeader = ViewBindings.findChildViewById(rootView, id);
      if (colorHeader == null) {
        break missingId;
      }

      id = R.id.color_text;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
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

      id = R.id.full_name_header;
      TextView fullNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (fullNameHeader == null) {
        break missingId;
      }

      id = R.id.full_name_text;
      TextView fullNameText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }

      id = R.id.groups_colors;
      // Same lookup as the text views, but typed as GroupColorsView.
      GroupColorsView groupsColors = ViewBindings.findChildViewById(rootView, id);
      if (groupsColors == null) {
        break missingId;
      }

      id = R.id.groups_header;
      TextView groupsHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupsHeader == null) {
        break missingId;
      }

      id = R.id.groups_text;
      TextView groupsText = ViewBindings.findChildViewById(rootView, id);
      if (groupsText == null) {
        break missingId;
      }

      id = R.id.identified_header;
      TextView identifiedHeader = ViewBindings.findChildViewById(rootView, id);
      if (identifiedHeader == null) {
        break missingId;
      }

      id = R.id.identified_text;
      TextView identifiedText = ViewBindings.findChildViewById(rootView, id);
      if (identifiedText == null) {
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

      id = R.id.reliability_header;
      TextView reliabilityHeader = ViewBindings.findChildViewById(rootView, id);
      if (reliabilityHeader == null) {
        break missingId;
      }

      id = R.id.reliability_text;
      TextView reliabilityText = ViewBindings.findChildViewById(rootView, id);
      if (reliabilityText == null) {
        break missingId;
      }

      id = R.id.speed_header;
      TextView speedHeader = ViewBindings.findChildViewById(rootView, id);
      if (speedHeader == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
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
      // The barrier is required like the visible views; a layout without it fails here.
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

      // Reached only when all 28 lookups succeeded. The cast fails with a ClassCastException if
      // the view given to bind is not a ConstraintLayout.
      return new AutoPlateDetectedEventInfoViewBinding((ConstraintLayout) rootView,
          additionalInfoHeader, additionalInfoText, brandHeader, brandText, cameraHeader,
          cameraText, colorHeader, colorText, descriptionHeader, descriptionText, fullNameHeader,
          fullNameText, groupsColors, groupsHeader, groupsText, identifiedHeader, identifiedText,
          initiatorHeader, initiatorText, reliabilityHeader, reliabilityText, speedHeader,
          speedText, typeHeader, typeText, verticalBarrier, videoSystemHeader, videoSystemText);
    }
    // Turns the int ID back into its full resource name. For example, if only type_text is absent,
    // the first 24 lookups pass, id holds R.id.type_text, and the name ends in id/type_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
