/*
 * Gives typed access to the views of the login layout, including the email and password inputs,
 * the enter button, the error block and the offline-mode views. Both inflate overloads build the
 * tree from R.layout.fragment_login and hand its root to bind. bind checks each required child in
 * turn and stops at the first one missing with an exception naming its id. Only when all of them
 * are found does it pass them to the private constructor. The three Nullable fields may be absent
 * from the inflated layout, so callers must check them before use.
 */
package com.valradex.mobile.auth.ui.databinding;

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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.auth.ui.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable here because bind does not require it, while the login-or-register binding requires a
   * view with this id.
   */
  @Nullable
  public final ImageView SplashScreenImage;

  @NonNull
  public final MaterialButton buttonEnter;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView forgetPassword;

  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivOfflineModeHint;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final LinearLayout mainInfo;

  @Nullable
  public final ScrollView mainScollview;

  /**
   * A ConstraintLayout Group, found and required like the other offline-mode views, so it is never
   * null once construction succeeds.
   */
  @NonNull
  public final Group offlineMode;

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

  @NonNull
  public final TextView tvOfflineMode;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView SplashScreenImage,
      @NonNull MaterialButton buttonEnter, @NonNull LinearLayout errorInfo,
      @NonNull TextView errorText, @NonNull TextView forgetPassword,
      @Nullable Guideline guidelineCenter, @NonNull ImageView ivOfflineModeHint,
      @NonNull ConstraintLayout mainContent, @NonNull LinearLayout mainInfo,
      @Nullable ScrollView mainScollview, @NonNull Group offlineMode,
      @NonNull TextInputEditText textInputEmail, @NonNull TextInputEditText textInputPassword,
      @NonNull TextInputLayout textLayoutEmail, @NonNull TextInputLayout textLayoutPassword,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarText, @NonNull TextView tvOfflineMode) {
    this.rootView = rootView;
    this.SplashScreenImage = SplashScreenImage;
    this.buttonEnter = buttonEnter;
    this.errorInfo = errorInfo;
    this.errorText = errorText;
    this.forgetPassword = forgetPassword;
    this.guidelineCenter = guidelineCenter;
    this.ivOfflineModeHint = ivOfflineModeHint;
    this.mainContent = mainContent;
    this.mainInfo = mainInfo;
    this.mainScollview = mainScollview;
    this.offlineMode = offlineMode;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutPassword = textLayoutPassword;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.tvOfflineMode = tvOfflineMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a container;
    // the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the inflated root itself,
    // which bind expects, rather than parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so parent must be non-null whenever attachToParent is true, or
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before each required lookup, so after a break it holds the id of the first
    // required view that was not found.
    int id;
    missingId: {
      // Optional view, may be null.
      ImageView SplashScreenImage = ViewBindings.findChildViewById(rootView, R.id.SplashScreenImage);

      // Optional lookups such as the one above skip assigning id, so they can never be named in
      // the error message.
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

      // Optional view, may be null.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_center);

      id = R.id.iv_offline_mode_hint;
      ImageView ivOfflineModeHint = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineModeHint == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a child lookup, so it has no null check and no id
      // assignment; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.main_info;
      LinearLayout mainInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainInfo == null) {
        break missingId;
      }

      // Optional view, may be null.
      ScrollView mainScollview = ViewBindings.findChildViewById(rootView, R.id.main_scollview);

      id = R.id.offline_mode;
      Group offlineMode = ViewBindings.findChildViewById(rootView, id);
      if (offlineMode == null) {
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

      id = R.id.tv_offline_mode;
      TextView tvOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineMode == null) {
        break missingId;
      }

      // Reached only when every required lookup has returned a view; rootView is cast again,
      // giving the same object as mainContent.
      return new FragmentLoginBinding((ConstraintLayout) rootView, SplashScreenImage, buttonEnter,
          errorInfo, errorText, forgetPassword, guidelineCenter, ivOfflineModeHint, mainContent,
          mainInfo, mainScollview, offlineMode, textInputEmail, textInputPassword, textLayoutEmail,
          textLayoutPassword, toolbar, toolbarText, tvOfflineMode);
    }
    // Reached only through a break; getResourceName expands id to a full name such as
    // <package>:id/text_input_email for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
