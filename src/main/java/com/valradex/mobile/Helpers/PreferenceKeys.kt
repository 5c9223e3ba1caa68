/*
 * Collects the string names under which app settings, one-time education flags and launch counters
 * are stored in shared preferences, so every reader and writer of a setting uses the same name.
 * Only the string values matter once data is saved. Renaming a constant is harmless, but changing
 * its string leaves earlier stored values behind under the old name.
 */
package com.valradex.mobile.Helpers

/**
 * Keys of Shared Preferences
 */
object PreferenceKeys {
    const val KeyLastSelectedServer: String = "pref_last_selected_server"
    const val KeyDeviceId: String = "pref_device_id"
    /**
     * The "_1" suffix is part of the stored name.
     */
    const val KeyDeviceIdiom: String = "pref_device_idiom_1"
    const val KeyTheme: String = "pref_theme"
    const val KeyLocalization: String = "pref_lang"
    const val UseOnlyHttpProtocol: String = "pref_use_only_http_protocol"
    const val CacheSystemConfigKey: String = "pref_cache_system_config_key"
    const val UseDeviceTimeKey: String = "pref_use_device_time_key"
    const val ExportWithTimestampsKey: String = "pref_export_with_timestamps_key"
    const val WasDataTransferredKey: String = "pref_was_data_transfered_key"
    /**
     * Not every key carries the "pref_" prefix, so no code should derive or filter keys by prefix.
     */
    const val TreeViewModeKey: String = "treeview_mode_pref_key"
    const val FastHttpSyncKey: String = "pref_fast_http_sync"
    const val UseAdaptiveViewGridKey: String = "pref_use_adaptive_viewgrid_key"
    const val FullscreenFpsKey: String = "pref_fullscreen_fps_key"
    const val MultiPictureFpsKey: String = "pref_multipicture_fps_key"
    const val ShowAdditionalFullscreenInfoKey: String = "pref_show_additional_fullscreen_info_key"
    const val DiscardRateAppLastLaunchDateKey: String = "pref_discard_rate_app_last_launch_date_key"
    const val LastNotificationIndex: String = "pref_last_notification_index"

    const val LastAppVersionShownRateAppDialogKey: String =
        "pref_last_app_version_shown_rate_app_dialog_key"
    const val DoNotShowRateAppDialogKey: String = "pref_do_not_show_rate_app_dialog_anymore_key"
    const val NumberOfAppLaunchesBeforeShowRateAppKey: String =
        "pref_number_of_app_launches_before_show_rate_app_key"
    const val IsFirstLaunchKey: String = "pref_is_first_start_key"
    /**
     * The constant's name and its stored string word the flag differently. The meaning of the
     * stored boolean is set by the code that reads and writes it.
     */
    const val NeedFillDemoMainPage: String = "was_demo_main_page_filled"
    const val MultiPictureScaleEducationWasShown: String =
        "multi_picture_scale_education_was_shown"
    const val MultiPictureViewEditorEducationWasShown: String =
        "multi_picture_view_editor_education_was_shown"
    const val MainPageOpenEditingModeEducationWasShown: String =
        "main_page_open_editing_mode_education_was_shown"
    const val MainPageEditModeEducationWasShown: String =
        "main_page_edit_mode_education_was_shown"
    const val MainPageAddingItemsEducationWasShown: String =
        "main_page_adding_items_education_was_shown"

    /**
     * These entries cover analytics consent and profile, crash tracking on the previous launch,
     * the client id and the passcode lock.
     */
    const val YandexMetricaProfileIdKey: String = "pref_yandex_metrica_profile_id_key"
    const val WasLastLaunchFinishedWithCrashKey: String = "pref_was_last_launch_finished_with_crash_key"
    const val IsYandexMetricaAllowedKey: String = "pref_is_yandex_metrica_allowed_key"
    const val ClientId: String = "pref_client_id"
    /**
     * UsePassCode and PassCode are read and written by PasswordUtilities in its encrypted store,
     * not in the plain shared preferences.
     */
    const val UsePassCode: String = "pref_use_pass_code"
    const val UseFaceOrTouchId: String = "pref_use_face_or_touch_id"
    const val PassCode: String = "pref_pass_code"
}
