/*
 * Holds typed, final references to the views of the fullscreen dialog layout: the camera name
 * text, the mic visibility icon, text and container, the sound icon and layout, and a stream
 * selector container. inflate inflates R.layout.fullscreen_dialog_layout and passes the root to
 * bind. bind resolves nine child views by ID and builds the binding only if every one is present.
 * getRoot returns the root as a LinearLayout.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

public final class FullscreenDialogLayoutBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView micVisibilityIcon;

  @NonNull
  public final LinearLayout micVisibilitySettingContainer;

  @NonNull
  public final TextView micVisibilityText;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final LinearLayout soundLayout;

  @NonNull
  public final LinearLayout streamSelector;

  /**
   * Private, so instances come only from bind after every reference has been checked for null;
   * this constructor just stores them.
   */
  private FullscreenDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraName, @NonNull ImageView icon, @NonNull ImageView micVisibilityIcon,
      @NonNull LinearLayout micVisibilitySettingContainer, @NonNull TextView micVisibilityText,
      @NonNull FrameLayout separator, @NonNull ImageView soundIcon,
      @NonNull LinearLayout soundLayout, @NonNull LinearLayout streamSelector) {
    this.rootView = rootView;
    this.cameraName = cameraName;
    this.icon = icon;
    this.micVisibilityIcon = micVisibilityIcon;
    this.micVisibilitySettingContainer = micVisibilitySettingContainer;
    this.micVisibilityText = micVisibilityText;
    this.separator = separator;
    this.soundIcon = soundIcon;
    this.soundLayout = soundLayout;
    this.streamSelector = streamSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout parameters are generated from the root's attributes and
   * nothing is attached.
   */
  @NonNull
  public static FullscreenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that LayoutInflater returns this layout's own root,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fullscreen_dialog_layout, parent, false);
    // With attachToParent true, parent must be non-null; because the view is added first, it stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and each assigns id before searching, so a break leaves id set
    // to the first ID not found under rootView.
    missingId: {
      id = R.id.camera_name;
      TextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mic_visibility_icon;
      ImageView micVisibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (micVisibilityIcon == null) {
        break missingId;
      }

      id = R.id.mic_visibility_setting_container;
      LinearLayout micVisibilitySettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (micVisibilitySettingContainer == null) {
        break missingId;
      }

      id = R.id.mic_visibility_text;
      TextView micVisibilityText = ViewBindings.findChildViewById(rootView, id);
      if (micVisibilityText == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sound_icon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.sound_layout;
      LinearLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.stream_selector;
      LinearLayout streamSelector = ViewBindings.findChildViewById(rootView, id);
      if (streamSelector == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FullscreenDialogLayoutBinding((LinearLayout) rootView, cameraName, icon,
          micVisibilityIcon, micVisibilitySettingContainer, micVisibilityText, separator, soundIcon,
          soundLayout, streamSelector);
    }
    // For example, if sound_layout is absent, seven lookups succeed, the eighth breaks with id
    // equal to R.id.sound_layout, and the message ends with id/sound_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
