/*
 * Declares the method a Dagger component implements to fill a ServerEditorFragment's fields.
 */
package com.valradex.mobile.Servers;

public interface ServerEditorFragment_GeneratedInjector {
  void injectServerEditorFragment(ServerEditorFragment serverEditorFragment);
}
