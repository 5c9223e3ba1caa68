package com.valradex.mobile.features.mainpage.domain;

/** @noinspection ALL*/
public final class R {
    private R() {
    }
}
