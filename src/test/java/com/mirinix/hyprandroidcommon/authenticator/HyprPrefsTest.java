/*
 * Writes a list and a map with HyprPrefs.setSettingsParam, then reads each back with
 * getSettingsParam in the same Robolectric application context. Both must come back equal, so
 * stored collections keep their element types on the way back.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HyprPrefs reads its stored lists and maps back through type tokens it gets from the hidden
 * runtime (getType).
 */
@RunWith(RobolectricTestRunner.class)
public class HyprPrefsTest {

    @Test
    public void storedListAndMapReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // The values are non-empty, so an equal read-back cannot be mistaken for the empty
        // defaults passed to getSettingsParam.
        List<String> list = Arrays.asList("first", "second");
        HyprPrefs.setSettingsParam(context, "list", list);
        Map<String, String> map = new HashMap<>();
        map.put("key", "value");
        HyprPrefs.setSettingsParam(context, "map", map);

        // The empty defaults give the type to read back. If the read found nothing it would return
        // the empty default, and this assertion would fail.
        assertEquals(list, HyprPrefs.getSettingsParam(context, "list", Collections.<String>emptyList()));
        assertEquals(map, HyprPrefs.getSettingsParam(context, "map", Collections.<String, String>emptyMap()));
    }
}
