/*
 * Supplies the PIN framework's authenticator descriptors to the common ASM base: a static list of
 * positional indexes, and two factories that turn either an index or an AAID string into a new PIN
 * authenticator. The list is built once, in the static initializer, through a constructor looked
 * up reflectively and kept in the shared ReflectionCache.members map. getHyprAuthenticatorFromAaid
 * first maps the AAID to one of the four index constants, then switches on that index in the same
 * way getHyprAuthenticator does. An unknown index or AAID logs an error under tag and returns
 * null. The static counters flag and stateCounter are rewritten on most calls and reduced modulo
 * 128.
 */
package com.mirinix.hyprandroidpinframework.model.data;

import android.media.AudioTrack;
import android.util.Log;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidpinframework.PinFourAuthenticator;
import com.mirinix.hyprandroidpinframework.PinHeadlessAuthenticator;
import com.mirinix.hyprandroidpinframework.PinSixAuthenticator;
import com.mirinix.hyprandroidpinframework.PinSixFbAuthenticator;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * HyprAsmAuthenticators
 * Authenticator descriptors of the PIN framework: the index list and the factories for the PIN authenticators.
 */
public final class HyprAsmAuthenticators extends HyprBaseAsmAuthenticators {
    /**
     * Log tag built from the runtime simple class name; it is used only by the two error paths in
     * the factories.
     */
    private final String tag = "HYPR_PI_" + this.getClass().getSimpleName();

    private static final long serialVersionUID = 42L;

    /**
     * flag and stateCounter are static, so all instances share them; every update takes % 128, so
     * non-negative inputs stay in 0..127.
     */
    private static int flag = 1;

    private static int stateCounter;

    // Index constants
    public static final short PIN_SIX_INDEX = 0;
    /**
     * Each index constant is both a switch label in getHyprAuthenticator and a target of the AAID
     * mapping, so changing a value changes both factories.
     */
    public static final short PIN_FOUR_INDEX = 1;
    public static final short PIN_HEADLESS_INDEX = 2;
    public static final short PIN_SIX_FB_INDEX = 3;

    // positional indexes of the authenticators available to the framework
    private static final ArrayList<Short> indexes;

    static {
        try {
            ArrayList<Short> list;
            try {
                Object[] objArray = new Object[0];

                // A cache hit skips class resolution entirely; on a miss the constructor is
                // resolved once and stored under the same key at the put below.
                Object pinIn5 = ReflectionCache.members.get(-43503648);

                if (pinIn5 == null) {
                    char c = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 61483);
                    int length = 72 - (ViewConfiguration.getTapTimeout() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    // getDeclaredConstructor asks for the no-argument constructor, which matches
                    // the empty argument array passed to newInstance.
                    pinIn5 = ((Class<?>) ReflectionCache.resolveClass(c, length,
                            (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) - 1))
                            .getDeclaredConstructor();

                    ReflectionCache.members.put(-43503648, pinIn5);

                }

                list = ((Constructor<ArrayList<Short>>) pinIn5).newInstance(objArray);

            } catch (Throwable e) {

                // Unwraps one level of cause, so an InvocationTargetException from newInstance
                // surfaces as the constructor's own exception; a Throwable without a cause is
                // rethrown as is.
                Throwable throwable = e.getCause();

                if (throwable != null)
                    throw throwable;

                throw e;
            }
            indexes = list;

            int state = flag;
            stateCounter = (((state | 115) << 1) - (state ^ 115)) % 128;
        } catch (Throwable e) {
            // rethrow passes the Throwable on unchanged, but in a static initializer the JVM still
            // wraps any non-Error in ExceptionInInitializerError, and the class then cannot be
            // used.
            throw rethrow(e);
        }
    }

    // list of authenticators available to the framework for PIN
    @Override
    public final List getIndexList() {
        int next = stateCounter + 109;
        flag = next % 128;

        if (next % 2 == 0) {
            indexList();
            ((Object) null).hashCode();
            throw null;
        }
        // The list comes from indexList, which hands out the static field itself, not a copy.
        ArrayList<Short> list = indexList();
        int state = stateCounter;
        int after = ((state | 27) << 1) - (state ^ 27);
        flag = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return list;
    }

    /**
     * Returns the single static indexes instance, so a change made through one caller's reference
     * is seen by every caller.
     */
    public final ArrayList<Short> indexList() {
        int state = flag;
        int counter = stateCounter = ((state & 95) + (state | 95)) % 128;
        ArrayList<Short> list = indexes;
        int next = counter + 1;
        flag = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return list;
    }

    // factory method to create the PIN authenticator at the given index
    @Override
    public final HyprAuthenticator getHyprAuthenticator(int i) {
        // Each recognised index builds a new authenticator on every call; nothing is cached
        // between calls.
        flag = (stateCounter + 103) % 128;
        switch (i) {
            case PIN_SIX_INDEX:
                PinSixAuthenticator PINSixAuthenticator = new PinSixAuthenticator();
                int sixState = stateCounter;
                flag = ((sixState ^ 83) + ((sixState & 83) << 1)) % 128;

                return PINSixAuthenticator;
            case PIN_FOUR_INDEX:
                PinFourAuthenticator PinFourAuthenticator = new PinFourAuthenticator();
                int fourState = flag;
                stateCounter = ((fourState ^ 71) + ((fourState & 71) << 1)) % 128;

                return PinFourAuthenticator;
            case PIN_HEADLESS_INDEX:
                PinHeadlessAuthenticator pinHeadlessAuthenticator = new PinHeadlessAuthenticator();
                int headlessState = stateCounter;
                int next = (headlessState & 11) + (headlessState | 11);
                flag = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return pinHeadlessAuthenticator;
            case PIN_SIX_FB_INDEX:
                return new PinSixFbAuthenticator();
            default:
                // Any other value, negatives included, is logged and yields null, so callers must
                // check the result for null.
                Log.e(tag, "getHyprAuthenticator invalid index:" + String.valueOf(i));
                flag = (stateCounter + 93) % 128;
                return null;
        }
    }

    // factory method to create the PIN authenticator matching the given aaid
    @Override
    public final HyprAuthenticator getHyprAuthenticatorFromAaid(String aaid) {
        // Switching on a String throws NullPointerException when aaid is null; an unknown AAID
        // leaves index at -1 and reaches the logging default below.
        stateCounter = (flag + 31) % 128;
        int index = -1;
        switch (aaid) {
            // The index for this AAID depends on the parity of (flag & 33) + (flag | 33), which
            // equals flag + 33: for example flag 0 gives 33, which is odd, so index 1; flag 1
            // gives 34, which is even, so index 0.
            case "0045#0001": {
                int state = flag;
                int next = (state & 33) + (state | 33);
                stateCounter = next % 128;
                if (next % 2 != 0) {
                    index = 1;
                } else {
                    index = 0;
                }
                break;
            }
            // This AAID, and the next one, maps to a fixed index whatever the counters hold: 1
            // here and 2 for the next.
            case "0045#0010": {
                int state = flag;
                stateCounter = ((state & 49) + (state | 49)) % 128;
                index = 1;
                break;
            }
            case "0045#0011":
                stateCounter = (flag + 3) % 128;
                index = 2;
                break;
            case "0045#0012": {
                int state = flag;
                int counter = ((state ^ 15) + ((state & 15) << 1)) % 128;
                stateCounter = counter;
                int next = (counter & 121) + (counter | 121);
                flag = next % 128;
                if (next % 2 == 0) {
                    int quotient = 3 / 3;
                }
                index = 3;
                break;
            }
            default:
                break;
        }
        // The second switch uses the same index-to-class mapping as getHyprAuthenticator.
        switch (index) {
            case 0:
                PinSixAuthenticator pinSixAuthenticator = new PinSixAuthenticator();
                int next = stateCounter + 11;
                flag = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return pinSixAuthenticator;
            case 1:
                return new PinFourAuthenticator();
            case 2:
                return new PinHeadlessAuthenticator();
            case 3:
                PinSixFbAuthenticator pinSixFbAuthenticator = new PinSixFbAuthenticator();
                stateCounter = (flag + 75) % 128;
                return pinSixFbAuthenticator;
            default:
                Log.e(tag, "getHyprAuthenticatorFromAaid invalid aaid:" + String.valueOf(aaid));
                return null;
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, leaves unchanged,
     * while the RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
