/*
 * Binds the block info dialog layout: inflate builds R.layout.moment_block_info_dialog, and bind
 * resolves eight children by id before a private constructor stores them beside the
 * ConstraintLayout root. Six children are TextViewWithHint, the header is a plain TextView and the
 * divider a plain View, so each field's type decides which methods callers can use without casts.
 * A missing child stops binding with a NullPointerException that names its id.
 */
package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.features.moments.ui.R;
import com.valradex.mobile.gui.controls.TextViewWithHint;

public final class MomentBlockInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cameras, events, interval, momentsCount, name and useOnlyAlarm share the TextViewWithHint
   * type; none of them is given text here, and the binding only holds the references.
   */
  @NonNull
  public final TextViewWithHint cameras;

  @NonNull
  public final View divider;

  @NonNull
  public final TextViewWithHint events;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextViewWithHint interval;

  @NonNull
  public final TextViewWithHint momentsCount;

  @NonNull
  public final TextViewWithHint name;

  @NonNull
  public final TextViewWithHint useOnlyAlarm;

  /**
   * Private, so bind is the only source of instances and every argument has passed its null check.
   */
  private MomentBlockInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithHint cameras, @NonNull View divider, @NonNull TextViewWithHint events,
      @NonNull TextView header, @NonNull TextViewWithHint interval,
      @NonNull TextViewWithHint momentsCount, @NonNull TextViewWithHint name,
      @NonNull TextViewWithHint useOnlyAlarm) {
    this.rootView = rootView;
    this.cameras = cameras;
    this.divider = divider;
    this.events = events;
    this.header = header;
    this.interval = interval;
    this.momentsCount = momentsCount;
    this.name = name;
    this.useOnlyAlarm = useOnlyAlarm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentBlockInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a non-null parent is required because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static MomentBlockInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_block_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentBlockInfoDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // Children are checked in the order cameras, divider, events, header, interval, moments_count,
    // name, use_only_alarm. If, say, both header and name are absent, id stops at R.id.header and
    // only header is reported.
    missingId: {
      id = R.id.cameras;
      TextViewWithHint cameras = ViewBindings.findChildViewById(rootView, id);
      if (cameras == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.events;
      TextViewWithHint events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.interval;
      TextViewWithHint interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
        break missingId;
      }

      id = R.id.moments_count;
      TextViewWithHint momentsCount = ViewBindings.findChildViewById(rootView, id);
      if (momentsCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewWithHint name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.use_only_alarm;
      TextViewWithHint useOnlyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (useOnlyAlarm == null) {
        break missingId;
      }

      // Reached only when all eight children are found; the cast assumes a ConstraintLayout root.
      return new MomentBlockInfoDialogBinding((ConstraintLayout) rootView, cameras, divider, events,
          header, interval, momentsCount, name, useOnlyAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
