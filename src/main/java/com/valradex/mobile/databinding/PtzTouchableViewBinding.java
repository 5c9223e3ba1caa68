/*
 * Builds a typed binding for a FrameLayout that holds one required Lottie animation view. inflate
 * creates the view and bind finds the animation child, throwing when it is absent.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valradex.mobile.R;

public final class PtzTouchableViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView touchAnimation;

  private PtzTouchableViewBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView touchAnimation) {
    this.rootView = rootView;
    this.touchAnimation = touchAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzTouchableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzTouchableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, so bind receives the inflated FrameLayout and not the
    // parent; attaching to parent happens on the next lines.
    View root = inflater.inflate(R.layout.ptz_touchable_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzTouchableViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.touch_animation;
      // If this lookup fails, id still equals R.id.touch_animation, which the exception message
      // names.
      LottieAnimationView touchAnimation = ViewBindings.findChildViewById(rootView, id);
      if (touchAnimation == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new PtzTouchableViewBinding((FrameLayout) rootView, touchAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
