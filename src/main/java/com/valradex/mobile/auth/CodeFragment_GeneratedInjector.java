/*
 * Declares the hook through which a CodeFragment receives its injected fields.
 */
package com.valradex.mobile.Auth;

public interface CodeFragment_GeneratedInjector {
  void injectCodeFragment(CodeFragment codeFragment);
}
