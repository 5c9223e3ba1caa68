/*
 * Declares the single method through which a component injects the fields of a
 * MainPageElementsWidget.
 */
package com.valradex.mobile.features.mainpage.ui.view.widget;

public interface MainPageElementsWidget_GeneratedInjector {
  void injectMainPageElementsWidget(MainPageElementsWidget mainPageElementsWidget);
}
