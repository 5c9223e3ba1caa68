package com.valradex.mobile;

public final class R {

    public static final class attr {
        public static final int mode = 2130969484;
        public static final int size = 2130969746;
        public static final int touchableView = 2130969981;

        private attr() {
        }
    }

    public static final class color {
        public static final int alarm_fragments_color = 2131099677;
        public static final int archive_fragments_color = 2131099681;
        public static final int archive_notification_info_color = 2131099682;
        public static final int archive_panel_color = 2131099683;
        public static final int area_zoom = 2131099684;
        public static final int blue = 2131099691;
        public static final int dark = 2131099731;
        public static final int disabled_text_color = 2131099824;
        public static final int export_background_color = 2131099829;
        public static final int green = 2131099839;
        public static final int hyperlink = 2131099845;
        public static final int interval_color = 2131099848;
        public static final int light_gray = 2131099851;
        public static final int logo = 2131099852;
        public static final int logo_background_color = 2131099853;
        public static final int logo_color = 2131099854;
        public static final int motion_fragments_color = 2131100462;
        public static final int mtrl_btn_stroke_color_selector = 2131100465;
        public static final int mtrl_textinput_default_box_stroke_color = 2131100513;
        public static final int notification_highlight_color = 2131100520;
        public static final int orange = 2131100522;
        public static final int ptz_joystick_background_color = 2131100533;
        public static final int ptz_slider_knob_color = 2131100534;
        public static final int tab_icons_color = 2131100555;
        public static final int tab_selected_color = 2131100556;
        public static final int timeline_color = 2131100557;
        public static final int touch_highlight_color = 2131100562;
        public static final int underline_color = 2131100564;

        private color() {
        }
    }

    public static final class drawable {
        public static final int accent_rounded_shape = 2131230840;
        public static final int archive_floating_buttons_shape = 2131230841;
        public static final int avd_logo = 2131230847;
        public static final int ic_launcher_background = 2131230915;
        public static final int ic_launcher_foreground = 2131230916;
        public static final int icon_adaptive_viewgrid = 2131231047;
        public static final int icon_auto_connect = 2131231054;
        public static final int icon_autofocus = 2131231055;
        public static final int icon_backspace = 2131231058;
        public static final int icon_bell_crossed = 2131231061;
        public static final int icon_bell_settings = 2131231062;
        public static final int icon_calendar = 2131231067;
        public static final int icon_change_cameras = 2131231076;
        public static final int icon_device = 2131231085;
        public static final int icon_down = 2131231088;
        public static final int icon_download = 2131231089;
        public static final int icon_export_bounds = 2131231098;
        public static final int icon_fast_play_back = 2131231099;
        public static final int icon_fast_play_forward = 2131231100;
        public static final int icon_focus_minus = 2131231103;
        public static final int icon_focus_plus = 2131231104;
        public static final int icon_foreground = 2131231109;
        public static final int icon_gallery = 2131231110;
        public static final int icon_knob = 2131231117;
        public static final int icon_list = 2131231119;
        public static final int icon_live = 2131231120;
        public static final int icon_lock = 2131231121;
        public static final int icon_logo_push = 2131231123;
        public static final int icon_valradex = 2131231124;
        public static final int icon_message = 2131231127;
        public static final int icon_moon = 2131231131;
        public static final int icon_pause = 2131231135;
        public static final int icon_play = 2131231141;
        public static final int icon_point_to_zoom = 2131231143;
        public static final int icon_port = 2131231144;
        public static final int icon_presets = 2131231145;
        public static final int icon_qr = 2131231147;
        public static final int icon_qr_frame = 2131231148;
        public static final int icon_rename = 2131231150;
        public static final int icon_rounded_check = 2131231153;
        public static final int icon_ruler = 2131231154;
        public static final int icon_save = 2131231157;
        public static final int icon_scenarios = 2131231160;
        public static final int icon_screenshot = 2131231161;
        public static final int icon_select_all = 2131231163;
        public static final int icon_server = 2131231164;
        public static final int icon_servers = 2131231165;
        public static final int icon_settings = 2131231166;
        public static final int icon_share = 2131231167;
        public static final int icon_shield = 2131231169;
        public static final int icon_sound_off = 2131231173;
        public static final int icon_sun = 2131231180;
        public static final int icon_unselect_all = 2131231182;
        public static final int icon_up = 2131231183;
        public static final int icon_user_account = 2131231186;
        public static final int icon_user_account_inactive = 2131231187;
        public static final int icon_user_account_offline = 2131231188;
        public static final int icon_video_system = 2131231189;
        public static final int icon_zoom_minus = 2131231200;
        public static final int icon_zoom_plus = 2131231201;
        public static final int keyboard_animated_background = 2131231204;
        public static final int keyboard_item_background = 2131231205;
        public static final int left_export_boundary_background = 2131231207;
        public static final int logo = 2131231211;
        public static final int notification_background = 2131231275;
        public static final int notification_highlight_background = 2131231282;
        public static final int notification_info_background = 2131231284;
        public static final int period_selector_background = 2131231290;
        public static final int period_selector_shape = 2131231291;
        public static final int ptz_knob = 2131231293;
        public static final int qr_logo = 2131231294;
        public static final int right_export_boundary_background = 2131231298;
        public static final int slider_rounded_view = 2131231304;
        public static final int social_media_button_background = 2131231305;
        public static final int switch_track_rounded_shape = 2131231334;
        public static final int touch_effect = 2131231343;
        public static final int white_hollow_shape = 2131231344;

        private drawable() {
        }
    }

    public static final class font {
        public static final int roboto_thin = 2131296271;

        private font() {
        }
    }

    public static final class id {
        public static final int AboutFragment = 2131361793;
        public static final int ApplicationSettingsFragment = 2131361794;
        public static final int Archive = 2131361795;
        public static final int CamerasFragment = 2131361800;
        public static final int CamerasPositioningFragment = 2131361801;
        public static final int CodeFragment = 2131361802;
        public static final int CodeFragment_to_ServersFragment = 2131361803;
        public static final int CodeFragment_to_TabbedFragment = 2131361804;
        public static final int DebugPanelFragment = 2131361805;
        public static final int FeedbackFragment = 2131361813;
        public static final int FeedbackFragment_to_ReportProblemFragment = 2131361814;
        public static final int FiltersFragment = 2131361815;
        public static final int GenerateQrCodeFragment = 2131361816;
        public static final int LoginFragment = 2131361818;
        public static final int LoginFragment_to_RegisterFragment = 2131361819;
        public static final int LoginFragment_to_ServersFragment = 2131361820;
        public static final int LoginFragment_to_TabbedFragment = 2131361821;
        public static final int LoginRegisterFragment = 2131361822;
        public static final int LoginRegisterFragment_to_LoginFragment = 2131361823;
        public static final int LoginRegisterFragment_to_RegisterFragment = 2131361824;
        public static final int LoginRegisterFragment_to_ServersFragment = 2131361825;
        public static final int MultiPictureSwipeFragment = 2131361832;
        public static final int MultiPictureSwipeFragment_to_CamerasFragment = 2131361833;
        public static final int MultiPictureSwipeFragment_to_CamerasPositioningFragment = 2131361834;
        public static final int PasscodeFragment = 2131361836;
        public static final int PasscodeFragment_to_LoginRegisterFragment = 2131361837;
        public static final int PasscodeFragment_to_SecurityFragment = 2131361838;
        public static final int PasscodeFragment_to_ServersFragment = 2131361839;
        public static final int PasscodeFragment_to_SettingsFragment = 2131361840;
        public static final int PushLogFragment = 2131361841;
        public static final int PushSettingsFragment = 2131361842;
        public static final int QrCodeFragment = 2131361843;
        public static final int Realtime = 2131361844;
        public static final int RegisterFragment = 2131361845;
        public static final int RegisterFragment_to_CodeFragment = 2131361846;
        public static final int ReportProblemFragment = 2131361847;
        public static final int SecurityFragment = 2131361853;
        public static final int SecurityFragment_to_PasscodeFragment = 2131361854;
        public static final int ServerEditorFragment = 2131361857;
        public static final int ServersFragment = 2131361858;
        public static final int ServersFragment_to_LoginRegisterFragment = 2131361859;
        public static final int ServersFragment_to_QrCodeFragment = 2131361860;
        public static final int ServersFragment_to_ServerEditorFragment = 2131361861;
        public static final int ServersFragment_to_SettingsFragment = 2131361862;
        public static final int ServersFragment_to_UserAccountInfoFragment = 2131361863;
        public static final int SettingsFragment = 2131361864;
        public static final int SettingsFragment_to_AboutFragment = 2131361865;
        public static final int SettingsFragment_to_ApplicationSettingsFragment = 2131361866;
        public static final int SettingsFragment_to_FeedbackFragment = 2131361867;
        public static final int SettingsFragment_to_PasscodeFragment = 2131361868;
        public static final int SettingsFragment_to_PushSettingsFragment = 2131361869;
        public static final int SettingsFragment_to_SecuritySettingsFragment = 2131361870;
        public static final int SettingsFragment_to_VideoSettingsFragment = 2131361871;
        public static final int SystemHealthFragment = 2131361876;
        public static final int SystemHealthFragment_to_FiltersFragment = 2131361877;
        public static final int TabbedAboutFragment = 2131361880;
        public static final int TabbedApplicationSettingsFragment = 2131361881;
        public static final int TabbedDebugPanelFragment = 2131361882;
        public static final int TabbedFeedbackFragment = 2131361883;
        public static final int TabbedFeedbackFragment_to_TabbedReportProblemFragment = 2131361884;
        public static final int TabbedFragment = 2131361885;
        public static final int TabbedFragment_to_AboutFragment = 2131361886;
        public static final int TabbedFragment_to_ApplicationSettingsFragment = 2131361887;
        public static final int TabbedFragment_to_CamerasFragment = 2131361888;
        public static final int TabbedFragment_to_CamerasPositioningFragment = 2131361889;
        public static final int TabbedFragment_to_FeedbackFragment = 2131361890;
        public static final int TabbedFragment_to_GenerateQrCodeFragment = 2131361891;
        public static final int TabbedFragment_to_LoginRegisterFragment = 2131361892;
        public static final int TabbedFragment_to_MomentsBlocksSettingsFragment = 2131361893;
        public static final int TabbedFragment_to_MultiPictureSwipeFragment = 2131361894;
        public static final int TabbedFragment_to_PasscodeFragment = 2131361895;
        public static final int TabbedFragment_to_PushLogFragment = 2131361896;
        public static final int TabbedFragment_to_PushSettingsFragment = 2131361897;
        public static final int TabbedFragment_to_SecurityFragment = 2131361898;
        public static final int TabbedFragment_to_SystemHealthFragment = 2131361899;
        public static final int TabbedFragment_to_TabbedReportProblemFragment = 2131361900;
        public static final int TabbedFragment_to_UserAccountInfoFragment = 2131361901;
        public static final int TabbedFragment_to_VideoSettingsFragment = 2131361902;
        public static final int TabbedFragment_to_ViewEditorSelectingChannelsFragment = 2131361903;
        public static final int TabbedFragment_to_ViewGridsFragment = 2131361904;
        public static final int TabbedPasscodeFragment = 2131361905;
        public static final int TabbedPasscodeFragment_to_SecurityFragment = 2131361906;
        public static final int TabbedPushSettingsFragment = 2131361907;
        public static final int TabbedReportProblemFragment = 2131361908;
        public static final int TabbedSecurityFragment = 2131361909;
        public static final int TabbedSecurityFragment_to_PasscodeFragment = 2131361910;
        public static final int TabbedVideoSettingsFragment = 2131361911;
        public static final int UserAccountInfoFragment = 2131361914;
        public static final int UserAccountInfoFragment_to_CodeFragment = 2131361915;
        public static final int VideoSettingsFragment = 2131361916;
        public static final int ViewGridsFragment = 2131361917;
        public static final int action_AboutFragment_to_DebugPanelFragment = 2131361955;
        public static final int action_TabbedAboutFragment_to_TabbedDebugPanelFragment = 2131361956;
        public static final int additional_info_layout = 2131361982;
        public static final int agreement_part_with_link = 2131361992;
        public static final int allow = 2131361999;
        public static final int application = 2131362012;
        public static final int archive = 2131362015;
        public static final int archive_floating_buttons = 2131362016;
        public static final int archive_fragments_panel = 2131362017;
        public static final int archive_interval = 2131362018;
        public static final int archive_with_floating_buttons = 2131362019;
        public static final int area = 2131362020;
        public static final int auto_connect_text = 2131362029;
        public static final int auto_focus = 2131362030;
        public static final int base = 2131362037;
        public static final int blackout = 2131362042;
        public static final int bottom_divider = 2131362055;
        public static final int bottom_gradient = 2131362056;
        public static final int bottom_icons_container = 2131362057;
        public static final int button_cancel = 2131362072;
        public static final int button_choose_interval = 2131362073;
        public static final int button_choose_speed = 2131362074;
        public static final int button_fast_play_back = 2131362078;
        public static final int button_fast_play_forward = 2131362079;
        public static final int button_left_export = 2131362080;
        public static final int button_next = 2131362082;
        public static final int button_open_file = 2131362083;
        public static final int button_pause = 2131362085;
        public static final int button_play_back = 2131362086;
        public static final int button_play_forward = 2131362087;
        public static final int button_right_export = 2131362090;
        public static final int button_save = 2131362091;
        public static final int button_save_iv = 2131362092;
        public static final int button_save_tv = 2131362093;
        public static final int button_share = 2131362095;
        public static final int button_share_iv = 2131362096;
        public static final int button_share_tv = 2131362097;
        public static final int button_show_floating_buttons = 2131362098;
        public static final int buttons_panel = 2131362100;
        public static final int cache_system_config = 2131362102;
        public static final int camera_name = 2131362105;
        public static final int cancel_export = 2131362110;
        public static final int change_passcode = 2131362121;
        public static final int channel_name = 2131362122;
        public static final int choose_export_period = 2131362126;
        public static final int choose_fullscreen_fps = 2131362127;
        public static final int choose_interval = 2131362128;
        public static final int choose_multipicture_fps = 2131362129;
        public static final int choose_speed = 2131362130;
        public static final int circle = 2131362132;
        public static final int close_ptz = 2131362139;
        public static final int connect = 2131362154;
        public static final int connectionByDefault = 2131362155;
        public static final int container = 2131362158;
        public static final int content = 2131362160;
        public static final int current_indicator = 2131362174;
        public static final int current_system = 2131362175;
        public static final int current_system_info = 2131362176;
        public static final int current_system_name = 2131362177;
        public static final int demo = 2131362194;
        public static final int deny = 2131362195;
        public static final int description = 2131362198;
        public static final int description_layout = 2131362200;
        public static final int disconnect = 2131362215;
        public static final int disconnect_text = 2131362216;
        public static final int divider = 2131362218;
        public static final int edit = 2131362236;
        public static final int edit_mode_animation = 2131362237;
        public static final int education_hint = 2131362240;
        public static final int email = 2131362243;
        public static final int email_layout = 2131362244;
        public static final int error_text = 2131362261;
        public static final int event_info = 2131362263;
        public static final int events_expanded = 2131362273;
        public static final int events_expanded_archive = 2131362274;
        public static final int events_expanded_ui_hidden = 2131362275;
        public static final int events_normal = 2131362277;
        public static final int events_normal_archive = 2131362278;
        public static final int events_normal_archive_floating_buttons = 2131362279;
        public static final int events_normal_ui_hidden = 2131362280;
        public static final int events_panel = 2131362281;
        public static final int export = 2131362286;
        public static final int export_bottom_line = 2131362287;
        public static final int export_container = 2131362289;
        public static final int export_left_background = 2131362290;
        public static final int export_right_background = 2131362291;
        public static final int export_top_line = 2131362293;
        public static final int export_with_timestamps = 2131362294;
        public static final int face_touch_separator = 2131362299;
        public static final int fast_scroll_back = 2131362301;
        public static final int fast_scroll_forward = 2131362302;
        public static final int fb_add = 2131362303;
        public static final int fb_add_new_server = 2131362304;
        public static final int fb_scan_qr = 2131362305;
        public static final int feedback = 2131362306;
        public static final int feedback_layout = 2131362307;
        public static final int focus_minus = 2131362330;
        public static final int focus_plus = 2131362331;
        public static final int forced_to_use_mobile_button = 2131362337;
        public static final int forced_to_use_mobile_stream_info = 2131362338;
        public static final int forced_to_use_mobile_text = 2131362339;
        public static final int frame = 2131362344;
        public static final int frame_additional_Info = 2131362345;
        public static final int frame_date_time_text = 2131362346;
        public static final int frame_info_container = 2131362347;
        public static final int fullscreen_mode_text = 2131362352;
        public static final int fullscreen_view_pager = 2131362353;
        public static final int generate_qr = 2131362355;
        public static final int go_home = 2131362359;
        public static final int go_to_settings = 2131362361;
        public static final int grid_and_position = 2131362366;
        public static final int grid_server_info = 2131362367;
        public static final int grid_user_info = 2131362368;
        public static final int guideline_center = 2131362384;
        public static final int header = 2131362386;
        public static final int hide_push_info = 2131362392;
        public static final int highlighted_frame = 2131362395;
        public static final int hint = 2131362396;
        public static final int hint_when_activated = 2131362402;
        public static final int icon = 2131362410;
        public static final int icon_archive_active = 2131362412;
        public static final int icon_archive_inactive = 2131362414;
        public static final int icon_calendar = 2131362417;
        public static final int icon_event_log = 2131362420;
        public static final int icon_scenario = 2131362437;
        public static final int icon_sound = 2131362443;
        public static final int icons_layout = 2131362448;
        public static final int image = 2131362454;
        public static final int image_layout = 2131362455;
        public static final int info_icon = 2131362460;
        public static final int information = 2131362462;
        public static final int ip = 2131362473;
        public static final int ip_address = 2131362474;
        public static final int item_context_menu = 2131362480;
        public static final int item_export = 2131362481;
        public static final int item_go_to_setting = 2131362482;
        public static final int item_remove_all = 2131362484;
        public static final int item_screenshot = 2131362485;
        public static final int joystick = 2131362490;
        public static final int knob = 2131362493;
        public static final int language_selector = 2131362495;
        public static final int left_container = 2131362502;
        public static final int left_icon_container = 2131362503;
        public static final int list_items = 2131362511;
        public static final int loader = 2131362512;
        public static final int loading_indicator = 2131362514;
        public static final int main_content = 2131362522;
        public static final int main_scollview = 2131362525;
        public static final int main_tabbed_content = 2131362526;
        public static final int marker = 2131362527;
        public static final int menu = 2131362553;
        public static final int message = 2131362554;
        public static final int metrica_agreement = 2131362555;
        public static final int metrica_agreement_hint = 2131362556;
        public static final int mic_visibility_icon = 2131362560;
        public static final int mic_visibility_setting_container = 2131362561;
        public static final int mic_visibility_text = 2131362562;
        public static final int microphone_button = 2131362563;
        public static final int mjpeg_video_view = 2131362566;
        public static final int moments_settings = 2131362573;
        public static final int motion_layout = 2131362581;
        public static final int multipicture = 2131362606;
        public static final int name = 2131362608;
        public static final int native_video_view = 2131362609;
        public static final int nav_graph = 2131362611;
        public static final int nav_host_fragment = 2131362612;
        public static final int no_connection = 2131362630;
        public static final int no_connection_flag = 2131362631;
        public static final int no_servers_layout = 2131362635;
        public static final int notifications_counter = 2131362643;
        public static final int notifications_counter_text = 2131362644;
        public static final int notifications_recycler_view = 2131362645;
        public static final int passcode_tooltip = 2131362682;
        public static final int permission_error = 2131362689;
        public static final int phone = 2131362690;
        public static final int phone_layout = 2131362691;
        public static final int placeholder = 2131362693;
        public static final int placeholder_no_content = 2131362695;
        public static final int placeholder_no_servers = 2131362696;
        public static final int player_container = 2131362698;
        public static final int positioning = 2131362701;
        public static final int presets = 2131362706;
        public static final int preview = 2131362708;
        public static final int preview_container = 2131362710;
        public static final int preview_loading_placeholder = 2131362714;
        public static final int preview_placeholder = 2131362715;
        public static final int ptz = 2131362721;
        public static final int ptz_container = 2131362722;
        public static final int ptz_loader = 2131362723;
        public static final int ptz_panel = 2131362724;
        public static final int ptz_switcher = 2131362725;
        public static final int ptz_touchable_overlay = 2131362726;
        public static final int push_info = 2131362727;
        public static final int push_info_container = 2131362728;
        public static final int push_settings = 2131362729;
        public static final int qr_image = 2131362730;
        public static final int realtime_archive_switcher = 2131362736;
        public static final int realtime_archive_switcher_hidden = 2131362737;
        public static final int recyclerView_horizontalList = 2131362739;
        public static final int recyclerView_vertical = 2131362740;
        public static final int redirect_icon = 2131362742;
        public static final int report_problem = 2131362751;
        public static final int reveal_event = 2131362753;
        public static final int right_icon_container = 2131362759;
        public static final int scale_animation = 2131362770;
        public static final int scanner_container = 2131362771;
        public static final int scanner_view = 2131362772;
        public static final int security = 2131362791;
        public static final int send = 2131362804;
        public static final int send_feedback = 2131362805;
        public static final int sender = 2131362806;
        public static final int separator = 2131362807;
        public static final int server_ad_user = 2131362809;
        public static final int server_address = 2131362810;
        public static final int server_auto_connection = 2131362811;
        public static final int server_name = 2131362812;
        public static final int server_protocol = 2131362813;
        public static final int server_username = 2131362814;
        public static final int server_version = 2131362815;
        public static final int servers = 2131362816;
        public static final int servers_recycler_view = 2131362817;
        public static final int shadow_overlay = 2131362821;
        public static final int share_logs = 2131362823;
        public static final int show_additional_fullscreen_info = 2131362832;
        public static final int slider = 2131362841;
        public static final int sliding_tabs = 2131362844;
        public static final int sound_icon = 2131362850;
        public static final int sound_layout = 2131362851;
        public static final int start = 2131362879;
        public static final int start_export = 2131362883;
        public static final int stream_selector = 2131362894;
        public static final int swipe_area = 2131362902;
        public static final int switch_view = 2131362905;
        public static final int system_health = 2131362907;
        public static final int tabbed_nav_graph = 2131362910;
        public static final int tabbed_nav_host = 2131362911;
        public static final int text = 2131362926;
        public static final int textEdit_login = 2131362931;
        public static final int textEdit_name = 2131362932;
        public static final int textEdit_port = 2131362933;
        public static final int textEdit_server = 2131362934;
        public static final int textInput_password = 2131362936;
        public static final int textInput_password_non_edit = 2131362937;
        public static final int textLayout_login = 2131362938;
        public static final int textLayout_name = 2131362939;
        public static final int textLayout_password = 2131362940;
        public static final int textLayout_password_non_edit = 2131362941;
        public static final int textLayout_port = 2131362942;
        public static final int textLayout_server = 2131362943;
        public static final int text_end = 2131362949;
        public static final int text_start = 2131362962;
        public static final int theme_selector = 2131362969;
        public static final int thumb = 2131362970;
        public static final int timeline = 2131362972;
        public static final int timeline_container = 2131362973;
        public static final int timestamp = 2131362974;
        public static final int toolbar = 2131362980;
        public static final int toolbar_subtitle = 2131362982;
        public static final int toolbar_text = 2131362983;
        public static final int top_container = 2131362988;
        public static final int top_gradient = 2131362989;
        public static final int touch_animation = 2131362991;
        public static final int touch_overlay = 2131362993;
        public static final int track = 2131362994;
        public static final int transfer = 2131362995;
        public static final int transfer_info = 2131362996;
        public static final int transfer_text = 2131362997;
        public static final int ui_hidden = 2131363024;
        public static final int useActiveDirectory = 2131363032;
        public static final int useSecureConnection = 2131363034;
        public static final int use_adaptive_viewgrid = 2131363035;
        public static final int use_adaptive_viewgrid_menu_item_icon = 2131363036;
        public static final int use_adaptive_viewgrid_menu_item_text = 2131363037;
        public static final int use_device_time = 2131363038;
        public static final int use_face_touch = 2131363039;
        public static final int use_fast_http_sync = 2131363040;
        public static final int use_only_http = 2131363043;
        public static final int use_passcode = 2131363044;
        public static final int user_account = 2131363045;
        public static final int video = 2131363051;
        public static final int view_name = 2131363069;
        public static final int view_pager = 2131363072;
        public static final int viewpager = 2131363079;
        public static final int warning = 2131363084;
        public static final int warning_text = 2131363085;
        public static final int zoom_text = 2131363100;
        public static final int zoomable_view = 2131363101;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558428;
        public static final int activity_push_notification = 2131558429;
        public static final int activity_tabbed = 2131558430;
        public static final int archive_floating_buttons_layout = 2131558433;
        public static final int archive_panel_layout = 2131558437;
        public static final int content_main = 2131558445;
        public static final int dialog_checked_item = 2131558462;
        public static final int dialog_single_choice = 2131558463;
        public static final int fragment_analytics_agreement_dialog = 2131558478;
        public static final int fragment_application_settings = 2131558479;
        public static final int fragment_cameras_positioning = 2131558480;
        public static final int fragment_feedback = 2131558482;
        public static final int fragment_full_screen_swipe = 2131558483;
        public static final int fragment_multipicture = 2131558488;
        public static final int fragment_multipicture_swipe = 2131558489;
        public static final int fragment_push_log = 2131558490;
        public static final int fragment_push_settings = 2131558491;
        public static final int fragment_qr_reader = 2131558492;
        public static final int fragment_report = 2131558496;
        public static final int fragment_security = 2131558497;
        public static final int fragment_servers = 2131558499;
        public static final int fragment_settings = 2131558500;
        public static final int fragment_video_settings = 2131558503;
        public static final int fullscreen_dialog_layout = 2131558504;
        public static final int fullscreen_item_layout = 2131558505;
        public static final int generate_qr_code_fragment = 2131558506;
        public static final int highlighted_frame_view = 2131558507;
        public static final int joystick = 2131558513;
        public static final int multipicture_cell = 2131558580;
        public static final int multipicture_dialog_layout = 2131558581;
        public static final int multipicture_view = 2131558582;
        public static final int one_archive_interval = 2131558590;
        public static final int placeholder_no_servers = 2131558591;
        public static final int ptz_panel = 2131558609;
        public static final int ptz_touchable_view = 2131558610;
        public static final int push_log_item = 2131558611;
        public static final int push_settings_item = 2131558612;
        public static final int realtime_archive_switcher_layout = 2131558615;
        public static final int redirecting_button = 2131558616;
        public static final int server_editor_fragment = 2131558625;
        public static final int server_info_dialog_layout = 2131558626;
        public static final int server_item = 2131558627;
        public static final int set_passcode_dialog = 2131558628;
        public static final int tabbed_fragment = 2131558637;
        public static final int timeline_panel = 2131558639;
        public static final int zoom_slider = 2131558642;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int main_nav_graph = 2131755008;
        public static final int tabbed_nav_graph = 2131755010;

        private navigation() {
        }
    }

    public static final class string {
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951806;
        public static final int default_web_client_id = 2131951879;
        public static final int gcm_defaultSenderId = 2131952177;
        public static final int google_api_key = 2131952188;
        public static final int google_app_id = 2131952189;
        public static final int google_crash_reporting_api_key = 2131952190;
        public static final int google_storage_bucket = 2131952191;
        public static final int project_id = 2131952549;

        private string() {
        }
    }

    public static final class style {
        public static final int ArchiveButtonStyle = 2132017166;
        public static final int BasicButtonStyle = 2132017452;
        public static final int BasicButtonStyle_Cancel = 2132017453;
        public static final int BasicButtonStyle_Disabled = 2132017454;
        public static final int BasicButtonStyle_Enabled = 2132017455;
        public static final int MyTabLayoutTextAppearance = 2132017492;
        public static final int NoShadowButton = 2132017496;
        public static final int NumberPickerStyle = 2132017497;
        public static final int SearchFieldTheme = 2132017565;
        public static final int SwitchCustomStyle = 2132017629;
        public static final int TabsStyle = 2132017630;
        public static final int Theme_App_Starting = 2132017753;
        public static final int Theme_Valradex = 2132017782;
        public static final int Theme_Valradex_AppBarOverlay = 2132017783;
        public static final int Theme_Valradex_PopupOverlay = 2132017784;
        public static final int Widget_Valradex_ExtendedFab = 2132018071;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FullScreenWatchMode_mode = 0;
        public static final int PtzControl_size = 0;
        public static final int RedirectingButton_android_icon = 0;
        public static final int RedirectingButton_android_text = 1;
        public static final int ThreeStatesCheckBox_android_button = 2;
        public static final int ThreeStatesCheckBox_android_checked = 1;
        public static final int ThreeStatesCheckBox_android_textColor = 0;
        public static final int TouchableMotionLayout_touchableView = 0;
        public static final int[] FullScreenWatchMode = {R.attr.mode};
        public static final int[] PtzControl = {R.attr.size};
        public static final int[] RedirectingButton = {android.R.attr.icon, android.R.attr.text};
        public static final int[] ThreeStatesCheckBox = {android.R.attr.textColor, android.R.attr.checked, android.R.attr.button};
        public static final int[] TouchableMotionLayout = {R.attr.touchableView};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int fullscreen_item_layout_scene = 2132148226;
        public static final int locales_config = 2132148229;
        public static final int provider_paths = 2132148230;

        private xml() {
        }
    }

    private R() {
    }
}
