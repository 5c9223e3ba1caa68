/*
 * Binds the fragment_application_settings layout: a LinearLayout root with a toolbar, its title
 * text and several SettingsItemView rows for individual settings. Every child is required. bind
 * looks each one up in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so each public field is non-null once an instance exists. Both inflate methods
 * inflate the layout and hand the root to bind, which is the only caller of the private
 * constructor. Rows are plain references; what each setting does is up to the code that reads
 * these fields.
 */
package com.valradex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valradex.mobile.R;
import com.valradex.mobile.gui.controls.SettingsItemView;

public final class FragmentApplicationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each SettingsItemView field is a custom app control; bind's typed lookup throws
   * ClassCastException if a view with one of these ids has another type.
   */
  @NonNull
  public final SettingsItemView cacheSystemConfig;

  @NonNull
  public final SettingsItemView exportWithTimestamps;

  @NonNull
  public final SettingsItemView languageSelector;

  @NonNull
  public final SettingsItemView themeSelector;

  /**
   * The androidx.appcompat Toolbar, not the platform android.widget.Toolbar; a view of the
   * platform type with this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final SettingsItemView useDeviceTime;

  @NonNull
  public final SettingsItemView useFastHttpSync;

  @NonNull
  public final SettingsItemView useOnlyHttp;

  /**
   * Private, so only bind creates instances. Seven parameters are SettingsItemView, so a swapped
   * argument at the call in bind would compile and quietly attach a row to the wrong setting
   * field; keep the call's order matched to this list.
   */
  private FragmentApplicationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItemView cacheSystemConfig,
      @NonNull SettingsItemView exportWithTimestamps, @NonNull SettingsItemView languageSelector,
      @NonNull SettingsItemView themeSelector, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarText, @NonNull SettingsItemView useDeviceTime,
      @NonNull SettingsItemView useFastHttpSync, @NonNull SettingsItemView useOnlyHttp) {
    this.rootView = rootView;
    this.cacheSystemConfig = cacheSystemConfig;
    this.exportWithTimestamps = exportWithTimestamps;
    this.languageSelector = languageSelector;
    this.themeSelector = themeSelector;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
    this.useDeviceTime = useDeviceTime;
    this.useFastHttpSync = useFastHttpSync;
    this.useOnlyHttp = useOnlyHttp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the layout root; attaching
    // happens only in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_application_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in this order: cache_system_config, export_with_timestamps,
   * language_selector, theme_selector, toolbar, toolbar_text, use_device_time, use_fast_http_sync,
   * use_only_http. The first null stops the search, so a layout missing both toolbar and
   * use_only_http reports only toolbar.
   */
  @NonNull
  public static FragmentApplicationSettingsBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id names it.
    int id;
    missingId: {
      id = R.id.cache_system_config;
      SettingsItemView cacheSystemConfig = ViewBindings.findChildViewById(rootView, id);
      if (cacheSystemConfig == null) {
        break missingId;
      }

      id = R.id.export_with_timestamps;
      SettingsItemView exportWithTimestamps = ViewBindings.findChildViewById(rootView, id);
      if (exportWithTimestamps == null) {
        break missingId;
      }

      id = R.id.language_selector;
      SettingsItemView languageSelector = ViewBindings.findChildViewById(rootView, id);
      if (languageSelector == null) {
        break missingId;
      }

      id = R.id.theme_selector;
      SettingsItemView themeSelector = ViewBindings.findChildViewById(rootView, id);
      if (themeSelector == null) {
        break missingId;
      }

      // Each row and the toolbar get the same treatment: the lookup comes first, then a null check
      // that breaks out with id still set.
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

      id = R.id.use_device_time;
      SettingsItemView useDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (useDeviceTime == null) {
        break missingId;
      }

      id = R.id.use_fast_http_sync;
      SettingsItemView useFastHttpSync = ViewBindings.findChildViewById(rootView, id);
      if (useFastHttpSync == null) {
        break missingId;
      }

      id = R.id.use_only_http;
      SettingsItemView useOnlyHttp = ViewBindings.findChildViewById(rootView, id);
      if (useOnlyHttp == null) {
        break missingId;
      }

      // Every child is present at this point; the root is cast without a check, so a root that is
      // not a LinearLayout throws ClassCastException.
      return new FragmentApplicationSettingsBinding((LinearLayout) rootView, cacheSystemConfig,
          exportWithTimestamps, languageSelector, themeSelector, toolbar, toolbarText,
          useDeviceTime, useFastHttpSync, useOnlyHttp);
    }
    // Example: if use_fast_http_sync is absent, id holds R.id.use_fast_http_sync, and
    // getResourceName turns it into a name of the form package:id/use_fast_http_sync.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind or inflate need no throws clause; a missing row shows up as a
    // crash when this screen's views are bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
