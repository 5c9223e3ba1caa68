/*
 * Holds typed references to the views of the account-details layout, so a screen can reach them
 * without repeated lookups. Only bind builds a binding, and both inflate overloads call it after
 * inflating fragment_user_account_info. bind looks up each required view in a fixed order and
 * throws, naming the first one missing. divider and mainContent are looked up without a check and
 * may be null. Unlike the register binding, mainContent here is a LinearLayout found by id and not
 * the root, and the root is cast only when the binding is constructed.
 */
package com.valradex.mobile.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.valradex.mobile.auth.ui.R;
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox;

/**
 * Fields are final and assigned once by the private constructor; both ThreeStatesCheckBox fields
 * are required, so bind fails if either checkbox is absent from the layout.
 */
public final class FragmentUserAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsAgreement;

  @NonNull
  public final ThreeStatesCheckBox adsCheckBox;

  @NonNull
  public final ImageButton buttonExit;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final ConstraintLayout dataProtectionAgreement;

  @NonNull
  public final TextView dataProtectionAgreementText;

  @NonNull
  public final ThreeStatesCheckBox dataProtectionCheckBox;

  /**
   * Optional and typed as a plain View, so nothing is assumed about it beyond being present or
   * null.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorText;

  /**
   * Optional and found by id, not taken from the root; null when main_content is absent.
   */
  @Nullable
  public final LinearLayout mainContent;

  /**
   * Required here, unlike the optional scroll view of the register binding.
   */
  @NonNull
  public final ScrollView mainScollview;

  @NonNull
  public final TextView removeAccount;

  @NonNull
  public final TextInputEditText textInputEmail;

  @NonNull
  public final TextInputEditText textInputName;

  @NonNull
  public final TextInputEditText textInputPassword;

  /**
   * Bound from the id textInput_password_non_edit; bind requires it as well as the editable
   * password field, so the layout must contain both.
   */
  @NonNull
  public final TextInputEditText textInputPasswordNonEdit;

  @NonNull
  public final TextInputEditText textInputPhone;

  @NonNull
  public final TextInputLayout textLayoutEmail;

  @NonNull
  public final TextInputLayout textLayoutName;

  @NonNull
  public final TextInputLayout textLayoutPassword;

  @NonNull
  public final TextInputLayout textLayoutPasswordNonEdit;

  @NonNull
  public final TextInputLayout textLayoutPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Private, so bind, after its null checks, is the only way to create a binding; values are
   * stored as passed, including a null divider or mainContent.
   */
  private FragmentUserAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsAgreement, @NonNull ThreeStatesCheckBox adsCheckBox,
      @NonNull ImageButton buttonExit, @NonNull MaterialButton buttonSave,
      @NonNull ConstraintLayout dataProtectionAgreement,
      @NonNull TextView dataProtectionAgreementText,
      @NonNull ThreeStatesCheckBox dataProtectionCheckBox, @Nullable View divider,
      @NonNull LinearLayout errorInfo, @NonNull TextView errorText,
      @Nullable LinearLayout mainContent, @NonNull ScrollView mainScollview,
      @NonNull TextView removeAccount, @NonNull TextInputEditText textInputEmail,
      @NonNull TextInputEditText textInputName, @NonNull TextInputEditText textInputPassword,
      @NonNull TextInputEditText textInputPasswordNonEdit,
      @NonNull TextInputEditText textInputPhone, @NonNull TextInputLayout textLayoutEmail,
      @NonNull TextInputLayout textLayoutName, @NonNull TextInputLayout textLayoutPassword,
      @NonNull TextInputLayout textLayoutPasswordNonEdit,
      @NonNull TextInputLayout textLayoutPhone, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.adsAgreement = adsAgreement;
    this.adsCheckBox = adsCheckBox;
    this.buttonExit = buttonExit;
    this.buttonSave = buttonSave;
    this.dataProtectionAgreement = dataProtectionAgreement;
    this.dataProtectionAgreementText = dataProtectionAgreementText;
    this.dataProtectionCheckBox = dataProtectionCheckBox;
    this.divider = divider;
    this.errorInfo = errorInfo;
    this.errorText = errorText;
    this.mainContent = mainContent;
    this.mainScollview = mainScollview;
    this.removeAccount = removeAccount;
    this.textInputEmail = textInputEmail;
    this.textInputName = textInputName;
    this.textInputPassword = textInputPassword;
    this.textInputPasswordNonEdit = textInputPasswordNonEdit;
    this.textInputPhone = textInputPhone;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutName = textLayoutName;
    this.textLayoutPassword = textLayoutPassword;
    this.textLayoutPasswordNonEdit = textLayoutPasswordNonEdit;
    this.textLayoutPhone = textLayoutPhone;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, which is the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand, so root is the layout's own
    // view; the parent is still passed so the root gets layout parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_user_account_info, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAccountInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each required lookup writes its id before searching, so a break carries the failing id out;
    // falling through to the return means every required view was found.
    missingId: {
      // Order decides the message: if ads_checkBox and button_save are both missing, the error
      // names ads_checkBox, which is checked earlier.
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

      id = R.id.button_exit;
      ImageButton buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.data_protection_agreement;
      ConstraintLayout dataProtectionAgreement = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionAgreement == null) {
        break missingId;
      }

      id = R.id.data_protection_agreement_text;
      TextView dataProtectionAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionAgreementText == null) {
        break missingId;
      }

      id = R.id.data_protection_checkBox;
      ThreeStatesCheckBox dataProtectionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionCheckBox == null) {
        break missingId;
      }

      // Optional lookup with no id recorded and no null check, so a missing divider leaves null
      // instead of failing.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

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

      // Optional like divider; the result goes straight into the binding, null or not.
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, R.id.main_content);

      id = R.id.main_scollview;
      ScrollView mainScollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScollview == null) {
        break missingId;
      }

      id = R.id.remove_account;
      TextView removeAccount = ViewBindings.findChildViewById(rootView, id);
      if (removeAccount == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputEditText textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.text_input_name;
      TextInputEditText textInputName = ViewBindings.findChildViewById(rootView, id);
      if (textInputName == null) {
        break missingId;
      }

      // The password ids are spelled with textInput_ and textLayout_, while the other fields use
      // text_input_ and text_layout_; each lookup must match the layout's spelling exactly or bind
      // fails here.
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

      id = R.id.text_input_phone;
      TextInputEditText textInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputPhone == null) {
        break missingId;
      }

      id = R.id.text_layout_email;
      TextInputLayout textLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_layout_name;
      TextInputLayout textLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutName == null) {
        break missingId;
      }

      // Same spelling rule as the password input: the layout must declare textLayout_password
      // exactly.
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

      id = R.id.text_layout_phone;
      TextInputLayout textLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPhone == null) {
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

      // The root is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException after every lookup has passed.
      return new FragmentUserAccountInfoBinding((ConstraintLayout) rootView, adsAgreement,
          adsCheckBox, buttonExit, buttonSave, dataProtectionAgreement, dataProtectionAgreementText,
          dataProtectionCheckBox, divider, errorInfo, errorText, mainContent, mainScollview,
          removeAccount, textInputEmail, textInputName, textInputPassword, textInputPasswordNonEdit,
          textInputPhone, textLayoutEmail, textLayoutName, textLayoutPassword,
          textLayoutPasswordNonEdit, textLayoutPhone, toolbar, toolbarText);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing remove_account yields a message ending in id/remove_account.
    String missingId = rootView.getResources().getResourceName(id);
    // The named id is appended to the message, so a layout that lacks a required view fails at
    // bind time and not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
