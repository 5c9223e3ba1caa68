/*
 * Binds the fragment_multipicture layout to typed fields for a context-menu button, a
 * MultiPictureView, a scale animation and a toolbar with its title text. inflate builds the tree
 * and calls bind. bind checks the five views in order and throws on the first missing one, so a
 * returned binding never has a null field. Instances hold only these view references.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.MultiPicture.MultiPictureView;
import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.EducationAnimationWithText;

public final class FragmentMultipictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton itemContextMenu;

  @NonNull
  public final MultiPictureView multipicture;

  @NonNull
  public final EducationAnimationWithText scaleAnimation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Called only from bind, once all five lookups have succeeded.
   */
  private FragmentMultipictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton itemContextMenu, @NonNull MultiPictureView multipicture,
      @NonNull EducationAnimationWithText scaleAnimation, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.itemContextMenu = itemContextMenu;
    this.multipicture = multipicture;
    this.scaleAnimation = scaleAnimation;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so the call returns the layout root rather than the parent. A requested
    // attach is then done with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_multipicture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipictureBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so a break leaves it pointing at the view that could
    // not be found.
    int id;
    missingId: {
      // The first failing lookup in this sequence decides which id the exception reports.
      id = R.id.item_context_menu;
      ImageButton itemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemContextMenu == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown.
      return new FragmentMultipictureBinding((ConstraintLayout) rootView, itemContextMenu,
          multipicture, scaleAnimation, toolbar, toolbarText);
    }
    // Only reached after a break; getResourceName turns the id into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
