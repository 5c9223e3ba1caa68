package com.valradex.mobile.features.events.data;

public final class R {

    private R() {
    }

}
