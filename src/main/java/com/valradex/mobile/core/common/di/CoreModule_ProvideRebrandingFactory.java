/*
 * Supplies the IRebranding that CoreModule creates with no inputs, which makes it the only one of
 * these CoreModule factories without provider dependencies.
 */
package com.valradex.mobile.core.common.di;

import com.valradex.mobile.core.common.rebranding.IRebranding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideRebrandingFactory implements Factory<IRebranding> {
  private final CoreModule module;

  public CoreModule_ProvideRebrandingFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public IRebranding get() {
    return provideRebranding(module);
  }

  public static CoreModule_ProvideRebrandingFactory create(CoreModule module) {
    return new CoreModule_ProvideRebrandingFactory(module);
  }

  public static IRebranding provideRebranding(CoreModule instance) {
    // A null from the module's provideRebranding raises NullPointerException here instead of
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideRebranding());
  }
}
