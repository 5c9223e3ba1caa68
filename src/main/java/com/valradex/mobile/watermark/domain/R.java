package com.valradex.mobile.watermark.domain;

public final class R {
    private R() { }
}
