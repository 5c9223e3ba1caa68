/*
 * Holds typed, final references to the views of the video settings layout: a toolbar, its title
 * text and four SettingsItemView rows. inflate inflates R.layout.fragment_video_settings and
 * passes its root to bind, which finds all six children by ID before calling the private
 * constructor. getRoot returns that root as a LinearLayout.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.SettingsItemView;

public final class FragmentVideoSettingsBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsItemView chooseFullscreenFps;

  @NonNull
  public final SettingsItemView chooseMultipictureFps;

  @NonNull
  public final SettingsItemView showAdditionalFullscreenInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final SettingsItemView useAdaptiveViewgrid;

  private FragmentVideoSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItemView chooseFullscreenFps,
      @NonNull SettingsItemView chooseMultipictureFps,
      @NonNull SettingsItemView showAdditionalFullscreenInfo, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText, @NonNull SettingsItemView useAdaptiveViewgrid) {
    this.rootView = rootView;
    this.chooseFullscreenFps = chooseFullscreenFps;
    this.chooseMultipictureFps = chooseMultipictureFps;
    this.showAdditionalFullscreenInfo = showAdditionalFullscreenInfo;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.useAdaptiveViewgrid = useAdaptiveViewgrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused here so that LayoutInflater returns the layout's root, not the parent;
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_video_settings, parent, false);
    // parent must be non-null when attachToParent is true; the view is added before bind runs, so
    // it stays attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup, so after a break id holds the first missing ID in this
    // order, and the message below names it.
    missingId: {
      id = R.id.choose_fullscreen_fps;
      SettingsItemView chooseFullscreenFps = ViewBindings.findChildViewById(rootView, id);
      if (chooseFullscreenFps == null) {
        break missingId;
      }

      id = R.id.choose_multipicture_fps;
      SettingsItemView chooseMultipictureFps = ViewBindings.findChildViewById(rootView, id);
      if (chooseMultipictureFps == null) {
        break missingId;
      }

      id = R.id.show_additional_fullscreen_info;
      SettingsItemView showAdditionalFullscreenInfo = ViewBindings.findChildViewById(rootView, id);
      if (showAdditionalFullscreenInfo == null) {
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

      id = R.id.use_adaptive_viewgrid;
      SettingsItemView useAdaptiveViewgrid = ViewBindings.findChildViewById(rootView, id);
      if (useAdaptiveViewgrid == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentVideoSettingsBinding((LinearLayout) rootView, chooseFullscreenFps,
          chooseMultipictureFps, showAdditionalFullscreenInfo, toolbar, toolbarText,
          useAdaptiveViewgrid);
    }
    // For example, without a toolbar_text view the first four lookups succeed, the fifth breaks
    // with id set to R.id.toolbar_text, and the message ends with id/toolbar_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
