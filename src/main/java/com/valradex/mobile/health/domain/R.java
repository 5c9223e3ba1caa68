package com.valradex.mobile.health.domain;

public final class R {
    private R() {
    }
}
