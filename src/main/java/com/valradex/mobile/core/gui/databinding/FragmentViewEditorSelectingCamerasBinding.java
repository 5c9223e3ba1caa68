/*
 * Holds typed references to the views of the camera-selection editor layout, so callers avoid
 * repeated id lookups. Callers either use inflate, whose overloads both end in bind, or pass an
 * already inflated root straight to bind. bind resolves all ten child views by id. It either
 * returns a binding whose public fields are non-null or throws naming the first absent id. The
 * root itself must be a ConstraintLayout.
 */
package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valradex.mobile.core.gui.R;
import com.valradex.mobile.gui.tree.TreeView;

public final class FragmentViewEditorSelectingCamerasBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ExtendedFloatingActionButton buttonNext;

  public final ExtendedFloatingActionButton buttonSelectedCameras;

  public final ImageView buttonStartSearch;

  public final ImageButton itemContextMenu;

  public final ConstraintLayout loading;

  public final ConstraintLayout mainContent;

  public final TextInputEditText searchField;

  public final Toolbar toolbar;

  public final TextView toolbarText;

  public final TreeView treeRecyclerView;

  private FragmentViewEditorSelectingCamerasBinding(ConstraintLayout rootView,
      ExtendedFloatingActionButton buttonNext,
      ExtendedFloatingActionButton buttonSelectedCameras,
      ImageView buttonStartSearch, ImageButton itemContextMenu,
      ConstraintLayout loading, ConstraintLayout mainContent,
      TextInputEditText searchField, Toolbar toolbar,
      TextView toolbarText, TreeView treeRecyclerView) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonSelectedCameras = buttonSelectedCameras;
    this.buttonStartSearch = buttonStartSearch;
    this.itemContextMenu = itemContextMenu;
    this.loading = loading;
    this.mainContent = mainContent;
    this.searchField = searchField;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.treeRecyclerView = treeRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentViewEditorSelectingCamerasBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentViewEditorSelectingCamerasBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attachment is
    // left to addView so that bind always runs on the inflated root rather than on the parent,
    // which the inflater would return if it attached the view itself.
    View root = inflater.inflate(R.layout.fragment_view_editor_selecting_cameras, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentViewEditorSelectingCamerasBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // For example, if button_next and button_selected_cameras resolve but button_start_search does
    // not, id equals R.id.button_start_search when control leaves the block.
    missingId: {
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
      ImageView buttonStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSearch == null) {
        break missingId;
      }

      id = R.id.item_context_menu;
      ImageButton itemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemContextMenu == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all ten lookups have succeeded.
      return new FragmentViewEditorSelectingCamerasBinding((ConstraintLayout) rootView, buttonNext,
          buttonSelectedCameras, buttonStartSearch, itemContextMenu, loading, mainContent,
          searchField, toolbar, toolbarText, treeRecyclerView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like id/search_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
