package com.valradex.mobile.features.mainpage.ui;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class color {
        public static final int mainpage_animation_color;

        public static final int mainpage_button_color;


        private color() {
        }

        static {
            mainpage_animation_color = 2131100293;
            mainpage_button_color = 2131100294;

        }
    }

    public static final class drawable {
        public static final int dashed_rect;

        public static final int empty_image;

        public static final int main_page_element_shape;

        public static final int red_rounded_shape;

        public static final int widget_footer_shape;

        public static final int widget_header_shape;

        private drawable() {
        }

        static {
            dashed_rect = 2131230883;
            empty_image = 2131230895;
            main_page_element_shape = 2131231224;
            red_rounded_shape = 2131231296;
            widget_footer_shape = 2131231346;
            widget_header_shape = 2131231347;

        }
    }

    public static final class id {
        public static final int add_cameras_widget;

        public static final int add_system_health_widget;

        public static final int add_viewgrids_widget;

        public static final int app_bar_layout;

        public static final int arrow_right;

        public static final int button_arrow;

        public static final int button_delete;

        public static final int button_order;

        public static final int button_reload;

        public static final int content;

        public static final int content_back;

        public static final int content_bottom_barrier;

        public static final int edit_mode_animation;

        public static final int elements;

        public static final int empty_circle;

        public static final int empty_layout;

        public static final int end_space;

        public static final int fab_add;

        public static final int fab_done;

        public static final int first_text;

        public static final int footer;

        public static final int frame;

        public static final int fullscreen_mode_text;

        public static final int gradient;

        public static final int group_content_multi;

        public static final int group_content_single;

        public static final int group_error;

        public static final int guideline_1_multi;

        public static final int guideline_1_single;

        public static final int guideline_2_multi;

        public static final int guideline_2_single;

        public static final int guideline_3_multi;

        public static final int header;

        public static final int icon_archive;

        public static final int icon_microphone;

        public static final int icon_normal_multi;

        public static final int icon_normal_single;

        public static final int icon_not_working_multi;

        public static final int icon_problem_multi;

        public static final int icon_problem_single;

        public static final int icon_ptz;

        public static final int icon_scenarios;

        public static final int icon_sound;

        public static final int item_context_menu;

        public static final int item_push_log;

        public static final int loader;

        public static final int long_tap_animation;

        public static final int main_constr_layout;

        public static final int mjpeg_view;

        public static final int moments_blocks_container;

        public static final int moments_blocks_education_bottom_container;

        public static final int moments_blocks_education_top_container;

        public static final int multi_preview_loader_view;

        public static final int no_connection_flag;

        public static final int notifications_counter;

        public static final int notifications_counter_text;

        public static final int preview_loader_view;

        public static final int shimmer_multi;

        public static final int shimmer_single;

        public static final int start_space;

        public static final int status;

        public static final int status_barrier;

        public static final int status_indicator;

        public static final int status_loading;

        public static final int swipeRefreshLayout;

        public static final int system_health_education;

        public static final int toolbar;

        public static final int toolbar_layout;

        public static final int toolbar_text;

        public static final int top;

        public static final int tv_count_normal_multi;

        public static final int tv_count_normal_single;

        public static final int tv_count_not_working_multi;

        public static final int tv_count_problem_multi;

        public static final int tv_count_problem_single;

        public static final int tv_description_normal_multi;

        public static final int tv_description_normal_single;

        public static final int tv_description_not_working_multi;

        public static final int tv_description_problem_multi;

        public static final int tv_description_problem_single;

        public static final int tv_error_message;

        public static final int view_1;

        public static final int view_2;

        public static final int view_3;

        public static final int view_4;

        public static final int view_or_channel_name;

        public static final int widgets;

        public static final int widgets_layout;

        private id() {
        }

        static {
            add_cameras_widget = 2131361977;
            add_system_health_widget = 2131361979;
            add_viewgrids_widget = 2131361980;
            app_bar_layout = 2131362011;
            arrow_right = 2131362021;
            button_arrow = 2131362070;
            button_delete = 2131362075;
            button_order = 2131362084;
            button_reload = 2131362089;
            content = 2131362160;
            content_back = 2131362162;
            content_bottom_barrier = 2131362163;
            edit_mode_animation = 2131362237;
            elements = 2131362242;
            empty_circle = 2131362247;
            empty_layout = 2131362248;
            end_space = 2131362255;
            fab_add = 2131362295;
            fab_done = 2131362297;
            first_text = 2131362319;
            footer = 2131362334;
            frame = 2131362344;
            fullscreen_mode_text = 2131362352;
            gradient = 2131362363;
            group_content_multi = 2131362369;
            group_content_single = 2131362370;
            group_error = 2131362372;
            guideline_1_multi = 2131362379;
            guideline_1_single = 2131362380;
            guideline_2_multi = 2131362381;
            guideline_2_single = 2131362382;
            guideline_3_multi = 2131362383;
            header = 2131362386;
            icon_archive = 2131362411;
            icon_microphone = 2131362428;
            icon_normal_multi = 2131362429;
            icon_normal_single = 2131362430;
            icon_not_working_multi = 2131362431;
            icon_problem_multi = 2131362433;
            icon_problem_single = 2131362434;
            icon_ptz = 2131362435;
            icon_scenarios = 2131362438;
            icon_sound = 2131362443;
            item_context_menu = 2131362480;
            item_push_log = 2131362483;
            loader = 2131362512;
            long_tap_animation = 2131362517;
            main_constr_layout = 2131362521;
            mjpeg_view = 2131362567;
            moments_blocks_container = 2131362568;
            moments_blocks_education_bottom_container = 2131362569;
            moments_blocks_education_top_container = 2131362570;
            multi_preview_loader_view = 2131362605;
            no_connection_flag = 2131362631;
            notifications_counter = 2131362643;
            notifications_counter_text = 2131362644;
            preview_loader_view = 2131362713;
            shimmer_multi = 2131362826;
            shimmer_single = 2131362827;
            start_space = 2131362885;
            status = 2131362889;
            status_barrier = 2131362890;
            status_indicator = 2131362891;
            status_loading = 2131362892;
            swipeRefreshLayout = 2131362901;
            system_health_education = 2131362908;
            toolbar = 2131362980;
            toolbar_layout = 2131362981;
            toolbar_text = 2131362983;
            top = 2131362984;
            tv_count_normal_multi = 2131363009;
            tv_count_normal_single = 2131363010;
            tv_count_not_working_multi = 2131363011;
            tv_count_problem_multi = 2131363012;
            tv_count_problem_single = 2131363013;
            tv_description_normal_multi = 2131363014;
            tv_description_normal_single = 2131363015;
            tv_description_not_working_multi = 2131363016;
            tv_description_problem_multi = 2131363017;
            tv_description_problem_single = 2131363018;
            tv_error_message = 2131363019;
            view_1 = 2131363054;
            view_2 = 2131363061;
            view_3 = 2131363062;
            view_4 = 2131363063;
            view_or_channel_name = 2131363071;
            widgets = 2131363088;
            widgets_layout = 2131363089;

        }
    }

    public static final class layout {
        public static final int fragment_main_page;

        public static final int main_page_camera_element;

        public static final int main_page_loader_layout;

        public static final int main_page_system_health_loader;

        public static final int main_page_system_health_loader_multi;

        public static final int main_page_system_health_widget;

        public static final int main_page_viewgrid_element;

        public static final int mainpage_widget;

        public static final int mainpage_widget_footer;

        private layout() {
        }

        static {
            fragment_main_page = 2131558486;
            main_page_camera_element = 2131558519;
            main_page_loader_layout = 2131558520;
            main_page_system_health_loader = 2131558521;
            main_page_system_health_loader_multi = 2131558522;
            main_page_system_health_widget = 2131558523;
            main_page_viewgrid_element = 2131558524;
            mainpage_widget = 2131558525;
            mainpage_widget_footer = 2131558526;

        }
    }

    public static final class string {

        public static final int preview_dimension_ratio;

        private string() {
        }

        static {
            preview_dimension_ratio = 2131952544;

        }
    }
}
