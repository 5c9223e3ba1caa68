package com.valradex.mobile.watermark.data;

public final class R {
    private R() {}
}
