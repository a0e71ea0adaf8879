/*
 * Carries an operation's result upward through layers. Each layer may wrap the result below it and
 * inherit its display result and resolve action, and the chain can be walked down to the deepest
 * level to read where the cause began. Every constructor chains into the six-argument one, which
 * is where the display result and the extra-data holder are created. reset turns an instance back
 * into a success in place. copy rebuilds the wrapped chain recursively and the extra data through
 * its own copy method, but shares the version rules object.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;

import java.io.Serializable;

/**
 * Outcome of an operation: the layer that reports it, an error code and message for the log, the
 * display code and text for the user, and what the user can do about it. A result built from the
 * status type alone is a success. A result may wrap the lower-level result that caused it.
 */
public final class HyprStatusResult implements Serializable {
    private static final long serialVersionUID = 42L;

    public enum StatusType {
        HYPR_USER_AGENT,
        HYPR_UI_ADAPTER,
        HYPR_DB,
        HYPR_BACKGROUNDED,
        HYPR_BACK_PRESSED,
        FIDO,
        FIDO_CLIENT,
        FIDO_ASM,
        FIDO_AUTHENTICATOR_TLV,
        FIDO2
    }

    public enum ResolveAction {
        NONE,
        TRY_AGAIN,
        CONTACT_SUPPORT,
        NATIVE_TOUCH_WAIT,
        USE_OFFLINE_PIN,
        CAMERA_PERMISSION,
        UPDATE_OS,
        UPDATE_APP,
        UPDATE_OS_AND_APP
    }

    private StatusType mStatusType;
    private int mErrorCode;
    private String mExtraInfo;
    private HyprDisplayResult mDisplayResult;
    private ResolveAction mResolveAction;
    private HyprStatusResult mLowerLevelHyprStatusResult;
    private HyprStatusExtraData mStatusExtraData;
    private int mHttpExceptionErrorCode;
    private String mSuccessPayload;
    private String mTraceId;
    private HyprVersionRules mVersionRules;
    private String mFailedAaid;

    public HyprStatusResult(StatusType statusType) {
        // A result built from the status type alone gets HYPR_SUCCESS and empty extra info, so
        // isSuccess is true.
        this(statusType, HyprErrorCodes.HYPR_SUCCESS, "");
    }

    public HyprStatusResult(StatusType statusType, int errorCode, String extraInfo) {
        // The display code follows the error code: success gets the success display code, and any
        // other code gets NOT_SET, with empty display text and no resolve action.
        this(statusType, errorCode, extraInfo, errorCode == HyprErrorCodes.HYPR_SUCCESS ? HyprDisplayCodes.HYPR_DISPLAY_CODE_SUCCESS
                : HyprDisplayCodes.HYPR_DISPLAY_CODE_NOT_SET, "", ResolveAction.NONE);
    }

    public HyprStatusResult(StatusType statusType, int errorCode, String extraInfo, HyprStatusResult lowerLevelHyprStatusResult) {
        this(statusType, errorCode, extraInfo);
        mLowerLevelHyprStatusResult = lowerLevelHyprStatusResult;
        // Wrapping a lower result replaces the display code, text and resolve action picked from
        // the error code with those of the lower result, taken through copy() rather than by
        // reference. Every constructor creates a display result, so a lower result always has one
        // to copy.
        if (lowerLevelHyprStatusResult != null) {
            mDisplayResult = lowerLevelHyprStatusResult.getDisplayResult().copy();
            mResolveAction = lowerLevelHyprStatusResult.getResolveAction();
        }
    }

    public HyprStatusResult(StatusType statusType, int errorCode, String extraInfo, int displayCode, String displayText,
                            ResolveAction resolveAction) {
        mStatusType = statusType;
        mErrorCode = errorCode;
        mExtraInfo = extraInfo;
        mDisplayResult = new HyprDisplayResult(displayCode, displayText);
        mResolveAction = resolveAction;
        mStatusExtraData = new HyprStatusExtraData();
    }

    public HyprStatusResult(StatusType statusType, int errorCode, String extraInfo, int displayCode, String displayText,
                            HyprStatusResult lowerLevelHyprStatusResult) {
        // Here the caller's display code and text are kept and only the resolve action is
        // inherited. With no lower result, the action becomes CONTACT_SUPPORT.
        this(statusType, errorCode, extraInfo, displayCode, displayText,
                lowerLevelHyprStatusResult == null ? ResolveAction.CONTACT_SUPPORT : lowerLevelHyprStatusResult.getResolveAction());
        mLowerLevelHyprStatusResult = lowerLevelHyprStatusResult;
    }

    public boolean isSuccess() {
        // Depends on the error code alone, so a result with a cancel display code but any error
        // code other than HYPR_SUCCESS is not a success.
        return mErrorCode == HyprErrorCodes.HYPR_SUCCESS;
    }

    /**
     * A cancel carries one of the two cancel display codes.
     */
    public boolean isCancel() {
        int displayCode = mDisplayResult.getDisplayCode();
        return displayCode == HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED
                || displayCode == HyprDisplayCodes.HYPR_DISPLAY_CODE_CANCELLED_WITH_OFFLINE_TOKEN_RETURNED;
    }

    public void reset() {
        // The status type is kept. The display result is reset in place, so a caller holding it
        // from getDisplayResult sees the change.
        mErrorCode = HyprErrorCodes.HYPR_SUCCESS;
        mExtraInfo = "";
        mDisplayResult.reset();
        mResolveAction = ResolveAction.NONE;
        mLowerLevelHyprStatusResult = null;
        mStatusExtraData = new HyprStatusExtraData();
        mHttpExceptionErrorCode = 0;
        mSuccessPayload = null;
        mFailedAaid = null;
        mTraceId = null;
        mVersionRules = null;
    }

    public HyprStatusResult copy() {
        // Going through the six-argument constructor gives the copy its own display result and
        // extra-data holder before the remaining fields are filled in.
        HyprStatusResult result = new HyprStatusResult(mStatusType, mErrorCode, mExtraInfo, mDisplayResult.getDisplayCode(),
                mDisplayResult.getDisplayText(), mResolveAction);
        // The recursion copies the wrapped chain level by level, down to the result with no lower
        // level.
        result.mLowerLevelHyprStatusResult = mLowerLevelHyprStatusResult == null ? null : mLowerLevelHyprStatusResult.copy();
        result.mStatusExtraData = mStatusExtraData == null ? null : mStatusExtraData.copy();
        result.mHttpExceptionErrorCode = mHttpExceptionErrorCode;
        result.mSuccessPayload = mSuccessPayload;
        result.mFailedAaid = mFailedAaid;
        result.mTraceId = mTraceId;
        // The version rules object is assigned as is, so the copy and the original share it.
        result.mVersionRules = mVersionRules;
        return result;
    }

    public StatusType getStatusType() {
        return mStatusType;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        mExtraInfo = extraInfo;
    }

    public HyprDisplayResult getDisplayResult() {
        return mDisplayResult;
    }

    public int getDisplayCode() {
        return mDisplayResult.getDisplayCode();
    }

    public void setDisplayCode(int displayCode) {
        mDisplayResult.setDisplayCode(displayCode);
    }

    public String getDisplayText() {
        return mDisplayResult.getDisplayText();
    }

    public void setDisplayText(String displayText) {
        mDisplayResult.setDisplayText(displayText);
    }

    /**
     * The display code of the deepest wrapped result, where the cause was first reported.
     */
    public int getLowestLevelDisplayCode() {
        // Without a wrapped result, the lowest level is this result itself.
        return getLowestLevel().getDisplayCode();
    }

    public String getLowestLevelDisplayText() {
        return getLowestLevel().getDisplayText();
    }

    public String getLowestLevelExtraInfo() {
        return getLowestLevel().getExtraInfo();
    }

    /**
     * The AAID of the authenticator that finished with the deepest wrapped result.
     */
    public String getLowestLevelAaid() {
        // Reads the deepest level's field directly, so an AAID set only on a higher level is not
        // returned.
        return getLowestLevel().mFailedAaid;
    }

    public void setFailedAaid(String failedAaid) {
        mFailedAaid = failedAaid;
    }

    private HyprStatusResult getLowestLevel() {
        // Follows the lower-level links until one is null, and relies on the chain ending in a
        // result that wraps nothing.
        HyprStatusResult lowest = this;
        while (lowest.mLowerLevelHyprStatusResult != null) {
            lowest = lowest.mLowerLevelHyprStatusResult;
        }
        return lowest;
    }

    public ResolveAction getResolveAction() {
        return mResolveAction;
    }

    public void setResolveAction(ResolveAction resolveAction) {
        mResolveAction = resolveAction;
    }

    public HyprStatusResult getLowerLevelHyprStatusResult() {
        return mLowerLevelHyprStatusResult;
    }

    public void setLowerLevelHyprStatusResult(HyprStatusResult lowerLevelHyprStatusResult) {
        mLowerLevelHyprStatusResult = lowerLevelHyprStatusResult;
    }

    public HyprStatusExtraData getStatusExtraData() {
        return mStatusExtraData;
    }

    public void setStatusExtraData(HyprStatusExtraData statusExtraData) {
        mStatusExtraData = statusExtraData;
    }

    public int getHttpExceptionErrorCode() {
        return mHttpExceptionErrorCode;
    }

    public void setHttpExceptionErrorCode(int httpExceptionErrorCode) {
        mHttpExceptionErrorCode = httpExceptionErrorCode;
    }

    public String getSuccessPayload() {
        return mSuccessPayload;
    }

    public void setSuccessPayload(String successPayload) {
        mSuccessPayload = successPayload;
    }

    /** The trace id of the event the result closes. */
    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        mTraceId = traceId;
    }

    /** The version rules of the app profile the action ran on. */
    public HyprVersionRules getVersionRules() {
        return mVersionRules;
    }

    public void setVersionRules(HyprVersionRules versionRules) {
        mVersionRules = versionRules;
    }

    @Override
    public String toString() {
        // Extra data and the wrapped chain are appended only when present, so the text grows with
        // each level of wrapping.
        return " ||| StatusType: " + mStatusType
                + " ||| ErrorCode: " + mErrorCode
                + " ||| ExtraInfo: " + mExtraInfo
                + " ||| ResolveAction: " + mResolveAction
                + " ||| HttpExceptionErrorCode: " + mHttpExceptionErrorCode
                + mDisplayResult
                + (mStatusExtraData == null ? "" : mStatusExtraData.toString())
                + (mLowerLevelHyprStatusResult == null ? "" : " ||| LowerLevel: " + mLowerLevelHyprStatusResult);
    }
}
