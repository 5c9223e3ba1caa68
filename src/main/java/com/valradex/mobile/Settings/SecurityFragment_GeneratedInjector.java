/*
 * Declares the one call that fills a SecurityFragment's injected fields.
 */
package com.valradex.mobile.Settings;

public interface SecurityFragment_GeneratedInjector {
  void injectSecurityFragment(SecurityFragment securityFragment);
}
