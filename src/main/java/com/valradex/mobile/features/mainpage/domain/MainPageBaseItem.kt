/*
 * MainPageElement, MainPageWidget and MainPageWidget.Footer extend this sealed root, so a when
 * over it can be exhaustive.
 */
package com.valradex.mobile.features.mainpage.domain

sealed class MainPageBaseItem
