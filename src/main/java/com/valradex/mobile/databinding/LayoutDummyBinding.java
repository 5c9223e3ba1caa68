/*
 * Binds the layout_dummy layout: a FrameLayout root holding a ProgressBar, a Toolbar and a toolbar
 * TextView. inflate inflates the layout and hands the root to bind. bind finds the three children
 * by ID and throws naming the first one that is missing. mainFrameLayout is the root itself, so it
 * and getRoot() return the same object.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class LayoutDummyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final FrameLayout mainFrameLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private LayoutDummyBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loader,
      @NonNull FrameLayout mainFrameLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.loader = loader;
    this.mainFrameLayout = mainFrameLayout;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The view is added only after inflation, so
   * inflate returns the layout root rather than the parent.
   */
  @NonNull
  public static LayoutDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up loader, toolbar and toolbar_text in that order. If loader and toolbar are both
   * missing, the error names loader.
   */
  @NonNull
  public static LayoutDummyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Cast instead of looked up, because this view is the root itself. A root that is not a
      // FrameLayout throws ClassCastException before toolbar is checked.
      FrameLayout mainFrameLayout = (FrameLayout) rootView;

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

      return new LayoutDummyBinding((FrameLayout) rootView, loader, mainFrameLayout, toolbar,
          toolbarText);
    }
    // id still holds the ID whose lookup failed, and it is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
