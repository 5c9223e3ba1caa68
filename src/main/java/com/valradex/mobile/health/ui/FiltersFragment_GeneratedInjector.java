/*
 * Declares the single hook through which a FiltersFragment receives its injected dependencies.
 */
package com.valradex.mobile.health.ui;

public interface FiltersFragment_GeneratedInjector {
  void injectFiltersFragment(FiltersFragment filtersFragment);
}
