/*
 * Binds the loader placeholder layout, whose root is a ShimmerLayout, to three child view fields.
 * inflate follows the same path as the widget binding: it inflates the layout detached, adds it to
 * the parent if asked, then calls bind. bind requires view_1 and view_2 and throws a
 * NullPointerException naming the first one that is missing. view_3 is looked up without a check.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.mainpage.ui.R;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class MainPageElementsWidgetLoaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Null when the bound root has no child with the view_3 id, so every read of this field needs a
   * null check.
   */
  @Nullable
  public final View view3;

  /**
   * Private; only bind creates instances, after checking the two required views.
   */
  private MainPageElementsWidgetLoaderLayoutBinding(@NonNull ShimmerLayout rootView,
      @NonNull View view1, @NonNull View view2, @Nullable View view3) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageElementsWidgetLoaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageElementsWidgetLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the ShimmerLayout itself; attaching,
    // if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.main_page_elements_widget_loader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageElementsWidgetLoaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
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

      // view_3 is optional and may be absent.
      View view3 = ViewBindings.findChildViewById(rootView, R.id.view_3);

      // The cast requires the root to be a ShimmerLayout; any other root type throws
      // ClassCastException.
      return new MainPageElementsWidgetLoaderLayoutBinding((ShimmerLayout) rootView, view1, view2,
          view3);
    }
    // Reached only through a break, so id here is always view_1 or view_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
