package com.valradex.mobile

/**
 * Позволяет скрыть вкладки для более удобного показа контента в окне
 */
interface ITabbedLayoutManager {
    // activity-контейнер задаёт эти колбэки, чтобы управлять видимостью вкладок
    var hideTabsRequested: (() -> Unit)?
    var showTabsRequested: (() -> Unit)?

    /**
     * Скрыть вкладки
     */
    fun hideTabs()

    /**
     * Показать вкладки после того как [hideTabs] был вызван.
     */
    fun showTabs()
}
