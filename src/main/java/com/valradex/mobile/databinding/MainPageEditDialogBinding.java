/*
 * Binds the main_page_edit_dialog layout, whose LinearLayout root contains an edit LinearLayout, a
 * FrameLayout separator and a name TextView. inflate ends in bind, so both ways in share one
 * check. That check yields a binding with all three fields non-null, or it throws before any
 * instance exists.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class MainPageEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView viewName;

  private MainPageEditDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout edit,
      @NonNull FrameLayout separator, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.edit = edit;
    this.separator = separator;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation, and the view is added afterwards. Passing
   * true for attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static MainPageEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_page_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order edit, separator, view_name, and the first missing one is
   * reported. No field aliases the root, so getRoot() is the only way to reach it.
   */
  @NonNull
  public static MainPageEditDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.edit;
      LinearLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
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

      // The root is cast to LinearLayout only after all three children are found. A root of
      // another type throws ClassCastException at this point.
      return new MainPageEditDialogBinding((LinearLayout) rootView, edit, separator, viewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
