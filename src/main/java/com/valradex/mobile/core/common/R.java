package com.valradex.mobile.core.common;

public final class R {

  private R() {
  }

  public static final class string {
    
    public static final int abandoned_object_detector = 2131951616;

    public static final int about = 2131951644;

    public static final int accept_conf_data = 2131951645;

    public static final int access_denied = 2131951646;

    public static final int account = 2131951647;

    public static final int account_phone = 2131951648;

    public static final int account_user_name = 2131951649;

    public static final int active_directory = 2131951650;

    public static final int activity_detector = 2131951651;

    public static final int add_camera = 2131951652;

    public static final int add_server = 2131951653;

    public static final int add_server_for_push_notifications = 2131951654;

    public static final int add_view = 2131951655;

    public static final int added_to_main = 2131951656;

    public static final int added_to_main_female = 2131951657;

    public static final int adding = 2131951658;

    public static final int adding_camera_to_home_page = 2131951659;

    public static final int adding_server = 2131951660;

    public static final int adding_view_to_home_page = 2131951661;

    public static final int additional = 2131951662;

    public static final int ads_agreement = 2131951663;

    public static final int alarm = 2131951664;

    public static final int alarm_off = 2131951665;

    public static final int alarm_on = 2131951666;

    public static final int all_cameras = 2131951667;

    public static final int all_view_grids = 2131951668;

    public static final int allow = 2131951669;

    public static final int alt_video_error_event_type = 2131951670;

    public static final int am_capital = 2131951671;

    public static final int analytics_type = 2131951672;

    public static final int app_language = 2131951675;

    public static final int app_name = 2131951676;

    public static final int app_theme = 2131951677;

    public static final int application = 2131951681;

    public static final int apply = 2131951682;

    public static final int apply_filter = 2131951683;

    public static final int approve_metrica = 2131951684;

    public static final int archive = 2131951685;

    public static final int archive_all_drives_is_broken_event_type = 2131951686;

    public static final int archive_calendar_header = 2131951687;

    public static final int archive_calendar_text = 2131951688;

    public static final int archive_calendar_title = 2131951689;

    public static final int archive_db_is_broken_event_type = 2131951690;

    public static final int archive_depth = 2131951691;

    public static final int archive_disabled = 2131951692;

    public static final int archive_export = 2131951693;

    public static final int archive_frame_saving_is_broken_event_type = 2131951694;

    public static final int archive_frames_shrinked_is_broken_event_type = 2131951695;

    public static final int archive_size = 2131951696;

    public static final int archive_write_speed = 2131951697;

    public static final int auth_data_success_saved = 2131951698;

    public static final int auth_dialog_offline_mode = 2131951699;

    public static final int auth_dialog_offline_mode_exit = 2131951700;

    public static final int auth_dialog_offline_mode_exit_header = 2131951701;

    public static final int auth_error = 2131951702;

    public static final int auth_service_url = 2131951703;

    public static final int auth_toast_offline_mode_success = 2131951704;

    public static final int authorize_error = 2131951705;

    public static final int authorize_success = 2131951706;

    public static final int auto_generate_events_block = 2131951707;

    public static final int bad_drive_smart_status_event_type = 2131951708;

    public static final int bad_smart_status = 2131951709;

    public static final int biometric_header = 2131951710;

    public static final int block_image = 2131951713;

    public static final int block_name = 2131951714;

    public static final int cache_system_config = 2131951721;

    public static final int cache_system_config_hint = 2131951722;

    public static final int camera = 2131951730;

    public static final int camera_abandoned_object = 2131951731;

    public static final int camera_access_control = 2131951732;

    public static final int camera_analytics_type = 2131951733;

    public static final int camera_car_detecting = 2131951734;

    public static final int camera_error_alt = 2131951735;

    public static final int camera_error_alt_2 = 2131951736;

    public static final int camera_error_alt_3 = 2131951737;

    public static final int camera_error_main = 2131951738;

    public static final int camera_error_sound = 2131951739;

    public static final int camera_face_detected = 2131951740;

    public static final int camera_flame_detected = 2131951741;

    public static final int camera_helmet_detected = 2131951742;

    public static final int camera_high_temperature = 2131951743;

    public static final int camera_human_detected = 2131951744;

    public static final int camera_human_work = 2131951745;

    public static final int camera_line_cross = 2131951746;

    public static final int camera_object_counting = 2131951747;

    public static final int camera_object_disappeared = 2131951748;

    public static final int camera_opening = 2131951749;

    public static final int camera_people_cluster = 2131951750;

    public static final int camera_people_counting = 2131951751;

    public static final int camera_people_in_zone_overloaded = 2131951752;

    public static final int camera_people_overloaded = 2131951753;

    public static final int camera_plate_detected = 2131951754;

    public static final int camera_plate_recognized = 2131951755;

    public static final int camera_queue_loading = 2131951756;

    public static final int camera_run_detected = 2131951757;

    public static final int camera_sabotage = 2131951758;

    public static final int camera_smoke = 2131951759;

    public static final int camera_sound_detection = 2131951760;

    public static final int camera_stream_alt = 2131951761;

    public static final int camera_stream_alt_2 = 2131951762;

    public static final int camera_stream_alt_3 = 2131951763;

    public static final int camera_stream_main = 2131951764;

    public static final int camera_tracking = 2131951765;

    public static final int camera_vehicle_detected = 2131951766;

    public static final int camera_zone = 2131951767;

    public static final int cameras_adding = 2131951768;

    public static final int cameras_count = 2131951769;

    public static final int cameras_filter = 2131951770;

    public static final int cameras_report_type = 2131951771;

    public static final int cameras_search_hint = 2131951772;

    public static final int cameras_tab = 2131951773;

    public static final int cameras_widget_adding = 2131951774;

    public static final int cancel = 2131951775;

    public static final int cancel_editing_block_confirmation = 2131951776;

    public static final int cancel_editing_view_grid_tree = 2131951777;

    public static final int canceling = 2131951778;

    public static final int car_detector = 2131951779;

    public static final int change_elements = 2131951780;

    public static final int change_passcode = 2131951781;

    public static final int change_password_auth = 2131951782;

    public static final int change_password_progress = 2131951783;

    public static final int change_settings = 2131951784;

    public static final int changing_elements_mode = 2131951785;

    public static final int changing_views = 2131951786;

    public static final int check_settings = 2131951790;

    public static final int choose_cameras = 2131951791;

    public static final int choose_folder = 2131951792;

    public static final int choose_interval = 2131951793;

    public static final int choose_speed = 2131951794;

    public static final int choose_view_grids = 2131951795;

    public static final int chosen_views = 2131951796;

    public static final int clear_filter = 2131951797;

    public static final int clear_notification_log = 2131951798;

    public static final int clients_count = 2131951800;

    public static final int close_filter = 2131951802;

    public static final int close_hint = 2131951803;

    public static final int com_crashlytics_android_build_id = 2131951805;

    public static final int computer_not_responsing_event_type = 2131951825;

    public static final int config_requested = 2131951826;

    public static final int confirm = 2131951827;

    public static final int confirm_by_code = 2131951828;

    public static final int confirm_code = 2131951829;

    public static final int confirm_copy_folder = 2131951830;

    public static final int confirm_copy_view_grid = 2131951831;

    public static final int confirm_editing_view_grid_tree = 2131951833;

    public static final int confirm_leave_login_page_message = 2131951834;

    public static final int confirm_move_folder = 2131951835;

    public static final int confirm_move_items = 2131951836;

    public static final int confirm_move_view_grid = 2131951837;

    public static final int confirm_remove_folder = 2131951838;

    public static final int confirm_remove_viewGrid = 2131951839;

    public static final int confirm_rename_folder = 2131951840;

    public static final int confirm_rename_view_grid = 2131951841;

    public static final int confirm_run_user_scenario = 2131951842;

    public static final int connect = 2131951843;

    public static final int connecting = 2131951844;

    public static final int connection_by_default = 2131951845;

    public static final int connection_protocol = 2131951846;

    public static final int connections_limit_reached = 2131951847;

    public static final int consent_metric = 2131951848;

    public static final int copy_postfix = 2131951850;

    public static final int core_common_language_english = 2131951852;

    public static final int core_common_language_russian = 2131951853;

    public static final int core_common_stream_alternative = 2131951854;

    public static final int core_common_stream_archive = 2131951855;

    public static final int core_common_stream_main = 2131951856;

    public static final int core_common_stream_mobile = 2131951857;

    public static final int core_common_stream_mobile_archive = 2131951858;

    public static final int core_common_stream_secondalternative = 2131951859;

    public static final int core_common_stream_thirdalternative = 2131951860;

    public static final int core_common_theme_dark = 2131951861;

    public static final int core_common_theme_light = 2131951862;

    public static final int core_common_theme_system = 2131951863;

    public static final int cpu_load = 2131951864;

    public static final int create = 2131951865;

    public static final int create_a_copy = 2131951866;

    public static final int create_folder_dialog_title = 2131951867;

    public static final int create_viewgrid_dialog_title = 2131951868;

    public static final int creating_view = 2131951869;

    public static final int current_events_count = 2131951870;

    public static final int current_system = 2131951871;

    public static final int dark_theme = 2131951872;

    public static final int date = 2131951873;

    public static final int debug_panel = 2131951874;

    public static final int deep_logging = 2131951875;

    public static final int delete_all = 2131951881;

    public static final int delete_block_confirmation = 2131951882;

    public static final int demo = 2131951883;

    public static final int deny = 2131951884;

    public static final int deny_metrica = 2131951885;

    public static final int developer_feedback = 2131951887;

    public static final int disconnect = 2131951888;

    public static final int disconnect_from_server_confirm_message = 2131951889;

    public static final int displaying_fps = 2131951890;

    public static final int download_done = 2131951891;

    public static final int download_in_progress = 2131951892;

    public static final int downloads_notification = 2131951893;

    public static final int drag_and_drop_education = 2131951894;

    public static final int duplex_audio_header = 2131951896;

    public static final int duplex_audio_text = 2131951897;

    public static final int duplex_audio_title = 2131951898;

    public static final int duplex_mic_on = 2131951899;

    public static final int duplex_mic_visible_off = 2131951900;

    public static final int duplex_mic_visible_on = 2131951901;

    public static final int duplex_permission_dialog = 2131951902;

    public static final int duplex_permission_dialog_with_bluetooth = 2131951903;

    public static final int duplex_permission_message = 2131951904;

    public static final int duration = 2131951905;

    public static final int edit = 2131951906;

    public static final int edit_items_order = 2131951907;

    public static final int editing_server = 2131951908;

    public static final int editing_view = 2131951909;

    public static final int email = 2131951910;

    public static final int email_code = 2131951911;

    public static final int email_restoring_hint = 2131951912;

    public static final int empty = 2131951913;

    public static final int empty_folder = 2131951914;

    public static final int end = 2131951915;

    public static final int end_of_archive = 2131951916;

    public static final int english = 2131951917;

    public static final int enter = 2131951918;

    public static final int enter_code_header = 2131951919;

    public static final int entry = 2131951920;

    public static final int error_all_drives = 2131951922;

    public static final int error_db = 2131951923;

    public static final int error_frame_saving = 2131951924;

    public static final int error_frames_shrinked = 2131951925;

    public static final int error_password_account = 2131951927;

    public static final int error_read_qr = 2131951928;

    public static final int error_save_qr = 2131951929;

    public static final int event_type_filter = 2131951930;

    public static final int events = 2131951931;

    public static final int events_report_type = 2131951932;

    public static final int events_story_header = 2131951933;

    public static final int events_story_text_1 = 2131951934;

    public static final int events_story_text_2 = 2131951935;

    public static final int exit = 2131951936;

    public static final int exit_account_question = 2131951937;

    public static final int exit_app_warning = 2131951938;

    public static final int expecting_events_count = 2131951940;

    public static final int export = 2131951941;

    public static final int export_error = 2131951942;

    public static final int export_error_out_of_memory = 2131951943;

    public static final int export_finished = 2131951944;

    public static final int export_header = 2131951945;

    public static final int export_started = 2131951946;

    public static final int export_with_timestamps = 2131951947;

    public static final int export_with_timestamps_hint = 2131951948;

    public static final int exporting_archive_with_watermark = 2131951949;

    public static final int face_detector = 2131951953;

    public static final int fail_send_feedback = 2131951956;

    public static final int fail_send_feedback_network_error = 2131951957;

    public static final int string_empty_warning = 2131952693;

    public static final int full_screen_story_text_1 = 2131952167;

    public static final int features_events_AbandonedObjectAlertEvent = 2131951962;

    public static final int features_events_AcceptedAlarmEvent = 2131951963;

    public static final int features_events_AcceptedSslCertificateEvent = 2131951964;

    public static final int features_events_AccessControlEvent = 2131951965;

    public static final int features_events_ActivityMonitoringActiveEvent = 2131951966;

    public static final int features_events_ActivityMonitoringInactiveEvent = 2131951967;

    public static final int features_events_AlarmIgnoringDisabledEvent = 2131951968;

    public static final int features_events_AlarmIgnoringEnabledEvent = 2131951969;

    public static final int features_events_ArchiveExportEvent = 2131951970;

    public static final int features_events_ArchiveMarkEvent = 2131951971;

    public static final int features_events_ArchiveWriteSpeedEvent = 2131951972;

    public static final int features_events_AuthorizationEvent = 2131951973;

    public static final int features_events_Bastion3 = 2131951974;

    public static final int features_events_BiostarRawEvent = 2131951975;

    public static final int features_events_CameraAccessControlEvent = 2131951976;

    public static final int features_events_CameraAnalyticAbandonedObject = 2131951977;

    public static final int features_events_CameraAnalyticHelmet = 2131951978;

    public static final int features_events_CameraAnalyticObjectDisappeared = 2131951979;

    public static final int features_events_CameraAnalyticPeopleCluster = 2131951980;

    public static final int features_events_CameraAnalyticPeopleInZoneOverloaded = 2131951981;

    public static final int features_events_CameraAnalyticPeopleOverloaded = 2131951982;

    public static final int features_events_CameraAnalyticRunDetected = 2131951983;

    public static final int features_events_CameraAnalyticStaffWorks = 2131951984;

    public static final int features_events_CameraAudio = 2131951985;

    public static final int features_events_CameraAutoPlateDetected = 2131951986;

    public static final int features_events_CameraFaceDetected = 2131951987;

    public static final int features_events_CameraFlameDetectionEvent = 2131951988;

    public static final int features_events_CameraHighTemperature = 2131951989;

    public static final int features_events_CameraHumanDetected = 2131951990;

    public static final int features_events_CameraLineCross = 2131951991;

    public static final int features_events_CameraObjectCounterAlarmEvent = 2131951992;

    public static final int features_events_CameraPlateRecognition = 2131951993;

    public static final int features_events_CameraQueueLoading = 2131951994;

    public static final int features_events_CameraSabotage = 2131951995;

    public static final int features_events_CameraSmokeFire = 2131951996;

    public static final int features_events_CameraTrackingAlarmEvent = 2131951997;

    public static final int features_events_CameraVehicleDetected = 2131951998;

    public static final int features_events_CameraZoneAppearing = 2131951999;

    public static final int features_events_CameraZoneForceIn = 2131952000;

    public static final int features_events_CameraZoneIn = 2131952001;

    public static final int features_events_CameraZoneMotionDetection = 2131952002;

    public static final int features_events_CameraZoneOut = 2131952003;

    public static final int features_events_ChangeUserPasswordFromClientEvent = 2131952004;

    public static final int features_events_CloseClientEvent = 2131952005;

    public static final int features_events_CmdDownBarrierEvent = 2131952006;

    public static final int features_events_CmdUpBarrierEvent = 2131952007;

    public static final int features_events_CommonConfigApplyEvent = 2131952008;

    public static final int features_events_CrowdCountAlertEvent = 2131952009;

    public static final int features_events_DetectedProblemsWithFunctioningHddsEvent = 2131952010;

    public static final int features_events_DeviceAnalogCameraDisconnectingEvent = 2131952011;

    public static final int features_events_DeviceAnalogCameraEstablishedEvent = 2131952012;

    public static final int features_events_DeviceContiniousNoConnectionEvent = 2131952013;

    public static final int features_events_DeviceDoorphoneCallEvent = 2131952014;

    public static final int features_events_DeviceEstablishedDataConnectionEvent = 2131952015;

    public static final int features_events_DeviceInputSignalLevelChangedEvent = 2131952016;

    public static final int features_events_DeviceNoDataConnectionEvent = 2131952017;

    public static final int features_events_DisableRecordEvent = 2131952018;

    public static final int features_events_Elsys = 2131952019;

    public static final int features_events_EnableRecordEvent = 2131952020;

    public static final int features_events_EnterArchiveEvent = 2131952021;

    public static final int features_events_EnterClientGridEvent = 2131952022;

    public static final int features_events_EnterClientMapEvent = 2131952023;

    public static final int features_events_EnterExpertModeEvent = 2131952024;

    public static final int features_events_EnterMultipictureModeEvent = 2131952025;

    public static final int features_events_EnterPlanWindowEvent = 2131952026;

    public static final int features_events_EnterRealtimeEvent = 2131952027;

    public static final int features_events_EnterUnifiedLogEvent = 2131952028;

    public static final int features_events_EnterVideowallConfigureEvent = 2131952029;

    public static final int features_events_EnterVideowallControlEvent = 2131952030;

    public static final int features_events_EpisodeCreatedEvent = 2131952031;

    public static final int features_events_EpisodeUploadCompletedEvent = 2131952032;

    public static final int features_events_EpisodeUploadFailedEvent = 2131952033;

    public static final int features_events_ExternalAlarmEndEvent = 2131952034;

    public static final int features_events_ExternalAlarmStartEvent = 2131952035;

    public static final int features_events_ExternalEvent = 2131952036;

    public static final int features_events_FaceDetectedNotifyEvent = 2131952037;

    public static final int features_events_FaceHighTemperatureAlarm = 2131952038;

    public static final int features_events_FallDownAlert = 2131952039;

    public static final int features_events_FireAlarmEvent = 2131952040;

    public static final int features_events_Firesec = 2131952041;

    public static final int features_events_FrameSavedFromCellEvent = 2131952042;

    public static final int features_events_GoHomePtzEvent = 2131952043;

    public static final int features_events_GyrfalconEvent = 2131952044;

    public static final int features_events_HardHatDetectionAlertEvent = 2131952045;

    public static final int features_events_HttpRequestEvent = 2131952046;

    public static final int features_events_InteractiveSearchEvent = 2131952047;

    public static final int features_events_LeaveVideowallConfigureEvent = 2131952048;

    public static final int features_events_LeaveVideowallControlEvent = 2131952049;

    public static final int features_events_LostAlarmEvent = 2131952050;

    public static final int features_events_MaskDetectionAlertEvent = 2131952051;

    public static final int features_events_MedianaRawEvent = 2131952052;

    public static final int features_events_MissingObjectAlertEvent = 2131952053;

    public static final int features_events_MotionEndEvent = 2131952054;

    public static final int features_events_MotionStartEvent = 2131952055;

    public static final int features_events_NewAlarmEvent = 2131952056;

    public static final int features_events_OrionEvent = 2131952057;

    public static final int features_events_OrionProEvent = 2131952058;

    public static final int features_events_OrionProEvents = 2131952059;

    public static final int features_events_ParkingZoneCapacityEvent = 2131952060;

    public static final int features_events_ParkingZoneCountChangedEvent = 2131952061;

    public static final int features_events_ParsecEvent = 2131952062;

    public static final int features_events_PaxtonEvent = 2131952063;

    public static final int features_events_PeopleCountingZoneAlertEvent = 2131952064;

    public static final int features_events_PeopleCountingZoneAlertPassedEvent = 2131952065;

    public static final int features_events_PercoWebRawEvent = 2131952066;

    public static final int features_events_PlateRecognizedEvent = 2131952067;

    public static final int features_events_PosTerminalFinishedReceipt = 2131952068;

    public static final int features_events_ProWatchEvent = 2131952069;

    public static final int features_events_QueueCountAlertEvent = 2131952070;

    public static final int features_events_RayEvent = 2131952071;

    public static final int features_events_ReLoginEvent = 2131952072;

    public static final int features_events_RejectedAlarmEvent = 2131952073;

    public static final int features_events_ReservingStartedEvent = 2131952074;

    public static final int features_events_ReservingStoppedEvent = 2131952075;

    public static final int features_events_RubezhStrazh = 2131952076;

    public static final int features_events_RunExternalApplicationEvent = 2131952077;

    public static final int features_events_RunWasherEvent = 2131952078;

    public static final int features_events_RusGuardEvent = 2131952079;

    public static final int features_events_SaveFrameEvent = 2131952080;

    public static final int features_events_SendEmailEvent = 2131952081;

    public static final int features_events_SendSmsEvent = 2131952082;

    public static final int features_events_ServerConfigApplyEvent = 2131952083;

    public static final int features_events_ServerStartedEvent = 2131952084;

    public static final int features_events_ServerStoppingEvent = 2131952085;

    public static final int features_events_SetAutoFocusEvent = 2131952086;

    public static final int features_events_SetCameraOutputEvent = 2131952087;

    public static final int features_events_SetCameraPresetInternalEvent = 2131952088;

    public static final int features_events_ShelfAlertEvent = 2131952089;

    public static final int features_events_SiemensEvent = 2131952090;

    public static final int features_events_Sigur = 2131952091;

    public static final int features_events_SmokeAlarmEvent = 2131952092;

    public static final int features_events_SoundDetectorAlertEvent = 2131952093;

    public static final int features_events_SpecialTransport = 2131952094;

    public static final int features_events_SslCertificateChangedEvent = 2131952095;

    public static final int features_events_SslCertificateExpiredEvent = 2131952096;

    public static final int features_events_SslCertificateWasResetEvent = 2131952097;

    public static final int features_events_StreletzIntegral = 2131952098;

    public static final int features_events_TamperingAlertEvent = 2131952099;

    public static final int features_events_TrackAlertSaveableEvent = 2131952100;

    public static final int features_events_UserAlarmEvent = 2131952101;

    public static final int features_events_UserGroupChangedRightsEvent = 2131952102;

    public static final int features_events_UserStartedPtzControlEvent = 2131952103;

    public static final int features_events_WatchdogNotRespondEvent = 2131952104;

    public static final int features_events_WatchdogResetInvokedEvent = 2131952105;

    public static final int features_events_ZkBioSecurityRawEvent = 2131952106;

    public static final int features_events_accepted_alarm = 2131952107;

    public static final int features_events_additional_info = 2131952108;

    public static final int features_events_brand = 2131952109;

    public static final int features_events_camera = 2131952110;

    public static final int features_events_category_alarm = 2131952111;

    public static final int features_events_category_error = 2131952112;

    public static final int features_events_category_info = 2131952113;

    public static final int features_events_color = 2131952114;

    public static final int features_events_description = 2131952115;

    public static final int features_events_event_log_is_empty = 2131952116;

    public static final int features_events_event_log_is_not_available_due_to_server_version = 2131952117;

    public static final int features_events_face_detected_notify_event = 2131952118;

    public static final int features_events_filter_alarms = 2131952119;

    public static final int features_events_filter_all = 2131952120;

    public static final int features_events_filter_analytics = 2131952121;

    public static final int features_events_filter_diagnostics = 2131952122;

    public static final int features_events_filter_motion = 2131952123;

    public static final int features_events_full_name = 2131952124;

    public static final int features_events_groups = 2131952125;

    public static final int features_events_identified = 2131952126;

    public static final int features_events_initiator = 2131952127;

    public static final int features_events_initiator_external_event = 2131952128;

    public static final int features_events_initiator_scenario = 2131952129;

    public static final int features_events_initiator_scheduler = 2131952130;

    public static final int features_events_initiator_system = 2131952131;

    public static final int features_events_initiator_user = 2131952132;

    public static final int features_events_lost_alarm = 2131952133;

    public static final int features_events_new_alarm = 2131952134;

    public static final int features_events_new_events = 2131952135;

    public static final int features_events_no = 2131952136;

    public static final int features_events_rejected_alarm = 2131952137;

    public static final int features_events_reliability = 2131952138;

    public static final int features_events_save_video = 2131952139;

    public static final int features_events_similarity = 2131952140;

    public static final int features_events_speed = 2131952141;

    public static final int features_events_type = 2131952142;

    public static final int features_events_undefined = 2131952143;

    public static final int features_events_update_log = 2131952144;

    public static final int features_events_video_system = 2131952145;

    public static final int features_events_yes = 2131952146;

    public static final int feedback = 2131952147;

    public static final int feedback_service_url = 2131952148;

    public static final int file_saving_error = 2131952149;

    public static final int filters = 2131952150;

    public static final int folders = 2131952161;

    public static final int forget_password = 2131952162;

    public static final int full_screen_story_header_1 = 2131952163;

    public static final int full_screen_story_header_2 = 2131952164;

    public static final int full_screen_story_header_3 = 2131952165;

    public static final int full_screen_story_header_4 = 2131952166;

    public static final int full_screen_story_text_2 = 2131952168;

    public static final int full_screen_story_text_3 = 2131952169;

    public static final int full_screen_story_text_4 = 2131952170;

    public static final int full_screen_subtext_ptz = 2131952171;

    public static final int fullscreen_fps_setting = 2131952172;

    public static final int fullscreen_fps_setting_hint = 2131952173;

    public static final int fullscreen_stream_error = 2131952174;

    public static final int fullscreen_stream_unsupported = 2131952175;

    public static final int gb = 2131952176;

    public static final int give_me_notifications_permission_dialog = 2131952181;

    public static final int give_me_notifications_permission_settings = 2131952182;

    public static final int go_export = 2131952183;

    public static final int go_home = 2131952184;

    public static final int go_to_security = 2131952185;

    public static final int go_to_settings_block = 2131952186;

    public static final int go_up = 2131952187;

    public static final int guard_type = 2131952192;

    public static final int header_qr_generate = 2131952193;

    public static final int health_no_cameras = 2131952194;

    public static final int health_no_events = 2131952195;

    public static final int health_no_servers = 2131952196;

    public static final int health_widget_delete = 2131952197;

    public static final int health_widget_education_action = 2131952198;

    public static final int health_widget_education_hint = 2131952199;

    public static final int health_widget_error = 2131952200;

    public static final int health_widget_has_problems = 2131952201;

    public static final int health_widget_not_work = 2131952202;

    public static final int health_widget_reload = 2131952203;

    public static final int health_widget_servers_count = 2131952204;

    public static final int health_widget_work = 2131952205;

    public static final int hour_1 = 2131952207;

    public static final int hour_10 = 2131952208;

    public static final int hour_11 = 2131952209;

    public static final int hour_12 = 2131952210;

    public static final int hour_2 = 2131952211;

    public static final int hour_3 = 2131952212;

    public static final int hour_4 = 2131952213;

    public static final int hour_5 = 2131952214;

    public static final int hour_6 = 2131952215;

    public static final int hour_7 = 2131952216;

    public static final int hour_8 = 2131952217;

    public static final int hour_9 = 2131952218;

    public static final int hour_short = 2131952219;

    public static final int hour_unselected = 2131952220;

    public static final int hours = 2131952221;

    public static final int hours1 = 2131952222;

    public static final int incorrect_email = 2131952225;

    public static final int info = 2131952227;

    public static final int info_dialog_header = 2131952228;

    public static final int interval_picker = 2131952229;

    public static final int ip = 2131952230;

    public static final int license_problem = 2131952241;

    public static final int license_problem_event_type = 2131952242;

    public static final int light_theme = 2131952243;

    public static final int loaded_events_count = 2131952244;

    public static final int loading_events_count = 2131952245;

    public static final int login = 2131952246;

    public static final int long_tap_education = 2131952247;

    public static final int main_page_animation = 2131952321;

    public static final int main_page_dialog_header = 2131952322;

    public static final int main_page_edit_animation = 2131952323;

    public static final int main_page_edit_label = 2131952324;

    public static final int main_page_edit_mode = 2131952325;

    public static final int main_page_order_item = 2131952326;

    public static final int main_page_story_header_1 = 2131952327;

    public static final int main_page_story_subtext_1 = 2131952328;

    public static final int main_page_story_text_1 = 2131952329;

    public static final int main_page_title1 = 2131952330;

    public static final int main_page_title_with_system_health = 2131952331;

    public static final int main_tab = 2131952332;

    public static final int main_video_error_event_type = 2131952333;

    public static final int make_authorization = 2131952334;

    public static final int make_auto_connect = 2131952335;

    public static final int make_registration = 2131952336;

    public static final int make_suggestion = 2131952337;

    public static final int make_suggestion_header = 2131952338;

    public static final int making_code = 2131952339;

    public static final int making_code_success = 2131952340;

    public static final int making_registration = 2131952341;

    public static final int mbits_per_sec = 2131952365;

    public static final int mbytes_per_sec = 2131952366;

    public static final int memory = 2131952367;

    public static final int menu = 2131952368;

    public static final int menu_open_view_grid_editor = 2131952369;

    public static final int menu_open_view_grid_positioning = 2131952370;

    public static final int metrica_agreement = 2131952371;

    public static final int metrica_agreement_hint = 2131952372;

    public static final int metrica_agreement_hint_when_activated = 2131952373;

    public static final int metrica_agreement_message1 = 2131952374;

    public static final int metrica_agreement_message2 = 2131952375;

    public static final int metrica_agreement_message3 = 2131952376;

    public static final int metrica_agreement_message4 = 2131952377;

    public static final int metrica_agreement_message_and = 2131952378;

    public static final int metrica_agreement_message_eula = 2131952379;

    public static final int metrica_agreement_message_policy = 2131952380;

    public static final int migration_loading_header = 2131952381;

    public static final int minute_short = 2131952382;

    public static final int minutes1 = 2131952383;

    public static final int minutes10 = 2131952384;

    public static final int minutes2 = 2131952385;

    public static final int minutes30 = 2131952386;

    public static final int minutes5 = 2131952387;

    public static final int mobile_devices_are_not_allowed = 2131952388;

    public static final int moment_block_error_text = 2131952389;

    public static final int moment_settings_header = 2131952390;

    public static final int moment_settings_menu = 2131952391;

    public static final int moments = 2131952392;

    public static final int moments_count = 2131952393;

    public static final int moments_education_header = 2131952394;

    public static final int moments_education_last_text_add_new = 2131952395;

    public static final int moments_education_short_education = 2131952396;

    public static final int moments_education_text1 = 2131952397;

    public static final int moments_events_header_analytic = 2131952398;

    public static final int moments_events_sub_header = 2131952399;

    public static final int moments_events_sub_header_analytic = 2131952400;

    public static final int moments_story_header = 2131952401;

    public static final int moments_story_text_1 = 2131952402;

    public static final int moments_story_text_2 = 2131952403;

    public static final int moments_story_text_3 = 2131952404;

    public static final int moments_story_text_4 = 2131952405;

    public static final int moments_stream_error = 2131952406;

    public static final int moments_stream_unsupported = 2131952407;

    public static final int move = 2131952408;

    public static final int moving = 2131952409;

    public static final int moving_item = 2131952410;

    public static final int moving_items = 2131952411;

    public static final int multipicture_edit_animation = 2131952474;

    public static final int multipicture_fps_setting = 2131952475;

    public static final int multipicture_fps_setting_hint = 2131952476;

    public static final int multipicture_scale_animation = 2131952477;

    public static final int multipicture_watch_scale_animation = 2131952478;

    public static final int name = 2131952479;

    public static final int network_error_message = 2131952483;

    public static final int new_alarm = 2131952484;

    public static final int new_block_name = 2131952485;

    public static final int new_config_detected = 2131952486;

    public static final int new_folder = 2131952487;

    public static final int new_passcode = 2131952488;

    public static final int new_password = 2131952489;

    public static final int new_password_updated = 2131952490;

    public static final int new_server_name = 2131952491;

    public static final int new_viewgrid = 2131952492;

    public static final int no_config_synchronization = 2131952493;

    public static final int no_config_synchronization_event_type = 2131952494;

    public static final int no_connection = 2131952495;

    public static final int no_filters = 2131952496;

    public static final int no_frames_for_moment = 2131952497;

    public static final int no_moments = 2131952498;

    public static final int no_notifications = 2131952499;

    public static final int no_problems = 2131952500;

    public static final int no_rights_to_connect = 2131952501;

    public static final int no_servers_text = 2131952502;

    public static final int non_cameras_events_filter = 2131952503;

    public static final int not_working_status = 2131952506;

    public static final int notifications_story_header_1 = 2131952507;

    public static final int notifications_story_text_1 = 2131952508;

    public static final int objects_count = 2131952509;

    public static final int off = 2131952510;

    public static final int offline_mode = 2131952511;

    public static final int okey = 2131952512;

    public static final int on = 2131952513;

    public static final int only_alarm_events_header = 2131952514;

    public static final int only_alarm_events_hint = 2131952515;

    public static final int open_archive_by_event_education_hint = 2131952516;

    public static final int open_from_files = 2131952517;

    public static final int or = 2131952518;

    public static final int other_events = 2131952519;

    public static final int passcode = 2131952520;

    public static final int passcode_do_not_forget_1 = 2131952521;

    public static final int passcode_do_not_forget_2 = 2131952522;

    public static final int passcode_header = 2131952523;

    public static final int passcode_tooltip = 2131952524;

    public static final int password = 2131952525;

    public static final int password_requested = 2131952526;

    public static final int password_required_new_server = 2131952527;

    public static final int people_counting_detector = 2131952533;

    public static final int period_filter = 2131952534;

    public static final int period_filter_all = 2131952535;

    public static final int period_filter_no_later_than = 2131952536;

    public static final int permission_denied = 2131952537;

    public static final int permission_export_denied = 2131952538;

    public static final int phone = 2131952539;

    public static final int pm_capital = 2131952540;

    public static final int port = 2131952541;

    public static final int preparing_on_server = 2131952543;

    public static final int privacy_policy = 2131952545;

    public static final int privacy_policy_warning = 2131952546;

    public static final int problem_description = 2131952547;

    public static final int problems_with_cameras = 2131952548;

    public static final int ptz_command_executed = 2131952550;

    public static final int ptz_connection_error = 2131952551;

    public static final int ptz_presets = 2131952552;

    public static final int push_log_error_camera_description = 2131952553;

    public static final int push_notification_url = 2131952554;

    public static final int push_notifications = 2131952555;

    public static final int push_settings_disabled = 2131952556;

    public static final int push_subscription_error = 2131952557;

    public static final int put_cameras_in_cells = 2131952558;

    public static final int qr_all = 2131952559;

    public static final int qr_code_page_header = 2131952560;

    public static final int qr_code_reader_error = 2131952561;

    public static final int qr_code_reader_header = 2131952562;

    public static final int qr_generation_type = 2131952563;
    
    public static final int qr_only_server = 2131952564;

    public static final int qr_story_header_1 = 2131952565;

    public static final int qr_story_text_1 = 2131952566;

    public static final int rate = 2131952569;

    public static final int rate_app = 2131952570;

    public static final int rate_app_header = 2131952571;

    public static final int rate_stories_header = 2131952572;

    public static final int rate_stories_hint = 2131952573;

    public static final int read_qr_code = 2131952574;

    public static final int realtime = 2131952575;

    public static final int recommend_edit_settings = 2131952576;

    public static final int register = 2131952577;

    public static final int register_error = 2131952578;

    public static final int remove = 2131952579;

    public static final int remove_account_question = 2131952580;

    public static final int remove_server_header = 2131952581;

    public static final int remove_server_question = 2131952582;

    public static final int remove_user_account = 2131952583;

    public static final int removed_from_main = 2131952584;

    public static final int removed_from_main_female = 2131952585;

    public static final int removing_account = 2131952586;

    public static final int rename = 2131952587;

    public static final int repeat = 2131952588;

    public static final int repeat_export = 2131952589;

    public static final int repeat_passcode = 2131952590;

    public static final int report_problem = 2131952591;

    public static final int report_problem_header = 2131952592;

    public static final int reserved_mode_activated = 2131952593;

    public static final int reserved_mode_activated_event_type = 2131952594;

    public static final int reset_all = 2131952595;

    public static final int reset_auto_connect = 2131952596;

    public static final int reset_filters = 2131952597;

    public static final int restart_application = 2131952598;

    public static final int restore_password = 2131952599;

    public static final int run_scenario_confirm = 2131952600;

    public static final int russian = 2131952601;

    public static final int save = 2131952602;

    public static final int save_server_question = 2131952603;

    public static final int saving_block = 2131952604;

    public static final int screenshot = 2131952606;

    public static final int screenshot_ready = 2131952607;

    public static final int search = 2131952608;

    public static final int search_hint = 2131952609;

    public static final int search_result = 2131952611;

    public static final int second_short = 2131952615;

    public static final int seconds30 = 2131952616;

    public static final int security = 2131952617;

    public static final int security_story_header_1 = 2131952618;

    public static final int security_story_text_1 = 2131952619;

    public static final int select_all = 2131952620;

    public static final int select_all_items = 2131952621;

    public static final int select_stream = 2131952622;

    public static final int selected = 2131952623;

    public static final int selected_cameras = 2131952624;

    public static final int selected_cameras_header = 2131952625;

    public static final int selected_events_header = 2131952626;

    public static final int selected_filter = 2131952627;

    public static final int selector = 2131952628;

    public static final int send = 2131952629;

    public static final int send_code = 2131952630;

    public static final int send_code_error = 2131952631;

    public static final int send_code_error_user_exist = 2131952632;

    public static final int sending_auth = 2131952633;

    public static final int server_connection_error = 2131952634;

    public static final int server_errors = 2131952635;

    public static final int server_has_critical_problems = 2131952636;

    public static final int server_not_responsing_event_type = 2131952637;

    public static final int server_notification = 2131952638;

    public static final int server_old_for_moments = 2131952639;

    public static final int server_title = 2131952640;

    public static final int server_version = 2131952641;

    public static final int server_view_grids = 2131952642;

    public static final int servers_filter = 2131952643;

    public static final int servers_report_type = 2131952644;

    public static final int servers_search_hint = 2131952645;

    public static final int servers_sync_from_account = 2131952646;

    public static final int session_aborted = 2131952647;

    public static final int session_limit_reached = 2131952648;

    public static final int settings = 2131952649;

    public static final int settings_hint_step_1_header = 2131952650;

    public static final int settings_hint_step_1_text = 2131952651;

    public static final int settings_hint_step_2_header = 2131952652;

    public static final int settings_hint_step_2_text = 2131952653;

    public static final int settings_hint_understood = 2131952654;

    public static final int settings_step_1 = 2131952655;

    public static final int settings_step_2 = 2131952656;

    public static final int share_export = 2131952657;

    public static final int share_logs = 2131952658;

    public static final int share_logs_error = 2131952659;

    public static final int share_qr_generate = 2131952660;

    public static final int share_with_auth_warning = 2131952661;

    public static final int show_additional_fullscreen_info = 2131952662;

    public static final int show_additional_fullscreen_info_hint = 2131952663;

    public static final int show_event_log_education_hint = 2131952664;

    public static final int skip = 2131952667;

    public static final int smoke_fire_detector = 2131952668;

    public static final int sound = 2131952669;

    public static final int sound_error_event_type = 2131952670;

    public static final int sound_menu = 2131952671;

    public static final int start = 2131952672;

    public static final int stories_education = 2131952677;

    public static final int stories_education_short = 2131952678;

    public static final int story_fullscreen = 2131952679;

    public static final int story_main_page = 2131952680;

    public static final int story_notifications = 2131952681;

    public static final int story_qr_code = 2131952682;

    public static final int story_security = 2131952683;

    public static final int story_view_grids = 2131952684;

    public static final int stream_alternative = 2131952685;

    public static final int stream_archive = 2131952686;

    public static final int stream_main = 2131952687;

    public static final int stream_mobile = 2131952688;

    public static final int stream_mobile_archive = 2131952689;

    public static final int stream_secondalternative = 2131952690;

    public static final int stream_selector = 2131952691;

    public static final int stream_thirdalternative = 2131952692;

    public static final int string_warning = 2131952694;

    public static final int sub_systems_overload = 2131952695;

    public static final int sub_systems_overload_event_type = 2131952696;

    public static final int subscribe_to_notifications = 2131952697;

    public static final int success_register = 2131952698;

    public static final int success_removing_account = 2131952699;

    public static final int success_save_qr = 2131952700;

    public static final int suggestion_description = 2131952701;

    public static final int sync_acc_data = 2131952704;

    public static final int sync_to_acc = 2131952705;

    public static final int sync_to_device = 2131952706;

    public static final int system_health = 2131952707;

    public static final int system_health_button = 2131952708;

    public static final int system_health_header = 2131952709;

    public static final int system_health_text_1 = 2131952710;

    public static final int system_health_text_1_bottom = 2131952711;

    public static final int system_health_text_2 = 2131952712;

    public static final int system_health_title_1 = 2131952713;

    public static final int system_health_title_2 = 2131952714;

    public static final int system_health_toast = 2131952715;

    public static final int system_theme = 2131952716;

    public static final int task_send_to_server_1 = 2131952718;

    public static final int task_send_to_server_2 = 2131952719;

    public static final int tasks = 2131952720;

    public static final int thanks_for_feedback = 2131952722;

    public static final int throw_exception = 2131952723;

    public static final int time = 2131952724;

    public static final int time_code_expired = 2131952725;

    public static final int to_folder = 2131952726;

    public static final int transfer_button = 2131952729;

    public static final int transfer_old_data = 2131952730;

    public static final int transfer_text = 2131952731;

    public static final int understood = 2131952732;

    public static final int unknown_error_happend = 2131952733;

    public static final int unknown_type = 2131952734;

    public static final int unselect_all = 2131952735;

    public static final int unselect_all_items = 2131952736;

    public static final int unsubscribe_from_notifications = 2131952737;

    public static final int uptime_hours = 2131952738;

    public static final int use_adaptive_viewgrid = 2131952739;

    public static final int use_adaptive_viewgrid_hint = 2131952740;

    public static final int use_adaptive_viewgrid_menu_item_text = 2131952741;

    public static final int use_device_time = 2131952744;

    public static final int use_device_time_hint = 2131952745;

    public static final int use_face_touch = 2131952748;

    public static final int use_fast_http_sync = 2131952749;

    public static final int use_https_wss = 2131952752;

    public static final int use_on_main_page = 2131952753;

    public static final int use_only_http = 2131952754;

    public static final int use_passcode = 2131952755;

    public static final int use_passcode_auth = 2131952756;

    public static final int user = 2131952758;

    public static final int user_agreement = 2131952759;

    public static final int user_blocked = 2131952760;

    public static final int user_data_header = 2131952761;

    public static final int user_doesnt_exist = 2131952762;

    public static final int user_view_grids = 2131952763;

    public static final int version = 2131952766;

    public static final int video = 2131952767;

    public static final int view = 2131952768;

    public static final int view_grids_search_hint = 2131952769;

    public static final int view_tree_header_1 = 2131952770;

    public static final int view_tree_header_2 = 2131952771;

    public static final int view_tree_text_1 = 2131952772;

    public static final int view_tree_text_2 = 2131952773;

    public static final int view_tree_title_1 = 2131952774;

    public static final int view_tree_title_2 = 2131952775;

    public static final int viewgrids_adding = 2131952776;

    public static final int viewgrids_story_header_1 = 2131952777;

    public static final int viewgrids_story_header_2 = 2131952778;

    public static final int viewgrids_story_subtext = 2131952779;

    public static final int viewgrids_story_text_1 = 2131952780;

    public static final int viewgrids_story_text_2 = 2131952781;

    public static final int viewgrids_widget_adding = 2131952782;

    public static final int views_tab = 2131952783;

    public static final int watermark_header = 2131952784;

    public static final int watermark_text = 2131952785;

    public static final int watermark_title = 2131952786;

    public static final int website = 2131952787;

    public static final int why = 2131952788;

    public static final int why_ads_header = 2131952789;

    public static final int why_ads_need = 2131952790;

    public static final int why_metrica_header = 2131952791;

    public static final int why_register_metrics = 2131952792;

    public static final int why_text = 2131952793;

    public static final int with_problems = 2131952794;

    public static final int working_cameras = 2131952795;

    public static final int working_status = 2131952796;

    public static final int working_with_errors_status = 2131952797;

    public static final int wrong_account_pass = 2131952798;

    public static final int wrong_period = 2131952799;

    public static final int wrong_period_null = 2131952800;

    public static final int zero_events = 2131952801;

    private string() {
    }

  }

  public static final class plurals {
    public static final int notifications = 2131820549;

    public static final int objects = 2131820550;

    public static final int cameras_with_problems = 2131820544;
    public static final int cameras_working_normal = 2131820545;

    public static final int days = 2131820546;

    public static final int hours = 2131820547;

    public static final int servers_not_working = 2131820551;
    public static final int servers_with_errors = 2131820552;
    public static final int servers_working_normal = 2131820553;

    public static final int waiting_info_from_servers_with_number = 2131820554;

    public static final int waiting_info_from_servers_without_number = 2131820555;

    private plurals() {
    }
  }
}
