package com.valradex.mobile.viewgrids.domain;

public final class R {

    private R() {}
}
