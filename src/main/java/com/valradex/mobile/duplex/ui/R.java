package com.valradex.mobile.duplex.ui;

public final class R {

    private R() {
    }

}
