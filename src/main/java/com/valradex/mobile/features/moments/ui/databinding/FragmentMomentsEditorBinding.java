package com.valradex.mobile.features.moments.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valradex.mobile.features.moments.ui.R;

/**
 * Binds fragment_moments_editor. The fragment only takes the root, so no child is looked up.
 */
public final class FragmentMomentsEditorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentMomentsEditorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is done by hand so bind()
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_moments_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentsEditorBinding bind(@NonNull View rootView) {
    // Nothing inside the root is bound, so any inflated root is accepted.
    return new FragmentMomentsEditorBinding(rootView);
  }
}
