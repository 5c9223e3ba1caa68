/*
 * Binds the camera-selection screen layout to typed fields. These cover a toolbar with its title
 * text, a search field with a start-search image, two extended floating action buttons, a
 * context-menu button, and separate loading and main-content containers. Either inflate method
 * builds the tree and passes it to bind, or bind is called on an existing tree. bind looks up each
 * required id in a fixed order and throws at the first one absent; on success the holder's fields
 * all point into the same tree, whose root must be a ConstraintLayout.
 */
package com.valradex.mobile.core.gui.databinding;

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
import com.valradex.mobile.core.gui.R;

public final class FragmentSelectingCamerasBinding implements ViewBinding {
  /**
   * Private root; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton buttonNext;

  @NonNull
  public final ExtendedFloatingActionButton buttonSelectedCameras;

  /**
   * Typed as ImageView, not a button, so the view with this id must be an ImageView or a subclass
   * of it.
   */
  @NonNull
  public final ImageView buttonStartSearch;

  @NonNull
  public final ImageButton itemContextMenu;

  /**
   * loading and mainContent are required ConstraintLayouts found below the root, so neither can be
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Called only from bind, which makes sure every argument is non-null.
   */
  private FragmentSelectingCamerasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton buttonNext,
      @NonNull ExtendedFloatingActionButton buttonSelectedCameras,
      @NonNull ImageView buttonStartSearch, @NonNull ImageButton itemContextMenu,
      @NonNull ConstraintLayout loading, @NonNull ConstraintLayout mainContent,
      @NonNull TextInputEditText searchField, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectingCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectingCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attachment happens below through
    // addView.
    View root = inflater.inflate(R.layout.fragment_selecting_cameras, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view, or ClassCastException if every
   * lookup succeeds but the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentSelectingCamerasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id ahead of each lookup keeps it pointing at the view being sought; if only
      // toolbar_text were absent, the block would exit after eight successful lookups with id
      // equal to R.id.toolbar_text.
      id = R.id.button_next;
      // Looks only among the root's descendants, never at the root itself.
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
      // Typed as the androidx AppCompat Toolbar, so a platform android.widget.Toolbar with this id
      // would fail the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // The root cast happens only here, after all nine lookups.
      return new FragmentSelectingCamerasBinding((ConstraintLayout) rootView, buttonNext,
          buttonSelectedCameras, buttonStartSearch, itemContextMenu, loading, mainContent,
          searchField, toolbar, toolbarText);
    }
    // Renders the id left by the break as a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
