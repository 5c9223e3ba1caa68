/*
 * Binds the progress layout to typed fields: a ConstraintLayout root holding a Lottie loader
 * animation, a header text, a cancel image button and a cancel text. inflate builds the tree and
 * passes it to bind, which finds each child by id, throws at the first absent one, and otherwise
 * returns a holder over that tree.
 */
package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valradex.mobile.core.gui.R;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView header;

  @NonNull
  public final LottieAnimationView loader;

  /**
   * Only bind constructs instances, after all four lookups succeed.
   */
  private ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton cancel,
      @NonNull TextView cancelText, @NonNull TextView header, @NonNull LottieAnimationView loader) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelText = cancelText;
    this.header = header;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent shapes the layout params here; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go cancel, cancel_text, header, loader; if cancel_text and loader were both
      // absent, only cancel_text would be reported.
      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ProgressBinding((ConstraintLayout) rootView, cancel, cancelText, header, loader);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
