/*
 * Builds a popup menu of actions for one workstation tile in a grid and places it over that tile.
 * The caller constructs it, passes the remote-device presenter to setRemoteDevice, then calls
 * setupWorkstation. That call sets button visibility from the current machine profile and, after
 * the next layout pass, positions the menu so its cancel button sits over the tile, then moves
 * accessibility focus to the details button. Details, lock and offline-unlock clicks go to the
 * presenter's cancelAll, and are skipped when the current remote device id is empty. Until
 * setRemoteDevice runs, the lock button instead opens an actions screen through a reflective call.
 */
package com.mirinix.hyprandroidsample.ui.overlays;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;

import java.lang.reflect.Method;

import o.ColorInt;
import o.MainWorkstationPresenter;

public class WorkstationOptionsOverlay extends BaseOverlay {

    private LinearLayout workstationMenu;
    /**
     * Receives the button actions. While it is null, the three action methods treat the device id
     * as empty and only log in debug builds.
     */
    private MainWorkstationPresenter remoteDeviceSource;

    private View detailsButton;
    private View lockButton;
    private View offlineUnlockButton;
    private View cancelButton;

    private final String logTag;

    /**
     * Constructor for layout.
     *
     * @param context to get layout inflater and other resources from
     */
    public WorkstationOptionsOverlay(Context context) {
        super(context);
        // Built from the runtime class, so a subclass logs under its own simple name.
        this.logTag = "HYPR_ONE_" + this.getClass().getSimpleName();
        this.setupButtons(context);
    }

    @Override
    public boolean allowParentLayoutTransition() {
        return false;
    }

    private void setupButtons(Context context) {
        // Inflates the layout into this overlay itself, so every findViewById below searches that
        // layout; any of the views may be absent, which is why each use is null-checked.
        inflate(context, R.layout.overlay_workstation_options, this);
        this.workstationMenu = findViewById(R.id.layout_workstation_options_menu);

        this.detailsButton = findViewById(R.id.button_workstation_options_details);
        this.lockButton = findViewById(R.id.button_workstation_options_lock);
        this.offlineUnlockButton = findViewById(R.id.button_workstation_options_offline_unlock);
        this.cancelButton = findViewById(R.id.button_workstation_options_cancel);
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClick(v);
                }
            });
        }
        if (this.lockButton != null) {
            this.lockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setRemoteDevice replaces this listener, so a lock click opens the actions
                    // screen only while no presenter has been set.
                    openHyprActions(context, v);
                }
            });
        }
    }

    private void showFeatureFlagControlledButtons() {
        Context context = this.getContext();
        if (context == null) {
            Log.e(logTag, "showFeatureFlagControlledButtons context is null");
            return;
        }
        HyprMachineProfileData hyprMachineProfileData = null;
        try {
             hyprMachineProfileData = App.getHyprOneDataModel().getCurHyprMachineProfileData(context);
        } catch (HyprException e) {
            Log.e(logTag, "setupButtonsFromFeatureFlags HyprException", e);
        }
        // If loading the profile threw, both buttons keep the visibility they already had.
        if (hyprMachineProfileData != null) {
            this.updateOfflineUnlockVisibility(context, hyprMachineProfileData);
            this.updateLockVisibility(context, hyprMachineProfileData);
        }
    }

    private void updateOfflineUnlockVisibility(Context context, HyprMachineProfileData hpmpd) {
        if (this.offlineUnlockButton != null) {
            boolean performedOfflineUnlockBefore = hpmpd.getHyprOfflineData(context).hasPerformedOnlineUnlockWithOfflineEnabled();
            boolean nonPersistedDb = HyprRpAppType.isNonPersistedWorkstation(hpmpd.getMachineType());
            // The offline unlock button shows only after an online unlock with offline enabled has
            // happened, and never for a non-persisted workstation type.
            if (performedOfflineUnlockBefore && !nonPersistedDb) {
                this.offlineUnlockButton.setVisibility(View.VISIBLE);
            } else {
                this.offlineUnlockButton.setVisibility(View.GONE);
            }
        }
    }

    private void updateLockVisibility(Context context, HyprMachineProfileData hpmpd) {
        if (this.lockButton != null) {
            boolean nonPersistedDb = HyprRpAppType.isNonPersistedWorkstation(hpmpd.getMachineType());
            boolean isLockFeatureFlagOn = (
                    HyprOneDataModel.getInstance().isLockFeatureOn(context, hpmpd.getDbId()));
            // Lock is hidden for non-persisted workstation types or when the lock feature is off
            // for this profile's db id; both must pass for it to show.
            if (nonPersistedDb || !isLockFeatureFlagOn) {
                this.lockButton.setVisibility(View.GONE);
                return;
            }
            this.lockButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        return this.detailsButton;
    }

    @Override
    public BaseOverlay cancel(Runnable runnable) {
        // Delegates to attachCancel, so both names register the runnable the same way;
        // attachCancel only narrows the return type for chaining.
        return attachCancel(runnable);
    }

    public WorkstationOptionsOverlay attachCancel(Runnable runnable) {
        super.cancel(runnable);
        return this;
    }

    public WorkstationOptionsOverlay setRemoteDevice(MainWorkstationPresenter remoteDevice) {
        this.remoteDeviceSource = remoteDevice;

        if (this.detailsButton != null) {
            this.detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkstationOptionsOverlay.this.setupDetailsAction(v);
                }
            });
        }
        if (this.lockButton != null) {
            // Overwrites the listener from setupButtons, so from here on a lock click goes to the
            // presenter instead of the actions screen.
            this.lockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkstationOptionsOverlay.this.setupLockAction(v);
                }
            });
        }
        if (this.offlineUnlockButton != null) {
            this.offlineUnlockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkstationOptionsOverlay.this.setupOfflineUnlock(v);
                }
            });
        }
        return this;
    }

    public WorkstationOptionsOverlay setupWorkstation(final View gridView,
                                                      final int gridJ,
                                                      final int position) {
        showFeatureFlagControlledButtons();

        // Kept invisible but still laid out, so the menu is measured without being seen at its old
        // position before it is moved.
        setVisibility(View.INVISIBLE);

        // Posted so it runs after layout, when the measured widths and heights used by
        // positionWorkstation are no longer zero.
        this.post(new Runnable() {
            @Override
            public void run() {
                positionWorkstation(gridView, gridJ, position);
            }
        });
        return this;
    }


    public void positionWorkstation(final View gridView,
                                    final int gridJ,
                                    final int position) {
        Context context = this.getContext();
        if (context == null ||
                this.cancelButton == null ||
                this.workstationMenu == null) {
            return;
        }
        // Looks up the platform's status bar height resource by name, since it is not in the app's
        // own R class.
        int statusbarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        View workstationView = gridView.findViewById(R.id.button_workstation);
        if (workstationView == null) {
            Log.e(this.logTag, "setupForWorkstationAtGridPos");
            return;
        }

        int[] pos = new int[2];
        workstationView.getLocationOnScreen(pos);
        // getLocationOnScreen counts from the top of the screen, so the status bar height is
        // subtracted to get a y value that starts below the status bar.
        pos[1] = pos[1] - context.getResources().getDimensionPixelSize(statusbarHeightId);

        // Width left over when the cancel button sits on top of the workstation
        float widthDifference = workstationView.getMeasuredWidth() - this.cancelButton.getMeasuredWidth();

        // Any gridJ other than 2 opens the menu downwards with the cancel button first. For a
        // 120-pixel tile and an 80-pixel cancel button, widthDifference is 40, so the menu starts
        // 20 pixels below the tile's top, centring the button vertically when the tile is as tall
        // as it is wide.
        if (gridJ != 2) {
            this.workstationMenu.removeView(this.cancelButton);
            this.workstationMenu.addView(this.cancelButton, 0);
            this.workstationMenu.setY(pos[1] + widthDifference / 2f);
        } else {
            // Menu opens upwards, so the cancel button goes last
            this.workstationMenu.removeView(this.cancelButton);
            this.workstationMenu.addView(this.cancelButton);
            // With the cancel button last, the menu's bottom lands at pos[1] + cancel height + 20,
            // so the cancel button occupies the same spot as in the downward case.
            this.workstationMenu.setY(pos[1] - this.workstationMenu.getMeasuredHeight()
                    + this.cancelButton.getMeasuredHeight() + widthDifference / 2f);
        }

        // Position 0 aligns the menu left and 1 centres it on the tile; any other value aligns it
        // right. For example, a tile at x 300 that is 120 wide, a 250-wide menu and an 80-wide
        // cancel button give x = 300 - 250 + 80 + 20 = 150. The menu then ends at 400 and the
        // cancel button spans 320 to 400, centred on the tile's middle at 360.
        if (position == 0) {
            this.workstationMenu.setGravity(Gravity.START);
            this.workstationMenu.setX(pos[0] + widthDifference / 2f);
        } else if (position != 1) {
            this.workstationMenu.setGravity(Gravity.END);
            this.workstationMenu.setX(pos[0] - this.workstationMenu.getMeasuredWidth()
                    + this.cancelButton.getMeasuredWidth() + widthDifference / 2f);
        } else {
            this.workstationMenu.setGravity(Gravity.CENTER_HORIZONTAL);
            this.workstationMenu.setX(pos[0] - this.workstationMenu.getMeasuredWidth() / 2f
                    + workstationView.getMeasuredWidth() / 2f);
        }
        this.setVisibility(View.VISIBLE);

        // Focus is moved after a delay from AccessibilityUtils rather than right away, once the
        // overlay has been made visible.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                WorkstationOptionsOverlay.this.focusOnDetails();
            }
        },AccessibilityUtils.getFocusDelay());
    }

    private void focusOnDetails() {
        if (this.detailsButton != null) {
            this.detailsButton.performAccessibilityAction(
                    AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                    null);
        }
    }

    public void setupDetailsAction(View v) {
        // Closes the overlay before forwarding, whether or not a device id is found.
        this.cancel();

        String curRemoteDeviceDbId = "";
        if (this.remoteDeviceSource != null) {
            curRemoteDeviceDbId = this.remoteDeviceSource.getCurRemoteDeviceDbId();
        }
        // A null presenter leaves the id as the empty string, so this check also keeps the
        // presenter from being dereferenced when it is null.
        if (!curRemoteDeviceDbId.isEmpty()) {
            this.remoteDeviceSource.cancelAll(this.remoteDeviceSource.getCurRemoteDeviceDbId());
        } else {
            if (App.isDebug()) {
                Log.d(this.logTag, "setupButtons onDetails getCurRemoteDeviceDbId empty");
            }
        }
    }

    public void setupLockAction(View v) {
        this.cancel();

        String curRemoteDeviceDbId = "";
        if (this.remoteDeviceSource != null) {
            curRemoteDeviceDbId = this.remoteDeviceSource.getCurRemoteDeviceDbId();
        }
        if (!curRemoteDeviceDbId.isEmpty()) {
            // Uses the cancelAll overload that takes an operation type and two -1 arguments, not
            // the one taking the device id that details uses.
            this.remoteDeviceSource.cancelAll(HyprOneDataModel.StatusOperationType.TriggeredFromLock, -1, -1);
        } else {
            if (App.isDebug()) {
                Log.d(this.logTag, "setupButtons onLock getCurRemoteDeviceDbId empty");
            }
        }
    }

    public void setupOfflineUnlock(View v) {
        // Unlike details and lock, this handler does not close the overlay before forwarding.
        String curRemoteDeviceDbId = "";
        if (this.remoteDeviceSource != null) {
            curRemoteDeviceDbId = this.remoteDeviceSource.getCurRemoteDeviceDbId();
        }
        if (!curRemoteDeviceDbId.isEmpty()) {
            this.remoteDeviceSource.cancelAll(HyprOneDataModel.StatusOperationType.TriggeredFromOfflineClick, -1, -1);
        } else {
            if (App.isDebug()) {
                Log.d(this.logTag, "setupButtons onOfflineUnlock getCurRemoteDeviceDbId empty");
            }
        }
    }

    public void openHyprActions(Context context, View v) {
        Object hyprActions = App.getHyprActions();
        // The context must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) context;
        HyprDbAdapter dbAdapter = HyprApp.getDbAdapter();
        try {
            try {
                String curHyprAppProfileDataDbId = dbAdapter.getCurHyprAppProfileDataDbId(context);
                try {
                    // The target method is only reachable reflectively
                    Method method = ((Class<?>) ColorInt.INotificationSideChannel((char) 0, 11, 357))
                            .getMethod("notify", AppCompatActivity.class, String.class);
                    // Invokes the method on the object from App.getHyprActions, passing the
                    // activity and the current app profile's db id.
                    method.invoke(hyprActions, activity, curHyprAppProfileDataDbId);
                } catch (Throwable e) {
                    // Surface the exception thrown by the invoked method itself
                    Throwable cause = e.getCause();
                    // For an InvocationTargetException the cause is the invoked method's own
                    // exception, so a HyprException thrown there reaches the handler below.
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (HyprException e) {
                // Only HyprException, whether from reading the profile id or from the invoked
                // method, is logged and swallowed; every other throwable reaches the outer
                // handler.
                Log.e(this.logTag, "setupButtonsFromFeatureFlags HyprException", e);
            }
        } catch (Throwable t) {
            // Rethrows unchanged, even checked exceptions, although this method declares none.
            throw rethrow(t);
        }
    }

    public void onCancelClick(View v) {
        this.cancel();
    }

    /**
     * Rethrows any throwable without wrapping it or declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts any
        // throwable here and no wrapping happens. The method always throws; its RuntimeException
        // return type lets callers write throw rethrow(t) so the compiler sees the path end.
        throw (T) thrown;
    }
}
