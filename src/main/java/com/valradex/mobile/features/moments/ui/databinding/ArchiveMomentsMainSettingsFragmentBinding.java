/*
 * Turns the moments settings layout into a holder of typed references to its views. inflate()
 * always inflates without attaching and then hands the root to bind(). bind() looks up six
 * required children by id and either returns a complete binding or throws, naming the first view
 * it could not find. The holder only keeps references, and getRoot() returns the same root that
 * was bound.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.moments.ui.R;

/**
 * Binds archive_moments_main_settings_fragment: the toolbar, the show-on-main-page switch, the list of
 * blocks with its add button, and the loader that replaces the content while blocks load.
 */
public final class ArchiveMomentsMainSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View container;

  @NonNull
  public final View fabAdd;

  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CompoundButton useOnMainPage;

  /**
   * Private, so every instance comes from bind(), after all six lookups have returned non-null
   * views.
   */
  private ArchiveMomentsMainSettingsFragmentBinding(@NonNull View rootView, @NonNull View container,
      @NonNull View fabAdd, @NonNull View loading, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull CompoundButton useOnMainPage) {
    this.rootView = rootView;
    this.container = container;
    this.fabAdd = fabAdd;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.useOnMainPage = useOnMainPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveMomentsMainSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveMomentsMainSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is done by hand so bind()
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.archive_moments_main_settings_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveMomentsMainSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. For
    // example, if container is found but fab_add is not, the message names fab_add and the four
    // later views are never searched.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab_add;
      View fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The view's type comes from the variable it is assigned to, so a view of another class
      // under this id fails with a ClassCastException here rather than giving null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.use_on_main_page;
      CompoundButton useOnMainPage = ViewBindings.findChildViewById(rootView, id);
      if (useOnMainPage == null) {
        break missingId;
      }

      return new ArchiveMomentsMainSettingsFragmentBinding(rootView, container, fabAdd, loading,
          recyclerView, toolbar, useOnMainPage);
    }
    // getResourceName returns the full package:type/entry name, such as one ending in id/fab_add,
    // so the message shows which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
