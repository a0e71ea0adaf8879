/*
 * Describes a PIN authenticator to the base authenticator framework. Each getter returns fixed
 * metadata: the ID string, title, description, verification value, index, attestation type list
 * and an inline PNG icon as a data URI. Two methods build explicit Intents, one for a launch
 * activity and one for the PIN-entry UI, and both attach the ID from getAaid under
 * INTENT_KEY_AAID. The UI Intent prefers a class named in a string resource and falls back to the
 * bundled PIN activity when that class cannot be loaded.
 */
package com.mirinix.hyprandroidpinframework;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivity;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinLaunchActivity;

import java.util.Collections;
import java.util.List;

public final class PinFourAuthenticator extends HyprBaseAuthenticator {
    /**
     * Built per instance from the fixed prefix and the runtime simple class name, so it ends in
     * PinFourAuthenticator.
     */
    private final String tag = "HYPR_PI_" + getClass().getSimpleName();
    /**
     * Set explicitly, so Java does not derive a serialization version from the class shape, and
     * member changes alone leave it unchanged.
     */
    private static final long serialVersionUID = 42L;

    @Override
    public final String getAaid() {
        // getDescription and both Intent builders also read this value, so changing it changes the
        // description text and the extra sent to the activities.
        return "0045#0010";
    }

    @Override
    public final String getTitle() {
        return "HYPR 4-PIN";
    }

    @Override
    public final String getDescription() {
        // Appends the ID to a fixed label, giving text that ends in "Passcode Authenticator
        // 0045#0010".
        return "HYPR 4-PIN - Passcode Authenticator " + getAaid();
    }

    @Override
    public final int getUserVerification() {
        return 4;
    }

    @Override
    public final short getIndex() {
        return 1;
    }

    @Override
    public final List<Short> getAttestationTypes() {
        // Holds one boxed short; the unmodifiable wrapper makes add or remove calls from callers
        // throw UnsupportedOperationException.
        return Collections.unmodifiableList(Collections.singletonList((short) 15880));
    }

    @Override
    public final String getIcon() {
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMTQ1IDc5LjE2MzQ5OSwgMjAxOC8wOC8xMy0xNjo0MDoyMiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MjU0RTIxRkFFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MjU0RTIxRjlFQjYyMTFFOEFENUZDMzRCMEY1MENGMjEiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTkgKE1hY2ludG9zaCkiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpCOTVCNUIwNEVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpCOTVCNUIwNUVCNEYxMUU4OUY0Mjk5NjM2QzI3Nzg3QSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PoVLKlQAAAPdSURBVHja7JxpiE1hHIfvNXZixlISspV9aYos5YsaSrYSTSmEUrbs+zISydJYxtgi0TDZChHig8J8GV/I8oEvM3Qla1myjd9b/6PT6dKdc+/VnHp+9XTnPef0v/ee57zbTE28pqYmRupO6nELEEIQghCCEIQQhCCEIAQhBCEEIQghCEEIQQhCCEIQQhBCEIIQghCEEIQghCAEIQQhBCEIIQhBCEEIQghCEEIQQhCCEIIQhJAMpf7/eJPcIbMa6OWxKH9fcWRN4Fwm3uK6+C7GZOHjl4pRorv4FTyp7xONHqIbnS8KrNlMdBN97FxLUSx6hiw/TMzztQd7tZXG4qiYELJ2L7HJ6njtLqKFtReIwigOWXvEVd30kQFRcb0cFwvFuJC1l4q9Yk6Sc+74jDRqTxXr7PMHM03sFoujKOSg1T8l2gdu5nhRJcL29+3ihygW+YGb6cbAN2J9yNol4rWYbQK89BP77ee1kROisfWE9YS2oswODxBb7WZO0TVvQ5a/J1aJRuKMaChaiwN2frqoDln7pYmtMQFd7Lj7Dk3FNnEtqqusueKRiXDpLHLcEyYZ99KsvVNcFl1FE9Hc5irveLqLhC0moJMd6yDuZLN3uMQz/Q/MNEcMtBvvxU22m33tr+KQPYFeLopbKZQfLgb52q1svPfniq24YtYTN4qHKdTuLya6e2LtHBteG/uuORfoeY/0YB2q60K+BL5EKrkhClK47oHoW8vabp5ZlMJ1p90wWsvaPyUko1uHbOxD1vuWoC7tbB3v5V2SFcylFGu7ldkIX7uNDYt/pi6xzHpGzHrh1RRrbxAVvrabn4rs1Uu5eOJrP6zzQ1agt+TYUDQicGq+nqx9aW4M4zY8jU6yAluegY+/LyA7ZvOh2/N8itzG0FJkMqqs/Ux8dBOvRAxOs/YSk3Hf2gnxwXrI2DRrTzIZz20J7FIpevtWctFaZdkufbV9IW8DV22bNrdMLdc1eSHLD7Xls5M72Y69stoxW253DFnbLXMPi29W+7Nvj5Pw7XUit+wtsTG80Nb2Xhc/r5ddthKbkcY85ea/mdbrvFwQO0ReYFNX256XawuBSt/xhE36P8WKbN20bP5y0f0+KSEBN20p7M9K8cJuYNg9yElxNsm5VSbpUsjapSbiWJJzt21pHJ19yF+GrzybEMskaEngXCbe4qm4m0aP+1fc3sM9UD18q7dYtib1OP/Zum6FP1AhhCAEIQQhCCEIQQhBCEIIQghCEEIQQhCCEIQQhCCEIIQgBCEEIQghCEEIQQhCCEIIQhBCEIIQghCEEIQghCCEIAQhBCERzm8BBgCIidJ9uxd55AAAAABJRU5ErkJggg==";
    }

    @Override
    public final Intent getActivityIntent(HyprBaseActivity context) {
        // Explicit Intent resolved in the caller's package, with the ID attached so the launch
        // activity can read it.
        Intent intent = new Intent(context, HyprPinLaunchActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        return intent;
    }

    @Override
    public final Intent getActivityUiIntent(HyprBaseActivity context) {
        try {
            // A missing resource makes getString throw Resources.NotFoundException, which the
            // catch below does not handle, so it propagates to the caller.
            final String className = context.getString(R.string.hypr_pin_activity_class_override);
            // Debug flag lookup; the result is not used here.
            App.isShowDebug(context, 18L);
            // Checks that the named class is loadable, and also initializes it. If it cannot be
            // loaded, ClassNotFoundException sends control to the fallback branch.
            Class.forName(className);
            Intent intent = new Intent();
            // setClassName takes the package from the context, so the override class must live in
            // the calling app's package.
            intent.setClassName(context, className);
            intent.putExtra("INTENT_KEY_AAID", getAaid());
            return intent;
        } catch (NullPointerException | ClassNotFoundException e) {
            if (App.isShowDebug(context, 18L)) {
                context.getString(R.string.hypr_pin_activity_class_override);
            }
            // Fallback when the override class cannot be found or a NullPointerException occurs;
            // the Intent carries the same ID extra as the override path.
            Intent intent = new Intent(context, HyprPinActivity.class);
            intent.putExtra("INTENT_KEY_AAID", getAaid());
            return intent;
        }
    }
}
