/*
 * Binds the generic main page widget layout into typed fields: the inflate overloads produce the
 * root view, and bind finds each required child by ID, so callers never search the tree
 * themselves. bind checks all eight children in a fixed order and throws on the first one missing,
 * so a returned instance always has every field set. The RecyclerView field is the only list
 * container in this binding. The private constructor only stores references, and all fields are
 * final.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.mainpage.ui.R;

public final class MainpageWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonArrow;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final ImageView buttonOrder;

  /**
   * Typed as plain View, so any view class that carries this ID passes the lookup.
   */
  @NonNull
  public final View content;

  /**
   * The Barrier sits at the outermost edge of the views it references, so views constrained to it
   * shift as those views grow, shrink or change visibility.
   */
  @NonNull
  public final Barrier contentBottomBarrier;

  /**
   * Bound as a RecyclerView, so its adapter and layout manager are set by the caller through this
   * field; a view of another class with this ID fails the bind with ClassCastException.
   */
  @NonNull
  public final RecyclerView elements;

  @NonNull
  public final View footer;

  @NonNull
  public final TextView header;

  private MainpageWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonArrow, @NonNull ImageView buttonDelete,
      @NonNull ImageView buttonOrder, @NonNull View content, @NonNull Barrier contentBottomBarrier,
      @NonNull RecyclerView elements, @NonNull View footer, @NonNull TextView header) {
    this.rootView = rootView;
    this.buttonArrow = buttonArrow;
    this.buttonDelete = buttonDelete;
    this.buttonOrder = buttonOrder;
    this.content = content;
    this.contentBottomBarrier = contentBottomBarrier;
    this.elements = elements;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainpageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainpageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the return value as the layout root;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.mainpage_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainpageWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps the error message accurate: on a break, id still holds
      // the ID that was not found.
      id = R.id.button_arrow;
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
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_bottom_barrier;
      Barrier contentBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarrier == null) {
        break missingId;
      }

      id = R.id.elements;
      RecyclerView elements = ViewBindings.findChildViewById(rootView, id);
      if (elements == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned non-null; the cast throws ClassCastException
      // if the root view is not a ConstraintLayout.
      return new MainpageWidgetBinding((ConstraintLayout) rootView, buttonArrow, buttonDelete,
          buttonOrder, content, contentBottomBarrier, elements, footer, header);
    }
    // The numeric ID is turned into its resource name so the unchecked NullPointerException below
    // identifies exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
