/*
 * Lists every action the client can run, with None meaning no action; the one helper picks out the
 * two pairing actions.
 */
package com.mirinix.hyprandroidcommon.useragent.data.constants;

/**
 * The actions HyprActions hands to HyprActionActivity.
 */
public enum HyprApiAction {
    /**
     * None marks that no action is set; HyprApiActionData.isActionValid rejects it.
     */
    None,
    ResetApp,
    ResetAppProfile,
    Register,
    Authenticate,
    AuthenticateOffline,
    AuthenticateTransaction,
    Deregister,
    GetRegistrations,
    InitialOobDeviceSetup,
    AddOobDeviceSetup,
    UnlockWorkstation,
    LockWorkstation,
    UnlockWorkstationQrScan,
    UnlockWorkstationQrJson,
    DeleteWorkstation,
    StatusInitiatedDeleteWorkstation,
    UpdateWorkstationStatus,
    OfflineUnlockWorkstation,
    DeleteWebsite,
    PushNotification,
    PendingAuthenticationCheck,
    AuthenticateWithSessionId,
    QrScan,
    AddUserProfile,
    ResetUserProfile,
    DeleteUserProfile,
    RetrieveAllPendingCerts,
    RetrieveAllPendingCertsSilent,
    ForceRetrievePendingCert,
    AddAppProfile,
    DeleteAppProfile,
    LogSubmission,
    UpdatePushToken,
    RefreshFeatureFlags,
    RefreshAccounts,
    QrFallbackExternal,
    QrFallback,
    EnrollFidoAuth,
    RegisterComplete,
    AuthenticateComplete;

    /**
     * @return true for the actions that pair a new workstation or web account.
     */
    public static boolean isAddingRemoteDevice(HyprApiAction action) {
        // Compares by identity, so a null action gives false; AddOobDeviceSetup gives true and
        // Register gives false.
        return action == InitialOobDeviceSetup || action == AddOobDeviceSetup;
    }
}
