/*
 * Binds the mainpage_view layout, a LinearLayout root with a single RecyclerView child. inflate
 * inflates the layout and then calls bind. bind either finds recycler_view_elements and returns
 * the binding or throws naming that ID.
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

public final class MainpageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child that is bound. Setting up its adapter and layout manager is left to callers.
   */
  @NonNull
  public final RecyclerView recyclerViewElements;

  private MainpageViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewElements) {
    this.rootView = rootView;
    this.recyclerViewElements = recyclerViewElements;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainpageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added only after inflation,
   * so bind gets the layout root.
   */
  @NonNull
  public static MainpageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mainpage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is only one lookup, so a failed lookup always reports recycler_view_elements. A root
   * that is not a LinearLayout fails instead with ClassCastException at the constructor call.
   */
  @NonNull
  public static MainpageViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.recycler_view_elements;
      RecyclerView recyclerViewElements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewElements == null) {
        break missingId;
      }

      return new MainpageViewBinding((LinearLayout) rootView, recyclerViewElements);
    }
    // Reached only when the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
