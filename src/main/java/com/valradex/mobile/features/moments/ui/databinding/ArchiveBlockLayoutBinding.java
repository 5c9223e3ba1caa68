/*
 * Gives typed access to the seven child views of an archive block layout. The inflate overloads
 * build the view tree and hand it to bind, which looks up each child by id in a fixed order. bind
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first id not found. Instances come only from bind, since the constructor is private, and
 * every field is final.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.moments.ui.R;

public final class ArchiveBlockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final ImageView border;

  @NonNull
  public final View marker;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newElements;

  @NonNull
  public final ConstraintLayout newElementsLayout;

  private ArchiveBlockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView blockIcon, @NonNull ImageView border,
      @NonNull View marker, @NonNull TextView name, @NonNull TextView newElements,
      @NonNull ConstraintLayout newElementsLayout) {
    this.rootView = rootView;
    this.background = background;
    this.blockIcon = blockIcon;
    this.border = border;
    this.marker = marker;
    this.name = name;
    this.newElements = newElements;
    this.newElementsLayout = newElementsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveBlockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveBlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the explicit addView then attaches it once, and a null parent with
    // attachToParent true would fail there.
    View root = inflater.inflate(R.layout.archive_block_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveBlockLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup means that on break id still holds the id that was not
      // found; with both block_icon and name absent, the message reports block_icon since it is
      // checked first.
      id = R.id.background;
      // findChildViewById is generic, so a view found under this id that is not an ImageView
      // raises ClassCastException at this assignment rather than yielding null.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.block_icon;
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_elements;
      TextView newElements = ViewBindings.findChildViewById(rootView, id);
      if (newElements == null) {
        break missingId;
      }

      id = R.id.new_elements_layout;
      ConstraintLayout newElementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newElementsLayout == null) {
        break missingId;
      }

      // The root is cast only once every child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException after all seven checks pass.
      return new ArchiveBlockLayoutBinding((ConstraintLayout) rootView, background, blockIcon,
          border, marker, name, newElements, newElementsLayout);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // identifies the exact id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
