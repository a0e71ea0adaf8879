/*
 * Keeps one audit event as JSON in settings prefs and builds the audit details sent for it. The
 * long constructor fills every field and writes the whole object at once. The short one reads that
 * JSON back under the same id, turning missing strings into "" and a missing type into NotSet.
 * Every setter that takes a Context, plus setCurHyprEventByStatusResult, rewrites the whole JSON,
 * and setSslPins does so when it holds a context. setHyprEventMetadataCertExpiry changes memory
 * only until the next save. getAuditAdditionalDetails turns the token counts, cert expiry and SSL
 * pins into the server's audit structure.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditAdditionalDetails;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditMetadataCertExpiry;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditMobileDevice;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuditOfflineMode;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One audited event (a pairing, an unlock, a login, ...) kept until it is sent to the server's
 * audit endpoint. Every change is written to settings prefs under a key built from its db id.
 */
public final class HyprEvent implements Serializable {
    private static final long serialVersionUID = 42L;

    /**
     * NotSet is the type a restored event gets when none was stored, and isValidToSendToServer
     * refuses it.
     */
    public enum HyprEventType {
        NotSet,
        CustomerCreated,
        OOBDeviceReg,
        OOBWorkstationReg,
        OOBWebsiteReg,
        OOBWebsiteTransaction,
        WorkstationAuth,
        WorkstationAuthQrScan,
        WorkstationAuthQrJson,
        WorkstationLock,
        WorkstationInitiatedDelete,
        MobileInitiatedWorkstationDelete,
        MobileInitiatedWebsiteDelete,
        WebsiteAuth,
        SessionWebsiteAuth,
        FidoOnlyReg,
        FidoOnlyAuth,
        FidoOnlyTrans,
        FidoOnlyDereg,
        OfflineTokenAccess,
        RegDeniedLowVersion,
        AuthDeniedLowVersion,
        FallbackAuthenticator,
        UniversalQrScan,
        MobileDynamicLinkUsed,
        MobileCertRenewalExpiryCheck,
        MobileCertificateReenrollment,
        ApiTokenExchangeFailed,
        SslPinsUpdated
    }

    /**
     * Source of the prefs key; the restoring constructor takes it from its argument, not from the
     * stored JSON.
     */
    private String hyprEventDbId;
    private HyprEventType hyprEventType;
    /**
     * Stored as given; a restored event with nothing saved reads 0.
     */
    private long eventTimeInUTC;
    private String deviceId;
    private String rpAppId;
    private String machineId;
    private String machineUserName;
    private String sessionId;
    private String fidoUser;
    private String message;
    private boolean successful;
    private String errorCode;
    private String appProfileDbId;
    /**
     * Token counts are kept as strings and passed unchanged into AuditOfflineMode by
     * getAuditAdditionalDetails.
     */
    private String tokensAvailable;
    private String tokensRemaining;
    private String traceId;
    private HyprEventMetadataCertExpiry hyprEventMetadataCertExpiry;
    /**
     * Null unless set, and restoring keeps null rather than an empty list; only a non-null list is
     * copied into the audit details.
     */
    private List<String> sslPins;
    /**
     * transient keeps the context out of both Java serialization and Gson's JSON, so an event
     * brought back by Java deserialization has it null and setSslPins then skips the save.
     */
    private transient Context appContext;

    public HyprEvent(Context context, String hyprEventDbId, HyprEventType hyprEventType, long eventTimeInUTC, String deviceId,
                     String rpAppId, String machineId, String machineUserName, String sessionId, String fidoUser, String message,
                     boolean successful, String errorCode, String appProfileDbId, String tokensAvailable, String tokensRemaining,
                     String traceId) {
        this.hyprEventDbId = hyprEventDbId;
        this.hyprEventType = hyprEventType;
        this.eventTimeInUTC = eventTimeInUTC;
        this.deviceId = deviceId;
        this.rpAppId = rpAppId;
        this.machineId = machineId;
        this.machineUserName = machineUserName;
        this.sessionId = sessionId;
        this.fidoUser = fidoUser;
        this.message = message;
        this.successful = successful;
        this.errorCode = errorCode;
        this.appProfileDbId = appProfileDbId;
        this.tokensAvailable = tokensAvailable;
        this.tokensRemaining = tokensRemaining;
        this.traceId = traceId;
        // Keeps the application context for setSslPins, which saves without a Context argument; a
        // null context throws here.
        this.appContext = context.getApplicationContext();
        // Writes right away under getKey(id), replacing whatever was stored for the same id.
        save(context);
    }

    /**
     * Restores the event saved under this id; one never saved comes back with empty values.
     */
    public HyprEvent(Context context, String hyprEventDbId) {
        // When nothing is stored the default "{}" is parsed, which Gson turns into an object whose
        // fields are all null, zero or false; the lines below map those to NotSet, 0, false and
        // "".
        HyprEvent stored = new Gson().fromJson(HyprPrefs.getSettingsParam(context, getKey(hyprEventDbId), "{}"), HyprEvent.class);
        this.hyprEventDbId = hyprEventDbId;
        this.hyprEventType = stored.hyprEventType == null ? HyprEventType.NotSet : stored.hyprEventType;
        this.eventTimeInUTC = stored.eventTimeInUTC;
        this.deviceId = emptyIfNull(stored.deviceId);
        this.rpAppId = emptyIfNull(stored.rpAppId);
        this.machineId = emptyIfNull(stored.machineId);
        this.machineUserName = emptyIfNull(stored.machineUserName);
        this.sessionId = emptyIfNull(stored.sessionId);
        this.fidoUser = emptyIfNull(stored.fidoUser);
        this.message = emptyIfNull(stored.message);
        this.successful = stored.successful;
        this.errorCode = emptyIfNull(stored.errorCode);
        this.appProfileDbId = emptyIfNull(stored.appProfileDbId);
        this.tokensAvailable = emptyIfNull(stored.tokensAvailable);
        this.tokensRemaining = emptyIfNull(stored.tokensRemaining);
        this.traceId = emptyIfNull(stored.traceId);
        // The cert expiry and pins are copied without defaults, so either may be null after
        // restoring.
        this.hyprEventMetadataCertExpiry = stored.hyprEventMetadataCertExpiry;
        this.sslPins = stored.sslPins;
        // Restoring does not save: the prefs keep exactly what was read until a setter writes.
        this.appContext = context.getApplicationContext();
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    private static String getKey(String hyprEventDbId) {
        // For id "e1" the key is "e1_HyprEvent_PrefsKey"; save, delete and the restoring
        // constructor all build it this way, so they agree on where the event lives.
        return hyprEventDbId + "_HyprEvent_PrefsKey";
    }

    private void save(Context context) {
        // Serializes the whole object, transient context excluded, so every save rewrites all
        // fields and not just the one changed.
        HyprPrefs.setSettingsParam(context, getKey(hyprEventDbId), new Gson().toJson(this));
    }

    public void delete(Context context) {
        // Removes the stored JSON only; this object keeps its values, and a later setter would
        // write them back under the same key.
        HyprPrefs.deleteSettingsParam(context, getKey(hyprEventDbId));
    }

    /**
     * Only events that name what happened are sent.
     */
    public boolean isValidToSendToServer() {
        // A restored event whose JSON had no type holds NotSet here and so is not sent.
        return hyprEventType != null && hyprEventType != HyprEventType.NotSet;
    }

    /**
     * Records the outcome's display code and message; a null result leaves the event as it is.
     */
    public void setCurHyprEventByStatusResult(Context context, HyprStatusResult hyprStatusResult) {
        if (hyprStatusResult == null) {
            return;
        }
        // The lowest-level display code becomes the error code as text, and the extra info becomes
        // the message with null turned into "".
        errorCode = String.valueOf(hyprStatusResult.getLowestLevelDisplayCode());
        message = emptyIfNull(hyprStatusResult.getExtraInfo());
        successful = hyprStatusResult.isSuccess();
        // All three changed fields go to prefs in one save.
        save(context);
    }

    public AuditAdditionalDetails getAuditAdditionalDetails(Context context) {
        // OS release, device model and the SDK version string resource describe the phone; the
        // token counts go into the offline mode, and both lists start empty.
        AuditMobileDevice mobileDevice = new AuditMobileDevice(Build.VERSION.RELEASE, Build.MODEL,
                context.getString(R.string.hypr_sdk_version), new AuditOfflineMode(tokensAvailable, tokensRemaining),
                new ArrayList<>(), new ArrayList<>());
        AuditAdditionalDetails details = new AuditAdditionalDetails(mobileDevice);
        if (hyprEventMetadataCertExpiry != null) {
            // Criticality comes from the remaining days: 30 days gives INFO, while 0 or fewer
            // gives CRITICAL.
            details.setAuditMetadataCertExpiry(new AuditMetadataCertExpiry(hyprEventMetadataCertExpiry.getAaid(),
                    hyprEventMetadataCertExpiry.getCriticality(), hyprEventMetadataCertExpiry.getRemainingDays()));
        }
        if (sslPins != null) {
            details.setSslPins(sslPins);
        }
        return details;
    }

    /**
     * The SSL pins an SslPinsUpdated event reports.
     */
    public void setSslPins(List<String> sslPins) {
        this.sslPins = sslPins;
        // Unlike the other setters this one takes no Context and saves with the stored application
        // context, skipping the save when that is null.
        if (appContext != null) {
            save(appContext);
        }
    }

    public String getHyprEventDbId() {
        return hyprEventDbId;
    }

    public HyprEventType getHyprEventType() {
        return hyprEventType;
    }

    public void setHyprEventType(Context context, HyprEventType hyprEventType) {
        this.hyprEventType = hyprEventType;
        save(context);
    }

    public long getEventTimeInUTC() {
        return eventTimeInUTC;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRpAppId() {
        return rpAppId;
    }

    public void setRpAppId(Context context, String rpAppId) {
        this.rpAppId = rpAppId;
        save(context);
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(Context context, String machineId) {
        this.machineId = machineId;
        save(context);
    }

    public String getMachineUserName() {
        return machineUserName;
    }

    public void setMachineUserName(Context context, String machineUserName) {
        this.machineUserName = machineUserName;
        save(context);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(Context context, String sessionId) {
        this.sessionId = sessionId;
        save(context);
    }

    public String getFidoUser() {
        return fidoUser;
    }

    public void setFidoUser(Context context, String fidoUser) {
        this.fidoUser = fidoUser;
        save(context);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(Context context, String message) {
        this.message = message;
        save(context);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(Context context, boolean successful) {
        this.successful = successful;
        save(context);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getAppProfileDbId() {
        return appProfileDbId;
    }

    public void setAppProfileDbId(Context context, String appProfileDbId) {
        this.appProfileDbId = appProfileDbId;
        save(context);
    }

    public void setTokensAvailable(Context context, String tokensAvailable) {
        this.tokensAvailable = tokensAvailable;
        save(context);
    }

    public void setTokensRemaining(Context context, String tokensRemaining) {
        this.tokensRemaining = tokensRemaining;
        save(context);
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(Context context, String traceId) {
        this.traceId = traceId;
        save(context);
    }

    public HyprEventMetadataCertExpiry getHyprEventMetadataCertExpiry() {
        return hyprEventMetadataCertExpiry;
    }

    public void setHyprEventMetadataCertExpiry(HyprEventMetadataCertExpiry hyprEventMetadataCertExpiry) {
        // Changes memory only; the value reaches prefs with the next call that saves, such as any
        // setter taking a Context.
        this.hyprEventMetadataCertExpiry = hyprEventMetadataCertExpiry;
    }
}
