package com.valradex.mobile.features.moments.ui;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int moments_panel_height = 2131165808;
        public static final int moments_panel_item_height = 2131165809;
        public static final int moments_panel_item_width = 2131165810;
        public static final int stories_blocks_padding = 2131166042;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int dot = 2131230890;
        public static final int education_cameras_selecting = 2131230892;
        public static final int education_events_selecting = 2131230894;
        public static final int icon_add_rounded = 2131231048;
        public static final int icon_alert = 2131231050;
        public static final int icon_brain_alert = 2131231065;
        public static final int icon_car = 2131231072;
        public static final int icon_clock_alarm = 2131231079;
        public static final int icon_disabled_camera_thin = 2131231086;
        public static final int icon_key = 2131231116;
        public static final int icon_lightning = 2131231118;
        public static final int icon_lock_key = 2131231122;
        public static final int icon_running = 2131231155;
        public static final int icon_siren = 2131231170;
        public static final int icon_sound_bell = 2131231172;
        public static final int icon_sparkle = 2131231175;
        public static final int icon_star = 2131231177;
        public static final int icon_upside_down_shild = 2131231184;
        public static final int loading_background = 2131231210;
        public static final int moment_block_background = 2131231235;

        private drawable() {
        }
    }

    public static final class id {
        public static final int EventsSettingsMomentsBlocksFragment = 2131361807;
        public static final int EventsSettingsMomentsBlocksFragment_to_EventsSubSettingsMomentsBlocksFragment = 2131361808;
        public static final int EventsSubSettingsMomentsBlocksFragment = 2131361809;
        public static final int EventsSubSettingsMomentsBlocksFragment_to_MomentBlockFinalSettingsFragment = 2131361810;
        public static final int EventsSubSettingsMomentsBlocksFragment_to_SpecificEventsSettingsMomentsBlocksFragment = 2131361811;
        public static final int MomentBlockFinalSettingsFragment = 2131361827;
        public static final int MomentBlockFinalSettingsFragment_to_EventsSettingsMomentsBlocksFragment = 2131361828;
        public static final int MomentBlockFinalSettingsFragment_to_SelectingChannelsFragment = 2131361829;
        public static final int MomentsBlocksSettingsFragment = 2131361830;
        public static final int MomentsBlocksSettingsFragment_to_SelectingChannelsFragment = 2131361831;
        public static final int SelectingChannelsFragment = 2131361855;
        public static final int SelectingChannelsFragment_to_EventsSettingsMomentsBlocksFragment = 2131361856;
        public static final int SpecificEventsSettingsMomentsBlocksFragment = 2131361872;
        public static final int SpecificEventsSettingsMomentsBlocksFragment_to_MomentBlockFinalSettingsFragment = 2131361873;
        public static final int add_moments_button = 2131361978;
        public static final int alarm_info = 2131361993;
        public static final int alert = 2131361994;
        public static final int apply = 2131362013;
        public static final int archive_interval = 2131362018;
        public static final int background = 2131362035;
        public static final int block_icon = 2131362043;
        public static final int block_image = 2131362044;
        public static final int block_name = 2131362045;
        public static final int block_name_text = 2131362046;
        public static final int block_name_type = 2131362047;
        public static final int blocks_recycler_view = 2131362049;
        public static final int border = 2131362051;
        public static final int bottom_gradient = 2131362056;
        public static final int camera_name = 2131362105;
        public static final int cameras = 2131362107;
        public static final int circle = 2131362132;
        public static final int container = 2131362158;
        public static final int count_info = 2131362168;
        public static final int count_info_text = 2131362169;
        public static final int custom_text = 2131362180;
        public static final int date_time_for_play = 2131362188;
        public static final int divider = 2131362218;
        public static final int dots_image = 2131362219;
        public static final int draggable_image = 2131362228;
        public static final int end_gesture_panel = 2131362254;
        public static final int error_text = 2131362261;
        public static final int events = 2131362270;
        public static final int events_count = 2131362271;
        public static final int events_count_layout = 2131362272;
        public static final int fab_add = 2131362295;
        public static final int fab_cancel = 2131362296;
        public static final int fab_done = 2131362297;
        public static final int fab_next = 2131362298;
        public static final int forced_to_use_mobile_button = 2131362337;
        public static final int forced_to_use_mobile_stream_info = 2131362338;
        public static final int forced_to_use_mobile_text = 2131362339;
        public static final int go_to_block_settings_button = 2131362360;
        public static final int header = 2131362386;
        public static final int hint_arrow = 2131362397;
        public static final int hint_background = 2131362399;
        public static final int hint_text = 2131362401;
        public static final int icon_archive = 2131362411;
        public static final int icon_archive_image = 2131362413;
        public static final int icon_archive_text = 2131362415;
        public static final int icon_export = 2131362421;
        public static final int icon_export_image = 2131362422;
        public static final int icon_export_text = 2131362423;
        public static final int icon_image = 2131362427;
        public static final int icon_selector = 2131362440;
        public static final int icon_selector_image = 2131362441;
        public static final int icon_selector_text = 2131362442;
        public static final int icon_sound = 2131362443;
        public static final int icon_sound_image = 2131362444;
        public static final int icon_sound_text = 2131362446;
        public static final int icons = 2131362447;
        public static final int image = 2131362454;
        public static final int image_layout = 2131362455;
        public static final int interval = 2131362468;
        public static final int interval_info = 2131362469;
        public static final int interval_picker = 2131362470;
        public static final int last_block_info = 2131362496;
        public static final int last_moments_education_text = 2131362497;
        public static final int loader = 2131362512;
        public static final int loading = 2131362513;
        public static final int loading_indicator = 2131362514;
        public static final int loading_placeholder = 2131362515;
        public static final int main_content = 2131362522;
        public static final int main_info = 2131362523;
        public static final int main_layout = 2131362524;
        public static final int marker = 2131362527;
        public static final int mjpeg_video_view = 2131362566;
        public static final int moments_count = 2131362571;
        public static final int moments_navigation_graph = 2131362572;
        public static final int name = 2131362608;
        public static final int native_video_view = 2131362609;
        public static final int new_elements = 2131362625;
        public static final int new_elements_layout = 2131362626;
        public static final int no_frames_text = 2131362632;
        public static final int no_moments = 2131362633;
        public static final int no_moments_layout = 2131362634;
        public static final int only_alarm = 2131362654;
        public static final int recycler_view = 2131362741;
        public static final int selected_cameras = 2131362799;
        public static final int selected_events = 2131362800;
        public static final int separator = 2131362807;
        public static final int start_gesture_panel = 2131362884;
        public static final int sub_text = 2131362896;
        public static final int text = 2131362926;
        public static final int textEdit_name = 2131362932;
        public static final int textLayout_name = 2131362939;
        public static final int toolbar = 2131362980;
        public static final int toolbar_text = 2131362983;
        public static final int top_blur_overlay = 2131362987;
        public static final int top_gradient = 2131362989;
        public static final int top_panel = 2131362990;
        public static final int touch_overlay = 2131362993;
        public static final int understood = 2131363027;
        public static final int use_on_main_page = 2131363041;
        public static final int use_only_alarm = 2131363042;
        public static final int view_1 = 2131363054;
        public static final int view_10 = 2131363055;
        public static final int view_11 = 2131363056;
        public static final int view_12 = 2131363057;
        public static final int view_13 = 2131363058;
        public static final int view_14 = 2131363059;
        public static final int view_15 = 2131363060;
        public static final int view_2 = 2131363061;
        public static final int view_3 = 2131363062;
        public static final int view_4 = 2131363063;
        public static final int view_5 = 2131363064;
        public static final int view_6 = 2131363065;
        public static final int view_7 = 2131363066;
        public static final int view_8 = 2131363067;
        public static final int view_9 = 2131363068;
        public static final int view_pager = 2131363072;

        private id() {
        }
    }

    public static final class layout {
        public static final int add_block_layout = 2131558431;
        public static final int archive_block_layout = 2131558432;
        public static final int archive_moment_fragment = 2131558434;
        public static final int archive_moments_block_fragment = 2131558435;
        public static final int archive_moments_main_settings_fragment = 2131558436;
        public static final int bottom_education_part = 2131558440;
        public static final int fragment_moments_editor = 2131558487;
        public static final int item_moment_block_settings_event = 2131558511;
        public static final int item_tile_moment_block_settings_event = 2131558512;
        public static final int moment_block_final_settings_fragment = 2131558541;
        public static final int moment_block_icon_layout = 2131558542;
        public static final int moment_block_info_dialog = 2131558543;
        public static final int moment_block_settings_item = 2131558544;
        public static final int moment_blocks_settings_events = 2131558545;
        public static final int moments_blocks_panel = 2131558546;
        public static final int moments_settings_hint_dialog_view = 2131558547;
        public static final int select_icon_dialog_layout = 2131558621;
        public static final int top_education_part = 2131558640;

        private layout() {
        }
    }

    public static final class navigation {
        public static final int moments_navigation_graph = 2131755009;

        private navigation() {
        }
    }
}
