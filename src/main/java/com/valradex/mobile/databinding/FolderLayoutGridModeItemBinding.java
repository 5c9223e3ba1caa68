/*
 * Binds the folder_layout_grid_mode_item layout to typed final fields. inflate builds the tree and
 * passes its root to bind; bind searches for the checkbox, folder name, big folder icon, overlay
 * button and space, in that order, and builds the object only if every search succeeds. The root
 * must be a ConstraintLayout and serves as both rootView and relativeLayout.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.CustomControls.ThreeStatesCheckBox;
import com.valradex.mobile.R;

public final class FolderLayoutGridModeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThreeStatesCheckBox checkBox;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView iconBigFolder;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton overlayButton;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root instead of searching
   * by id.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final Space space;

  private FolderLayoutGridModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThreeStatesCheckBox checkBox, @NonNull TextView folderName,
      @NonNull ImageView iconBigFolder, @NonNull androidx.appcompat.widget.AppCompatButton overlayButton,
      @NonNull ConstraintLayout relativeLayout, @NonNull Space space) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.folderName = folderName;
    this.iconBigFolder = iconBigFolder;
    this.overlayButton = overlayButton;
    this.relativeLayout = relativeLayout;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderLayoutGridModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderLayoutGridModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent;
    // attaching, when asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.folder_layout_grid_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderLayoutGridModeItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkBox;
      // Each lookup casts the found view to its declared type; a mismatched class under the id
      // throws ClassCastException instead of reaching the null check.
      ThreeStatesCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.icon_big_folder;
      ImageView iconBigFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconBigFolder == null) {
        break missingId;
      }

      id = R.id.overlay_button;
      androidx.appcompat.widget.AppCompatButton overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      // This cast comes before the space lookup, so a root of the wrong type throws
      // ClassCastException even when space is absent.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new FolderLayoutGridModeItemBinding((ConstraintLayout) rootView, checkBox, folderName,
          iconBigFolder, overlayButton, relativeLayout, space);
    }
    // getResourceName returns a name of the form package:type/entry, so a missing space yields a
    // message ending in id/space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
