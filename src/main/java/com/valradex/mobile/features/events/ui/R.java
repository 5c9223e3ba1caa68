package com.valradex.mobile.features.events.ui;

public final class R {
  private R() { }

  public static final class anim {
    public static final int fade_in = 2130771996;

    public static final int layout_animation = 2130771999;

    private anim() { }
  }

  public static final class color {
    public static final int features_events_accepted_alarm = 2131099830;

    public static final int features_events_lost_alarm = 2131099831;

    public static final int features_events_motion_event_color = 2131099832;

    public static final int features_events_new_alarm = 2131099833;

    public static final int features_events_rejected_alarm = 2131099834;

    private color() { }
  }

  public static final class dimen {
    public static final int features_events_event_view_height_dp = 2131165338;

    public static final int features_events_filter_items_edge_margin_horizontal = 2131165339;

    public static final int features_events_filter_items_height = 2131165340;

    public static final int features_events_filter_items_margin_horizontal = 2131165341;

    public static final int features_events_groups_colors_width_dp = 2131165342;

    private dimen() { }
  }

  public static final class drawable {
    public static final int icon_archive_position = 2131231052;

    public static final int icon_emotion_negative = 2131231092;

    public static final int icon_emotion_neutral = 2131231093;

    public static final int icon_emotion_positive = 2131231094;

    public static final int icon_female = 2131231101;

    public static final int icon_male = 2131231125;

    public static final int icon_save_video = 2131231158;

    private drawable() { }
  }

  public static final class id {
    public static final int additional_info_header = 2131361981;

    public static final int additional_info_text = 2131361983;

    public static final int age_text = 2131361991;

    public static final int barrier = 2131362036;

    public static final int brand_header = 2131362062;

    public static final int brand_text = 2131362063;

    public static final int camera_header = 2131362104;

    public static final int camera_text = 2131362106;

    public static final int color_header = 2131362144;

    public static final int color_text = 2131362146;

    public static final int comment = 2131362149;

    public static final int comment_placeholder = 2131362150;

    public static final int container = 2131362158;

    public static final int description_header = 2131362199;

    public static final int description_text = 2131362201;

    public static final int emotion_icon = 2131362246;

    public static final int event_info_placeholder = 2131362264;

    public static final int event_info_view = 2131362265;

    public static final int event_name = 2131362266;

    public static final int event_name_placeholder = 2131362267;

    public static final int event_type_marker = 2131362268;

    public static final int event_view = 2131362269;

    public static final int events_list_container = 2131362276;

    public static final int events_recycler_view = 2131362282;

    public static final int export = 2131362286;

    public static final int export_button = 2131362288;

    public static final int export_text = 2131362292;

    public static final int filters_placeholder = 2131362313;

    public static final int filters_recycler_view = 2131362314;

    public static final int full_name_header = 2131362349;

    public static final int full_name_text = 2131362350;

    public static final int gender_icon = 2131362354;

    public static final int groups_colors = 2131362376;

    public static final int groups_header = 2131362377;

    public static final int groups_text = 2131362378;

    public static final int headers_placeholder = 2131362388;

    public static final int horizontal_barrier = 2131362408;

    public static final int identified_header = 2131362449;

    public static final int identified_text = 2131362450;

    public static final int initiator_header = 2131362463;

    public static final int initiator_text = 2131362464;

    public static final int new_events_counter = 2131362627;

    public static final int open_archive = 2131362655;

    public static final int placeholder_image = 2131362694;

    public static final int placeholder_text = 2131362697;

    public static final int preview_bottom_border = 2131362709;

    public static final int preview_container = 2131362710;

    public static final int preview_image = 2131362711;

    public static final int preview_left_border = 2131362712;

    public static final int preview_loading_placeholder = 2131362714;

    public static final int preview_placeholder = 2131362715;

    public static final int preview_right_border = 2131362716;

    public static final int preview_top_border = 2131362717;

    public static final int reliability_header = 2131362744;

    public static final int reliability_text = 2131362745;

    public static final int scroll_up = 2131362778;

    public static final int similarity_header = 2131362834;

    public static final int similarity_text = 2131362835;

    public static final int speed_header = 2131362865;

    public static final int speed_text = 2131362866;

    public static final int swipe_marker = 2131362903;

    public static final int text = 2131362926;

    public static final int text_placeholder = 2131362961;

    public static final int timestamp = 2131362974;

    public static final int timestamp_placeholder = 2131362975;

    public static final int type_header = 2131363022;

    public static final int type_text = 2131363023;

    public static final int vertical_barrier = 2131363049;

    public static final int video_system_header = 2131363052;

    public static final int video_system_text = 2131363053;

    public static final int view_1 = 2131363054;

    public static final int view_10 = 2131363055;

    public static final int view_2 = 2131363061;

    public static final int view_3 = 2131363062;

    public static final int view_4 = 2131363063;

    public static final int view_5 = 2131363064;

    public static final int view_6 = 2131363065;

    public static final int view_7 = 2131363066;

    public static final int view_8 = 2131363067;

    public static final int view_9 = 2131363068;

    private id() { }
  }

  public static final class layout {
    public static final int auto_plate_detected_event_info_view = 2131558438;

    public static final int event_info_view = 2131558465;

    public static final int event_info_view_placeholder = 2131558466;

    public static final int event_log_filter_item = 2131558467;

    public static final int event_log_item = 2131558468;

    public static final int event_log_item_placeholder = 2131558469;

    public static final int event_view = 2131558470;

    public static final int events_panel = 2131558471;

    public static final int face_detected_event_info_view = 2131558473;

    public static final int filters_placeholder = 2131558474;

    private layout() { }
  }
}
