/*
 * Binds a layout whose root is itself a TextInputLayout and which has no children bound by id.
 * Because of that, bind only checks and casts the root. The inflate methods load
 * R.layout.view_name_input and hand the root straight to bind.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valradex.mobile.R;

public final class ViewNameInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  private ViewNameInputBinding(@NonNull TextInputLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNameInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNameInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the inflated root. A true attachToParent with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.view_name_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNameInputBinding bind(@NonNull View rootView) {
    // Fails at once with a message naming the argument. After that, the cast throws
    // ClassCastException for any view that is not a TextInputLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNameInputBinding((TextInputLayout) rootView);
  }
}
