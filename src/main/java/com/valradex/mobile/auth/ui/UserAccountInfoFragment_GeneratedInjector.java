/*
 * Hilt entry point installed in the fragment component, through which UserAccountInfoFragment
 * instances are handed over to receive their injected fields.
 */
package com.valradex.mobile.auth.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserAccountInfoFragment_GeneratedInjector {
  void injectUserAccountInfoFragment(UserAccountInfoFragment userAccountInfoFragment);
}
