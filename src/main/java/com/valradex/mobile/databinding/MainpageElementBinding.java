/*
 * Binds one mainpage_element layout: a ConstraintLayout root holding a delete button, a name
 * label, an icon, an MJPEG image view, a mini preview RecyclerView, a no-connection flag and two
 * frames. Callers get it from inflate or from bind on an existing root. bind looks up eight
 * children in a fixed order and takes mainConstrLayout from the root itself. If a child is
 * missing, bind throws naming the first missing ID, so a returned binding has all nine fields set.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class MainpageElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView iconViewOrCamera;

  /**
   * The same object as rootView, because bind assigns the root here rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout mainConstrLayout;

  /**
   * Only the reference is bound. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView miniPreview;

  @NonNull
  public final AppCompatImageView mjpegView;

  @NonNull
  public final ConstraintLayout noConnectionFlag;

  @NonNull
  public final FrameLayout selectionBackground;

  @NonNull
  public final TextView viewOrChannelName;

  private MainpageElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonDelete, @NonNull FrameLayout frame,
      @NonNull ImageView iconViewOrCamera, @NonNull ConstraintLayout mainConstrLayout,
      @NonNull RecyclerView miniPreview, @NonNull AppCompatImageView mjpegView,
      @NonNull ConstraintLayout noConnectionFlag, @NonNull FrameLayout selectionBackground,
      @NonNull TextView viewOrChannelName) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.frame = frame;
    this.iconViewOrCamera = iconViewOrCamera;
    this.mainConstrLayout = mainConstrLayout;
    this.miniPreview = miniPreview;
    this.mjpegView = mjpegView;
    this.noConnectionFlag = noConnectionFlag;
    this.selectionBackground = selectionBackground;
    this.viewOrChannelName = viewOrChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainpageElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for LayoutParams during inflation. When attachToParent is true, parent must be
   * non-null or addView throws.
   */
  @NonNull
  public static MainpageElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the element root rather than the parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.mainpage_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order button_delete, frame, icon_view_or_camera, mini_preview, mjpeg_view,
   * no_connection_flag, selectionBackground, view_or_channel_name. The first null aborts the block
   * and is the one reported.
   */
  @NonNull
  public static MainpageElementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.icon_view_or_camera;
      ImageView iconViewOrCamera = ViewBindings.findChildViewById(rootView, id);
      if (iconViewOrCamera == null) {
        break missingId;
      }

      // The root is this view, so it is cast rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException before mini_preview is checked.
      ConstraintLayout mainConstrLayout = (ConstraintLayout) rootView;

      id = R.id.mini_preview;
      RecyclerView miniPreview = ViewBindings.findChildViewById(rootView, id);
      if (miniPreview == null) {
        break missingId;
      }

      id = R.id.mjpeg_view;
      AppCompatImageView mjpegView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegView == null) {
        break missingId;
      }

      id = R.id.no_connection_flag;
      ConstraintLayout noConnectionFlag = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionFlag == null) {
        break missingId;
      }

      id = R.id.selectionBackground;
      FrameLayout selectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectionBackground == null) {
        break missingId;
      }

      id = R.id.view_or_channel_name;
      TextView viewOrChannelName = ViewBindings.findChildViewById(rootView, id);
      if (viewOrChannelName == null) {
        break missingId;
      }

      // The root is cast again for rootView, so mainConstrLayout and getRoot() return the same
      // object.
      return new MainpageElementBinding((ConstraintLayout) rootView, buttonDelete, frame,
          iconViewOrCamera, mainConstrLayout, miniPreview, mjpegView, noConnectionFlag,
          selectionBackground, viewOrChannelName);
    }
    // id names whichever lookup broke out of the block, converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
