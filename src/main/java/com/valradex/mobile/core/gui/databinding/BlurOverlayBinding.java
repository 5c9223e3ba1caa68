/*
 * Binds the blur_overlay layout to typed fields. inflate() builds the view tree and passes the
 * root to bind(), which finds the blurred image, highlight and semi-transparent frame under it and
 * stores them with the ConstraintLayout root. bind() can also wrap a view inflated elsewhere, and
 * it throws rather than return a partly filled binding.
 */
package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.core.gui.R;

public final class BlurOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurredImage;

  @NonNull
  public final ImageView highlight;

  @NonNull
  public final FrameLayout semiTransparentFrame;

  private BlurOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blurredImage,
      @NonNull ImageView highlight, @NonNull FrameLayout semiTransparentFrame) {
    this.rootView = rootView;
    this.blurredImage = blurredImage;
    this.highlight = highlight;
    this.semiTransparentFrame = semiTransparentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build layout params for the root. Attaching is
    // always done by hand below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.blur_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurOverlayBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID left in id for the error message.
    int id;
    missingId: {
      id = R.id.blurred_image;
      ImageView blurredImage = ViewBindings.findChildViewById(rootView, id);
      if (blurredImage == null) {
        break missingId;
      }

      id = R.id.highlight;
      ImageView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.semi_transparent_frame;
      FrameLayout semiTransparentFrame = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind() is not a ConstraintLayout.
      return new BlurOverlayBinding((ConstraintLayout) rootView, blurredImage, highlight,
          semiTransparentFrame);
    }
    // For example, if only the highlight is absent, id still holds R.id.highlight, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
