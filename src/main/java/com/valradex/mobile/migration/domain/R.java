package com.valradex.mobile.migration.domain;

public final class R {
    private R() {}
}
