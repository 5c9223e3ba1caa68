/*
 * Dagger factory for MomentsBlocksRepositoryImpl. get() resolves a server storage id string and a
 * MomentsDb from their providers and passes both, in that order, to the repository constructor
 * through newInstance.
 */
package com.valradex.mobile.features.moments.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentsBlocksRepositoryImpl_Factory implements Factory<MomentsBlocksRepositoryImpl> {
  /**
   * A plain String Provider: the graph must bind a String for this role, and each get() reads it
   * again.
   */
  private final Provider<String> serverStorageIdProvider;

  private final Provider<MomentsDb> dbProvider;

  public MomentsBlocksRepositoryImpl_Factory(Provider<String> serverStorageIdProvider,
      Provider<MomentsDb> dbProvider) {
    this.serverStorageIdProvider = serverStorageIdProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public MomentsBlocksRepositoryImpl get() {
    return newInstance(serverStorageIdProvider.get(), dbProvider.get());
  }

  public static MomentsBlocksRepositoryImpl_Factory create(
      Provider<String> serverStorageIdProvider, Provider<MomentsDb> dbProvider) {
    return new MomentsBlocksRepositoryImpl_Factory(serverStorageIdProvider, dbProvider);
  }

  public static MomentsBlocksRepositoryImpl newInstance(String serverStorageId, MomentsDb db) {
    return new MomentsBlocksRepositoryImpl(serverStorageId, db);
  }
}
