/*
 * Tracks one state for each remote-device flow, plus the values the server sent for the current
 * session; init sets all of these back to a starting value. Flow code moves each state forward
 * through the setters. The progress checks read either whether a state has left None or, for the
 * add flow, how far it has come by enum position. reset ends a flow but keeps the session id and
 * the failed-registration cleanup flag, while hardReset clears both.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;

import com.mirinix.hyprandroidcommon.fidomodel.data.Link;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobNewCert;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * State of the session with the current remote device: where each flow (add, unlock, login,
 * lock, delete, offline unlock) stands, and what the server handed over for it (session id,
 * nonces, links, transaction). Kept in memory with the remote devices that own it.
 */
public final class HyprSessionData implements Serializable {
    private static final long serialVersionUID = 42L;

    /**
     * Steps of adding a remote device, in the order the flow takes them.
     */
    public enum AddRemoteDeviceState {
        None,
        GetRegDeregFido,
        DeregFido,
        Start,
        ReceiveQrData,
        QrFallbackData,
        GetCode,
        VerifyCode,
        GetFeatureFlags,
        Settings,
        StartReg,
        /**
         * hasNewRemoteDeviceBeenCreatedYet compares ordinals against this constant, so inserting,
         * removing or reordering constants above it changes what that check returns.
         */
        GetFidoRegistrations,
        GetFidoRegistrationsStarted,
        StartFido,
        Fido,
        FidoStarted,
        /**
         * isFidoUserCreatedYet uses this constant as its threshold: WebStatusReg and Complete pass
         * it, while FidoStarted does not.
         */
        StartRegistrationComplete,
        RegistrationCompleteStarted,
        StartTokenEndpointExchange,
        WebStatusReg,
        Fido2ProvApiReg,
        Fido2ProvApiRegStarted,
        Fido2PasskeyFromTlv,
        Complete
    }

    /**
     * init restores Synchronous, so each new flow starts from it unless a setter changes it.
     */
    public enum AddRemoteDeviceType {
        Synchronous,
        Asynchronous,
        PIN
    }

    /**
     * Only None counts as no unlock in progress; any other value, even AuthorizeCompleteStarted,
     * keeps isUnlockRemoteDeviceStateInProgress true until the state is set back or reset runs.
     */
    public enum UnlockRemoteDeviceState {
        None,
        Start,
        RequestSignalsLocationForFido,
        RequestingSignalsLocationForFido,
        ResumeWithLocation,
        RequestApproximateLocation,
        RequestingApproximateLocation,
        RequestPreciseLocation,
        RefreshLocation,
        GetCode,
        StartAuthorizeUnlock,
        AuthorizeUnlockStarted,
        StartFido,
        FidoStarted,
        StartAuthorizeComplete,
        AuthorizeCompleteStarted
    }

    public enum LoginToRemoteDeviceState {
        None,
        Start,
        RequestApproximateLocation,
        RequestingApproximateLocation,
        RequestPreciseLocation,
        RefreshLocation,
        StartFido,
        FidoRetry,
        FidoStarted
    }

    /**
     * This flow has no in-progress check in this class, and its Complete state stays until it is
     * set again or reset runs.
     */
    public enum LockRemoteDeviceState {
        None,
        StartLock,
        LockStarted,
        Complete
    }

    public enum DeleteRemoteDeviceState {
        None,
        StatusInitiatedDereg,
        GetFidoRegistrations,
        GetFidoRegistrationsStarted,
        StartFido,
        FidoStarted,
        StartDeregistration,
        DeregistrationStarted
    }

    public enum OfflineUnlockRemoteDeviceState {
        None,
        StartFido,
        FidoStarted,
        Complete
    }

    private AddRemoteDeviceState addRemoteDeviceState;
    private AddRemoteDeviceType addRemoteDeviceType;
    private UnlockRemoteDeviceState unlockRemoteDeviceState;
    private LoginToRemoteDeviceState loginToRemoteDeviceState;
    private LockRemoteDeviceState lockRemoteDeviceState;
    private DeleteRemoteDeviceState deleteRemoteDeviceState;
    private OfflineUnlockRemoteDeviceState offlineUnlockRemoteDeviceState;
    /**
     * The only flow value that reset carries over, so it can outlive the flow that set it.
     */
    private String sessionId;
    private String sessionType;
    private String sessionNonce;
    private String deviceNonce;
    private String serviceNonce;
    private String serviceHmac;
    private String actionId;
    private String requestedByName;
    private String registrationPin;
    private String qrUnlockEncCounter;
    /**
     * init gives a new empty list, so callers can read it without a null check unless
     * setLatestLinks stores null.
     */
    private List<Link> latestLinks;
    /**
     * init creates a new instance of both holders, replacing any from the previous flow.
     */
    private HyprTransactionData transactionData;
    private HyprDeregisterData hyprDeregisterData;
    /**
     * Null until a flow sets it; init puts it back to null.
     */
    private ServerOobNewCert serverOobNewCert;
    /**
     * init sets this back to 0 for each new flow.
     */
    private int oobNegotiatedVersion;
    private boolean oobFidoComplete;
    private boolean oobPushAuthorizationStarted;
    private boolean oobMobileInitiatedMachineUnlockComplete;
    private boolean showDeeplinkAccept;
    /**
     * Left out of init so that reset keeps it; only the constructor, hardReset and its setter
     * change it.
     */
    private boolean prevRegFailedReqFidoCleanup;

    public HyprSessionData() {
        init();
        // init does not touch this flag, so the constructor sets it here.
        prevRegFailedReqFidoCleanup = false;
    }

    public HyprSessionData(Context context) {
        this();
    }

    private void init() {
        addRemoteDeviceState = AddRemoteDeviceState.None;
        addRemoteDeviceType = AddRemoteDeviceType.Synchronous;
        unlockRemoteDeviceState = UnlockRemoteDeviceState.None;
        loginToRemoteDeviceState = LoginToRemoteDeviceState.None;
        lockRemoteDeviceState = LockRemoteDeviceState.None;
        deleteRemoteDeviceState = DeleteRemoteDeviceState.None;
        offlineUnlockRemoteDeviceState = OfflineUnlockRemoteDeviceState.None;
        sessionId = "";
        sessionType = "";
        sessionNonce = "";
        deviceNonce = "";
        serviceNonce = "";
        serviceHmac = "";
        actionId = "";
        requestedByName = "";
        registrationPin = "";
        qrUnlockEncCounter = "";
        latestLinks = new ArrayList<>();
        transactionData = new HyprTransactionData();
        hyprDeregisterData = new HyprDeregisterData();
        serverOobNewCert = null;
        oobNegotiatedVersion = 0;
        oobFidoComplete = false;
        oobPushAuthorizationStarted = false;
        oobMobileInitiatedMachineUnlockComplete = false;
        showDeeplinkAccept = false;
    }

    /**
     * Ends the current flow. The server session id and the FIDO cleanup request of a failed
     * registration outlive it, so the next flow can act on them: a lock or a delete that the phone
     * starts sends the session id of the last pairing or unlock (an unlock clears it before its
     * FIDO step).
     */
    public void reset(Context context) {
        // The session id is saved before init clears it and restored afterwards. For example, an
        // id "abc" set during pairing is still "abc" after reset, while every state is back to
        // None.
        String sessionId = this.sessionId;
        init();
        this.sessionId = sessionId;
    }

    public void hardReset(Context context) {
        init();
        // Also clears the flag that reset keeps, so after hardReset every field is back at its
        // starting value.
        prevRegFailedReqFidoCleanup = false;
    }

    public String toDisplayText() {
        // Lists only the states, session id, type, action id and negotiated version; nonces, HMAC,
        // PIN and links are left out.
        return "AddRemoteDeviceState: " + addRemoteDeviceState + "\n"
                + "AddRemoteDeviceType: " + addRemoteDeviceType + "\n"
                + "UnlockRemoteDeviceState: " + unlockRemoteDeviceState + "\n"
                + "LoginToRemoteDeviceState: " + loginToRemoteDeviceState + "\n"
                + "LockRemoteDeviceState: " + lockRemoteDeviceState + "\n"
                + "DeleteRemoteDeviceState: " + deleteRemoteDeviceState + "\n"
                + "OfflineUnlockRemoteDeviceState: " + offlineUnlockRemoteDeviceState + "\n"
                + "SessionId: " + sessionId + "\n"
                + "SessionType: " + sessionType + "\n"
                + "ActionId: " + actionId + "\n"
                + "OobNegotiatedVersion: " + oobNegotiatedVersion + "\n";
    }

    public boolean isAddRemoteDeviceStateInProgress() {
        // True for any state but None, Complete included, until the state is set back or reset
        // runs.
        return addRemoteDeviceState != AddRemoteDeviceState.None;
    }

    public boolean isUnlockRemoteDeviceStateInProgress() {
        return unlockRemoteDeviceState != UnlockRemoteDeviceState.None;
    }

    public boolean isOfflineUnlockRemoteDeviceStateInProgress() {
        return offlineUnlockRemoteDeviceState != OfflineUnlockRemoteDeviceState.None;
    }

    public boolean isDeleteRemoteDeviceStateInProgress() {
        return deleteRemoteDeviceState != DeleteRemoteDeviceState.None;
    }

    /**
     * The device is stored when the server accepts the setup, after which the flow fetches the
     * FIDO registrations.
     */
    public boolean hasNewRemoteDeviceBeenCreatedYet() {
        // Compares enum positions, so GetFidoRegistrations and every later state count as created,
        // up to Complete, while Settings or StartReg do not.
        return addRemoteDeviceState.ordinal() >= AddRemoteDeviceState.GetFidoRegistrations.ordinal();
    }

    /**
     * The FIDO user exists once the UAF registration has been made.
     */
    public boolean isFidoUserCreatedYet() {
        return addRemoteDeviceState.ordinal() >= AddRemoteDeviceState.StartRegistrationComplete.ordinal();
    }

    public boolean isAnyAaidRegistered() {
        // A null holder can occur only after setHyprDeregisterData(null) and counts as nothing
        // registered; a non-null holder must return a non-null key collection.
        return hyprDeregisterData != null && !hyprDeregisterData.getDeregAaidKeys().isEmpty();
    }

    public boolean isOobMobileInitiatedMachineUnlockStarted() {
        // True while an unlock state is set and the completion flag is still false. Setting the
        // flag makes this false even if the state stays, and reset clears both.
        return unlockRemoteDeviceState != UnlockRemoteDeviceState.None && !oobMobileInitiatedMachineUnlockComplete;
    }

    public AddRemoteDeviceState getAddRemoteDeviceState() {
        return addRemoteDeviceState;
    }

    public void setAddRemoteDeviceState(AddRemoteDeviceState addRemoteDeviceState) {
        this.addRemoteDeviceState = addRemoteDeviceState;
    }

    public AddRemoteDeviceType getAddRemoteDeviceType() {
        return addRemoteDeviceType;
    }

    public void setAddRemoteDeviceType(AddRemoteDeviceType addRemoteDeviceType) {
        this.addRemoteDeviceType = addRemoteDeviceType;
    }

    public UnlockRemoteDeviceState getUnlockRemoteDeviceState() {
        return unlockRemoteDeviceState;
    }

    public void setUnlockRemoteDeviceState(UnlockRemoteDeviceState unlockRemoteDeviceState) {
        this.unlockRemoteDeviceState = unlockRemoteDeviceState;
    }

    public LoginToRemoteDeviceState getLoginToRemoteDeviceState() {
        return loginToRemoteDeviceState;
    }

    public void setLoginToRemoteDeviceState(LoginToRemoteDeviceState loginToRemoteDeviceState) {
        this.loginToRemoteDeviceState = loginToRemoteDeviceState;
    }

    public LockRemoteDeviceState getLockRemoteDeviceState() {
        return lockRemoteDeviceState;
    }

    public void setLockRemoteDeviceState(LockRemoteDeviceState lockRemoteDeviceState) {
        this.lockRemoteDeviceState = lockRemoteDeviceState;
    }

    public DeleteRemoteDeviceState getDeleteRemoteDeviceState() {
        return deleteRemoteDeviceState;
    }

    public void setDeleteRemoteDeviceState(DeleteRemoteDeviceState deleteRemoteDeviceState) {
        this.deleteRemoteDeviceState = deleteRemoteDeviceState;
    }

    public OfflineUnlockRemoteDeviceState getOfflineUnlockRemoteDeviceState() {
        return offlineUnlockRemoteDeviceState;
    }

    public void setOfflineUnlockRemoteDeviceState(OfflineUnlockRemoteDeviceState offlineUnlockRemoteDeviceState) {
        this.offlineUnlockRemoteDeviceState = offlineUnlockRemoteDeviceState;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(Context context, String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getSessionNonce() {
        return sessionNonce;
    }

    public void setSessionNonce(String sessionNonce) {
        this.sessionNonce = sessionNonce;
    }

    public String getDeviceNonce() {
        return deviceNonce;
    }

    public void setDeviceNonce(String deviceNonce) {
        this.deviceNonce = deviceNonce;
    }

    public String getServiceNonce() {
        return serviceNonce;
    }

    public void setServiceNonce(String serviceNonce) {
        this.serviceNonce = serviceNonce;
    }

    public String getServiceHmac() {
        return serviceHmac;
    }

    public void setServiceHmac(String serviceHmac) {
        this.serviceHmac = serviceHmac;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getRequestedByName() {
        return requestedByName;
    }

    public void setRequestedByName(String requestedByName) {
        this.requestedByName = requestedByName;
    }

    public String getRegistrationPin() {
        return registrationPin;
    }

    public void setRegistrationPin(Context context, String registrationPin) {
        this.registrationPin = registrationPin;
    }

    public String getQrUnlockEncCounter() {
        return qrUnlockEncCounter;
    }

    public void setQrUnlockEncCounter(String qrUnlockEncCounter) {
        this.qrUnlockEncCounter = qrUnlockEncCounter;
    }

    public List<Link> getLatestLinks() {
        return latestLinks;
    }

    public void setLatestLinks(List<Link> latestLinks) {
        this.latestLinks = latestLinks;
    }

    public HyprTransactionData getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(HyprTransactionData transactionData) {
        this.transactionData = transactionData;
    }

    public HyprDeregisterData getHyprDeregisterData() {
        return hyprDeregisterData;
    }

    public void setHyprDeregisterData(HyprDeregisterData hyprDeregisterData) {
        this.hyprDeregisterData = hyprDeregisterData;
    }

    public ServerOobNewCert getServerOobNewCert() {
        return serverOobNewCert;
    }

    public void setServerOobNewCert(ServerOobNewCert serverOobNewCert) {
        this.serverOobNewCert = serverOobNewCert;
    }

    public int getOobNegotiatedVersion() {
        return oobNegotiatedVersion;
    }

    public void setOobNegotiatedVersion(int oobNegotiatedVersion) {
        this.oobNegotiatedVersion = oobNegotiatedVersion;
    }

    public boolean isOobFidoComplete() {
        return oobFidoComplete;
    }

    public void setOobFidoComplete(boolean oobFidoComplete) {
        this.oobFidoComplete = oobFidoComplete;
    }

    public boolean isOobPushAuthorizationStarted() {
        return oobPushAuthorizationStarted;
    }

    public void setOobPushAuthorizationStarted(boolean oobPushAuthorizationStarted) {
        this.oobPushAuthorizationStarted = oobPushAuthorizationStarted;
    }

    public void setOobMobileInitiatedMachineUnlockComplete(boolean oobMobileInitiatedMachineUnlockComplete) {
        this.oobMobileInitiatedMachineUnlockComplete = oobMobileInitiatedMachineUnlockComplete;
    }

    public boolean isShowDeeplinkAccept() {
        return showDeeplinkAccept;
    }

    public void setShowDeeplinkAccept(boolean showDeeplinkAccept) {
        this.showDeeplinkAccept = showDeeplinkAccept;
    }

    public boolean isPrevRegFailedReqFidoCleanup() {
        return prevRegFailedReqFidoCleanup;
    }

    public void setPrevRegFailedReqFidoCleanup(Context context, boolean prevRegFailedReqFidoCleanup) {
        this.prevRegFailedReqFidoCleanup = prevRegFailedReqFidoCleanup;
    }
}
