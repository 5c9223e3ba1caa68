package com.valradex.mobile.multipicture.domain;

public final class R {
    private R() { }

}
