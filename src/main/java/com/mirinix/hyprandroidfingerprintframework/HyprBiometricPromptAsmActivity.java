/*
 * Supplies the authenticator-specific answers that the base ASM activity asks for. Hardware
 * support is delegated to a newly built biometric prompt object, while the authenticator set,
 * database name prefix and version are fixed values. Every method also rewrites one or both of the
 * two shared static counters, so their values depend on the order in which these methods are
 * called.
 */
package com.mirinix.hyprandroidfingerprintframework;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmActivity;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidfingerprintframework.model.data.HyprAsmAuthenticators;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPrompt;

public final class HyprBiometricPromptAsmActivity extends HyprBaseAsmActivity {
    // Control-flow counters updated by every method
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final String debugTag = "HYPR_FP_" + getClass().getSimpleName();

    /**
     * Builds a new prompt on every call with nothing cached, so each hardware check works on a
     * fresh instance.
     */
    private static HyprBiometricPrompt createPrompt() {
        HyprBiometricPrompt hyprBiometricPrompt = new HyprBiometricPrompt();
        flowState = (flowCounter + 57) % 128;
        return hyprBiometricPrompt;
    }

    @Override
    public final boolean isHardwareSupported() {
        int i = flowCounter;
        int i2 = ((i | 35) << 1) - (i ^ 35);
        flowState = i2 % 128;
        // The answer comes entirely from the prompt object, which is handed this activity as its
        // argument.
        boolean isHardwareSupported = createPrompt().isHardwareSupported(this);
        if (i2 % 2 == 0) {
            int i3 = 98 / 0;
        }
        flowCounter = (flowState + 19) % 128;
        return isHardwareSupported;
    }

    @Override
    public final HyprBaseAsmAuthenticators getHyprAuthenticators() {
        // A new authenticators object is built on each call, so callers never share one instance.
        HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
        int i = flowCounter;
        int i2 = (i & 99) + (i | 99);
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hyprAsmAuthenticators;
    }

    @Override
    public final String getAsmPreDbName() {
        int i = flowState;
        int i2 = (i ^ 85) + ((i & 85) << 1);
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 11 / 0;
        }
        i += 107;
        flowCounter = i % 128;
        // The name is the same fixed string whatever the counters hold.
        return "Fingerprint";
    }

    @Override
    public final Version getAsmVersion() {
        // Built from the shorts 1 and 0 on each call, so callers can keep or change the returned
        // object without affecting later calls.
        Version version = new Version((short) 1, (short) 0);
        int i = flowState;
        flowCounter = (((i | 25) << 1) - (i ^ 25)) % 128;
        return version;
    }
}
