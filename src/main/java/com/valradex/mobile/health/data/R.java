package com.valradex.mobile.health.data;

public final class R {
    private R() {}
}
