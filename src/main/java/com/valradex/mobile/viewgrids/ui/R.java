package com.valradex.mobile.viewgrids.ui;

public final class R {

    private R() {}
}
