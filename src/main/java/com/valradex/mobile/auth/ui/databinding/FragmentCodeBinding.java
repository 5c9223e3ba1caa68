/*
 * Gives typed access to the views of the code-entry layout, so callers use fields instead of
 * repeated id lookups. Either inflate overload builds the tree from R.layout.fragment_code and
 * passes its root to bind. bind finds each child by id, checks that the required ones exist and
 * hands them all to the private constructor. A missing required view makes bind throw, so any
 * instance has every NonNull field filled.
 */
package com.valradex.mobile.auth.ui.databinding;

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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.auth.ui.CodeEnterEditText;
import com.valradex.mobile.auth.ui.R;

public final class FragmentCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeEnterEditText code;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorText;

  /**
   * Null whenever the inflated layout has no guideline_center view, so callers must check it
   * before use, unlike the NonNull fields.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout mainInfo;

  /**
   * Same rule as guidelineCenter: null whenever the layout lacks main_scollview.
   */
  @Nullable
  public final ScrollView mainScollview;

  @NonNull
  public final LinearLayout repeat;

  @NonNull
  public final TextView repeatTimerText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private FragmentCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CodeEnterEditText code,
      @NonNull LinearLayout errorInfo, @NonNull TextView errorText,
      @Nullable Guideline guidelineCenter, @NonNull TextView header,
      @NonNull LinearLayout mainInfo, @Nullable ScrollView mainScollview,
      @NonNull LinearLayout repeat, @NonNull TextView repeatTimerText, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.code = code;
    this.errorInfo = errorInfo;
    this.errorText = errorText;
    this.guidelineCenter = guidelineCenter;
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
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the inflater can build layout params for parent
    // while still returning the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_code, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeBinding bind(@NonNull View rootView) {
    // id holds the last required id tried, so after a break out of the labelled block it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.code;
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

      // Optional view, may be null.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_center);

      // The optional lookup above passes its id directly and leaves id alone, so a later failure
      // never reports an optional view.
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

      // Optional view, may be null.
      ScrollView mainScollview = ViewBindings.findChildViewById(rootView, R.id.main_scollview);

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

      // Reached only once every required lookup has succeeded; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentCodeBinding((ConstraintLayout) rootView, code, errorInfo, errorText,
          guidelineCenter, header, mainInfo, mainScollview, repeat, repeatTimerText, toolbar,
          toolbarText);
    }
    // Reached only through a break; getResourceName turns the numeric id into a full name such as
    // <package>:id/header for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
