/*
 * Binds the stories_element layout to its three views: background, border and name. inflate()
 * inflates the layout, optionally adds it to the given parent, and passes the root to bind().
 * bind() requires all three views and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.valradex.mobile.features.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.stories.R;

public final class StoriesElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView border;

  @NonNull
  public final TextView name;

  private StoriesElementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull ImageView border, @NonNull TextView name) {
    this.rootView = rootView;
    this.background = background;
    this.border = border;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root view, then adds it to parent by
    // hand; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.stories_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesElementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout.
      return new StoriesElementBinding((ConstraintLayout) rootView, background, border, name);
    }
    // If, say, border is missing, id holds R.id.border and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
