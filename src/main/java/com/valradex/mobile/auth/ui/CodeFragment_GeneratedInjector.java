/*
 * Entry point a Hilt component implements to fill a CodeFragment's injected fields.
 */
package com.valradex.mobile.auth.ui;

public interface CodeFragment_GeneratedInjector {
  void injectCodeFragment(CodeFragment codeFragment);
}
