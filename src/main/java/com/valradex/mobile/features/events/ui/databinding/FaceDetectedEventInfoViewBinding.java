/*
 * Binds the face_detected_event_info_view layout, exposing its ConstraintLayout root and
 * twenty-four child views. Most are TextViews: nine header and text pairs plus ageText, which has
 * no header. The rest are two ImageViews, a GroupColorsView and two Barriers. Either inflate
 * overload creates the root and passes it to bind, which resolves all twenty-four ids in
 * alphabetical order. The private constructor runs only if none is missing; otherwise bind throws
 * a NullPointerException naming the first id not found. Each call to bind builds a new instance
 * from the given root, and nothing is shared between instances.
 */
package com.valradex.mobile.features.events.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.events.ui.R;
import com.valradex.mobile.features.events.ui.log.GroupColorsView;

public final class FaceDetectedEventInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalInfoHeader;

  @NonNull
  public final TextView additionalInfoText;

  /**
   * Unlike the other text fields, ageText has no paired header field bound alongside it.
   */
  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cameraHeader;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final TextView descriptionText;

  /**
   * emotionIcon and genderIcon only need to be ImageViews or subclasses. A view of another class
   * under either id throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageView emotionIcon;

  @NonNull
  public final ImageView genderIcon;

  /**
   * Bound the same way as the platform views, so the view declared under groups_colors must be a
   * GroupColorsView or a subclass of it.
   */
  @NonNull
  public final GroupColorsView groupsColors;

  @NonNull
  public final TextView groupsHeader;

  @NonNull
  public final TextView groupsText;

  /**
   * Both Barriers are required like ordinary children, so a layout variant that drops either one
   * makes bind throw.
   */
  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final TextView identifiedHeader;

  @NonNull
  public final TextView identifiedText;

  @NonNull
  public final TextView initiatorHeader;

  @NonNull
  public final TextView initiatorText;

  @NonNull
  public final TextView similarityHeader;

  @NonNull
  public final TextView similarityText;

  @NonNull
  public final TextView typeHeader;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final Barrier verticalBarrier;

  @NonNull
  public final TextView videoSystemHeader;

  @NonNull
  public final TextView videoSystemText;

  /**
   * Nineteen parameters are TextViews, so the compiler cannot catch two swapped arguments. The
   * parameter order, the field assignments and the argument list in bind must all keep the same
   * alphabetical sequence.
   */
  private FaceDetectedEventInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalInfoHeader, @NonNull TextView additionalInfoText,
      @NonNull TextView ageText, @NonNull TextView cameraHeader, @NonNull TextView cameraText,
      @NonNull TextView descriptionHeader, @NonNull TextView descriptionText,
      @NonNull ImageView emotionIcon, @NonNull ImageView genderIcon,
      @NonNull GroupColorsView groupsColors, @NonNull TextView groupsHeader,
      @NonNull TextView groupsText, @NonNull Barrier horizontalBarrier,
      @NonNull TextView identifiedHeader, @NonNull TextView identifiedText,
      @NonNull TextView initiatorHeader, @NonNull TextView initiatorText,
      @NonNull TextView similarityHeader, @NonNull TextView similarityText,
      @NonNull TextView typeHeader, @NonNull TextView typeText, @NonNull Barrier verticalBarrier,
      @NonNull TextView videoSystemHeader, @NonNull TextView videoSystemText) {
    this.rootView = rootView;
    this.additionalInfoHeader = additionalInfoHeader;
    this.additionalInfoText = additionalInfoText;
    this.ageText = ageText;
    this.cameraHeader = cameraHeader;
    this.cameraText = cameraText;
    this.descriptionHeader = descriptionHeader;
    this.descriptionText = descriptionText;
    this.emotionIcon = emotionIcon;
    this.genderIcon = genderIcon;
    this.groupsColors = groupsColors;
    this.groupsHeader = groupsHeader;
    this.groupsText = groupsText;
    this.horizontalBarrier = horizontalBarrier;
    this.identifiedHeader = identifiedHeader;
    this.identifiedText = identifiedText;
    this.initiatorHeader = initiatorHeader;
    this.initiatorText = initiatorText;
    this.similarityHeader = similarityHeader;
    this.similarityText = similarityText;
    this.typeHeader = typeHeader;
    this.typeText = typeText;
    this.verticalBarrier = verticalBarrier;
    this.videoSystemHeader = videoSystemHeader;
    this.videoSystemText = videoSystemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout rather than View, so callers reach
    // constraint-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static FaceDetectedEventInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceDetectedEventInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false yields layout params sized for parent
    // while returning the new root itself, which is the view bind must search.
    View root = inflater.inflate(R.layout.face_detected_event_info_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here despite its nullable annotation, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceDetectedEventInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the throw below, and id keeps the value that failed; lookups
    // after the first missing view never run.
    missingId: {
      // additional_info_header is tried first. A layout lacking both it and video_system_text
      // therefore reports additional_info_header.
      id = R.id.additional_info_header;
      TextView additionalInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoHeader == null) {
        break missingId;
      }

      id = R.id.additional_info_text;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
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

      id = R.id.emotion_icon;
      ImageView emotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (emotionIcon == null) {
        break missingId;
      }

      id = R.id.gender_icon;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.groups_colors;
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

      id = R.id.horizontal_barrier;
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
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

      id = R.id.similarity_header;
      TextView similarityHeader = ViewBindings.findChildViewById(rootView, id);
      if (similarityHeader == null) {
        break missingId;
      }

      id = R.id.similarity_text;
      TextView similarityText = ViewBindings.findChildViewById(rootView, id);
      if (similarityText == null) {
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

      // Reached only with all twenty-four children found; the root itself must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new FaceDetectedEventInfoViewBinding((ConstraintLayout) rootView, additionalInfoHeader,
          additionalInfoText, ageText, cameraHeader, cameraText, descriptionHeader, descriptionText,
          emotionIcon, genderIcon, groupsColors, groupsHeader, groupsText, horizontalBarrier,
          identifiedHeader, identifiedText, initiatorHeader, initiatorText, similarityHeader,
          similarityText, typeHeader, typeText, verticalBarrier, videoSystemHeader,
          videoSystemText);
    }
    // The numeric id is converted to its package:type/entry resource name, so the message shows
    // which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
