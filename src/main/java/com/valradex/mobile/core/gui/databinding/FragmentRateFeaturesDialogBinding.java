/*
 * Binds the rate-features dialog layout, rooted at a ScrollView, to typed fields for its header,
 * rating bar, rate and cancel buttons, and a description input with its TextInputLayout. An
 * instance comes from bind, called either directly on an existing tree or through an inflate
 * method that builds the tree first. bind resolves each required id in a fixed order, throws at
 * the first one it cannot find, and otherwise returns a holder whose fields all reference views
 * inside that single tree.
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

public final class FragmentRateFeaturesDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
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
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialButton rate;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Instances are built only by bind, once every view has been found.
   */
  private FragmentRateFeaturesDialogBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton cancel, @NonNull TextInputEditText description,
      @NonNull TextInputLayout descriptionLayout, @NonNull LinearLayout feedbackLayout,
      @NonNull TextView header, @NonNull LinearLayout mainLayout, @NonNull MaterialButton rate,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.feedbackLayout = feedbackLayout;
    this.header = header;
    this.mainLayout = mainLayout;
    this.rate = rate;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateFeaturesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateFeaturesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_rate_features_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing id, or ClassCastException if every view is found but
   * the root is not a ScrollView.
   */
  @NonNull
  public static FragmentRateFeaturesDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the view currently being sought; for example, if cancel and description exist
      // but description_layout does not, the message names description_layout.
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

      // The generic lookup result is cast on assignment, so a view with this id that is not a
      // LinearLayout fails with ClassCastException rather than taking the missing-view path.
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

      // Reached only after all eight lookups succeed.
      return new FragmentRateFeaturesDialogBinding((ScrollView) rootView, cancel, description,
          descriptionLayout, feedbackLayout, header, mainLayout, rate, ratingBar);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
