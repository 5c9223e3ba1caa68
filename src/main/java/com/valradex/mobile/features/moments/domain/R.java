package com.valradex.mobile.features.moments.domain;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int icon_moments = 2131231130;
        public static final int icon_no_moments = 2131231132;

        private drawable() {
        }
    }
}
