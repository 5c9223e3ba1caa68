/*
 * Fills three dependency fields of a TreeWithSearchFragment from stored providers. injectMembers
 * reads one value from each provider and hands it to the matching static setter, which assigns the
 * field directly. The static setters can also be used on their own to set a single field.
 */
package com.valradex.mobile.TreeView;

import com.valradex.mobile.Network.ConnectionServerManager;
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.gui.dialog.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreeWithSearchFragment_MembersInjector implements MembersInjector<TreeWithSearchFragment> {
  private final Provider<ConnectionServerManager> connectionServerManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  public TreeWithSearchFragment_MembersInjector(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    this.connectionServerManagerProvider = connectionServerManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
  }

  public static MembersInjector<TreeWithSearchFragment> create(
      Provider<ConnectionServerManager> connectionServerManagerProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider) {
    return new TreeWithSearchFragment_MembersInjector(connectionServerManagerProvider, dialogHelperProvider, serverConfigUpdateManagerProvider);
  }

  @Override
  public void injectMembers(TreeWithSearchFragment instance) {
    // Fields are set in this order: connection server manager, dialog helper, then server config
    // update manager. Any value already in a field is overwritten, and a provider that throws
    // leaves the later fields untouched.
    injectConnectionServerManager(instance, connectionServerManagerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
  }

  public static void injectConnectionServerManager(TreeWithSearchFragment instance,
      ConnectionServerManager connectionServerManager) {
    // Plain field assignment, so these fields on TreeWithSearchFragment must be visible to this
    // class, that is, not private, for the code to compile.
    instance.connectionServerManager = connectionServerManager;
  }

  public static void injectDialogHelper(TreeWithSearchFragment instance,
      DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectServerConfigUpdateManager(TreeWithSearchFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }
}
