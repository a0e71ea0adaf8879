/*
 * Holds the values gathered when adding an app to a new RpProfile and checks whether they are
 * complete. Every constructor first calls initFields to set defaults, then overwrites only the
 * fields it is given. getInvalidCause runs ordered checks and returns the first failure message,
 * or an empty string. isValid reduces that message to a boolean. The setters accept any value,
 * null included, so a caller that changes fields should call isValid or getInvalidCause again
 * afterwards.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Object for storing data when attempting to add an app to new RpProfile UI
 *
 */
public final class HyprAddAppData implements Serializable {

    /**
     * Defaults to HyprRpAppType.None. It is the only field whose null value getInvalidCause checks
     * directly; the string fields are tested for null or empty.
     */
    private HyprRpAppType appType;
    private String appProfileName;
    private String serverUrl;
    private int rpApiVersion;
    private String rpAppId;
    private String actionIdReg;
    private String actionIdAuth;
    private String actionIdTransaction;
    private String gcmSenderId;
    private boolean samsungOnlyMode;

    private static final long serialVersionUID = 42L;

    /**
     * Leaves every field at its initFields default: None, empty strings, 0 and false. A new
     * instance therefore fails validation on its empty profile name.
     */
    public HyprAddAppData() {

        initFields();
    }

    public HyprAddAppData(HyprRpAppType appType, String appProfileName, String serverUrl) {

        initFields();

        this.appType = appType;
        this.appProfileName = appProfileName;
        this.serverUrl = serverUrl;
    }

    public HyprAddAppData(HyprRpAppType appType, String appProfileName, String serverUrl, String rpAppId) {

        initFields();

        this.appType = appType;
        this.appProfileName = appProfileName;
        this.serverUrl = serverUrl;
        this.rpAppId = rpAppId;
    }

    public HyprAddAppData(HyprRpAppType appType, String appProfileName, String serverUrl, String rpAppId, String gcmSenderId) {

        initFields();

        this.appType = appType;
        this.appProfileName = appProfileName;
        this.serverUrl = serverUrl;
        this.rpAppId = rpAppId;
        this.gcmSenderId = gcmSenderId;
    }

    /**
     * Stores every argument exactly as given, nulls included. getInvalidCause treats a null string
     * the same as an empty one.
     */
    public HyprAddAppData(HyprRpAppType appType, String appProfileName, String serverUrl, int rpApiVersion, String rpAppId, String actionIdReg, String actionIdAuth, String actionIdTransaction, String gcmSenderId, boolean samsungOnlyMode) {

        initFields();

        this.appType = appType;
        this.appProfileName = appProfileName;
        this.serverUrl = serverUrl;
        this.rpApiVersion = rpApiVersion;
        this.rpAppId = rpAppId;
        this.actionIdReg = actionIdReg;
        this.actionIdAuth = actionIdAuth;
        this.actionIdTransaction = actionIdTransaction;
        this.gcmSenderId = gcmSenderId;
        this.samsungOnlyMode = samsungOnlyMode;
    }

    /**
     * Must run before the constructors assign their arguments, or those assignments would be reset
     * to the defaults.
     */
    private void initFields() {

        appType = HyprRpAppType.None;
        appProfileName = StringUtils.EMPTY;
        serverUrl = StringUtils.EMPTY;
        rpApiVersion = 0;
        rpAppId = StringUtils.EMPTY;
        actionIdReg = StringUtils.EMPTY;
        actionIdAuth = StringUtils.EMPTY;
        actionIdTransaction = StringUtils.EMPTY;
        gcmSenderId = StringUtils.EMPTY;
        samsungOnlyMode = false;
    }

    @Override
    public final String toString() {
        // Builds the string by reflection over every field, so server URL, ids and sender id all
        // appear in the output.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Checks if instance variables are ready. Delegates to getInvalidCause().
     */
    public final boolean isValid() {

        String invalidCause = getInvalidCause();

        // TextUtils.isEmpty is true for both null and "". getInvalidCause never returns null, so
        // only its empty-string result counts as valid.
        return TextUtils.isEmpty(invalidCause) ? true : false;
    }

    /**
     * Returns invalid cause name. Evaluates in the order checked and returns an empty string if all good to go.
     */
    public final String getInvalidCause() {

        // Reachable only after setRpAppType(null) or a constructor given null. The message then
        // ends in "null".
        if (appType == null) {
            return "Invalid RpAppType: " + appType;
        }
        if (TextUtils.isEmpty(appProfileName)) {
            return "App Profile Name is empty";
        }

        // Check web, workstation, mobile-off
        if (TextUtils.isEmpty(serverUrl)
                && (appType == HyprRpAppType.OobOff
                || HyprRpAppType.isWeb(appType)
                || HyprRpAppType.isWorkstation(appType))) {
            // Applies when the type is OobOff or HyprRpAppType.isWeb or isWorkstation reports
            // true. For example, OobOff with name "A" and serverUrl "" returns here before rpAppId
            // is examined.
            return "Server Url is empty";
        }

        // Check web, workstation, mobile-off
        if (TextUtils.isEmpty(rpAppId)
                && (appType == HyprRpAppType.OobOff
                || HyprRpAppType.isWeb(appType)
                || HyprRpAppType.isWorkstation(appType))) {
            return "Rp App Id is empty for RpAppType: " + appType;
        }

        // Web needs senderID for GCM
        if (TextUtils.isEmpty(gcmSenderId)
                && HyprRpAppType.isWeb(appType)) {
            // Web types must therefore have a server URL, an rpAppId and a sender id.
            // rpApiVersion, the three action ids and samsungOnlyMode are never checked for any
            // type.
            return "GcmSenderId is empty for RpAppType: " + appType;
        }

        // The empty string is the signal that isValid treats as valid.
        return "";
    }

    public final HyprRpAppType getRpAppType() {
        return appType;
    }

    /**
     * No checks happen here. A null set here is reported by getInvalidCause as an invalid
     * RpAppType.
     */
    public final void setRpAppType(HyprRpAppType rpAppType) {
        this.appType = rpAppType;
    }

    public final String getAppProfileName() {
        return appProfileName;
    }

    public final void setAppProfileName(String appProfileName) {
        this.appProfileName = appProfileName;
    }

    public final String getServerUrl() {
        return serverUrl;
    }

    public final void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public final int getRpApiVersion() {
        return rpApiVersion;
    }

    public final void setRpApiVersion(int rpApiVersion) {
        this.rpApiVersion = rpApiVersion;
    }

    public final String getRpAppId() {
        return rpAppId;
    }

    public final void setRpAppId(String rpAppId) {
        this.rpAppId = rpAppId;
    }

    public final String getActionIdReg() {

        return actionIdReg;
    }

    public final void setActionIdReg(String actionIdReg) {
        this.actionIdReg = actionIdReg;
    }

    public final String getActionIdAuth() {

        return actionIdAuth;
    }

    public final void setActionIdAuth(String actionIdAuth) {
        this.actionIdAuth = actionIdAuth;
    }

    public final String getActionIdTransaction() {

        return actionIdTransaction;
    }

    public final void setActionIdTransaction(String actionIdTransaction) {
        this.actionIdTransaction = actionIdTransaction;
    }

    public final String getGcmSenderId() {
        return gcmSenderId;
    }

    public final void setGcmSenderId(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public final boolean isSamsungOnlyMode() {
        return samsungOnlyMode;
    }

    public final void setSamsungOnlyMode(boolean samsungOnlyMode) {
        this.samsungOnlyMode = samsungOnlyMode;
    }
}
