package com.valradex.mobile.watermark.ui;

public final class R {
    private R() { }
}
