package com.valradex.mobile.features.events.domain;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int icon_bookmark = 2131231063;

    public static final int icon_brain = 2131231064;

    public static final int icon_briefcase = 2131231066;

    public static final int icon_camera_thin = 2131231071;

    public static final int icon_cars_detecting = 2131231074;

    public static final int icon_chair = 2131231075;

    public static final int icon_fire = 2131231102;

    public static final int icon_guard_shild = 2131231111;

    public static final int icon_hard_hat = 2131231112;

    public static final int icon_mask = 2131231126;

    public static final int icon_people_counting = 2131231136;

    public static final int icon_people_fall = 2131231137;

    public static final int icon_peoples = 2131231138;

    public static final int icon_person = 2131231139;

    public static final int icon_queue_counting = 2131231149;

    public static final int icon_sabotage = 2131231156;

    public static final int icon_shelf = 2131231168;

    public static final int icon_sound_thin = 2131231174;

    public static final int icon_special_transport = 2131231176;

    public static final int icon_tracking = 2131231181;

    private drawable() {}
  }
}
