package com.pridetia.shadowgadgets.view;

public final class R {
    private R() {}

    public static final class attr {
        public static final int childClippedShadowsPlane = 0x7f0400d3;
        public static final int childOutlineShadowsColorCompat = 0x7f0400d4;
        public static final int childShadowsPlane = 0x7f0400d5;
        public static final int clipAllChildShadows = 0x7f0400f5;
        public static final int clipOutlineShadow = 0x7f0400f6;
        public static final int clippedShadowPlane = 0x7f0400f7;
        public static final int forceChildOutlineShadowsColorCompat = 0x7f040243;
        public static final int forceOutlineShadowColorCompat = 0x7f040245;
        public static final int ignoreInlineChildShadows = 0x7f040271;
        public static final int matchRule = 0x7f04033e;
        public static final int outlineShadowColorCompat = 0x7f0403f9;
        public static final int shadowPlane = 0x7f04046a;
        public static final int shadowTagMatchers = 0x7f04046b;

        private attr() {}
    }

    public static final class id {
        public static final int background = 0x7f0a00f3;
        public static final int clip_outline_shadow = 0x7f0a0158;
        public static final int color_outline_shadow = 0x7f0a0161;
        public static final int contains = 0x7f0a016f;
        public static final int endsWith = 0x7f0a01d0;
        public static final int equals = 0x7f0a01d3;
        public static final int force_outline_shadow_color_compat = 0x7f0a021f;
        public static final int force_shadow_layer = 0x7f0a0220;
        public static final int foreground = 0x7f0a0224;
        public static final int inline = 0x7f0a02a1;
        public static final int inline_controller = 0x7f0a02a2;
        public static final int is_initialized = 0x7f0a02ab;
        public static final int is_recycling_view_group_child = 0x7f0a02ad;
        public static final int is_watched = 0x7f0a02ae;
        public static final int outline_shadow_color_compat = 0x7f0a036f;
        public static final int overlay_controller = 0x7f0a0372;
        public static final int path_provider = 0x7f0a037e;
        public static final int previous_parent = 0x7f0a039e;
        public static final int shadow = 0x7f0a0404;
        public static final int shadow_plane = 0x7f0a0406;
        public static final int startsWith = 0x7f0a0446;
        public static final int tag_matchers = 0x7f0a0464;

        private id() {}
    }

    public static final class string {
        public static final int appcompat_shadow_helper = 0x7f130040;
        public static final int material_components_shadow_helper = 0x7f1302d8;

        private string() {}
    }

    public static final class style {
        public static final int ThemeOverlay_ShadowGadgets_AppCompat = 0x7f14033c;
        public static final int ThemeOverlay_ShadowGadgets_MaterialComponents = 0x7f14033d;

        private style() {}
    }

    public static final class styleable {
        public static final int ClippedShadowRadioGroup_Layout_clipOutlineShadow = 0x00000000;
        public static final int ClippedShadowRadioGroup_Layout_clippedShadowPlane = 0x00000001;
        public static final int ClippedShadowRadioGroup_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowRadioGroup_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowRadioGroup_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowStackView_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowStackView_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowStackView_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsChipGroup_Layout_clipOutlineShadow = 0x00000000;
        public static final int ClippedShadowsChipGroup_Layout_clippedShadowPlane = 0x00000001;
        public static final int ClippedShadowsChipGroup_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsChipGroup_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsChipGroup_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsConstraintLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ClippedShadowsConstraintLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ClippedShadowsConstraintLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsConstraintLayout_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsConstraintLayout_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsCoordinatorLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ClippedShadowsCoordinatorLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ClippedShadowsCoordinatorLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsCoordinatorLayout_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsCoordinatorLayout_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsExpandableListView_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsExpandableListView_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsExpandableListView_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsFrameLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ClippedShadowsFrameLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ClippedShadowsFrameLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsFrameLayout_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsFrameLayout_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsGridView_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsGridView_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsGridView_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsLinearLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ClippedShadowsLinearLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ClippedShadowsLinearLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsLinearLayout_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsLinearLayout_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsListView_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsListView_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsListView_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsMaterialButtonToggleGroup_Layout_clipOutlineShadow = 0x00000000;
        public static final int ClippedShadowsMaterialButtonToggleGroup_Layout_clippedShadowPlane = 0x00000001;
        public static final int ClippedShadowsMaterialButtonToggleGroup_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsMaterialButtonToggleGroup_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsMaterialButtonToggleGroup_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsMotionLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ClippedShadowsMotionLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ClippedShadowsMotionLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsMotionLayout_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsMotionLayout_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsRecyclerView_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsRecyclerView_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsRecyclerView_ignoreInlineChildShadows = 0x00000002;
        public static final int ClippedShadowsRelativeLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ClippedShadowsRelativeLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ClippedShadowsRelativeLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ClippedShadowsRelativeLayout_clipAllChildShadows = 0x00000001;
        public static final int ClippedShadowsRelativeLayout_ignoreInlineChildShadows = 0x00000002;
        public static final int IdMatcher_android_id = 0x00000001;
        public static final int IdMatcher_android_name = 0x00000000;
        public static final int IdMatcher_matchRule = 0x00000002;
        public static final int NameMatcher_android_name = 0x00000000;
        public static final int NameMatcher_matchRule = 0x00000001;
        public static final int ShadowAttributes_android_id = 0x00000000;
        public static final int ShadowAttributes_clipOutlineShadow = 0x00000001;
        public static final int ShadowAttributes_clippedShadowPlane = 0x00000002;
        public static final int ShadowAttributes_forceOutlineShadowColorCompat = 0x00000003;
        public static final int ShadowAttributes_outlineShadowColorCompat = 0x00000004;
        public static final int ShadowAttributes_shadowPlane = 0x00000005;
        public static final int ShadowsChipGroup_Layout_clipOutlineShadow = 0x00000000;
        public static final int ShadowsChipGroup_Layout_clippedShadowPlane = 0x00000001;
        public static final int ShadowsChipGroup_Layout_forceOutlineShadowColorCompat = 0x00000002;
        public static final int ShadowsChipGroup_Layout_outlineShadowColorCompat = 0x00000003;
        public static final int ShadowsChipGroup_Layout_shadowPlane = 0x00000004;
        public static final int ShadowsChipGroup_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsChipGroup_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsChipGroup_childShadowsPlane = 0x00000002;
        public static final int ShadowsChipGroup_clipAllChildShadows = 0x00000003;
        public static final int ShadowsChipGroup_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsChipGroup_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsConstraintLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ShadowsConstraintLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ShadowsConstraintLayout_Layout_forceOutlineShadowColorCompat = 0x00000002;
        public static final int ShadowsConstraintLayout_Layout_outlineShadowColorCompat = 0x00000003;
        public static final int ShadowsConstraintLayout_Layout_shadowPlane = 0x00000004;
        public static final int ShadowsConstraintLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsConstraintLayout_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsConstraintLayout_childShadowsPlane = 0x00000002;
        public static final int ShadowsConstraintLayout_clipAllChildShadows = 0x00000003;
        public static final int ShadowsConstraintLayout_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsConstraintLayout_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsCoordinatorLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ShadowsCoordinatorLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ShadowsCoordinatorLayout_Layout_forceOutlineShadowColorCompat = 0x00000002;
        public static final int ShadowsCoordinatorLayout_Layout_outlineShadowColorCompat = 0x00000003;
        public static final int ShadowsCoordinatorLayout_Layout_shadowPlane = 0x00000004;
        public static final int ShadowsCoordinatorLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsCoordinatorLayout_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsCoordinatorLayout_childShadowsPlane = 0x00000002;
        public static final int ShadowsCoordinatorLayout_clipAllChildShadows = 0x00000003;
        public static final int ShadowsCoordinatorLayout_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsCoordinatorLayout_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsExpandableListView_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsExpandableListView_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsExpandableListView_childShadowsPlane = 0x00000002;
        public static final int ShadowsExpandableListView_clipAllChildShadows = 0x00000003;
        public static final int ShadowsExpandableListView_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsExpandableListView_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsFrameLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ShadowsFrameLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ShadowsFrameLayout_Layout_forceOutlineShadowColorCompat = 0x00000002;
        public static final int ShadowsFrameLayout_Layout_outlineShadowColorCompat = 0x00000003;
        public static final int ShadowsFrameLayout_Layout_shadowPlane = 0x00000004;
        public static final int ShadowsFrameLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsFrameLayout_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsFrameLayout_childShadowsPlane = 0x00000002;
        public static final int ShadowsFrameLayout_clipAllChildShadows = 0x00000003;
        public static final int ShadowsFrameLayout_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsFrameLayout_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsGridView_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsGridView_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsGridView_childShadowsPlane = 0x00000002;
        public static final int ShadowsGridView_clipAllChildShadows = 0x00000003;
        public static final int ShadowsGridView_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsGridView_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsLinearLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ShadowsLinearLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ShadowsLinearLayout_Layout_forceOutlineShadowColorCompat = 0x00000002;
        public static final int ShadowsLinearLayout_Layout_outlineShadowColorCompat = 0x00000003;
        public static final int ShadowsLinearLayout_Layout_shadowPlane = 0x00000004;
        public static final int ShadowsLinearLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsLinearLayout_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsLinearLayout_childShadowsPlane = 0x00000002;
        public static final int ShadowsLinearLayout_clipAllChildShadows = 0x00000003;
        public static final int ShadowsLinearLayout_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsLinearLayout_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsListView_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsListView_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsListView_childShadowsPlane = 0x00000002;
        public static final int ShadowsListView_clipAllChildShadows = 0x00000003;
        public static final int ShadowsListView_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsListView_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsMaterialButtonToggleGroup_Layout_clipOutlineShadow = 0x00000000;
        public static final int ShadowsMaterialButtonToggleGroup_Layout_clippedShadowPlane = 0x00000001;
        public static final int ShadowsMaterialButtonToggleGroup_Layout_forceOutlineShadowColorCompat = 0x00000002;
        public static final int ShadowsMaterialButtonToggleGroup_Layout_outlineShadowColorCompat = 0x00000003;
        public static final int ShadowsMaterialButtonToggleGroup_Layout_shadowPlane = 0x00000004;
        public static final int ShadowsMaterialButtonToggleGroup_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsMaterialButtonToggleGroup_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsMaterialButtonToggleGroup_childShadowsPlane = 0x00000002;
        public static final int ShadowsMaterialButtonToggleGroup_clipAllChildShadows = 0x00000003;
        public static final int ShadowsMaterialButtonToggleGroup_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsMaterialButtonToggleGroup_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsMotionLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ShadowsMotionLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ShadowsMotionLayout_Layout_forceOutlineShadowColorCompat = 0x00000002;
        public static final int ShadowsMotionLayout_Layout_outlineShadowColorCompat = 0x00000003;
        public static final int ShadowsMotionLayout_Layout_shadowPlane = 0x00000004;
        public static final int ShadowsMotionLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsMotionLayout_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsMotionLayout_childShadowsPlane = 0x00000002;
        public static final int ShadowsMotionLayout_clipAllChildShadows = 0x00000003;
        public static final int ShadowsMotionLayout_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsMotionLayout_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsRadioGroup_Layout_clipOutlineShadow = 0x00000000;
        public static final int ShadowsRadioGroup_Layout_clippedShadowPlane = 0x00000001;
        public static final int ShadowsRadioGroup_Layout_forceOutlineShadowColorCompat = 0x00000002;
        public static final int ShadowsRadioGroup_Layout_outlineShadowColorCompat = 0x00000003;
        public static final int ShadowsRadioGroup_Layout_shadowPlane = 0x00000004;
        public static final int ShadowsRadioGroup_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsRadioGroup_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsRadioGroup_childShadowsPlane = 0x00000002;
        public static final int ShadowsRadioGroup_clipAllChildShadows = 0x00000003;
        public static final int ShadowsRadioGroup_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsRadioGroup_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsRecyclerView_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsRecyclerView_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsRecyclerView_childShadowsPlane = 0x00000002;
        public static final int ShadowsRecyclerView_clipAllChildShadows = 0x00000003;
        public static final int ShadowsRecyclerView_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsRecyclerView_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsRelativeLayout_Layout_clipOutlineShadow = 0x00000000;
        public static final int ShadowsRelativeLayout_Layout_clippedShadowPlane = 0x00000001;
        public static final int ShadowsRelativeLayout_Layout_forceOutlineShadowColorCompat = 0x00000002;
        public static final int ShadowsRelativeLayout_Layout_outlineShadowColorCompat = 0x00000003;
        public static final int ShadowsRelativeLayout_Layout_shadowPlane = 0x00000004;
        public static final int ShadowsRelativeLayout_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsRelativeLayout_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsRelativeLayout_childShadowsPlane = 0x00000002;
        public static final int ShadowsRelativeLayout_clipAllChildShadows = 0x00000003;
        public static final int ShadowsRelativeLayout_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsRelativeLayout_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsStackView_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsStackView_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsStackView_childShadowsPlane = 0x00000002;
        public static final int ShadowsStackView_clipAllChildShadows = 0x00000003;
        public static final int ShadowsStackView_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsStackView_ignoreInlineChildShadows = 0x00000005;
        public static final int ShadowsViewGroup_childClippedShadowsPlane = 0x00000000;
        public static final int ShadowsViewGroup_childOutlineShadowsColorCompat = 0x00000001;
        public static final int ShadowsViewGroup_childShadowsPlane = 0x00000002;
        public static final int ShadowsViewGroup_clipAllChildShadows = 0x00000003;
        public static final int ShadowsViewGroup_forceChildOutlineShadowsColorCompat = 0x00000004;
        public static final int ShadowsViewGroup_ignoreInlineChildShadows = 0x00000005;
        public static final int[] ClippedShadowRadioGroup = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowRadioGroup_Layout = {
                0x7f0400f6, 0x7f0400f7
        };
        public static final int[] ClippedShadowStackView = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsChipGroup = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsChipGroup_Layout = {
                0x7f0400f6, 0x7f0400f7
        };
        public static final int[] ClippedShadowsConstraintLayout = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsConstraintLayout_Layout = {
                0x7f0400f6, 0x7f0400f7
        };
        public static final int[] ClippedShadowsCoordinatorLayout = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsCoordinatorLayout_Layout = {
                0x7f0400f6, 0x7f0400f7
        };
        public static final int[] ClippedShadowsExpandableListView = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsFrameLayout = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsFrameLayout_Layout = {
                0x7f0400f6, 0x7f0400f7
        };
        public static final int[] ClippedShadowsGridView = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsLinearLayout = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsLinearLayout_Layout = {
                0x7f0400f6, 0x7f0400f7
        };
        public static final int[] ClippedShadowsListView = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsMaterialButtonToggleGroup = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsMaterialButtonToggleGroup_Layout = {
                0x7f0400f6, 0x7f0400f7
        };
        public static final int[] ClippedShadowsMotionLayout = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsMotionLayout_Layout = {
                0x7f0400f6, 0x7f0400f7
        };
        public static final int[] ClippedShadowsRecyclerView = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsRelativeLayout = {
                0x7f0400d3, 0x7f0400f5, 0x7f040271
        };
        public static final int[] ClippedShadowsRelativeLayout_Layout = {
                0x7f0400f6, 0x7f0400f7
        };
        public static final int[] IdMatcher = {
                0x01010003, 0x010100d0, 0x7f04033e
        };
        public static final int[] NameMatcher = {
                0x01010003, 0x7f04033e
        };
        public static final int[] ShadowAttributes = {
                0x010100d0, 0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9,
                0x7f04046a
        };
        public static final int[] ShadowsChipGroup = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsChipGroup_Layout = {
                0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9, 0x7f04046a
        };
        public static final int[] ShadowsConstraintLayout = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsConstraintLayout_Layout = {
                0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9, 0x7f04046a
        };
        public static final int[] ShadowsCoordinatorLayout = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsCoordinatorLayout_Layout = {
                0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9, 0x7f04046a
        };
        public static final int[] ShadowsExpandableListView = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsFrameLayout = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsFrameLayout_Layout = {
                0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9, 0x7f04046a
        };
        public static final int[] ShadowsGridView = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsLinearLayout = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsLinearLayout_Layout = {
                0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9, 0x7f04046a
        };
        public static final int[] ShadowsListView = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsMaterialButtonToggleGroup = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsMaterialButtonToggleGroup_Layout = {
                0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9, 0x7f04046a
        };
        public static final int[] ShadowsMotionLayout = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsMotionLayout_Layout = {
                0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9, 0x7f04046a
        };
        public static final int[] ShadowsRadioGroup = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsRadioGroup_Layout = {
                0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9, 0x7f04046a
        };
        public static final int[] ShadowsRecyclerView = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsRelativeLayout = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsRelativeLayout_Layout = {
                0x7f0400f6, 0x7f0400f7, 0x7f040245, 0x7f0403f9, 0x7f04046a
        };
        public static final int[] ShadowsStackView = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };
        public static final int[] ShadowsViewGroup = {
                0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400f5, 0x7f040243,
                0x7f040271
        };

        private styleable() {}
    }
}
