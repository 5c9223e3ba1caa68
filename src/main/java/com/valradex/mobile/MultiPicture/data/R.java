package com.valradex.mobile.multipicture.data;

public final class R {
    private R() { }
}
