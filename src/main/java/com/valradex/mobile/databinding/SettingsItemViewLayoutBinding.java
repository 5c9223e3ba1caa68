/*
 * Typed access to one settings row built from settings_item_view_layout. inflate always goes
 * through bind, which resolves six required ids in order. It returns a binding only when every one
 * is present; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;

/**
 * Binds settings_item_view_layout, one settings row: text and hint, plus a switch, a dropdown button
 * and an info text of which SettingsItemView shows at most one.
 */
public final class SettingsItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View: only its View members are reachable through the binding.
   */
  @NonNull
  public final View content;

  @NonNull
  public final TextView dropdownButton;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView infoText;

  /**
   * Declared as CompoundButton, so switch_view can be any CompoundButton subclass, such as a
   * Switch or CheckBox, while callers use its checked state.
   */
  @NonNull
  public final CompoundButton switchView;

  @NonNull
  public final TextView text;

  private SettingsItemViewLayoutBinding(@NonNull View rootView, @NonNull View content,
      @NonNull TextView dropdownButton, @NonNull TextView hint, @NonNull TextView infoText,
      @NonNull CompoundButton switchView, @NonNull TextView text) {
    this.rootView = rootView;
    this.content = content;
    this.dropdownButton = dropdownButton;
    this.hint = hint;
    this.infoText = infoText;
    this.switchView = switchView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is done by hand so bind()
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.settings_item_view_layout, parent, false);
    if (attachToParent) {
      // Only with attachToParent true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dropdown_button;
      TextView dropdownButton = ViewBindings.findChildViewById(rootView, id);
      if (dropdownButton == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.switch_view;
      // A view with id switch_view that is not a CompoundButton fails this cast with
      // ClassCastException.
      CompoundButton switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All six lookups succeeded, so every field is non-null.
      return new SettingsItemViewLayoutBinding(rootView, content, dropdownButton, hint, infoText,
          switchView, text);
    }
    // Example: with info_text absent, the block is left while id holds info_text, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
