/*
 * Wraps the moments blocks panel layout in a holder with typed references to three required
 * children. Both inflate() overloads end in bind(), which searches the inflated root for each
 * child in turn. It throws if one is absent, so callers never get a partly filled binding.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.moments.ui.R;

/**
 * Binds moments_blocks_panel: the row of moment blocks, its loading placeholder and the custom text.
 */
public final class MomentsBlocksPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView blocksRecyclerView;

  @NonNull
  public final View customText;

  @NonNull
  public final View loadingPlaceholder;

  private MomentsBlocksPanelBinding(@NonNull View rootView,
      @NonNull RecyclerView blocksRecyclerView, @NonNull View customText,
      @NonNull View loadingPlaceholder) {
    this.rootView = rootView;
    this.blocksRecyclerView = blocksRecyclerView;
    this.customText = customText;
    this.loadingPlaceholder = loadingPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentsBlocksPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsBlocksPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is done by hand so bind()
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.moments_blocks_panel, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsBlocksPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported when more than one is absent: a layout
    // missing both custom_text and loading_placeholder reports custom_text.
    missingId: {
      id = R.id.blocks_recycler_view;
      RecyclerView blocksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blocksRecyclerView == null) {
        break missingId;
      }

      id = R.id.custom_text;
      View customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      id = R.id.loading_placeholder;
      View loadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlaceholder == null) {
        break missingId;
      }

      // Reached only after all three lookups have found their views.
      return new MomentsBlocksPanelBinding(rootView, blocksRecyclerView, customText,
          loadingPlaceholder);
    }
    // The resource name gives the full id, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
