package com.valradex.mobile.core.gui;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fade_in = 2130771996;
        public static final int fade_out = 2130771997;
        private anim() {}
    }

    public static final class attr {
        public static final int anim_height = 2130968635;
        public static final int anim_width = 2130968636;
        public static final int blockHeightDp = 2130968706;
        public static final int blockWidthDp = 2130968707;
        public static final int blocksCount = 2130968708;
        public static final int blocksHorizontalPaddingDp = 2130968709;
        public static final int blocksVerticalPaddingDp = 2130968710;
        public static final int dropdownText = 2130969029;
        public static final int highlightPosition = 2130969179;
        public static final int infoText = 2130969217;
        public static final int lottie_fileName = 2130969390;
        public static final int lottie_speed = 2130969399;
        public static final int maxLinesCount = 2130969462;
        public static final int state_indeterminate;
        public static final int three_states_checkbox_style;
        public static final int type = 2130970006;
        public static final int useDivider = 2130970011;

        static {
            state_indeterminate = 0x7f0404ba;
            three_states_checkbox_style = 0x7f040545;
        }

        private attr() {}
    }

    public static final class color {
        public static final int accent;
        public static final int additional_info_color = 2131099676;
        public static final int animation_background_color;
        public static final int black;
        public static final int blur_color = 2131099692;
        public static final int button_cancel_background_color = 2131099703;
        public static final int button_cancel_text_color = 2131099704;
        public static final int color_bg_btn_secondary_default = 2131099713;
        public static final int color_bg_btn_secondary_disabled = 2131099714;
        public static final int color_bg_btn_tertiary_default = 2131099715;
        public static final int color_icon_disable = 2131099716;
        public static final int color_icon_secondary = 2131099717;
        public static final int color_text_button_secondary_default = 2131099718;
        public static final int color_text_button_secondary_disabled = 2131099719;
        public static final int dark_background = 2131099732;
        public static final int dark_gray;
        public static final int design_bg_blue;
        public static final int design_bg_btn_primary_click;
        public static final int design_bg_btn_primary_default;
        public static final int design_bg_btn_primary_disabled;
        public static final int design_bg_btn_secondary_click;
        public static final int design_bg_btn_secondary_default;
        public static final int design_bg_btn_secondary_disabled;
        public static final int design_bg_btn_tertiary_default;
        public static final int design_bg_green;
        public static final int design_bg_light_blue;
        public static final int design_bg_primary;
        public static final int design_bg_red;
        public static final int design_bg_secondary;
        public static final int design_bg_the_most_blue;
        public static final int design_black;
        public static final int design_disabled_accent;
        public static final int design_folder_disabled;
        public static final int design_neutral_100;
        public static final int design_neutral_200;
        public static final int design_neutral_300;
        public static final int design_neutral_400;
        public static final int design_neutral_50;
        public static final int design_neutral_black;
        public static final int design_neutral_white;
        public static final int design_primary_click;
        public static final int design_primary_default;
        public static final int design_primary_disable;
        public static final int design_text_btn_primary_click;
        public static final int design_text_btn_primary_default;
        public static final int design_text_btn_primary_disabled;
        public static final int design_text_btn_secondary_click;
        public static final int design_text_btn_secondary_default;
        public static final int design_text_btn_secondary_disabled;
        public static final int design_text_btn_tertiary_click;
        public static final int design_text_btn_tertiary_default;
        public static final int design_text_btn_tertiary_disabled;
        public static final int design_text_disabled;
        public static final int design_text_error;
        public static final int design_text_primary;
        public static final int design_text_secondary;
        public static final int design_text_tertiary;
        public static final int dialog_background_color;
        public static final int dialog_transparent_background_color = 2131099814;
        public static final int dialog_transparent_color;
        public static final int disabled_accent;
        public static final int disabled_button_color = 2131099821;
        public static final int disabled_button_text_color = 2131099822;
        public static final int disabled_gray;
        public static final int divider_color;
        public static final int folder_color = 2131099835;
        public static final int gray;
        public static final int highlighted_list_item_color;
        public static final int hint_background_color;
        public static final int hint_color = 2131099844;
        public static final int hyperlink = 2131099845;
        public static final int icon_color;
        public static final int image_background_color;
        public static final int landscape_export_timeline_background_color = 2131099849;
        public static final int landscape_fullscreen_background_color = 2131099850;
        public static final int logo = 2131099852;
        public static final int main_background_color;
        public static final int main_background_transparent_color = 2131100291;
        public static final int main_text_color;
        @SuppressWarnings("unused")
        public static final int transparent;

        public static final int toolbar_background_color = 2131100558;
        @SuppressWarnings("WeakerAccess")
        public static final int toolbar_text_color = 2131100559;
        @SuppressWarnings("unused")
        public static final int white;

        @SuppressWarnings("unused")
        public static final int material_button_cancel_color;
        @SuppressWarnings("unused")
        public static final int material_button_custom_color;

        public static final int switch_color = 2131100548;

        @SuppressWarnings("WeakerAccess")
        public static final int star_background;

        @SuppressWarnings("unused")
        public static final int red;
        @SuppressWarnings("unused")
        public static final int orange = 2131100522;
        public static final int error_text_color;

        // ShimmerView

        public static final int shimmer_highlighted;
        public static final int shimmer_main;
        public static final int shimmer_view_background;
        public static final int shimmer_view_gradient_1;
        public static final int shimmer_view_gradient_2;

        @SuppressWarnings("unused")
        public static final int positive_button_text_style = 2131100523;
        @SuppressWarnings("unused")
        public static final int moments_panel_background = 2131100461;
        public static final int multipicture_background_color;

        public static final int very_light_gray = 2131100567;

        static {
            accent = 2131099673;
            animation_background_color = 2131099680;
            black = 2131099690;
            dark_gray = 2131099733;
            design_bg_blue = 2131099734;
            design_bg_btn_primary_click = 2131099735;
            design_bg_btn_primary_default = 2131099736;
            design_bg_btn_primary_disabled = 2131099737;
            design_bg_btn_secondary_click = 2131099738;
            design_bg_btn_secondary_default = 2131099739;
            design_bg_btn_secondary_disabled = 2131099740;
            design_bg_btn_tertiary_default = 2131099741;
            design_bg_green = 2131099742;
            design_bg_light_blue = 2131099743;
            design_bg_primary = 2131099744;
            design_bg_red = 2131099745;
            design_bg_secondary = 2131099746;
            design_bg_the_most_blue = 2131099747;
            design_black = 2131099748;
            design_disabled_accent = 2131099777;
            design_folder_disabled = 2131099786;
            design_neutral_100 = 2131099788;
            design_neutral_200 = 2131099789;
            design_neutral_300 = 2131099790;
            design_neutral_400 = 2131099791;
            design_neutral_50 = 2131099792;
            design_neutral_black = 2131099793;
            design_neutral_white = 2131099794;
            design_primary_click = 2131099795;
            design_primary_default = 2131099796;
            design_primary_disable = 2131099797;
            design_text_btn_primary_click = 2131099799;
            design_text_btn_primary_default = 2131099800;
            design_text_btn_primary_disabled = 2131099801;
            design_text_btn_secondary_click = 2131099802;
            design_text_btn_secondary_default = 2131099803;
            design_text_btn_secondary_disabled = 2131099804;
            design_text_btn_tertiary_click = 2131099805;
            design_text_btn_tertiary_default = 2131099806;
            design_text_btn_tertiary_disabled = 2131099807;
            design_text_disabled = 2131099808;
            design_text_error = 2131099809;
            design_text_primary = 2131099810;
            design_text_secondary = 2131099811;
            design_text_tertiary = 2131099812;
            dialog_background_color = 2131099813;
            dialog_transparent_color = 2131099815;
            disabled_accent = 2131099820;
            disabled_gray = 2131099823;
            divider_color = 2131099825;
            error_text_color = 2131099828;
            gray = 2131099838;
            highlighted_list_item_color = 2131099840;
            hint_background_color = 2131099843;
            icon_color = 2131099846;
            image_background_color = 2131099847;
            main_background_color = 2131100290;
            main_text_color = 2131100292;
            material_button_cancel_color = 2131100298;
            material_button_custom_color = 2131100299;
            multipicture_background_color = 2131100518;
            red = 2131100535;
            shimmer_highlighted = 2131100542;
            shimmer_main = 2131100543;
            shimmer_view_background = 2131100544;
            shimmer_view_gradient_1 = 2131100545;
            shimmer_view_gradient_2 = 2131100546;
            star_background = 2131100547;
            transparent = 2131100563;
            white = 2131100568;
        }

        private color() {}
    }

    public static final class dimen {
        @SuppressWarnings("unused")
        public static final int text_size_14_to_16 = 2131166052;
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;

        public static final int card_max_width = 2131165272;
        @SuppressWarnings("unused")
        public static final int guide_percent_33_to_20 = 2131165345;

        @SuppressWarnings("unused")
        public static final int guide_percent_42_to_20 = 2131165346;
        @SuppressWarnings("unused")
        public static final int guide_percent_66_to_40 = 2131165347;
        public static final int guide_percent_78_to_40 = 2131165348;
        public static final int guide_percent_100_to_60 = 2131165344;
        @SuppressWarnings("unused")
        public static final int width_percent_100_to_60 = 2131166062;
        public static final int width_percent_100_to_40 = 2131166061;
        public static final int appbar_padding = 2131165267;
        public static final int appbar_padding_top = 2131165268;
        @SuppressWarnings("unused")
        public static final int ratio_06_to_08 = 2131166031;
        public static final int ratio_06_to_09 = 2131166032;

        public static final int stories_badges_text = 2131166041;

        public static final int stories_blocks_padding_horizontal = 2131166043;
        public static final int stories_blocks_padding_vertical = 2131166044;
        public static final int stories_body_text = 2131166045;
        public static final int stories_header_text = 2131166046;
        public static final int stories_name_text = 2131166047;
        public static final int stories_new_header_text = 2131166048;
        public static final int stories_note_text = 2131166049;
        public static final int stories_title_text = 2131166050;
        public static final int stories_width_percent = 2131166051;

        @SuppressWarnings("unused")
        public static final int margin_0_to_20 = 2131165747;
        @SuppressWarnings("unused")
        public static final int margin_0_to_50_to_0 = 2131165748;
        public static final int margin_100_to_150 = 2131165749;

        public static final int margin_10_to_80 = 2131165751;
        public static final int margin_120_to_152 = 2131165752;
        public static final int margin_152_to_192 = 2131165753;
        public static final int margin_15_to_20 = 2131165754;
        public static final int margin_15_to_32 = 2131165755;
        public static final int margin_30_to_120 = 2131165761;
        public static final int margin_32_to_72 = 2131165763;
        @SuppressWarnings("unused")
        public static final int margin_90_to_120 = 2131165766;
        public static final int margin_60_16_60 = 2131165765;
        public static final int margin_16_to_30 = 2131165756;
        public static final int margin_20_to_40 = 2131165758;
        public static final int margin_10_to_20 = 2131165750;

        @SuppressWarnings("unused")
        public static final int margin_40_to_100 = 2131165764;

        public static final int margin_20 = 2131165757;
        public static final int margin_30_to_60 = 2131165762;
        public static final int margin_20_to_60 = 2131165759;
        @SuppressWarnings("unused")
        public static final int margin_20_to_80 = 2131165760;
        @SuppressWarnings("unused")
        public static final int margin_fab_36_to_12_to_36 = 2131165768;
        @SuppressWarnings("unused")
        public static final int margin_fab_80_to_40_to_80 = 2131165770;
        @SuppressWarnings("unused")
        public static final int margin_fab_20_to_30 = 2131165767;
        @SuppressWarnings("unused")
        public static final int margin_fab_36_to_36 = 2131165769;

        @SuppressWarnings("unused")
        private dimen() {
        }

    }

    public static final class drawable {
        public static final int arrow_next;
        public static final int arrow_up;

        public static final int arrow_waved_left = 2131230844;
        public static final int arrow_waved_right = 2131230845;

        public static final int background_stories_unviewed = 2131230849;
        public static final int blur = 2131230850;
        public static final int bottom_sheet = 2131230851;
        public static final int bottom_sheet_dialog_shape = 2131230852;
        public static final int card_view_style_border = 2131230861;

        public static final int dialog_rounded_background = 2131230889;
        public static final int draggable_icon;

        public static final int education_dialog_rounded_background = 2131230893;
        public static final int fade_gradient = 2131230896;
        public static final int fade_gradient_left = 2131230897;
        public static final int fade_gradient_reversed = 2131230898;

        public static final int grid_item_background_checked = 2131230903;
        public static final int icon10_circle = 2131230925;
        public static final int icon12_archive;
        public static final int icon12_microphone;
        public static final int icon12_play;
        public static final int icon12_ptz;
        public static final int icon12_sound;
        public static final int icon20_action;
        public static final int icon20_archive;
        public static final int icon20_arrow_clockwise;
        public static final int icon20_arrow_counter_clockwise;
        public static final int icon20_arrow_left;
        public static final int icon20_arrow_up;
        public static final int icon20_bell_ringing;
        public static final int icon20_calendar;
        public static final int icon20_calendar_dots;
        public static final int icon20_camera;
        public static final int icon20_caret_down;
        public static final int icon20_caret_left;
        public static final int icon20_caret_right;
        public static final int icon20_chat_centered_dots;
        public static final int icon20_check;
        public static final int icon20_check_circle = 2131230946;
        public static final int icon20_clock;
        public static final int icon20_clockwise;

        public static final int icon20_copy_simple;
        public static final int icon20_device_mobile_speaker;
        public static final int icon20_dots_three_vertical;
        public static final int icon20_envelope_simple;
        public static final int icon20_events;
        public static final int icon20_export;
        public static final int icon20_eye;
        public static final int icon20_eye_slash;
        public static final int icon20_filter;
        public static final int icon20_first_aid;
        public static final int icon20_folder_open;
        public static final int icon20_folder_simple;

        public static final int icon20_folders;
        public static final int icon20_gear_play;
        public static final int icon20_gear_six;
        public static final int icon20_globe_simple;
        public static final int icon20_grid_four;
        public static final int icon20_house;
        public static final int icon20_import = 2131230967;
        public static final int icon20_ip;
        public static final int icon20_list;
        public static final int icon20_list_bullets;
        public static final int icon20_lock;
        public static final int icon20_lock_key;
        public static final int icon20_microphone;
        public static final int icon20_microphone_slash;
        public static final int icon20_monitoring;
        public static final int icon20_move_to_folder;
        public static final int icon20_off_video_camera;
        public static final int icon20_pause;
        public static final int icon20_pencil_simple;
        public static final int icon20_play_back;
        public static final int icon20_play_forward;
        public static final int icon20_plus;
        public static final int icon20_port;
        public static final int icon20_ptz;
        public static final int icon20_push_notification;
        public static final int icon20_qr_code;
        public static final int icon20_rename;
        public static final int icon20_search;
        public static final int icon20_selection_all;
        public static final int icon20_shield_check;
        public static final int icon20_sign_out;
        public static final int icon20_speaker_high;
        public static final int icon20_speaker_slash;
        public static final int icon20_speaker_x;
        public static final int icon20_speed;
        public static final int icon20_squares_four;
        public static final int icon20_star;
        public static final int icon20_star_filled;
        public static final int icon20_theme;
        public static final int icon20_time_interval;
        public static final int icon20_trash;
        public static final int icon20_user;
        public static final int icon20_user_circle;
        public static final int icon20_video_camera;
        public static final int icon20_video_system;
        public static final int icon20_warning = 2131231006;
        public static final int icon20_warning_circle = 2131231007;
        public static final int icon20_x;
        public static final int icon24_brief_case;
        public static final int icon24_crowd_detector;
        public static final int icon24_face;
        public static final int icon24_face_mask;
        public static final int icon24_fall_detector;
        public static final int icon24_hard_hats_detection;
        public static final int icon24_object_counting;
        public static final int icon24_office_chair;
        public static final int icon24_plate_number;
        public static final int icon24_queue_length_recognition;
        public static final int icon24_sabotage_detection;
        public static final int icon24_shelf;
        public static final int icon24_special_transport;
        public static final int icon24_tracking;

        public static final int icon32_brief_case;
        public static final int icon32_crowd_detector;
        public static final int icon32_face;
        public static final int icon32_face_mask;
        public static final int icon32_fall_detector;
        public static final int icon32_hard_hats_detection;
        public static final int icon32_many_server;
        public static final int icon32_object_counting;
        public static final int icon32_office_chair;
        public static final int icon32_plate_number;
        public static final int icon32_queue_length_recognition;
        public static final int icon32_racking;
        public static final int icon32_sabotage_detection;
        public static final int icon32_shelf;
        public static final int icon32_special_transport;

        public static final int icon44_facebook;
        public static final int icon44_rutube;
        public static final int icon44_telegram;
        public static final int icon44_vk;
        public static final int icon44_youtube;
        public static final int icon48_bell;
        public static final int icon48_bell_slash;
        public static final int icon48_folder_open;
        public static final int icon48_hard_drives;
        public static final int icon_archive = 2131231051;
        public static final int icon_arrow_down_open_selector = 2131231053;
        public static final int icon_alarms;

        public static final int icon_back;
        public static final int icon_basket;
        public static final int icon_bell = 2131231060;

        public static final int icon_camera;
        public static final int icon_camera_filled;
        public static final int icon_camera_not_work = 2131231070;
        public static final int icon_caret_down_filled;
        public static final int icon_check;
        public static final int icon_check_unchecked = 2131231078;
        public static final int icon_cross;
        public static final int icon_cross_small;
        public static final int icon_design_checkmark;
        public static final int icon_design_folder_large;
        public static final int icon_design_folder_small;

        @SuppressWarnings("unused")
        public static final int icon_dots;
        public static final int icon_edit;
        public static final int icon_email = 2131231091;
        public static final int icon_empty_star;
        public static final int icon_event_log = 2131231096;
        public static final int icon_exit = 2131231097;

        public static final int icon_folder;
        public static final int icon_folder_big;
        public static final int icon_folder_filled;
        public static final int icon_folder_opened;
        @SuppressWarnings("unused")
        public static final int icon_home;
        public static final int icon_info;

        public static final int icon_info_circle = 2131231115;
        @SuppressWarnings("unused")
        public static final int icon_mode_grid;
        public static final int icon_mode_list;
        public static final int icon_no_preview = 2131231133;

        public static final int icon_password = 2131231134;

        public static final int icon_phone = 2131231140;
        public static final int icon_plus;
        public static final int icon_ptz = 2131231146;
        public static final int icon_repeat = 2131231151;
        public static final int icon_rounded_cancel = 2131231152;

        public static final int icon_scenario = 2131231159;
        public static final int icon_search = 2131231162;
        public static final int icon_sound;
        public static final int icon_star_filled = 2131231178;
        public static final int icon_stream_selector = 2131231179;

        public static final int icon_user = 2131231185;
        public static final int icon_view_grid;
        public static final int icon_view_grid_filled;
        public static final int icon_view_grid_menu_item;
        public static final int icon_view_grid_server;
        public static final int icon_view_grid_small;

        public static final int icon_warning;

        public static final int item_placeholder_shape;
        public static final int left_bottom_corner = 2131231206;
        public static final int left_top_corner = 2131231208;
        public static final int list_item_background = 2131231209;

        public static final int logo;

        public static final int main_background_color_rounded_border = 2131231223;
        public static final int radio_button_selector = 2131231295;

        public static final int right_bottom_corner = 2131231297;
        public static final int right_top_corner = 2131231299;

        public static final int rounded_border = 2131231300;
        public static final int rounded_hint = 2131231301;
        public static final int rounded_shape = 2131231302;
        public static final int shadow_rect = 2131231303;

        public static final int switch_thumb = 2131231332;

        public static final int switch_track = 2131231333;
        public static final int three_states_checkbox_anim = 2131231336;
        public static final int three_states_checkbox_checked = 2131231337;
        public static final int three_states_checkbox_indeterminate = 2131231338;


        public static final int three_states_checkbox_unchecked = 2131231339;
        public static final int toolbar_background = 2131231340;
        public static final int white_rounded_shape = 2131231345;

        static {
            arrow_next = 2131230842;
            arrow_up = 2131230843;
            draggable_icon = 2131230891;
            icon12_archive = 2131230926;
            icon12_microphone = 2131230927;
            icon12_play = 2131230928;
            icon12_ptz = 2131230929;
            icon12_sound = 2131230930;
            icon20_action = 2131230931;
            icon20_archive = 2131230932;
            icon20_arrow_clockwise = 2131230933;
            icon20_arrow_counter_clockwise = 2131230934;
            icon20_arrow_left = 2131230935;
            icon20_arrow_up = 2131230936;
            icon20_bell_ringing = 2131230937;
            icon20_calendar = 2131230938;
            icon20_calendar_dots = 2131230939;
            icon20_camera = 2131230940;
            icon20_caret_down = 2131230941;
            icon20_caret_left = 2131230942;
            icon20_caret_right = 2131230943;
            icon20_chat_centered_dots = 2131230944;
            icon20_check = 2131230945;
            icon20_clock = 2131230947;
            icon20_clockwise = 2131230948;
            icon20_copy_simple = 2131230949;
            icon20_device_mobile_speaker = 2131230950;
            icon20_dots_three_vertical = 2131230951;
            icon20_envelope_simple = 2131230952;
            icon20_events = 2131230953;
            icon20_export = 2131230954;
            icon20_eye = 2131230955;
            icon20_eye_slash = 2131230956;
            icon20_filter = 2131230957;
            icon20_first_aid = 2131230958;
            icon20_folder_open = 2131230959;
            icon20_folder_simple = 2131230960;
            icon20_folders = 2131230961;
            icon20_gear_play = 2131230962;
            icon20_gear_six = 2131230963;
            icon20_globe_simple = 2131230964;
            icon20_grid_four = 2131230965;
            icon20_house = 2131230966;
            icon20_ip = 2131230968;
            icon20_list = 2131230969;
            icon20_list_bullets = 2131230970;
            icon20_lock = 2131230971;
            icon20_lock_key = 2131230972;
            icon20_microphone = 2131230973;
            icon20_microphone_slash = 2131230974;
            icon20_monitoring = 2131230975;
            icon20_move_to_folder = 2131230976;
            icon20_off_video_camera = 2131230977;
            icon20_pause = 2131230978;
            icon20_pencil_simple = 2131230979;
            icon20_play_back = 2131230980;
            icon20_play_forward = 2131230981;
            icon20_plus = 2131230982;
            icon20_port = 2131230983;
            icon20_ptz = 2131230984;
            icon20_push_notification = 2131230985;
            icon20_qr_code = 2131230986;
            icon20_rename = 2131230987;
            icon20_search = 2131230988;
            icon20_selection_all = 2131230989;
            icon20_shield_check = 2131230990;
            icon20_sign_out = 2131230991;
            icon20_speaker_high = 2131230992;
            icon20_speaker_slash = 2131230993;
            icon20_speaker_x = 2131230994;
            icon20_speed = 2131230995;
            icon20_squares_four = 2131230996;
            icon20_star = 2131230997;
            icon20_star_filled = 2131230998;
            icon20_theme = 2131230999;
            icon20_time_interval = 2131231000;
            icon20_trash = 2131231001;
            icon20_user = 2131231002;
            icon20_user_circle = 2131231003;
            icon20_video_camera = 2131231004;
            icon20_video_system = 2131231005;
            icon20_x = 2131231008;
            icon24_brief_case = 2131231009;
            icon24_crowd_detector = 2131231010;
            icon24_face = 2131231011;
            icon24_face_mask = 2131231012;
            icon24_fall_detector = 2131231013;
            icon24_hard_hats_detection = 2131231014;
            icon24_object_counting = 2131231015;
            icon24_office_chair = 2131231016;
            icon24_plate_number = 2131231017;
            icon24_queue_length_recognition = 2131231018;
            icon24_sabotage_detection = 2131231019;
            icon24_shelf = 2131231020;
            icon24_special_transport = 2131231021;
            icon24_tracking = 2131231022;
            icon32_brief_case = 2131231023;
            icon32_crowd_detector = 2131231024;
            icon32_face = 2131231025;
            icon32_face_mask = 2131231026;
            icon32_fall_detector = 2131231027;
            icon32_hard_hats_detection = 2131231028;
            icon32_many_server = 2131231029;
            icon32_object_counting = 2131231030;
            icon32_office_chair = 2131231031;
            icon32_plate_number = 2131231032;
            icon32_queue_length_recognition = 2131231033;
            icon32_racking = 2131231034;
            icon32_sabotage_detection = 2131231035;
            icon32_shelf = 2131231036;
            icon32_special_transport = 2131231037;
            icon44_facebook = 2131231038;
            icon44_rutube = 2131231039;
            icon44_telegram = 2131231040;
            icon44_vk = 2131231041;
            icon44_youtube = 2131231042;
            icon48_bell = 2131231043;
            icon48_bell_slash = 2131231044;
            icon48_folder_open = 2131231045;
            icon48_hard_drives = 2131231046;
            icon_alarms = 2131231049;
            icon_back = 2131231056;
            icon_basket = 2131231059;
            icon_camera = 2131231068;
            icon_camera_filled = 2131231069;
            icon_caret_down_filled = 2131231073;
            icon_check = 2131231077;
            icon_cross = 2131231080;
            icon_cross_small = 2131231081;
            icon_design_checkmark = 2131231082;
            icon_design_folder_large = 2131231083;
            icon_design_folder_small = 2131231084;
            icon_dots = 2131231087;
            icon_edit = 2131231090;
            icon_empty_star = 2131231095;
            icon_folder = 2131231105;
            icon_folder_big = 2131231106;
            icon_folder_filled = 2131231107;
            icon_folder_opened = 2131231108;
            icon_home = 2131231113;
            icon_info = 2131231114;
            icon_mode_grid = 2131231128;
            icon_mode_list = 2131231129;
            icon_plus = 2131231142;
            icon_sound = 2131231171;
            icon_view_grid = 2131231190;
            icon_view_grid_filled = 2131231191;
            icon_view_grid_menu_item = 2131231192;
            icon_view_grid_server = 2131231193;
            icon_view_grid_small = 2131231194;
            icon_warning = 2131231199;
            item_placeholder_shape = 2131231203;
            logo = 2131231211;
        }

        @SuppressWarnings("unused")
        private drawable() {
        }

    }

    public static final class font {
        public static final int open_sans;
        public static final int opensans_regular = 2131296269;
        public static final int opensans_semibold = 2131296270;

        public static final int open_sans_bold = 2131296257;
        @SuppressWarnings("unused")
        public static final int open_sans_bold_italic = 2131296258;
        public static final int open_sans_extra_bold = 2131296259;
        public static final int open_sans_extra_bold_italic = 2131296260;
        @SuppressWarnings("unused")
        public static final int open_sans_italic = 2131296261;
        public static final int open_sans_light = 2131296262;
        public static final int open_sans_light_italic = 2131296263;
        public static final int open_sans_medium = 2131296264;
        @SuppressWarnings("unused")
        public static final int open_sans_medium_italic = 2131296265;
        public static final int open_sans_regular = 2131296266;

        public static final int open_sans_semi_bold = 2131296267;
        public static final int open_sans_semi_bold_italic = 2131296268;

        static {
            open_sans = 2131296256;
        }

        @SuppressWarnings("unused")
        private font() {
        }

    }

    public static final class id {
        public static final int Bottom = 2131361798;
        public static final int Dropdown = 2131361806;
        public static final int InfoText = 2131361817;
        public static final int Switch = 2131361875;
        public static final int Top = 2131361912;
        public static final int Undefined = 2131361913;
        public static final int anim;
        public static final int back_folder;
        public static final int back_navigation;
        public static final int back_navigation_button;
        public static final int blurred_image;
        public static final int bottom_container;
        public static final int button_next;
        public static final int button_selected_cameras;
        public static final int button_start_search;
        public static final int cancel;
        public static final int cancel_text;
        public static final int checkBox;
        public static final int checked = 2131362125;
        public static final int container;
        public static final int content;
        public static final int current_folder;
        @SuppressWarnings("unused")
        public static final int description;
        public static final int description_layout;

        public static final int divider;
        public static final int dropdown_button;
        public static final int email;
        public static final int email_layout;

        public static final int empty_star;
        public static final int endContent;
        public static final int feedback_layout;
        public static final int filled_star;
        public static final int folder_icon;
        public static final int folder_name;
        public static final int header;
        @SuppressWarnings("unused")
        public static final int highlight;
        public static final int hint;
        public static final int home_navigation;
        public static final int icon;
        @SuppressWarnings("unused")
        public static final int icon_archive;
        public static final int icon_big_folder;
        public static final int icon_caret;
        public static final int icon_down_up;
        public static final int icon_folder;

        public static final int icon_ptz_on;
        public static final int icon_scenarios_on;
        public static final int icon_sound_on;
        public static final int icons_layout;
        public static final int indeterminate = 2131362458;

        public static final int info_text;

        public static final int item_context_menu;
        public static final int layoutIcons;
        public static final int loader;
        public static final int loading;
        public static final int main_content;
        public static final int main_layout;

        public static final int mjpeg_video_view;

        public static final int navigation_panel;

        public static final int no_connection_flag;
        public static final int overlay_button;

        public static final int radioGroup;
        public static final int rate;
        public static final int rating_bar;
        public static final int recycler_view;
        public static final int relativeLayout = 2131362743;
        public static final int remove_button;
        public static final int search_field;
        public static final int selected_views;
        public static final int semi_transparent_frame;
        public static final int separator;
        public static final int set_grid_mode;
        public static final int set_list_mode;
        public static final int space;
        public static final int space_end;
        public static final int space_start;
        public static final int switch_view;
        public static final int switcher;
        public static final int text;
        public static final int toolbar;
        public static final int toolbar_text;

        public static final int top_container;
        public static final int unchecked = 2131363025;
        public static final int up_text;
        public static final int user_feedback;
        public static final int user_feedback_layout;

        @SuppressWarnings("unused")
        public static final int view_1;
        @SuppressWarnings("unused")
        public static final int view_2;
        @SuppressWarnings("unused")
        public static final int view_3;
        @SuppressWarnings("unused")
        public static final int view_4;
        @SuppressWarnings("unused")
        public static final int view_5;
        @SuppressWarnings("unused")
        public static final int view_6;
        @SuppressWarnings("unused")
        public static final int view_7;
        @SuppressWarnings("unused")
        public static final int view_8;
        @SuppressWarnings("unused")
        public static final int view_9;
        @SuppressWarnings("unused")
        public static final int view_10;

        static {
            anim = 2131362005;
            back_folder = 2131362032;
            back_navigation = 2131362033;
            back_navigation_button = 2131362034;
            blurred_image = 2131362050;
            bottom_container = 2131362054;
            button_next = 2131362082;
            button_selected_cameras = 2131362094;
            button_start_search = 2131362099;
            cancel = 2131362108;
            cancel_text = 2131362111;
            checkBox = 2131362123;
            container = 2131362158;
            content = 2131362160;
            current_folder = 2131362173;
            description = 2131362198;
            description_layout = 2131362200;
            divider = 2131362218;
            dropdown_button = 2131362229;
            email = 2131362243;
            email_layout = 2131362244;
            empty_star = 2131362249;
            endContent = 2131362252;
            feedback_layout = 2131362307;
            filled_star = 2131362312;
            folder_icon = 2131362332;
            folder_name = 2131362333;
            header = 2131362386;
            highlight = 2131362394;
            hint = 2131362396;
            home_navigation = 2131362405;
            icon = 2131362410;
            icon_archive = 2131362411;
            icon_big_folder = 2131362416;
            icon_caret = 2131362418;
            icon_down_up = 2131362419;
            icon_folder = 2131362424;
            icon_ptz_on = 2131362436;
            icon_scenarios_on = 2131362439;
            icon_sound_on = 2131362445;
            icons_layout = 2131362448;
            info_text = 2131362461;
            item_context_menu = 2131362480;
            layoutIcons = 2131362499;
            loader = 2131362512;
            loading = 2131362513;
            main_content = 2131362522;
            main_layout = 2131362524;
            mjpeg_video_view = 2131362566;
            navigation_panel = 2131362621;
            no_connection_flag = 2131362631;
            overlay_button = 2131362673;
            radioGroup = 2131362732;
            rate = 2131362733;
            rating_bar = 2131362734;
            recycler_view = 2131362741;
            remove_button = 2131362747;
            search_field = 2131362785;
            selected_views = 2131362801;
            semi_transparent_frame = 2131362803;
            separator = 2131362807;
            set_grid_mode = 2131362818;
            set_list_mode = 2131362819;
            space = 2131362853;
            space_end = 2131362859;
            space_start = 2131362861;
            switch_view = 2131362905;
            switcher = 2131362906;
            text = 2131362926;
            toolbar = 2131362980;
            toolbar_text = 2131362983;
            top_container = 2131362988;
            up_text = 2131363031;
            user_feedback = 2131363046;
            user_feedback_layout = 2131363047;
            view_1 = 2131363054;
            view_10 = 2131363055;
            view_2 = 2131363061;
            view_3 = 2131363062;
            view_4 = 2131363063;
            view_5 = 2131363064;
            view_6 = 2131363065;
            view_7 = 2131363066;
            view_8 = 2131363067;
            view_9 = 2131363068;
        }

        private id() {}
    }

    public static final class layout {
        public static final int blur_overlay;
        public static final int channel_layout_grid_mode_item;
        public static final int channel_list_mode_item;
        public static final int education_animation_with_text;
        public static final int folder_layout_grid_mode_item;
        public static final int folder_list_mode_item;
        public static final int fragment_rate_app_dialog;

        public static final int fragment_rate_features_dialog;
        public static final int fragment_selecting_cameras;
        public static final int progress;
        public static final int radio_button_dialog_layout;

        public static final int radio_button_layout;
        public static final int search_header_layout;
        public static final int selected_dialog_item;
        public static final int selected_items_layout;
        public static final int selecting_cameras_loading_control;

        public static final int settings_item_view_layout;
        public static final int simple_list_dialog_item_layout;
        public static final int simple_list_dialog_layout;

        public static final int star_switcher;
        public static final int text_view_with_hint;
        public static final int tree_view;

        static {
            blur_overlay = 2131558439;
            channel_layout_grid_mode_item = 2131558443;
            channel_list_mode_item = 2131558444;
            education_animation_with_text = 2131558464;
            folder_layout_grid_mode_item = 2131558476;
            folder_list_mode_item = 2131558477;
            fragment_rate_app_dialog = 2131558493;
            fragment_rate_features_dialog = 2131558494;
            fragment_selecting_cameras = 2131558498;
            progress = 2131558608;
            radio_button_dialog_layout = 2131558613;
            radio_button_layout = 2131558614;
            search_header_layout = 2131558617;
            selected_dialog_item = 2131558622;
            selected_items_layout = 2131558623;
            selecting_cameras_loading_control = 2131558624;
            settings_item_view_layout = 2131558629;
            simple_list_dialog_item_layout = 2131558630;
            simple_list_dialog_layout = 2131558631;
            star_switcher = 2131558633;
            text_view_with_hint = 2131558638;
            tree_view = 2131558641;
        }

        @SuppressWarnings("unused")
        private layout() {}
    }

    public static final class style {
        public static final int Alert_Button_Negative = 2132017152;
        public static final int Alert_Button_Positive = 2132017153;
        public static final int AppCompatAlertDialogStyle;

        public static final int Base_ThreeStatesCheckBoxStyle = 2132017296;
        public static final int CustomBottomSheetDialog;
        public static final int CustomNavigationButtonStyle = 2132017460;
        public static final int CustomRatingBar = 2132017461;
        public static final int CustomTextInputLayoutStyle = 2132017462;
        public static final int CustomToolbarStyle = 2132017463;
        public static final int DialogButtonStyle = 2132017464;
        public static final int FullScreenProgressBarDialogStyle;
        public static final int FullScreenTransparentDialogStyle;
        public static final int NoMarginsDialog;
        public static final int NegativeMaterialButtonStyle = 2132017493;

        public static final int NegativeMaterialButtonTheme = 2132017494;

        public static final int OutlineCustomTextInputLayoutStyle = 2132017498;
        public static final int OutlineTextInputLayoutCustomTheme = 2132017499;

        public static final int PositiveMaterialButtonStyle = 2132017514;
        public static final int PositiveMaterialButtonTheme = 2132017515;

        public static final int ProgressBarStyle = 2132017547;
        public static final int ShapeAppearanceOverlay_Dialog_Rounded = 2132017609;
        public static final int TextInputEditTextCustomStyle = 2132017751;
        public static final int TextInputLayoutCustomTheme = 2132017752;
        public static final int ThreeStatesCheckBoxStyle = 2132017982;
        public static final int ToolbarTextStyle = 2132017983;
        public static final int ToolbarTheme = 2132017984;

        static {
            AppCompatAlertDialogStyle = 2132017165;
            CustomBottomSheetDialog = 2132017459;
            FullScreenProgressBarDialogStyle = 2132017470;
            FullScreenTransparentDialogStyle = 2132017471;
            NoMarginsDialog = 2132017495;
        }

        @SuppressWarnings("unused")private style() {}

    }

    public static final class styleable {
        public static final int BlocksLoadingControl_android_orientation = 0;
        public static final int BlocksLoadingControl_blockHeightDp = 1;
        public static final int BlocksLoadingControl_blockWidthDp = 2;
        public static final int BlocksLoadingControl_blocksCount = 3;
        public static final int BlocksLoadingControl_blocksHorizontalPaddingDp = 4;
        public static final int BlocksLoadingControl_blocksVerticalPaddingDp = 5;
        public static final int BlurOverlay_highlightPosition;
        public static final int EducationAnimationWithText_android_text;
        public static final int EducationAnimationWithText_anim_height;
        public static final int EducationAnimationWithText_anim_width;
        public static final int EducationAnimationWithText_lottie_fileName;
        public static final int EducationAnimationWithText_lottie_speed;
        public static final int TextViewWithHint_android_text;
        public static final int TextViewWithHint_android_hint;
        public static final int TextViewWithHint_maxLinesCount;
        public static final int SettingsItem_android_text;
        public static final int SettingsItem_android_hint;
        public static final int SettingsItem_android_icon = 0;
        public static final int SettingsItem_dropdownText;
        public static final int SettingsItem_infoText;
        public static final int SettingsItem_type;
        public static final int SettingsItem_useDivider;
        public static final int[] BlocksLoadingControl = {
                0x010100c4, 0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085, 0x7f040086
        };
        public static final int[] BlurOverlay = {
                0x7f04025b
        };
        public static final int[] EducationAnimationWithText = {
                0x0101014f, 0x7f04003b, 0x7f04003c, 0x7f04032e, 0x7f040337
        };
        public static final int[] SettingsItem = {
                0x01010002, 0x0101014f, 0x01010150, 0x7f0401c5, 0x7f040281,
                0x7f040596, 0x7f04059b
        };
        public static final int[] TextViewWithHint = {
                0x0101014f, 0x01010150, 0x7f040376
        };

        static {
            BlurOverlay_highlightPosition = 0;
            EducationAnimationWithText_android_text = 0;
            EducationAnimationWithText_anim_height = 1;
            EducationAnimationWithText_anim_width = 2;
            EducationAnimationWithText_lottie_fileName = 3;
            EducationAnimationWithText_lottie_speed = 4;
            SettingsItem_android_hint = 2;
            SettingsItem_android_text = 1;
            SettingsItem_dropdownText = 3;
            SettingsItem_infoText = 4;
            SettingsItem_type = 5;
            SettingsItem_useDivider = 6;
            TextViewWithHint_android_hint = 1;
            TextViewWithHint_android_text = 0;
            TextViewWithHint_maxLinesCount = 2;
        }

        @SuppressWarnings("unused")private styleable() {
        }

    }
}
