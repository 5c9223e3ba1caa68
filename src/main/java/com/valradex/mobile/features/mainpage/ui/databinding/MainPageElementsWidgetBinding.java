/*
 * Binds the views of the main page elements widget layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each of the nine child views by id in a fixed order, and it builds the binding
 * only when every one of them is found. If any lookup returns null, bind throws a
 * NullPointerException that names the first missing id. A layout that lacks a view therefore fails
 * when it is bound, not later when the view is first used.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.mainpage.ui.R;
import com.valradex.mobile.gui.controls.GestureAttachableRecyclerView;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class MainPageElementsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonArrow;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final ImageView buttonOrder;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout contentLoadingPlaceholder;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout headerFrame;

  @NonNull
  public final ShimmerLayout headerLoadingPlaceholder;

  @NonNull
  public final GestureAttachableRecyclerView recyclerViewElements;

  /**
   * Private, so instances come only from bind, and every argument is a view already found under
   * the same root.
   */
  private MainPageElementsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonArrow, @NonNull ImageView buttonDelete,
      @NonNull ImageView buttonOrder, @NonNull ConstraintLayout content,
      @NonNull FrameLayout contentLoadingPlaceholder, @NonNull TextView header,
      @NonNull ConstraintLayout headerFrame, @NonNull ShimmerLayout headerLoadingPlaceholder,
      @NonNull GestureAttachableRecyclerView recyclerViewElements) {
    this.rootView = rootView;
    this.buttonArrow = buttonArrow;
    this.buttonDelete = buttonDelete;
    this.buttonOrder = buttonOrder;
    this.content = content;
    this.contentLoadingPlaceholder = contentLoadingPlaceholder;
    this.header = header;
    this.headerFrame = headerFrame;
    this.headerLoadingPlaceholder = headerLoadingPlaceholder;
    this.recyclerViewElements = recyclerViewElements;
  }

  /**
   * Returns the layout root passed to bind, which is the view a caller adds to or reads from the
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageElementsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, so
    // the caller sets layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageElementsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself rather than
    // the parent; bind needs that root.
    View root = inflater.inflate(R.layout.main_page_elements_widget, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageElementsWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Setting id just before each lookup is what lets the code after the block report which view
    // was missing; the block can only end normally through its return.
    missingId: {
      id = R.id.button_arrow;
      // The lookup searches the descendants of rootView, so ids are resolved only inside this
      // layout and not in the wider window.
      ImageView buttonArrow = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrow == null) {
        break missingId;
      }

      id = R.id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_order;
      ImageView buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_loading_placeholder;
      FrameLayout contentLoadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_frame;
      ConstraintLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.header_loading_placeholder;
      ShimmerLayout headerLoadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (headerLoadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler_view_elements;
      GestureAttachableRecyclerView recyclerViewElements = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewElements == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; binding a root of another type
      // throws ClassCastException.
      return new MainPageElementsWidgetBinding((ConstraintLayout) rootView, buttonArrow,
          buttonDelete, buttonOrder, content, contentLoadingPlaceholder, header, headerFrame,
          headerLoadingPlaceholder, recyclerViewElements);
    }
    // Converts the numeric id into its full resource name, in the package:id/name form, for
    // example ending in id/header_frame, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
