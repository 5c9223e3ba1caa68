/*
 * Holds Android resource-id strings for UI elements, each made of a fixed package-and-type prefix
 * followed by an element name. Values ending in "_" are prefixes that callers complete with a
 * suffix, and the rest are whole ids. Several values do not spell out their constant's name word
 * for word, so when matching an id against a layout, search by the value rather than the name.
 */
package com.valradex.mobile.gui.resources

/**
 * Being internal, the object is visible only inside its own module. Every member is const, so its
 * value is copied at compile time into each place that reads it, and an edited value reaches only
 * callers that are recompiled.
 */
internal object CoreTags {
    /**
     * Every public value starts with this prefix, so changing it renames all ids at once. It is
     * private, so only the finished strings are exposed.
     */
    private const val BASE_ID = "com.valradex.mobile:id/"

     const val HEALTH_FILTERS_BUTTON_CLEAR = "${BASE_ID}health_filters_button_clear"

     const val HEALTH_FILTERS_BUTTON_APPLY = "${BASE_ID}health_filters_button_apply"

     const val HEALTH_FILTERS_PERIOD = "${BASE_ID}health_filters_period"

     const val HEALTH_FILTERS_LOADER = "${BASE_ID}health_filters_loader"

     const val HEALTH_FILTERS_EVENT_TYPES = "${BASE_ID}health_filters_event_types"

     const val HEALTH_FILTERS_SERVERS = "${BASE_ID}health_filters_servers"

     const val HEALTH_FILTERS_CAMERAS = "${BASE_ID}health_filters_cameras"

     const val HEALTH_FILTERS_ALL = "${BASE_ID}health_filters_all"

     /**
      * The trailing "_" leaves room for a suffix. For example, HEALTH_FILTERS_LIST_ITEM + "2"
      * gives "com.valradex.mobile:id/health_filters_list_item_2". The other values ending in "_"
      * work the same way.
      */
     const val HEALTH_FILTERS_LIST_ITEM = "${BASE_ID}health_filters_list_item_"

     const val HEALTH_REPORT_TAB_ITEM = "${BASE_ID}health_report_tab_item_"

     const val HEALTH_REPORT_CARD = "${BASE_ID}health_report_card"

     const val HEALTH_REPORT_SERVERS_DISPLAYING_SCREEN = "${BASE_ID}health_report_servers_displaying_screen"

     const val HEALTH_REPORT_FILTER_PANEL = "${BASE_ID}health_report_filter_panel"

     const val HEALTH_REPORT_CAMERAS_DISPLAYING_SCREEN = "${BASE_ID}health_report_cameras_displaying_screen"

     const val HEALTH_REPORT_EVENTS_DISPLAYING_SCREEN = "${BASE_ID}health_report_events_displaying_screen"

     const val HEALTH_REPORT_ERROR = "${BASE_ID}health_report_error"

     const val HEALTH_REPORT_EMPTY_SCREEN = "${BASE_ID}health_report_empty_screen"

     const val HEALTH_REPORT_BUTTON_RELOAD = "${BASE_ID}health_report_button_reload"

     const val HEALTH_REPORT_SERVERS_LOADER = "${BASE_ID}health_report_servers_loader"

     const val HEALTH_REPORT_CAMERAS_LOADER = "${BASE_ID}health_report_cameras_loader"

     const val HEALTH_REPORT_EVENTS_LOADER = "${BASE_ID}health_report_events_loader"

     const val HEALTH_REPORT_FILTER_PANEL_CLEAR = "${BASE_ID}health_report_filter_panel_clear"

     const val HEALTH_REPORT_FILTER_PANEL_OPEN_FILTERS = "${BASE_ID}health_report_filter_panel_open_filters"

     /**
      * The name has no trailing underscore, but the value does end in "_", so it is a prefix
      * rather than a whole id.
      */
     const val HEALTH_REPORT_SERVERS_EXPANDABLE_SECTION = "${BASE_ID}health_report_servers_expandable_section_"

     const val HEALTH_REPORT_SEARCH_BAR = "${BASE_ID}health_report_search_bar"

     const val HEALTH_REPORT_EVENT_ITEM = "${BASE_ID}health_report_event_item"


    /**
     * FAB_ below is a prefix of this value, so FAB_ + "animated" equals FAB_ANIMATED, and any
     * check that matches ids starting with FAB_ also matches this one.
     */
    const val FAB_ANIMATED = "${BASE_ID}fab_animated"

    // Base
    const val CALENDAR = "${BASE_ID}calendar"

    const val CALENDAR_BUTTON_PREV_MONTH = "${BASE_ID}calendar_button_prev_month"

    const val CALENDAR_BUTTON_NEXT_MONTH = "${BASE_ID}calendar_button_next_month"

    const val CALENDAR_MONTH_YEAR = "${BASE_ID}calendar_month_year"

    const val CALENDAR_DROPDOWN_MENU = "${BASE_ID}calendar_dropdown_menu"

    const val CALENDAR_DAY_CELL = "${BASE_ID}calendar_day_cell_"

    const val TOOLBAR = "${BASE_ID}toolbar"

    const val TOOLBAR_NAVIGATION_BUTTON = "${BASE_ID}toolbar_navigation_button"

    const val TOOLBAR_MENU = "${BASE_ID}toolbar_menu"

    const val TOOLBAR_TEXT = "${BASE_ID}toolbar_text"

    const val TOOLBAR_SUBTEXT = "${BASE_ID}toolbar_subtext"

    const val TOOLBAR_SEARCH = "${BASE_ID}toolbar_search"

    const val TOOLBAR_SEARCH_BAR = "${BASE_ID}toolbar_search_bar"

    const val COMMON_SWITCH = "${BASE_ID}common_switch"

    const val COMMON_SWITCH_THUMB = "${BASE_ID}common_switch_thumb"

    const val CHECKBOX = "${BASE_ID}checkbox"

    const val RADIO_BUTTON = "${BASE_ID}radio_button"

    const val RADIO_BUTTON_ROW = "${BASE_ID}radio_button_row"

    const val TEXT_FIELD = "${BASE_ID}text_field"

    const val TEXT_FIELD_LABEL = "${BASE_ID}text_field_label"

    const val TEXT_FIELD_SUPPORTING_TEXT = "${BASE_ID}text_field_supporting_text"

    const val TEXT_SWITCH = "${BASE_ID}text_switch"

    const val TEXT_SWITCH_TEXT = "${BASE_ID}text_switch_text"

    const val TEXT_SWITCH_SUBTEXT = "${BASE_ID}text_switch_subtext"

    const val TEXT_FAB = "${BASE_ID}text_fab"

    const val TEXT_FAB_TEXT = "${BASE_ID}text_fab_text"

    const val TREE_ITEM = "${BASE_ID}tree_item"

    const val TREE_ITEM_TITLE = "${BASE_ID}tree_item_title"

    const val TREE_ITEM_MENU_BUTTON = "${BASE_ID}tree_item_menu_button"

    const val TREE_ITEM_FAVORITE_BUTTON = "${BASE_ID}tree_item_favorite_button"

    const val TREE_ITEM_REMOVE_BUTTON = "${BASE_ID}tree_item_remove_button"

    const val TREE_NAVIGATION_PANEL = "${BASE_ID}tree_navigation_panel"

    const val TREE_NAVIGATION_PANEL_GO_HOME = "${BASE_ID}tree_navigation_panel_go_home"

    const val TREE_NAVIGATION_PANEL_PARENT_FOLDER = "${BASE_ID}tree_navigation_panel_parent_folder"

    const val TREE_NAVIGATION_PANEL_CURRENT_FOLDER = "${BASE_ID}tree_navigation_panel_current_folder"

    /**
     * The value contains "panel" ("tree_navigation_panel_mode_button_") although the constant's
     * name leaves it out, and the name itself carries the trailing underscore.
     */
    const val TREE_NAVIGATION_MODE_BUTTON_ = "${BASE_ID}tree_navigation_panel_mode_button_"

    /**
     * Ends in "_" like the list-item prefixes, though the name does not show it.
     */
    const val CAMERA_CAPABILITIES = "${BASE_ID}camera_capabilities_"

    const val FAB_ = "${BASE_ID}fab_"

    const val CALENDAR_BOTTOM_SHEET = "${BASE_ID}calendar_bottom_sheet"

    const val CALENDAR_BOTTOM_SHEET_TAB_ITEM = "${BASE_ID}calendar_bottom_sheet_tab_item_"

    const val CALENDAR_BOTTOM_SHEET_TAB_CONTENT = "${BASE_ID}calendar_bottom_sheet_tab_content_"

    const val CALENDAR_BOTTOM_SHEET_BUTTON_CANCEL = "${BASE_ID}calendar_bottom_sheet_button_cancel"

    const val CALENDAR_BOTTOM_SHEET_BUTTON_CONFIRM = "${BASE_ID}calendar_bottom_sheet_button_confirm"

    /**
     * The three picker values put "picker" first: TIME_PICKER is ".../picker_time", the reverse of
     * its name, and SIMPLE_PICKER and DURATION_PICKER follow the same order.
     */
    const val TIME_PICKER = "${BASE_ID}picker_time"

    const val SIMPLE_PICKER = "${BASE_ID}picker_simple"

    const val DURATION_PICKER = "${BASE_ID}picker_duration"

    const val BUTTON = "${BASE_ID}button"

    /**
     * The four passcode values leave out "passcode" and use different element names:
     * "header_textview", "circleField" in camelCase, "number_text_view" for the digit button and
     * "close_image_view" for backspace. A passcode id therefore cannot be derived from its
     * constant name.
     */
    const val PASSCODE_HEADER_TEXTVIEW = "${BASE_ID}header_textview"

    const val PASSCODE_CIRCLE_FIELD = "${BASE_ID}circleField"

    const val PASSCODE_BUTTON_NUMBER = "${BASE_ID}number_text_view"

    const val PASSCODE_BUTTON_BACKSPACE = "${BASE_ID}close_image_view"

    const val BOTTOM_SHEET = "${BASE_ID}bottom_sheet"

    const val BOTTOM_SHEET_TITLE = "${BASE_ID}bottom_sheet_title"

    const val BOTTOM_SHEET_LIST_ITEM = "${BASE_ID}bottom_sheet_list_item"

    const val DIALOG_CANCEL_BUTTON = "${BASE_ID}dialog_cancel_button"

    const val DIALOG_CONFIRM_BUTTON = "${BASE_ID}dialog_confirm_button"

    const val DIALOG_TITLE = "${BASE_ID}dialog_title"

    const val DIALOG_SUBTITLE = "${BASE_ID}dialog_subtitle"

    const val VIEWGRID_CAMERAS_COUNT = "${BASE_ID}viewgrid_cameras_count"

    const val CONFIRM_DIALOG = "${BASE_ID}confirm_dialog"

    const val EDIT_DIALOG = "${BASE_ID}edit_dialog"

    const val EDIT_DIALOG_TEXT_FIELD = "${BASE_ID}edit_dialog_text_field"
}
