/*
 * Binds one moment block settings item: inflate builds R.layout.moment_block_settings_item, and
 * bind finds the name text, type text, dots image, draggable image and error text below a CardView
 * root. Calling inflate with a parent and false gives the card layout params from that parent
 * while leaving it detached.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.moments.ui.R;

public final class MomentBlockSettingsItemBinding implements ViewBinding {
  /**
   * The root is a CardView, and getRoot returns it with that type, so card properties can be
   * changed without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView blockNameText;

  @NonNull
  public final TextView blockNameType;

  @NonNull
  public final ImageView dotsImage;

  @NonNull
  public final ImageView draggableImage;

  @NonNull
  public final TextView errorText;

  /**
   * Private; bind supplies the arguments only after each lookup has returned non-null.
   */
  private MomentBlockSettingsItemBinding(@NonNull CardView rootView,
      @NonNull TextView blockNameText, @NonNull TextView blockNameType, @NonNull ImageView dotsImage,
      @NonNull ImageView draggableImage, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.blockNameText = blockNameText;
    this.blockNameType = blockNameType;
    this.dotsImage = dotsImage;
    this.draggableImage = draggableImage;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentBlockSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentBlockSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_block_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentBlockSettingsItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // Lookups go block_name_text, block_name_type, dots_image, draggable_image, error_text, and id
    // keeps the last one tried. If dots_image is missing, the message names dots_image and the
    // later ids are not checked.
    missingId: {
      id = R.id.block_name_text;
      TextView blockNameText = ViewBindings.findChildViewById(rootView, id);
      if (blockNameText == null) {
        break missingId;
      }

      id = R.id.block_name_type;
      TextView blockNameType = ViewBindings.findChildViewById(rootView, id);
      if (blockNameType == null) {
        break missingId;
      }

      id = R.id.dots_image;
      ImageView dotsImage = ViewBindings.findChildViewById(rootView, id);
      if (dotsImage == null) {
        break missingId;
      }

      id = R.id.draggable_image;
      ImageView draggableImage = ViewBindings.findChildViewById(rootView, id);
      if (draggableImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new MomentBlockSettingsItemBinding((CardView) rootView, blockNameText, blockNameType,
          dotsImage, draggableImage, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
