package com.valradex.mobile.features.mainpage.ui.view.page

/** Types of educations available during interaction with the main page */
enum class MainPageEducationType {

    /** Education for long tap to start editing */
    LongTap,

    /** Education for drag and drop mode */
    DragAndDrop,

    /** Education for the system health widget */
    SystemHealth,

    /** Empty education, means we don't want to show any education */
    None
}
