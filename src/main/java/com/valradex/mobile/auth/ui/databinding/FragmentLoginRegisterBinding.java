/*
 * Gives typed access to the views of the screen where the user picks login, register or skip. Both
 * inflate overloads build the tree from R.layout.fragment_login_register and pass its root to
 * bind. bind looks up each child by id, fails fast on the first missing required one and hands
 * them all to the private constructor. The three Nullable spacer fields may be absent from the
 * inflated layout; all other fields are guaranteed non-null.
 */
package com.valradex.mobile.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valradex.mobile.auth.ui.R;

public final class FragmentLoginRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required here and checked first in bind, whereas the login binding treats a view with the same
   * id as optional.
   */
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
  public final TextView separatorText;

  @NonNull
  public final TextView skip;

  /**
   * space1, spaceBottom and spaceTop are looked up without a check, so they are null whenever the
   * inflated layout lacks them; callers must test before use.
   */
  @Nullable
  public final Space space1;

  /**
   * Unlike its neighbouring spacers, space2 is required, and bind throws if it is absent.
   */
  @NonNull
  public final Space space2;

  @Nullable
  public final Space spaceBottom;

  @Nullable
  public final Space spaceTop;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private FragmentLoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView SplashScreenImage, @NonNull MaterialButton buttonLogin,
      @NonNull MaterialButton buttonRegister, @NonNull TextView hintAuthDecision,
      @NonNull FrameLayout separator, @NonNull TextView separatorText, @NonNull TextView skip,
      @Nullable Space space1, @NonNull Space space2, @Nullable Space spaceBottom,
      @Nullable Space spaceTop, @NonNull Toolbar toolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.SplashScreenImage = SplashScreenImage;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.hintAuthDecision = hintAuthDecision;
    this.separator = separator;
    this.separatorText = separatorText;
    this.skip = skip;
    this.space1 = space1;
    this.space2 = space2;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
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
    // A null parent leaves the root unattached and without container layout params; the caller
    // must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root, which bind needs, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login_register, parent, false);
    if (attachToParent) {
      // The manual attach means parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRegisterBinding bind(@NonNull View rootView) {
    // id tracks the last required id tried, so the message after a break names the view that broke
    // out.
    int id;
    missingId: {
      id = R.id.SplashScreenImage;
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

      id = R.id.separator_text;
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Optional view, may be null.
      Space space1 = ViewBindings.findChildViewById(rootView, R.id.space1);

      // The optional space1 lookup above left id untouched, so if space2 is missing the error
      // names space2.
      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // Optional views, may be null.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, R.id.space_bottom);
      Space spaceTop = ViewBindings.findChildViewById(rootView, R.id.space_top);

      // spaceBottom and spaceTop above also bypass id, so a failure here reports toolbar, not a
      // spacer.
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

      // Reached only after every required lookup succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentLoginRegisterBinding((ConstraintLayout) rootView, SplashScreenImage,
          buttonLogin, buttonRegister, hintAuthDecision, separator, separatorText, skip, space1,
          space2, spaceBottom, spaceTop, toolbar, toolbarText);
    }
    // Reached only through a break; getResourceName turns id into a name such as
    // <package>:id/button_login for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
