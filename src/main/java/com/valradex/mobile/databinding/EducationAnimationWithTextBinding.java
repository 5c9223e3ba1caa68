/*
 * Binds the education_animation_with_text layout, exposing its Lottie animation view and its text
 * view as final fields. inflate creates the tree and calls bind, which looks up anim before text
 * and builds the object only when both are present; otherwise it throws a NullPointerException
 * naming the first id not found.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valradex.mobile.R;

public final class EducationAnimationWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final TextView text;

  private EducationAnimationWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull TextView text) {
    this.rootView = rootView;
    this.anim = anim;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationAnimationWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationAnimationWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters here; attaching through addView below
    // keeps the returned root the layout's own view.
    View root = inflater.inflate(R.layout.education_animation_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationAnimationWithTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.anim;
      // The lookup result is cast to LottieAnimationView; a view of another type under this id
      // throws ClassCastException.
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new EducationAnimationWithTextBinding((ConstraintLayout) rootView, anim, text);
    }
    // If both views are absent, id still holds anim's id because the search stopped there, so the
    // message names anim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
