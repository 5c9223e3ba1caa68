/*
 * Binds the camera-positioning editor layout to typed fields: a save button, two
 * EducationAnimationWithText views, a MultiPictureView, and the toolbar with its text. inflate
 * creates the view tree and passes the root to bind. bind checks six child ids in a fixed order
 * and builds the binding only when all of them resolve; otherwise it throws with the name of the
 * first missing id. The root must be a ConstraintLayout.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valradex.mobile.MultiPicture.MultiPictureView;
import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.EducationAnimationWithText;

public final class FragmentViewEditorCamerasPositioningBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ExtendedFloatingActionButton buttonSave;

  public final EducationAnimationWithText editModeAnimation;

  public final MultiPictureView multipicture;

  public final EducationAnimationWithText scaleAnimation;

  public final Toolbar toolbar;

  public final TextView toolbarText;

  private FragmentViewEditorCamerasPositioningBinding(ConstraintLayout rootView,
      ExtendedFloatingActionButton buttonSave,
      EducationAnimationWithText editModeAnimation,
      MultiPictureView multipicture, EducationAnimationWithText scaleAnimation,
      Toolbar toolbar, TextView toolbarText) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editModeAnimation = editModeAnimation;
    this.multipicture = multipicture;
    this.scaleAnimation = scaleAnimation;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentViewEditorCamerasPositioningBinding inflate(
      LayoutInflater inflater) {
    // No parent and no attachment: the returned binding's root is free-standing.
    return inflate(inflater, null, false);
  }

  public static FragmentViewEditorCamerasPositioningBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false so the inflater returns the layout root, not parent; the flag is
    // honoured by the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_view_editor_cameras_positioning, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentViewEditorCamerasPositioningBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Worked case: if button_save, edit_mode_animation and multipicture resolve but
    // scale_animation does not, id is R.id.scale_animation when the break leaves this block, and
    // toolbar is never searched.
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

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, even with all six
      // views found.
      return new FragmentViewEditorCamerasPositioningBinding((ConstraintLayout) rootView,
          buttonSave, editModeAnimation, multipicture, scaleAnimation, toolbar, toolbarText);
    }
    // The resource name, for example one ending in id/toolbar_text, is appended to the fixed
    // message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
