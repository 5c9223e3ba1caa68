package com.valradex.mobile.features.stories;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int icon_vote_down = 2131231195;

    public static final int icon_vote_down_filled = 2131231196;

    public static final int icon_vote_up = 2131231197;

    public static final int icon_vote_up_filled = 2131231198;

    public static final int stories_background = 2131231306;

    public static final int stories_background_fullscreen = 2131231307;

    public static final int story_6_calendar = 2131231308;

    public static final int story_6_duplex = 2131231309;

    public static final int story_6_view_tree_1 = 2131231310;

    public static final int story_6_view_tree_2 = 2131231311;

    public static final int story_events_1 = 2131231312;

    public static final int story_events_2 = 2131231313;

    public static final int story_export_video = 2131231314;

    public static final int story_fullscreen_1 = 2131231315;

    public static final int story_fullscreen_2 = 2131231316;

    public static final int story_fullscreen_3 = 2131231317;

    public static final int story_fullscreen_4 = 2131231318;

    public static final int story_health_1a = 2131231319;

    public static final int story_health_1b = 2131231320;

    public static final int story_health_2 = 2131231321;

    public static final int story_mainpage_1 = 2131231322;

    public static final int story_moments_1 = 2131231323;

    public static final int story_moments_2 = 2131231324;

    public static final int story_moments_3 = 2131231325;

    public static final int story_notifications_1 = 2131231326;

    public static final int story_qr_1 = 2131231327;

    public static final int story_security_1 = 2131231328;

    public static final int story_viewgrids_1 = 2131231329;

    public static final int story_viewgrids_2 = 2131231330;

    public static final int story_watermark = 2131231331;

    private drawable() {}
  }

  public static final class id {
    public static final int additional_info_layout = 2131361982;

    public static final int anim_vote_up = 2131362006;

    public static final int background = 2131362035;

    public static final int border = 2131362051;

    public static final int button_bottom = 2131362071;

    public static final int end_gesture_panel = 2131362254;

    public static final int group_stories = 2131362373;

    public static final int guideline_center = 2131362384;

    public static final int header = 2131362386;

    public static final int image = 2131362454;

    public static final int iv_background = 2131362487;

    public static final int iv_close = 2131362488;

    public static final int name = 2131362608;

    public static final int note = 2131362639;

    public static final int start_gesture_panel = 2131362884;

    public static final int subtext = 2131362899;

    public static final int text = 2131362926;

    public static final int title = 2131362976;

    public static final int top_panel = 2131362990;

    public static final int touch_overlay = 2131362993;

    public static final int tv_title = 2131363021;

    public static final int view_pager = 2131363072;

    public static final int vote_down = 2131363082;

    public static final int vote_up = 2131363083;

    private id() {}
  }

  public static final class layout {
    public static final int fragment_swipe_stories_blocks = 2131558501;

    public static final int stories_element = 2131558634;

    public static final int story_fragment = 2131558635;

    private layout() {}
  }
}
