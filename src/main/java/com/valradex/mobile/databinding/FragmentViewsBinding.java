/*
 * Binds the views-list fragment layout to typed public fields: three extended floating action
 * buttons, two image buttons, the edit-mode text, the toolbar and its text, and a RecyclerView.
 * Both inflate overloads end in bind, which looks up those nine child views by id and returns a
 * binding only if every one is found. When one is missing, bind throws a NullPointerException
 * carrying that id's resource name instead of returning a partial binding.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valradex.mobile.R;

public final class FragmentViewsBinding implements ViewBinding {
  /**
   * Returned by getRoot, narrowed to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ExtendedFloatingActionButton buttonAddToMain;

  public final ExtendedFloatingActionButton buttonOpenSelected;

  public final TextView editModeText;

  public final ExtendedFloatingActionButton fbCreateNew;

  public final ImageButton itemContextMenu;

  public final ImageButton itemCreateView;

  public final Toolbar toolbar;

  public final TextView toolbarText;

  public final RecyclerView viewgridsRecyclerView;

  private FragmentViewsBinding(ConstraintLayout rootView,
      ExtendedFloatingActionButton buttonAddToMain,
      ExtendedFloatingActionButton buttonOpenSelected, TextView editModeText,
      ExtendedFloatingActionButton fbCreateNew, ImageButton itemContextMenu,
      ImageButton itemCreateView, Toolbar toolbar,
      TextView toolbarText, RecyclerView viewgridsRecyclerView) {
    this.rootView = rootView;
    this.buttonAddToMain = buttonAddToMain;
    this.buttonOpenSelected = buttonOpenSelected;
    this.editModeText = editModeText;
    this.fbCreateNew = fbCreateNew;
    this.itemContextMenu = itemContextMenu;
    this.itemCreateView = itemCreateView;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.viewgridsRecyclerView = viewgridsRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentViewsBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container is touched and the result is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static FragmentViewsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching through the inflater would make it
    // return the parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.fragment_views, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentViewsBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // The nine checks run in a fixed order. For example, with edit_mode_text and toolbar both
    // missing, the block exits at edit_mode_text and toolbar is never searched, so only the first
    // gap is reported.
    missingId: {
      id = R.id.button_add_to_main;
      ExtendedFloatingActionButton buttonAddToMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToMain == null) {
        break missingId;
      }

      id = R.id.button_open_selected;
      ExtendedFloatingActionButton buttonOpenSelected = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenSelected == null) {
        break missingId;
      }

      id = R.id.edit_mode_text;
      TextView editModeText = ViewBindings.findChildViewById(rootView, id);
      if (editModeText == null) {
        break missingId;
      }

      id = R.id.fb_create_new;
      ExtendedFloatingActionButton fbCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (fbCreateNew == null) {
        break missingId;
      }

      id = R.id.item_context_menu;
      ImageButton itemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemContextMenu == null) {
        break missingId;
      }

      id = R.id.item_create_view;
      ImageButton itemCreateView = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateView == null) {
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

      id = R.id.viewgrids_recycler_view;
      RecyclerView viewgridsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewgridsRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all nine
      // lookups have passed.
      return new FragmentViewsBinding((ConstraintLayout) rootView, buttonAddToMain,
          buttonOpenSelected, editModeText, fbCreateNew, itemContextMenu, itemCreateView, toolbar,
          toolbarText, viewgridsRecyclerView);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
