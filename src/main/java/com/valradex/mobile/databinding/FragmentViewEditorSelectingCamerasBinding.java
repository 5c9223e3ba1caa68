/*
 * Gives typed access to the views of the fragment_view_editor_selecting_cameras layout. Its root
 * is a constraint layout holding a toolbar and a toolbar text view, a search field with an image
 * view beside it, two extended floating action buttons, a context-menu image button and a
 * TreeView. inflate builds the tree and passes the root to bind, which can also wrap a tree
 * inflated elsewhere. bind finds the eight children by ID and hands them to the private
 * constructor, so no instance exists with a field unset.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valradex.mobile.R;
import com.valradex.mobile.TreeView.TreeView;

public final class FragmentViewEditorSelectingCamerasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton buttonNext;

  @NonNull
  public final ExtendedFloatingActionButton buttonSelectedCameras;

  @NonNull
  public final ImageView buttonStartSearch;

  @NonNull
  public final ImageButton itemContextMenu;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TreeView treeRecyclerView;

  /**
   * Only bind calls this, after each of the eight lookups returned a view.
   */
  private FragmentViewEditorSelectingCamerasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton buttonNext,
      @NonNull ExtendedFloatingActionButton buttonSelectedCameras,
      @NonNull ImageView buttonStartSearch, @NonNull ImageButton itemContextMenu,
      @NonNull TextInputEditText searchField, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText, @NonNull TreeView treeRecyclerView) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSelectedCameras = buttonSelectedCameras;
    this.buttonStartSearch = buttonStartSearch;
    this.itemContextMenu = itemContextMenu;
    this.searchField = searchField;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.treeRecyclerView = treeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentViewEditorSelectingCamerasBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewEditorSelectingCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the inflated root rather than the parent, which is
    // what bind must receive. Attaching, when asked, is done by the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_editor_selecting_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewEditorSelectingCamerasBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absence. If the search field and
      // toolbar are both missing, id still holds R.id.search_field when the block is left, so only
      // that ID is reported.
      id = R.id.button_next;
      ExtendedFloatingActionButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_selected_cameras;
      ExtendedFloatingActionButton buttonSelectedCameras = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectedCameras == null) {
        break missingId;
      }

      id = R.id.button_start_search;
      // findChildViewById returns whatever type the assignment asks for, so the view under this ID
      // must be an ImageView or a subclass such as ImageButton, or the assignment throws
      // ClassCastException.
      ImageView buttonStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSearch == null) {
        break missingId;
      }

      id = R.id.item_context_menu;
      ImageButton itemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemContextMenu == null) {
        break missingId;
      }

      id = R.id.search_field;
      TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.tree_recycler_view;
      TreeView treeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (treeRecyclerView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new FragmentViewEditorSelectingCamerasBinding((ConstraintLayout) rootView, buttonNext,
          buttonSelectedCameras, buttonStartSearch, itemContextMenu, searchField, toolbar,
          toolbarText, treeRecyclerView);
    }
    // Reached only through a break; the message carries the full resource name of the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
