/*
 * Data-binding field ID table; its single entry _all has ID 0.
 */
package com.valradex.mobile.features.moments.ui;

public class BR {
    public static final int _all = 0;

    public BR() {
    }
}
