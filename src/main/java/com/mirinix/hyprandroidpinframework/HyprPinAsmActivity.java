/*
 * Overrides HyprBaseAsmActivity getters with PIN-specific values: the name "Pin" for its database,
 * a HyprAsmAuthenticators set, and an ASM Version built from 1 and 0. A new authenticators object
 * and a new Version are created on every call, so callers never share an instance.
 */
package com.mirinix.hyprandroidpinframework;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmActivity;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidpinframework.model.data.HyprAsmAuthenticators;

public final class HyprPinAsmActivity extends HyprBaseAsmActivity {
    // Counters that only decide the branches which throw on purpose
    private static int currentState = 1;
    private static int nextState;
    /**
     * Tag built once per instance from App.LOG_PRE plus the runtime class name.
     */
    private final String logTag = App.LOG_PRE + this.getClass().getSimpleName();

    @Override
    public final String getAsmPreDbName() {
        int i = currentState;
        // Equals currentState + 93; from the initial value of 1 that is 94, so nextState is 94 and
        // the even value lets "Pin" be returned.
        int i1 = ((i | 0x5d) << 1) - (i ^ 0x5d);
        nextState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return "Pin";
    }

    @Override
    public final HyprBaseAsmAuthenticators getHyprAuthenticators() {
        HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
        int i = nextState;
        // Equals nextState + 21.
        int i2 = (i & 0x15) + (i | 0x15);
        currentState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return hyprAsmAuthenticators;
    }

    @Override
    public final Version getAsmVersion() {
        // Built from the shorts 1 and 0 on every call.
        Version version = new Version((short) 1, (short) 0);
        nextState = (currentState + 25) % 128;
        return version;
    }
}
