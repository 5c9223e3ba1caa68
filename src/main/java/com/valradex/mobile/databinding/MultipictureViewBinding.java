/*
 * Binds the multi-picture view layout, a LinearLayout root around one RecyclerView with the ID
 * recyclerView_vertical. bind finds that RecyclerView and throws with its ID if it is absent, and
 * inflate builds the tree and then calls bind.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class MultipictureViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the single required view, and a miss throws before any binding is constructed.
   */
  @NonNull
  public final RecyclerView recyclerViewVertical;

  private MultipictureViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewVertical) {
    this.rootView = rootView;
    this.recyclerViewVertical = recyclerViewVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the LinearLayout, which is then attached
    // manually if asked; a null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.multipicture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipictureViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.recyclerView_vertical;
      RecyclerView recyclerViewVertical = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVertical == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new MultipictureViewBinding((LinearLayout) rootView, recyclerViewVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
