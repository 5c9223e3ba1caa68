/*
 * Binds one cell of the multi-picture layout: a ConstraintLayout root with a channel name label, a
 * frame, an image view named mjpegVideoView, and a noConnectionFlag layout. All four views are
 * required. bind checks them in field order and throws with the name of the first one it cannot
 * find. Both inflate overloads build the view tree and pass its root to bind, so both entry points
 * go through the same checks.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class MultipictureCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelName;

  /**
   * This is a ConstraintLayout found inside the root, a different object from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final AppCompatImageView mjpegVideoView;

  /**
   * The lookup's generic result is cast on assignment, so a view of another class under this ID
   * throws ClassCastException rather than breaking out.
   */
  @NonNull
  public final ConstraintLayout noConnectionFlag;

  private MultipictureCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelName, @NonNull ConstraintLayout frame,
      @NonNull AppCompatImageView mjpegVideoView, @NonNull ConstraintLayout noConnectionFlag) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.frame = frame;
    this.mjpegVideoView = mjpegVideoView;
    this.noConnectionFlag = noConnectionFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipictureCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipictureCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the cell view itself, and when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.multipicture_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipictureCellBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.mjpeg_video_view;
      AppCompatImageView mjpegVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mjpegVideoView == null) {
        break missingId;
      }

      id = R.id.no_connection_flag;
      ConstraintLayout noConnectionFlag = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionFlag == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new MultipictureCellBinding((ConstraintLayout) rootView, channelName, frame,
          mjpegVideoView, noConnectionFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
