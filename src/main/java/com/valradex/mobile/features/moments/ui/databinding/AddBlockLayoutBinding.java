/*
 * Wraps the add-block layout in an object holding typed references to its root and its circle
 * child. Both inflate overloads inflate the layout and pass the root to bind. bind checks the one
 * child it needs, then either builds the instance or throws a NullPointerException naming the
 * missing id.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.moments.ui.R;

public final class AddBlockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both, so this field
   * and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout addMomentsButton;

  @NonNull
  public final View circle;

  private AddBlockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addMomentsButton, @NonNull View circle) {
    this.rootView = rootView;
    this.addMomentsButton = addMomentsButton;
    this.circle = circle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBlockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params; the
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.add_block_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBlockLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as addMomentsButton, and this cast runs before the circle lookup,
      // so a root that is not a ConstraintLayout fails with ClassCastException before any child is
      // checked.
      ConstraintLayout addMomentsButton = (ConstraintLayout) rootView;

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      return new AddBlockLayoutBinding((ConstraintLayout) rootView, addMomentsButton, circle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
