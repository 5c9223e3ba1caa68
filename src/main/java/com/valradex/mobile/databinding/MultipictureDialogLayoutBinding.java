/*
 * Binds the multi-picture dialog layout, a LinearLayout root holding the edit and gridAndPosition
 * rows, an icon, a separator frame, the useAdaptiveViewgrid row with its own icon and text, and a
 * viewName label. Callers get the binding from inflate or from bind, and inflate always delegates
 * to bind. bind checks eight IDs in turn and throws with the name of the first that is missing.
 * All references are final, so each binding reflects the tree it was bound to.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class MultipictureDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final LinearLayout gridAndPosition;

  /**
   * icon and useAdaptiveViewgridMenuItemIcon are both ImageView but are separate views under
   * different IDs.
   */
  @NonNull
  public final ImageView icon;

  /**
   * separator is typed as FrameLayout, so a view of another class under this ID throws
   * ClassCastException during bind.
   */
  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final LinearLayout useAdaptiveViewgrid;

  @NonNull
  public final ImageView useAdaptiveViewgridMenuItemIcon;

  @NonNull
  public final TextView useAdaptiveViewgridMenuItemText;

  @NonNull
  public final TextView viewName;

  /**
   * The constructor is private, and its only caller is bind, which passes a non-null view for
   * every parameter.
   */
  private MultipictureDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout edit,
      @NonNull LinearLayout gridAndPosition, @NonNull ImageView icon,
      @NonNull FrameLayout separator, @NonNull LinearLayout useAdaptiveViewgrid,
      @NonNull ImageView useAdaptiveViewgridMenuItemIcon,
      @NonNull TextView useAdaptiveViewgridMenuItemText, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.edit = edit;
    this.gridAndPosition = gridAndPosition;
    this.icon = icon;
    this.separator = separator;
    this.useAdaptiveViewgrid = useAdaptiveViewgrid;
    this.useAdaptiveViewgridMenuItemIcon = useAdaptiveViewgridMenuItemIcon;
    this.useAdaptiveViewgridMenuItemText = useAdaptiveViewgridMenuItemText;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipictureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipictureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and adding it by hand below keeps root as the
    // returned layout root instead of the parent.
    View root = inflater.inflate(R.layout.multipicture_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipictureDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookup order matches field order, so if edit and view_name are both missing, the message
      // names edit.
      id = R.id.edit;
      LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.grid_and_position;
      LinearLayout gridAndPosition = ViewBindings.findChildViewById(rootView, id);
      if (gridAndPosition == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.use_adaptive_viewgrid;
      LinearLayout useAdaptiveViewgrid = ViewBindings.findChildViewById(rootView, id);
      if (useAdaptiveViewgrid == null) {
        break missingId;
      }

      id = R.id.use_adaptive_viewgrid_menu_item_icon;
      ImageView useAdaptiveViewgridMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (useAdaptiveViewgridMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.use_adaptive_viewgrid_menu_item_text;
      TextView useAdaptiveViewgridMenuItemText = ViewBindings.findChildViewById(rootView, id);
      if (useAdaptiveViewgridMenuItemText == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MultipictureDialogLayoutBinding((LinearLayout) rootView, edit, gridAndPosition,
          icon, separator, useAdaptiveViewgrid, useAdaptiveViewgridMenuItemIcon,
          useAdaptiveViewgridMenuItemText, viewName);
    }
    // getResourceName resolves the failed ID to its package:type/entry name, and an ID with no
    // resource entry would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
