/*
 * Binds the zoom_slider layout to typed references for its base, knob and shadow overlay views,
 * under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind checks the
 * three ids in order, storing each id in id before its lookup. The first missing view is therefore
 * the one named in the thrown exception: with base and knob present but no shadow_overlay, the
 * message names shadow_overlay.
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
import com.pridetia.shadowgadgets.view.viewgroup.ClippedShadowsConstraintLayout;

public final class ZoomSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View base;

  @NonNull
  public final View knob;

  @NonNull
  public final ClippedShadowsConstraintLayout shadowOverlay;

  private ZoomSliderBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull View knob, @NonNull ClippedShadowsConstraintLayout shadowOverlay) {
    this.rootView = rootView;
    this.base = base;
    this.knob = knob;
    this.shadowOverlay = shadowOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.zoom_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base;
      View base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.shadow_overlay;
      // findChildViewById is generic, so this assignment casts to ClippedShadowsConstraintLayout;
      // a view of another type under this id throws ClassCastException rather than being reported
      // as missing.
      ClippedShadowsConstraintLayout shadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlay == null) {
        break missingId;
      }

      return new ZoomSliderBinding((ConstraintLayout) rootView, base, knob, shadowOverlay);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
