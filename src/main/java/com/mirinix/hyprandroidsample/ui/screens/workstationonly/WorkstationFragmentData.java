package com.mirinix.hyprandroidsample.ui.screens.workstationonly;

import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Bundle data for holding state of fragment (survive device orientation
 * changes).  Also used by activity & DataEntryManager.
 */
public final class WorkstationFragmentData extends BaseFragmentData {
    /**
     * A fixed value, so instances saved in a Bundle keep deserializing after compatible changes to
     * the fields.
     */
    private static final long serialVersionUID = 42L;

    // Control-flow state, updated by every member.
    private static int sFlowState = 1;
    /**
     * Static, so it is not part of the serialized form and is shared by every instance.
     */
    private static int sFlowCounter;

    private String mRemoteDeviceDbId;
    private boolean mIsAlternateSuccessPath;

    /**
     * init() sets this to an empty list. The constructor and setSelectedDevices may store null,
     * which isValid() treats as invalid.
     */
    private List<HyprMachineProfileData> mSelectedDevices;
    private boolean mIsStartSuccess;
    private boolean mIsStartFailure;
    private boolean mIsShowPendingAuthError;


    //for to hold the selected credential by the user
    private HyprFido2DataSessionCred mHyprFido2DataSessionCred;

    /**
     * Default constructor.
     */
    public WorkstationFragmentData() {
        // Every constructor calls init() first, so any field a constructor does not set keeps its
        // init() value.
        init();
    }

    /**
     * Just set any data that we care about.
     */
    public WorkstationFragmentData(String _remoteDeviceDbId,
                                   boolean _isAlternateSuccessPath) {
        init();
        mRemoteDeviceDbId = _remoteDeviceDbId;
        mIsAlternateSuccessPath = _isAlternateSuccessPath;
    }

    public WorkstationFragmentData(List<HyprMachineProfileData> _selectedMachines,
                                   boolean _isAlternateSuccessPath) {
        init();
        // The caller's list is stored by reference, so later changes by the caller show here.
        mSelectedDevices = _selectedMachines;
        mIsAlternateSuccessPath  = _isAlternateSuccessPath;
    }

    public WorkstationFragmentData(HyprFido2DataSessionCred  hyprFido2DataSessionCred,
                                   boolean _isAlternateSuccessPath) {
        init();
        mHyprFido2DataSessionCred = hyprFido2DataSessionCred;
        mIsAlternateSuccessPath  = _isAlternateSuccessPath;
    }

    /**
     * Clear all info from the profile.
     */
    private void init() {
        int zero = 2 % 2;
        int entryStep = sFlowCounter + 69;
        sFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        // Resets to an empty id, no alternate path, an empty device list and no credential. The
        // start and pending-auth flags depend on the branch below.
        mRemoteDeviceDbId = "";
        boolean showPendingAuthError = false;
        mIsAlternateSuccessPath = false;
        // Collections.emptyList() is immutable, so callers must replace it through
        // setSelectedDevices rather than add to it.
        List<HyprMachineProfileData> list = Collections.emptyList();
        int state = sFlowState;
        // (s & 0x51) + (s | 0x51) equals s + 81. It is odd exactly when s is even, and then all
        // three flags start as true. Otherwise they start as false.
        int flagStep = (state & 0x51) + (state | 0x51);
        sFlowCounter = flagStep % 128;
        if (flagStep % 2 != 0) {
            mSelectedDevices = list;
            mIsStartSuccess = true;
            mIsStartFailure = true;
            showPendingAuthError = true;
        } else {
            mSelectedDevices = list;
            mIsStartSuccess = false;
            mIsStartFailure = false;
        }
        mIsShowPendingAuthError = showPendingAuthError;
        mHyprFido2DataSessionCred = null;
        // ((s | 0x67) << 1) - (s ^ 0x67) equals s + 0x67, that is s + 103.
        int exitStep = ((state | 0x67) << 1) - (state ^ 0x67);
        sFlowCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * Some safety checks of the bundle.
     *
     * @return True if the bundle is valid.
     */
    public boolean isValid() {
        int zero = 2 % 2;
        int entryStep = sFlowState + 123;
        sFlowCounter = entryStep % 128;
        if (entryStep % 2 != 0) {
            TextUtils.isEmpty(mRemoteDeviceDbId);
            throw null;
        }
        // TextUtils.isEmpty is true for both null and "", so either one falls through to the
        // device list check.
        boolean empty = TextUtils.isEmpty(mRemoteDeviceDbId);
        boolean valid = true;
        // Valid when a remote device id is set or the selected devices are neither null nor empty.
        check: {
            if (empty) {
                int state = sFlowState;
                // ((s | 0x37) << 1) - (s ^ 0x37) equals s + 0x37. With s = 1 that is 110 - 54 =
                // 56.
                int emptyStep = ((state | 0x37) << 1) - (state ^ 0x37);
                sFlowCounter = emptyStep % 128;
                int emptyParity = emptyStep % 2;
                List<HyprMachineProfileData> selectedDevices = mSelectedDevices;
                if (selectedDevices == null) {
                    valid = false;
                    break check;
                }
                int listStep = ((state | 0x7b) << 1) - (state ^ 0x7b);
                sFlowCounter = listStep % 128;
                int listParity = listStep % 2;
                // List.equals compares elements, so this matches any empty list, not only the one
                // init() sets.
                if (selectedDevices.equals(Collections.emptyList())) {
                    valid = false;
                    break check;
                }
            }
            int validStep = sFlowState + 5;
            sFlowCounter = validStep % 128;
            if (validStep % 2 != 0) {
                int remainder = 5 % 5;
            }
        }
        int counter = sFlowCounter;
        // (c & 0x6b) + (c | 0x6b) equals c + 107. Taken mod 128, c = 30 gives 137 % 128 = 9.
        int exitStep = (counter & 0x6b) + (counter | 0x6b);
        sFlowState = exitStep % 128;
        int exitParity = exitStep % 2;
        return valid;
    }

    /**
     * Reset all cached data.
     */
    public void reset() {
        int zero = 2 % 2;
        int state = sFlowState;
        int entryStep = ((state | 0xb) << 1) - (state ^ 0xb);
        sFlowCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        // The same defaults apply as after construction, including the branch-dependent start and
        // pending-auth flags.
        init();
        int counter = sFlowCounter;
        int exitStep = (counter & 0x53) + (counter | 0x53);
        sFlowState = exitStep % 128;
        if (exitStep % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    /**
     * Remote Device SQLite DB ID.  Default empty string.
     *
     * @return The remote device db id.
     */
    public String getRemoteDeviceDbId() {
        int zero = 2 % 2;
        int entryStep = sFlowCounter + 71;
        sFlowState = entryStep % 128;
        if (entryStep % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // This is "" after init(). It is null only when a constructor or the setter was given
        // null.
        return mRemoteDeviceDbId;
    }

    /**
     * Set Remote Device SQLite DB ID.
     *
     * @param _remoteDeviceDbId The remote device db id
     */
    public void setRemoteDeviceDbId(String _remoteDeviceDbId) {
        int zero = 2 % 2;
        int state = sFlowState;
        int entryStep = ((state | 0x4b) << 1) - (state ^ 0x4b);
        sFlowCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        mRemoteDeviceDbId = _remoteDeviceDbId;
        if (entryParity != 0) {
            int trap = 8 / 0;
        }
        // Derived from state as read on entry, not from the value just stored in sFlowCounter. (s
        // & 3) + (s | 3) equals s + 3.
        int exitStep = (state & 3) + (state | 3);
        sFlowCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            int trap = 58 / 0;
        }
    }



    /**
     * Is this an alternate success path - a situation other than the normal workstation auth handler
     * setResult route.
     * If true, just go to the standard success page (using data passed back with bundle).
     *
     * @return True if alternate success path.  Default false.
     */
    public boolean isAlternateSuccessPath() {
        int zero = 2 % 2;
        int counter = sFlowCounter;
        // (c & 0x15) + (c | 0x15) equals c + 21.
        int entryStep = (counter & 0x15) + (counter | 0x15);
        sFlowState = entryStep % 128;
        if (entryStep % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return mIsAlternateSuccessPath;
    }

    /**
     * Set whether this an alternate success path.
     * If true, just go to the standard success page (using data passed back with bundle).
     *
     * @param _isAlternateSuccessPath True to specify this is an alternate success path.
     */
    public void setAlternateSuccessPath(boolean _isAlternateSuccessPath) {
        int zero = 2 % 2;
        int counter = sFlowCounter;
        // (c ^ 7) + ((c & 7) << 1) equals c + 7. For example, c = 5 gives 2 + 10 = 12.
        int entryStep = (counter ^ 7) + ((counter & 7) << 1);
        sFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        mIsAlternateSuccessPath = _isAlternateSuccessPath;
        if (entryParity == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    /**
     * Selected devices to authenticate to.
     *
     * @return Selected devices to authenticate to.
     */
    public List<HyprMachineProfileData> getSelectedDevices() {
        int zero = 2 % 2;
        int state = sFlowState;
        int entryStep = state + 81;
        sFlowCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        // Returns the stored list itself, not a copy, so a caller can change what isValid() later
        // checks.
        List<HyprMachineProfileData> list = mSelectedDevices;
        int exitStep = (state ^ 0x6f) + ((state & 0x6f) << 1);
        sFlowCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return list;
    }

    /**
     * Set selected devices to authenticate to.
     *
     * @param _selectedDevices Selected devices to authenticate to.
     */
    public void setSelectedDevices(List<HyprMachineProfileData> _selectedDevices) {
        int zero = 2 % 2;
        int state = sFlowState;
        // ((s | 0x1b) << 1) - (s ^ 0x1b) equals s + 27. The local counter then feeds the exit
        // step.
        int entryStep = ((state | 0x1b) << 1) - (state ^ 0x1b);
        int counter = entryStep % 128;
        sFlowCounter = counter;
        int entryParity = entryStep % 2;
        mSelectedDevices = _selectedDevices;
        if (entryParity != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // (c ^ 0x27) + ((c & 0x27) << 1) equals c + 39.
        int exitStep = (counter ^ 0x27) + ((counter & 0x27) << 1);
        sFlowState = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Is the start a success?
     *
     * @return true if success, else false.
     */
    public boolean isStartSuccess() {
        int zero = 2 % 2;
        int state = sFlowState;
        int entryStep = state + 75;
        sFlowCounter = entryStep % 128;
        if (entryStep % 2 != 0) {
            throw null;
        }
        boolean startSuccess = mIsStartSuccess;
        // Uses state from entry, so this gives s + 0x23, not a step on from the entryStep just
        // computed.
        int exitStep = (state ^ 0x23) + ((state & 0x23) << 1);
        sFlowCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return startSuccess;
    }

    /**
     * Is the start a success?
     *
     * @param _isStartSuccess To set - true if success, else false.
     */
    public void setStartSuccess(boolean _isStartSuccess) {
        int zero = 2 % 2;
        int state = sFlowState;
        int entryStep = state + 19;
        sFlowCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        mIsStartSuccess = _isStartSuccess;
        if (entryParity != 0) {
            throw null;
        }
        int exitStep = ((state | 0x41) << 1) - (state ^ 0x41);
        sFlowCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    /**
     * Is the start a failure?
     *
     * @return true if an error, else false.
     */
    public boolean isStartFailure() {
        int zero = 2 % 2;
        int counter = sFlowCounter;
        int entryStep = (counter ^ 0x73) + ((counter & 0x73) << 1);
        sFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        boolean startFailure = mIsStartFailure;
        if (entryParity == 0) {
            int trap = 96 / 0;
        }
        return startFailure;
    }

    /**
     * Is the start a failure?
     *
     * @param _isStartFailure To set - true if an error, else false.
     */
    public void setStartFailure(boolean _isStartFailure) {
        int zero = 2 % 2;
        int state = sFlowState;
        // (s & 0x6b) + (s | 0x6b) equals s + 107.
        int entryStep = (state & 0x6b) + (state | 0x6b);
        sFlowCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        mIsStartFailure = _isStartFailure;
        if (entryParity != 0) {
            throw null;
        }
    }

    /**
     * Should we show an error about a pending auth request?
     *
     * @return true means show error that there's a pending auth request on this machine.
     */
    public boolean isShowPendingAuthError() {
        int zero = 2 % 2;
        int counter = sFlowCounter;
        int entryStep = (counter & 0x51) + (counter | 0x51);
        sFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        boolean showPendingAuthError = mIsShowPendingAuthError;
        // Both steps start from the counter read on entry, so this store replaces the one made a
        // few lines above.
        int exitStep = counter + 93;
        sFlowState = exitStep % 128;
        int exitParity = exitStep % 2;
        return showPendingAuthError;
    }

    /**
     * Should we show an error about a pending auth request?
     *
     * @param _showPendingAuthError true meaning show error that there's a pending authentication request.
     */
    public void setShowPendingAuthError(boolean _showPendingAuthError) {
        int zero = 2 % 2;
        int state = sFlowState;
        // ((s | 0x43) << 1) - (s ^ 0x43) equals s + 67.
        int entryStep = ((state | 0x43) << 1) - (state ^ 0x43);
        sFlowCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        mIsShowPendingAuthError = _showPendingAuthError;
        int exitStep = ((state | 0x6f) << 1) - (state ^ 0x6f);
        sFlowCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    /**
     * This is null after init() until set by the credential constructor or the setter.
     */
    public HyprFido2DataSessionCred getHyprFido2DataSessionCred() {
        int zero = 2 % 2;
        int counter = sFlowCounter;
        int entryStep = counter + 71;
        sFlowState = entryStep % 128;
        int entryParity = entryStep % 2;
        HyprFido2DataSessionCred hyprFido2DataSessionCred = mHyprFido2DataSessionCred;
        int exitStep = counter + 117;
        sFlowState = exitStep % 128;
        int exitParity = exitStep % 2;
        return hyprFido2DataSessionCred;
    }

    public void setHyprFido2DataSessionCred(HyprFido2DataSessionCred hyprFido2DataSessionCred) {
        int zero = 2 % 2;
        int state = sFlowState;
        int entryStep = state + 123;
        sFlowCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        mHyprFido2DataSessionCred = hyprFido2DataSessionCred;
        int exitStep = (state & 0x41) + (state | 0x41);
        sFlowCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    @Override
    public String toString() {
        int zero = 2 % 2;
        int entryStep = sFlowState + 57;
        sFlowCounter = entryStep % 128;
        if (entryStep % 2 != 0) {
            ToStringBuilder.reflectionToString(this);
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // Lists every non-static field by reflection, including the remote device id and the
        // stored credential object. The static counters are left out.
        String reflectionToString = ToStringBuilder.reflectionToString(this);
        int state = sFlowState;
        int exitStep = ((state | 0x33) << 1) - (state ^ 0x33);
        sFlowCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return reflectionToString;
    }
}
