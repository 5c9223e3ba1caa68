package com.valradex.mobile.features.mainpage.ui.view.page

/** 1st widget top margin **/
private const val firstWidgetTopMarginDp = 20f

/** 2nd and next widgets top margin **/
private const val secondWidgetTopMarginDp = 5f

/** [MainPageWidgetItemHolder] view type */
private const val mainPageWidgetViewType = 1

/** [MainPageWidgetFooterItemHolder] view type */
private const val mainPageWidgetFooterViewType = 2

/** [MainPageCameraItemHolder] view type */
private const val mainPageCameraViewType = 3

/** [MainPageViewGridItemHolder] view type */
private const val mainPageViewGridViewType = 4

/** [MainPageSystemHealthWidgetHolder] view type */
private const val mainPageSystemHealthWidgetViewType = 5
