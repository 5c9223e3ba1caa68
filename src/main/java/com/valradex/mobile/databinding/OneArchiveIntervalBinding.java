/*
 * Binds the one_archive_interval layout, a RelativeLayout root holding a single view of the app's
 * ArchiveInterval class. bind finds that view by ID and throws with the ID if it is absent, and
 * the inflate overloads create the tree and pass it to bind.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.Archive.ArchiveInterval;
import com.valradex.mobile.R;

public final class OneArchiveIntervalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as the app's own ArchiveInterval view class, not a platform widget.
   */
  @NonNull
  public final ArchiveInterval archiveInterval;

  private OneArchiveIntervalBinding(@NonNull RelativeLayout rootView,
      @NonNull ArchiveInterval archiveInterval) {
    this.rootView = rootView;
    this.archiveInterval = archiveInterval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneArchiveIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneArchiveIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so root is the RelativeLayout, and attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.one_archive_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneArchiveIntervalBinding bind(@NonNull View rootView) {
    // A missing required view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.archive_interval;
      // The generic lookup casts on assignment, so a view under this ID that is not an
      // ArchiveInterval throws ClassCastException instead of breaking out.
      ArchiveInterval archiveInterval = ViewBindings.findChildViewById(rootView, id);
      if (archiveInterval == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout.
      return new OneArchiveIntervalBinding((RelativeLayout) rootView, archiveInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
