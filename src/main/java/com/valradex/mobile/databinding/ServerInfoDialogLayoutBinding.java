/*
 * Binds the views of the server_info_dialog_layout layout: a header, a divider and seven
 * TextViewWithHint rows for server details such as address, protocol, version and username. Either
 * inflate overload builds the tree and passes its root to bind. bind finds each view by id,
 * checking for null after every lookup, and passes them to the private constructor. A missing view
 * makes bind throw with that view's resource name instead of returning a partial binding.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.TextViewWithHint;

/**
 * Every field is final and non-null once bind returns, so callers can set texts on any row without
 * null checks.
 */
public final class ServerInfoDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View because only its presence is bound, not any widget behaviour.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextViewWithHint serverAdUser;

  @NonNull
  public final TextViewWithHint serverAddress;

  @NonNull
  public final TextViewWithHint serverAutoConnection;

  @NonNull
  public final TextViewWithHint serverName;

  @NonNull
  public final TextViewWithHint serverProtocol;

  @NonNull
  public final TextViewWithHint serverUsername;

  @NonNull
  public final TextViewWithHint serverVersion;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ServerInfoDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView header, @NonNull TextViewWithHint serverAdUser,
      @NonNull TextViewWithHint serverAddress, @NonNull TextViewWithHint serverAutoConnection,
      @NonNull TextViewWithHint serverName, @NonNull TextViewWithHint serverProtocol,
      @NonNull TextViewWithHint serverUsername, @NonNull TextViewWithHint serverVersion) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.serverAdUser = serverAdUser;
    this.serverAddress = serverAddress;
    this.serverAutoConnection = serverAutoConnection;
    this.serverName = serverName;
    this.serverProtocol = serverProtocol;
    this.serverUsername = serverUsername;
    this.serverVersion = serverVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate so the layout root, not the parent, comes back and can be given to
    // bind. parent only supplies layout parameters, and it must be non-null when attachToParent is
    // true, since the next line adds the root to it.
    View root = inflater.inflate(R.layout.server_info_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants, not the root itself. Lookups run in the order
   * below, and id is updated before each one, so a failure reports the first missing view in that
   * order.
   */
  @NonNull
  public static ServerInfoDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.server_ad_user;
      TextViewWithHint serverAdUser = ViewBindings.findChildViewById(rootView, id);
      if (serverAdUser == null) {
        break missingId;
      }

      id = R.id.server_address;
      TextViewWithHint serverAddress = ViewBindings.findChildViewById(rootView, id);
      if (serverAddress == null) {
        break missingId;
      }

      id = R.id.server_auto_connection;
      TextViewWithHint serverAutoConnection = ViewBindings.findChildViewById(rootView, id);
      if (serverAutoConnection == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextViewWithHint serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.server_protocol;
      TextViewWithHint serverProtocol = ViewBindings.findChildViewById(rootView, id);
      if (serverProtocol == null) {
        break missingId;
      }

      id = R.id.server_username;
      TextViewWithHint serverUsername = ViewBindings.findChildViewById(rootView, id);
      if (serverUsername == null) {
        break missingId;
      }

      id = R.id.server_version;
      TextViewWithHint serverVersion = ViewBindings.findChildViewById(rootView, id);
      if (serverVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ServerInfoDialogLayoutBinding((ConstraintLayout) rootView, divider, header,
          serverAdUser, serverAddress, serverAutoConnection, serverName, serverProtocol,
          serverUsername, serverVersion);
    }
    // id names the lookup that returned null. For a missing version row, for example, the message
    // ends in id/server_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
