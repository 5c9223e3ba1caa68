/*
 * Turns the PTZ panel layout into one object holding typed references to its ten required child
 * views and its ConstraintLayout root. The child views are a nested buttons panel, the icon views,
 * a Joystick and a ZoomSlider. Both inflate overloads build the view tree and pass its root to
 * bind. Callers may also call bind directly on a view that is already inflated. bind checks every
 * child before it calls the private constructor, so a returned binding never holds a null view.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.Ptz.Joystick;
import com.valradex.mobile.Ptz.ZoomSlider;
import com.valradex.mobile.R;

public final class PtzPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoFocus;

  @NonNull
  public final ConstraintLayout buttonsPanel;

  @NonNull
  public final ImageView closePtz;

  @NonNull
  public final ImageView focusMinus;

  @NonNull
  public final ImageView focusPlus;

  @NonNull
  public final ImageView goHome;

  @NonNull
  public final Joystick joystick;

  @NonNull
  public final ImageView positioning;

  @NonNull
  public final ImageView presets;

  @NonNull
  public final ZoomSlider slider;

  private PtzPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView autoFocus,
      @NonNull ConstraintLayout buttonsPanel, @NonNull ImageView closePtz,
      @NonNull ImageView focusMinus, @NonNull ImageView focusPlus, @NonNull ImageView goHome,
      @NonNull Joystick joystick, @NonNull ImageView positioning, @NonNull ImageView presets,
      @NonNull ZoomSlider slider) {
    this.rootView = rootView;
    this.autoFocus = autoFocus;
    this.buttonsPanel = buttonsPanel;
    this.closePtz = closePtz;
    this.focusMinus = focusMinus;
    this.focusPlus = focusPlus;
    this.goHome = goHome;
    this.joystick = joystick;
    this.positioning = positioning;
    this.presets = presets;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the new view without parent layout params and not attached
    // to anything, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.ptz_panel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzPanelBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after an early exit it still holds the id of the first
    // view that was not found.
    int id;
    // A failed lookup breaks out of this labelled block to the error path below; the return is
    // reached only when all ten lookups succeed.
    missingId: {
      id = R.id.auto_focus;
      // findChildViewById searches the root's descendants. A view of another type under this id
      // fails with ClassCastException at the assignment instead of reaching the null check.
      ImageView autoFocus = ViewBindings.findChildViewById(rootView, id);
      if (autoFocus == null) {
        break missingId;
      }

      id = R.id.buttons_panel;
      ConstraintLayout buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.close_ptz;
      ImageView closePtz = ViewBindings.findChildViewById(rootView, id);
      if (closePtz == null) {
        break missingId;
      }

      id = R.id.focus_minus;
      ImageView focusMinus = ViewBindings.findChildViewById(rootView, id);
      if (focusMinus == null) {
        break missingId;
      }

      id = R.id.focus_plus;
      ImageView focusPlus = ViewBindings.findChildViewById(rootView, id);
      if (focusPlus == null) {
        break missingId;
      }

      id = R.id.go_home;
      ImageView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.joystick;
      Joystick joystick = ViewBindings.findChildViewById(rootView, id);
      if (joystick == null) {
        break missingId;
      }

      id = R.id.positioning;
      ImageView positioning = ViewBindings.findChildViewById(rootView, id);
      if (positioning == null) {
        break missingId;
      }

      id = R.id.presets;
      ImageView presets = ViewBindings.findChildViewById(rootView, id);
      if (presets == null) {
        break missingId;
      }

      id = R.id.slider;
      ZoomSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all of its children were found.
      return new PtzPanelBinding((ConstraintLayout) rootView, autoFocus, buttonsPanel, closePtz,
          focusMinus, focusPlus, goHome, joystick, positioning, presets, slider);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if the
    // joystick lookup failed, id is R.id.joystick and the message ends in "id/joystick".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
