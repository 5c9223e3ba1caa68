/*
 * Binds the view item layout to typed fields. The inflate methods load R.layout.view_layout and
 * pass the root to bind. bind resolves eleven required children, and throws naming the first one
 * missing. It also resolves three optional children (actions, space and viewInfo), which stay null
 * when absent. The resulting binding exposes the ConstraintLayout root through getRoot and every
 * child through a final public field.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.StarSwitcher;
import com.valradex.mobile.gui.controls.ThreeStatesCheckBox;

public final class ViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind stores this lookup without checking it, so the field is null when the inflated hierarchy
   * has no R.id.actions view. Callers must null-check it before use.
   */
  @Nullable
  public final ConstraintLayout actions;

  @NonNull
  public final TextView camerasCount;

  @NonNull
  public final ThreeStatesCheckBox checkBox;

  @NonNull
  public final FrameLayout clickableFrame;

  @NonNull
  public final ImageView draggableIcon;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton itemContextMenu;

  @NonNull
  public final ImageView miniPreview;

  @NonNull
  public final AppCompatButton overlayButton;

  /**
   * Null when the inflated hierarchy has no R.id.space view, because bind accepts its absence.
   */
  @Nullable
  public final Space space;

  @NonNull
  public final StarSwitcher switcher;

  /**
   * Null when there is no R.id.view_info view in the inflated hierarchy. It is one of the three
   * children bind treats as optional.
   */
  @Nullable
  public final LinearLayout viewInfo;

  @NonNull
  public final TextView viewName;

  private ViewLayoutBinding(@NonNull ConstraintLayout rootView, @Nullable ConstraintLayout actions,
      @NonNull TextView camerasCount, @NonNull ThreeStatesCheckBox checkBox,
      @NonNull FrameLayout clickableFrame, @NonNull ImageView draggableIcon,
      @NonNull ConstraintLayout frame, @NonNull ImageView icon, @NonNull ImageButton itemContextMenu,
      @NonNull ImageView miniPreview, @NonNull AppCompatButton overlayButton, @Nullable Space space,
      @NonNull StarSwitcher switcher, @Nullable LinearLayout viewInfo, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.actions = actions;
    this.camerasCount = camerasCount;
    this.checkBox = checkBox;
    this.clickableFrame = clickableFrame;
    this.draggableIcon = draggableIcon;
    this.frame = frame;
    this.icon = icon;
    this.itemContextMenu = itemContextMenu;
    this.miniPreview = miniPreview;
    this.overlayButton = overlayButton;
    this.space = space;
    this.switcher = switcher;
    this.viewInfo = viewInfo;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the inflated root rather than the
    // parent. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutBinding bind(@NonNull View rootView) {
    // Required children are checked in turn; actions, space and viewInfo may be absent.
    int id;
    missingId: {
      // Optional lookups pass the id directly instead of through id. A missing actions view
      // therefore neither stops the bind nor changes which id a later error reports.
      ConstraintLayout actions = ViewBindings.findChildViewById(rootView, R.id.actions);

      // From here on, each required lookup sets id first, so a break reports exactly the view that
      // was not found.
      id = R.id.cameras_count;
      TextView camerasCount = ViewBindings.findChildViewById(rootView, id);
      if (camerasCount == null) {
        break missingId;
      }

      id = R.id.checkBox;
      ThreeStatesCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clickable_frame;
      FrameLayout clickableFrame = ViewBindings.findChildViewById(rootView, id);
      if (clickableFrame == null) {
        break missingId;
      }

      id = R.id.draggable_icon;
      ImageView draggableIcon = ViewBindings.findChildViewById(rootView, id);
      if (draggableIcon == null) {
        break missingId;
      }

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_context_menu;
      ImageButton itemContextMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemContextMenu == null) {
        break missingId;
      }

      id = R.id.mini_preview;
      ImageView miniPreview = ViewBindings.findChildViewById(rootView, id);
      if (miniPreview == null) {
        break missingId;
      }

      id = R.id.overlay_button;
      AppCompatButton overlayButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayButton == null) {
        break missingId;
      }

      // The space lookup is optional like actions: a null result is kept, and id still refers to
      // the last required view.
      Space space = ViewBindings.findChildViewById(rootView, R.id.space);

      id = R.id.switcher;
      StarSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // viewInfo may also be absent; only viewName after it remains to be checked.
      LinearLayout viewInfo = ViewBindings.findChildViewById(rootView, R.id.view_info);

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException. The nullable
      // fields are passed through as found.
      return new ViewLayoutBinding((ConstraintLayout) rootView, actions, camerasCount, checkBox,
          clickableFrame, draggableIcon, frame, icon, itemContextMenu, miniPreview, overlayButton,
          space, switcher, viewInfo, viewName);
    }
    // Resolves the failed id to its resource name so the NullPointerException message identifies
    // the view, for example one ending in "id/switcher".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
