/*
 * Holds the fields of an authentication push payload, each tied to a JSON key through Gson
 * annotations and exposed by a getter and setter. The no-argument constructor runs init, which
 * sets every field to an empty string, zero, an empty list or a new AdditionalDetails. The two
 * filling constructors assign their arguments directly and never call init. isValid accepts the
 * payload only when the eight fields from machine through serviceHmac are present.
 * getAdditionalDetails builds an empty details object on first read when none is set.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ServerOobPushPayloadShoveAuthentication extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    //region Private variables & constants
    /**
     * Machine name
     */
    @SerializedName("machine")
    @Expose
    private String  mMachine;

    /**
     * Named username
     */
    @SerializedName("namedUser")
    @Expose
    private String  mNamedUser;

    /**
     * Session id
     */
    @SerializedName("sessionId")
    @Expose
    private String  mSessionId;

    /**
     * Server timestamp
     */
    @SerializedName("requestTimestamp")
    @Expose
    private long    mRequestTimestamp;

    /**
     * Session nonce
     */
    @SerializedName("sessionNonce")
    @Expose
    private String  mSessionNonce;

    /**
     * Device nonce
     */
    @SerializedName("deviceNonce")
    @Expose
    private String  mDeviceNonce;

    /**
     * Server nonce
     */
    @SerializedName("serviceNonce")
    @Expose
    private String  mServiceNonce;

    /**
     * Server hmac
     */
    @SerializedName("serviceHmac")
    @Expose
    private String  mServiceHmac;

    /**
     * Server links
     */
    @SerializedName("links")
    @Expose
    private List<Link> mLinks;

    /**
     * isValid does not check this field, nor machineId, actionId, traceId, additionalDetails or
     * links, so a payload that lacks any of them still passes.
     */
    @SerializedName("machineUserName")
    @Expose
    private String mMachineUserName;

    @SerializedName("machineId")
    @Expose
    private String mMachineId;

    @SerializedName("actionId")
    @Expose
    private String mActionId;

    @SerializedName("traceId")
    @Expose
    private String mTraceId;

    /**
     * This can be null after the nine-argument constructor or after setAdditionalDetails(null).
     * getAdditionalDetails replaces null with an empty object.
     */
    @SerializedName("additionalDetails")
    @Expose
    private AdditionalDetails mAdditionalDetails;
    //endregion

    //region Constructor

    public ServerOobPushPayloadShoveAuthentication() {
        // Gson uses a no-argument constructor when one exists, so keys missing from the JSON keep
        // the init defaults rather than null.
        this.init();
    }

    /**
     * This constructor skips init, so mMachineUserName, mMachineId, mActionId, mTraceId and
     * mAdditionalDetails stay null until set.
     */
    public ServerOobPushPayloadShoveAuthentication(String parmMachine, String parmNamedUser, String parmSessionId,
                                                   long parmRequestTimestamp, String parmSessionNonce, String parmDeviceNonce, String parmServiceNonce,
                                                   String parmServiceHmac, List<Link> parmLinks) {
        this.mMachine = parmMachine;
        this.mNamedUser = parmNamedUser;
        this.mSessionId = parmSessionId;
        this.mRequestTimestamp = parmRequestTimestamp;
        this.mSessionNonce = parmSessionNonce;
        this.mDeviceNonce = parmDeviceNonce;
        this.mServiceNonce = parmServiceNonce;
        this.mServiceHmac = parmServiceHmac;
        this.mLinks = parmLinks;
    }

    /**
     * All fourteen fields are assigned from the arguments as given, so a null argument leaves that
     * field null.
     */
    public ServerOobPushPayloadShoveAuthentication(String parmMachineUserName, String parmMachineId, String parmMachine,
                                                   String parmNamedUser, String parmSessionId,
                                                   long parmRequestTimestamp, String parmSessionNonce, String parmDeviceNonce, String parmServiceNonce,
                                                   String parmServiceHmac, String parmActionId, List<Link> parmLinks, String mTraceId, AdditionalDetails mAD) {
        this.mMachineUserName = parmMachineUserName;
        this.mMachineId = parmMachineId;
        this.mMachine = parmMachine;
        this.mNamedUser = parmNamedUser;
        this.mSessionId = parmSessionId;
        this.mRequestTimestamp = parmRequestTimestamp;
        this.mSessionNonce = parmSessionNonce;
        this.mDeviceNonce = parmDeviceNonce;
        this.mServiceNonce = parmServiceNonce;
        this.mServiceHmac = parmServiceHmac;
        this.mActionId = parmActionId;
        this.mLinks = parmLinks;
        // The parameter has the same name as the field, so the this. prefix is what reaches the
        // field. Without it the parameter would be assigned to itself and the field would stay
        // null.
        this.mTraceId = mTraceId;
        this.mAdditionalDetails = mAD;

    }

    private void init() {
        this.mMachineUserName = "";
        this.mMachineId = "";
        this.mMachine = "";
        this.mNamedUser = "";
        this.mSessionId = "";
        // A zero timestamp makes isValid return false, because isValid requires a value above
        // zero. A default-built payload is therefore invalid until a real timestamp is set.
        this.mRequestTimestamp = 0;
        this.mSessionNonce = "";
        this.mDeviceNonce = "";
        this.mServiceNonce = "";
        this.mServiceHmac = "";
        this.mActionId = "";
        // A mutable list is used so that callers can add links through getLinks without first
        // calling setLinks.
        this.mLinks = new ArrayList<>();
        this.mTraceId = "";
        this.mAdditionalDetails = new AdditionalDetails();

    }
    //endregion

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as empty. For example, a payload with all
        // strings filled but a requestTimestamp of 0 returns false, and so does one whose
        // serviceHmac is null.
        return (!TextUtils.isEmpty(this.mMachine) &&
                !TextUtils.isEmpty(this.mNamedUser) &&
                !TextUtils.isEmpty(this.mSessionId) &&
                (this.mRequestTimestamp > 0) &&
                !TextUtils.isEmpty(this.mSessionNonce) &&
                !TextUtils.isEmpty(this.mDeviceNonce)   &&
                !TextUtils.isEmpty(this.mServiceNonce) &&
                !TextUtils.isEmpty(this.mServiceHmac));
    }

    //region Getter & Setter Accessors
    public String getMachineUserName() {
        return this.mMachineUserName;
    }

    public void setMachineUserName(String parmMachineUserName) {
        this.mMachineUserName = parmMachineUserName;
    }

    public String getMachineId() { return this.mMachineId; }

    public void setMachineId(String parmMachineId) {
        this.mMachineId = parmMachineId;
    }

    public String getMachine() {
        return this.mMachine;
    }

    public void setMachine(String parmMachine) {
        this.mMachine = parmMachine;
    }

    public String getNamedUser() {
        return this.mNamedUser;
    }

    public void setNamedUser(String parmNamedUser) {
        this.mNamedUser = parmNamedUser;
    }

    public String getSessionId() {
        return this.mSessionId;
    }

    public void setSessionId(String parmSessionId) {
        this.mSessionId = parmSessionId;
    }

    public long getRequestTimestamp() {
        return this.mRequestTimestamp;
    }

    public void setRequestTimestamp(long parmRequestTimestamp) {
        this.mRequestTimestamp = parmRequestTimestamp;
    }

    public String getSessionNonce() {
        return this.mSessionNonce;
    }

    public void setSessionNonce(String parmSessionNonce) {
        this.mSessionNonce = parmSessionNonce;
    }

    public String getDeviceNonce() {
        return this.mDeviceNonce;
    }

    public void setDeviceNonce(String parmDeviceNonce) {
        this.mDeviceNonce = parmDeviceNonce;
    }

    public String getServiceNonce() {
        return this.mServiceNonce;
    }

    public void setServiceNonce(String parmServiceNonce) {
        this.mServiceNonce = parmServiceNonce;
    }

    public String getServiceHmac() {
        return this.mServiceHmac;
    }

    public void setServiceHmac(String parmServiceHmac) {
        this.mServiceHmac = parmServiceHmac;
    }

    public String getActionId() {
        return this.mActionId;
    }

    public void setActionId(String parmActionId) {
        this.mActionId = parmActionId;
    }

    public List<Link> getLinks() {
        // This returns the stored list itself, so adding to or removing from it changes this
        // payload.
        return this.mLinks;
    }

    public void setLinks(List<Link> parmLinks) {
        // The list is stored as passed, including null, and isValid does not check it.
        this.mLinks = parmLinks;
    }

    /**
     * This returns null when the nine-argument constructor built the object, since no default was
     * ever set.
     */
    public String getTraceId() { return mTraceId; }

    public void setTraceId(String parmTraceId) { this.mTraceId = parmTraceId; }

    public void setAdditionalDetails(AdditionalDetails parmAD) {
        this.mAdditionalDetails = parmAD;
    }

    public AdditionalDetails getAdditionalDetails() {
        // The object is created lazily, so callers can use the result without a null check. The
        // new instance is also kept for later calls.
        if (this.mAdditionalDetails == null) {
            this.mAdditionalDetails = new AdditionalDetails();
        }
        return mAdditionalDetails;
    }
    //endregion
}
