/*
 * Declares the single method through which an EducationView receives its injected fields.
 */
package com.valradex.mobile.gui.controls;

public interface EducationView_GeneratedInjector {
  void injectEducationView(EducationView educationView);
}
