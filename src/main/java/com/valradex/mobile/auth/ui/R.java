package com.valradex.mobile.auth.ui;

public final class R {
    private R() {}

    public static final class id {
        public static final int SplashScreenImage = 2131361874;

        public static final int ads_agreement = 2131361987;

        public static final int ads_checkBox = 2131361988;

        public static final int ads_checkbox_container = 2131361989;

        public static final int ads_text = 2131361990;

        public static final int button_enter = 2131362076;

        public static final int button_exit = 2131362077;

        public static final int button_login = 2131362081;

        public static final int button_register = 2131362088;

        public static final int button_save = 2131362091;

        public static final int code = 2131362141;

        public static final int data_protection_agreement = 2131362184;

        public static final int data_protection_agreement_text = 2131362185;

        public static final int data_protection_checkBox = 2131362186;

        public static final int divider = 2131362218;

        public static final int error_info = 2131362260;

        public static final int error_text = 2131362261;

        public static final int forget_password = 2131362342;

        public static final int guideline_center = 2131362384;

        public static final int header = 2131362386;

        public static final int hint_auth_decision = 2131362398;

        public static final int hint_register = 2131362400;

        public static final int iv_offline_mode_hint = 2131362489;

        public static final int main_content = 2131362522;

        public static final int main_info = 2131362523;

        public static final int main_scollview = 2131362525;

        public static final int metrica_agreement = 2131362555;

        public static final int metrica_checkBox = 2131362557;

        public static final int metrica_checkbox_container = 2131362558;

        public static final int metrica_text = 2131362559;

        public static final int offline_mode = 2131362649;

        public static final int remove_account = 2131362746;

        public static final int repeat = 2131362748;

        public static final int repeat_timer_text = 2131362749;

        public static final int separator = 2131362807;

        public static final int separator_text = 2131362808;

        public static final int skip = 2131362837;

        public static final int space1 = 2131362854;

        public static final int space2 = 2131362855;

        public static final int space_bottom = 2131362858;

        public static final int space_top = 2131362862;

        public static final int textInput_password = 2131362936;

        public static final int textInput_password_non_edit = 2131362937;

        public static final int textLayout_password = 2131362940;

        public static final int textLayout_password_non_edit = 2131362941;

        public static final int text_input_email = 2131362950;

        public static final int text_input_name = 2131362953;

        public static final int text_input_password = 2131362954;

        public static final int text_input_phone = 2131362955;

        public static final int text_layout_email = 2131362957;

        public static final int text_layout_name = 2131362958;

        public static final int text_layout_password = 2131362959;

        public static final int text_layout_phone = 2131362960;

        public static final int toolbar = 2131362980;

        public static final int toolbar_text = 2131362983;

        public static final int tv_offline_mode = 2131363020;

        private id() {}
    }

    public static final class layout {
        public static final int fragment_code = 2131558481;

        public static final int fragment_login = 2131558484;

        public static final int fragment_login_register = 2131558485;

        public static final int fragment_register = 2131558495;

        public static final int fragment_user_account_info = 2131558502;

        private layout() {}
    }
}
