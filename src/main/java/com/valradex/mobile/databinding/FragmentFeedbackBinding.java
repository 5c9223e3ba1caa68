/*
 * Binds the views of the fragment_feedback layout to typed final fields for a screen with a
 * toolbar, three SettingsItemView rows and an agreement block with a hint. inflate creates the
 * view tree and passes its root to bind. bind checks the seven child views in a fixed order and
 * throws on the first one that is missing. The private constructor is reached only after all
 * checks pass, so no field of a returned binding is null.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.SettingsItemView;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout metricaAgreement;

  @NonNull
  public final TextView metricaAgreementHint;

  @NonNull
  public final SettingsItemView reportProblem;

  @NonNull
  public final SettingsItemView sendFeedback;

  @NonNull
  public final SettingsItemView shareLogs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Only bind calls this, and it does so after confirming each argument was found in the view
   * tree.
   */
  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout metricaAgreement, @NonNull TextView metricaAgreementHint,
      @NonNull SettingsItemView reportProblem, @NonNull SettingsItemView sendFeedback,
      @NonNull SettingsItemView shareLogs, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.metricaAgreement = metricaAgreement;
    this.metricaAgreementHint = metricaAgreementHint;
    this.reportProblem = reportProblem;
    this.sendFeedback = sendFeedback;
    this.shareLogs = shareLogs;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the new root. Attaching is then done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the labelled block, id still names the
    // view that was missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent, only the first in this sequence
      // is reported.
      id = R.id.metrica_agreement;
      LinearLayout metricaAgreement = ViewBindings.findChildViewById(rootView, id);
      if (metricaAgreement == null) {
        break missingId;
      }

      id = R.id.metrica_agreement_hint;
      TextView metricaAgreementHint = ViewBindings.findChildViewById(rootView, id);
      if (metricaAgreementHint == null) {
        break missingId;
      }

      id = R.id.report_problem;
      SettingsItemView reportProblem = ViewBindings.findChildViewById(rootView, id);
      if (reportProblem == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      SettingsItemView sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.share_logs;
      SettingsItemView shareLogs = ViewBindings.findChildViewById(rootView, id);
      if (shareLogs == null) {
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

      // Casting the root assumes the layout's top element is a ConstraintLayout; a different root
      // type throws ClassCastException.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, metricaAgreement,
          metricaAgreementHint, reportProblem, sendFeedback, shareLogs, toolbar, toolbarText);
    }
    // getResourceName gives the qualified resource name, such as one ending in id/share_logs,
    // which is clearer in a crash log than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
