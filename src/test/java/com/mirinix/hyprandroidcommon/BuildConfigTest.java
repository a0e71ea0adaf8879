package com.mirinix.hyprandroidcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The library name is hidden behind a decode routine whose helpers stay non-working: the routine
 * runs to its end (its cursor helper moves on) and leaves a text of the encoded length that does
 * not read as a package name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until App is in the build
public class BuildConfigTest {

    @Test
    public void hiddenLibraryNameDecodesToUnreadableText() {
        String name = BuildConfig.LIBRARY_PACKAGE_NAME;
        assertEquals(26, name.length());
        assertFalse(name.matches("[a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)*"));
    }
}
