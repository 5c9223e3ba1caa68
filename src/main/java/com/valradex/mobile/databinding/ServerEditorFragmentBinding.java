/*
 * Holds direct references to the views of the server_editor_fragment layout, so callers can reach
 * the toolbar, the text input fields, the three switches and the connect button without repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required child by id and hands them all to the private constructor. Because bind is the
 * only route to an instance, every field of a returned binding refers to a non-null view. If any
 * required view is absent, bind throws before anything is constructed and names the missing id.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.R;

/**
 * Instances are immutable once built: every field is final and assigned exactly once in the
 * constructor, so a binding keeps pointing at the same view objects for its whole life.
 */
public final class ServerEditorFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout so callers need no cast when adding the root to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton connect;

  @NonNull
  public final SwitchCompat connectionByDefault;

  @NonNull
  public final LinearLayout gridServerInfo;

  @NonNull
  public final LinearLayout gridUserInfo;

  /**
   * Same object as rootView, because bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final NestedScrollView mainScollview;

  @NonNull
  public final TextInputEditText textEditLogin;

  @NonNull
  public final TextInputEditText textEditName;

  @NonNull
  public final TextInputEditText textEditPort;

  @NonNull
  public final TextInputEditText textEditServer;

  @NonNull
  public final TextInputEditText textInputPassword;

  @NonNull
  public final TextInputEditText textInputPasswordNonEdit;

  @NonNull
  public final TextInputLayout textLayoutLogin;

  @NonNull
  public final TextInputLayout textLayoutName;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextInputLayout textLayoutPasswordNonEdit;

  @NonNull
  public final TextInputLayout textLayoutPort;

  @NonNull
  public final TextInputLayout textLayoutServer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final SwitchCompat useActiveDirectory;

  @NonNull
  public final SwitchCompat useSecureConnection;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ServerEditorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton connect, @NonNull SwitchCompat connectionByDefault,
      @NonNull LinearLayout gridServerInfo, @NonNull LinearLayout gridUserInfo,
      @NonNull ConstraintLayout mainContent, @NonNull NestedScrollView mainScollview,
      @NonNull TextInputEditText textEditLogin, @NonNull TextInputEditText textEditName,
      @NonNull TextInputEditText textEditPort, @NonNull TextInputEditText textEditServer,
      @NonNull TextInputEditText textInputPassword,
      @NonNull TextInputEditText textInputPasswordNonEdit,
      @NonNull TextInputLayout textLayoutLogin, @NonNull TextInputLayout textLayoutName,
      @NonNull TextInputLayout textLayoutPassword,
      @NonNull TextInputLayout textLayoutPasswordNonEdit, @NonNull TextInputLayout textLayoutPort,
      @NonNull TextInputLayout textLayoutServer, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText, @NonNull SwitchCompat useActiveDirectory,
      @NonNull SwitchCompat useSecureConnection) {
    this.rootView = rootView;
    this.connect = connect;
    this.connectionByDefault = connectionByDefault;
    this.gridServerInfo = gridServerInfo;
    this.gridUserInfo = gridUserInfo;
    this.mainContent = mainContent;
    this.mainScollview = mainScollview;
    this.textEditLogin = textEditLogin;
    this.textEditName = textEditName;
    this.textEditPort = textEditPort;
    this.textEditServer = textEditServer;
    this.textInputPassword = textInputPassword;
    this.textInputPasswordNonEdit = textInputPasswordNonEdit;
    this.textLayoutLogin = textLayoutLogin;
    this.textLayoutName = textLayoutName;
    this.textLayoutPassword = textLayoutPassword;
    this.textLayoutPasswordNonEdit = textLayoutPasswordNonEdit;
    this.textLayoutPort = textLayoutPort;
    this.textLayoutServer = textLayoutServer;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.useActiveDirectory = useActiveDirectory;
    this.useSecureConnection = useSecureConnection;
  }

  /**
   * Returns the root stored at construction, the view a fragment would hand back as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ServerEditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: parent is passed only so the root gets layout parameters from
    // it, and attaching is done by hand below. Passing attachToParent through would make inflate
    // return the parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.server_editor_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. The
    // one-argument overload passes false with a null parent, so it skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, not only one produced by inflate. It
   * fails fast instead of returning a binding with null fields.
   */
  @NonNull
  public static ServerEditorFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so on the first null, break leaves the labeled block
    // with id naming that view. The checks run in a fixed order, so when several views are missing
    // only the first in this sequence is reported, starting with connect.
    missingId: {
      id = R.id.connect;
      MaterialButton connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.connectionByDefault;
      SwitchCompat connectionByDefault = ViewBindings.findChildViewById(rootView, id);
      if (connectionByDefault == null) {
        break missingId;
      }

      id = R.id.grid_server_info;
      LinearLayout gridServerInfo = ViewBindings.findChildViewById(rootView, id);
      if (gridServerInfo == null) {
        break missingId;
      }

      id = R.id.grid_user_info;
      LinearLayout gridUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (gridUserInfo == null) {
        break missingId;
      }

      // main_content is the root view itself, so it is not looked up; findChildViewById skips the
      // root and would not find it. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.main_scollview;
      NestedScrollView mainScollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScollview == null) {
        break missingId;
      }

      id = R.id.textEdit_login;
      TextInputEditText textEditLogin = ViewBindings.findChildViewById(rootView, id);
      if (textEditLogin == null) {
        break missingId;
      }

      id = R.id.textEdit_name;
      TextInputEditText textEditName = ViewBindings.findChildViewById(rootView, id);
      if (textEditName == null) {
        break missingId;
      }

      id = R.id.textEdit_port;
      TextInputEditText textEditPort = ViewBindings.findChildViewById(rootView, id);
      if (textEditPort == null) {
        break missingId;
      }

      id = R.id.textEdit_server;
      TextInputEditText textEditServer = ViewBindings.findChildViewById(rootView, id);
      if (textEditServer == null) {
        break missingId;
      }

      id = R.id.textInput_password;
      TextInputEditText textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.textInput_password_non_edit;
      TextInputEditText textInputPasswordNonEdit = ViewBindings.findChildViewById(rootView, id);
      if (textInputPasswordNonEdit == null) {
        break missingId;
      }

      id = R.id.textLayout_login;
      TextInputLayout textLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutLogin == null) {
        break missingId;
      }

      id = R.id.textLayout_name;
      TextInputLayout textLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutName == null) {
        break missingId;
      }

      id = R.id.textLayout_password;
      TextInputLayout textLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textLayout_password_non_edit;
      TextInputLayout textLayoutPasswordNonEdit = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPasswordNonEdit == null) {
        break missingId;
      }

      id = R.id.textLayout_port;
      TextInputLayout textLayoutPort = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPort == null) {
        break missingId;
      }

      id = R.id.textLayout_server;
      TextInputLayout textLayoutServer = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutServer == null) {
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

      id = R.id.useActiveDirectory;
      SwitchCompat useActiveDirectory = ViewBindings.findChildViewById(rootView, id);
      if (useActiveDirectory == null) {
        break missingId;
      }

      id = R.id.useSecureConnection;
      SwitchCompat useSecureConnection = ViewBindings.findChildViewById(rootView, id);
      if (useSecureConnection == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is cast again because the
      // constructor's first parameter is typed ConstraintLayout.
      return new ServerEditorFragmentBinding((ConstraintLayout) rootView, connect,
          connectionByDefault, gridServerInfo, gridUserInfo, mainContent, mainScollview,
          textEditLogin, textEditName, textEditPort, textEditServer, textInputPassword,
          textInputPasswordNonEdit, textLayoutLogin, textLayoutName, textLayoutPassword,
          textLayoutPasswordNonEdit, textLayoutPort, textLayoutServer, toolbar, toolbarText,
          useActiveDirectory, useSecureConnection);
    }
    // Reached only through a break, while id still holds the id of the lookup that failed.
    // getResourceName turns it into package:type/entry form, so a missing port field, for example,
    // gives a message ending in id/textEdit_port. The exception propagates out of bind and both
    // inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
