/*
 * Binds the progress layout: a ConstraintLayout root with a cancel ImageButton, a cancel text, a
 * header text and a Lottie animation view. bind resolves the four children in the order cancel,
 * cancel_text, header, loader and throws naming the first one missing. inflate ends in bind, so
 * both ways in give either a fully populated binding or an exception.
 */
package com.valradex.mobile.databinding;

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
import com.valradex.mobile.R;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView header;

  /**
   * The same loader ID binds a ProgressBar in LayoutDummyBinding but a LottieAnimationView here.
   * Each binding casts to its own type, so the ID alone does not fix the view's class.
   */
  @NonNull
  public final LottieAnimationView loader;

  private ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton cancel,
      @NonNull TextView cancelText, @NonNull TextView header,
      @NonNull LottieAnimationView loader) {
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
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws. Otherwise parent only
   * shapes the root's LayoutParams.
   */
  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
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
      // The lookup is cast to LottieAnimationView on assignment. A different view class under
      // loader throws ClassCastException rather than the missing-ID error.
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new ProgressBinding((ConstraintLayout) rootView, cancel, cancelText, header, loader);
    }
    // The message carries the resource name of the ID that failed, for example one ending in
    // id/header if only the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
