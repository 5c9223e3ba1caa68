/*
 * Builds the binding for the redirecting button: a ConstraintLayout root holding two ImageViews
 * and one TextView, all required. inflate creates the view tree and passes its root to bind. bind
 * finds the three children and returns a binding only when all of them exist.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class RedirectingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView redirectIcon;

  @NonNull
  public final TextView text;

  /**
   * icon and redirectIcon are both ImageView, so the argument order in bind is the only thing
   * keeping each field tied to its own id.
   */
  private RedirectingButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView redirectIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.redirectIcon = redirectIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedirectingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedirectingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind searches this layout's root and not the parent.
    View root = inflater.inflate(R.layout.redirecting_button, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedirectingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order icon, redirect_icon, text decides which id is reported when more than one
      // child is missing.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.redirect_icon;
      ImageView redirectIcon = ViewBindings.findChildViewById(rootView, id);
      if (redirectIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new RedirectingButtonBinding((ConstraintLayout) rootView, icon, redirectIcon, text);
    }
    // getResourceName converts the stored id into the readable name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
