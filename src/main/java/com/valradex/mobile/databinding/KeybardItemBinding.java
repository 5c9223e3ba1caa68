/*
 * Abstract data-binding holder for one keyboard key layout, R.layout.keybard_item. It exposes the
 * key's three views and two bindable variables: the key text and the PasscodeFragment that
 * receives clicks. The setters are abstract, so the subclass can mark dirty state and schedule a
 * rebind, while the getters simply read the protected fields. The static inflate and bind
 * overloads fill in the default DataBindingComponent and delegate to
 * ViewDataBinding.inflateInternal or bind.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valradex.mobile.PasscodeFragment;
import com.valradex.mobile.R;

public abstract class KeybardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RelativeLayout gridViewItems;

  @NonNull
  public final TextView numberTextView;

  /**
   * Text shown in numberTextView, and the value passed to the fragment when the key is clicked.
   */
  @Bindable
  protected String mAlphabet;

  /**
   * Receives key clicks. While it is null, clicks are ignored by the subclass's callback.
   */
  @Bindable
  protected PasscodeFragment mFragment;

  protected KeybardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImageView, RelativeLayout gridViewItems, TextView numberTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.gridViewItems = gridViewItems;
    this.numberTextView = numberTextView;
  }

  /**
   * Implementations store the value in mAlphabet and schedule a rebind; getAlphabet only reads the
   * stored field.
   */
  public abstract void setAlphabet(@Nullable String Alphabet);

  @Nullable
  public String getAlphabet() {
    return mAlphabet;
  }

  public abstract void setFragment(@Nullable PasscodeFragment Fragment);

  @Nullable
  public PasscodeFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static KeybardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component. The non-deprecated ones supply
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static KeybardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KeybardItemBinding>inflateInternal(inflater, R.layout.keybard_item, root, attachToRoot, component);
  }

  @NonNull
  public static KeybardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeybardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KeybardItemBinding>inflateInternal(inflater, R.layout.keybard_item, null, false, component);
  }

  public static KeybardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeybardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a keybard_item layout for the cast to hold.
    return (KeybardItemBinding)bind(component, view, R.layout.keybard_item);
  }
}
