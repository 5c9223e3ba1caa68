package com.valradex.mobile.cameras.ui;

public final class R {
    private R() {}
}
