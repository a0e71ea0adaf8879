/*
 * Builds the login success overlay: setUp inflates a layout into this view and keeps two views,
 * the checkmark returned by getAnimatedView and the title text view returned as the accessibility
 * focus target. Each resource id is read through reflection, as a static int field of a class that
 * ClassResolver.resolveClass returns for three computed arguments. Two static counters shared by
 * every instance are advanced by fixed amounts on each call and kept within 0..127 by % 128. The
 * constructor runs setUp, so both getters read fields that are already set.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import reflection.ClassResolver;

public class LoginSuccessOverlay extends BaseSuccessOverlay {
    // Counters driving the opaque branch checks below.
    private static int guardA = 1;
    /**
     * guardB starts at 0 and guardA at 1; each method reads one counter and writes the other, so
     * the order of calls changes the parities seen later.
     */
    private static int guardB;
    private View animatedView;
    private TextView titleView;

    public LoginSuccessOverlay(Context context) throws IllegalAccessException, NoSuchFieldException {
        super(context);
        setUp(context);
    }
    @Override
    protected View getAnimatedView() {
        int zero = 2 % 2;
        int counter = guardA;
        // (c ^ 111) + ((c & 111) << 1) equals c + 111, since XOR adds without carries and the
        // shifted AND supplies the carries; for example, guardA at 1 gives 112, so guardB becomes
        // 112.
        int entryStep = (counter ^ 111) + ((counter & 111) << 1);
        guardB = entryStep % 128;
        int entryParity = entryStep % 2;
        View view = this.animatedView;
        // ((c | 41) << 1) - (c ^ 41) equals c + 41 with the same c; from 1 it gives 42, which is
        // even, so the view is returned.
        int exitStep = ((counter | 41) << 1) - (counter ^ 41);
        guardB = exitStep % 128;
        if (exitStep % 2 != 0) {
            int trap = 43 / 0;
        }
        return view;
    }
    @Override
    public View getViewToSetAccessibilityFocusOn() {
        int zero = 2 % 2;
        int counter = guardB;
        // (c & 79) + (c | 79) equals c + 79; for example, guardB at 26 gives 105, which is odd, so
        // the title view is returned and guardA becomes 105.
        int step = (counter & 79) + (counter | 79);
        guardA = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.titleView;
    }
    private void setUp(Context context) throws IllegalAccessException, NoSuchFieldException {
        int zero = 2 % 2;
        int counter = guardB;
        // This step equals guardB + 93. For example, 0 gives 93, which is odd, so the else branch
        // supplies the layout and checkmark ids.
        int step = (counter & 93) + (counter | 93);
        guardA = step % 128;
        int checkmarkId;
        if (step % 2 == 0) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            inflate(context, ((Class) ClassResolver.resolveClass(
                    (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 149
            )).getField("overlay_success_login").getInt(null), this);
            checkmarkId = ((Class) ClassResolver.resolveClass(
                    (char) (-16777216 - Color.rgb(0, 0, 0)),
                    34 - TextUtils.lastIndexOf("", '0', 0),
                    (ViewConfiguration.getTapTimeout() >> 16) + 114
            )).getField("login_success_checkmark").getInt(null);
            int trap = 62 / 0;
        } else {
            inflate(context, ((Class) ClassResolver.resolveClass(
                    (char) TextUtils.getOffsetAfter("", 0),
                    19 - KeyEvent.getDeadChar(0, 0),
                    149 - View.MeasureSpec.makeMeasureSpec(0, 0)
            )).getField("overlay_success_login").getInt(null), this);
            char checkmarkKey = (char) View.getDefaultSize(0, 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            checkmarkId = ((Class) ClassResolver.resolveClass(
                    checkmarkKey,
                    34 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                    114 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
            )).getField("login_success_checkmark").getInt(null);
        }
        int midStep = guardA + 93;
        guardB = midStep % 128;
        int midParity = midStep % 2;
        // The checkmark is looked up only after inflate has attached the layout to this view;
        // before that, findViewById would return null.
        this.animatedView = findViewById(checkmarkId);
        char titleKey = (char) TextUtils.indexOf("", "", 0);
        float minVolume = AudioTrack.getMinVolume();
        View view = findViewById(((Class) ClassResolver.resolveClass(
                titleKey,
                35 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                114 - Color.argb(0, 0, 0, 0)
        )).getField("text_login_success").getInt(null));
        int exitCounter = guardB;
        // exitStep is guardB + 69; its parity, and then that of exitStep % 128 + 27, decide how
        // setUp ends, after titleView is already assigned.
        int exitStep = (exitCounter ^ 69) + ((exitCounter & 69) << 1);
        int nextCounter = exitStep % 128;
        guardA = nextCounter;
        int exitParity = exitStep % 2;
        this.titleView = (TextView) view;
        if (exitParity == 0) {
            int trap = 4 / 0;
        }
        nextCounter += 27;
        guardB = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            int trap = 84 / 0;
        }
    }
}
