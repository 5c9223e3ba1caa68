package com.valradex.mobile.Feedback;

/** Generated entry point to inject members into {@link com.valradex.mobile.Feedback.FeedbackFragment} */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface FeedbackFragment_GeneratedInjector {
  // Called with the fragment whose injected fields are to be filled.
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
