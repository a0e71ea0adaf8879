/*
 * Builds an overlay that reports a failed operation. It shows a title chosen from the operation
 * type, an optional amount, the lowest-level error text and an error number. The constructor
 * inflates the layout and binds four text views and a back button, reading each resource id by
 * field name from classes returned by ResourceClasses.resolve. setErrorDetailsFromFragmentData
 * must be called after construction to fill those views. The back button's listener is built
 * reflectively from a class resolved through AppClasses, with this overlay as its only constructor
 * argument, and any reflection failure is rethrown unchecked.
 */
package com.mirinix.hyprandroidsample.ui.overlays.failure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;

import runtime.AppClasses;
import runtime.ResourceClasses;

/**
 * DetailedFailureOverlay class to show status details of failed operations
 */

public class DetailedFailureOverlay extends BaseOverlay {

    /**
     * Each view is null when the layout has no matching id, which is why every setter below checks
     * for null before writing.
     */
    private TextView titleText;
    private TextView amountText;
    private TextView descText;
    private TextView errorText;

    /**
     * A listener is attached only when the layout actually contains this view.
     */
    private View backButton;

    public DetailedFailureOverlay(Context context) {
        super(context);
        // Views are bound here, so they exist before any caller can invoke
        // setErrorDetailsFromFragmentData.
        initViews(context);
    }

    private void initViews(Context context) {
        // Every id comes from getField(name).getInt(null) on a static int field. A missing field
        // surfaces as NoSuchFieldException, which the outer catch rethrows unchecked.
        try {
            // Resource ids are looked up by field name on reflectively resolved resource classes
            inflate(context, ((Class) ResourceClasses.resolve((char) Color.red(0), 20 - (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), 149 - KeyEvent.getDeadChar(0, 0))).getField("overlay_failure_detailed").getInt(null), this);

            // The layout was inflated with this overlay as its root, so findViewById searches the
            // freshly inflated children.
            titleText = findViewById(((Class) ResourceClasses.resolve((char) KeyEvent.keyCodeFromString(""), 36 - (SystemClock.elapsedRealtime() > 0L ? 1 : (SystemClock.elapsedRealtime() == 0L ? 0 : -1)), (ViewConfiguration.getEdgeSlop() >> 16) + 114)).getField("text_overlay_failure_title").getInt(null));
            amountText = findViewById(((Class) ResourceClasses.resolve((char) View.MeasureSpec.getMode(0), 35 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (KeyEvent.getMaxKeyCode() >> 16) + 114)).getField("text_overlay_failure_amount").getInt(null));
            descText = findViewById(((Class) ResourceClasses.resolve((char) (TextUtils.indexOf("", '0', 0, 0) + 1), 35 - View.combineMeasuredStates(0, 0), 114 - (Process.myTid() >> 22))).getField("text_overlay_failure_desc").getInt(null));
            Field field = ((Class) ResourceClasses.resolve((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), Color.blue(0) + 35, (Process.myPid() >> 22) + 114)).getField("text_overlay_failure_error");
            int resId = field.getInt(null);
            errorText = findViewById(resId);

            Field field2 = ((Class) ResourceClasses.resolve((char) (MotionEvent.axisFromString("") + 1), 34 - ImageFormat.getBitsPerPixel(0), Color.blue(0) + 114)).getField("button_overlay_failure_back");
            int resId2 = field2.getInt(null);
            backButton = findViewById(resId2);
            // Without a back button the overlay gets no click handling from this method.
            if (backButton != null) {
                View.OnClickListener listener;
                try {
                    // The click listener constructor is resolved once and cached
                    Object constructor = AppClasses.constructorCache.get(-2078501370);
                    if (constructor == null) {
                        // The resolved class must declare a constructor taking exactly a
                        // DetailedFailureOverlay; otherwise NoSuchMethodException is thrown. The
                        // cache is static in AppClasses, so later overlays skip this lookup.
                        constructor = ((Class) AppClasses.resolve(41 - (SystemClock.uptimeMillis() > 0L ? 1 : (SystemClock.uptimeMillis() == 0L ? 0 : -1)), AndroidCharacter.getMirror('0') - 39, (char) ((SystemClock.elapsedRealtimeNanos() > 0L ? 1 : (SystemClock.elapsedRealtimeNanos() == 0L ? 0 : -1)) - 1))).getDeclaredConstructor(DetailedFailureOverlay.class);
                        AppClasses.constructorCache.put(-2078501370, constructor);
                    }
                    // Passing this hands the listener the overlay it belongs to.
                    listener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                } catch (Throwable e) {
                    // Constructor.newInstance wraps an exception thrown inside the listener's
                    // constructor in InvocationTargetException. Unwrapping it here rethrows the
                    // listener's own exception, while a throwable with no cause is rethrown as it
                    // is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                backButton.setOnClickListener(listener);
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns. The throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrowUnchecked(thrown);
        }
    }

    public void onBackClicked(View view) {
        // Delegates to cancel() inherited from BaseOverlay.
        cancel();

    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        // May return null when the layout lacks the title view.
        return titleText;
    }

    /**
     * Populates the display fields from the given fragment data.
     *
     * @param mainFragmentData supplies the operation type, the transaction amount and the error code and text shown in this overlay
     */

    public void setErrorDetailsFromFragmentData(MainFragmentData mainFragmentData) {
        // All reflective lookups below can throw checked exceptions; the catch at the end converts
        // them into an unchecked rethrow.
        try {
            // desc stays empty unless the transaction case fills it, so the amount row is hidden
            // for every other operation. title stays empty when no case matches.
            String desc = "";
            String title = "";

            Context context;
            // Without a context no strings can be loaded, so the method returns early and leaves
            // the views as they were.
            if ((context = getContext()) == null) {
                return;
            }

            // getPrevHyprStatusResult must not return null. Otherwise the resulting
            // NullPointerException is rethrown from the catch below.
            int hyprErrorCode = mainFragmentData.getPrevHyprStatusResult().getLowestLevelDisplayCode();
            int errorCode = mainFragmentData.getPrevHyprStatusResult().getHttpExceptionErrorCode();
            String hyprErrorDesc = mainFragmentData.getPrevHyprStatusResult().getLowestLevelDisplayText();

            // A 403 response paired with this one display code gets the blocked-account title
            // whatever the operation type is. Every other combination falls through to the
            // per-operation switch.
            if (errorCode == HttpURLConnection.HTTP_FORBIDDEN && hyprErrorCode == 1201086) {
                title = context.getString(((Class) ResourceClasses.resolve((char) (ViewConfiguration.getLongPressTimeout() >> 16), 22 + (byte) KeyEvent.getModifierMetaStateMask(), 213 - (Process.getElapsedCpuTime() > 0L ? 1 : (Process.getElapsedCpuTime() == 0L ? 0 : -1)))).getField("hypr_error_title_account_temporarily_blocked").getInt(null));
            } else {
                // The int array read from the static field named notify is indexed by the
                // operation type's ordinal and yields the case number. A value outside 1 to 9
                // leaves title empty, and an ordinal past the array's end throws
                // ArrayIndexOutOfBoundsException. For example, if the array holds 3 at the current
                // ordinal, the transaction title is used and the amount row is filled.
                switch (((int[]) ((Class) AppClasses.resolve(49 - (ViewConfiguration.getJumpTapTimeout() >> 16), 71 + TextUtils.getTrimmedLength(""), (char) (63784 - TextUtils.getCapsMode("", 0, 0)))).getDeclaredField("notify").get(null))[mainFragmentData.getMainOperationType().ordinal()]) {
                    case 1:
                        title = context.getString(((Class) ResourceClasses.resolve((char) (1 - (ViewConfiguration.getZoomControlsTimeout() > 0L ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0L ? 0 : -1))), 20 - TextUtils.lastIndexOf("", '0'), 212 - KeyEvent.getDeadChar(0, 0))).getField("hypr_error_title_oob_reg_req").getInt(null));
                        break;
                    case 2:
                        title = context.getString(((Class) ResourceClasses.resolve((char) (TextUtils.getCapsMode("", 0, 0) + 0), 21 + (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)), 212 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getField("hypr_error_title_login").getInt(null));
                        break;
                    case 3:
                        title = context.getString(((Class) ResourceClasses.resolve((char) (ViewConfiguration.getTouchSlop() >> 8), 21 - ExpandableListView.getPackedPositionType(0L), 212 - TextUtils.getCapsMode("", 0, 0))).getField("hypr_error_title_transaction").getInt(null));
                        // This is the only branch that sets desc. A null or empty amount still
                        // leaves the amount row hidden, because TextUtils.isEmpty treats both
                        // alike.
                        desc = mainFragmentData.getTransactionData().getAmount();
                        break;
                    case 4:
                        title = context.getString(((Class) ResourceClasses.resolve((char) Gravity.getAbsoluteGravity(0, 0), 21 + ExpandableListView.getPackedPositionType(0L), 212 + (ExpandableListView.getPackedPositionForGroup(0) < 0L ? -1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : 1)))).getField("hypr_error_title_add_ws_web").getInt(null));
                        break;
                    case 5:
                        title = context.getString(((Class) ResourceClasses.resolve((char) View.getDefaultSize(0, 0), 20 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), 212 - Color.green(0))).getField("hypr_workstation_lock_error_title").getInt(null));
                        break;
                    case 6:
                        title = context.getString(((Class) ResourceClasses.resolve((char) (Process.myPid() >> 22), 21 + View.MeasureSpec.getMode(0), 212 + Color.alpha(0))).getField("hypr_error_title_workstation_unlock").getInt(null));
                        break;
                    case 7:
                    // Cases 7 and 8 share one title.
                    case 8:
                        title = context.getString(((Class) ResourceClasses.resolve((char) Color.red(0), 21 - (ViewConfiguration.getScrollBarSize() >> 8), 212 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).getField("hypr_workstation_scan_qr_error_title").getInt(null));
                        break;
                    case 9:
                        title = context.getString(((Class) ResourceClasses.resolve((char) Gravity.getAbsoluteGravity(0, 0), 21 + Color.red(0), 212 - View.MeasureSpec.getSize(0))).getField("hypr_error_title_delete_machine").getInt(null));
                        break;
                }
            }

            // May set an empty title when no case matched.
            if (titleText != null)
                titleText.setText(title);

            // GONE rather than INVISIBLE lets the layout close the gap. For example, desc "12.50"
            // shows the row with that text, while "" removes it.
            if (amountText != null)
                if (!TextUtils.isEmpty(desc)) {
                    amountText.setVisibility(View.VISIBLE);
                    amountText.setText(desc);
                } else {
                    amountText.setVisibility(View.GONE);
                }

            if (descText != null)
                descText.setText(hyprErrorDesc);

            if (errorText != null)
                errorText.setText(context.getString(((Class) ResourceClasses.resolve((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 21 + (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1)), 212 + Color.blue(0))).getField("hypr_error_number").getInt(null)) + " " + hyprErrorCode);

            getViewToSetAccessibilityFocusOn();
        } catch (Throwable thrown) {
            // Converts any reflective or runtime failure into an unchecked throw so the method
            // needs no throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler does not require
        // checked exceptions to be declared. The cast is erased and cannot fail, so the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }

}
