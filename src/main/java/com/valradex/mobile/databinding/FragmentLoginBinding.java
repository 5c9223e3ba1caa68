/*
 * Binds the fragment_login layout to one object with a typed, non-null field for each view,
 * fourteen in all besides the private root. The inflate overloads inflate the layout and pass the
 * root to bind; bind can also be called with a root that is already built. bind resolves thirteen
 * fields by id lookup in a fixed order, and the one field it does not look up is taken straight
 * from the root. Any missing id stops the lookups and throws a NullPointerException naming that
 * id. Otherwise the private constructor stores the views, so a returned binding never holds null.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView SplashScreenImage;

  @NonNull
  public final MaterialButton buttonEnter;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final LinearLayout mainInfo;

  @NonNull
  public final ScrollView mainScollview;

  @NonNull
  public final TextInputEditText textInputEmail;

  @NonNull
  public final TextInputEditText textInputPassword;

  @NonNull
  public final TextInputLayout textLayoutEmail;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Reachable only from bind, which passes the root twice: once as rootView and once as
   * mainContent.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView SplashScreenImage, @NonNull MaterialButton buttonEnter,
      @NonNull LinearLayout errorInfo, @NonNull TextView errorText,
      @NonNull TextView forgetPassword, @NonNull ConstraintLayout mainContent,
      @NonNull LinearLayout mainInfo, @NonNull ScrollView mainScollview,
      @NonNull TextInputEditText textInputEmail, @NonNull TextInputEditText textInputPassword,
      @NonNull TextInputLayout textLayoutEmail, @NonNull TextInputLayout textLayoutPassword,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.SplashScreenImage = SplashScreenImage;
    this.buttonEnter = buttonEnter;
    this.errorInfo = errorInfo;
    this.errorText = errorText;
    this.forgetPassword = forgetPassword;
    this.mainContent = mainContent;
    this.mainInfo = mainInfo;
    this.mainScollview = mainScollview;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutPassword = textLayoutPassword;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is given to the inflater only for layout params. Attaching happens
    // separately below, so a caller that passes true gets the same tree, already added.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so its lookups see the same tree whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break from this labeled block lands on the throw after it, with id set to the lookup that
    // failed. Later views are not checked, so the error names only the first missing one.
    missingId: {
      id = R.id.SplashScreenImage;
      // The lookup searches only below rootView. If rootView is not a ViewGroup it finds nothing,
      // and the call fails here, on the first id.
      ImageView SplashScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (SplashScreenImage == null) {
        break missingId;
      }

      id = R.id.button_enter;
      MaterialButton buttonEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnter == null) {
        break missingId;
      }

      id = R.id.error_info;
      LinearLayout errorInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      // mainContent is the root object itself, not a child. findChildViewById never matches the
      // root, so the root is cast instead of looked up. If the root is a ViewGroup of another
      // type, this cast throws ClassCastException before the later ids are checked.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.main_info;
      LinearLayout mainInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainInfo == null) {
        break missingId;
      }

      id = R.id.main_scollview;
      ScrollView mainScollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScollview == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputEditText textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.text_input_password;
      TextInputEditText textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.text_layout_email;
      TextInputLayout textLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_layout_password;
      TextInputLayout textLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPassword == null) {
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

      // Reached only when all twelve lookups have returned non-null. getRoot and mainContent then
      // return the same object.
      return new FragmentLoginBinding((ConstraintLayout) rootView, SplashScreenImage, buttonEnter,
          errorInfo, errorText, forgetPassword, mainContent, mainInfo, mainScollview, textInputEmail,
          textInputPassword, textLayoutEmail, textLayoutPassword, toolbar, toolbarText);
    }
    // Example: if every view up to text_input_email is found but text_input_password is not, id
    // holds R.id.text_input_password, and its package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
