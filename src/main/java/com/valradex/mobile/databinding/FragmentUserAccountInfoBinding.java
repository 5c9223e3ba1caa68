/*
 * Holds typed references to the views of the user account info layout, so that a fragment can use
 * them without looking up ids again. inflate builds the view tree from the
 * fragment_user_account_info layout and hands its root to bind. bind finds every required child by
 * id and either returns a binding or throws, naming the first id it could not find. All fields are
 * set once in the private constructor and never change afterwards, so a binding exists only when
 * all 23 child views were found.
 */
package com.valradex.mobile.databinding;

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
import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox;

/**
 * Instances come only from bind, directly or through inflate, so code that receives one can use
 * every field without null checks.
 */
public final class FragmentUserAccountInfoBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot; it is the same view object that was passed to bind, cast
   * to ConstraintLayout.
   */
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

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorText;

  /**
   * Looked up through R.id.main_scollview, so the field and the id share this spelling.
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
   * Private so that only bind can call it, after every lookup has returned a non-null view; it
   * only stores references and does no checks of its own.
   */
  private FragmentUserAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsAgreement, @NonNull ThreeStatesCheckBox adsCheckBox,
      @NonNull ImageButton buttonExit, @NonNull MaterialButton buttonSave,
      @NonNull ConstraintLayout dataProtectionAgreement,
      @NonNull TextView dataProtectionAgreementText,
      @NonNull ThreeStatesCheckBox dataProtectionCheckBox, @NonNull LinearLayout errorInfo,
      @NonNull TextView errorText, @NonNull ScrollView mainScollview,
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
    this.errorInfo = errorInfo;
    this.errorText = errorText;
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
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to resolve the root element's layout
   * parameters against, and the root is left unattached.
   */
  @NonNull
  public static FragmentUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentUserAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent; the optional parent is still used to build suitable layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_user_account_info, parent, false);
    if (attachToParent) {
      // The root is attached by hand only after inflation, so bind below still receives the layout
      // root rather than the parent group.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all 23 ids below; otherwise the cast at
   * construction fails, or a missing id ends in an exception. Each lookup also casts to the
   * declared field type, so a view of a different class under a known id throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentUserAccountInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block acts as an early exit: each break leaves id set to the lookup that failed,
    // and control falls through to the error code after the block. The only way to return normally
    // is the constructor call at the end.
    missingId: {
      id = R.id.ads_agreement;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id, which is what each check below tests.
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

      // The password ids mix underscores and camel case, unlike the other input ids, so the R.id
      // name must be copied exactly when editing these lines.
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

      // The views are passed in the same order as the constructor parameters; swapping two of the
      // same type, such as two TextViews, would compile but bind the wrong views.
      return new FragmentUserAccountInfoBinding((ConstraintLayout) rootView, adsAgreement,
          adsCheckBox, buttonExit, buttonSave, dataProtectionAgreement, dataProtectionAgreementText,
          dataProtectionCheckBox, errorInfo, errorText, mainScollview, removeAccount,
          textInputEmail, textInputName, textInputPassword, textInputPasswordNonEdit,
          textInputPhone, textLayoutEmail, textLayoutName, textLayoutPassword,
          textLayoutPasswordNonEdit, textLayoutPhone, toolbar, toolbarText);
    }
    // Only reached after a break, so id names a real R.id entry. For example, if button_save is
    // absent, the first three lookups succeed, id is set to R.id.button_save, and getResourceName
    // returns the full name in package:type/entry form, ending in id/button_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails right away rather than returning null or a partly filled binding, so a layout that
    // lacks a view is caught where it is bound and not at a later field access. The message
    // carries the resource name so that the missing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
