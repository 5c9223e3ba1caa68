/*
 * Binds the search-and-tree fragment layout to typed fields. inflate produces the view tree and
 * always passes its root to bind, which looks up five child views and returns a binding only when
 * all are present. The root must be a ConstraintLayout, which getRoot then returns with that type.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valradex.mobile.R;
import com.valradex.mobile.gui.tree.TreeView;

public final class FragmentTreeWithSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView buttonStartSearch;

  public final TextInputEditText searchField;

  public final Toolbar toolbar;

  public final TextView toolbarText;

  public final TreeView treeview;

  private FragmentTreeWithSearchBinding(ConstraintLayout rootView,
      ImageView buttonStartSearch, TextInputEditText searchField,
      Toolbar toolbar, TextView toolbarText, TreeView treeview) {
    this.rootView = rootView;
    this.buttonStartSearch = buttonStartSearch;
    this.searchField = searchField;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.treeview = treeview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentTreeWithSearchBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the result stays detached until
    // getRoot is added to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentTreeWithSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps root as the layout's own top
    // view, which bind requires; a true flag would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.fragment_tree_with_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTreeWithSearchBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // If search_field is absent, the block is left with id equal to R.id.search_field, so toolbar,
    // toolbar_text and treeview are never looked up.
    missingId: {
      id = R.id.button_start_search;
      ImageView buttonStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSearch == null) {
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

      id = R.id.treeview;
      TreeView treeview = ViewBindings.findChildViewById(rootView, id);
      if (treeview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentTreeWithSearchBinding((ConstraintLayout) rootView, buttonStartSearch,
          searchField, toolbar, toolbarText, treeview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
