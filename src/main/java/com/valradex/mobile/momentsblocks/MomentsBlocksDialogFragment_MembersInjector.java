/*
 * Populates five fields of a MomentsBlocksDialogFragment (ServerConfigUpdateManager,
 * ServerManager, MomentsBlocksWatchManager, ImmersiveModeManager and MomentsDialogFragmentSource)
 * from Providers stored in the constructor. injectMembers() resolves each Provider once and writes
 * the result through a separate static helper for each field. The helpers only assign, so a second
 * call replaces every field and discards the values the fragment already held. Callers that
 * already hold dependencies can use the helpers directly to set individual fields.
 */
package com.valradex.mobile.momentsblocks;

import com.valradex.mobile.core.common.services.ServerConfigUpdateManager;
import com.valradex.mobile.core.common.temp.ServerManager;
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager;
import com.valradex.mobile.features.moments.domain.ui.MomentsDialogFragmentSource;
import com.valradex.mobile.gui.orientation.ImmersiveModeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsBlocksDialogFragment_MembersInjector implements MembersInjector<MomentsBlocksDialogFragment> {
  private final Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider;

  private final Provider<ServerManager> serverManagerProvider;

  private final Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider;

  private final Provider<ImmersiveModeManager> immersiveModeManagerProvider;

  private final Provider<MomentsDialogFragmentSource> momentsDialogFragmentSourceProvider;

  /**
   * Only stores the Providers; none is resolved here, so a Provider that cannot supply a value
   * fails later inside injectMembers().
   */
  public MomentsBlocksDialogFragment_MembersInjector(
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider,
      Provider<MomentsDialogFragmentSource> momentsDialogFragmentSourceProvider) {
    this.serverConfigUpdateManagerProvider = serverConfigUpdateManagerProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.momentsBlocksWatchManagerProvider = momentsBlocksWatchManagerProvider;
    this.immersiveModeManagerProvider = immersiveModeManagerProvider;
    this.momentsDialogFragmentSourceProvider = momentsDialogFragmentSourceProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only the interface and not the
   * concrete class.
   */
  public static MembersInjector<MomentsBlocksDialogFragment> create(
      Provider<ServerConfigUpdateManager> serverConfigUpdateManagerProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<MomentsBlocksWatchManager> momentsBlocksWatchManagerProvider,
      Provider<ImmersiveModeManager> immersiveModeManagerProvider,
      Provider<MomentsDialogFragmentSource> momentsDialogFragmentSourceProvider) {
    return new MomentsBlocksDialogFragment_MembersInjector(serverConfigUpdateManagerProvider, serverManagerProvider, momentsBlocksWatchManagerProvider, immersiveModeManagerProvider, momentsDialogFragmentSourceProvider);
  }

  @Override
  public void injectMembers(MomentsBlocksDialogFragment instance) {
    // Fields are set in declaration order, from ServerConfigUpdateManager first to
    // MomentsDialogFragmentSource last. If one Provider throws, the fields before it stay set and
    // the later ones keep their previous values.
    injectServerConfigUpdateManager(instance, serverConfigUpdateManagerProvider.get());
    injectServerManager(instance, serverManagerProvider.get());
    injectMomentsBlocksWatchManager(instance, momentsBlocksWatchManagerProvider.get());
    injectImmersiveModeManager(instance, immersiveModeManagerProvider.get());
    injectMomentsDialogFragmentSource(instance, momentsDialogFragmentSourceProvider.get());
  }

  public static void injectServerConfigUpdateManager(MomentsBlocksDialogFragment instance,
      ServerConfigUpdateManager serverConfigUpdateManager) {
    // Plain field write with no null check, so passing null sets the fragment's reference to null.
    instance.serverConfigUpdateManager = serverConfigUpdateManager;
  }

  public static void injectServerManager(MomentsBlocksDialogFragment instance,
      ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  public static void injectMomentsBlocksWatchManager(MomentsBlocksDialogFragment instance,
      MomentsBlocksWatchManager momentsBlocksWatchManager) {
    instance.momentsBlocksWatchManager = momentsBlocksWatchManager;
  }

  public static void injectImmersiveModeManager(MomentsBlocksDialogFragment instance,
      ImmersiveModeManager immersiveModeManager) {
    instance.immersiveModeManager = immersiveModeManager;
  }

  public static void injectMomentsDialogFragmentSource(MomentsBlocksDialogFragment instance,
      MomentsDialogFragmentSource momentsDialogFragmentSource) {
    // This is the last field written by injectMembers(), so it is set only if every earlier
    // Provider returned without throwing.
    instance.momentsDialogFragmentSource = momentsDialogFragmentSource;
  }
}
