/*
 * Holds the relative request paths a client uses to reach its server, one mutable String field per
 * call, with public constants as the default values. Every constructor runs init() first, which
 * writes each default into its field; two constructors then overwrite one group of fields, and any
 * field can later be replaced through its setter. Each getter and setter also reads one of the
 * static counters stateIndex and stateValue and writes the other. Both counters are shared by
 * every instance and every thread. The instance fields are plain Strings, so the object serializes
 * as its current paths.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import java.io.Serializable;

/**
 * The API endpoints for the HYPR Server.
 */
public final class HyprApiEndpoints implements Serializable {

    /**
     * Fixed so that a serialized instance still deserializes after edits to this class; changing
     * it makes previously stored instances unreadable.
     */
    private static final long serialVersionUID = 42L;

    /**
     * The protocol schema to use on all APIs by default.
     */
    public static final String PROTOCOL_SCHEMA = "https://";
    /**
     * The default path for the HYPR Client side SDK's registration init request API.
     */
    public static final String DEFAULT_REG_INIT_REQ_ENDPOINT = "HYPR/rest/conformance/Get";
    /**
     * The default path for the HYPR Client side SDK's registration response API.
     */
    public static final String DEFAULT_REG_RESP_ENDPOINT = "HYPR/rest/conformance/Send/Reg";
    /**
     * The default path for the HYPR Client side SDK's authorization init request API.
     */
    public static final String DEFAULT_AUTH_INIT_REQ_ENDPOINT = "HYPR/rest/conformance/Get";
    /**
     * The default path for the HYPR Client side SDK's authorization response API.
     */
    public static final String DEFAULT_AUTH_RESP_ENDPOINT = "HYPR/rest/conformance/Send/Auth";
    /**
     * The default path for the HYPR Client side SDK's deregistration API.
     */
    public static final String DEFAULT_DEREG_ENDPOINT = "HYPR/rest/conformance/Get";

    /**
     * The default path for the HYPR Client side SDK's versioned features API.
     */
    public static final String DEFAULT_VERSIONED_FEATURES_ENDPOINT = "rp/versioned/features";

    /**
     * The default path for the HYPR Client side SDK's OOB FIDO registration init request API.
     */
    public static final String DEFAULT_OOB_FIDO_REG_REQ_ENDPOINT = "rp/fido/get";
    /**
     * The default path for the HYPR Client side SDK's OOB FIDO registration response API.
     */
    public static final String DEFAULT_OOB_FIDO_REG_RESP_ENDPOINT = "rp/fido/send/reg";
    /**
     * The default path for the HYPR Client side SDK's OOB FIDO authorization init request API.
     */
    public static final String DEFAULT_OOB_FIDO_AUTH_REQ_ENDPOINT = "rp/fido/get";
    /**
     * The default path for the HYPR Client side SDK's OOB FIDO authorization response API.
     */
    public static final String DEFAULT_OOB_FIDO_AUTH_RESP_ENDPOINT = "rp/fido/send/auth";
    /**
     * The default path for the HYPR Client side SDK's OOB FIDO deregistration init request API.
     */
    public static final String DEFAULT_OOB_FIDO_DEREG_REQ_ENDPOINT = "rp/fido/get";
    /**
     * The default path for the HYPR Client side SDK's device registration API.
     */
    public static final String DEFAULT_OOB_DEVICE_REGISTER_ENDPOINT = "rp/device/registrations";
    /**
     * The default path for the HYPR Client side SDK's versioned device registration API.
     */
    public static final String DEFAULT_OOB_VERSIONED_DEVICE_REGISTER_ENDPOINT = "rp/versioned/device/registrations";
    /**
     * The default path for the HYPR Client side SDK's asynchronous device registration API.
     */
    public static final String DEFAULT_OOB_DEVICE_REGISTER_ASYNC_ENDPOINT = "rp/device/reg";

    /**
     * The default path for the HYPR Client side SDK's FIDO2 advertise API.
     */
    public static final String DEFAULT_FIDO2_ADVERTISE_ENDPOINT = "rp/deviceapi/fido2/advertise";
    /**
     * The default path for the HYPR Client side SDK's FIDO2 send API.
     */
    public static final String DEFAULT_FIDO2_SEND_ENDPOINT = "rp/deviceapi/fido2/send";
    /**
     * The default path for the HYPR Client side SDK's FIDO2 receive API.
     */
    public static final String DEFAULT_FIDO2_RECEIVE_ENDPOINT = "rp/deviceapi/fido2/receive";
    /**
     * The default path for the HYPR Client side SDK's FIDO2 creation options API.
     */
    public static final String DEFAULT_FIDO2_CREATION_OPTIONS = "rp/deviceapi/fido2/creationOptions";
    /**
     * The default path for the HYPR Client side SDK's FIDO2 passkey creation API.
     */
    public static final String DEFAULT_FIDO2_CREATE_PASSKEY = "rp/deviceapi/fido2/createPasskey";
    /**
     * The default path for a versioned HYPR Client side SDK's OOB FIDO registration init request API.
     */
    public static final String DEFAULT_OOB_VERSIONED_FIDO_REG_REQ_ENDPOINT = "rp/versioned/fido/get";
    /**
     * The default path for a versioned HYPR Client side SDK's OOB FIDO registration response API.
     */
    public static final String DEFAULT_OOB_VERSIONED_FIDO_REG_RESP_ENDPOINT = "rp/versioned/fido/send/reg";
    /**
     * The default path for a versioned HYPR Client side SDK's OOB FIDO authorization init request API.
     */
    public static final String DEFAULT_OOB_VERSIONED_FIDO_AUTH_REQ_ENDPOINT = "rp/versioned/fido/get";
    /**
     * The default path for a versioned HYPR Client side SDK's OOB FIDO authorization response API.
     */
    public static final String DEFAULT_OOB_VERSIONED_FIDO_AUTH_RESP_ENDPOINT = "rp/versioned/fido/send/auth";
    /**
     * The default path for a versioned HYPR Client side SDK's OOB FIDO deregistration init request API.
     */
    public static final String DEFAULT_OOB_VERSIONED_FIDO_DEREG_REQ_ENDPOINT = "rp/versioned/fido/get";
    /**
     * The default path for the HYPR Client side SDK's server info api.
     */
    public static final String DEFAULT_SERVER_INFO = "info";

    /**
     * The default path for the HYPR Client side SDK's pending QR fallback api.
     */
    public static final String DEFAULT_QR_FALLBACK = "/rp/device/pendingqr";
    /**
     * The default path for the HYPR Client side SDK's device API unlock endpoint.
     */
    public static final String DEFAULT_DEVICEAPI_WS_UNLOCK = "rp/deviceapi/device/authorize/ws/unlock";
    /**
     * The default path for the HYPR Client side SDK's device API unlock complete endpoint.
     */
    public static final String DEFAULT_DEVICEAPI_WS_UNLOCK_COMPLETE = "rp/deviceapi/device/authorize/ws/complete/";
    /**
     * The default path for the HYPR Client side SDK's device API unlock cancel endpoint.
     */
    public static final String DEFAULT_DEVICEAPI_WS_UNLOCK_CANCEL = "rp/deviceapi/device/authorize/ws/cancel/";
    /**
     * The default path for the HYPR Client side SDK's device API ws deregister endpoint.
     */
    public static final String DEFAULT_DEVICEAPI_WS_DEREGISTER = "rp/deviceapi/device/ws/deregister";
    /**
     * The default path for the HYPR Client side SDK's device API ws status endpoint.
     */
    public static final String DEFAULT_DEVICEAPI_WS_STATUS = "rp/deviceapi/device/query/ws/status";
    /**
     * The default path for the HYPR Client side SDK's device API deregister endpoint.
     */
    public static final String DEFAULT_DEVICEAPI_DEREGISTER = "rp/deviceapi/device/deregister";

    /**
     * The default path for the HYPR Client side SDK's device API ws lock endpoint.
     */
    public static final String DEFAULT_DEVICEAPI_WS_LOCK = "rp/deviceapi/device/ws/lock";
    /**
     * The default path for the HYPR Client side SDK's device API signal endpoint.
     */
    public static final String DEFAULT_DEVICEAPI_SIGNAL = "rp/deviceapi/signal";
    /**
     * The default path for the HYPR Client side SDK's device API setting endpoint.
     */
    public static final String DEFAULT_DEVICEAPI_SETTINGS = "rp/deviceapi/settings";

    /**
     * Ends with a slash, so text concatenated directly after it becomes the next path segment with
     * no separator needed; init copies it into authenticationCancelEndpoint.
     */
    public static final String DEFAULT_VERSIONED_AUTHENTICATION_CANCEL_ENDPOINT = "rp/oob/device/authentication/requests/cancel/";

    /**
     * Default for authenticationFailedEndpoint; it shares the
     * "rp/oob/device/authentication/requests" prefix with the cancel path above but has no
     * trailing slash.
     */
    public static final String DEFAULT_VERSIONED_AUTHENTICATION_FAILED_ENDPOINT = "rp/oob/device/authentication/requests/failed";

    /**
     * Default that init writes into registrationCancelEndpoint.
     */
    public static final String DEFAULT_VERSIONED_REGISTRATION_CANCEL_ENDPOINT = "rp/versioned/registration/cancel";

    /**
     * Default that init writes into updatePushTokenEndpoint.
     */
    public static final String DEFAULT_VERSIONED_UPDATE_PUSH_TOKEN_ENDPOINT = "rp/versioned/deviceconfig/pushtoken";

    /**
     * Default that init writes into versionedAuditEndpoint; the device API audit path below is a
     * separate constant and field.
     */
    public static final String DEFAULT_VERSIONED_AUDIT_ENDPOINT = "rp/versioned/audit";

    /**
     * Default that init writes into deviceApiAuditEndpoint.
     */
    public static final String DEFAULT_DEVICEAPI_AUDIT = "rp/deviceapi/audit";

    /**
     * Extends the versioned features path with an "/rpapps" segment; init stores it in
     * versionedFeaturesRpAppsEndpoint.
     */
    public static final String DEFAULT_VERSIONED_FEATURES_RPAPPS_ENDPOINT = "rp/versioned/features/rpapps";

    /**
     * Default that init writes into tokenEndpointExchangeEndpoint.
     */
    public static final String DEFAULT_TOKEN_ENDPOINT_EXCHANGE_ENDPOINT = "rp/token/endpoint/exchange/devicekey";

    /**
     * Default that init writes into oobVersionedDeviceGetAuthWithSessionIdEndpoint; its
     * counterpart under "rp/deviceapi" follows.
     */
    public static final String DEFAULT_OOB_GET_AUTH_WITH_SESSION_ID_ENDPOINT = "rp/oob/qr/device/message";

    /**
     * Default that init writes into oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint.
     */
    public static final String DEFAULT_OOB_GET_AUTH_WITH_SESSION_ID_PROTECTED_ENDPOINT = "rp/deviceapi/oob/qr/message";

    /**
     * Unlike most paths here it begins with a slash and ends with "?id=", so a value concatenated
     * onto it becomes the id query parameter; init assigns it to no field.
     */
    public static final String DEFAULT_VERSIONED_DYNAMIC_LINK = "/rp/versioned/link?id=";

    /**
     * The two log submission paths differ only by the "rp/deviceapi/" prefix; init stores them in
     * logSubmissionSecureEndpoint and logSubmissionUnsecureEndpoint.
     */
    public static final String DEFAULT_LOG_SUBMISSION_SECURE_ENDPOINT = "rp/deviceapi/logs/binary";
    public static final String DEFAULT_LOG_SUBMISSION_UNSECURE_ENDPOINT = "logs/binary";

    /**
     * Default that init writes into certRetrievalEndpoint; the confirm path below adds a
     * "/confirm" segment to it.
     */
    public static final String DEFAULT_CERT_RETRIEVAL_ENDPOINT = "rp/deviceapi/device/query/ws/status/reg";

    /**
     * Default that init writes into certRetrievalConfirmEndpoint.
     */
    public static final String DEFAULT_CERT_RETRIEVAL_CONFIRM_ENDPOINT = "rp/deviceapi/device/query/ws/status/reg/confirm";

    /**
     * Same shape as the cert retrieval path, with "web" in place of "ws"; init stores it in
     * webStatusReg.
     */
    public static final String DEFAULT_WEB_STATUS_REG_ENDPOINT = "rp/deviceapi/device/query/web/status/reg";

    /**
     * Default that init writes into webStatusRegConfirm.
     */
    public static final String DEFAULT_WEB_STATUS_REG_CONFIRM_ENDPOINT = "rp/deviceapi/device/query/web/status/reg/confirm";

    /**
     * Counters driving the control-flow checks in the accessors.
     */
    private static int stateIndex;
    /**
     * Starts at 1 while stateIndex starts at 0. Every update to either counter is reduced modulo
     * 128, so both stay in the range 0 to 127. Being static, they are not written during
     * serialization and are not reset by init apart from the two writes it makes itself.
     */
    private static int stateValue = 1;

    /**
     * Every field from here on is a relative path that init fills. Callers may replace any of them
     * with any String, null included, because no setter checks its argument.
     */
    private String serverInfoEndpoint;
    private String versionedMagicLinkEndpoint;
    /**
     * First of the eight fields that the eight-argument constructor overwrites after init has run.
     */
    private String oobLicenseDeviceSetupEndpoint;
    private String oobVersionedDeviceSetupEndpoint;
    private String oobVersionedDeviceWsAuthorizeUnlockEndpoint;
    private String oobVersionedDeviceWsAuthorizeCompleteEndpoint;
    private String oobVersionedDeviceWsAuthorizeCancelEndpoint;
    /**
     * Relative path for the ws status query under "rp/versioned"; the deviceApiWsStatusEndpoint
     * field holds a separate path under "rp/deviceapi".
     */
    private String oobVersionedDeviceWsStatusEndpoint;
    private String oobVersionedDeviceWsDeregisterEndpoint;
    private String oobVersionedDeviceBrowserDeregisterEndpoint;
    private String oobVersionedDeviceWsLockEndpoint;
    private String oobVersionedDevicePendingAuthCheckEndpoint;
    private String oobVersionedDeviceGetAuthWithSessionIdEndpoint;
    private String oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint;
    private String versionedAuditEndpoint;
    private String updatePushTokenEndpoint;
    private String registrationCancelEndpoint;
    private String authenticationCancelEndpoint;
    private String authenticationFailedEndpoint;
    private String oobDeviceRegisterEndpoint;
    private String oobVersionedDeviceRegisterEndpoint;
    private String oobDeviceRegisterAsyncEndpoint;
    private String versionedFeaturesEndpoint;
    private String versionedFeaturesRpAppsEndpoint;
    private String tokenEndpointExchangeEndpoint;
    private String logSubmissionSecureEndpoint;
    private String logSubmissionUnsecureEndpoint;
    private String certRetrievalEndpoint;
    private String certRetrievalConfirmEndpoint;
    /**
     * Unlike its neighbours, the name has no Endpoint suffix; the getter and setter follow the
     * field name.
     */
    private String webStatusReg;
    private String webStatusRegConfirm;
    private String fido2AdvertiseEndpoint;
    private String fido2SendEndpoint;
    private String fido2ReceiveEndpoint;
    /**
     * The reg, auth and dereg request fields each start from the same "rp/fido/get" path but are
     * stored separately, so setting one leaves the others unchanged.
     */
    private String oobRegReqEndpoint;
    private String oobRegRespEndpoint;
    private String oobAuthReqEndpoint;
    private String oobAuthRespEndpoint;
    private String oobDeregEndpoint;
    private String oobVersionedRegReqEndpoint;
    private String oobVersionedRegRespEndpoint;
    private String oobVersionedAuthReqEndpoint;
    private String oobVersionedAuthRespEndpoint;
    private String oobVersionedDeregEndpoint;
    /**
     * First of the five fields that the five-argument constructor overwrites after init has run.
     * regInitEndpoint, authInitEndpoint and deregEndpoint start from the same default path.
     */
    private String regInitEndpoint;
    private String regCompleteEndpoint;
    private String authInitEndpoint;
    private String authCompleteEndpoint;
    private String deregEndpoint;
    private String deviceApiWsStatusEndpoint;
    private String deviceApiAuditEndpoint;
    private String deviceApiWsUnlockEndpoint;
    private String deviceApiWsUnlockCompleteEndpoint;
    private String deviceApiWsUnlockCancelEndpoint;
    private String deviceApiWsDeregisterEndpoint;
    private String deviceApiDeregisterEndpoint;
    private String deviceApiWsLockEndpoint;
    private String deviceApiSignal;
    private String deviceApiSettings;
    /**
     * Its default begins with a slash, unlike nearly every other default here, so callers joining
     * it to a base URL get a different separator than for the other paths.
     */
    private String qrFallback;
    private String fido2CreationOptions;
    private String fido2CreatePasskey;

    /**
     * Leaves every field at the default that init writes.
     */
    public HyprApiEndpoints() {
        init();
    }

    /**
     * init runs before the assignments, so the eight arguments replace their defaults rather than
     * being overwritten by them. All other fields keep their defaults. A null argument is stored
     * as null.
     */
    public HyprApiEndpoints(String oobLicenseDeviceSetupEndpoint, String oobVersionedDeviceSetupEndpoint, String oobDeviceRegisterEndpoint, String oobRegReqEndpoint, String oobRegRespEndpoint, String oobAuthReqEndpoint, String oobAuthRespEndpoint, String oobDeregEndpoint) {
        init();
        this.oobLicenseDeviceSetupEndpoint = oobLicenseDeviceSetupEndpoint;
        this.oobVersionedDeviceSetupEndpoint = oobVersionedDeviceSetupEndpoint;
        this.oobDeviceRegisterEndpoint = oobDeviceRegisterEndpoint;
        this.oobRegReqEndpoint = oobRegReqEndpoint;
        this.oobRegRespEndpoint = oobRegRespEndpoint;
        this.oobAuthReqEndpoint = oobAuthReqEndpoint;
        this.oobAuthRespEndpoint = oobAuthRespEndpoint;
        this.oobDeregEndpoint = oobDeregEndpoint;
    }

    /**
     * Calls init first, then replaces only the five reg, auth and dereg fields with the arguments
     * as given. All other fields, including the OOB ones, keep their defaults.
     */
    public HyprApiEndpoints(String regInitEndpoint, String regCompleteEndpoint, String authInitEndpoint, String authCompleteEndpoint, String deregEndpoint) {
        init();

        this.regInitEndpoint = regInitEndpoint;
        this.regCompleteEndpoint = regCompleteEndpoint;
        this.authInitEndpoint = authInitEndpoint;
        this.authCompleteEndpoint = authCompleteEndpoint;
        this.deregEndpoint = deregEndpoint;
    }

    /**
     * Public, so it can also be called later to reset every field to its default; any value
     * written by a constructor argument or setter before that call is lost. Seven fields receive
     * literal paths that have no matching public constant.
     */
    public final void init() {
        // Sets stateValue from stateIndex before any field is touched. With the class freshly
        // loaded, stateIndex is 0, so stateValue becomes (0 + 61) % 128 = 61. After the field
        // assignments, stateIndex becomes (61 + 23) % 128 = 84.
        int h = stateValue = (stateIndex + 61) % 128;
        this.serverInfoEndpoint = DEFAULT_SERVER_INFO;
        this.versionedMagicLinkEndpoint = "rp/versioned/magiclink/register";
        this.oobLicenseDeviceSetupEndpoint = "license/device/setup";
        this.oobVersionedDeviceSetupEndpoint = "rp/versioned/device/setup";
        this.oobVersionedDeviceWsAuthorizeUnlockEndpoint = "rp/versioned/device/authorize/ws/unlock";
        // This literal ends with a slash, like the device API unlock complete and cancel defaults.
        this.oobVersionedDeviceWsAuthorizeCompleteEndpoint = "rp/versioned/device/authorize/ws/complete/";
        // Unlike the device API cancel default, this literal has no trailing slash.
        this.oobVersionedDeviceWsAuthorizeCancelEndpoint = "rp/versioned/device/authorize/ws/cancel";
        this.oobVersionedDeviceWsStatusEndpoint = "rp/versioned/device/query/ws/status";
        this.oobVersionedDeviceWsDeregisterEndpoint = "rp/versioned/device/ws/deregister";
        this.oobVersionedDeviceBrowserDeregisterEndpoint = "rp/versioned/device/deregister";
        this.oobVersionedDeviceWsLockEndpoint = "rp/versioned/device/ws/lock";
        // The path ends in singular "request", while the versioned authentication cancel and
        // failed constants use "requests".
        this.oobVersionedDevicePendingAuthCheckEndpoint = "rp/oob/device/authentication/request";
        this.oobVersionedDeviceGetAuthWithSessionIdEndpoint = DEFAULT_OOB_GET_AUTH_WITH_SESSION_ID_ENDPOINT;
        this.oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint = DEFAULT_OOB_GET_AUTH_WITH_SESSION_ID_PROTECTED_ENDPOINT;
        this.versionedAuditEndpoint = DEFAULT_VERSIONED_AUDIT_ENDPOINT;
        this.updatePushTokenEndpoint = DEFAULT_VERSIONED_UPDATE_PUSH_TOKEN_ENDPOINT;
        this.registrationCancelEndpoint = DEFAULT_VERSIONED_REGISTRATION_CANCEL_ENDPOINT;
        this.authenticationCancelEndpoint = DEFAULT_VERSIONED_AUTHENTICATION_CANCEL_ENDPOINT;
        this.authenticationFailedEndpoint = DEFAULT_VERSIONED_AUTHENTICATION_FAILED_ENDPOINT;
        this.oobDeviceRegisterEndpoint = DEFAULT_OOB_DEVICE_REGISTER_ENDPOINT;
        this.oobVersionedDeviceRegisterEndpoint = DEFAULT_OOB_VERSIONED_DEVICE_REGISTER_ENDPOINT;
        this.oobDeviceRegisterAsyncEndpoint = DEFAULT_OOB_DEVICE_REGISTER_ASYNC_ENDPOINT;
        this.versionedFeaturesEndpoint = DEFAULT_VERSIONED_FEATURES_ENDPOINT;
        this.versionedFeaturesRpAppsEndpoint = DEFAULT_VERSIONED_FEATURES_RPAPPS_ENDPOINT;
        this.tokenEndpointExchangeEndpoint = DEFAULT_TOKEN_ENDPOINT_EXCHANGE_ENDPOINT;
        this.logSubmissionSecureEndpoint = DEFAULT_LOG_SUBMISSION_SECURE_ENDPOINT;
        this.logSubmissionUnsecureEndpoint = DEFAULT_LOG_SUBMISSION_UNSECURE_ENDPOINT;
        this.certRetrievalEndpoint = DEFAULT_CERT_RETRIEVAL_ENDPOINT;
        this.certRetrievalConfirmEndpoint = DEFAULT_CERT_RETRIEVAL_CONFIRM_ENDPOINT;
        this.webStatusReg = DEFAULT_WEB_STATUS_REG_ENDPOINT;
        this.webStatusRegConfirm = DEFAULT_WEB_STATUS_REG_CONFIRM_ENDPOINT;
        this.fido2AdvertiseEndpoint = DEFAULT_FIDO2_ADVERTISE_ENDPOINT;
        this.fido2SendEndpoint = DEFAULT_FIDO2_SEND_ENDPOINT;
        this.fido2ReceiveEndpoint = DEFAULT_FIDO2_RECEIVE_ENDPOINT;
        this.oobRegReqEndpoint = DEFAULT_OOB_FIDO_REG_REQ_ENDPOINT;
        this.oobRegRespEndpoint = DEFAULT_OOB_FIDO_REG_RESP_ENDPOINT;
        this.oobAuthReqEndpoint = DEFAULT_OOB_FIDO_AUTH_REQ_ENDPOINT;
        this.oobAuthRespEndpoint = DEFAULT_OOB_FIDO_AUTH_RESP_ENDPOINT;
        this.oobDeregEndpoint = DEFAULT_OOB_FIDO_DEREG_REQ_ENDPOINT;
        this.oobVersionedRegReqEndpoint = DEFAULT_OOB_VERSIONED_FIDO_REG_REQ_ENDPOINT;
        this.oobVersionedRegRespEndpoint = DEFAULT_OOB_VERSIONED_FIDO_REG_RESP_ENDPOINT;
        this.oobVersionedAuthReqEndpoint = DEFAULT_OOB_VERSIONED_FIDO_AUTH_REQ_ENDPOINT;
        this.oobVersionedAuthRespEndpoint = DEFAULT_OOB_VERSIONED_FIDO_AUTH_RESP_ENDPOINT;
        this.oobVersionedDeregEndpoint = DEFAULT_OOB_VERSIONED_FIDO_DEREG_REQ_ENDPOINT;
        this.regInitEndpoint = DEFAULT_REG_INIT_REQ_ENDPOINT;
        this.regCompleteEndpoint = DEFAULT_REG_RESP_ENDPOINT;
        this.authInitEndpoint = DEFAULT_AUTH_INIT_REQ_ENDPOINT;
        this.authCompleteEndpoint = DEFAULT_AUTH_RESP_ENDPOINT;
        this.deregEndpoint = DEFAULT_DEREG_ENDPOINT;
        this.deviceApiWsStatusEndpoint = DEFAULT_DEVICEAPI_WS_STATUS;
        this.deviceApiAuditEndpoint = DEFAULT_DEVICEAPI_AUDIT;
        this.deviceApiWsUnlockEndpoint = DEFAULT_DEVICEAPI_WS_UNLOCK;
        this.deviceApiWsUnlockCompleteEndpoint = DEFAULT_DEVICEAPI_WS_UNLOCK_COMPLETE;
        this.deviceApiWsUnlockCancelEndpoint = DEFAULT_DEVICEAPI_WS_UNLOCK_CANCEL;
        this.deviceApiWsDeregisterEndpoint = DEFAULT_DEVICEAPI_WS_DEREGISTER;
        this.deviceApiDeregisterEndpoint = DEFAULT_DEVICEAPI_DEREGISTER;
        this.deviceApiWsLockEndpoint = DEFAULT_DEVICEAPI_WS_LOCK;
        this.deviceApiSignal = DEFAULT_DEVICEAPI_SIGNAL;
        this.deviceApiSettings = DEFAULT_DEVICEAPI_SETTINGS;
        this.qrFallback = DEFAULT_QR_FALLBACK;
        this.fido2CreationOptions = DEFAULT_FIDO2_CREATION_OPTIONS;
        this.fido2CreatePasskey = DEFAULT_FIDO2_CREATE_PASSKEY;
        // Derives the next stateIndex from the stateValue written at the top of init, not from a
        // fresh read of either counter.
        int h2 = h + 23;
        stateIndex = h2 % 128;
        if (h2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns serverInfoEndpoint, which is "info" after init unless its setter has changed it.
     * Also updates stateValue twice, first from stateIndex + 121 and then from stateIndex + 115,
     * each modulo 128.
     */
    public final String getServerInfoEndpoint() {
        int index = stateIndex;
        int h = index + 121;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        String str = this.serverInfoEndpoint;
        index += 115;
        stateValue = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the argument unchecked. stateIndex ends as the old stateValue + 21, modulo 128; for
     * example, a stateValue of 61 gives 82.
     */
    public final void setServerInfoEndpoint(String str) {
        int value = stateValue;
        stateIndex = (value + 109) % 128;
        this.serverInfoEndpoint = str;
        stateIndex = (value + 21) % 128;
    }

    /**
     * Returns the license device setup path, "license/device/setup" after init, or whatever the
     * eight-argument constructor or the setter stored.
     */
    public final String getOobLicenseDeviceSetupEndpoint() {
        int value = stateValue;
        int h = value + 91;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            throw null;
        }
        String str = this.oobLicenseDeviceSetupEndpoint;
        value += 77;
        stateIndex = value % 128;
        return str;
    }

    /**
     * Replaces the license device setup path. A later init call restores the literal default.
     */
    public final void setOobLicenseDeviceSetupEndpoint(String str) {
        int h = stateValue + 71;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.oobLicenseDeviceSetupEndpoint = str;
            ((Object) null).hashCode();
            throw null;
        }
        this.oobLicenseDeviceSetupEndpoint = str;
    }

    /**
     * Reads the versionedMagicLinkEndpoint field even though the getter name starts with Oob. Its
     * default, "rp/versioned/magiclink/register", is a literal in init with no constant.
     */
    public final String getOobVersionedMagicLinkEndpoint() {
        int value = stateValue;
        int h = value + 19;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            throw null;
        }
        String str = this.versionedMagicLinkEndpoint;
        value += 37;
        stateIndex = value % 128;
        if (value % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Writes versionedMagicLinkEndpoint; stateIndex is set from stateValue + 13 before the write.
     */
    public final void setOobVersionedMagicLinkEndpoint(String str) {
        int h = stateValue + 13;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.versionedMagicLinkEndpoint = str;
            throw null;
        }
        this.versionedMagicLinkEndpoint = str;
    }

    /**
     * Returns the versioned device setup path, which the eight-argument constructor can also set.
     */
    public final String getOobVersionedDeviceSetupEndpoint() {
        int h = stateValue + 3;
        stateIndex = h % 128;
        String str = this.oobVersionedDeviceSetupEndpoint;
        if (h % 2 != 0) {
            int i = 15 / 0;
        }
        return str;
    }

    /**
     * Stores the argument unchecked; stateIndex ends as stateValue + 37, modulo 128.
     */
    public final void setOobVersionedDeviceSetupEndpoint(String str) {
        int value = stateValue;
        stateIndex = (value + 45) % 128;
        this.oobVersionedDeviceSetupEndpoint = str;
        stateIndex = (value + 37) % 128;
    }

    /**
     * Returns the versioned ws unlock path. stateValue is written twice from the same saved
     * stateIndex, so only the second value, stateIndex + 123 modulo 128, remains.
     */
    public final String getOobVersionedDeviceWsAuthorizeUnlockEndpoint() {
        int index = stateIndex;
        stateValue = (index + 35) % 128;
        String str = this.oobVersionedDeviceWsAuthorizeUnlockEndpoint;
        stateValue = (index + 123) % 128;
        return str;
    }

    /**
     * stateIndex gets stateValue + 67, modulo 128; stateValue then gets that result plus 73,
     * modulo 128.
     */
    public final void setOobVersionedDeviceWsAuthorizeUnlockEndpoint(String str) {
        int h = stateIndex = (stateValue + 67) % 128;
        this.oobVersionedDeviceWsAuthorizeUnlockEndpoint = str;
        int h2 = h + 73;
        stateValue = h2 % 128;
        if (h2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the versioned ws complete path; its default ends with a slash.
     */
    public final String getOobVersionedDeviceWsAuthorizeCompleteEndpoint() {
        int h = stateIndex + 25;
        int next = h % 128;
        stateValue = next;
        if (h % 2 == 0) {
            throw null;
        }
        String str = this.oobVersionedDeviceWsAuthorizeCompleteEndpoint;
        next += 7;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Writes the ws complete path; both stateIndex writes derive from the stateValue read at
     * entry.
     */
    public final void setOobVersionedDeviceWsAuthorizeCompleteEndpoint(String str) {
        int value = stateValue;
        stateIndex = (value + 89) % 128;
        this.oobVersionedDeviceWsAuthorizeCompleteEndpoint = str;
        int h = value + 19;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the versioned ws cancel path, whose default has no trailing slash.
     */
    public final String getOobVersionedDeviceWsAuthorizeCancelEndpoint() {
        int h = stateValue + 91;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            throw null;
        }
        return this.oobVersionedDeviceWsAuthorizeCancelEndpoint;
    }

    /**
     * Stores the cancel path; stateIndex is set from stateValue + 19 before the store.
     */
    public final void setOobVersionedDeviceWsAuthorizeCancelEndpoint(String str) {
        int h = stateValue + 19;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.oobVersionedDeviceWsAuthorizeCancelEndpoint = str;
            throw null;
        }
        this.oobVersionedDeviceWsAuthorizeCancelEndpoint = str;
    }

    /**
     * Returns the versioned ws status path; stateIndex ends as stateValue + 11, modulo 128.
     */
    public final String getOobVersionedDeviceWsStatusEndpoint() {
        int value = stateValue;
        stateIndex = (value + 63) % 128;
        String str = this.oobVersionedDeviceWsStatusEndpoint;
        stateIndex = (value + 11) % 128;
        return str;
    }

    /**
     * Reads stateIndex and writes stateValue, the reverse of the getter above.
     */
    public final void setOobVersionedDeviceWsStatusEndpoint(String str) {
        int index = stateIndex;
        stateValue = (index + 27) % 128;
        this.oobVersionedDeviceWsStatusEndpoint = str;
        stateValue = (index + 25) % 128;
    }

    /**
     * Returns the versioned ws deregister path; stateIndex ends as stateValue + 105, modulo 128.
     */
    public final String getOobVersionedDeviceWsDeregisterEndpoint() {
        int value = stateValue;
        int h = value + 103;
        stateIndex = h % 128;
        String str;
        if (h % 2 != 0) {
            str = this.oobVersionedDeviceWsDeregisterEndpoint;
            int i = 89 / 0;
        } else {
            str = this.oobVersionedDeviceWsDeregisterEndpoint;
        }
        value += 105;
        stateIndex = value % 128;
        return str;
    }

    /**
     * Stores the ws deregister path; stateIndex is set from stateValue + 115 first.
     */
    public final void setOobVersionedDeviceWsDeregisterEndpoint(String str) {
        int h = stateValue + 115;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.oobVersionedDeviceWsDeregisterEndpoint = str;
            int i = 38 / 0;
        } else {
            this.oobVersionedDeviceWsDeregisterEndpoint = str;
        }
    }

    /**
     * Returns the browser deregister path, whose default has no "ws" segment, unlike the ws
     * deregister path.
     */
    public final String getOobVersionedDeviceBrowserDeregisterEndpoint() {
        int h = stateValue = (stateIndex + 97) % 128;
        String str = this.oobVersionedDeviceBrowserDeregisterEndpoint;
        int h2 = h + 99;
        stateIndex = h2 % 128;
        if (h2 % 2 != 0) {
            int i = 92 / 0;
        }
        return str;
    }

    /**
     * Stores the browser deregister path; stateIndex is written with the same value both before
     * and after the store.
     */
    public final void setOobVersionedDeviceBrowserDeregisterEndpoint(String str) {
        int h = stateValue + 105;
        int next = stateIndex = h % 128;
        int parity = h % 2;
        if (parity != 0) {
            this.oobVersionedDeviceBrowserDeregisterEndpoint = str;
            int i = 3 / 0;
        } else {
            this.oobVersionedDeviceBrowserDeregisterEndpoint = str;
        }
        stateIndex = next;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the versioned ws lock path; stateIndex comes from stateValue + 45, then stateValue
     * from that + 87.
     */
    public final String getOobVersionedDeviceWsLockEndpoint() {
        int h = stateValue + 45;
        int next = h % 128;
        stateIndex = next;
        if (h % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.oobVersionedDeviceWsLockEndpoint;
        next += 87;
        stateValue = next % 128;
        if (next % 2 == 0) {
            int i = 25 / 0;
        }
        return str;
    }

    /**
     * stateValue gets stateIndex + 59, then stateIndex gets that + 35, each modulo 128.
     */
    public final void setOobVersionedDeviceWsLockEndpoint(String str) {
        int h = stateValue = (stateIndex + 59) % 128;
        this.oobVersionedDeviceWsLockEndpoint = str;
        stateIndex = (h + 35) % 128;
    }

    /**
     * Returns the pending authentication check path; stateValue is written twice from the
     * stateIndex read at entry.
     */
    public final String getOobVersionedDevicePendingAuthCheckEndpoint() {
        int index = stateIndex;
        stateValue = (index + 13) % 128;
        String str = this.oobVersionedDevicePendingAuthCheckEndpoint;
        int h = index + 29;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the pending authentication check path after setting stateIndex from stateValue + 57.
     */
    public final void setOobVersionedDevicePendingAuthCheckEndpoint(String str) {
        int h = stateValue + 57;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.oobVersionedDevicePendingAuthCheckEndpoint = str;
            throw null;
        }
        this.oobVersionedDevicePendingAuthCheckEndpoint = str;
    }

    /**
     * Returns the session id lookup path, DEFAULT_OOB_GET_AUTH_WITH_SESSION_ID_ENDPOINT after
     * init.
     */
    public final String getOobVersionedDeviceGetAuthWithSessionIdEndpoint() {
        int index = stateIndex;
        int h = index + 111;
        stateValue = h % 128;
        String str;
        if (h % 2 == 0) {
            str = this.oobVersionedDeviceGetAuthWithSessionIdEndpoint;
            int i = 34 / 0;
        } else {
            str = this.oobVersionedDeviceGetAuthWithSessionIdEndpoint;
        }
        index += 41;
        stateValue = index % 128;
        if (index % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Stores the session id lookup path; the protected variant is a separate field and is left
     * unchanged.
     */
    public final void setOobVersionedDeviceGetAuthWithSessionIdEndpoint(String str) {
        int h = stateValue + 51;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.oobVersionedDeviceGetAuthWithSessionIdEndpoint = str;
            throw null;
        }
        this.oobVersionedDeviceGetAuthWithSessionIdEndpoint = str;
    }

    /**
     * Returns the protected session id lookup path, the "rp/deviceapi" counterpart of the getter
     * above.
     */
    public final String getOobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint() {
        int h = stateValue = (stateIndex + 39) % 128;
        String str = this.oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint;
        int h2 = h + 29;
        stateIndex = h2 % 128;
        if (h2 % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the protected session id path after setting stateValue from stateIndex + 27.
     */
    public final void setOobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint(String str) {
        int h = stateIndex + 27;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint = str;
            int i = 45 / 0;
        } else {
            this.oobVersionedDeviceGetAuthWithSessionIdProtectedEndpoint = str;
        }
    }

    /**
     * Returns the versioned audit path. For example, with stateIndex 84, stateValue becomes (84 +
     * 29) % 128 = 113, then stateIndex becomes (113 + 67) % 128 = 52.
     */
    public final String getVersionedAuditEndpoint() {
        int h = stateValue = (stateIndex + 29) % 128;
        String str = this.versionedAuditEndpoint;
        stateIndex = (h + 67) % 128;
        return str;
    }

    /**
     * Stores the versioned audit path; the device API audit path is a separate field.
     */
    public final void setVersionedAuditEndpoint(String str) {
        int h = stateValue + 21;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.versionedAuditEndpoint = str;
            ((Object) null).hashCode();
            throw null;
        }
        this.versionedAuditEndpoint = str;
    }

    /**
     * Returns the push token update path; stateIndex and stateValue are each written once.
     */
    public final String getUpdatePushTokenEndpoint() {
        int h = stateIndex = (stateValue + 87) % 128;
        String str = this.updatePushTokenEndpoint;
        stateValue = (h + 15) % 128;
        return str;
    }

    /**
     * Stores the push token path; stateValue is written with the same value before and after the
     * store.
     */
    public final void setUpdatePushTokenEndpoint(String str) {
        int h = stateIndex + 45;
        int next = stateValue = h % 128;
        if (h % 2 == 0) {
            this.updatePushTokenEndpoint = str;
            int i = 22 / 0;
        } else {
            this.updatePushTokenEndpoint = str;
        }
        stateValue = next;
    }

    /**
     * Returns the registration cancel path, DEFAULT_VERSIONED_REGISTRATION_CANCEL_ENDPOINT after
     * init.
     */
    public final String getRegistrationCancelEndpoint() {
        int h = stateValue + 61;
        stateIndex = h % 128;
        String str = this.registrationCancelEndpoint;
        if (h % 2 != 0) {
            int i = 55 / 0;
        }
        return str;
    }

    /**
     * Stores the registration cancel path after setting stateIndex from stateValue + 55.
     */
    public final void setRegistrationCancelEndpoint(String str) {
        int h = stateValue + 55;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.registrationCancelEndpoint = str;
            int i = 3 / 0;
        } else {
            this.registrationCancelEndpoint = str;
        }
    }

    /**
     * Returns the authentication cancel path, whose default ends with a slash so a suffix can be
     * appended directly.
     */
    public final String getAuthenticationCancelEndpoint() {
        int h = stateIndex + 125;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        return this.authenticationCancelEndpoint;
    }

    /**
     * Stores the authentication cancel path; stateValue ends as stateValue + 63 + 107, modulo 128.
     */
    public final void setAuthenticationCancelEndpoint(String str) {
        int h = stateIndex = (stateValue + 63) % 128;
        this.authenticationCancelEndpoint = str;
        stateValue = (h + 107) % 128;
    }

    /**
     * Returns the authentication failed path, DEFAULT_VERSIONED_AUTHENTICATION_FAILED_ENDPOINT
     * after init.
     */
    public final String getAuthenticationFailedEndpoint() {
        int h = stateIndex + 3;
        stateValue = h % 128;
        String str = this.authenticationFailedEndpoint;
        if (h % 2 == 0) {
            int i = 34 / 0;
        }
        return str;
    }

    /**
     * Stores the authentication failed path, then sets stateIndex to the entry stateValue + 47,
     * modulo 128.
     */
    public final void setAuthenticationFailedEndpoint(String str) {
        int value = stateValue;
        int h = value + 57;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.authenticationFailedEndpoint = str;
            throw null;
        }
        this.authenticationFailedEndpoint = str;
        value += 47;
        stateIndex = value % 128;
    }

    /**
     * Returns the device registrations path, which the eight-argument constructor can also set.
     */
    public final String getOobDeviceRegisterEndpoint() {
        int h = stateValue + 85;
        stateIndex = h % 128;
        String str = this.oobDeviceRegisterEndpoint;
        if (h % 2 != 0) {
            int i = 60 / 0;
        }
        return str;
    }

    /**
     * Both stateValue writes derive from the stateIndex read at entry; the last one, index + 17,
     * remains.
     */
    public final void setOobDeviceRegisterEndpoint(String str) {
        int index = stateIndex;
        stateValue = (index + 25) % 128;
        this.oobDeviceRegisterEndpoint = str;
        stateValue = (index + 17) % 128;
    }

    /**
     * Returns the versioned device registrations path, a separate field from the unversioned one
     * above.
     */
    public final String getOobVersionedDeviceRegisterEndpoint() {
        int index = stateIndex;
        int h = index + 5;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        String str = this.oobVersionedDeviceRegisterEndpoint;
        index += 7;
        stateValue = index % 128;
        if (index % 2 == 0) {
            int i = 3 / 0;
        }
        return str;
    }

    /**
     * Stores the versioned device registrations path after setting stateValue from stateIndex +
     * 17.
     */
    public final void setOobVersionedDeviceRegisterEndpoint(String str) {
        int h = stateIndex + 17;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.oobVersionedDeviceRegisterEndpoint = str;
            throw null;
        }
        this.oobVersionedDeviceRegisterEndpoint = str;
    }

    /**
     * Returns the asynchronous device registration path, "rp/device/reg" after init.
     */
    public final String getOobDeviceRegisterAsyncEndpoint() {
        int index = stateIndex;
        stateValue = (index + 43) % 128;
        String str = this.oobDeviceRegisterAsyncEndpoint;
        int h = index + 99;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the asynchronous path; stateIndex, then stateValue, is updated.
     */
    public final void setOobDeviceRegisterAsyncEndpoint(String str) {
        int h = stateIndex = (stateValue + 9) % 128;
        this.oobDeviceRegisterAsyncEndpoint = str;
        stateValue = (h + 45) % 128;
    }

    /**
     * Returns the versioned features path; the rpapps variant below is a separate field.
     */
    public final String getVersionedFeaturesEndpoint() {
        int h = stateValue = (stateIndex + 55) % 128;
        String str = this.versionedFeaturesEndpoint;
        stateIndex = (h + 57) % 128;
        return str;
    }

    /**
     * Stores the versioned features path, then sets stateValue to the entry stateIndex + 25,
     * modulo 128.
     */
    public final void setVersionedFeaturesEndpoint(String str) {
        int index = stateIndex;
        int h = index + 123;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.versionedFeaturesEndpoint = str;
            throw null;
        }
        this.versionedFeaturesEndpoint = str;
        index += 25;
        stateValue = index % 128;
    }

    /**
     * Returns the rpapps features path; stateValue ends as the entry stateIndex + 101, modulo 128.
     */
    public final String getVersionedFeaturesRpAppsEndpoint() {
        int index = stateIndex;
        int h = index + 85;
        stateValue = h % 128;
        String str;
        if (h % 2 == 0) {
            str = this.versionedFeaturesRpAppsEndpoint;
            int i = 19 / 0;
        } else {
            str = this.versionedFeaturesRpAppsEndpoint;
        }
        index += 101;
        stateValue = index % 128;
        return str;
    }

    /**
     * Stores the rpapps features path after updating stateIndex from stateValue.
     */
    public final void setVersionedFeaturesRpAppsEndpoint(String str) {
        int h = stateIndex = (stateValue + 67) % 128;
        this.versionedFeaturesRpAppsEndpoint = str;
        stateValue = (h + 31) % 128;
    }

    /**
     * Returns the device key token exchange path; stateIndex ends as the new stateValue + 101,
     * modulo 128.
     */
    public final String getTokenEndpointExchangeEndpoint() {
        int h = stateIndex + 27;
        int next = h % 128;
        stateValue = next;
        String str;
        if (h % 2 == 0) {
            str = this.tokenEndpointExchangeEndpoint;
            int i = 88 / 0;
        } else {
            str = this.tokenEndpointExchangeEndpoint;
        }
        next += 101;
        stateIndex = next % 128;
        return str;
    }

    /**
     * Stores the token exchange path after setting stateIndex from stateValue + 27.
     */
    public final void setTokenEndpointExchangeEndpoint(String str) {
        int h = stateValue + 27;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.tokenEndpointExchangeEndpoint = str;
            ((Object) null).hashCode();
            throw null;
        }
        this.tokenEndpointExchangeEndpoint = str;
    }

    /**
     * Returns the log upload path under "rp/deviceapi"; the other log path lacks that prefix.
     */
    public final String getLogSubmissionSecureEndpoint() {
        int h = stateValue = (stateIndex + 103) % 128;
        String str = this.logSubmissionSecureEndpoint;
        stateIndex = (h + 57) % 128;
        return str;
    }

    /**
     * Stores the secure log path; stateIndex comes from stateValue + 73, then stateValue from that
     * + 105.
     */
    public final void setLogSubmissionSecureEndpoint(String str) {
        int h = stateValue + 73;
        int next = h % 128;
        stateIndex = next;
        if (h % 2 != 0) {
            this.logSubmissionSecureEndpoint = str;
            throw null;
        }
        this.logSubmissionSecureEndpoint = str;
        next += 105;
        stateValue = next % 128;
        if (next % 2 == 0) {
            int i = 46 / 0;
        }
    }

    /**
     * Returns the log upload path without the "rp/deviceapi" prefix; stateIndex is written twice
     * from the same saved stateValue.
     */
    public final String getLogSubmissionUnsecureEndpoint() {
        int value = stateValue;
        stateIndex = (value + 39) % 128;
        String str = this.logSubmissionUnsecureEndpoint;
        int h = value + 55;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the unsecure log path; stateIndex ends as the entry stateValue + 93, modulo 128.
     */
    public final void setLogSubmissionUnsecureEndpoint(String str) {
        int value = stateValue;
        stateIndex = (value + 21) % 128;
        this.logSubmissionUnsecureEndpoint = str;
        int h = value + 93;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            int i = 88 / 0;
        }
    }

    /**
     * Returns the cert retrieval path; stateIndex gets stateValue + 35, then stateValue gets that
     * + 39.
     */
    public final String getCertRetrievalEndpoint() {
        int h = stateIndex = (stateValue + 35) % 128;
        String str = this.certRetrievalEndpoint;
        int h2 = h + 39;
        stateValue = h2 % 128;
        if (h2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the cert retrieval path; the confirm path is a separate field and is left unchanged.
     */
    public final void setCertRetrievalEndpoint(String str) {
        int index = stateIndex;
        stateValue = (index + 7) % 128;
        this.certRetrievalEndpoint = str;
        int h = index + 39;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the web status registration path; stateValue ends as the entry stateIndex + 87,
     * modulo 128.
     */
    public final String getWebStatusReg() {
        int index = stateIndex;
        stateValue = (index + 11) % 128;
        String str = this.webStatusReg;
        stateValue = (index + 87) % 128;
        return str;
    }

    /**
     * Stores the web status registration path after setting stateValue from stateIndex + 121.
     */
    public final void setWebStatusReg(String str) {
        int h = stateIndex + 121;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.webStatusReg = str;
            ((Object) null).hashCode();
            throw null;
        }
        this.webStatusReg = str;
    }

    /**
     * Returns the web status confirm path after setting stateValue from stateIndex + 123.
     */
    public final String getWebStatusRegConfirm() {
        int h = stateIndex + 123;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        return this.webStatusRegConfirm;
    }

    /**
     * Stores the web status confirm path; stateIndex ends as the entry stateValue + 111, modulo
     * 128.
     */
    public final void setWebStatusRegConfirm(String str) {
        int value = stateValue;
        stateIndex = (value + 19) % 128;
        this.webStatusRegConfirm = str;
        stateIndex = (value + 111) % 128;
    }

    /**
     * Returns the cert retrieval confirm path after setting stateValue from stateIndex + 87.
     */
    public final String getCertRetrievalConfirmEndpoint() {
        int h = stateIndex + 87;
        stateValue = h % 128;
        String str = this.certRetrievalConfirmEndpoint;
        if (h % 2 == 0) {
            int i = 21 / 0;
        }
        return str;
    }

    /**
     * Stores the confirm path, then sets stateIndex to the entry stateValue + 1, modulo 128.
     */
    public final void setCertRetrievalConfirmEndpoint(String str) {
        int value = stateValue;
        int h = value + 47;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.certRetrievalConfirmEndpoint = str;
            ((Object) null).hashCode();
            throw null;
        }
        this.certRetrievalConfirmEndpoint = str;
        value++;
        stateIndex = value % 128;
    }

    /**
     * Returns the FIDO2 advertise path; both stateValue writes derive from the stateIndex read at
     * entry.
     */
    public final String getFido2AdvertiseEndpoint() {
        int index = stateIndex;
        int h = index + 123;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        String str = this.fido2AdvertiseEndpoint;
        index += 41;
        stateValue = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the advertise path; stateValue ends as the entry stateIndex + 85, modulo 128.
     */
    public final void setFido2AdvertiseEndpoint(String str) {
        int index = stateIndex;
        stateValue = (index + 11) % 128;
        this.fido2AdvertiseEndpoint = str;
        int h = index + 85;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the FIDO2 send path; stateValue comes from stateIndex + 35, then stateIndex from
     * that + 87.
     */
    public final String getFido2SendEndpoint() {
        int h = stateValue = (stateIndex + 35) % 128;
        String str = this.fido2SendEndpoint;
        int h2 = h + 87;
        stateIndex = h2 % 128;
        if (h2 % 2 != 0) {
            int i = 80 / 0;
        }
        return str;
    }

    /**
     * Stores the send path; the last of the two stateValue writes, stateIndex + 41, remains.
     */
    public final void setFido2SendEndpoint(String str) {
        int index = stateIndex;
        stateValue = (index + 49) % 128;
        this.fido2SendEndpoint = str;
        stateValue = (index + 41) % 128;
    }

    /**
     * Returns the FIDO2 receive path; stateValue ends as the entry stateIndex + 121, modulo 128.
     */
    public final String getFido2ReceiveEndpoint() {
        int index = stateIndex;
        stateValue = (index + 101) % 128;
        String str = this.fido2ReceiveEndpoint;
        stateValue = (index + 121) % 128;
        return str;
    }

    /**
     * Stores the receive path after setting stateValue from stateIndex + 115.
     */
    public final void setFido2ReceiveEndpoint(String str) {
        int h = stateIndex + 115;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.fido2ReceiveEndpoint = str;
            throw null;
        }
        this.fido2ReceiveEndpoint = str;
    }

    /**
     * Returns the OOB registration request path, which starts as the same "rp/fido/get" as the
     * auth and dereg request fields but is stored separately.
     */
    public final String getOobRegReqEndpoint() {
        int h = stateValue = (stateIndex + 115) % 128;
        String str = this.oobRegReqEndpoint;
        int h2 = h + 105;
        stateIndex = h2 % 128;
        if (h2 % 2 != 0) {
            int i = 55 / 0;
        }
        return str;
    }

    /**
     * Stores only the registration request path; the auth and dereg request fields keep their own
     * values.
     */
    public final void setOobRegReqEndpoint(String str) {
        int h = stateIndex + 15;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.oobRegReqEndpoint = str;
            throw null;
        }
        this.oobRegReqEndpoint = str;
    }

    /**
     * Returns the OOB registration response path, which the eight-argument constructor can also
     * set.
     */
    public final String getOobRegRespEndpoint() {
        int h = stateValue = (stateIndex + 107) % 128;
        String str = this.oobRegRespEndpoint;
        stateIndex = (h + 85) % 128;
        return str;
    }

    /**
     * Stores the registration response path after setting stateValue from stateIndex + 115.
     */
    public final void setOobRegRespEndpoint(String str) {
        int h = stateIndex + 115;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.oobRegRespEndpoint = str;
            ((Object) null).hashCode();
            throw null;
        }
        this.oobRegRespEndpoint = str;
    }

    /**
     * Returns the OOB authentication request path; stateValue comes from stateIndex + 87, then
     * stateIndex from that + 99.
     */
    public final String getOobAuthReqEndpoint() {
        int h = stateValue = (stateIndex + 87) % 128;
        String str = this.oobAuthReqEndpoint;
        int h2 = h + 99;
        stateIndex = h2 % 128;
        if (h2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Stores the authentication request path after setting stateValue from stateIndex + 21.
     */
    public final void setOobAuthReqEndpoint(String str) {
        int h = stateIndex + 21;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.oobAuthReqEndpoint = str;
            throw null;
        }
        this.oobAuthReqEndpoint = str;
    }

    /**
     * Returns the OOB authentication response path; stateIndex ends as the entry stateValue + 71,
     * modulo 128.
     */
    public final String getOobAuthRespEndpoint() {
        int value = stateValue;
        stateIndex = (value + 59) % 128;
        String str = this.oobAuthRespEndpoint;
        stateIndex = (value + 71) % 128;
        return str;
    }

    /**
     * Stores the authentication response path, then sets stateValue to the entry stateIndex + 103,
     * modulo 128.
     */
    public final void setOobAuthRespEndpoint(String str) {
        int index = stateIndex;
        int h = index + 75;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.oobAuthRespEndpoint = str;
            int i = 37 / 0;
        } else {
            this.oobAuthRespEndpoint = str;
        }
        index += 103;
        stateValue = index % 128;
    }

    /**
     * Returns the OOB deregistration path, which the eight-argument constructor can also set.
     */
    public final String getOobDeregEndpoint() {
        int index = stateIndex;
        stateValue = (index + 7) % 128;
        String str = this.oobDeregEndpoint;
        int h = index + 111;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the deregistration path after setting stateIndex from stateValue + 41.
     */
    public final void setOobDeregEndpoint(String str) {
        int h = stateValue + 41;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.oobDeregEndpoint = str;
            throw null;
        }
        this.oobDeregEndpoint = str;
    }

    /**
     * Returns the registration init path, one of the five fields the five-argument constructor
     * overwrites.
     */
    public final String getRegInitEndpoint() {
        int index = stateIndex;
        stateValue = (index + 65) % 128;
        String str = this.regInitEndpoint;
        int h = index + 67;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the registration init path; authInitEndpoint and deregEndpoint share its default but
     * are not affected.
     */
    public final void setRegInitEndpoint(String str) {
        int h = stateIndex = (stateValue + 65) % 128;
        this.regInitEndpoint = str;
        int h2 = h + 53;
        stateValue = h2 % 128;
        if (h2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the registration completion path; stateValue ends as the entry stateIndex + 93,
     * modulo 128.
     */
    public final String getRegCompleteEndpoint() {
        int index = stateIndex;
        int h = index + 29;
        stateValue = h % 128;
        String str;
        if (h % 2 == 0) {
            str = this.regCompleteEndpoint;
            int i = 50 / 0;
        } else {
            str = this.regCompleteEndpoint;
        }
        index += 93;
        stateValue = index % 128;
        if (index % 2 == 0) {
            int i = 73 / 0;
        }
        return str;
    }

    /**
     * Stores the registration completion path; stateIndex, then stateValue, is updated.
     */
    public final void setRegCompleteEndpoint(String str) {
        int h = stateIndex = (stateValue + 27) % 128;
        this.regCompleteEndpoint = str;
        stateValue = (h + 31) % 128;
    }

    /**
     * Returns the authentication init path after setting stateIndex from stateValue + 25.
     */
    public final String getAuthInitEndpoint() {
        int h = stateValue + 25;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.authInitEndpoint;
    }

    /**
     * Stores the authentication init path; stateValue comes from stateIndex + 111, then stateIndex
     * from that + 45.
     */
    public final void setAuthInitEndpoint(String str) {
        int h = stateValue = (stateIndex + 111) % 128;
        this.authInitEndpoint = str;
        int h2 = h + 45;
        stateIndex = h2 % 128;
        if (h2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the authentication completion path; stateIndex ends as the entry stateValue + 3,
     * modulo 128.
     */
    public final String getAuthCompleteEndpoint() {
        int value = stateValue;
        int h = value + 89;
        stateIndex = h % 128;
        String str;
        if (h % 2 != 0) {
            str = this.authCompleteEndpoint;
            int i = 36 / 0;
        } else {
            str = this.authCompleteEndpoint;
        }
        value += 3;
        stateIndex = value % 128;
        if (value % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the authentication completion path, then sets stateValue to the entry stateIndex +
     * 121, modulo 128.
     */
    public final void setAuthCompleteEndpoint(String str) {
        int index = stateIndex;
        int h = index + 95;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.authCompleteEndpoint = str;
            throw null;
        }
        this.authCompleteEndpoint = str;
        index += 121;
        stateValue = index % 128;
    }

    /**
     * Returns the deregistration path from the five-argument group; stateIndex ends as the new
     * stateValue + 71, modulo 128.
     */
    public final String getDeregEndpoint() {
        int h = stateIndex + 67;
        int next = h % 128;
        stateValue = next;
        String str;
        if (h % 2 == 0) {
            str = this.deregEndpoint;
            int i = 84 / 0;
        } else {
            str = this.deregEndpoint;
        }
        next += 71;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int i = 88 / 0;
        }
        return str;
    }

    /**
     * Stores the deregistration path; stateValue gets stateIndex + 11, then stateIndex gets that +
     * 63.
     */
    public final void setDeregEndpoint(String str) {
        int h = stateValue = (stateIndex + 11) % 128;
        this.deregEndpoint = str;
        stateIndex = (h + 63) % 128;
    }

    /**
     * Returns the versioned registration request path; its default, "rp/versioned/fido/get", is
     * shared with the versioned auth and dereg request defaults.
     */
    public final String getOobVersionedRegReqEndpoint() {
        int h = stateValue = (stateIndex + 105) % 128;
        String str = this.oobVersionedRegReqEndpoint;
        int h2 = h + 111;
        stateIndex = h2 % 128;
        if (h2 % 2 != 0) {
            int i = 11 / 0;
        }
        return str;
    }

    /**
     * Stores the versioned registration request path; stateIndex ends as the entry stateValue + 7,
     * modulo 128.
     */
    public final void setOobVersionedRegReqEndpoint(String str) {
        int value = stateValue;
        stateIndex = (value + 73) % 128;
        this.oobVersionedRegReqEndpoint = str;
        int h = value + 7;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the versioned registration response path, then sets stateIndex to the entry
     * stateValue + 1, modulo 128.
     */
    public final String getOobVersionedRegRespEndpoint() {
        int value = stateValue;
        int h = value + 119;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = this.oobVersionedRegRespEndpoint;
        value++;
        stateIndex = value % 128;
        return str;
    }

    /**
     * Stores the versioned registration response path; stateValue ends as the entry stateIndex +
     * 87, modulo 128.
     */
    public final void setOobVersionedRegRespEndpoint(String str) {
        int index = stateIndex;
        stateValue = (index + 49) % 128;
        this.oobVersionedRegRespEndpoint = str;
        int h = index + 87;
        stateValue = h % 128;
        if (h % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the versioned authentication request path; stateValue gets stateIndex + 111, then
     * stateIndex gets that + 85.
     */
    public final String getOobVersionedAuthReqEndpoint() {
        int h = stateValue = (stateIndex + 111) % 128;
        String str = this.oobVersionedAuthReqEndpoint;
        int h2 = h + 85;
        stateIndex = h2 % 128;
        if (h2 % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the versioned authentication request path; stateIndex ends as the entry stateValue +
     * 11, modulo 128.
     */
    public final void setOobVersionedAuthReqEndpoint(String str) {
        int value = stateValue;
        stateIndex = (value + 123) % 128;
        this.oobVersionedAuthReqEndpoint = str;
        stateIndex = (value + 11) % 128;
    }

    /**
     * Returns the versioned authentication response path after setting stateIndex from stateValue
     * + 105.
     */
    public final String getOobVersionedAuthRespEndpoint() {
        int h = stateValue + 105;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.oobVersionedAuthRespEndpoint;
    }

    /**
     * Stores the versioned authentication response path after setting stateValue from stateIndex +
     * 19.
     */
    public final void setOobVersionedAuthRespEndpoint(String str) {
        int h = stateIndex + 19;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.oobVersionedAuthRespEndpoint = str;
            int i = 47 / 0;
        } else {
            this.oobVersionedAuthRespEndpoint = str;
        }
    }

    /**
     * Returns the versioned deregistration path; stateValue is written with the same value before
     * and after the read.
     */
    public final String getOobVersionedDeregEndpoint() {
        int h = stateIndex + 65;
        int next = stateValue = h % 128;
        int parity = h % 2;
        if (parity == 0) {
            throw null;
        }
        String str = this.oobVersionedDeregEndpoint;
        stateValue = next;
        if (parity == 0) {
            int i = 22 / 0;
        }
        return str;
    }

    /**
     * Stores the versioned deregistration path; stateIndex ends as the entry stateValue + 71,
     * modulo 128.
     */
    public final void setOobVersionedDeregEndpoint(String str) {
        int value = stateValue;
        stateIndex = (value + 103) % 128;
        this.oobVersionedDeregEndpoint = str;
        stateIndex = (value + 71) % 128;
    }

    /**
     * Returns the device API ws status path, a separate field from the versioned ws status path.
     */
    public final String getDeviceApiWsStatusEndpoint() {
        int value = stateValue;
        stateIndex = (value + 21) % 128;
        String str = this.deviceApiWsStatusEndpoint;
        int h = value + 45;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            int i = 74 / 0;
        }
        return str;
    }

    /**
     * Stores the device API ws status path after setting stateIndex from stateValue + 53.
     */
    public final void setDeviceApiWsStatusEndpoint(String str) {
        int h = stateValue + 53;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.deviceApiWsStatusEndpoint = str;
            int i = 69 / 0;
        } else {
            this.deviceApiWsStatusEndpoint = str;
        }
    }

    /**
     * Returns the device API audit path after setting stateIndex from stateValue + 119.
     */
    public final String getDeviceApiAuditEndpoint() {
        int h = stateValue + 119;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            throw null;
        }
        return this.deviceApiAuditEndpoint;
    }

    /**
     * Stores the device API audit path; the versioned audit field is left unchanged.
     */
    public final void setDeviceApiAuditEndpoint(String str) {
        int h = stateIndex + 35;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.deviceApiAuditEndpoint = str;
            int i = 43 / 0;
        } else {
            this.deviceApiAuditEndpoint = str;
        }
    }

    /**
     * Returns the device API ws unlock path after setting stateIndex from stateValue + 77.
     */
    public final String getDeviceApiWsUnlockEndpoint() {
        int h = stateValue + 77;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.deviceApiWsUnlockEndpoint;
    }

    /**
     * Stores the device API ws unlock path, then sets stateIndex to the entry stateValue + 117,
     * modulo 128.
     */
    public final void setDeviceApiWsUnlockEndpoint(String str) {
        int value = stateValue;
        int h = value + 5;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.deviceApiWsUnlockEndpoint = str;
            throw null;
        }
        this.deviceApiWsUnlockEndpoint = str;
        value += 117;
        stateIndex = value % 128;
    }

    /**
     * Returns the unlock complete path, whose default ends with a slash; stateIndex, then
     * stateValue, is updated.
     */
    public final String getDeviceApiWsUnlockCompleteEndpoint() {
        int h = stateIndex = (stateValue + 33) % 128;
        String str = this.deviceApiWsUnlockCompleteEndpoint;
        int h2 = h + 17;
        stateValue = h2 % 128;
        if (h2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the unlock complete path, then sets stateIndex to the entry stateValue + 23, modulo
     * 128.
     */
    public final void setDeviceApiWsUnlockCompleteEndpoint(String str) {
        int value = stateValue;
        int h = value + 121;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.deviceApiWsUnlockCompleteEndpoint = str;
            throw null;
        }
        this.deviceApiWsUnlockCompleteEndpoint = str;
        value += 23;
        stateIndex = value % 128;
    }

    /**
     * Returns the unlock cancel path, whose default ends with a slash, unlike the versioned ws
     * cancel default.
     */
    public final String getDeviceApiWsUnlockCancelEndpoint() {
        int h = stateIndex + 25;
        int next = h % 128;
        stateValue = next;
        String str;
        if (h % 2 == 0) {
            str = this.deviceApiWsUnlockCancelEndpoint;
            int i = 81 / 0;
        } else {
            str = this.deviceApiWsUnlockCancelEndpoint;
        }
        next += 71;
        stateIndex = next % 128;
        return str;
    }

    /**
     * Stores the unlock cancel path; stateValue ends as the entry stateIndex + 43, modulo 128.
     */
    public final void setDeviceApiWsUnlockCancelEndpoint(String str) {
        int index = stateIndex;
        stateValue = (index + 39) % 128;
        this.deviceApiWsUnlockCancelEndpoint = str;
        stateValue = (index + 43) % 128;
    }

    /**
     * Returns the device API ws deregister path; stateIndex gets stateValue + 35, then stateValue
     * gets that + 81.
     */
    public final String getDeviceApiWsDeregisterEndpoint() {
        int h = stateIndex = (stateValue + 35) % 128;
        String str = this.deviceApiWsDeregisterEndpoint;
        int h2 = h + 81;
        stateValue = h2 % 128;
        if (h2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the ws deregister path; stateValue ends as the entry stateIndex + 77, modulo 128.
     */
    public final void setDeviceApiWsDeregisterEndpoint(String str) {
        int index = stateIndex;
        stateValue = (index + 67) % 128;
        this.deviceApiWsDeregisterEndpoint = str;
        int h = index + 77;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the device API deregister path without the ws segment; stateValue is written twice
     * from the entry stateIndex.
     */
    public final String getDeviceApiDeregisterEndpoint() {
        int index = stateIndex;
        stateValue = (index + 87) % 128;
        String str = this.deviceApiDeregisterEndpoint;
        int h = index + 105;
        stateValue = h % 128;
        if (h % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Stores the device API deregister path; stateValue comes from stateIndex + 17, then
     * stateIndex from that + 95.
     */
    public final void setDeviceApiDeregisterEndpoint(String str) {
        int h = stateIndex + 17;
        int next = h % 128;
        stateValue = next;
        if (h % 2 == 0) {
            this.deviceApiDeregisterEndpoint = str;
            int i = 24 / 0;
        } else {
            this.deviceApiDeregisterEndpoint = str;
        }
        next += 95;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the device API ws lock path after setting stateIndex from stateValue + 71.
     */
    public final String getDeviceApiWsLockEndpoint() {
        int h = stateValue + 71;
        stateIndex = h % 128;
        String str = this.deviceApiWsLockEndpoint;
        if (h % 2 != 0) {
            int i = 10 / 0;
        }
        return str;
    }

    /**
     * Stores the ws lock path, then sets stateIndex to the entry stateValue + 105, modulo 128.
     */
    public final void setDeviceApiWsLockEndpoint(String str) {
        int value = stateValue;
        int h = value + 65;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.deviceApiWsLockEndpoint = str;
            throw null;
        }
        this.deviceApiWsLockEndpoint = str;
        value += 105;
        stateIndex = value % 128;
        if (value % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the device API signal path after setting stateValue from stateIndex + 87.
     */
    public final String getDeviceApiSignal() {
        int h = stateIndex + 87;
        stateValue = h % 128;
        String str = this.deviceApiSignal;
        if (h % 2 == 0) {
            int i = 23 / 0;
        }
        return str;
    }

    /**
     * Stores the signal path; stateIndex ends as the entry stateValue + 7, modulo 128.
     */
    public final void setDeviceApiSignal(String str) {
        int value = stateValue;
        stateIndex = (value + 51) % 128;
        this.deviceApiSignal = str;
        stateIndex = (value + 7) % 128;
    }

    /**
     * Returns the device API settings path after setting stateIndex from stateValue + 77.
     */
    public final String getDeviceApiSettings() {
        int h = stateValue + 77;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.deviceApiSettings;
    }

    /**
     * Stores the settings path after setting stateIndex from stateValue + 101.
     */
    public final void setDeviceApiSettings(String str) {
        int h = stateValue + 101;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.deviceApiSettings = str;
            ((Object) null).hashCode();
            throw null;
        }
        this.deviceApiSettings = str;
    }

    /**
     * Returns the pending QR path, whose default starts with a slash; both stateValue writes
     * derive from the entry stateIndex.
     */
    public final String getQrFallback() {
        int index = stateIndex;
        int h = index + 87;
        stateValue = h % 128;
        if (h % 2 == 0) {
            throw null;
        }
        String str = this.qrFallback;
        index += 61;
        stateValue = index % 128;
        if (index % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Stores the pending QR path after setting stateValue from stateIndex + 33.
     */
    public final void setQrFallback(String str) {
        int h = stateIndex + 33;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.qrFallback = str;
            throw null;
        }
        this.qrFallback = str;
    }

    /**
     * Returns the FIDO2 creation options path; stateIndex gets stateValue + 53, then stateValue
     * gets that + 9.
     */
    public final String getFido2CreationOptions() {
        int h = stateIndex = (stateValue + 53) % 128;
        String str = this.fido2CreationOptions;
        int h2 = h + 9;
        stateValue = h2 % 128;
        if (h2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Stores the creation options path after setting stateIndex from stateValue + 39.
     */
    public final void setFido2CreationOptions(String str) {
        int h = stateValue + 39;
        stateIndex = h % 128;
        if (h % 2 != 0) {
            this.fido2CreationOptions = str;
            int i = 55 / 0;
        } else {
            this.fido2CreationOptions = str;
        }
    }

    /**
     * Returns the FIDO2 passkey creation path; stateValue comes from stateIndex + 115, then
     * stateIndex from that + 11.
     */
    public final String getFido2CreatePasskey() {
        int h = stateIndex + 115;
        int next = h % 128;
        stateValue = next;
        if (h % 2 == 0) {
            throw null;
        }
        String str = this.fido2CreatePasskey;
        next += 11;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Stores the passkey creation path after setting stateValue from stateIndex + 67; a later init
     * call restores DEFAULT_FIDO2_CREATE_PASSKEY.
     */
    public final void setFido2CreatePasskey(String str) {
        int h = stateIndex + 67;
        stateValue = h % 128;
        if (h % 2 == 0) {
            this.fido2CreatePasskey = str;
            throw null;
        }
        this.fido2CreatePasskey = str;
    }
}
