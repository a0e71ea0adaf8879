/*
 * Places workstation tiles in three rows of three cells. The constructors give the view an
 * orientation and a weight sum of three. setWorkstations stores the machine list, padding it to
 * nine cells and moving the default machine into the bottom row's middle cell when one matches.
 * setupWorkstations then rebuilds three equal rows, fills them cell by cell through createButton
 * and addButtonToRow, and may add a scan-QR tile to the second row. createButton reads
 * presenterView, so setWorkstations must run before setupWorkstations. The static counters
 * sequenceA and sequenceB are shared by all instances, are advanced on most calls and pick several
 * branches by their parity.
 */
package com.mirinix.hyprandroidsample.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;
import com.mirinix.hyprandroidsample.ui.screens.workstationonly.main.MainWorkstationView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import o.ActionBarDisplayOptions;
import o.ColorInt;
import o.MainWorkstationPresenter;

/**
 * Class responsible for drawing the layout for the grid style of workstations
 */

public class WorkstationGridLayout extends LinearLayout {
    /**
     * Static, so it is shared by every instance. Each update stores the other counter plus a
     * positive constant, modulo 128, so the value stays in 0..127. Expressions of the forms ((x |
     * k) << 1) - (x ^ k), (x & k) + (x | k) and (x ^ k) + ((x & k) << 1) all equal x + k.
     */
    private static int sequenceA;
    /**
     * Starts at 1, so the first initOrientation computes 1 + 39 = 40, an even value, and makes the
     * layout vertical.
     */
    private static int sequenceB = 1;

    /**
     * Parent view (workstations is part of this)
     */
    private WeakReference<MainWorkstationView> presenterView;

    /**
     * There is machines with valid domain
     */
    private boolean hasValidDomain;

    /**
     * Numbers of all workstations
     */
    private int workstationCount;

    /**
     * Input list of this machines to populate
     */
    private List<HyprMachineProfileData> workstations;

    /**
     * Logging
     */
    private final String logTag;

    /**
     * Routes to initOrientation or getChildAtAsLayout depending on the key arguments
     */
    public static Object dispatch(Object[] args, int keyA, int keyB, int keyC) {
        // Bit by bit, (b & c) - (a | c) + ((~a & c) | (b & ~c)) equals b - a. The whole expression
        // therefore reduces to keyA + keyB with int wrap-around, and keyC has no effect. A sum of
        // exactly 1 selects initOrientation and any other sum selects getChildAtAsLayout. Example:
        // dispatchSelf passes -1801516702 and 1801516703, which sum to 1; getRow passes 1658751185
        // and -1658751185, which sum to 0.
        int notB = ~keyB;
        int notC = ~keyC;
        return keyA * 980 + keyB * -978 + ~(notB | notC) * 979 + (keyA | keyC) * -979 + (~(keyA | notC) | ~(notB | keyC)) * 979 != 1
                ? getChildAtAsLayout(args) : initOrientation(args);
    }

    public WorkstationGridLayout(Context context) {
        super(context);
        // logTag is final and set before dispatchSelf, which sets the orientation and weight sum
        // of the view still being constructed.
        this.logTag = "ACME_APP_" + getClass().getSimpleName();
        // Runs initOrientation through dispatch, so the view leaves the constructor with weight
        // sum 3 and an orientation chosen by counter parity.
        dispatchSelf();
    }

    public WorkstationGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.logTag = "ACME_APP_" + getClass().getSimpleName();
        dispatchSelf();
    }

    public WorkstationGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.logTag = "ACME_APP_" + getClass().getSimpleName();
        dispatchSelf();
    }

    private static Object initOrientation(Object[] args) {
        WorkstationGridLayout layout = (WorkstationGridLayout) args[0];
        int seqB = sequenceB;
        // next is sequenceB + 39. An even result gives VERTICAL, which stacks the rows built by
        // removeAndBuildRows; an odd result gives HORIZONTAL.
        int next = (seqB & 0x27) + (seqB | 0x27);
        sequenceA = next % 128;
        layout.setOrientation(next % 2 == 0 ? VERTICAL : HORIZONTAL);
        // Matches the three rows of weight 1 that removeAndBuildRows adds, so each row gets one
        // third of the space along the orientation.
        layout.setWeightSum(3.0F);
        return null;
    }

    /**
     * Stores the workstations, moving the default one to the pinned slot
     */
    public void setWorkstations(MainWorkstationView mainWorkstationView, List<HyprMachineProfileData> workstations) {
        // A weak reference does not keep the parent view alive. createButton and onScanQrClicked
        // check whether get() returns null before using it.
        this.presenterView = new WeakReference<>(mainWorkstationView);
        // Counted before any padding, so it stays the real machine count even after the list grows
        // to nine cells. setupWorkstations relies on it for its one-machine and scan-tile checks.
        this.workstationCount = workstations.size();
        int step = sequenceB + 67;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            getContext();
            ((Object) null).hashCode();
            throw null;
        }
        Context context = getContext();
        // Without a context the default id cannot be looked up, so the list is stored unchanged
        // and hasValidDomain keeps its previous value.
        if (context == null) {
            this.workstations = workstations;
            int seqA = sequenceA;
            int next = ((seqA | 0x27) << 1) - (seqA ^ 0x27);
            sequenceB = next % 128;
            return;
        }
        int size = workstations.size();
        int slot = 0;
        if (size == 1) {
            int step2 = sequenceB + 65;
            sequenceA = step2 % 128;
            // A single machine still waiting for its web registration certificate is stored as
            // given, with hasValidDomain cleared and nothing pinned.
            if (App.getHyprOneDataModel().isWorkstationWaitingForWebRegCert(workstations.get(0))) {
                this.hasValidDomain = false;
                this.workstations = workstations;
                int step3 = sequenceA + 71;
                sequenceB = step3 % 128;
                return;
            }
        }
        // Stays -1 when no machine matches the default id. If several machines match, the last
        // index wins because the loop keeps going.
        int pinnedMachineIndex = -1;
        for (int index = 0; index < workstations.size(); index++) {
            int step4 = sequenceA + 67;
            sequenceB = step4 % 128;
            HyprMachineProfileData machine = workstations.get(index);
            int step5 = sequenceB + 25;
            sequenceA = step5 % 128;
            String defaultWorkstationDbId;
            HyprMachineProfileData current;
            if (step5 % 2 != 0) {
                defaultWorkstationDbId = App.getHyprOneDataModel().getDefaultWorkstationDbId(context);
                current = workstations.get(index);
                int crash = 55 / 0;
            } else {
                defaultWorkstationDbId = App.getHyprOneDataModel().getDefaultWorkstationDbId(context);
                current = workstations.get(index);
            }
            // Compares the stored default workstation id with this machine's db id. The default id
            // is fetched again on each pass.
            if (defaultWorkstationDbId.equals(current.getDbId())) {
                int step6 = sequenceB + 31;
                sequenceA = step6 % 128;
                pinnedMachineIndex = index;
            }
            // The flag is only set to true in this loop, so one machine with a valid domain is
            // enough to set it.
            if (App.getHyprOneDataModel().isValidMachineDomain(context, machine)) {
                this.hasValidDomain = true;
            }
        }
        // With no default among the machines, the list is kept as given and is not padded.
        if (pinnedMachineIndex == -1) {
            int seqB = sequenceB;
            int next = ((seqB | 0x41) << 1) - (seqB ^ 0x41);
            sequenceA = next % 128;
            if (next % 2 != 0) {
                this.workstations = workstations;
                ((Object) null).hashCode();
                throw null;
            }
            this.workstations = workstations;
        } else {
            // The new list gets at least nine entries, so index 7 exists for the pinned machine
            // even with one or two machines.
            List<HyprMachineProfileData> newWorkstations = new ArrayList<>();
            int back;
            // y advances by one per pass. back is y + ~0x71, that is y - 114, and the update adds
            // 0x73 (115), so one null is added per cell: nine, or one per machine when there are
            // more.
            for (int y = 0; y < Math.max(9, workstations.size()); y = (back ^ 0x73) + ((back & 0x73) << 1)) {
                int step7 = sequenceB + 47;
                sequenceA = step7 % 128;
                newWorkstations.add(null);
                back = (y ^ 0xffffff8e) + ((y & ~0x71) << 1);
            }
            // Copies the machines over the leading nulls.
            Collections.copy(newWorkstations, workstations);
            for (; slot < 9; slot = (slot | 1) + (slot & 1)) {
                int seqA = sequenceA;
                int next = ((seqA | 0x55) << 1) - (seqA ^ 0x55);
                sequenceB = next % 128;
                if (newWorkstations.size() < slot) {
                    int seqB = sequenceB;
                    int next2 = (seqB ^ 0x55) + ((seqB & 0x55) << 1);
                    sequenceA = next2 % 128;
                    if (next2 % 2 != 0) {
                        newWorkstations.add(null);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    newWorkstations.add(null);
                }
            }
            // Removing and then inserting at 7 keeps the size and puts the default in the bottom
            // row, middle cell. Example: [A, B, C, null x6] with A as default becomes [B, C, null
            // x5, A, null]. Null entries become blank tiles in createButton; as without a default,
            // machines beyond the ninth cell are not placed.
            newWorkstations.remove(pinnedMachineIndex);
            // Removing first shifts later entries left, and the insert shifts them back right, so
            // the size is kept. With eleven machines and the default at index 0, the list keeps
            // eleven entries and the default lands at index 7.
            newWorkstations.add(7, workstations.get(pinnedMachineIndex));
            this.workstations = newWorkstations;
        }
        int step8 = sequenceA + 71;
        sequenceB = step8 % 128;
    }

    /**
     * setWorkstations and populate the view
     */
    public void setupWorkstations(Context context, View view) {
        try {
            // Rows must exist before buildButtons, because addButtonToRow only places buttons into
            // existing rows with free cells. Removing old views first lets this method run again
            // without doubling the grid.
            removeAndBuildRows(context);
            buildButtons(context);
            // Uses the count from setWorkstations rather than the padded list size.
            if (this.workstationCount == 1) {
                int seqA = sequenceA;
                int next = ((seqA | 0x75) << 1) - (seqA ^ 0x75);
                sequenceB = next % 128;
                HyprOneDataModel hyprOneDataModel = App.getHyprOneDataModel();
                // In the waiting case setWorkstations stored the list unpadded, so index 0 is that
                // machine.
                HyprMachineProfileData firstMachine = this.workstations.get(0);
                int seqA2 = sequenceA;
                int next2 = (seqA2 & 0x11) + (seqA2 | 0x11);
                sequenceB = next2 % 128;
                if (hyprOneDataModel.isWorkstationWaitingForWebRegCert(firstMachine) && view != null) {
                    int seqB = sequenceB;
                    int next3 = ((seqB | 0x4d) << 1) - (seqB ^ 0x4d);
                    sequenceA = next3 % 128;
                    if (next3 % 2 != 0) {
                        view.findViewById(((Class) ColorInt.INotificationSideChannel((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24), 34 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 114)).getField("layout_top_scan_qr")
                                .getInt(null));
                        throw null;
                    }
                    char idKey = (char) Gravity.getAbsoluteGravity(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // The view id is read by reflection from a static int field named
                    // layout_top_scan_qr, on the class that ColorInt.INotificationSideChannel
                    // returns for these arguments. getInt(null) reads a static field.
                    View topScanQr = view.findViewById(((Class) ColorInt.INotificationSideChannel(idKey,
                            35 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            114 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).getField("layout_top_scan_qr")
                            .getInt(null));
                    if (topScanQr != null) {
                        // GONE: the top scan-QR area takes no space.
                        topScanQr.setVisibility(View.GONE);
                    }
                }
            }
            // The scan tile is added only when at least one machine has a valid domain and the
            // count is small. The limit is two machines when sequenceB + 39 is odd and four when
            // it is even.
            if (this.hasValidDomain) {
                int seqB = sequenceB;
                int next = (seqB & 0x27) + (seqB | 0x27);
                sequenceA = next % 128;
                if (next % 2 != 0 ? this.workstationCount <= 2 : this.workstationCount <= 4) {
                    RelativeLayout scanQrContainer = new RelativeLayout(context);
                    // Index 1 is the second of the three rows built above. getRow returns null if
                    // that child is missing or is not a LinearLayout, and then no tile is added.
                    LinearLayout lastRow = getRow(1);
                    int seqB2 = sequenceB;
                    int next2 = ((seqB2 | 0x53) << 1) - (seqB2 ^ 0x53);
                    sequenceA = next2 % 128;
                    // A null inflater also skips the tile.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    if (lastRow != null) {
                        int seqA = sequenceA;
                        int next3 = ((seqA | 0x45) << 1) - (seqA ^ 0x45);
                        sequenceB = next3 % 128;
                        if (next3 % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if (inflater != null) {
                            char layoutKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                            int layoutKeyLength = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // inflate with a non-null root attaches the inflated layout to
                            // scanQrContainer and returns that root. The RelativeLayout cast
                            // therefore holds, and the view added to the row is the container. The
                            // layout id comes from a static int field named
                            // hypr_view_main_scan_qr.
                            RelativeLayout imageScanQR = (RelativeLayout) inflater.inflate(((Class) ColorInt.INotificationSideChannel(layoutKey,
                                    layoutKeyLength, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 148))
                                    .getField("hypr_view_main_scan_qr").getInt(null), scanQrContainer);
                            // Match parent in both directions with weight 3, equal to a row's
                            // weight sum, so on its own the tile spans the whole row.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 3.0F);
                            int seqA2 = sequenceA;
                            int next4 = (seqA2 ^ 0x2f) + ((seqA2 & 0x2f) << 1);
                            sequenceB = next4 % 128;
                            imageScanQR.setLayoutParams(layoutParams);
                            View findingQr = imageScanQR.findViewById(((Class) ColorInt.INotificationSideChannel((char) (ViewConfiguration.getTapTimeout()
                                    >> 16), (ViewConfiguration.getTouchSlop() >> 8) + 35,
                                    114 - View.MeasureSpec.getSize(0))).getField("scan_qr_dashed_line").getInt(null));
                            if (findingQr != null) {
                                int step = sequenceA + 63;
                                sequenceB = step % 128;
                                // GONE hides the dashed line and frees the space it took.
                                findingQr.setVisibility(View.GONE);
                                int step2 = sequenceA + 57;
                                sequenceB = step2 % 128;
                            }
                            View.OnClickListener listener;
                            try {
                                Object[] listenerArgs = {this};
                                // On a cache miss, the listener constructor taking a
                                // WorkstationGridLayout is looked up on the class that
                                // ActionBarDisplayOptions.cancel returns. It is then cached in
                                // ActionBarDisplayOptions.IResultReceiverStub under a fixed key,
                                // so later setups skip the lookup.
                                Object constructor = ActionBarDisplayOptions.IResultReceiverStub.get(-1506205537);
                                if (constructor == null) {
                                    constructor = ((Class) ActionBarDisplayOptions.cancel(TextUtils.lastIndexOf("", '0') + 10,
                                            (char) (ViewConfiguration.getTapTimeout() >> 16),
                                            TextUtils.indexOf("", "") + 76))
                                            .getDeclaredConstructor(WorkstationGridLayout.class);
                                    ActionBarDisplayOptions.IResultReceiverStub.put(-1506205537, constructor);
                                }
                                // The new listener receives this grid as its only argument.
                                listener = (View.OnClickListener) ((Constructor) constructor).newInstance(listenerArgs);
                            } catch (Throwable th) {
                                // Reflection wraps an exception thrown inside the constructor in
                                // one that carries it as the cause. Rethrowing the cause gives
                                // callers the original exception; a throwable with no cause
                                // propagates as it is.
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            imageScanQR.setOnClickListener(listener);
                            // Added after buildButtons, so the tile follows any buttons already in
                            // that row.
                            lastRow.addView(imageScanQR);
                        }
                    }
                }
            }
            int step3 = sequenceA + 89;
            sequenceB = step3 % 128;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from the reflective calls leave a method that
            // declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Hands the base activity of the parent view to the app actions
     */
    public void onScanQrClicked(View view) {
        try {
            int step = sequenceA + 65;
            sequenceB = step % 128;
            WeakReference<MainWorkstationView> reference = presenterView;
            if (step % 2 == 0) {
                int crash = 55 / 0;
            }
            // The click does nothing if the parent view was never set or has been collected.
            if (reference != null && reference.get() != null) {
                int seqB = sequenceB;
                int next = (seqB & 0x29) + (seqB | 0x29);
                sequenceA = next % 128;
                if (next % 2 != 0) {
                    presenterView.get().getBaseActivity();
                    throw null;
                }
                HyprBaseActivity baseActivity = presenterView.get().getBaseActivity();
                // A missing base activity also ends the click with no action.
                if (baseActivity != null) {
                    int step2 = sequenceB + 27;
                    sequenceA = step2 % 128;
                    Object hyprActions = App.getHyprActions();
                    try {
                        Object[] actionArgs = {baseActivity};
                        // On a cache miss, readTypedObject taking an AppCompatActivity is resolved
                        // on the class from ColorInt.INotificationSideChannel and cached in
                        // ColorInt.IResultReceiverStubProxy under a fixed key. It is then invoked
                        // on the object from App.getHyprActions, with the base activity as its
                        // argument.
                        Object method = ColorInt.IResultReceiverStubProxy.get(1204210913);
                        if (method == null) {
                            // Both branches look up the same method name and parameter type; only
                            // the expressions for the lookup arguments differ.
                            if (step2 % 2 != 0) {
                                float maxVolume = AudioTrack.getMaxVolume();
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                method = ((Class) ColorInt.INotificationSideChannel((char) ((maxVolume > 0.0F ? 1
                                        : maxVolume == 0.0F ? 0 : -1) - 1),
                                        11 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                        356 - (byte) KeyEvent.getModifierMetaStateMask()))
                                        .getMethod("readTypedObject", AppCompatActivity.class);
                            } else {
                                method = ((Class) ColorInt.INotificationSideChannel((char) KeyEvent.keyCodeFromString(""),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 11,
                                        357 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                        .getMethod("readTypedObject", AppCompatActivity.class);
                            }
                            ColorInt.IResultReceiverStubProxy.put(1204210913, method);
                        }
                        ((Method) method).invoke(hyprActions, actionArgs);
                    } catch (Throwable th) {
                        // As in setupWorkstations, the cause of a wrapped exception is rethrown in
                        // its place.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (step2 % 2 != 0) {
                        throw null;
                    }
                    int step3 = sequenceB + 87;
                    sequenceA = step3 % 128;
                }
            }
            int step4 = sequenceA + 41;
            sequenceB = step4 % 128;
            if (step4 % 2 == 0) {
                int crash = 58 / 0;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Clean up any existing rows
     */
    private void removeAndBuildRows(Context context) {
        // Clearing first drops old rows, buttons and any scan tile, so repeated setup starts from
        // an empty grid.
        removeAllViews();
        int i = 0;
        // One params object is shared by all rows: full width, zero height and weight 1. In the
        // vertical layout with weight sum 3, each row gets a third of the height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        int seqB = sequenceB;
        int step = seqB + 33;
        sequenceA = step % 128;
        int next = (seqB & 0x4b) + (seqB | 0x4b);
        sequenceA = next % 128;
        while (i < 3) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(layoutParams);
            int seqB2 = sequenceB;
            int next2 = ((seqB2 | 0xf) << 1) - (seqB2 ^ 0xf);
            sequenceA = next2 % 128;
            if (next2 % 2 != 0) {
                // Each row gets weight sum 3, so three buttons of weight 1 fill it.
                linearLayout.setWeightSum(3.0F);
                addView(linearLayout);
                i = (i & 0x4a) + (i | 0x4a);
            } else {
                linearLayout.setWeightSum(3.0F);
                addView(linearLayout);
                // shifted is i + 98, and the next line computes shifted + ~0x60, that is shifted -
                // 97. i therefore rises by one per pass and three rows are built, for example 0 →
                // 98 → 1.
                int shifted = ((i | 0x62) << 1) - (i ^ 0x62);
                i = (shifted ^ 0xffffff9f) + ((shifted & ~0x60) << 1);
            }
            int seqA = sequenceA;
            int next3 = (seqA & 0x53) + (seqA | 0x53);
            sequenceB = next3 % 128;
        }
    }

    /**
     * Iterate across the set of buttons and add them to the rows
     */
    private void buildButtons(Context context) {
        int step = sequenceA + 15;
        sequenceB = step % 128;
        // Iterates the stored list including null padding entries, which createButton turns into
        // blank buttons, so cell positions follow list indexes.
        Iterator<HyprMachineProfileData> iterator = this.workstations.iterator();
        while (iterator.hasNext()) {
            int step2 = sequenceA + 31;
            sequenceB = step2 % 128;
            // createButton runs before the button is added, so the row and column it reads name
            // the cell this button is about to fill.
            WorkstationButton button = createButton(context, iterator.next());
            // Zero width with weight 1, in a row whose weight sum is 3, gives each button a third
            // of the row width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
            int step3 = sequenceA + 89;
            sequenceB = step3 % 128;
            button.setLayoutParams(layoutParams);
            addButtonToRow(button);
            int step4 = sequenceB + 101;
            sequenceA = step4 % 128;
        }
    }

    /**
     * Get the current row position
     */
    private int getCurRowPos() {
        int seqA = sequenceA;
        int next = ((seqA | 0x27) << 1) - (seqA ^ 0x27);
        sequenceB = next % 128;
        // Scans rows top to bottom and returns the first with fewer than three children. position
        // rises by one each pass, because ((p | 1) << 1) - (p ^ 1) is p + 1.
        int childCount = getChildCount();
        int position = 0;
        while (position < childCount) {
            int seqA2 = sequenceA;
            int next2 = (seqA2 & 0x4b) + (seqA2 | 0x4b);
            sequenceB = next2 % 128;
            LinearLayout linearLayout = getRow(position);
            if (linearLayout != null) {
                int step = sequenceA + 89;
                sequenceB = step % 128;
                if (linearLayout.getChildCount() < 3) {
                    int seqB = sequenceB;
                    int next3 = (seqB ^ 0x1b) + ((seqB & 0x1b) << 1);
                    int updated = sequenceA = next3 % 128;
                    int step2 = updated + 39;
                    sequenceB = step2 % 128;
                    return position;
                }
            }
            position = ((position | 1) << 1) - (position ^ 1);
            int seqB = sequenceB;
            int next4 = (seqB ^ 0x57) + ((seqB & 0x57) << 1);
            sequenceA = next4 % 128;
        }
        int seqB = sequenceB;
        int next5 = (seqB ^ 0x6f) + ((seqB & 0x6f) << 1);
        sequenceA = next5 % 128;
        if (next5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Returns -1 when every row is full or there are no rows. getRow(-1) then yields null,
        // because getChildAt returns null for an index out of range.
        return -1;
    }

    /**
     * Get the current column position
     */
    private int getCurColPos() {
        int seqB = sequenceB;
        int next = ((seqB | 0x6b) << 1) - (seqB ^ 0x6b);
        sequenceA = next % 128;
        // The child count of the first row with room is the index the next child added to it will
        // take. Example: with rows holding 3, 1 and 0 children, row 1 is chosen and 1 is returned.
        LinearLayout linearLayout = getRow(getCurRowPos());
        if (linearLayout != null) {
            int seqB2 = sequenceB;
            int next2 = ((seqB2 | 0x37) << 1) - (seqB2 ^ 0x37);
            sequenceA = next2 % 128;
            return linearLayout.getChildCount();
        }
        int seqA = sequenceA;
        int next3 = (seqA ^ 0x67) + ((seqA & 0x67) << 1);
        sequenceB = next3 % 128;
        // Returns -1 when no row has room.
        return -1;
    }

    /**
     * Add a view to the current row that already in a layout
     */
    private void addButtonToRow(View buttonLayout) {
        int step = sequenceA + 69;
        sequenceB = step % 128;
        // When all rows already hold three children, getRow yields null and the view is not added,
        // so entries past the ninth cell are dropped.
        LinearLayout linearLayout = getRow(getCurRowPos());
        if (linearLayout != null) {
            int step2 = sequenceA + 93;
            sequenceB = step2 % 128;
            int parity = step2 % 2;
            linearLayout.addView(buttonLayout);
            if (parity == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
    }

    /**
     * Get a row layout
     */
    private static Object getChildAtAsLayout(Object[] args) {
        // args carries the grid and a boxed row index, as built by getRow.
        WorkstationGridLayout layout = (WorkstationGridLayout) args[0];
        int rowPosition = ((Number) args[1]).intValue();
        int seqB = sequenceB;
        int next = ((seqB | 0x21) << 1) - (seqB ^ 0x21);
        sequenceA = next % 128;
        // An index out of range makes getChildAt return null, which fails instanceof. A missing
        // child and a child that is not a LinearLayout both give null.
        if (!(layout.getChildAt(rowPosition) instanceof LinearLayout)) {
            int seqB2 = sequenceB;
            int next2 = ((seqB2 | 0x73) << 1) - (seqB2 ^ 0x73);
            sequenceA = next2 % 128;
            return null;
        }
        int step = sequenceA + 23;
        sequenceB = step % 128;
        LinearLayout linearLayout = (LinearLayout) layout.getChildAt(rowPosition);
        int seqA = sequenceA;
        int next3 = ((seqA | 0x17) << 1) - (seqA ^ 0x17);
        sequenceB = next3 % 128;
        return linearLayout;
    }

    /**
     * Fetch a single view (workstation / qr code)
     */
    public WorkstationButton getButton(int row, int col) {
        int seqA = sequenceA;
        int next = ((seqA | 0x6f) << 1) - (seqA ^ 0x6f);
        sequenceB = next % 128;
        LinearLayout rowLayout = getRow(row);
        if (next % 2 == 0) {
            int crash = 42 / 0;
        }
        if (rowLayout == null) {
            int seqA2 = sequenceA;
            int next2 = (seqA2 ^ 0x3d) + ((seqA2 & 0x3d) << 1);
            sequenceB = next2 % 128;
            if (next2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int next3 = (seqA2 & 0x1d) + (seqA2 | 0x1d);
            sequenceB = next3 % 128;
            return null;
        }
        // col is checked against the row's child count. A child that is not a WorkstationButton
        // gives null; this includes the scan tile, which is a plain RelativeLayout.
        if (col < rowLayout.getChildCount()) {
            int seqB = sequenceB;
            int next4 = (seqB ^ 0x59) + ((seqB & 0x59) << 1);
            sequenceA = next4 % 128;
            View childAt = rowLayout.getChildAt(col);
            if (childAt instanceof WorkstationButton) {
                int seqB2 = sequenceB;
                int next5 = ((seqB2 | 0x55) << 1) - (seqB2 ^ 0x55);
                sequenceA = next5 % 128;
                WorkstationButton button = (WorkstationButton) childAt;
                if (next5 % 2 != 0) {
                    int crash = 59 / 0;
                }
                return button;
            }
        }
        int seqB3 = sequenceB;
        int next6 = (seqB3 & 0x1f) + (seqB3 | 0x1f);
        sequenceA = next6 % 128;
        if (next6 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Fetch a single view (workstation / qr code) based on db id
     */
    public WorkstationButton findButtonByDbId(String id_value) {
        int seqA = sequenceA;
        int next = (seqA & 0x69) + (seqA | 0x69);
        sequenceB = next % 128;
        int row = 0;
        // Rows 0 through 3 are scanned, three columns each, and the first button in row-major
        // order whose db id equals id_value is returned. Row 3 has no layout after
        // removeAndBuildRows, so it yields nothing.
        while (row <= 3) {
            int seqB = sequenceB;
            int next2 = (seqB & 0x21) + (seqB | 0x21);
            sequenceA = next2 % 128;
            int step = seqB + 57;
            sequenceA = step % 128;
            for (int col = 0; col < 3; col++) {
                System.identityHashCode(this);
                System.identityHashCode(this);
                WorkstationButton button = getButton(row, col);
                if (button != null) {
                    int seqA2 = sequenceA;
                    int next3 = (seqA2 & 0x59) + (seqA2 | 0x59);
                    sequenceB = next3 % 128;
                    if (id_value.equals(button.getDbId())) {
                        int seqA3 = sequenceA;
                        int next4 = ((seqA3 | 0x4b) << 1) - (seqA3 ^ 0x4b);
                        sequenceB = next4 % 128;
                        return button;
                    }
                }
            }
            // Subtracting 20 and then adding 0x15 (21) moves to the next row, for example 0 → -20
            // → 1.
            row -= 20;
            row = ((row & 0x15) << 1) + (row ^ 0x15);
            int step2 = sequenceA + 27;
            sequenceB = step2 % 128;
        }
        // Returns null when no button matches, including when the grid has not been built.
        return null;
    }

    /**
     * Setup a button
     */
    public WorkstationButton createButton(Context context, HyprMachineProfileData machine) {
        try {
            // For a null machine, or when the parent view or presenter is missing, the button is
            // returned without setup or listeners. This is how padding entries become blank tiles.
            WorkstationButton buttonHolder = new WorkstationButton(context);
            if (machine != null) {
                int step = sequenceB + 115;
                sequenceA = step % 128;
                // Requires setWorkstations to have run first, since presenterView is only assigned
                // there.
                MainWorkstationView mainWorkstationView = this.presenterView.get();
                if (mainWorkstationView != null) {
                    int step2 = sequenceB + 21;
                    sequenceA = step2 % 128;
                    if (mainWorkstationView.getPresenter() != null) {
                        int step3 = sequenceB + 113;
                        sequenceA = step3 % 128;
                        MainWorkstationPresenter presenter = mainWorkstationView.getPresenter();
                        String dbId = machine.getDbId();
                        int seqA = sequenceA;
                        int next = (seqA ^ 0x39) + ((seqA & 0x39) << 1);
                        sequenceB = next % 128;
                        boolean isDefaultDevice;
                        try {
                            Object[] lookupArgs = {dbId};
                            // On a cache miss, isWorkstationDefault taking a String is resolved on
                            // the class from ColorInt.INotificationSideChannel and cached in
                            // ColorInt.IResultReceiverStubProxy under its own key. It is then
                            // invoked on the presenter with the machine's db id, and the Boolean
                            // result is unboxed.
                            Object method = ColorInt.IResultReceiverStubProxy.get(1033188947);
                            if (method == null) {
                                if (next % 2 == 0) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    method = ((Class) ColorInt.INotificationSideChannel((char) (1
                                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                            TextUtils.indexOf("", '0') + 18, 3290 - TextUtils.getCapsMode("", 0, 0)))
                                            .getMethod("isWorkstationDefault", String.class);
                                } else {
                                    method = ((Class) ColorInt.INotificationSideChannel((char) (-16777216
                                            - Color.rgb(0, 0, 0)), Color.red(0) + 17,
                                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 3290))
                                            .getMethod("isWorkstationDefault", String.class);
                                }
                                ColorInt.IResultReceiverStubProxy.put(1033188947, method);
                            }
                            isDefaultDevice = (Boolean) ((Method) method).invoke(presenter, lookupArgs);
                        } catch (Throwable th) {
                            // The cause of a wrapped exception is rethrown, so callers see what
                            // isWorkstationDefault threw.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        // The presenter's default flag is passed to setup together with the
                        // machine.
                        buttonHolder.setup(machine, isDefaultDevice);
                        if (next % 2 == 0) {
                            int crash = 40 / 0;
                        }
                        int seqA2 = sequenceA;
                        int next2 = (seqA2 ^ 0x6b) + ((seqA2 & 0x6b) << 1);
                        sequenceB = next2 % 128;
                        View button = buttonHolder.getButton();
                        // Row and column are read before buildButtons adds this button, so they
                        // name the cell it will occupy. Example: after four buttons, row 0 is full
                        // and row 1 holds one, giving row 1, column 1.
                        int curRowPos = getCurRowPos();
                        mainWorkstationView.setupButtonListeners(button, machine, curRowPos, getCurColPos());
                        if (next2 % 2 == 0) {
                            int crash = 91 / 0;
                        }
                    } else {
                        // Logs the problem and still returns the bare button, so the cell keeps a
                        // view.
                        Log.e(this.logTag, "getView run presenter null");
                        int seqB = sequenceB;
                        int next3 = (seqB & 0x17) + (seqB | 0x17);
                        sequenceA = next3 % 128;
                    }
                } else {
                    Log.e(this.logTag, "getView run mMainWorkstationView null");
                }
            }
            return buttonHolder;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void dispatchSelf() {
        // The first two keys sum to 1, so dispatch runs initOrientation on this view. The identity
        // hash fills the third key, which has no effect on the choice.
        dispatch(new Object[]{this}, -1801516702, 1801516703, System.identityHashCode(this));
    }

    private LinearLayout getRow(int rowPosition) {
        // The keys sum to 0, so dispatch calls getChildAtAsLayout, which returns the row at
        // rowPosition or null. rowPosition as the third key has no effect on the choice.
        return (LinearLayout) dispatch(new Object[]{this, Integer.valueOf(rowPosition)}, 1658751185, -1658751185,
                rowPosition);
    }

    /**
     * Rethrows a checked throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // Callers write throw rethrow(...) so the compiler sees that branch end; no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }

}
