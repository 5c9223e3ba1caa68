/*
 * Gives typed access to the nine views of the fragment_security layout, whose root is a
 * ConstraintLayout. These include two SwitchCompat toggles, a ProgressBar and the LinearLayout
 * main content. Both inflate overloads lead to bind. bind resolves every view by ID and fails
 * fast, with the name of the first view it cannot find. Since every view is required, every field
 * of a returned instance is non-null, and each field is assigned once.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class FragmentSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePasscode;

  @NonNull
  public final FrameLayout faceTouchSeparator;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView passcodeTooltip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final SwitchCompat useFaceTouch;

  @NonNull
  public final SwitchCompat usePasscode;

  /**
   * Private, so bind is the only way to build an instance; it reaches this call only after all
   * nine lookups have succeeded.
   */
  private FragmentSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePasscode, @NonNull FrameLayout faceTouchSeparator,
      @NonNull ProgressBar loader, @NonNull LinearLayout mainContent,
      @NonNull TextView passcodeTooltip, @NonNull Toolbar toolbar, @NonNull TextView toolbarText,
      @NonNull SwitchCompat useFaceTouch, @NonNull SwitchCompat usePasscode) {
    this.rootView = rootView;
    this.changePasscode = changePasscode;
    this.faceTouchSeparator = faceTouchSeparator;
    this.loader = loader;
    this.mainContent = mainContent;
    this.passcodeTooltip = passcodeTooltip;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.useFaceTouch = useFaceTouch;
    this.usePasscode = usePasscode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching, when asked for, is done by addView afterwards.
    // That call needs a non-null parent, so attachToParent true with parent null throws.
    View root = inflater.inflate(R.layout.fragment_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first required view not found.
    int id;
    // id always holds the ID of the lookup in progress. A null result jumps past the constructor
    // call to the code that reports id. For example, if change_passcode and face_touch_separator
    // are found but loader is not, the message names loader.
    missingId: {
      id = R.id.change_passcode;
      TextView changePasscode = ViewBindings.findChildViewById(rootView, id);
      if (changePasscode == null) {
        break missingId;
      }

      id = R.id.face_touch_separator;
      FrameLayout faceTouchSeparator = ViewBindings.findChildViewById(rootView, id);
      if (faceTouchSeparator == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.passcode_tooltip;
      TextView passcodeTooltip = ViewBindings.findChildViewById(rootView, id);
      if (passcodeTooltip == null) {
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

      id = R.id.use_face_touch;
      SwitchCompat useFaceTouch = ViewBindings.findChildViewById(rootView, id);
      if (useFaceTouch == null) {
        break missingId;
      }

      id = R.id.use_passcode;
      SwitchCompat usePasscode = ViewBindings.findChildViewById(rootView, id);
      if (usePasscode == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast assumes the root is a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new FragmentSecurityBinding((ConstraintLayout) rootView, changePasscode,
          faceTouchSeparator, loader, mainContent, passcodeTooltip, toolbar, toolbarText,
          useFaceTouch, usePasscode);
    }
    // Converts the failing numeric ID into its resource name and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
