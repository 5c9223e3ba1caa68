/*
 * Binds the fragment_analytics_agreement_dialog layout, a LinearLayout root with two text hints, a
 * text view for the agreement text and two MaterialButton views named allow and deny. All five
 * child views are required; bind looks them up in a fixed order and throws a NullPointerException
 * naming the first one missing. Both inflate methods inflate the layout and then delegate to bind,
 * so every instance passes the same checks.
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

public final class FragmentAnalyticsAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementPartWithLink;

  /**
   * A MaterialButton from the Material Components library; bind throws ClassCastException if the
   * view with this id is of another type.
   */
  @NonNull
  public final MaterialButton allow;

  @NonNull
  public final MaterialButton deny;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView hintWhenActivated;

  /**
   * Private, so instances come only from bind. allow and deny share a type, as do three TextView
   * parameters, so a swapped argument at the call in bind would compile and bind the wrong view.
   */
  private FragmentAnalyticsAgreementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementPartWithLink, @NonNull MaterialButton allow,
      @NonNull MaterialButton deny, @NonNull TextView hint, @NonNull TextView hintWhenActivated) {
    this.rootView = rootView;
    this.agreementPartWithLink = agreementPartWithLink;
    this.allow = allow;
    this.deny = deny;
    this.hint = hint;
    this.hintWhenActivated = hintWhenActivated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; attaching happens below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_analytics_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks agreement_part_with_link, allow, deny, hint and hint_when_activated in that order. If
   * deny and hint are both missing, only deny is reported, because the lookups stop at the first
   * null.
   */
  @NonNull
  public static FragmentAnalyticsAgreementDialogBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id names it.
    int id;
    missingId: {
      id = R.id.agreement_part_with_link;
      TextView agreementPartWithLink = ViewBindings.findChildViewById(rootView, id);
      if (agreementPartWithLink == null) {
        break missingId;
      }

      id = R.id.allow;
      MaterialButton allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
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

      // All five children are present here; the root is cast without a check, so a root that is
      // not a LinearLayout throws ClassCastException.
      return new FragmentAnalyticsAgreementDialogBinding((LinearLayout) rootView,
          agreementPartWithLink, allow, deny, hint, hintWhenActivated);
    }
    // The id left from the failed lookup becomes a resource name of the form package:id/entry, for
    // example package:id/allow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
