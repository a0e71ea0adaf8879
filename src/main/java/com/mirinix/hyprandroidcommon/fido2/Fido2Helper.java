package com.mirinix.hyprandroidcommon.fido2;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccountData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import java.lang.reflect.Method;
import java.util.Base64;
import java.util.Iterator;

import runtime.DecodeState;
import runtime.ReflectionCache;

final class Fido2Helper {
    private static int decodeFlow;
    private static int decodeFlowMirror = 1;
    private static int decodeSeed;
    private static short[] encodedShorts;
    private static int encodedIndexKey;
    private static int encodedLengthKey;
    static int flowCounter;
    static int flowCounterMirror;
    private static byte[] encodedBytes;
    static int callCounter;
    static int callCounterMirror;
    private byte stateByteLow = 2;
    private byte stateByteMid = 4;
    private byte stateByteHigh = 6;

    // Decodes a string from the encoded byte or short table and stores it in result[0].
    private static void decodeString(int offset, byte xorKey, short addend, int charSeed, int lengthOffset,
            Object[] result) {
        // Every failure inside the labelled block leaves through "break decode" with its
        // throwable, so only the code after the block has to deal with errors.
        try {
            int zero = 2 % 2;
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthKey = Fido2Helper.encodedLengthKey;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = lengthOffset;
                    Object method = ReflectionCache.methodCache.get(-983958043);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (11033 - View.MeasureSpec.getMode(0)),
                                22 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 1384))
                                .getMethod("c", int.class, int.class);
                        ReflectionCache.methodCache.put(-983958043, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int lengthMissing;
                if (length == -1) {
                    int flow = decodeFlow + 13;
                    decodeFlowMirror = flow % 128;
                    int parity = flow % 2;
                    lengthMissing = 1;
                } else {
                    lengthMissing = 0;
                }
                // This is true only when lengthMissing is 1, that is, when the lookup above
                // returned -1.
                if ((lengthMissing ^ 1) != 1) {
                    byte[] bytes = Fido2Helper.encodedBytes;
                    if (bytes != null) {
                        int flow = decodeFlowMirror + 99;
                        decodeFlow = flow % 128;
                        int parity = flow % 2;
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        int index = 0;
                        while (index < count) {
                            int loopFlow = decodeFlowMirror + 85;
                            decodeFlow = loopFlow % 128;
                            if (loopFlow % 2 != 0) {
                                byte raw = bytes[index];
                                byte byteValue;
                                try {
                                    Object[] args = {(int) raw};
                                    Object method = ReflectionCache.methodCache.get(-1014113392);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (Color.alpha(0) + 60968),
                                                KeyEvent.getDeadChar(0, 0) + 20,
                                                (ViewConfiguration.getTapTimeout() >> 16) + 18))
                                                .getMethod("b", int.class);
                                        ReflectionCache.methodCache.put(-1014113392, method);
                                    }
                                    byteValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                decoded[index] = byteValue;
                                index >>>= 1;
                                continue;
                            }
                            byte raw = bytes[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.methodCache.get(-1014113392);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (60967
                                            - ExpandableListView.getPackedPositionChild(0L)),
                                            68 - AndroidCharacter.getMirror('0'), TextUtils.getCapsMode("", 0, 0) + 18))
                                            .getMethod("b", int.class);
                                    ReflectionCache.methodCache.put(-1014113392, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[index] = byteValue;
                            index++;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] encoded = Fido2Helper.encodedBytes;
                        int indexKey = Fido2Helper.encodedIndexKey;
                        int lengthPosition;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexKey;
                            args[0] = offset;
                            Object method = ReflectionCache.methodCache.get(-983958043);
                            if (method == null) {
                                char classKey = (char) (11033 - (ViewConfiguration.getScrollBarSize() >> 8));
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        23 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        1384 - View.MeasureSpec.getMode(0))).getMethod("c", int.class, int.class);
                                ReflectionCache.methodCache.put(-983958043, method);
                            }
                            lengthPosition = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        // Casting the long XOR result to int and then to byte keeps only its low 8
                        // bits. The stored length adjusted by encodedLengthKey must come out
                        // positive, or no characters are produced.
                        length = (byte) ((byte) (int) (encoded[lengthPosition] ^ 0xbf28469f0c50b274L)
                                + (int) (Fido2Helper.encodedLengthKey ^ 0xbf28469f0c50b274L));
                    } else {
                        // With no byte table, the length comes from the short table at offset plus
                        // the adjusted encodedIndexKey. This requires encodedShorts to be non-null
                        // here.
                        length = (short) ((short) (int) (encodedShorts[offset
                                + (int) (Fido2Helper.encodedIndexKey ^ 0xbf28469f0c50b274L)] ^ 0xbf28469f0c50b274L)
                                + (int) (Fido2Helper.encodedLengthKey ^ 0xbf28469f0c50b274L));
                    }
                }
                // A zero or negative length skips decoding, and result[0] receives an empty
                // string.
                if (length > 0) {
                    int flow = decodeFlowMirror + 41;
                    decodeFlow = flow % 128;
                    int start;
                    int adjust;
                    if (flow % 2 != 0) {
                        start = ((offset >>> length) + 5) * (int) (Fido2Helper.encodedIndexKey & 0xbf28469f0c50b274L);
                        if (lengthMissing == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    } else {
                        start = offset + length - 2 + (int) (Fido2Helper.encodedIndexKey ^ 0xbf28469f0c50b274L);
                        if (lengthMissing == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    }
                    state.index = start + adjust;
                    int seed = decodeSeed;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seed;
                        args[1] = charSeed;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(1989043632);
                        if (method == null) {
                            char classKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 30658);
                            int classLength = (android.os.Process.myTid() >> 22) + 86;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2584))
                                    .getMethod("a", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(1989043632, method);
                        }
                        // Method "a" fills state.current with the first character and returns the
                        // same builder, which is why the cast to StringBuilder holds.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    // Only whether a byte table exists matters below. The characters themselves
                    // are read from encodedBytes or encodedShorts directly.
                    byte[] bytes = Fido2Helper.encodedBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int index = 0; index < count; index++) {
                            int loopFlow = decodeFlowMirror + 103;
                            decodeFlow = loopFlow % 128;
                            int parity = loopFlow % 2;
                            decoded[index] = (byte) (int) (bytes[index] ^ 0xbf28469f0c50b274L);
                        }
                        bytes = decoded;
                    }
                    int useBytes;
                    if (bytes != null) {
                        int bytesFlow = decodeFlowMirror + 41;
                        decodeFlow = bytesFlow % 128;
                        int bytesParity = bytesFlow % 2;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // Position starts at 1 because the first character was already appended, so
                    // exactly length characters end up in the builder.
                    state.position = 1;
                    while (state.position < length) {
                        if (useBytes != 0) {
                            byte raw = (byte) (int) (Fido2Helper.encodedBytes[state.index--] ^ 0xbf28469f0c50b274L);
                            // Each character is the previous one plus a decoded delta, so the
                            // order of reads matters. If previous is 'A' (65) and ((raw + addend)
                            // ^ xorKey) is 1, current becomes 'B' (66).
                            state.current = (char) (state.previous + ((byte) (raw + addend) ^ xorKey));
                        } else {
                            short raw = (short) (int) (encodedShorts[state.index--]
                                    ^ 0xbf28469f0c50b274L);
                            state.current = (char) (state.previous + ((short) (raw + addend) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.position++;
                    }
                }
                // The result is returned through result[0] rather than a return value, so callers
                // must pass an array of at least one slot.
                result[0] = builder.toString();
                return;
            }
            // Reflective calls wrap the real exception in InvocationTargetException. When a cause
            // exists, it is thrown instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // The result of rethrowUnchecked is thrown so the compiler sees that this path always
            // ends in a throw.
            throw rethrowUnchecked(undeclared);
        }
    }

    private static Object addHyprLog(Object[] args) {
        int zero = 2 % 2;
        int flow = callCounter + 85;
        callCounterMirror = flow % 128;
        int parity = flow % 2;
        Object[] tagArgs = new Object[1];
        // The helper goes both into tagArgs, for the tag lookup, and into a local, for its
        // identity hash.
        Fido2Helper helper = (Fido2Helper) (tagArgs[0] = (Fido2Helper) args[0]);
        Context context = (Context) args[1];
        String message = (String) args[2];
        Throwable error = (Throwable) args[3];
        int counter = Fido2Helper.flowCounterMirror;
        // (c & 0x5f) + (c | 0x5f) equals c + 0x5f. For example, c = 1 gives 1 + 95 = 96.
        flowCounter = ((counter & 0x5f) + (counter | 0x5f)) % 128;
        HyprSupportLog.addEntry(context, 256L, message,
                (String) invokeReflective(tagArgs, 593574784, -593574777, System.identityHashCode(helper)), 2097153L,
                error);
        int counterAfter = Fido2Helper.flowCounterMirror;
        // (c ^ 0x49) + ((c & 0x49) << 1) equals c + 0x49. For example, c = 1 gives 72 + 2 = 74.
        int nextFlow = (counterAfter ^ 0x49) + ((counterAfter & 0x49) << 1);
        flowCounter = nextFlow % 128;
        if (nextFlow % 2 == 0) {
            int callFlow = callCounter + 99;
            callCounterMirror = callFlow % 128;
            int callParity = callFlow % 2;
            int crash = 82 / 0;
        }
        return null;
    }

    /**
     * Each call builds a new adapter, so no adapter state is shared between callers.
     */
    private static Object createBiometricPromptAdapter(Object[] args) {
        int zero = 2 % 2;
        HyprFido2BiometricPromptAdapter adapter = new HyprFido2BiometricPromptAdapter();
        int counter = Fido2Helper.flowCounter;
        // The XOR-plus-shifted-AND form adds 0x57 to the counter, and % 128 keeps the result in
        // 0..127.
        int flow = (counter ^ 0x57) + ((counter & 0x57) << 1);
        flowCounterMirror = flow % 128;
        if (flow % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int callFlow = callCounterMirror + 103;
        callCounter = callFlow % 128;
        if (callFlow % 2 != 0) {
            int crash = 38 / 0;
        }
        return adapter;
    }

    /**
     * Delegates to HyprSetup.getHyprFido2 for the given context.
     */
    private static HyprFido2 getHyprFido2(Context context) {
        int zero = 2 % 2;
        int flow = callCounter + 95;
        callCounterMirror = flow % 128;
        HyprFido2 hyprFido2;
        if (flow % 2 == 0) {
            int counter = Fido2Helper.flowCounter;
            flowCounterMirror = counter * 4 / 26428;
            hyprFido2 = HyprSetup.getHyprFido2(context);
            if (counter * 8 == 0) {
                return hyprFido2;
            }
        } else {
            int counterFlow = Fido2Helper.flowCounter + 35;
            flowCounterMirror = counterFlow % 128;
            hyprFido2 = HyprSetup.getHyprFido2(context);
            if (counterFlow % 2 == 0) {
                return hyprFido2;
            }
        }
        int callFlow = callCounterMirror + 41;
        callCounter = callFlow % 128;
        int parity = callFlow % 2;
        int crash = 25 / 0;
        return hyprFido2;
    }

    private static HyprFido2DataModel getFido2DataModel(Context context) {
        int zero = 2 % 2;
        int flow = callCounter + 63;
        callCounterMirror = flow % 128;
        int parity = flow % 2;
        flowCounter = (Fido2Helper.flowCounterMirror + 79) % 128;
        Object[] args = new Object[1];
        // args[0] is assigned while the last argument is evaluated. Java evaluates every argument
        // before the call, so dispatchCall sees the filled array.
        HyprFido2DataModel dataModel = ((App) HyprFido2.dispatchCall(args, 1774119263, -1774119263,
                System.identityHashCode(args[0] = getHyprFido2(context)))).getDataModel();
        int counter = Fido2Helper.flowCounterMirror;
        // ((c | 0x2f) << 1) - (c ^ 0x2f) equals c + 0x2f. For example, c = 0 gives 94 - 47 = 47.
        flowCounter = (((counter | 0x2f) << 1) - (counter ^ 0x2f)) % 128;
        int callFlow = callCounterMirror + 73;
        callCounter = callFlow % 128;
        if (callFlow % 2 != 0) {
            int crash = 40 / 0;
        }
        return dataModel;
    }

    private static Object getHyprDataModel(Object[] args) {
        int zero = 2 % 2;
        int flow = callCounterMirror + 53;
        callCounter = flow % 128;
        Context context;
        if (flow % 2 != 0) {
            context = (Context) args[1];
            int counter = Fido2Helper.flowCounterMirror;
            int counterFlow = (counter | 0x3e) - 1 + (counter ^ 0x67);
            flowCounter = counterFlow + 13645;
            if (counterFlow % 2 == 0) {
                HyprSetup.getHyprDataModel(context);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            context = (Context) args[0];
            int counter = Fido2Helper.flowCounterMirror;
            int counterFlow = ((counter | 0x4f) << 1) - (counter ^ 0x4f);
            flowCounter = counterFlow % 128;
            if (counterFlow % 2 == 0) {
                HyprSetup.getHyprDataModel(context);
                ((Object) null).hashCode();
                throw null;
            }
        }
        // The model returned is the one HyprSetup holds for this context.
        HyprDataModel hyprDataModel = HyprSetup.getHyprDataModel(context);
        int callFlow = callCounterMirror + 61;
        callCounter = callFlow % 128;
        int parity = callFlow % 2;
        return hyprDataModel;
    }

    /**
     * Encodes with the URL-safe alphabet ('-' and '_') and drops '=' padding, the base64url form.
     * One byte 0xFF gives "_w" instead of "_w==", and an empty array gives "".
     */
    private static String encodeBase64Url(byte[] bytes) {
        int zero = 2 % 2;
        int flow = callCounterMirror + 37;
        callCounter = flow % 128;
        Base64.Encoder encoder;
        if (flow % 2 != 0) {
            int counter = Fido2Helper.flowCounter;
            int counterFlow = (counter | 0x78) / (counter ^ 0x61);
            flowCounterMirror = counterFlow % 6736;
            encoder = Base64.getUrlEncoder().withoutPadding();
            if (counterFlow - 5 != 0) {
                encoder.encodeToString(bytes);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int counter = Fido2Helper.flowCounter;
            int counterFlow = ((counter | 0x29) << 1) - (counter ^ 0x29);
            flowCounterMirror = counterFlow % 128;
            encoder = Base64.getUrlEncoder().withoutPadding();
            if (counterFlow % 2 != 0) {
                encoder.encodeToString(bytes);
                ((Object) null).hashCode();
                throw null;
            }
        }
        String encoded = encoder.encodeToString(bytes);
        int callFlow = callCounter + 89;
        callCounterMirror = callFlow % 128;
        if (callFlow % 2 == 0) {
            throw null;
        }
        return encoded;
    }

    /**
     * Records one access attempt, with its result, on the user's account data. It does nothing but
     * log when the context is null.
     */
    private void setAccountData(Context context, HyprFido2DataUser user, HyprAccess.HyprAccessDataType accessDataType,
            boolean success) {
        int zero = 2 % 2;
        int flow = callCounter + 35;
        callCounterMirror = flow % 128;
        int counter;
        if (flow % 2 == 0) {
            int crash = 20 / 0;
            if (context == null) {
                Log.e((String) invokeReflective(new Object[]{this}, 593574784, -593574777,
                        System.identityHashCode(this)), "setAccountData context was null");
                counter = Fido2Helper.flowCounterMirror;
                Fido2Helper.flowCounter = (((counter | 0x57) << 1) - (counter ^ 0x57)) % 128;
                return;
            }
        } else if (context == null) {
            Log.e((String) invokeReflective(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this)),
                    "setAccountData context was null");
            counter = Fido2Helper.flowCounterMirror;
            Fido2Helper.flowCounter = (((counter | 0x57) << 1) - (counter ^ 0x57)) % 128;
            return;
        }
        // The trace ID of the current event is attached to the access record. When there is no
        // current event, an empty trace ID is stored.
        HyprEvent curHyprEvent = ((HyprDataModel) invokeReflective(new Object[]{context}, -735802201, 735802210,
                (int) System.currentTimeMillis())).getHyprEvents().getCurHyprEvent();
        String traceId;
        if (curHyprEvent != null) {
            int callFlow = callCounterMirror + 99;
            callCounter = callFlow % 128;
            int parity = callFlow % 2;
            int counterFlow = Fido2Helper.flowCounter + 85;
            Fido2Helper.flowCounterMirror = counterFlow % 128;
            if (counterFlow % 2 != 0) {
                traceId = curHyprEvent.getTraceId();
                int crash = 31 / 0;
            } else {
                traceId = curHyprEvent.getTraceId();
                int traceFlow = callCounter + 95;
                callCounterMirror = traceFlow % 128;
                int traceParity = traceFlow % 2;
            }
            int mirror = Fido2Helper.flowCounterMirror;
            Fido2Helper.flowCounter = ((mirror & 0x35) + (mirror | 0x35)) % 128;
        } else {
            int callFlow = callCounter + 59;
            callCounterMirror = callFlow % 128;
            int parity = callFlow % 2;
            traceId = "";
        }
        HyprAccountData hyprAccountData = user.getHyprAccountData();
        if (hyprAccountData != null) {
            Fido2Helper.flowCounter = (Fido2Helper.flowCounterMirror + 79) % 128;
            // The timestamp is taken at the time of recording, not at the time of the attempt.
            hyprAccountData.addAccessData(context, accessDataType, success, System.currentTimeMillis(), traceId);
            int counterAfter = Fido2Helper.flowCounter;
            int afterFlow = ((counterAfter | 0x53) << 1) - (counterAfter ^ 0x53);
            Fido2Helper.flowCounterMirror = afterFlow % 128;
            if (afterFlow % 2 != 0) {
                int crash = 47 / 0;
            }
            return;
        }
        // The error slot is null because there is no exception to attach here.
        invokeReflective(new Object[]{this, context, "setAccountData hyprAccountData was null", null}, 293247251,
                -293247246, System.identityHashCode(this));
    }

    /**
     * Walks every FIDO2 user, but only while the feature flag is enabled for this context.
     * Otherwise it returns without touching the data model.
     */
    private void checkUsers(Context context) {
        int zero = 2 % 2;
        int counter = Fido2Helper.flowCounter;
        Fido2Helper.flowCounterMirror = (((counter | 0x5b) << 1) - (counter ^ 0x5b)) % 128;
        // The double negation leaves the flag value unchanged.
        if (!!com.mirinix.hyprandroidcommon.App.isFeatureEnabled(context, 2097154L)) {
            int counterBefore = Fido2Helper.flowCounter;
            Fido2Helper.flowCounterMirror = ((counterBefore ^ 0x5d) + ((counterBefore & 0x5d) << 1)) % 128;
            Object[] args = new Object[1];
            Iterator<HyprFido2DataUser> iterator = ((HyprFido2DataUsers) HyprFido2DataModel.dispatchAccessor(args,
                    1627493674, -1627493674, System.identityHashCode(args[0] = getFido2DataModel(context))))
                    .getUsers().iterator();
            int mirror = Fido2Helper.flowCounterMirror;
            Fido2Helper.flowCounter = (((mirror | 0x23) << 1) - (mirror ^ 0x23)) % 128;
            // Every branch inside the loop calls iterator.next() exactly once, so each pass
            // advances by one user. hasNext guards each pass, so an empty user list skips the
            // body.
            while (!!iterator.hasNext()) {
                int callFlow = callCounterMirror + 45;
                int nextCounter = callFlow % 128;
                callCounter = nextCounter;
                int parity = callFlow % 2;
                int loopMirror = Fido2Helper.flowCounterMirror;
                int loopFlow = (loopMirror ^ 0x37) + ((loopMirror & 0x37) << 1);
                Fido2Helper.flowCounter = loopFlow % 128;
                if (loopFlow % 2 == 0) {
                    HyprFido2DataUser user = iterator.next();
                    String tag = (String) invokeReflective(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                    ((Object) null).hashCode();
                    throw null;
                }
                nextCounter += 47;
                callCounterMirror = nextCounter % 128;
                Object tag;
                if (nextCounter % 2 == 0) {
                    HyprFido2DataUser user = iterator.next();
                    tag = invokeReflective(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                } else {
                    HyprFido2DataUser user = iterator.next();
                    tag = invokeReflective(new Object[]{this}, 593574784, -593574777,
                            System.identityHashCode(this));
                }
                String tagText = (String) tag;
            }
        }
    }
}
