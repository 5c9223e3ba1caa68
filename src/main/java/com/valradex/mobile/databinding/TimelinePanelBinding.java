/*
 * Binds the timeline_panel layout to a typed reference for its one required RecyclerView. Both
 * inflate overloads build the view tree and end in bind. bind looks the child up by id and wraps
 * it with the root. A layout lacking that child fails at creation, with an exception naming the
 * missing id.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class TimelinePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewHorizontalList;

  private TimelinePanelBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewHorizontalList) {
    this.rootView = rootView;
    this.recyclerViewHorizontalList = recyclerViewHorizontalList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelinePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelinePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params, while attaching is
    // done separately below; parent must therefore be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.timeline_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelinePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView_horizontalList;
      RecyclerView recyclerViewHorizontalList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHorizontalList == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new TimelinePanelBinding((FrameLayout) rootView, recyclerViewHorizontalList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
