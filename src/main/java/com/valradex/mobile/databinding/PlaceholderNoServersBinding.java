/*
 * Binds the no-servers placeholder layout, a LinearLayout root with an icon and a message text.
 * The root is also exposed as placeholderNoServers, so that field and getRoot return the same
 * object. bind looks up the two children by ID and throws with the name of the first one missing.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class PlaceholderNoServersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * This field is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout placeholderNoServers;

  private PlaceholderNoServersBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull LinearLayout placeholderNoServers) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.placeholderNoServers = placeholderNoServers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderNoServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so root is the placeholder layout itself, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.placeholder_no_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoServersBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // icon is checked before message, so if both are missing the error names icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This reference is taken from the root by a cast, with no lookup or null check, so it can
      // never trigger the missing-view error.
      LinearLayout placeholderNoServers = (LinearLayout) rootView;

      return new PlaceholderNoServersBinding((LinearLayout) rootView, icon, message,
          placeholderNoServers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
