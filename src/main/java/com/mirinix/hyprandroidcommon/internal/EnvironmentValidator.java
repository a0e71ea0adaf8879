// Stand-in for the hidden-code runtime: it decodes nothing.
package com.mirinix.hyprandroidcommon.internal;

import android.content.Context;

public class EnvironmentValidator {

    // The tamper check: reports that nothing is wrong with the environment.
    public boolean a_(Context context, String tag, int level, Object first, Object second) {
        return false;
    }
}
