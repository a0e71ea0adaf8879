/*
 * Lazily creates one shared holder for a callback wrapper and an enabled flag, handed out by
 * getInstance to callers in this package. The constructor and the private reset both route through
 * resetState, which nulls the wrapper and clears the flag, so a fresh holder starts disabled with
 * no wrapper. The accessors read and write those two fields directly. The static flowCounter and
 * flowResult are shared by all callers and rewritten by every method.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

final class CallbackHolder {
    private static CallbackHolder instance;
    // Counters stepped along the control flow; their parity picks the branches below.
    private static int flowResult;
    private static int flowCounter = 1;
    private boolean enabled;
    private HyprActionCallbacks.HyprActionCallbackWrapper callbackWrapper;

    // Clears the holder passed as args[0].
    public static Object resetState(Object[] args, int seed, int negatedSeed, int identityHash) {
        // args[0] must be a CallbackHolder or the cast throws ClassCastException; the seed,
        // negatedSeed and identityHash arguments are not read here.
        CallbackHolder holder = (CallbackHolder) args[0];
        flowResult = (flowCounter + 67) % 128;
        holder.callbackWrapper = null;
        holder.enabled = false;
        return null;
    }

    static CallbackHolder getInstance() {
        int i = flowCounter + 85;
        flowResult = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Created on the first call only; every later call returns this same object, so all
        // callers share one wrapper and one flag.
        if (instance == null) {
            instance = new CallbackHolder();
        }
        CallbackHolder holder = instance;
        int i1 = flowCounter + 83;
        flowResult = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 4 / 0;
        }
        return holder;
    }

    /**
     * Routes through resetState so construction and reset leave the fields in the same state:
     * wrapper null, enabled false.
     */
    CallbackHolder() {
        Object[] args = new Object[1];
        args[0] = this;
        resetState(args, 468348038, -468348038, System.identityHashCode(this));
    }

    final HyprActionCallbacks.HyprActionCallbackWrapper getCallbackWrapper() {
        int i = flowCounter + 63;
        flowResult = i % 128;
        HyprActionCallbacks.HyprActionCallbackWrapper hyprActionCallbackWrapper = callbackWrapper;
        if (i % 2 != 0) {
            int i1 = 48 / 0;
        }
        return hyprActionCallbackWrapper;
    }

    /**
     * Replaces any earlier wrapper; passing null has the same effect on the field as
     * clearCallbackWrapper.
     */
    final void setCallbackWrapper(HyprActionCallbacks.HyprActionCallbackWrapper hyprActionCallbackWrapper) {
        int counter = flowCounter;
        int i = counter + 63;
        flowResult = i % 128;
        if (i % 2 != 0) {
            callbackWrapper = hyprActionCallbackWrapper;
            ((Object) null).hashCode();
            throw null;
        }
        callbackWrapper = hyprActionCallbackWrapper;
        counter += 73;
        flowResult = counter % 128;
        if (counter % 2 != 0) {
            int i1 = 54 / 0;
        }
    }

    final void clearCallbackWrapper() {
        int i = flowCounter + 67;
        int i1 = flowResult = i % 128;
        int i2 = i % 2;
        if (i2 != 0) {
            callbackWrapper = null;
            throw null;
        }
        callbackWrapper = null;
        flowResult = i1;
        if (i2 != 0) {
            int i3 = 13 / 0;
        }
    }

    final boolean isEnabled() {
        boolean z;
        int i = flowCounter;
        flowResult = (i + 63) % 128;
        z = enabled;
        flowResult = (i + 9) % 128;
        return z;
    }

    /**
     * Unlike the other methods, this one derives flowCounter from flowResult rather than the
     * reverse.
     */
    final void setEnabled(boolean z) {
        int i = flowResult + 55;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            enabled = z;
            ((Object) null).hashCode();
            throw null;
        }
        enabled = z;
    }

    private void reset() {
        resetState(new Object[]{this}, 468348038, -468348038, System.identityHashCode(this));
    }
}
