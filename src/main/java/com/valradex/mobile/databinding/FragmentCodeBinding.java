/*
 * Binds the fragment_code layout to one object that holds the root ConstraintLayout and a typed,
 * non-null field for each of ten child views. Both inflate methods build the view tree and then
 * call bind; bind can also be given a root that is already inflated. bind looks up each child by
 * id in a fixed order and throws at the first one it cannot find. Only when every lookup succeeds
 * does it call the private constructor, so every field of a returned instance is set.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.Auth.CodeEnterEditText;
import com.valradex.mobile.R;

public final class FragmentCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeEnterEditText code;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout mainInfo;

  @NonNull
  public final ScrollView mainScollview;

  @NonNull
  public final LinearLayout repeat;

  @NonNull
  public final TextView repeatTimerText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  /**
   * Private, so instances come only from bind, after each lookup has returned non-null; the
   * constructor itself checks nothing.
   */
  private FragmentCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CodeEnterEditText code,
      @NonNull LinearLayout errorInfo, @NonNull TextView errorText, @NonNull TextView header,
      @NonNull LinearLayout mainInfo, @NonNull ScrollView mainScollview,
      @NonNull LinearLayout repeat, @NonNull TextView repeatTimerText, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.code = code;
    this.errorInfo = errorInfo;
    this.errorText = errorText;
    this.header = header;
    this.mainInfo = mainInfo;
    this.mainScollview = mainScollview;
    this.repeat = repeat;
    this.repeatTimerText = repeatTimerText;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent only lets the
    // inflater build layout params for the root, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each break skips the return and goes to the throw below, with id still holding the id that
    // failed. Lookups after it are not tried, so one call reports only the first missing view.
    missingId: {
      id = R.id.code;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when rootView is not a ViewGroup, so such a root fails on this
      // first lookup.
      CodeEnterEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.error_info;
      LinearLayout errorInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main_info;
      LinearLayout mainInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainInfo == null) {
        break missingId;
      }

      id = R.id.main_scollview;
      ScrollView mainScollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScollview == null) {
        break missingId;
      }

      id = R.id.repeat;
      LinearLayout repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeat_timer_text;
      TextView repeatTimerText = ViewBindings.findChildViewById(rootView, id);
      if (repeatTimerText == null) {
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

      return new FragmentCodeBinding((ConstraintLayout) rootView, code, errorInfo, errorText,
          header, mainInfo, mainScollview, repeat, repeatTimerText, toolbar, toolbarText);
    }
    // Example: if code and error_info are found but error_text is not, id holds R.id.error_text
    // and getResourceName turns it into that entry's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
