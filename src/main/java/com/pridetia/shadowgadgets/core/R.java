package com.pridetia.shadowgadgets.core;

public final class R {
    private R() { }

    public static final class id {
        public static final int view_painter = 0x7f0a0501;

        private id() { }
    }

    public static final class styleable {
        public static final int Lighting_android_ambientShadowAlpha = 0;
        public static final int Lighting_android_spotShadowAlpha = 1;
        public static final int[] Lighting = { 0x010104be, 0x010104bf };

        private styleable() { }
    }
}
