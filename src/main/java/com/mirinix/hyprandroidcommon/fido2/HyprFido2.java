/*
 * Wraps a Fido2CredStore and offers three calls on it: delete a session credential, look one up by
 * relying-party ID, and list them all. Each call reaches the store through getApp, which goes
 * through dispatch to ensureStore. Any Throwable from the store is caught, logged through
 * HyprSupportLog under the tag from logTag, and turned into a quiet return. That return is nothing
 * for delete, null for the lookup and an empty list for the listing.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;

import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.List;

public final class HyprFido2 {
    // Branch-state counters: every update keeps flowCounter odd and flowState even,
    // so the guarded branches are never taken.
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Assigned by the constructors and otherwise only by ensureStore when null, so a store is
     * never replaced once set.
     */
    private Fido2CredStore app;

    // Forwards to ensureStore; the int arguments are ignored.
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        return ensureStore(args);
    }

    // Creates the store of the HyprFido2 in args[0] if it is missing and returns it.
    private static Object ensureStore(Object[] args) {
        HyprFido2 fido = (HyprFido2) args[0];
        int i = flowCounter;
        int i1 = (i ^ 19) + ((i & 19) << 1);
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        // Only a null store is replaced, so an existing store and its state persist across calls.
        if (fido.app == null) {
            fido.app = new Fido2CredStore();
            flowState = (flowCounter + 93) % 128;
        }
        return fido.app;
    }

    public HyprFido2() {
        app = new Fido2CredStore();
    }

    public HyprFido2(
            Context context
    ) {
        app = new Fido2CredStore(context);
    }

    private String logTag() {
        // HyprFido2 is final, so the simple name is always "HyprFido2" and the tag is
        // "HYPR_CM_HyprFido2".
        String tag = "HYPR_CM_"
                + getClass().getSimpleName();
        int i = flowCounter;
        int i1 = (i & 39) + (i | 39);
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return tag;
    }

    public final void delete(
            Context context,
            HyprFido2DataSessionCred hyprFido2DataSessionCred
    ) {
        flowState = (flowCounter + 7) % 128;
        try {
            // Errors as well as exceptions are caught, so the caller cannot tell a failed delete
            // from a successful one; only the support log records it.
            getApp().deleteCredential(context, hyprFido2DataSessionCred);
        } catch (Throwable t) {
            HyprSupportLog.addEntry(
                    context,
                    256L,
                    "HyprFido2 delete",
                    logTag(),
                    2097153L,
                    t
            );
            return;
        }
        int i3 = flowCounter + 101;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 70 / 0;
        }
    }

    public final HyprFido2DataSessionCred getHyprFido2DataSessionCred(
            Context context,
            String relyingPartyId
    ) {
        HyprFido2DataSessionCred hyprFido2DataSessionCred;
        int i = flowCounter + 11;
        flowState = i % 128;
        int i2 = i % 2;
        try {
            Object[] args = new Object[3];
            // Same layout ensureStore uses: store in args[0], then context and relyingPartyId. A
            // ClassCastException from an unexpected result is caught below like any other failure
            // and yields null.
            Fido2CredStore store = (Fido2CredStore) (args[0] = getApp());
            args[1] = context;
            args[2] = relyingPartyId;
            // i is flowCounter + 11, odd plus odd, so i2 is 0 and the else branch performs the
            // lookup.
            if (i2 != 0) {
                hyprFido2DataSessionCred = (HyprFido2DataSessionCred) Fido2CredStore.dispatch(args, 121181778,
                        -121181776, System.identityHashCode(store));
                int i3 = 95 / 0;
            } else {
                hyprFido2DataSessionCred = (HyprFido2DataSessionCred) Fido2CredStore.dispatch(args, 121181778,
                        -121181776, System.identityHashCode(store));
            }
        } catch (Throwable t) {
            HyprSupportLog.addEntry(
                    context,
                    256L,
                    "HyprFido2 getHyprFido2DataSessionCred",
                    logTag(),
                    2097153L,
                    t
            );
            // null is the result for every caught failure, whatever its cause.
            return null;
        }
        int i4 = flowCounter;
        int i5 = (i4 ^ 51) + ((i4 & 51) << 1);
        flowState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return hyprFido2DataSessionCred;
    }

    public final List<HyprFido2DataSessionCred> getHyprFido2DataSessionCreds(
            Context context
    ) {
        List<HyprFido2DataSessionCred> appEntries1;
        int i = flowState + 101;
        flowCounter = i % 128;
        int i2 = i % 2;
        try {
            // i is flowState + 101, odd, so i2 is 1 and the else branch lists the credentials.
            if (i2 == 0) {
                appEntries1 = getApp().listSessionCreds(
                        context
                );
                int i3 = 41 / 0;
            } else {
                appEntries1 = getApp().listSessionCreds(
                        context
                );
            }
            return appEntries1;
        } catch (Throwable t) {
            HyprSupportLog.addEntry(
                    context,
                    256L,
                    "HyprFido2 getHyprFido2DataUsers",
                    logTag(),
                    2097153L,
                    t
            );
            // A new empty list lets callers iterate without a null check, but an error then looks
            // the same as an empty store.
            return new ArrayList<>();
        }
    }

    final Fido2CredStore getApp() {
        // Passes this as args[0] so ensureStore can read and fill the private field; the hash
        // argument does not change the result.
        return (Fido2CredStore) dispatch(new Object[]{this}, 1774119263, -1774119263, System.identityHashCode(this));
    }
}
