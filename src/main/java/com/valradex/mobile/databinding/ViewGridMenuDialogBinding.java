/*
 * Binds the views of the grid menu dialog layout to typed fields. Callers either use an inflate
 * overload, which inflates the layout and passes its root to bind, or call bind on a view that is
 * already inflated. bind looks up six child views by id and builds the binding only when all of
 * them are found. If any is missing, it throws with the name of the first missing id.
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

public final class ViewGridMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout remove;

  @NonNull
  public final LinearLayout rename;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView viewName;

  private ViewGridMenuDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout edit,
      @NonNull ImageView icon, @NonNull LinearLayout remove, @NonNull LinearLayout rename,
      @NonNull FrameLayout separator, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.edit = edit;
    this.icon = icon;
    this.remove = remove;
    this.rename = rename;
    this.separator = separator;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachment off and then added by hand, so parent here
    // only supplies layout params; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_grid_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridMenuDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block to the throw below, with id still holding the
    // failed id; only a full run reaches the return.
    missingId: {
      id = R.id.edit;
      LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remove;
      LinearLayout remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rename;
      LinearLayout rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewGridMenuDialogBinding((LinearLayout) rootView, edit, icon, remove, rename,
          separator, viewName);
    }
    // If the icon lookup fails, for example, id still holds R.id.icon, and the message gives that
    // resource's full name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
