package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.core.gui.R;

/**
 * Binds star_switcher: a tap area holding an empty and a filled star, one of them visible at a time.
 */
public final class StarSwitcherBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View emptyStar;

  @NonNull
  public final View filledStar;

  @NonNull
  public final View switcher;

  private StarSwitcherBinding(@NonNull View rootView, @NonNull View emptyStar,
      @NonNull View filledStar, @NonNull View switcher) {
    this.rootView = rootView;
    this.emptyStar = emptyStar;
    this.filledStar = filledStar;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is done by hand so bind()
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.star_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarSwitcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_star;
      View emptyStar = ViewBindings.findChildViewById(rootView, id);
      if (emptyStar == null) {
        break missingId;
      }

      id = R.id.filled_star;
      View filledStar = ViewBindings.findChildViewById(rootView, id);
      if (filledStar == null) {
        break missingId;
      }

      id = R.id.switcher;
      View switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new StarSwitcherBinding(rootView, emptyStar, filledStar, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
