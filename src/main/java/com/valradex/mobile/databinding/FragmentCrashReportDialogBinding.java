/*
 * Binds the fragment_crash_report_dialog layout, whose root is a ScrollView, to typed final fields
 * for the cancel and send buttons, the email field and its layout, and the main LinearLayout.
 * inflate builds the tree and passes its root to bind, which finds these five children in a fixed
 * order and throws on the first one not found; only a full set reaches the private constructor.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.R;

public final class FragmentCrashReportDialogBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, and bind casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton cancel;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton send;

  private FragmentCrashReportDialogBinding(@NonNull ScrollView rootView,
      @NonNull com.google.android.material.button.MaterialButton cancel,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailLayout,
      @NonNull LinearLayout mainLayout,
      @NonNull com.google.android.material.button.MaterialButton send) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.email = email;
    this.emailLayout = emailLayout;
    this.mainLayout = mainLayout;
    this.send = send;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrashReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrashReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own ScrollView rather than the
    // parent, which bind requires; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_crash_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrashReportDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cancel;
      com.google.android.material.button.MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Lookups run cancel, email, email_layout, main_layout, send; if cancel and send are both
      // absent only cancel is named, because the search stops at the first miss.
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.send;
      com.google.android.material.button.MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after every child was
      // found.
      return new FragmentCrashReportDialogBinding((ScrollView) rootView, cancel, email, emailLayout,
          mainLayout, send);
    }
    // id holds the id of the first failed lookup, and getResourceName turns it into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
