/*
 * Turns the channel_or_folder_list_mode_item layout into one object with a final, typed field per
 * child view. The inflate overloads build the view tree and pass its root to bind, which looks up
 * each required child by id in a fixed order and calls the private constructor only after every
 * lookup succeeds, so a built instance has no null field. The root must be a ConstraintLayout; it
 * is held as rootView and also exposed as relativeLayout, so both refer to the same view.
 */
package com.valradex.mobile.databinding;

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

import com.valradex.mobile.CustomControls.ThreeStatesCheckBox;
import com.valradex.mobile.R;

public final class ChannelOrFolderListModeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as relativeLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThreeStatesCheckBox checkBox;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final ImageView iconPtzOn;

  @NonNull
  public final ImageView iconSoundOn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton overlayButton;

  /**
   * Never searched for by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView text;

  private ChannelOrFolderListModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThreeStatesCheckBox checkBox, @NonNull ImageView iconFolder,
      @NonNull ImageView iconPtzOn, @NonNull ImageView iconSoundOn,
      @NonNull androidx.appcompat.widget.AppCompatButton overlayButton,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.iconFolder = iconFolder;
    this.iconPtzOn = iconPtzOn;
    this.iconSoundOn = iconSoundOn;
    this.overlayButton = overlayButton;
    this.relativeLayout = relativeLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelOrFolderListModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelOrFolderListModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the inflater uses the parent only for layout
    // parameters and returns the layout's own root, which bind needs; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.channel_or_folder_list_mode_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent here throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelOrFolderListModeItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkBox;
      // The found view is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      ThreeStatesCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon_folder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.icon_ptz_on;
      ImageView iconPtzOn = ViewBindings.findChildViewById(rootView, id);
      if (iconPtzOn == null) {
        break missingId;
      }

      id = R.id.icon_sound_on;
      ImageView iconSoundOn = ViewBindings.findChildViewById(rootView, id);
      if (iconSoundOn == null) {
        break missingId;
      }

      id = R.id.overlay_button;
      androidx.appcompat.widget.AppCompatButton overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ChannelOrFolderListModeItemBinding((ConstraintLayout) rootView, checkBox,
          iconFolder, iconPtzOn, iconSoundOn, overlayButton, relativeLayout, text);
    }
    // Only the first absent id is reported: if icon_ptz_on is missing, the message names it and
    // the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
