/*
 * Gives typed access to the views of the agreement dialog layout: a linear layout root holding
 * allow and deny buttons and four text views, two of them named as links. inflate builds the tree
 * and passes its root to bind. bind finds the six children by ID before calling the private
 * constructor, so every field of an instance is set.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valradex.mobile.R;

public final class FragmentYandexMetricaAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton allow;

  @NonNull
  public final TextView dataProtectionPolicyLink;

  @NonNull
  public final MaterialButton deny;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView hintWhenActivated;

  @NonNull
  public final TextView userAgreementLink;

  /**
   * Called only from bind once all six lookups succeeded.
   */
  private FragmentYandexMetricaAgreementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton allow, @NonNull TextView dataProtectionPolicyLink,
      @NonNull MaterialButton deny, @NonNull TextView hint, @NonNull TextView hintWhenActivated,
      @NonNull TextView userAgreementLink) {
    this.rootView = rootView;
    this.allow = allow;
    this.dataProtectionPolicyLink = dataProtectionPolicyLink;
    this.deny = deny;
    this.hint = hint;
    this.hintWhenActivated = hintWhenActivated;
    this.userAgreementLink = userAgreementLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root comes back detached and without layout params from a container.
   */
  @NonNull
  public static FragmentYandexMetricaAgreementDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYandexMetricaAgreementDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent, not the root bind needs, so
    // attaching is left to addView below. A true flag then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_yandex_metrica_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYandexMetricaAgreementDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // The ID is stored before each lookup so the throw below can name it. If both hint and deny
      // are absent, deny is checked first, so the message names deny.
      id = R.id.allow;
      MaterialButton allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.data_protection_policy_link;
      TextView dataProtectionPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionPolicyLink == null) {
        break missingId;
      }

      id = R.id.deny;
      MaterialButton deny = ViewBindings.findChildViewById(rootView, id);
      if (deny == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_when_activated;
      TextView hintWhenActivated = ViewBindings.findChildViewById(rootView, id);
      if (hintWhenActivated == null) {
        break missingId;
      }

      id = R.id.user_agreement_link;
      TextView userAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLink == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new FragmentYandexMetricaAgreementDialogBinding((LinearLayout) rootView, allow,
          dataProtectionPolicyLink, deny, hint, hintWhenActivated, userAgreementLink);
    }
    // getResourceName maps the ID kept from the failed lookup to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
