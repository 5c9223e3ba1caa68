/*
 * Dagger Factory for MomentsDialogFragmentSourceImpl, which takes no dependencies. One shared
 * factory object serves every caller, while get() still builds a new instance each time.
 */
package com.valradex.mobile.momentsblocks;

import dagger.internal.Factory;

public final class MomentsDialogFragmentSourceImpl_Factory implements Factory<MomentsDialogFragmentSourceImpl> {
  @Override
  public MomentsDialogFragmentSourceImpl get() {
    return newInstance();
  }

  public static MomentsDialogFragmentSourceImpl_Factory create() {
    // The holder class is not initialised until create() first touches it, so the shared factory
    // is created lazily on that first call.
    return InstanceHolder.INSTANCE;
  }

  public static MomentsDialogFragmentSourceImpl newInstance() {
    return new MomentsDialogFragmentSourceImpl();
  }

  private static final class InstanceHolder {
    private static final MomentsDialogFragmentSourceImpl_Factory INSTANCE = new MomentsDialogFragmentSourceImpl_Factory();
  }
}
