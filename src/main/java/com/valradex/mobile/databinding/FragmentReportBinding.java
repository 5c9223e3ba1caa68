/*
 * Binds the eleven views of the fragment_report layout, a LinearLayout root, to final fields. Each
 * text field is held both as its TextInputEditText and as the TextInputLayout around it. inflate
 * creates the tree and always ends in bind. bind finds every view by ID in a fixed order and
 * builds the instance only when all eleven exist, so none of the public fields can be null. A
 * missing view makes bind throw, naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private FragmentReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText description, @NonNull TextInputLayout descriptionLayout,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailLayout,
      @NonNull LinearLayout feedbackLayout, @NonNull TextView header,
      @NonNull TextInputEditText phone, @NonNull TextInputLayout phoneLayout,
      @NonNull MaterialButton send, @NonNull Toolbar toolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.feedbackLayout = feedbackLayout;
    this.header = header;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.send = send;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and the caller must add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with false lets the parent supply layout parameters without
    // attaching. When attachToParent is true, the root is added explicitly, and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the ID of the first required view not found.
    int id;
    // The lookups run from description to toolbar_text, and id is set before each one. After a
    // break, id holds the first missing view's ID; IDs later in the order are never checked, so
    // several missing views still produce one report.
    missingId: {
      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_layout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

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

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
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

      // The cast needs the inflated root to be a LinearLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentReportBinding((LinearLayout) rootView, description, descriptionLayout,
          email, emailLayout, feedbackLayout, header, phone, phoneLayout, send, toolbar,
          toolbarText);
    }
    // The integer ID is turned into its resource name, so the message reads as a resource name,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
