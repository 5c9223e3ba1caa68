/*
 * Typed access to the tree_view layout's nine child views. Both inflate overloads end in bind,
 * which looks up each required id in a fixed order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the missing resource, so a created binding
 * never holds a null view.
 */
package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.core.gui.R;

/**
 * Binds tree_view: the folder navigation panel, the list/grid switches and the list of tree items.
 */
public final class TreeViewBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView backFolder;

  @NonNull
  public final View backNavigation;

  @NonNull
  public final TextView currentFolder;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final View homeNavigation;

  @NonNull
  public final View navigationPanel;

  /**
   * Declared as RecyclerView, so the layout must give recycler_view that class or a subclass.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView setGridMode;

  @NonNull
  public final ImageView setListMode;

  /**
   * Private, so a binding comes only from bind once every lookup has succeeded.
   */
  private TreeViewBinding(@NonNull View rootView, @NonNull TextView backFolder,
      @NonNull View backNavigation, @NonNull TextView currentFolder, @NonNull ImageView folderIcon,
      @NonNull View homeNavigation, @NonNull View navigationPanel,
      @NonNull RecyclerView recyclerView, @NonNull ImageView setGridMode,
      @NonNull ImageView setListMode) {
    this.rootView = rootView;
    this.backFolder = backFolder;
    this.backNavigation = backNavigation;
    this.currentFolder = currentFolder;
    this.folderIcon = folderIcon;
    this.homeNavigation = homeNavigation;
    this.navigationPanel = navigationPanel;
    this.recyclerView = recyclerView;
    this.setGridMode = setGridMode;
    this.setListMode = setListMode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML are not applied and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is done by hand so bind()
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.tree_view, parent, false);
    // attachToParent true requires a non-null parent, which then receives the root before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_folder;
      // The result is cast to the declared type; a view with this id of another class fails with
      // ClassCastException, not the missing-view exception.
      TextView backFolder = ViewBindings.findChildViewById(rootView, id);
      if (backFolder == null) {
        break missingId;
      }

      id = R.id.back_navigation;
      View backNavigation = ViewBindings.findChildViewById(rootView, id);
      if (backNavigation == null) {
        break missingId;
      }

      id = R.id.current_folder;
      TextView currentFolder = ViewBindings.findChildViewById(rootView, id);
      if (currentFolder == null) {
        break missingId;
      }

      id = R.id.folder_icon;
      // Example: if only folder_icon is absent, the three lookups above succeed, id is set to
      // folder_icon here and the block is left.
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.home_navigation;
      View homeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (homeNavigation == null) {
        break missingId;
      }

      id = R.id.navigation_panel;
      View navigationPanel = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.set_grid_mode;
      ImageView setGridMode = ViewBindings.findChildViewById(rootView, id);
      if (setGridMode == null) {
        break missingId;
      }

      id = R.id.set_list_mode;
      ImageView setListMode = ViewBindings.findChildViewById(rootView, id);
      if (setListMode == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new TreeViewBinding(rootView, backFolder, backNavigation, currentFolder, folderIcon,
          homeNavigation, navigationPanel, recyclerView, setGridMode, setListMode);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
