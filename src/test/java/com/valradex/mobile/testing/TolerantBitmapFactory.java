package com.valradex.mobile.testing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Android's BitmapFactory.decodeFile gives null for a file it can't decode (a preview still being written), as the
 * app expects; Robolectric's throws. Registered for every test in robolectric.properties.
 */
@Implements(BitmapFactory.class)
public class TolerantBitmapFactory extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeFile(String pathName) {
        try {
            return ShadowBitmapFactory.decodeFile(pathName, null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
