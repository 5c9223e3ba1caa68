/*
 * Binds the dialog_single_choice layout: a LinearLayout root holding one required ListView,
 * list_items. Both inflate methods pass through bind, which looks up the list and fails with a
 * NullPointerException naming the id if it is absent.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class DialogSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listItems;

  private DialogSingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull ListView listItems) {
    this.rootView = rootView;
    this.listItems = listItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root; addView attaches it
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required view, list_items is the only id that the error can name.
   */
  @NonNull
  public static DialogSingleChoiceBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id names it.
    int id;
    missingId: {
      id = R.id.list_items;
      ListView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, after the list was found.
      return new DialogSingleChoiceBinding((LinearLayout) rootView, listItems);
    }
    // Example: without list_items, id holds R.id.list_items, and the message ends with its name in
    // the form package:id/list_items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
