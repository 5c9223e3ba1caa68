/*
 * Builds the binding for the realtime and archive switcher layout: a ConstraintLayout root with
 * four required children, two archive icons and two FrameLayouts named thumb and track. The
 * inflate overloads create the view tree and hand it to bind. bind finds each child by id and
 * throws, naming the first one it cannot find.
 */
package com.valradex.mobile.databinding;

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

import com.valradex.mobile.R;

public final class RealtimeArchiveSwitcherLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconArchiveActive;

  @NonNull
  public final ImageView iconArchiveInactive;

  /**
   * thumb and track share the type FrameLayout, so only their ids tell them apart; swapping them
   * in the constructor call would still compile.
   */
  @NonNull
  public final FrameLayout thumb;

  @NonNull
  public final FrameLayout track;

  private RealtimeArchiveSwitcherLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconArchiveActive, @NonNull ImageView iconArchiveInactive,
      @NonNull FrameLayout thumb, @NonNull FrameLayout track) {
    this.rootView = rootView;
    this.iconArchiveActive = iconArchiveActive;
    this.iconArchiveInactive = iconArchiveInactive;
    this.thumb = thumb;
    this.track = track;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtimeArchiveSwitcherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtimeArchiveSwitcherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, so bind gets this layout's own root; the parent is
    // attached separately below.
    View root = inflater.inflate(R.layout.realtime_archive_switcher_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtimeArchiveSwitcherLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first, so a failed search leaves id pointing at the missing
      // view.
      id = R.id.icon_archive_active;
      ImageView iconArchiveActive = ViewBindings.findChildViewById(rootView, id);
      if (iconArchiveActive == null) {
        break missingId;
      }

      id = R.id.icon_archive_inactive;
      ImageView iconArchiveInactive = ViewBindings.findChildViewById(rootView, id);
      if (iconArchiveInactive == null) {
        break missingId;
      }

      id = R.id.thumb;
      FrameLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.track;
      FrameLayout track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new RealtimeArchiveSwitcherLayoutBinding((ConstraintLayout) rootView,
          iconArchiveActive, iconArchiveInactive, thumb, track);
    }
    // For example, if only the track lookup fails, id is R.id.track and the exception names the
    // track entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
