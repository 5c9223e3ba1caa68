package com.valradex.mobile.multipicture.ui;

public final class R {
    private R() { }

}
