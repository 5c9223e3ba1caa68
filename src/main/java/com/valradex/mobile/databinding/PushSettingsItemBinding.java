/*
 * Builds the binding for a push settings row. Its ConstraintLayout root also serves as the content
 * field, and it has four required children: an icon, server name and address texts, and a
 * SwitchCompat. inflate creates the row and passes its root to bind. bind checks each looked-up
 * child and builds the binding only when all four are found.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class PushSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to this field instead
   * of searching for a child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView serverAddress;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final SwitchCompat switchView;

  private PushSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView icon,
      @NonNull TextView serverAddress, @NonNull TextView serverName,
      @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.content = content;
    this.icon = icon;
    this.serverAddress = serverAddress;
    this.serverName = serverName;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content comes from the root itself, so it gets no missing-id check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // id is assigned before the first break, so the error path always has a value to resolve.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.server_address;
      TextView serverAddress = ViewBindings.findChildViewById(rootView, id);
      if (serverAddress == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.switch_view;
      // The view under this id must be a SwitchCompat or a subclass. A framework Switch is not
      // one, so it would throw ClassCastException at this assignment.
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      return new PushSettingsItemBinding((ConstraintLayout) rootView, content, icon, serverAddress,
          serverName, switchView);
    }
    // For example, a missing server_name child produces a message ending in "id/server_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
