/*
 * Binds the views of the tabbed_fragment layout: a toolbar, a TabLayout and a ViewPager2 inside a
 * ConstraintLayout root. Either inflate overload inflates the layout and passes the root to bind.
 * bind resolves the three children by id and builds the binding through the private constructor,
 * or throws naming the first missing child. The root is reachable both through getRoot and through
 * mainTabbedContent.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valradex.mobile.R;

public final class TabbedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root in bind rather than found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainTabbedContent;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private TabbedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainTabbedContent, @NonNull TabLayout slidingTabs,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.mainTabbedContent = mainTabbedContent;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind; a non-null parent is needed when
    // attachToParent is true, because it is used to add the root below.
    View root = inflater.inflate(R.layout.tabbed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // main_tabbed_content is the root itself, which findChildViewById would skip, so it is taken
      // by cast; a non-ConstraintLayout root throws ClassCastException before any lookup runs.
      ConstraintLayout mainTabbedContent = (ConstraintLayout) rootView;

      // The first id is assigned only here, after the cast, because the cast cannot break out of
      // the block and so needs no id.
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new TabbedFragmentBinding((ConstraintLayout) rootView, mainTabbedContent, slidingTabs,
          toolbar, viewpager);
    }
    // id holds the id of the lookup that returned null; a missing pager, for example, gives a
    // message ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
