package com.valradex.mobile.auth.data;

public final class R {
    private R() {}
}
