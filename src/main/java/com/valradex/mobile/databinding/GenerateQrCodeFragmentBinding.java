/*
 * Wraps the inflated QR-code screen and hands out typed references to its toolbar, toolbar text,
 * QR image, warning text, card container, and the save and share buttons with their icon and label
 * views. Callers either use inflate, which always ends in bind, or call bind on a view tree that
 * already exists. bind looks up each view by ID and throws if a required one is missing. Otherwise
 * it builds the binding once, and because every field is final the references never change
 * afterwards.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class GenerateQrCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonSave;

  @NonNull
  public final ImageView buttonSaveIv;

  @NonNull
  public final TextView buttonSaveTv;

  @NonNull
  public final LinearLayout buttonShare;

  @NonNull
  public final ImageView buttonShareIv;

  @NonNull
  public final TextView buttonShareTv;

  @NonNull
  public final CardView container;

  /**
   * This is the only nullable field, because bind never checks its lookup; it holds null whenever
   * the tree has no guideline_center view.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView warning;

  /**
   * The constructor is private, so bind is the only way to build an instance, and this constructor
   * relies on bind's null checks instead of repeating them.
   */
  private GenerateQrCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonSave, @NonNull ImageView buttonSaveIv,
      @NonNull TextView buttonSaveTv, @NonNull LinearLayout buttonShare,
      @NonNull ImageView buttonShareIv, @NonNull TextView buttonShareTv,
      @NonNull CardView container, @Nullable Guideline guidelineCenter, @NonNull ImageView qrImage,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarText, @NonNull TextView warning) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.buttonSaveIv = buttonSaveIv;
    this.buttonSaveTv = buttonSaveTv;
    this.buttonShare = buttonShare;
    this.buttonShareIv = buttonShareIv;
    this.buttonShareTv = buttonShareTv;
    this.container = container;
    this.guidelineCenter = guidelineCenter;
    this.qrImage = qrImage;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateQrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params derived from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateQrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching, because a true attachToRoot flag would
    // make inflate return the parent instead of the layout root. The manual addView below attaches
    // it while root stays the layout's own top view, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.generate_qr_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateQrCodeFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. Lookups run in
    // order, so only the first missing view is reported: if both button_save_tv and toolbar are
    // absent, the message names button_save_tv.
    missingId: {
      id = R.id.button_save;
      LinearLayout buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_save_iv;
      ImageView buttonSaveIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveIv == null) {
        break missingId;
      }

      id = R.id.button_save_tv;
      TextView buttonSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveTv == null) {
        break missingId;
      }

      id = R.id.button_share;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_share_iv;
      ImageView buttonShareIv = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareIv == null) {
        break missingId;
      }

      id = R.id.button_share_tv;
      TextView buttonShareTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareTv == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_center);

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GenerateQrCodeFragmentBinding((ConstraintLayout) rootView, buttonSave, buttonSaveIv,
          buttonSaveTv, buttonShare, buttonShareIv, buttonShareTv, container, guidelineCenter,
          qrImage, toolbar, toolbarText, warning);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
