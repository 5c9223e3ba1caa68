/*
 * Binds the rate-app dialog layout, whose root is a ScrollView, to typed fields. The fields cover
 * a header, a rating bar, rate and cancel buttons, and email and feedback text inputs with their
 * wrapping layouts. Callers get an instance from either inflate method, which builds the tree and
 * passes it to bind, or by calling bind on an existing tree. bind checks each required id in a
 * fixed order and throws at the first one absent; on success every field references a view inside
 * that same tree, and getRoot returns the ScrollView.
 */
package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.core.gui.R;

public final class FragmentRateAppDialogBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is typed as ScrollView so callers need no
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialButton rate;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextInputEditText userFeedback;

  @NonNull
  public final TextInputLayout userFeedbackLayout;

  /**
   * Called only by bind, after it has confirmed every argument is non-null.
   */
  private FragmentRateAppDialogBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton cancel, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull TextView header, @NonNull LinearLayout mainLayout, @NonNull MaterialButton rate,
      @NonNull RatingBar ratingBar, @NonNull TextInputEditText userFeedback,
      @NonNull TextInputLayout userFeedbackLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.email = email;
    this.emailLayout = emailLayout;
    this.feedbackLayout = feedbackLayout;
    this.header = header;
    this.mainLayout = mainLayout;
    this.rate = rate;
    this.ratingBar = ratingBar;
    this.userFeedback = userFeedback;
    this.userFeedbackLayout = userFeedbackLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; a parent, when given, only shapes the layout params here, and
    // attaching follows below.
    View root = inflater.inflate(R.layout.fragment_rate_app_dialog, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent must be false whenever parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException at the end if
   * the root is not a ScrollView.
   */
  @NonNull
  public static FragmentRateAppDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order; if both rate and rating_bar were absent, only rate would be
      // reported, because the block exits at the first failure.
      id = R.id.cancel;
      // Searches below the root, so a matching id on the root view itself would not be found.
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rate;
      MaterialButton rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.user_feedback;
      TextInputEditText userFeedback = ViewBindings.findChildViewById(rootView, id);
      if (userFeedback == null) {
        break missingId;
      }

      id = R.id.user_feedback_layout;
      TextInputLayout userFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackLayout == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all ten lookups succeed, so a wrong root type shows
      // up as a ClassCastException rather than as a missing-view message.
      return new FragmentRateAppDialogBinding((ScrollView) rootView, cancel, email, emailLayout,
          feedbackLayout, header, mainLayout, rate, ratingBar, userFeedback, userFeedbackLayout);
    }
    // id still holds the value of the failed lookup; getResourceName renders it as
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
