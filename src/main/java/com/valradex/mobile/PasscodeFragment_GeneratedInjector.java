/*
 * Declares one method that injects the fields of a given PasscodeFragment.
 */
package com.valradex.mobile;

public interface PasscodeFragment_GeneratedInjector {
  void injectPasscodeFragment(PasscodeFragment passcodeFragment);
}
