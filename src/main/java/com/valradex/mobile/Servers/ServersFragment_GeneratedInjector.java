/*
 * Declares the method a Dagger component implements to fill a ServersFragment's fields.
 */
package com.valradex.mobile.Servers;

public interface ServersFragment_GeneratedInjector {
  void injectServersFragment(ServersFragment serversFragment);
}
