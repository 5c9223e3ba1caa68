package com.valradex.mobile.auth.domain;

public final class R {
    private R() {}
}
