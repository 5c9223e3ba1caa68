package com.valradex.mobile.cameras.domain;

public final class R {
    private R() {}
}
