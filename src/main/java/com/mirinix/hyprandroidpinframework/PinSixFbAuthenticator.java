/*
 * Provides the same kind of fixed metadata and launch intents as the other six-digit PIN
 * authenticator, with its own AAID, description, attestation values, verification values and
 * index. State lives in two static ints, counter starting at 0 and lastValue at 1. Each method
 * sets one from the other plus an odd constant modulo 128. The parity of the result decides
 * whether the method returns, throws NullPointerException or ArithmeticException, or which of two
 * values it yields. getActivityUiIntent prefers an activity class named in a string resource and
 * falls back to HyprPinActivity.
 */
package com.mirinix.hyprandroidpinframework;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinLaunchActivity;

import java.util.Collections;
import java.util.List;

public final class PinSixFbAuthenticator extends HyprBaseAuthenticator {

    private static final long serialVersionUID = 42L;
    private final String tag = "HYPR_PI_" + this.getClass().getSimpleName();

    // Shared call counters; their parity selects branches and results below.
    private static int counter;
    /**
     * With counter 0 and lastValue 1, a first getAaid or getActivityIntent call sees an even
     * counter and returns, and a first getActivityUiIntent call tries the override class.
     */
    private static int lastValue = 1;

    @Override
    public Intent getActivityIntent(HyprBaseActivity activity) {
        Intent intent = new Intent(activity, HyprPinLaunchActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());

        // Reads counter after getAaid has overwritten lastValue. An odd counter makes i even and
        // throws; counter 0 gives i 97, and the intent is returned.
        int i = counter + 97;
        lastValue = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return intent;
    }

    @Override
    public Intent getActivityUiIntent(HyprBaseActivity activity) {
        Intent intent;
        // Here an even lastValue makes i odd, and the caught NullPointerException leads to the
        // default activity; lastValue 1 gives i 100 and counter 100, and the override class is
        // tried.
        int i = lastValue + 99;
        counter = i % 128;

        try {
            String className = activity.getString(R.string.hypr_pin_activity_class_override);
            boolean showDebug = App.isShowDebug(activity, 18L);
            if (i % 2 != 0) {
                throw new NullPointerException();
            }
            if (showDebug) {
                counter = (lastValue + 35) % 128;
            }
            Class.forName(className);
            intent = new Intent();
            intent.setClassName(activity, className);
            intent.putExtra("INTENT_KEY_AAID", getAaid());
            // ArithmeticException is not in the catch list below, so if it is thrown it reaches
            // the caller rather than selecting the default activity.
            int j = counter + 55;
            lastValue = j % 128;
            if (j % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            return intent;
        } catch (NullPointerException | ClassNotFoundException e) {
        }

        if (App.isShowDebug(activity, 18L)) {
            activity.getString(R.string.hypr_pin_activity_class_override);
        }

        intent = new Intent(activity, HyprPinActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());

        // Only the fallback path sets lastValue here; counter 100 gives (100 + 117) % 128 = 89.
        lastValue = (counter + 117) % 128;
        return intent;
    }

    @Override
    public String getAaid() {
        // 101 is odd, so an odd counter throws; counter 0 gives i 101 and lastValue 101, and the
        // AAID string is returned.
        int i = counter + 101;
        lastValue = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return "0045#0012";
    }

    @Override
    public String getTitle() {
        // (a | b) + (a & b) equals a + b, so this is (lastValue + 25) % 128; lastValue 1 gives 25
        // + 1 = 26.
        counter = ((lastValue | 25) + (lastValue & 25)) % 128;
        // An even lastValue on entry leaves counter odd and i even, which throws; from lastValue
        // 1, i is 107 and becomes lastValue.
        int i = counter + 81;
        lastValue = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return "HYPR 6-PIN";
    }

    @Override
    public String getDescription() {
        lastValue = (counter + 11) % 128;
        // The outcome rests on counter. An odd counter makes i even and throws
        // ArithmeticException; counter 0 gives i 87, and the description is returned.
        int i = counter + 87;
        lastValue = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return "HYPR 6-PIN - Passcode Authenticator Full Basic 0045#0012";
    }

    @Override
    public int getUserVerification() {
        // The result is 5 for an odd counter and 4 for an even one. Counter 0 gives lastValue 71
        // and result 4, and counter returns to (71 + 57) % 128 = 0.
        lastValue = (counter + 71) % 128;
        int verificationType = (1 & lastValue) == 0 ? 5 : 4;
        counter = (lastValue + 57) % 128;
        return verificationType;
    }

    @Override
    public List<Short> getAttestationTypes() {
        // An odd counter gives an even lastValue and the first list; an even counter gives the
        // second. Counter 0 gives lastValue 69 and the second list.
        lastValue = (counter + 69) % 128;
        List<Short> types = (lastValue & 1) == 0
                ? Collections.unmodifiableList(Collections.singletonList((short) 0x35D5))
                : Collections.unmodifiableList(Collections.singletonList((short) 0x3E07));
        return types;
    }

    @Override
    public String getIcon() {
        // Reads lastValue. An even lastValue makes i odd and throws NullPointerException;
        // lastValue 1 gives i 78, then j 20, so counter ends at 20 and the PNG data URI is
        // returned.
        int i = lastValue + 77;
        counter = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        int j = lastValue + 19;
        counter = j % 128;
        if (j % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ1IDc5LjE2MzQ5OSwgMjAxOC8wOC8xMy0xNjo0MDoyMiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MjU0RTIxRkFFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MjU0RTIxRjlFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTkgKE1hY2ludG9zaCkiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpCOTVCNUIwNEVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpCOTVCNUIwNUVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PoVLKlQAAAPdSURBVHja7JxpiE1hHIfvNXZixlISspV9aYos5YsaSrYSTSmEUrbs+zISydJYxtgi0TDZChHig8J8GV/I8oEvM3Qla1myjd9b/6PT6dKdc+/VnHp+9XTnPef0v/ee57zbTE28pqYmRupO6nELEEIQghCCEIQQhCCEIAQhBCEEIQghCEEIQQhCCEIQQhBCEIIQghCEEIQghCAEIQQhBCEIIQhBCEEIQghCEEIQQhCCEIIQhJAMpf7/eJPcIbMa6OWxKH9fcWRN4Fwm3uK6+C7GZOHjl4pRorv4FTyp7xONHqIbnS8KrNlMdBN97FxLUSx6hiw/TMzztQd7tZXG4qiYELJ2L7HJ6njtLqKFtReIwigOWXvEVd30kQFRcb0cFwvFuJC1l4q9Yk6Sc+74jDRqTxXr7PMHM03sFoujKOSg1T8l2gdu5nhRJcL29+3ihygW+YGb6cbAN2J9yNol4rWYbQK89BP77ee1kROisfWE9YS2oswODxBb7WZO0TVvQ5a/J1aJRuKMaChaiwN2frqoDln7pYmtMQFd7Lj7Dk3FNnEtqqusueKRiXDpLHLcEyYZ99KsvVNcFl1FE9Hc5irveLqLhC0moJMd6yDuZLN3uMQz/Q/MNEcMtBvvxU22m33tr+KQPYFeLopbKZQfLgb52q1svPfniq24YtYTN4qHKdTuLya6e2LtHBteG/uuORfoeY/0YB2q60K+BL5EKrkhClK47oHoW8vabp5ZlMJ1p90wWsvaPyUko1uHbOxD1vuWoC7tbB3v5V2SFcylFGu7ldkIX7uNDYt/pi6xzHpGzHrh1RRrbxAVvrabn4rs1Uu5eOJrP6zzQ1agt+TYUDQicGq+nqx9aW4M4zY8jU6yAluegY+/LyA7ZvOh2/N8itzG0FJkMqqs/Ux8dBOvRAxOs/YSk3Hf2gnxwXrI2DRrTzIZz20J7FIpevtWctFaZdkufbV9IW8DV22bNrdMLdc1eSHLD7Xls5M72Y69stoxW253DFnbLXMPi29W+7Nvj5Pw7XUit+wtsTG80Nb2Xhc/r5ddthKbkcY85ea/mdbrvFwQO0ReYFNX256XawuBSt/xhE36P8WKbN20bP5y0f0+KSEBN20p7M9K8cJuYNg9yElxNsm5VSbpUsjapSbiWJJzt21pHJ19yF+GrzybEMskaEngXCbe4qm4m0aP+1fc3sM9UD18q7dYtib1OP/Zum6FP1AhhCAEIQQhCCEIQQhBCEIIQghCEEIQghCCEIQQhCCEIIQgBCEEIQghCEEIQQhCCEIIQhBCEIIQghCEEIQghCCEIAQhBCERzm8BBgCIidJ9uxd55AAAAABJRU5ErkJggg==";
    }

    @Override
    public short getIndex() {
        // No exception path here. The index is 4 for an odd counter and 3 for an even one; counter
        // 0 gives i 11, lastValue 11 and index 3.
        int i = counter + 11;
        lastValue = i % 128;
        return (i & 1) == 0 ? (short) 4 : (short) 3;
    }
}
