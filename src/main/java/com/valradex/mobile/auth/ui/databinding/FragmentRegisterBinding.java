/*
 * Holds typed references to the views of the registration layout, so a screen can reach them
 * without repeated lookups. Only bind builds a binding, and both inflate overloads call it after
 * inflating fragment_register. bind looks up every view once, in a fixed order, and fails at once,
 * naming the first required view that is absent. The splash image, the center guideline and the
 * scroll view are looked up without a check and may be null, so callers must test them before use.
 * The root layout also serves as mainContent, so those two fields hold the same object.
 */
package com.valradex.mobile.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.auth.ui.R;
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox;

/**
 * Every field is final and set once by the private constructor, so the references stay fixed for
 * the life of the binding and are not refreshed if the hierarchy is changed later.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Optional: bind stores whatever the lookup returns, including null, without a check.
   */
  @Nullable
  public final ImageView SplashScreenImage;

  @NonNull
  public final ConstraintLayout adsAgreement;

  @NonNull
  public final ThreeStatesCheckBox adsCheckBox;

  @NonNull
  public final FrameLayout adsCheckboxContainer;

  @NonNull
  public final TextView adsText;

  @NonNull
  public final MaterialButton buttonEnter;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorText;

  /**
   * Optional like SplashScreenImage; null when the inflated hierarchy has no guideline_center.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView hintRegister;

  /**
   * Not found by id: bind stores the root itself here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final LinearLayout mainInfo;

  /**
   * Optional and null when main_scollview is absent; the field name follows that id as it stands,
   * so a rename in the layout must be mirrored in bind.
   */
  @Nullable
  public final ScrollView mainScollview;

  @NonNull
  public final ConstraintLayout metricaAgreement;

  @NonNull
  public final ThreeStatesCheckBox metricaCheckBox;

  @NonNull
  public final FrameLayout metricaCheckboxContainer;

  @NonNull
  public final TextView metricaText;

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
   * Private, so bind, after its null checks, is the only way to create a binding; the arguments
   * are stored as given and not checked again.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView SplashScreenImage, @NonNull ConstraintLayout adsAgreement,
      @NonNull ThreeStatesCheckBox adsCheckBox, @NonNull FrameLayout adsCheckboxContainer,
      @NonNull TextView adsText, @NonNull MaterialButton buttonEnter,
      @NonNull LinearLayout errorInfo, @NonNull TextView errorText,
      @Nullable Guideline guidelineCenter, @NonNull TextView hintRegister,
      @NonNull ConstraintLayout mainContent, @NonNull LinearLayout mainInfo,
      @Nullable ScrollView mainScollview, @NonNull ConstraintLayout metricaAgreement,
      @NonNull ThreeStatesCheckBox metricaCheckBox, @NonNull FrameLayout metricaCheckboxContainer,
      @NonNull TextView metricaText, @NonNull TextInputEditText textInputEmail,
      @NonNull TextInputEditText textInputPassword, @NonNull TextInputLayout textLayoutEmail,
      @NonNull TextInputLayout textLayoutPassword, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.SplashScreenImage = SplashScreenImage;
    this.adsAgreement = adsAgreement;
    this.adsCheckBox = adsCheckBox;
    this.adsCheckboxContainer = adsCheckboxContainer;
    this.adsText = adsText;
    this.buttonEnter = buttonEnter;
    this.errorInfo = errorInfo;
    this.errorText = errorText;
    this.guidelineCenter = guidelineCenter;
    this.hintRegister = hintRegister;
    this.mainContent = mainContent;
    this.mainInfo = mainInfo;
    this.mainScollview = mainScollview;
    this.metricaAgreement = metricaAgreement;
    this.metricaCheckBox = metricaCheckBox;
    this.metricaCheckboxContainer = metricaCheckboxContainer;
    this.metricaText = metricaText;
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
    // Returns the root stored by bind, the same object as mainContent.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so root is the
    // layout's own view and not the parent; the parent is still passed so the root gets layout
    // parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each required lookup first writes its id into id, so a break carries that id out of the
    // block; reaching the return inside the block means every required view was found.
    missingId: {
      // Optional lookup: no id is recorded and no break follows, so a missing splash image leaves
      // null instead of failing.
      ImageView SplashScreenImage = ViewBindings.findChildViewById(rootView, R.id.SplashScreenImage);

      // Required lookups run in this order, so if both ads_agreement and ads_text are missing, the
      // error names ads_agreement because it is checked first.
      id = R.id.ads_agreement;
      ConstraintLayout adsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (adsAgreement == null) {
        break missingId;
      }

      id = R.id.ads_checkBox;
      ThreeStatesCheckBox adsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (adsCheckBox == null) {
        break missingId;
      }

      id = R.id.ads_checkbox_container;
      FrameLayout adsCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.ads_text;
      TextView adsText = ViewBindings.findChildViewById(rootView, id);
      if (adsText == null) {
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

      // Optional like the splash image: no id recorded, no null check.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_center);

      id = R.id.hint_register;
      TextView hintRegister = ViewBindings.findChildViewById(rootView, id);
      if (hintRegister == null) {
        break missingId;
      }

      // The root itself is used, not searched for; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, before the remaining lookups run.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.main_info;
      LinearLayout mainInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainInfo == null) {
        break missingId;
      }

      // Optional lookup; a missing scroll view leaves null in the binding.
      ScrollView mainScollview = ViewBindings.findChildViewById(rootView, R.id.main_scollview);

      id = R.id.metrica_agreement;
      ConstraintLayout metricaAgreement = ViewBindings.findChildViewById(rootView, id);
      if (metricaAgreement == null) {
        break missingId;
      }

      id = R.id.metrica_checkBox;
      ThreeStatesCheckBox metricaCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (metricaCheckBox == null) {
        break missingId;
      }

      id = R.id.metrica_checkbox_container;
      FrameLayout metricaCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (metricaCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.metrica_text;
      TextView metricaText = ViewBindings.findChildViewById(rootView, id);
      if (metricaText == null) {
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

      // Reached only when every required view was found; the root is cast again for the rootView
      // field.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, SplashScreenImage,
          adsAgreement, adsCheckBox, adsCheckboxContainer, adsText, buttonEnter, errorInfo,
          errorText, guidelineCenter, hintRegister, mainContent, mainInfo, mainScollview,
          metricaAgreement, metricaCheckBox, metricaCheckboxContainer, metricaText,
          textInputEmail, textInputPassword, textLayoutEmail, textLayoutPassword, toolbar,
          toolbarText);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing button_enter yields a message ending in id/button_enter.
    String missingId = rootView.getResources().getResourceName(id);
    // The named id is appended to the message, so a layout that lacks a required view fails here
    // at bind time and not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
