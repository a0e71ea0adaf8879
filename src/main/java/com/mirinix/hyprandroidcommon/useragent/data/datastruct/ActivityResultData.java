package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;

/**
 * What an activity got back from the activity it started: the request and result codes, the
 * message and status result read from the returned intent, and the intent itself. The processing
 * flags tell the receiver whether to act on it, and the cleanup state which cleanup a failure
 * still needs.
 */
public final class ActivityResultData implements Serializable {
    private static final long serialVersionUID = 42L;

    public enum ErrorCleanupState {
        None,
        FidoDb,
        FidoServer,
        AddOobDeviceDereg
    }

    private int requestCode;
    private int resultCode;
    private String messageExtra;
    private HyprStatusResult hyprStatusResult;
    private HyprStatusResult prevHyprStatusResult;
    private boolean processActivityResult;
    private boolean populatedFromActivityResult;
    private transient Intent intent;
    private ErrorCleanupState errorCleanupState;

    /** No result yet: a plain (successful) status, which the action adapter reads on every resume. */
    public ActivityResultData() {
        this(0, 0, "", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER), false, null);
        populatedFromActivityResult = false;
    }

    public ActivityResultData(int requestCode, int resultCode, String messageExtra, HyprStatusResult hyprStatusResult,
                              boolean processActivityResult, Intent intent) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.messageExtra = messageExtra;
        this.hyprStatusResult = hyprStatusResult;
        this.processActivityResult = processActivityResult;
        this.populatedFromActivityResult = true;
        this.intent = intent;
        this.errorCleanupState = ErrorCleanupState.None;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getMessageExtra() {
        return messageExtra;
    }

    public void setMessageExtra(String messageExtra) {
        this.messageExtra = messageExtra;
    }

    public HyprStatusResult getHyprStatusResult() {
        return hyprStatusResult;
    }

    public void setHyprStatusResult(HyprStatusResult hyprStatusResult) {
        this.hyprStatusResult = hyprStatusResult;
    }

    /** Replaces the result held by a plain one, so a later failure starts from a clean result. */
    public void resetStatusResult() {
        this.hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER);
        this.prevHyprStatusResult = null;
    }

    /** The result the action had before this one came in. */
    public HyprStatusResult getPrevHyprStatusResult() {
        return prevHyprStatusResult;
    }

    public void setPrevHyprStatusResult(HyprStatusResult prevHyprStatusResult) {
        this.prevHyprStatusResult = prevHyprStatusResult;
    }

    public boolean isProcessActivityResult() {
        return processActivityResult;
    }

    public void setProcessActivityResult(boolean processActivityResult) {
        this.processActivityResult = processActivityResult;
    }

    public boolean isPopulatedFromActivityResult() {
        return populatedFromActivityResult;
    }

    public void setPopulatedFromActivityResult(boolean populatedFromActivityResult) {
        this.populatedFromActivityResult = populatedFromActivityResult;
    }

    public ErrorCleanupState getErrorCleanupState() {
        return errorCleanupState;
    }

    public void setErrorCleanupState(ErrorCleanupState errorCleanupState) {
        this.errorCleanupState = errorCleanupState;
    }
}
