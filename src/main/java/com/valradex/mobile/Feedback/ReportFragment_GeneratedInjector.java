package com.valradex.mobile.Feedback;

/** Generated entry point to inject members into {@link com.valradex.mobile.Feedback.ReportFragment} */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface ReportFragment_GeneratedInjector {
  // Called with the report fragment whose injected fields are to be filled.
  void injectReportFragment(ReportFragment reportFragment);
}
