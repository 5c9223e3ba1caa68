/*
 * Binds the select/unselect-all dialog layout to typed view fields. The inflate methods load
 * R.layout.select_unselect_all_dialog and pass the root to bind. bind looks up the five child
 * views by id and builds the binding, or throws if any one is missing. Callers then reach the
 * LinearLayout root through getRoot and the children through the final public fields, with no
 * further lookups.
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

public final class SelectUnselectAllDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final LinearLayout unselectAll;

  private SelectUnselectAllDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView folderName, @NonNull ImageView icon, @NonNull LinearLayout selectAll,
      @NonNull FrameLayout separator, @NonNull LinearLayout unselectAll) {
    this.rootView = rootView;
    this.folderName = folderName;
    this.icon = icon;
    this.selectAll = selectAll;
    this.separator = separator;
    this.unselectAll = unselectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectUnselectAllDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectUnselectAllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the returned view equal
    // to the inflated root; with true, LayoutInflater would return the parent instead. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.select_unselect_all_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUnselectAllDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup skip the constructor call, leaving id set to the id
    // that failed.
    missingId: {
      id = R.id.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.select_all;
      LinearLayout selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.unselect_all;
      LinearLayout unselectAll = ViewBindings.findChildViewById(rootView, id);
      if (unselectAll == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; binding any other view type
      // throws ClassCastException.
      return new SelectUnselectAllDialogBinding((LinearLayout) rootView, folderName, icon,
          selectAll, separator, unselectAll);
    }
    // getResourceName turns the numeric id into its full "package:id/entry" name, so a missing
    // separator gives a message ending in "id/separator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
