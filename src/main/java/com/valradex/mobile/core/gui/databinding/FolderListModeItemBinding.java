/*
 * Binds the list-mode folder item layout to typed fields, pairing a checkbox, an icon, a text, an
 * end content area and an overlay button with the root ConstraintLayout. The inflate methods build
 * the tree and pass it to bind. bind looks up each child by id in a fixed order, throws on the
 * first absent one, and otherwise returns a holder whose fields all reference that same tree.
 */
package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.core.gui.R;
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox;

public final class FolderListModeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThreeStatesCheckBox checkBox;

  @NonNull
  public final FrameLayout endContent;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final AppCompatButton overlayButton;

  /**
   * Same object as the root: bind assigns it by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView text;

  private FolderListModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThreeStatesCheckBox checkBox, @NonNull FrameLayout endContent,
      @NonNull ImageView iconFolder, @NonNull AppCompatButton overlayButton,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.endContent = endContent;
    this.iconFolder = iconFolder;
    this.overlayButton = overlayButton;
    this.relativeLayout = relativeLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderListModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderListModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below; a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.folder_list_mode_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderListModeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the failure path report the right view; if text
      // is the only view absent, the block exits with id equal to R.id.text after the four earlier
      // lookups succeed.
      id = R.id.checkBox;
      ThreeStatesCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.endContent;
      FrameLayout endContent = ViewBindings.findChildViewById(rootView, id);
      if (endContent == null) {
        break missingId;
      }

      id = R.id.icon_folder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.overlay_button;
      AppCompatButton overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; no id check applies to
      // it.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only once checkBox, endContent, iconFolder, overlayButton and text have all been
      // found.
      return new FolderListModeItemBinding((ConstraintLayout) rootView, checkBox, endContent,
          iconFolder, overlayButton, relativeLayout, text);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
