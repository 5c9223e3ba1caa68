/*
 * Exposes a FeedbackServiceImpl as a FeedbackService. On each get, the implementation is fetched
 * from its provider and passed to ApplicationModule.provideFeedbackService; the static helper
 * calls that method and rejects a null return.
 */
package com.valradex.mobile.Modules;

import com.valradex.mobile.Feedback.FeedbackServiceImpl;
import com.valradex.mobile.core.common.feedback.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFeedbackServiceFactory implements Factory<FeedbackService> {
  private final ApplicationModule module;

  /**
   * Supplies the concrete object; since the factory caches nothing, whether get returns the same
   * instance each time depends on this provider.
   */
  private final Provider<FeedbackServiceImpl> feedbackServiceImplProvider;

  public ApplicationModule_ProvideFeedbackServiceFactory(ApplicationModule module,
      Provider<FeedbackServiceImpl> feedbackServiceImplProvider) {
    this.module = module;
    this.feedbackServiceImplProvider = feedbackServiceImplProvider;
  }

  @Override
  public FeedbackService get() {
    return provideFeedbackService(module, feedbackServiceImplProvider.get());
  }

  public static ApplicationModule_ProvideFeedbackServiceFactory create(ApplicationModule module,
      Provider<FeedbackServiceImpl> feedbackServiceImplProvider) {
    return new ApplicationModule_ProvideFeedbackServiceFactory(module, feedbackServiceImplProvider);
  }

  /**
   * Also usable directly with an implementation already in hand.
   */
  public static FeedbackService provideFeedbackService(ApplicationModule instance,
      FeedbackServiceImpl feedbackServiceImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackService(feedbackServiceImpl));
  }
}
