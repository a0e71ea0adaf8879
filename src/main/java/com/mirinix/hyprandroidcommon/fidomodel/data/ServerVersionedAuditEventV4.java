/*
 * Describes one audit event at version 4 as a JSON object whose keys come from the @SerializedName
 * annotations. Both constructors run init, which sets the version to 4, marks the logger as
 * "MobileDevice", gives every string an empty value and creates an empty AuditAdditionalDetails.
 * The full constructor then overwrites every field except version and logger with its arguments.
 * Afterwards each field except the logger has a plain getter and setter, and no value is checked.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class ServerVersionedAuditEventV4 extends BaseJsonObject {
    private static final long    serialVersionUID = 42L;

    /**
     * Schema version that init writes into mVersion; every constructor replaces the field's own
     * initializer of 0 with it.
     */
    private static final int    VERSION = 4;


    @SerializedName("version")
    @Expose
    private int mVersion = 0;
    
    @SerializedName("eventName")
    @Expose
    private String mEventName = "";

    /**
     * No constructor argument, getter or setter reaches this field, so objects built through these
     * constructors keep the "MobileDevice" value that init assigns.
     */
    @SerializedName("eventLoggedBy")
    @Expose
    private String mEventLoggedBy = "";

    @SerializedName("eventTimeInUTC")
    @Expose
    private long mEventTimeInUTC = 0L;

    @SerializedName("deviceId")
    @Expose
    private String mDeviceId = "";

    @SerializedName("rpAppId")
    @Expose
    private String mRpAppId = "";

    @SerializedName("machineId")
    @Expose
    private String mMachineId = "";

    @SerializedName("machineUserName")
    @Expose
    private String mMachineUserName = "";

    @SerializedName("sessionId")
    @Expose
    private String mSessionId = "";

    @SerializedName("fidoUser")
    @Expose
    private String mFidoUser = "";

    @SerializedName("message")
    @Expose
    private String mMessage = "";

    @SerializedName("isSuccessful")
    @Expose
    private boolean mIsSuccessful = false;

    @SerializedName("errorCode")
    @Expose
    private String mErrorCode = "";

    /**
     * Unlike the string fields, this starts as a non-null empty details object from init, so users
     * of the default constructor can fill it through getAdditionalDetails without creating one.
     */
    @SerializedName("additionalDetails")
    @Expose
    private AuditAdditionalDetails mAdditionalDetails = null;

    @SerializedName("traceId")
    @Expose
    private String mTraceId = "";

    

    public ServerVersionedAuditEventV4() {
        super();
        init();
    }
    
    /**
     * Arguments are stored as given, including nulls. Passing null for additionalDetails replaces
     * the empty object that init created, and a null string replaces its empty default.
     */
    public ServerVersionedAuditEventV4(String eventName, long eventTimeInUTC,
                              String deviceId, String rpAppId,
                              String machineId, String machineUserName,
                              String sessionId, String fidoUser,
                              String message, boolean isSuccessful,
                              String errorCode, AuditAdditionalDetails additionalDetails,
                              String traceId
                              ) {
        super();
        
        // init must run before the assignments below because it resets every field; called after
        // them, it would discard all the arguments. The field initializers have already run at
        // this point and are overwritten here as well.
        init();


        this.mEventName = eventName;
        this.mEventTimeInUTC = eventTimeInUTC;
        this.mDeviceId = deviceId;
        this.mRpAppId = rpAppId;
        this.mMachineId = machineId;
        this.mMachineUserName = machineUserName;
        this.mSessionId = sessionId;
        this.mFidoUser = fidoUser;
        this.mMessage = message;
        this.mIsSuccessful = isSuccessful;
        this.mErrorCode = errorCode;
        this.mAdditionalDetails = additionalDetails;
        this.mTraceId = traceId;
    }
    
    /**
     * Re-assigns every field, including those whose initializers already gave them the same
     * values, so both constructors start from one known state at version 4.
     */
    private void init() {
        mVersion = VERSION;
        mEventName = "";
        mEventLoggedBy = "MobileDevice";
        mEventTimeInUTC = 0L;
        mDeviceId = "";
        mRpAppId = "";
        mMachineId = "";
        mMachineUserName = "";
        mSessionId = "";
        mFidoUser = "";
        mMessage = "";
        mIsSuccessful = false;
        mErrorCode = "";
        mAdditionalDetails = new AuditAdditionalDetails();
        mTraceId = "";
    }

    public int getVersion() {
        return mVersion;
    }

    /**
     * Lets a caller override the version that init set; nothing here checks the value against
     * VERSION.
     */
    public void setVersion(int version) {
        this.mVersion = version;
    }

    public String getEventName() {
        return mEventName;
    }

    public void setEventName(String eventName) {
        this.mEventName = eventName;
    }

    public long getEventTimeInUTC() {
        return mEventTimeInUTC;
    }

    public void setEventTimeInUTC(long eventTimeInUTC) {
        this.mEventTimeInUTC = eventTimeInUTC;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public String getRpAppId() {
        return mRpAppId;
    }

    public void setRpAppId(String rpAppId) {
        this.mRpAppId = rpAppId;
    }

    public String getMachineId() {
        return mMachineId;
    }

    public void setMachineId(String machineId) {
        this.mMachineId = machineId;
    }

    public String getMachineUserName() {
        return mMachineUserName;
    }

    public void setMachineUserName(String machineUserName) {
        this.mMachineUserName = machineUserName;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public String getFidoUser() {
        return mFidoUser;
    }

    public void setFidoUser(String fidoUser) {
        this.mFidoUser = fidoUser;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public boolean isSuccessful() {
        return mIsSuccessful;
    }

    public void setSuccessful(boolean successful) {
        mIsSuccessful = successful;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
    }

    public String getTraceId() {
        return mTraceId;
    }

    public void setTraceId(String traceId) {
        this.mTraceId = traceId;
    }

    public AuditAdditionalDetails getAdditionalDetails() {
        return mAdditionalDetails;
    }

    public void setAdditionalDetails(AuditAdditionalDetails additionalDetails) {
        this.mAdditionalDetails = additionalDetails;
    }

}
