/*
 * Binds the passcode screen's layout. The inflate methods inflate R.layout.fragment_passcode and
 * pass the root to bind. bind looks up six child views by id and stores them, with the root, in
 * final fields. If any lookup fails, bind throws a NullPointerException that names the first
 * missing id, so a caller gets every view or none. getRoot returns the ConstraintLayout for the
 * fragment to display.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;
import com.poovam.pinedittextfield.CirclePinField;

public final class FragmentPasscodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a layout with a different
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CirclePinField circleField;

  @NonNull
  public final TextView headerTextview;

  @NonNull
  public final CardView keyboardLayout;

  @NonNull
  public final GridView keyboardView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private FragmentPasscodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePinField circleField, @NonNull TextView headerTextview,
      @NonNull CardView keyboardLayout, @NonNull GridView keyboardView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.circleField = circleField;
    this.headerTextview = headerTextview;
    this.keyboardLayout = keyboardLayout;
    this.keyboardView = keyboardView;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout params from the XML are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate so it returns the layout root itself rather than the parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_passcode, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasscodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing id.
    // Only a full set of views reaches the return.
    missingId: {
      id = R.id.circleField;
      // findChildViewById returns null when no descendant of rootView has this id, which sends
      // control to the error path.
      CirclePinField circleField = ViewBindings.findChildViewById(rootView, id);
      if (circleField == null) {
        break missingId;
      }

      id = R.id.header_textview;
      TextView headerTextview = ViewBindings.findChildViewById(rootView, id);
      if (headerTextview == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      CardView keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      GridView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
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

      return new FragmentPasscodeBinding((ConstraintLayout) rootView, circleField, headerTextview,
          keyboardLayout, keyboardView, toolbar, toolbarText);
    }
    // getResourceName turns the int id into its package:type/name form for the message. For
    // example, a missing toolbar reports com.valradex.mobile:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
