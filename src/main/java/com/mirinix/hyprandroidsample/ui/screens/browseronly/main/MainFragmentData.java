/*
 * Holds the main screen's state as one serializable object: the screen type, the last operation,
 * whether it succeeded, its previous status result and its transaction data. MultiProfileFragment
 * shows a result only while the operation type is not None, then calls reset, so each result is
 * shown once.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.main;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * State of the main screen (survives recreation in a bundle): which screen shows, the operation
 * that last ran from it and how it ended.
 */
public class MainFragmentData extends BaseFragmentData {
    /**
     * A fixed id keeps bundles saved by Java serialization readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 42L;

    public enum ScreenType {
        Workstation,
        Browser,
        SecurityKey
    }

    public enum MainOperationType {
        None,
        AddMachine,
        ScanQr,
        Fido2ScanQr,
        Login,
        Transaction,
        UnlockMachine,
        LockMachine,
        DeregisterMachine,
        DomainUserChooser,
        ReturnFromStatus
    }

    /**
     * Public and left out of init, which is why reset keeps it.
     */
    public ScreenType screenType;
    private MainOperationType mMainOperationType;
    private boolean mIsMainOperationSuccess;
    private HyprStatusResult mPrevHyprStatusResult;
    private HyprTransactionData mTransactionData;

    public MainFragmentData(MainOperationType mainOperationType, boolean isMainOperationSuccess) {
        // init sets every default first, so a new object starts with a fresh user agent status
        // result and no transaction data.
        init();
        mMainOperationType = mainOperationType;
        mIsMainOperationSuccess = isMainOperationSuccess;
    }

    private void init() {
        mMainOperationType = MainOperationType.None;
        mIsMainOperationSuccess = false;
        mPrevHyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
        mTransactionData = null;
    }

    /**
     * Clears the operation and its result; the screen type stays.
     */
    public void reset() {
        init();
    }

    public MainFragmentData copy() {
        MainFragmentData copy = new MainFragmentData(mMainOperationType, mIsMainOperationSuccess);
        copy.screenType = screenType;
        // The status result is copied on its own, so changing the copy's result leaves this one
        // intact; the transaction data is shared by reference.
        copy.mPrevHyprStatusResult = mPrevHyprStatusResult == null ? null : mPrevHyprStatusResult.copy();
        copy.mTransactionData = mTransactionData;
        return copy;
    }

    public MainOperationType getMainOperationType() {
        return mMainOperationType;
    }

    public void setMainOperationType(MainOperationType mainOperationType) {
        mMainOperationType = mainOperationType;
    }

    public boolean isMainOperationSuccess() {
        return mIsMainOperationSuccess;
    }

    public void setMainOperationSuccess(boolean isMainOperationSuccess) {
        mIsMainOperationSuccess = isMainOperationSuccess;
    }

    public HyprStatusResult getPrevHyprStatusResult() {
        return mPrevHyprStatusResult;
    }

    public void setPrevHyprStatusResult(HyprStatusResult prevHyprStatusResult) {
        mPrevHyprStatusResult = prevHyprStatusResult;
    }

    public HyprTransactionData getTransactionData() {
        return mTransactionData;
    }

    @Override
    public String toString() {
        // Built by reflection over the fields, so new fields show up without any change here.
        return ToStringBuilder.reflectionToString(this);
    }
}
