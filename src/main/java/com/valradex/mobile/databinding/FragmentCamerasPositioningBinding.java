/*
 * Binds the views of the fragment_cameras_positioning layout to typed final fields, so callers do
 * not repeat id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * finds each child by id and stops at the first required view that is absent. Only after every
 * check passes does it call the private constructor. A binding therefore holds every required
 * view, and the toolbar subtitle is the only view allowed to be missing.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valradex.mobile.MultiPicture.MultiPictureView;
import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.EducationAnimationWithText;

public final class FragmentCamerasPositioningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton buttonSave;

  @NonNull
  public final EducationAnimationWithText editModeAnimation;

  @NonNull
  public final MultiPictureView multipicture;

  @NonNull
  public final EducationAnimationWithText scaleAnimation;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null when the layout has no toolbar_subtitle view, because bind looks it up without a
   * missing-id check, so callers must test it before use.
   */
  @Nullable
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarText;

  private FragmentCamerasPositioningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton buttonSave,
      @NonNull EducationAnimationWithText editModeAnimation,
      @NonNull MultiPictureView multipicture, @NonNull EducationAnimationWithText scaleAnimation,
      @NonNull Toolbar toolbar, @Nullable TextView toolbarSubtitle, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editModeAnimation = editModeAnimation;
    this.multipicture = multipicture;
    this.scaleAnimation = scaleAnimation;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamerasPositioningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamerasPositioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false. This lets the inflater build layout params from
    // the parent while still returning the inflated root, not the parent. When attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_cameras_positioning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamerasPositioningBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first required view
    // that was not found.
    int id;
    missingId: {
      id = R.id.button_save;
      ExtendedFloatingActionButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edit_mode_animation;
      EducationAnimationWithText editModeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (editModeAnimation == null) {
        break missingId;
      }

      id = R.id.multipicture;
      MultiPictureView multipicture = ViewBindings.findChildViewById(rootView, id);
      if (multipicture == null) {
        break missingId;
      }

      id = R.id.scale_animation;
      EducationAnimationWithText scaleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scaleAnimation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional view: id is not updated and no break follows, so a missing subtitle leaves the
      // field null instead of throwing.
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_subtitle);

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentCamerasPositioningBinding((ConstraintLayout) rootView, buttonSave,
          editModeAnimation, multipicture, scaleAnimation, toolbar, toolbarSubtitle, toolbarText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing toolbar is reported with a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
