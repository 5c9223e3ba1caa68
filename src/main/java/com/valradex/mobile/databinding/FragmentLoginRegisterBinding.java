/*
 * Binds the fragment_login_register layout to one object with a typed, non-null field for each of
 * eight child views plus the root. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up each child by id in a fixed order and throws on the first id it cannot find.
 * It builds the binding only after all eight are found.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valradex.mobile.R;

public final class FragmentLoginRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView SplashScreenImage;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final TextView hintAuthDecision;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView skip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private FragmentLoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView SplashScreenImage, @NonNull MaterialButton buttonLogin,
      @NonNull MaterialButton buttonRegister, @NonNull TextView hintAuthDecision,
      @NonNull FrameLayout separator, @NonNull TextView skip, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.SplashScreenImage = SplashScreenImage;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.hintAuthDecision = hintAuthDecision;
    this.separator = separator;
    this.skip = skip;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. Attaching, when asked for, is done below by
    // addView, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.fragment_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Breaking out of this block goes straight to the throw below, and id keeps the value of the
    // lookup that failed. Views later in the order are not examined.
    missingId: {
      id = R.id.SplashScreenImage;
      // findChildViewById looks only below rootView. A root that is not a ViewGroup yields null
      // here and ends the call on this first id.
      ImageView SplashScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (SplashScreenImage == null) {
        break missingId;
      }

      id = R.id.button_login;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_register;
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.hint_auth_decision;
      TextView hintAuthDecision = ViewBindings.findChildViewById(rootView, id);
      if (hintAuthDecision == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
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

      // The root is cast only after all eight lookups succeed. A ViewGroup root of another type
      // therefore fails with ClassCastException here, not with the missing-view error.
      return new FragmentLoginRegisterBinding((ConstraintLayout) rootView, SplashScreenImage,
          buttonLogin, buttonRegister, hintAuthDecision, separator, skip, toolbar, toolbarText);
    }
    // Example: if skip is absent, id is R.id.skip when control arrives here, and getResourceName
    // supplies its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
