/*
 * Binds the channel_list_mode_item layout to typed fields for a list item. inflate() builds the
 * view tree and passes its root to bind(), which finds eleven children by ID in a fixed order and
 * keeps them with the root in an immutable binding. The root also fills relativeLayout. bind() can
 * wrap a view inflated elsewhere, but it throws on the first missing child or on a root that is
 * not a ConstraintLayout.
 */
package com.valradex.mobile.core.gui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.core.gui.R;
import com.valradex.mobile.gui.controls.StarSwitcher;
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox;

public final class ChannelListModeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThreeStatesCheckBox checkBox;

  @NonNull
  public final FrameLayout endContent;

  @NonNull
  public final ImageView iconArchive;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final ImageView iconPtzOn;

  @NonNull
  public final ImageView iconScenariosOn;

  @NonNull
  public final ImageView iconSoundOn;

  /**
   * This field is typed as ConstraintLayout, so the icons_layout child must be a ConstraintLayout
   * or a subclass for bind() to succeed.
   */
  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final AppCompatButton overlayButton;

  /**
   * Holds the same object as rootView rather than a separate child.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final StarSwitcher switcher;

  @NonNull
  public final TextView text;

  private ChannelListModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThreeStatesCheckBox checkBox, @NonNull FrameLayout endContent,
      @NonNull ImageView iconArchive, @NonNull ImageView iconFolder, @NonNull ImageView iconPtzOn,
      @NonNull ImageView iconScenariosOn, @NonNull ImageView iconSoundOn,
      @NonNull ConstraintLayout iconsLayout, @NonNull AppCompatButton overlayButton,
      @NonNull ConstraintLayout relativeLayout, @NonNull StarSwitcher switcher,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.endContent = endContent;
    this.iconArchive = iconArchive;
    this.iconFolder = iconFolder;
    this.iconPtzOn = iconPtzOn;
    this.iconScenariosOn = iconScenariosOn;
    this.iconSoundOn = iconSoundOn;
    this.iconsLayout = iconsLayout;
    this.overlayButton = overlayButton;
    this.relativeLayout = relativeLayout;
    this.switcher = switcher;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the caller supplies
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. addView below does the attaching, and a true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.channel_list_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListModeItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID left in id for the error message.
    int id;
    missingId: {
      // The checks run in this order and stop at the first null. If switcher and text are both
      // absent, the error names switcher.
      id = R.id.checkBox;
      // The returned view is cast to the local's type on assignment, so a wrong class under a
      // matching ID throws ClassCastException, not the missing-view error.
      ThreeStatesCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.endContent;
      FrameLayout endContent = ViewBindings.findChildViewById(rootView, id);
      if (endContent == null) {
        break missingId;
      }

      id = R.id.icon_archive;
      ImageView iconArchive = ViewBindings.findChildViewById(rootView, id);
      if (iconArchive == null) {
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

      id = R.id.icon_scenarios_on;
      ImageView iconScenariosOn = ViewBindings.findChildViewById(rootView, id);
      if (iconScenariosOn == null) {
        break missingId;
      }

      id = R.id.icon_sound_on;
      ImageView iconSoundOn = ViewBindings.findChildViewById(rootView, id);
      if (iconSoundOn == null) {
        break missingId;
      }

      id = R.id.icons_layout;
      ConstraintLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

      id = R.id.overlay_button;
      AppCompatButton overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      // The root needs no ID lookup, so id keeps overlay_button's value. That value is never read,
      // because the next step reassigns id before any break.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.switcher;
      StarSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // This line is reached only once all eleven lookups have found their views, so every
      // @NonNull field receives a real view.
      return new ChannelListModeItemBinding((ConstraintLayout) rootView, checkBox, endContent,
          iconArchive, iconFolder, iconPtzOn, iconScenariosOn, iconSoundOn, iconsLayout,
          overlayButton, relativeLayout, switcher, text);
    }
    // The name comes from the ID stored last before the break, so it always matches the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
