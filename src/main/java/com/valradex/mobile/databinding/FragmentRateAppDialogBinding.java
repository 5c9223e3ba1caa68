/*
 * Gives typed access to the views of the rate-app dialog layout. The root is a scroll view holding
 * a rating bar, three text fields each inside its own input layout, rate and cancel buttons, and
 * three linear layouts. Both inflate overloads build the tree from
 * R.layout.fragment_rate_app_dialog and pass its root to bind; bind can also be called on a tree
 * inflated elsewhere. bind resolves the twelve children by ID and only then calls the private
 * constructor, so an instance exists only with every field set. getRoot returns the very view that
 * was bound.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.R;

public final class FragmentRateAppDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, whose return type is
   * narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton cancel;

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
  public final LinearLayout hintLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final MaterialButton rate;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Private, so every instance comes from bind after all twelve children were found.
   */
  private FragmentRateAppDialogBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton cancel, @NonNull TextInputEditText description,
      @NonNull TextInputLayout descriptionLayout, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout hintLayout, @NonNull LinearLayout mainLayout,
      @NonNull TextInputEditText phone, @NonNull TextInputLayout phoneLayout,
      @NonNull MaterialButton rate, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.feedbackLayout = feedbackLayout;
    this.hintLayout = hintLayout;
    this.mainLayout = mainLayout;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.rate = rate;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params for, so the
   * root's own layout attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent instead of the inflated root, and bind must receive the root. The parent is still
    // passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_rate_app_dialog, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateAppDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed. With
      // both phone and rate absent, for example, the block stops at phone and the message names
      // phone, never rate.
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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

      // The cast expects the layout's root to be a ScrollView and would throw ClassCastException
      // for any other type.
      return new FragmentRateAppDialogBinding((ScrollView) rootView, cancel, description,
          descriptionLayout, email, emailLayout, feedbackLayout, hintLayout, mainLayout, phone,
          phoneLayout, rate, ratingBar);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
