package com.valradex.mobile.Auth;

/**
 * Entry point for filling the fields of a UserAccountInfoFragment instance.
 */
public interface UserAccountInfoFragment_GeneratedInjector {
  void injectUserAccountInfoFragment(UserAccountInfoFragment userAccountInfoFragment);
}
