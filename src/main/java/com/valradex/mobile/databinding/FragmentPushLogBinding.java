/*
 * Binds the fragment_push_log layout to typed fields for a remove-all button, a notifications
 * RecyclerView, a placeholder layout and a toolbar with its text. inflate builds the tree and
 * calls bind. bind checks the five views in a fixed order and throws on the first missing one. A
 * binding is created only after every check passes, and it holds nothing but these view
 * references.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class FragmentPushLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton itemRemoveAll;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Only bind reaches this, after verifying each argument was found.
   */
  private FragmentPushLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton itemRemoveAll, @NonNull RecyclerView notificationsRecyclerView,
      @NonNull LinearLayout placeholder, @NonNull Toolbar toolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.itemRemoveAll = itemRemoveAll;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.placeholder = placeholder;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. Attaching afterwards through
    // addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_push_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushLogBinding bind(@NonNull View rootView) {
    // Reassigned before each required lookup, so a break leaves the failing id here for the
    // message.
    int id;
    missingId: {
      // Checked in this order, so when several views are absent, item_remove_all is reported
      // before the others.
      id = R.id.item_remove_all;
      ImageButton itemRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (itemRemoveAll == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new FragmentPushLogBinding((ConstraintLayout) rootView, itemRemoveAll,
          notificationsRecyclerView, placeholder, toolbar, toolbarText);
    }
    // getResourceName maps the id to a qualified name, so the message shows, for example, a name
    // ending in id/placeholder instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
