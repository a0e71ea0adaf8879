/*
 * Supplies the fixed metadata and launch intents of a six-digit PIN authenticator to the base
 * authenticator framework: AAID, title, description, icon data URI, attestation list,
 * user-verification value and index. Each override first moves one of two static ints, counter or
 * lastValue, by an odd constant modulo 128. The parity of that sum decides whether the call
 * returns or throws NullPointerException, or which of two results it yields. Because both ints are
 * static, results depend on the order of calls across all instances. Both intent builders call
 * getAaid, so they also move the state partway through.
 */
package com.mirinix.hyprandroidpinframework;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinLaunchActivity;

import java.util.Collections;
import java.util.List;

/**
 * Authenticator for HYPR-Pin-6 (0045#0001)
 */
public final class PinSixAuthenticator extends HyprBaseAuthenticator {

    private static final long serialVersionUID = 42L;

    // Shared call counters; their parity selects branches and results below.
        private static int counter = 1;
    /**
     * Starts at 0 alongside counter 1, so a first call to getAaid, getTitle, getActivityIntent or
     * getActivityUiIntent sees an even lastValue and passes its parity check.
     */
    private static int lastValue;
    private final String tag = "HYPR_PI_" + this.getClass().getSimpleName();

    @Override
    public Intent getActivityIntent(HyprBaseActivity activity) {
        Intent intent = new Intent(activity, HyprPinLaunchActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        // getAaid has already updated counter. Adding 19 means an odd lastValue gives an even sum
        // and the throw below; lastValue 0 gives 19 and the intent is returned.
        int i = lastValue + 19;
        counter = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return intent;
    }

    @Override
    public Intent getActivityUiIntent(HyprBaseActivity activity) {
        Intent intent;
        // The parity check inside the try depends only on lastValue. An odd lastValue makes i
        // even, and the NullPointerException is caught, so control falls through to the default
        // activity.
        int i = lastValue + 25;
        counter = i % 128;

        try {
            // The override class name comes from a string resource. Class.forName checks that the
            // class loads, and a ClassNotFoundException sends control to the default activity.
            String className = activity.getString(R.string.hypr_pin_activity_class_override);
            boolean showDebug = App.isShowDebug(activity, 18L);
            if (i % 2 == 0) {
                throw new NullPointerException();
            }
            if (showDebug) {
                int j = lastValue + 123;
                counter = j % 128;
                if (j % 2 == 0) {
                    throw new NullPointerException();
                }
            }
            Class.forName(className);
            intent = new Intent();
            intent.setClassName(activity, className);
            // getAaid runs inside the try, so a NullPointerException from its own parity check is
            // also caught and yields the default intent.
            intent.putExtra("INTENT_KEY_AAID", getAaid());
            counter = (lastValue + 71) % 128;
            return intent;
        } catch (NullPointerException | ClassNotFoundException e) {
        }

        if (App.isShowDebug(activity, 18L)) {
            activity.getString(R.string.hypr_pin_activity_class_override);
        }

        // On this fallback path getAaid is outside the try, so its NullPointerException reaches
        // the caller.
        intent = new Intent(activity, HyprPinActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());

        return intent;
    }

    @Override
    public String getAaid() {
        // 123 is odd, so the call throws exactly when lastValue is odd; lastValue 0 gives i 123,
        // counter 123, and the AAID is returned.
        int i = lastValue + 123;
        counter = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return "0045#0001";
    }

    @Override
    public String getTitle() {
        int i = lastValue + 117;
        counter = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        // On success lastValue was even, so counter is odd and adding 65 makes lastValue even
        // again; lastValue 0 gives counter 117, then lastValue 54.
        lastValue = (counter + 65) % 128;
        return "HYPR 6-PIN";
    }

    @Override
    public String getDescription() {
        // lastValue is reset from counter first, so the outcome rests on counter. An even counter
        // makes i even and throws; counter 1 gives lastValue 52 and i 109, and the description is
        // returned.
        lastValue = (counter + 51) % 128;
        int i = lastValue + 57;
        counter = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return "HYPR 6-PIN - Passcode Authenticator 0045#0001";
    }

    @Override
    public int getUserVerification() {
        // i and j add odd numbers to the same lastValue, so they share parity. An even lastValue
        // gives verification 4 and no throw; an odd one selects 5 and then throws at the j check.
        int i = lastValue + 57;
        counter = i % 128;
        int verification = (i % 2 == 0) ? 5 : 4;
        int j = lastValue + 65;
        counter = j % 128;
        if (j % 2 == 0) {
            throw new NullPointerException();
        }
        return verification;
    }

    @Override
    public List<Short> getAttestationTypes() {
        // counter takes the opposite parity to lastValue, so an odd lastValue picks the first
        // single-element list and an even one the second; lastValue 0 gives counter 27 and the
        // second list.
        counter = (lastValue + 27) % 128;
        List<Short> tryPrivacyCA;
        if ((counter & 1) == 0) {
            tryPrivacyCA = Collections.unmodifiableList(Collections.singletonList((short) 0x3B82));
        } else {
            tryPrivacyCA = Collections.unmodifiableList(Collections.singletonList((short) 0x3E08));
        }

        // Adding 57 flips parity again, so lastValue ends with its entry parity; counter 27 gives
        // 84.
        lastValue = (counter + 57) % 128;
        return tryPrivacyCA;
    }

    @Override
    public String getIcon() {
        // Reads counter, not lastValue. An even counter makes i odd and throws; counter 1 gives i
        // 94 and lastValue 94, and the PNG data URI is returned.
        int i = counter + 93;
        lastValue = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ1IDc5LjE2MzQ5OSwgMjAxOC8wOC8xMy0xNjo0MDoyMiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MjU0RTIxRkFFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MjU0RTIxRjlFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTkgKE1hY2ludG9zaCkiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpCOTVCNUIwNEVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpCOTVCNUIwNUVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PoVLKlQAAAPdSURBVHja7JxpiE1hHIfvNXZixlISspV9aYos5YsaSrYSTSmEUrbs+zISydJYxtgi0TDZChHig8J8GV/I8oEvM3Qla1myjd9b/6PT6dKdc+/VnHp+9XTnPef0v/ee57zbTE28pqYmRupO6nELEEIQghCCEIQQhCCEIAQhBCEEIQghCEEIQQhCCEIQQhBCEIIQghCEEIQghCAEIQQhBCEIIQhBCEEIQghCEEIQQhCCEIIQhJAMpf7/eJPcIbMa6OWxKH9fcWRN4Fwm3uK6+C7GZOHjl4pRorv4FTyp7xONHqIbnS8KrNlMdBN97FxLUSx6hiw/TMzztQd7tZXG4qiYELJ2L7HJ6njtLqKFtReIwigOWXvEVd30kQFRcb0cFwvFuJC1l4q9Yk6Sc+74jDRqTxXr7PMHM03sFoujKOSg1T8l2gdu5nhRJcL29+3ihygW+YGb6cbAN2J9yNol4rWYbQK89BP77ee1kROisfWE9YS2oswODxBb7WZO0TVvQ5a/J1aJRuKMaChaiwN2frqoDln7pYmtMQFd7Lj7Dk3FNnEtqqusueKRiXDpLHLcEyYZ99KsvVNcFl1FE9Hc5irveLqLhC0moJMd6yDuZLN3uMQz/Q/MNEcMtBvvxU22m33tr+KQPYFeLopbKZQfLgb52q1svPfniq24YtYTN4qHKdTuLya6e2LtHBteG/uuORfoeY/0YB2q60K+BL5EKrkhClK47oHoW8vabp5ZlMJ1p90wWsvaPyUko1uHbOxD1vuWoC7tbB3v5V2SFcylFGu7ldkIX7uNDYt/pi6xzHpGzHrh1RRrbxAVvrabn4rs1Uu5eOJrP6zzQ1agt+TYUDQicGq+nqx9aW4M4zY8jU6yAluegY+/LyA7ZvOh2/N8itzG0FJkMqqs/Ux8dBOvRAxOs/YSk3Hf2gnxwXrI2DRrTzIZz20J7FIpevtWctFaZdkufbV9IW8DV22bNrdMLdc1eSHLD7Xls5M72Y69stoxW253DFnbLXMPi29W+7Nvj5Pw7XUit+wtsTG80Nb2Xhc/r5ddthKbkcY85ea/mdbrvFwQO0ReYFNX256XawuBSt/xhE36P8WKbN20bP5y0f0+KSEBN20p7M9K8cJuYNg9yElxNsm5VSbpUsjapSbiWJJzt21pHJ19yF+GrzybEMskaEngXCbe4qm4m0aP+1fc3sM9UD18q7dYtib1OP/Zum6FP1AhhCAEIQQhCCEIQQhBCEIIQghCEEIQghCCEIQQhCCEIIQgBCEEIQghCEEIQQhCCEIIQhBCEIIQghCEEIQghCCEIAQhBCERzm8BBgCIidJ9uxd55AAAAABJRU5ErkJggg==";
    }

    @Override
    public short getIndex() {
        // No exception path here. The index is 1 for an even counter and 0 for an odd one; the
        // initial counter 1 gives i 14, lastValue 14 and index 0.
        int i = counter + 13;
        lastValue = i % 128;
        return (short) (i % 2 != 0 ? 1 : 0);
    }
}
