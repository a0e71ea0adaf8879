package com.mirinix.hyprandroidcommon.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until App is in the build
public class Base64urlTest {

    @Test
    public void encodesWithoutPaddingAndDecodesBack() {
        byte[] data = {(byte) 0xfb, (byte) 0xff, 0x01};
        String encoded = Base64url.encodeToString(data);
        assertEquals("-_8B", encoded);
        assertArrayEquals(data, Base64url.decode(encoded));
    }
}
