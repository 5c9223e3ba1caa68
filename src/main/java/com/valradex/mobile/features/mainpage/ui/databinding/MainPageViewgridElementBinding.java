/*
 * Binds one grid element layout into typed fields: inflate produces the root view and bind looks
 * up each required child by ID before building the instance, failing on the first one missing. The
 * ConstraintLayout root is stored twice, as the private root returned by getRoot and as the public
 * mainConstrLayout field. The four ShimmerLayout children and their GridLayout are bound as
 * separate fields, so callers can reach each one directly. Fields are final and set once by the
 * private constructor.
 */
package com.valradex.mobile.features.mainpage.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.mainpage.ui.R;
import com.valradex.mobile.gui.controls.ShimmerLayout;

public final class MainPageViewgridElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final CardView frame;

  /**
   * This is not a looked-up child; bind assigns the root view itself here, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout mainConstrLayout;

  @NonNull
  public final AppCompatImageView mjpegView;

  @NonNull
  public final GridLayout multiPreviewLoaderView;

  /**
   * The four ShimmerLayout fields come from this program's own control class; each is found by its
   * own ID, and any one missing fails the whole bind.
   */
  @NonNull
  public final ShimmerLayout view1;

  @NonNull
  public final ShimmerLayout view2;

  @NonNull
  public final ShimmerLayout view3;

  @NonNull
  public final ShimmerLayout view4;

  @NonNull
  public final TextView viewOrChannelName;

  private MainPageViewgridElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDelete, @NonNull CardView frame,
      @NonNull ConstraintLayout mainConstrLayout, @NonNull AppCompatImageView mjpegView,
      @NonNull GridLayout multiPreviewLoaderView, @NonNull ShimmerLayout view1,
      @NonNull ShimmerLayout view2, @NonNull ShimmerLayout view3, @NonNull ShimmerLayout view4,
      @NonNull TextView viewOrChannelName) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.frame = frame;
    this.mainConstrLayout = mainConstrLayout;
    this.mjpegView = mjpegView;
    this.multiPreviewLoaderView = multiPreviewLoaderView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewOrChannelName = viewOrChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageViewgridElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageViewgridElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only on request, so the method returns the
    // layout root rather than the parent; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_page_viewgrid_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageViewgridElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break out of the block, the thrown
      // message names the view that was missing.
      id = R.id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.frame;
      CardView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The cast needs no lookup and no null check, but throws ClassCastException if the root is
      // not a ConstraintLayout, even before the remaining children are checked.
      ConstraintLayout mainConstrLayout = (ConstraintLayout) rootView;

      id = R.id.mjpeg_view;
      AppCompatImageView mjpegView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegView == null) {
        break missingId;
      }

      id = R.id.multi_preview_loader_view;
      GridLayout multiPreviewLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (multiPreviewLoaderView == null) {
        break missingId;
      }

      id = R.id.view_1;
      ShimmerLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      ShimmerLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      ShimmerLayout view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      ShimmerLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_or_channel_name;
      TextView viewOrChannelName = ViewBindings.findChildViewById(rootView, id);
      if (viewOrChannelName == null) {
        break missingId;
      }

      // rootView is passed twice on purpose: once as the private root and once as
      // mainConstrLayout, both already known to be ConstraintLayout by this point.
      return new MainPageViewgridElementBinding((ConstraintLayout) rootView, buttonDelete, frame,
          mainConstrLayout, mjpegView, multiPreviewLoaderView, view1, view2, view3, view4,
          viewOrChannelName);
    }
    // getResourceName gives the ID's full resource name for the message; an ID without a name
    // would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
