/*
 * Binds one grid-mode folder item layout to typed fields, so callers can reach its child views
 * without repeated id lookups. Either inflate method builds the view tree and hands it to bind, or
 * a caller passes an existing tree to bind directly. bind resolves each child by id, stops and
 * throws at the first one that is absent, and otherwise builds an immutable holder whose fields
 * all point into that one tree. The root must be a ConstraintLayout, and getRoot and
 * relativeLayout both return it.
 */
package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.core.gui.R;
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox;

public final class FolderLayoutGridModeItemBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree; it is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ThreeStatesCheckBox checkBox;

  @NonNull
  public final FrameLayout endContent;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView iconBigFolder;

  @NonNull
  public final AppCompatButton overlayButton;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final Space spaceStart;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private FolderLayoutGridModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ThreeStatesCheckBox checkBox,
      @NonNull FrameLayout endContent, @NonNull TextView folderName,
      @NonNull ImageView iconBigFolder, @NonNull AppCompatButton overlayButton,
      @NonNull ConstraintLayout relativeLayout, @NonNull Space spaceEnd, @NonNull Space spaceStart,
      @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.checkBox = checkBox;
    this.endContent = endContent;
    this.folderName = folderName;
    this.iconBigFolder = iconBigFolder;
    this.overlayButton = overlayButton;
    this.relativeLayout = relativeLayout;
    this.spaceEnd = spaceEnd;
    this.spaceStart = spaceStart;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderLayoutGridModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderLayoutGridModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: a non-null parent is still used to build the
    // root's layout params, and attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.folder_layout_grid_mode_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree built elsewhere as well as on one just inflated; throws NullPointerException
   * naming the first missing id, or ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static FolderLayoutGridModeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is written before its lookup so that a break leaves id naming exactly the view
      // that failed; for example, if bottom_container exists but checkBox does not, the block
      // exits with id equal to R.id.checkBox.
      id = R.id.bottom_container;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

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
      AppCompatButton overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      // A cast rather than a lookup; because it comes after overlayButton, a missing view earlier
      // in the order is still reported before any ClassCastException.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.space_end;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.space_start;
      Space spaceStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceStart == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FolderLayoutGridModeItemBinding((ConstraintLayout) rootView, bottomContainer,
          checkBox, endContent, folderName, iconBigFolder, overlayButton, relativeLayout, spaceEnd,
          spaceStart, topContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in the fixed order above, so when several views are missing, only the earliest
    // one in that order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
