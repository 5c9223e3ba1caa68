package com.valradex.mobile.health.ui;

public final class R {
    private R() { }
}
