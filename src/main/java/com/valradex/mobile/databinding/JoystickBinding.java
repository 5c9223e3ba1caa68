/*
 * Binds the joystick layout, whose ConstraintLayout root holds two plain views named circle and
 * knob. bind looks up both by ID and either returns a binding that holds them or throws with the
 * missing ID.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class JoystickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * circle and knob are typed only as View, so callers get no widget-specific methods without
   * their own cast.
   */
  @NonNull
  public final View circle;

  @NonNull
  public final View knob;

  private JoystickBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull View knob) {
    this.rootView = rootView;
    this.circle = circle;
    this.knob = knob;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoystickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoystickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToParent as true with a null parent fails at addView, so callers that attach
    // must pass a parent.
    View root = inflater.inflate(R.layout.joystick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoystickBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // This lookup is reached only once circle is found, so id names knob if it fails.
      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      return new JoystickBinding((ConstraintLayout) rootView, circle, knob);
    }
    // After a miss, id still holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
