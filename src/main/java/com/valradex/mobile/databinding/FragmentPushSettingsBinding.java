/*
 * Binds the fragment_push_settings layout to typed fields: a servers RecyclerView, a warning block
 * with text and a settings link, a separator, a toolbar, and an included placeholder layout. The
 * placeholder is exposed through its own binding class, not as a raw view. inflate builds the tree
 * and calls bind. bind checks each required view in order, throws on the first one that is
 * missing, and constructs the binding only when all are present.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentPushSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goToSettings;

  /**
   * A nested binding over the included placeholder layout, built in bind from the view found at
   * placeholder_no_content.
   */
  @NonNull
  public final PlaceholderNoServersBinding placeholderNoContent;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final RecyclerView serversRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final LinearLayout warning;

  @NonNull
  public final TextView warningText;

  /**
   * Private, so every instance comes from bind after the null checks and the nested bind have run.
   */
  private FragmentPushSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goToSettings, @NonNull PlaceholderNoServersBinding placeholderNoContent,
      @NonNull FrameLayout separator, @NonNull RecyclerView serversRecyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarText, @NonNull LinearLayout warning,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.goToSettings = goToSettings;
    this.placeholderNoContent = placeholderNoContent;
    this.separator = separator;
    this.serversRecyclerView = serversRecyclerView;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.warning = warning;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the new root. Attaching is then done with
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushSettingsBinding bind(@NonNull View rootView) {
    // Kept at the id of the current lookup, so a break out of the block leaves the missing view's
    // id for the message.
    int id;
    missingId: {
      id = R.id.go_to_settings;
      TextView goToSettings = ViewBindings.findChildViewById(rootView, id);
      if (goToSettings == null) {
        break missingId;
      }

      id = R.id.placeholder_no_content;
      // Held as a plain View because it is the root of an included layout; its children are
      // reached through the nested binding instead.
      View placeholderNoContent = ViewBindings.findChildViewById(rootView, id);
      if (placeholderNoContent == null) {
        break missingId;
      }
      // Called only after the null check above; the included view is handed to
      // PlaceholderNoServersBinding.bind before the remaining ids here are looked up.
      PlaceholderNoServersBinding binding_placeholderNoContent = PlaceholderNoServersBinding.bind(placeholderNoContent);

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.servers_recycler_view;
      RecyclerView serversRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serversRecyclerView == null) {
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

      id = R.id.warning;
      LinearLayout warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The nested binding is passed in place
      // of the raw placeholder view.
      return new FragmentPushSettingsBinding((ConstraintLayout) rootView, goToSettings,
          binding_placeholderNoContent, separator, serversRecyclerView, toolbar, toolbarText, warning,
          warningText);
    }
    // Reached only after a break; the id becomes a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
