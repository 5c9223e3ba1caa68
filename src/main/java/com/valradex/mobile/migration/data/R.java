package com.valradex.mobile.migration.data;

public final class R {
    private R() {}
}
