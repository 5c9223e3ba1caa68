/*
 * Binds a placeholder layout whose root is a ShimmerLayout to typed references for its five child
 * views. The inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, and then hand the root to bind. bind looks up each child by id in a fixed order and
 * builds the binding only when all five are found; otherwise it throws an exception naming the
 * first id it could not find.
 */
package com.valradex.mobile.features.events.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.events.ui.R;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class FiltersPlaceholderBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ShimmerLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  private FiltersPlaceholderBinding(@NonNull ShimmerLayout rootView, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.filters_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersPlaceholderBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // Because id is set before each lookup, a break leaves it at the failing view; for example, if
    // view_1 and view_2 are found but view_3 is not, the message names view_3 and view_4 and
    // view_5 are never looked up.
    missingId: {
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FiltersPlaceholderBinding((ShimmerLayout) rootView, view1, view2, view3, view4,
          view5);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
