/*
 * Turns the app's requests into calls on the HyprUafUserAgent singleton: FIDO UAF operations,
 * cancels, push token updates, workstation lock and unlock, deregistration and out-of-band device
 * setup. Each perform method reads the data model from HyprSetup or a passed HyprAppProfile and
 * fills a fresh HyprUafOperationData with the relying party adapter, FIDO data, user data and
 * usually the persona. It hands that data off with a HyprUserAgentCallback, which maps the user
 * agent's three outcomes onto the caller's two-method HyprOperationCallback. A failed precondition
 * is reported in one of two ways: some methods throw HyprException and others call onFail and
 * return, so callers must handle both. Most methods clear the current operation AAIDs before
 * building the request, and several gate on a negotiated version. Results that carry data never
 * reach the caller directly; the setup and registration-listing paths write them into the data
 * model before reporting success.
 */
package com.mirinix.hyprandroidcommon.useragent;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobLicenseDeviceSetupResponseV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobLicenseDeviceSetupResponseV2;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.HyprUafOobRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.ResolveAction;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult.StatusType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprDeregisterData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Singleton with no instance fields of its own; shared state lives in the data model reached
 * through HyprSetup, plus the static counters below.
 */
public final class HyprUserAgentOperation {
    /**
     * Created on the first getInstance call and kept afterwards; nothing in this class clears it.
     */
    private static HyprUserAgentOperation instance;
    // Counters that drive the opaque branch predicates below.
    private static int guard = 1;
    private static int lastGuard;

    // Picks one of two callback implementations from the encoded selector arguments.
    public static Object dispatch(Object[] args, int first, int second, int identityHash) {
        // With i and j the complements of the two selectors, k works out by De Morgan to first &
        // second; the other bracketed terms likewise reduce to AND/OR mixes of first, second and
        // identityHash.
        int i = ~first;
        int j = ~second;
        int k = ~(i | j);
        Object result;
        // Traced for the two callers. dispatchCallback passes 1231084494 and -1231084493, whose
        // sum is 1 and whose AND is 2; the three 576-weighted terms then add to exactly 1, so the
        // total is -575 + 576 = 1 and the else branch runs. buildCallback passes -1702455776 and
        // 1702455776, whose sum is 0 and whose AND is 32; the weighted terms add to 0, so
        // createCallback runs. In both traces the identityHash bits cancel out, so the choice
        // rests on the two constants alone.
        if (first * -575 + second * -575 + (~(j | identityHash) | k) * 576 + (~(first | (~identityHash | j)) | ~(second | i)) * 576 + k * 576 != 1) {
            result = createCallback(args);
        } else {
            // args must hold the operation at index 0 and the caller's callback at index 1; other
            // types fail these casts with ClassCastException.
            result = new HyprUserAgentOperation$18((HyprUserAgentOperation) args[0], (HyprOperationCallback) args[1]);
            guard = (lastGuard + 55) % 128;
        }
        return result;
    }

    /**
     * Builds the other callback class from the same two-element array that dispatch received, with
     * the same index layout.
     */
    private static Object createCallback(Object[] args) {
        HyprUserAgentOperation hyprUserAgentOperation = (HyprUserAgentOperation) args[0];
        HyprOperationCallback hyprOperationCallback = (HyprOperationCallback) args[1];
        Object obj = new HyprUserAgentOperation$2(hyprUserAgentOperation, hyprOperationCallback);
        int i = (guard + 29) % 128;
        lastGuard = i;
        if (i % 2 == 0) {
            return obj;
        }
        int unused = 19 / 0;
        return obj;
    }

    /**
     * Looks up the HyprUafUserAgent singleton on every call instead of caching it, so each
     * hand-off uses whatever getInstance returns at that moment.
     */
    private static HyprUafUserAgent userAgent() {
        guard = (lastGuard + 115) % 128;
        HyprUafUserAgent instance = HyprUafUserAgent.getInstance();
        lastGuard = (guard + 93) % 128;
        return instance;
    }

    /**
     * Returns profileName unchanged when no app profile has that name; otherwise tries
     * profileName-(suffix+1), profileName-(suffix+2) and so on until one is free. Example with
     * suffix 0: if "Work" and "Work-1" both exist, the first pass tries "Work-1", finds it taken,
     * and the next pass returns "Work-2". The search has no upper bound.
     */
    private String uniqueProfileName(Context context, String profileName, int suffix) {
        // The loop test re-checks the unchanged base name, so once that name exists the loop ends
        // only through the return inside it.
        while (HyprSetup.getHyprDataModel(context).getAppProfiles().isAppProfileExists(profileName)) {
            suffix++;
            String candidate = profileName + "-" + suffix;
            if (!HyprSetup.getHyprDataModel(context).getAppProfiles().isAppProfileExists(candidate)) {
                lastGuard = (guard + 109) % 128;
                return candidate;
            }
            lastGuard = (guard + 7) % 128;
        }
        lastGuard = (guard + 95) % 128;
        return profileName;
    }

    /**
     * Bridge that lets the anonymous setup callback in performOobLicenseDeviceSetup call the
     * private uniqueProfileName. The starting suffix is 0 or 1 depending on the parity of the
     * counter just updated, so the first suffixed name tried is either "-1" or "-2".
     */
    static String access$3700(HyprUserAgentOperation hyprUserAgentOperation, Context context, String displayName) {
        int i = (lastGuard + 63) % 128;
        guard = i;
        return hyprUserAgentOperation.uniqueProfileName(context, displayName, i % 2 == 0 ? 0 : 1);
    }

    /**
     * Lazily creates the single instance on the first call with a plain null check, then returns
     * the stored instance.
     */
    public static HyprUserAgentOperation getInstance() {
        lastGuard = (guard + 73) % 128;
        if (instance == null) {
            instance = new HyprUserAgentOperation();
        }
        HyprUserAgentOperation hyprUserAgentOperation = instance;
        lastGuard = (guard + 55) % 128;
        return hyprUserAgentOperation;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private HyprUserAgentOperation() {
    }

    /**
     * Cancels the authentication under way for the current app profile. Both arms of the parity
     * test run the same two steps: clear the current operation AAIDs, then throw HyprException
     * (1307, 114013) if the negotiated version is below 4, for example 3. Only then does it build
     * the adapter and the operation data from the global FIDO data and the current profile's user
     * and persona.
     */
    public final void performAuthenticationCancel(final HyprBaseActivity hyprBaseActivity, final HyprOperationCallback hyprOperationCallback) throws HyprException {
        int i = (lastGuard + 67) % 128;
        guard = i;
        if (i % 2 == 0) {
            // The AAIDs are cleared before the version test, so a rejected cancel still leaves
            // them reset.
            HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
            if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(hyprBaseActivity) < 4) {
                StatusType statusType = StatusType.HYPR_UI_ADAPTER;
                int i2 = R.string.hypr_error_display_server_api_version_too_low;
                throw new HyprException(new HyprStatusResult(statusType, 1307, "performRegistrationCancel failed, current negotiated version does not support cancel", 114013, hyprBaseActivity.getString(i2), ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
            if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(hyprBaseActivity) < 4) {
                StatusType statusType2 = StatusType.HYPR_UI_ADAPTER;
                int i3 = R.string.hypr_error_display_server_api_version_too_low;
                throw new HyprException(new HyprStatusResult(statusType2, 1307, "performRegistrationCancel failed, current negotiated version does not support cancel", 114013, hyprBaseActivity.getString(i3), ResolveAction.CONTACT_SUPPORT));
            }
        }
        // The adapter captures only the caller's callback, so building it before the operation
        // data has no effect on the data.
        HyprUserAgentCallback authenticationCancelCallback = authenticationCancelCallback(hyprOperationCallback);
        // A fresh operation data object is built for each call; nothing from an earlier request is
        // reused.
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        // The relying party adapter wraps the global UafFidoData from the data model, the same
        // source passed as FIDO data next.
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData()));
        hyprUafOperationData.setFidoData(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData());
        hyprUafOperationData.setHyprUserData(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile());
        hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
        // Once the checks above have passed, the outcome of the cancel reaches the caller through
        // the adapter rather than as a return value.
        userAgent().authenticationCancel(hyprBaseActivity, hyprUafOperationData, authenticationCancelCallback);
        lastGuard = (guard + 31) % 128;
    }

    /**
     * Maps user agent results for an authentication cancel. A plain success is forwarded as
     * onSuccess. A success that carries an object becomes onFail with status 1010 and detail
     * 116010, since the cancel expects no payload. A failure is forwarded with its status
     * unchanged.
     */
    private HyprUserAgentCallback authenticationCancelCallback(final HyprOperationCallback hyprOperationCallback) {
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            // Each anonymous callback declares its own static guard and lastGuard, which shadow
            // the outer class's counters of the same names inside its body.
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                lastGuard = (guard + 19) % 128;
                hyprOperationCallback.onSuccess(activity);
                int i = (lastGuard + 81) % 128;
                guard = i;
                if (i % 2 == 0) {
                    int unused = 3 / 0;
                }
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                // The object is dropped without being inspected; only the status and the localized
                // message from the activity's resources go back.
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_sucmeth_invalid;
                hyprOperationCallback.onFail(activity, new HyprStatusResult(statusType, 1010, "getAuthenticationCancelCallback onSuccess not expected missing object", 116010, activity.getString(i), ResolveAction.CONTACT_SUPPORT));
                int i2 = (guard + 33) % 128;
                lastGuard = i2;
                if (i2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                guard = (lastGuard + 39) % 128;
                hyprOperationCallback.onFail(activity, hyprStatusResult);
                guard = (lastGuard + 55) % 128;
            }
        };
        lastGuard = (guard + 33) % 128;
        return hyprUserAgentCallback;
    }

    /**
     * Cancels the registration under way for the current app profile in the same sequence as
     * performAuthenticationCancel. It clears the AAIDs, throws HyprException (1307, 114013) when
     * the negotiated version is below 4, and then sends the request with the current profile's
     * user and persona through registrationCancel.
     */
    public final void performRegistrationCancel(final HyprBaseActivity hyprBaseActivity, final HyprOperationCallback hyprOperationCallback) throws HyprException {
        lastGuard = (guard + 111) % 128;
        HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
        if (HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(hyprBaseActivity) < 4) {
            StatusType statusType = StatusType.HYPR_UI_ADAPTER;
            int i = R.string.hypr_error_display_server_api_version_too_low;
            throw new HyprException(new HyprStatusResult(statusType, 1307, "performRegistrationCancel failed, current negotiated version does not support cancel", 114013, hyprBaseActivity.getString(i), ResolveAction.CONTACT_SUPPORT));
        }
        HyprUserAgentCallback registrationCancelCallback = registrationCancelCallback(hyprOperationCallback);
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData()));
        hyprUafOperationData.setFidoData(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData());
        hyprUafOperationData.setHyprUserData(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile());
        hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
        userAgent().registrationCancel(hyprBaseActivity, hyprUafOperationData, registrationCancelCallback);
        guard = (lastGuard + 103) % 128;
    }

    /**
     * Same mapping as the authentication cancel adapter: a plain success passes through, a success
     * carrying an object becomes onFail 1010/116010, and a failure passes through.
     */
    private HyprUserAgentCallback registrationCancelCallback(final HyprOperationCallback hyprOperationCallback) {
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                guard = (lastGuard + 17) % 128;
                hyprOperationCallback.onSuccess(activity);
                int i = (lastGuard + 57) % 128;
                guard = i;
                if (i % 2 == 0) {
                    int unused = 62 / 0;
                }
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_sucmeth_invalid;
                hyprOperationCallback.onFail(activity, new HyprStatusResult(statusType, 1010, "getRegistrationCancelCallback onSuccess not expected missing object", 116010, activity.getString(i), ResolveAction.CONTACT_SUPPORT));
                int i2 = (guard + 103) % 128;
                lastGuard = i2;
                if (i2 % 2 != 0) {
                    int unused = 89 / 0;
                }
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                guard = (lastGuard + 93) % 128;
                hyprOperationCallback.onFail(activity, hyprStatusResult);
                guard = (lastGuard + 95) % 128;
            }
        };
        int i = (lastGuard + 109) % 128;
        guard = i;
        if (i % 2 == 0) {
            throw null;
        }
        return hyprUserAgentCallback;
    }

    /**
     * Updates the push token for an explicit profile and remote device rather than the current
     * ones. Checks run in a fixed order: an empty token throws first (1306, 116018), then an
     * invalid app profile or invalid FIDO data on it throws (1306, 116019), and only then is the
     * remote device's OOB version tested, throwing 1307/114013 below 4. With an empty token,
     * profile problems are therefore never reported.
     */
    public final void performUpdatePushToken(final HyprBaseActivity hyprBaseActivity, final HyprOperationCallback hyprOperationCallback, String pushToken, HyprAppProfile hyprAppProfile, HyprUserProfile hyprUserProfile, HyprRemoteDevice hyprRemoteDevice) throws HyprException {
        guard = (lastGuard + 49) % 128;
        // TextUtils.isEmpty treats both null and "" as empty, so a null token takes this branch
        // too.
        if (TextUtils.isEmpty(pushToken)) {
            StatusType statusType = StatusType.HYPR_UI_ADAPTER;
            int i = R.string.hypr_error_display_uao_updatepushtoken_empty;
            throw new HyprException(new HyprStatusResult(statusType, 1306, "performUpdateFirebaseToken failed, empty Firebase Token", 116018, hyprBaseActivity.getString(i), ResolveAction.CONTACT_SUPPORT));
        }
        // Both validity checks must pass to reach the send; failing either one falls through to
        // the throw after this block.
        if (hyprAppProfile.isValid()) {
            lastGuard = (guard + 117) % 128;
            if (hyprAppProfile.getUafFidoData().isValid()) {
                // The version comes from the remote device, not from the app profile as in the
                // cancel methods. hyprRemoteDevice must be non-null once the profile checks pass,
                // or this call throws NullPointerException.
                if (hyprRemoteDevice.getOobNegotiatedVersion() < 4) {
                    StatusType statusType2 = StatusType.HYPR_UI_ADAPTER;
                    int i2 = R.string.hypr_error_display_server_api_version_too_low;
                    throw new HyprException(new HyprStatusResult(statusType2, 1307, "performUpdatePushToken failed, current negotiated version does not support update push token", 114013, hyprBaseActivity.getString(i2), ResolveAction.CONTACT_SUPPORT));
                }
                // The adapter is built only after every check has passed, so a rejected call
                // creates no callback.
                HyprUserAgentCallback updatePushTokenCallback = updatePushTokenCallback(hyprOperationCallback);
                HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
                // Relying party data comes from the passed profile's FIDO data, not the global
                // one.
                hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(hyprAppProfile.getUafFidoData()));
                hyprUafOperationData.setFidoData(hyprAppProfile.getUafFidoData());
                hyprUafOperationData.setHyprUserData(hyprUserProfile);
                // The push token travels in the pushId field of the operation data.
                hyprUafOperationData.setPushId(pushToken);
                hyprUafOperationData.setPersona(hyprAppProfile.getHyprPersona());
                userAgent().updatePushToken(hyprBaseActivity, hyprUafOperationData, updatePushTokenCallback);
                return;
            }
        }
        // An invalid profile and invalid FIDO data on a valid profile both end here with the same
        // status and message.
        StatusType statusType3 = StatusType.HYPR_UI_ADAPTER;
        int i3 = R.string.hypr_error_display_uao_updatepushtoken_apppro_invalid;
        throw new HyprException(new HyprStatusResult(statusType3, 1306, "performUpdatePushToken failed, invalid AppProfile", 116019, hyprBaseActivity.getString(i3), ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Push token adapter: a plain success is forwarded, a success with an object becomes onFail
     * 1010/116010, and a failure is forwarded unchanged.
     */
    private HyprUserAgentCallback updatePushTokenCallback(final HyprOperationCallback hyprOperationCallback) {
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = (lastGuard + 69) % 128;
                guard = i;
                if (i % 2 == 0) {
                    hyprOperationCallback.onSuccess(activity);
                    throw null;
                }
                hyprOperationCallback.onSuccess(activity);
                guard = (lastGuard + 93) % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_sucmeth_invalid;
                hyprOperationCallback.onFail(activity, new HyprStatusResult(statusType, 1010, "getUpdatePushTokenCallback onSuccess not expected missing object", 116010, activity.getString(i), ResolveAction.CONTACT_SUPPORT));
                lastGuard = (guard + 57) % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                int i = (lastGuard + 121) % 128;
                guard = i;
                if (i % 2 == 0) {
                    hyprOperationCallback.onFail(activity, hyprStatusResult);
                    ((Object) null).hashCode();
                    throw null;
                }
                hyprOperationCallback.onFail(activity, hyprStatusResult);
                int i2 = (lastGuard + 21) % 128;
                guard = i2;
                if (i2 % 2 == 0) {
                    int unused = 90 / 0;
                }
            }
        };
        guard = (lastGuard + 113) % 128;
        return hyprUserAgentCallback;
    }

    /**
     * Routes through dispatch with constants that, as traced there, select the
     * HyprUserAgentOperation$18 callback for this operation and the caller's callback, whatever
     * the identity hash.
     */
    private HyprUserAgentCallback dispatchCallback(HyprOperationCallback hyprOperationCallback) {
        return (HyprUserAgentCallback) dispatch(new Object[]{this, hyprOperationCallback}, 1231084494, -1231084493, System.identityHashCode(this));
    }

    private HyprUserAgentCallback buildCallback(HyprOperationCallback hyprOperationCallback) {
        // Routes through dispatch with constants that, as traced there, reach createCallback and
        // so the HyprUserAgentOperation$2 callback; machine status and workstation unlock cancel
        // use it.
        return (HyprUserAgentCallback) dispatch(new Object[]{this, hyprOperationCallback}, -1702455776, 1702455776, System.identityHashCode(this));
    }

    /**
     * Asks whether an authentication is pending for the given profile. The AAIDs cleared are the
     * global model's, while the version test (below 4 throws 1307/114013) and all request data use
     * the passed profile. The callback comes from dispatchCallback, not from an inline adapter.
     */
    public final void performPendingAuthenticationCheck(HyprBaseActivity hyprBaseActivity, HyprOperationCallback hyprOperationCallback, HyprAppProfile hyprAppProfile) throws HyprException {
        lastGuard = (guard + 115) % 128;
        HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
        if (hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity) < 4) {
            StatusType statusType = StatusType.HYPR_UI_ADAPTER;
            int i = R.string.hypr_error_display_server_api_version_too_low;
            throw new HyprException(new HyprStatusResult(statusType, 1307, "performPendingAuthenticationCheck failed, current negotiated version does not support pending authentication check", 114013, hyprBaseActivity.getString(i), ResolveAction.CONTACT_SUPPORT));
        }
        HyprUserAgentCallback dispatchCallback = dispatchCallback(hyprOperationCallback);
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(hyprAppProfile.getUafFidoData()));
        hyprUafOperationData.setFidoData(hyprAppProfile.getUafFidoData());
        hyprUafOperationData.setPersona(hyprAppProfile.getHyprPersona());
        // Unlike the cancel methods, the app profile itself is attached, along with its current
        // user profile.
        hyprUafOperationData.setHyprAppProfile(hyprAppProfile);
        hyprUafOperationData.setHyprUserData(hyprAppProfile.getCurUserProfile());
        userAgent().pendingAuthenticationCheck(hyprBaseActivity, hyprUafOperationData, dispatchCallback);
        int i2 = (guard + 79) % 128;
        lastGuard = i2;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Deregisters workstations through the current app profile. There is no negotiated-version
     * check here. Both onSuccess forms are reported to the caller as onSuccess, and onFail passes
     * the status through unchanged. The list of remote device ids goes through unchecked, so null
     * or empty lists reach the user agent as they are.
     */
    public final void performWorkstationDeregister(HyprBaseActivity hyprBaseActivity, final HyprOperationCallback hyprOperationCallback, List<String> remoteDeviceDataDbIds, boolean useApiEndpointToken) throws HyprException {
        // Clears the global operation AAIDs before the callback and request are built.
        HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = (guard + 17) % 128;
                lastGuard = i;
                if (i % 2 != 0) {
                    hyprOperationCallback.onSuccess(activity);
                    throw null;
                }
                hyprOperationCallback.onSuccess(activity);
                guard = (lastGuard + 15) % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                int i = (lastGuard + 85) % 128;
                guard = i;
                if (i % 2 == 0) {
                    hyprOperationCallback.onSuccess(activity);
                    int unused = 3 / 0;
                } else {
                    hyprOperationCallback.onSuccess(activity);
                }
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                int i = (guard + 43) % 128;
                lastGuard = i;
                if (i % 2 != 0) {
                    hyprOperationCallback.onFail(activity, hyprStatusResult);
                    ((Object) null).hashCode();
                    throw null;
                }
                hyprOperationCallback.onFail(activity, hyprStatusResult);
            }
        };
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData()));
        hyprUafOperationData.setFidoData(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData());
        // User data comes from the current app profile, while the relying party and FIDO data come
        // from the global model.
        hyprUafOperationData.setHyprUserData(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile());
        hyprUafOperationData.setRemoteDeviceDataDbIds(remoteDeviceDataDbIds);
        // The persona is attached only when app profiles are enabled; otherwise no persona is set
        // here.
        if (HyprSetup.getHyprDataModel(hyprBaseActivity).isAppProfilesEnabled()) {
            int i = (lastGuard + 115) % 128;
            guard = i;
            if (i % 2 == 0) {
                hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
                ((Object) null).hashCode();
                throw null;
            }
            hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
        }
        // The caller's endpoint-token flag is copied through as given.
        hyprUafOperationData.setUseApiEndpointToken(useApiEndpointToken);
        userAgent().workstationDeregister(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback);
        int i3 = (guard + 35) % 128;
        lastGuard = i3;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Deregisters websites by remote device id through the current app profile, in the same shape
     * as performWorkstationDeregister: no version check, global FIDO data, the current user
     * profile, and a persona only when app profiles are enabled. Both success forms reach the
     * caller as onSuccess with any object dropped, and failures pass through unchanged.
     */
    public final void performWebsiteDeregister(HyprBaseActivity hyprBaseActivity, final HyprOperationCallback hyprOperationCallback, List<String> remoteDeviceDataDbIds, boolean useApiEndpointToken) throws HyprException {
        HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = (guard + 125) % 128;
                lastGuard = i;
                if (i % 2 != 0) {
                    hyprOperationCallback.onSuccess(activity);
                    throw null;
                }
                hyprOperationCallback.onSuccess(activity);
                guard = (lastGuard + 49) % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                guard = (lastGuard + 97) % 128;
                hyprOperationCallback.onSuccess(activity);
                lastGuard = (guard + 77) % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                guard = (lastGuard + 79) % 128;
                hyprOperationCallback.onFail(activity, hyprStatusResult);
                int i = (lastGuard + 3) % 128;
                guard = i;
                if (i % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
        };
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData()));
        hyprUafOperationData.setFidoData(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData());
        hyprUafOperationData.setHyprUserData(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile());
        hyprUafOperationData.setRemoteDeviceDataDbIds(remoteDeviceDataDbIds);
        // The persona is attached only when app profiles are enabled.
        if (HyprSetup.getHyprDataModel(hyprBaseActivity).isAppProfilesEnabled()) {
            int i = (lastGuard + 81) % 128;
            guard = i;
            if (i % 2 == 0) {
                hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
                int unused = 58 / 0;
            } else {
                hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
            }
        }
        hyprUafOperationData.setUseApiEndpointToken(useApiEndpointToken);
        // Hands off to websiteDeregister, the one step that differs from the workstation variant.
        userAgent().websiteDeregister(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback);
        int i3 = (guard + 35) % 128;
        lastGuard = i3;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Requests machine status for the passed profile. There is no version check. The global AAIDs
     * are cleared, but the relying party, FIDO data, persona, profile and user all come from
     * hyprAppProfile, and the callback comes from buildCallback.
     */
    public final void performMachineStatus(HyprBaseActivity hyprBaseActivity, HyprOperationCallback hyprOperationCallback, HyprAppProfile hyprAppProfile, boolean useApiEndpointToken) throws HyprException {
        HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
        HyprUserAgentCallback buildCallback = buildCallback(hyprOperationCallback);
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(hyprAppProfile.getUafFidoData()));
        hyprUafOperationData.setFidoData(hyprAppProfile.getUafFidoData());
        hyprUafOperationData.setPersona(hyprAppProfile.getHyprPersona());
        hyprUafOperationData.setHyprAppProfile(hyprAppProfile);
        hyprUafOperationData.setHyprUserData(hyprAppProfile.getCurUserProfile());
        hyprUafOperationData.setUseApiEndpointToken(useApiEndpointToken);
        userAgent().machineStatus(hyprBaseActivity, hyprUafOperationData, buildCallback);
        lastGuard = (guard + 79) % 128;
    }

    /**
     * Starts a workstation unlock for the passed profile with no version check. Unlike most
     * methods it clears the AAIDs on the profile's own FIDO data rather than on the global
     * model's.
     */
    public final void performWorkstationUnlock(HyprBaseActivity hyprBaseActivity, HyprOperationCallback hyprOperationCallback, HyprAppProfile hyprAppProfile, boolean useApiEndpointToken) throws HyprException {
        hyprAppProfile.getUafFidoData().resetCurrentOpAaids();
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(hyprAppProfile.getUafFidoData()));
        hyprUafOperationData.setFidoData(hyprAppProfile.getUafFidoData());
        hyprUafOperationData.setHyprUserData(hyprAppProfile.getCurUserProfile());
        hyprUafOperationData.setHyprAppProfile(hyprAppProfile);
        hyprUafOperationData.setPersona(hyprAppProfile.getHyprPersona());
        hyprUafOperationData.setUseApiEndpointToken(useApiEndpointToken);
        // The adapter is built inline in the call, after every request field is set.
        userAgent().workstationUnlock(hyprBaseActivity, hyprUafOperationData, unlockCallback(hyprOperationCallback));
        int i = (guard + 113) % 128;
        lastGuard = i;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Unlock adapter. A plain success passes through, and a failure passes through. A success
     * carrying an object becomes onFail 1010/116010 with the object's string form appended to the
     * message, for example ending in "object:null" when obj is null.
     */
    private HyprUserAgentCallback unlockCallback(final HyprOperationCallback hyprOperationCallback) {
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = (lastGuard + 41) % 128;
                guard = i;
                if (i % 2 == 0) {
                    hyprOperationCallback.onSuccess(activity);
                    throw null;
                }
                hyprOperationCallback.onSuccess(activity);
                i = (lastGuard + 19) % 128;
                guard = i;
                if (i % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_sucmeth_invalid;
                hyprOperationCallback.onFail(activity, new HyprStatusResult(statusType, 1010, "performWorkstationUnlock onSuccess not expected object:" + obj, 116010, activity.getString(i), ResolveAction.CONTACT_SUPPORT));
                guard = (lastGuard + 109) % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                int i = (lastGuard + 11) % 128;
                guard = i;
                if (i % 2 == 0) {
                    hyprOperationCallback.onFail(activity, hyprStatusResult);
                    int unused = 47 / 0;
                } else {
                    hyprOperationCallback.onFail(activity, hyprStatusResult);
                }
                guard = (lastGuard + 89) % 128;
            }
        };
        lastGuard = (guard + 95) % 128;
        return hyprUserAgentCallback;
    }

    /**
     * Completes a workstation unlock for the passed profile without clearing any AAIDs. A
     * negotiated version above 1 sends the V2 request. Version 1 or lower is reported through
     * onFail (1020, 116012), not thrown, and the message ends with the version, so version 1 gives
     * "performWorkstationUnlockComplete unsupported OOB Version: 1".
     */
    public final void performWorkstationUnlockComplete(HyprBaseActivity hyprBaseActivity, HyprOperationCallback hyprOperationCallback, HyprAppProfile hyprAppProfile, boolean useApiEndpointToken) throws HyprException {
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(hyprAppProfile.getUafFidoData()));
        hyprUafOperationData.setFidoData(hyprAppProfile.getUafFidoData());
        hyprUafOperationData.setHyprUserData(hyprAppProfile.getCurUserProfile());
        hyprUafOperationData.setHyprAppProfile(hyprAppProfile);
        hyprUafOperationData.setPersona(hyprAppProfile.getHyprPersona());
        hyprUafOperationData.setUseApiEndpointToken(useApiEndpointToken);
        // Read after the request is built, so the data is assembled even when the version then
        // rejects it.
        int negotiatedRpVersion = hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity);
        if (negotiatedRpVersion > 1) {
            int i = (guard + 95) % 128;
            lastGuard = i;
            if (i % 2 != 0) {
                userAgent().workstationUnlockCompleteV2(hyprBaseActivity, hyprUafOperationData, unlockCompleteCallback(hyprOperationCallback));
                throw null;
            }
            userAgent().workstationUnlockCompleteV2(hyprBaseActivity, hyprUafOperationData, unlockCompleteCallback(hyprOperationCallback));
            int i2 = (lastGuard + 101) % 128;
            guard = i2;
            if (i2 % 2 == 0) {
                int unused = 17 / 0;
            }
            return;
        }
        StatusType statusType = StatusType.HYPR_USER_AGENT;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("performWorkstationUnlockComplete unsupported OOB Version: ");
        stringBuilder.append(String.valueOf(negotiatedRpVersion));
        int i4 = R.string.hypr_error_display_uao_apiver_invalid;
        hyprOperationCallback.onFail(hyprBaseActivity, new HyprStatusResult(statusType, 1020, stringBuilder.toString(), 116012, hyprBaseActivity.getString(i4), ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Unlock-complete adapter. A success without an object passes through, and a success with one
     * becomes onFail 1010/116010. On failure the caller is told first, and then the current remote
     * device of the current profile's user is soft reset.
     */
    private HyprUserAgentCallback unlockCompleteCallback(final HyprOperationCallback hyprOperationCallback) {
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                lastGuard = (guard + 119) % 128;
                hyprOperationCallback.onSuccess(activity);
                guard = (lastGuard + 57) % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_sucmeth_invalid;
                hyprOperationCallback.onFail(activity, new HyprStatusResult(statusType, 1010, "performWorkstationUnlockComplete onSuccess not expected object:" + obj, 116010, activity.getString(i), ResolveAction.CONTACT_SUPPORT));
                int i2 = (guard + 125) % 128;
                lastGuard = i2;
                if (i2 % 2 != 0) {
                    int unused = 30 / 0;
                }
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                int i = (guard + 17) % 128;
                lastGuard = i;
                if (i % 2 == 0) {
                    hyprOperationCallback.onFail(activity, hyprStatusResult);
                    try {
                        // The reset runs after onFail has been delivered, so a HyprException here
                        // cannot change what the caller saw; it is only written to the support log
                        // before returning.
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
                    } catch (HyprException hyprException) {
                        HyprSupportLog.addEntry(activity, 1L, "performWorkstationUnlockComplete onFail hyprException: " + hyprException.toString(), "HYPR_CM_HyprUAOperation", 67585L, hyprException);
                        return;
                    }
                    guard = (lastGuard + 89) % 128;
                    return;
                }
                hyprOperationCallback.onFail(activity, hyprStatusResult);
                try {
                    HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().softResetCurRemoteDevice(activity);
                } catch (HyprException hyprException) {
                    HyprSupportLog.addEntry(activity, 1L, "performWorkstationUnlockComplete onFail hyprException: " + hyprException.toString(), "HYPR_CM_HyprUAOperation", 67585L, hyprException);
                    return;
                }
                throw null;
            }
        };
        lastGuard = (guard + 105) % 128;
        return hyprUserAgentCallback;
    }

    /**
     * Unlocks a workstation offline from a UAF request stored on the current remote device. The
     * AAIDs are cleared first. A missing current remote device throws 1305/116013 before anything
     * else is built. An empty stored request throws 1305/116014 after the callback and data are
     * built but before the hand-off.
     */
    public final void performWorkstationOfflineUnlock(HyprBaseActivity hyprBaseActivity, final HyprOperationCallback hyprOperationCallback) throws HyprException {
        lastGuard = (guard + 57) % 128;
        HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
        // The device comes from the current app profile's current user, so the stored request
        // belongs to whichever profile is current when this runs.
        HyprRemoteDevice curRemoteDevice = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
        if (curRemoteDevice == null) {
            StatusType statusType = StatusType.HYPR_USER_AGENT;
            int i = R.string.hypr_error_display_uao_offunlock_rd_null;
            throw new HyprException(new HyprStatusResult(statusType, 1305, "performWorkstationOfflineUnlock curRemoteDevice null", 116013, hyprBaseActivity.getString(i), ResolveAction.CONTACT_SUPPORT));
        }
        // Offline unlock adapter: a plain success passes through, a success with an object becomes
        // onFail 1010/116010 with the object in the message, and a failure passes through.
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                guard = (lastGuard + 83) % 128;
                hyprOperationCallback.onSuccess(activity);
                lastGuard = (guard + 67) % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_sucmeth_invalid;
                hyprOperationCallback.onFail(activity, new HyprStatusResult(statusType, 1010, "performWorkstationOfflineUnlock onSuccess not expected object:" + obj, 116010, activity.getString(i), ResolveAction.CONTACT_SUPPORT));
                int i2 = (guard + 123) % 128;
                lastGuard = i2;
                if (i2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                lastGuard = (guard + 119) % 128;
                hyprOperationCallback.onFail(activity, hyprStatusResult);
                int i = (guard + 35) % 128;
                lastGuard = i;
                if (i % 2 != 0) {
                    int unused = 64 / 0;
                }
            }
        };
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData()));
        hyprUafOperationData.setFidoData(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData());
        hyprUafOperationData.setHyprUserData(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile());
        // The request type is fixed to Authenticate for this path.
        hyprUafOperationData.setRequest(Request.Authenticate);
        String offlineUnlockUafRequest = curRemoteDevice.getOfflineUnlockUafRequest();
        App.isShowDebug(hyprBaseActivity, 1026L);
        // Null and empty both count as a missing stored request.
        if (TextUtils.isEmpty(offlineUnlockUafRequest)) {
            StatusType statusType2 = StatusType.HYPR_USER_AGENT;
            int i2 = R.string.hypr_error_display_uao_offunlock_prereq_emtpy;
            throw new HyprException(new HyprStatusResult(statusType2, 1305, "performWorkstationOfflineUnlock OfflineUnlockUafRequest empty", 116014, hyprBaseActivity.getString(i2), ResolveAction.CONTACT_SUPPORT));
        }
        // The stored UAF request text is handed to the user agent as the prefetch request.
        hyprUafOperationData.setPreFetchRequest(offlineUnlockUafRequest);
        // The persona is attached only when app profiles are enabled.
        if (HyprSetup.getHyprDataModel(hyprBaseActivity).isAppProfilesEnabled()) {
            lastGuard = (guard + 119) % 128;
            hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
        }
        userAgent().workstationOfflineUnlock(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback);
        int i3 = (lastGuard + 3) % 128;
        guard = i3;
        if (i3 % 2 == 0) {
            int unused = 99 / 0;
        }
    }

    /**
     * Locks the workstation for the passed profile. As in the cancel methods, both parity arms
     * clear the global AAIDs and throw HyprException (1307, 114013) when the profile's negotiated
     * version is below 4. The request is then built from the profile and sent with the lock
     * adapter.
     */
    public final void performWorkstationLock(HyprBaseActivity hyprBaseActivity, HyprOperationCallback hyprOperationCallback, HyprAppProfile hyprAppProfile, boolean useApiEndpointToken) throws HyprException {
        int i = (lastGuard + 29) % 128;
        guard = i;
        if (i % 2 == 0) {
            HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
            if (hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity) < 4) {
                StatusType statusType = StatusType.HYPR_UI_ADAPTER;
                int i2 = R.string.hypr_error_display_server_api_version_too_low;
                throw new HyprException(new HyprStatusResult(statusType, 1307, "performWorkstationLock failed, current negotiated version does not support workstation lock", 114013, hyprBaseActivity.getString(i2), ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
            if (hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity) < 4) {
                StatusType statusType2 = StatusType.HYPR_UI_ADAPTER;
                int i3 = R.string.hypr_error_display_server_api_version_too_low;
                throw new HyprException(new HyprStatusResult(statusType2, 1307, "performWorkstationLock failed, current negotiated version does not support workstation lock", 114013, hyprBaseActivity.getString(i3), ResolveAction.CONTACT_SUPPORT));
            }
        }
        HyprUserAgentCallback lockCallback = lockCallback(hyprOperationCallback);
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(hyprAppProfile.getUafFidoData()));
        hyprUafOperationData.setFidoData(hyprAppProfile.getUafFidoData());
        hyprUafOperationData.setPersona(hyprAppProfile.getHyprPersona());
        hyprUafOperationData.setHyprAppProfile(hyprAppProfile);
        hyprUafOperationData.setHyprUserData(hyprAppProfile.getCurUserProfile());
        hyprUafOperationData.setUseApiEndpointToken(useApiEndpointToken);
        userAgent().workstationLock(hyprBaseActivity, hyprUafOperationData, lockCallback);
        lastGuard = (guard + 69) % 128;
    }

    /**
     * Cancels the workstation unlock under way for the current app profile. As with the other
     * cancels, a version below 4 throws after the AAIDs are cleared.
     */
    public final void performWorkstationUnlockCancel(HyprBaseActivity hyprBaseActivity, HyprOperationCallback hyprOperationCallback, boolean useApiEndpointToken) throws HyprException {
        HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
        // The current profile is read once and reused for the version check and every request
        // field.
        HyprAppProfile hyprAppProfile = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile();
        if (hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity) < 4) {
            throw new HyprException(new HyprStatusResult(StatusType.HYPR_UI_ADAPTER, 1307, "performWorkstationUnlockCancel failed, current negotiated version does not support workstation unlock cancel", 114013, hyprBaseActivity.getString(R.string.hypr_error_display_server_api_version_too_low), ResolveAction.CONTACT_SUPPORT));
        }
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(hyprAppProfile.getUafFidoData()));
        hyprUafOperationData.setFidoData(hyprAppProfile.getUafFidoData());
        hyprUafOperationData.setPersona(hyprAppProfile.getHyprPersona());
        hyprUafOperationData.setHyprAppProfile(hyprAppProfile);
        hyprUafOperationData.setHyprUserData(hyprAppProfile.getCurUserProfile());
        hyprUafOperationData.setUseApiEndpointToken(useApiEndpointToken);
        // Uses buildCallback, the same adapter choice as performMachineStatus.
        userAgent().workstationUnlockCancel(hyprBaseActivity, hyprUafOperationData, buildCallback(hyprOperationCallback));
    }

    /**
     * Lock adapter: a plain success passes through, a success carrying an object becomes onFail
     * 1010/116010 with the object in the message, and a failure passes through.
     */
    private HyprUserAgentCallback lockCallback(final HyprOperationCallback hyprOperationCallback) {
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = (guard + 39) % 128;
                lastGuard = i;
                if (i % 2 != 0) {
                    hyprOperationCallback.onSuccess(activity);
                    int unused = 8 / 0;
                } else {
                    hyprOperationCallback.onSuccess(activity);
                }
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_sucmeth_invalid;
                hyprOperationCallback.onFail(activity, new HyprStatusResult(statusType, 1010, "performWorkstationLock onSuccess not expected object:" + obj, 116010, activity.getString(i), ResolveAction.CONTACT_SUPPORT));
                lastGuard = (guard + 35) % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                int i = (guard + 109) % 128;
                lastGuard = i;
                if (i % 2 != 0) {
                    hyprOperationCallback.onFail(activity, hyprStatusResult);
                    throw null;
                }
                hyprOperationCallback.onFail(activity, hyprStatusResult);
            }
        };
        lastGuard = (guard + 103) % 128;
        return hyprUserAgentCallback;
    }

    /**
     * Sets up a licensed device out of band with a PIN. The request is built from the global FIDO
     * data and the current profile's user, with the persona only when app profiles are enabled.
     * The current profile's negotiated version must be above 1 for the V2 call; otherwise the
     * caller gets onFail 1020/116012. The adapter expects an object: a V1 or V2 setup response is
     * written into profile data before success is reported, and anything else fails.
     */
    public final void performOobLicenseDeviceSetup(HyprBaseActivity hyprBaseActivity, String oobPin, final HyprOperationCallback hyprOperationCallback) throws HyprException {
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData()));
        hyprUafOperationData.setFidoData(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData());
        hyprUafOperationData.setHyprUserData(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile());
        // The PIN is carried as given; no emptiness check is made on it here.
        hyprUafOperationData.setOobPin(oobPin);
        if (HyprSetup.getHyprDataModel(hyprBaseActivity).isAppProfilesEnabled()) {
            int i = (lastGuard + 21) % 128;
            guard = i;
            if (i % 2 == 0) {
                hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
                throw null;
            }
            hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
            guard = (lastGuard + 47) % 128;
        }
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                // A success without a setup response is reported as failure, since there is
                // nothing to write into the profile.
                hyprOperationCallback.onFail(activity, new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1010, "performOobLicenseDeviceSetup onSuccess not expected", 116010, activity.getString(R.string.hypr_error_display_uao_sucmeth_invalid), ResolveAction.CONTACT_SUPPORT));
                guard = (lastGuard + 59) % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                // V1 path: copies the RP URL, app id, display name and V1 UI config into the
                // current profile, then derives the SSL pattern, stores the SSL pins and moves the
                // session to VerifyCode before reporting success. A failure partway leaves the
                // earlier writes in place.
                if (obj instanceof ServerOobLicenseDeviceSetupResponseV1) {
                    try {
                        ServerOobLicenseDeviceSetupResponseV1 response = (ServerOobLicenseDeviceSetupResponseV1) obj;
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().setBaseDomainUrl(activity, response.getRpUrl());
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().setRpAppId(activity, response.getRpAppId());
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().setRpDisplayName(activity, response.getRpDisplayName());
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().setCustomerConfigV1(activity, response.getServerOobUiConfigV1());
                        if (App.isShowDebug(activity, 1026L)) {
                            int i = (guard + 15) % 128;
                            lastGuard = i;
                            if (i % 2 == 0) {
                                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().isSslOn(activity);
                                response.getRpUrl();
                                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().getBaseDomainUrl(activity);
                            } else {
                                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().isSslOn(activity);
                                response.getRpUrl();
                                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().getBaseDomainUrl(activity);
                                ((Object) null).hashCode();
                                throw null;
                            }
                            guard = (lastGuard + 59) % 128;
                        }
                        // With SSL on, only the host of the RP URL becomes the SSL pattern, so
                        // scheme, port and path are dropped. A URL that java.net.URL cannot parse
                        // goes to the MalformedURLException handler.
                        if (HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().isSslOn(activity)) {
                            URL url = new URL(response.getRpUrl());
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().setSslPattern(activity, url.getHost());
                        }
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().setSslPins(activity, response.getSslPins());
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                        hyprOperationCallback.onSuccess(activity);
                    } catch (MalformedURLException e) {
                        String message = "performOobLicenseDeviceSetup V1 onSuccess exception: " + e.toString();
                        hyprOperationCallback.onFail(activity, new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1016, message, 114071, activity.getString(R.string.hypr_error_display_malformed_url), ResolveAction.CONTACT_SUPPORT));
                    } catch (HyprException e) {
                        HyprSupportLog.addEntry(activity, 1L, "performOobLicenseDeviceSetup V1 onSuccess hyprException: " + e.toString(), "HYPR_CM_HyprUAOperation", 67585L, e);
                        hyprOperationCallback.onFail(activity, e.getStatusResult());
                    }
                    return;
                }
                // V2 path: normalizes the RP URL and picks or creates the app profile that should
                // hold it. It then writes the relying party settings, SSL data and session state
                // into whichever profile is current after that choice.
                if (obj instanceof ServerOobLicenseDeviceSetupResponseV2) {
                    int i = (guard + 45) % 128;
                    lastGuard = i;
                    try {
                        ServerOobLicenseDeviceSetupResponseV2 response;
                        String rpUrl;
                        if (i % 2 == 0) {
                            response = (ServerOobLicenseDeviceSetupResponseV2) obj;
                            rpUrl = response.getRpUrl();
                            // Drop a trailing slash from the relying party URL.
                            if (!rpUrl.isEmpty() && rpUrl.endsWith("/")) {
                                guard = (lastGuard + 103) % 128;
                                // Only one trailing slash is removed: "host/" becomes "host" while
                                // "host//" becomes "host/", and an empty URL is left as is.
                                rpUrl = rpUrl.substring(0, rpUrl.length() - 1);
                            }
                        } else {
                            ((ServerOobLicenseDeviceSetupResponseV2) obj).getRpUrl().isEmpty();
                            throw null;
                        }
                        if (App.isShowDebug(activity, 1026L)) {
                            response.getRpAppId();
                            response.getRpDisplayName();
                            response.getMachineType();
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().getRpUrlNoCheckNoTrailSlash();
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().getRpAppId();
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().getAppProfileNames();
                        }
                        // Profiles are matched by the normalized URL together with the RP app id.
                        boolean appProfileExists = HyprSetup.getHyprDataModel(activity).getAppProfiles().isAppProfileExists(rpUrl, response.getRpAppId());
                        // The PIN and the version are read from the profile that is current before
                        // any switch below, so they carry over to whichever profile ends up
                        // current.
                        String initialOobDeviceSetupPin = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getInitialOobDeviceSetupPin();
                        int negotiatedRpVersion = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(activity);
                        if (negotiatedRpVersion > 3) {
                            // The session version is capped at 3: a negotiated 4 becomes 3, while
                            // 2 stays 2.
                            negotiatedRpVersion = 3;
                        }
                        App.isShowDebug(activity, 1026L);
                        // Three cases. If a profile for this URL and app id already exists, it
                        // becomes current. If the current profile still has an empty app id or
                        // URL, it is reused as is. Otherwise a new profile is added under a unique
                        // name built from the RP display name, with its type taken from the
                        // response's machine type.
                        if (appProfileExists) {
                            App.isShowDebug(activity, 1026L);
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().setCurAppProfile(activity, rpUrl, response.getRpAppId());
                        } else if (TextUtils.isEmpty(HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().getRpAppId())
                                || TextUtils.isEmpty(HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getUafFidoData().getRpUrlNoCheckNoTrailSlash())) {
                            App.isShowDebug(activity, 1026L);
                        } else {
                            guard = (lastGuard + 89) % 128;
                            App.isShowDebug(activity, 1026L);
                            // uniqueProfileName appends -1, -2 and so on when the display name is
                            // already taken.
                            String profileName = HyprUserAgentOperation.access$3700(HyprUserAgentOperation.this, activity, response.getRpDisplayName());
                            App.isShowDebug(activity, 1026L);
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().addAppProfile(activity, profileName, HyprRpAppType.getAppType(response.getMachineType()));
                        }
                        // Reads the profile that is current after the choice above; every
                        // following write goes to it.
                        HyprAppProfile curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
                        // Restores the PIN captured before any switch.
                        curAppProfile.setInitialOobDeviceSetupPin(activity, initialOobDeviceSetupPin);
                        App.isShowDebug(activity, 1026L);
                        // The relying party type is always set to RelayFido on this path.
                        curAppProfile.getUafFidoData().setRelyingPartyType(activity, RelyingPartyType.RelayFido);
                        curAppProfile.getUafFidoData().setBaseDomainUrl(activity, rpUrl);
                        curAppProfile.getUafFidoData().setRpAppId(activity, response.getRpAppId());
                        curAppProfile.getUafFidoData().setRpDisplayName(activity, response.getRpDisplayName());
                        // The profile name is set to the RP app id, replacing any name given when
                        // the profile was added.
                        curAppProfile.setAppProfileName(activity, response.getRpAppId());
                        if (curAppProfile.getUafFidoData().isSslOn(activity)) {
                            URL url = new URL(rpUrl);
                            curAppProfile.getUafFidoData().setSslPattern(activity, url.getHost());
                        }
                        curAppProfile.getUafFidoData().setSslPins(activity, response.getSslPins());
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setAddRemoteDeviceState(HyprSessionData.AddRemoteDeviceState.VerifyCode);
                        // Stores the version capped above on the session, not the raw negotiated
                        // value.
                        HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setOobNegotiatedVersion(negotiatedRpVersion);
                        // The current event is populated before success is reported.
                        HyprSetup.getHyprDataModel(activity).getHyprEvents().populateCurHyprEvent(activity);
                        hyprOperationCallback.onSuccess(activity);
                    } catch (MalformedURLException e) {
                        String message = "performOobLicenseDeviceSetup V2 onSuccess exception: " + e.toString();
                        HyprSupportLog.addEntry(activity, 1L, message, "HYPR_CM_HyprUAOperation", 67585L, e);
                        hyprOperationCallback.onFail(activity, new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1016, message, 114071, activity.getString(R.string.hypr_error_display_malformed_url), ResolveAction.CONTACT_SUPPORT));
                    } catch (HyprException e) {
                        HyprSupportLog.addEntry(activity, 1L, "performOobLicenseDeviceSetup V2 onSuccess hyprException: " + e.toString(), "HYPR_CM_HyprUAOperation", 67585L, e);
                        hyprOperationCallback.onFail(activity, e.getStatusResult());
                    }
                    return;
                }
                // Any other object, including null, fails with 1003/116011.
                hyprOperationCallback.onFail(activity, new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1003, "performOobLicenseDeviceSetup object not valid ServerOobLicenseDeviceSetupResponse", 116011, activity.getString(R.string.hypr_error_display_uao_licdevsetup_inst_invalid), ResolveAction.CONTACT_SUPPORT));
            }

            // The caller is told of the failure first; then, if the current remote device is
            // missing or invalid, it is hard reset. A HyprException from that check or reset is
            // only logged.
            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                hyprOperationCallback.onFail(activity, hyprStatusResult);
                try {
                    if (!HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().isExistAndValidCurRemoteDevice()) {
                        int i = (lastGuard + 85) % 128;
                        guard = i;
                        if (i % 2 != 0) {
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(activity);
                        } else {
                            HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().hardResetCurRemoteDevice(activity);
                            throw null;
                        }
                    }
                } catch (HyprException e) {
                    HyprSupportLog.addEntry(activity, 1L, "performOobLicenseDeviceSetup onFail hyprException: " + e.toString(), "HYPR_CM_HyprUAOperation", 67585L, e);
                    return;
                }
                int i2 = (guard + 63) % 128;
                lastGuard = i2;
                if (i2 % 2 != 0) {
                    int unused = 64 / 0;
                }
            }
        };
        // The version check runs after the adapter is built and reads the current profile's
        // negotiated version.
        int negotiatedRpVersion = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(hyprBaseActivity);
        if (negotiatedRpVersion > 1) {
            guard = (lastGuard + 53) % 128;
            userAgent().oobLicenseDeviceSetupV2(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback);
            return;
        }
        // Versions of 1 or lower are reported through onFail rather than thrown.
        StatusType statusType = StatusType.HYPR_USER_AGENT;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("performOobLicenseDeviceSetup unsupported OOB Version: ");
        stringBuilder.append(String.valueOf(negotiatedRpVersion));
        int i2 = R.string.hypr_error_display_uao_apiver_invalid;
        hyprOperationCallback.onFail(hyprBaseActivity, new HyprStatusResult(statusType, 1020, stringBuilder.toString(), 116012, hyprBaseActivity.getString(i2), ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Sets up a relying party device out of band for the passed profile with a PIN, channel id and
     * push id. A version above 1 populates the current event and sends the V2 request; otherwise
     * the caller gets onFail 1020/116012. The adapter accepts only a success without an object.
     */
    public final void performOobRpDeviceSetup(HyprBaseActivity hyprBaseActivity, String oobPin, String channelId, String pushId, final HyprOperationCallback hyprOperationCallback, HyprAppProfile hyprAppProfile) throws HyprException {
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = (guard + 99) % 128;
                lastGuard = i;
                if (i % 2 != 0) {
                    hyprOperationCallback.onSuccess(activity);
                    int unused = 13 / 0;
                } else {
                    hyprOperationCallback.onSuccess(activity);
                }
                guard = (lastGuard + 23) % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_sucmeth_invalid;
                // A success carrying an object is reported as failure with the object's string
                // form in the message.
                hyprOperationCallback.onFail(activity, new HyprStatusResult(statusType, 1010, "performOobRpDeviceSetup onSuccess not expected object:" + obj, 116010, activity.getString(i), ResolveAction.CONTACT_SUPPORT));
                lastGuard = (guard + 87) % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                lastGuard = (guard + 71) % 128;
                hyprOperationCallback.onFail(activity, hyprStatusResult);
                guard = (lastGuard + 25) % 128;
            }
        };
        // Every request field comes from the passed profile or the arguments; the global FIDO data
        // is not used here.
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(hyprAppProfile.getUafFidoData()));
        hyprUafOperationData.setFidoData(hyprAppProfile.getUafFidoData());
        hyprUafOperationData.setHyprUserData(hyprAppProfile.getCurUserProfile());
        hyprUafOperationData.setHyprAppProfile(hyprAppProfile);
        hyprUafOperationData.setOobPin(oobPin);
        hyprUafOperationData.setChannelId(channelId);
        hyprUafOperationData.setPushId(pushId);
        hyprUafOperationData.setPersona(hyprAppProfile.getHyprPersona());
        int negotiatedRpVersion = hyprAppProfile.getNegotiatedRpVersion(hyprBaseActivity);
        if (negotiatedRpVersion > 1) {
            int i = (guard + 37) % 128;
            lastGuard = i;
            if (i % 2 != 0) {
                HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().populateCurHyprEvent(hyprBaseActivity);
                userAgent().oobRpDeviceSetupV2(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback);
                throw null;
            }
            // The current event is populated before the request is handed off.
            HyprSetup.getHyprDataModel(hyprBaseActivity).getHyprEvents().populateCurHyprEvent(hyprBaseActivity);
            userAgent().oobRpDeviceSetupV2(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback);
            int i2 = (lastGuard + 77) % 128;
            guard = i2;
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return;
        }
        StatusType statusType = StatusType.HYPR_USER_AGENT;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("performOobRpDeviceSetup unsupported OOB Version: ");
        stringBuilder.append(String.valueOf(negotiatedRpVersion));
        int i4 = R.string.hypr_error_display_uao_apiver_invalid;
        hyprOperationCallback.onFail(hyprBaseActivity, new HyprStatusResult(statusType, 1020, stringBuilder.toString(), 116012, hyprBaseActivity.getString(i4), ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Starts a magic-link flow with a PIN, using the global FIDO data and the current profile's
     * user and persona. Only a negotiated version of 4 or more sends the V4 request; 3, for
     * example, goes to onFail with a message ending in "3".
     */
    public final void performOobMagicLink(HyprBaseActivity hyprBaseActivity, String oobPin, HyprOperationCallback hyprOperationCallback) throws HyprException {
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData()));
        hyprUafOperationData.setFidoData(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData());
        hyprUafOperationData.setHyprUserData(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile());
        hyprUafOperationData.setOobPin(oobPin);
        hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
        // Read after the request is built, so the data is assembled even when the version rejects
        // it.
        int negotiatedRpVersion = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(hyprBaseActivity);
        if (negotiatedRpVersion >= 4) {
            guard = (lastGuard + 125) % 128;
            userAgent().oobMagicLinkV4(hyprBaseActivity, hyprUafOperationData, magicLinkCallback(hyprOperationCallback));
            guard = (lastGuard + 3) % 128;
            return;
        }
        StatusType statusType = StatusType.HYPR_USER_AGENT;
        String message = "performOobMagicLink unsupported OOB Version: ".concat(String.valueOf(negotiatedRpVersion));
        hyprOperationCallback.onFail(hyprBaseActivity, new HyprStatusResult(statusType, 1020, message, 116012, hyprBaseActivity.getString(R.string.hypr_error_display_uao_apiver_invalid), ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Magic-link adapter: both success forms reach the caller as onSuccess with any object
     * dropped, and failures pass through.
     */
    private HyprUserAgentCallback magicLinkCallback(final HyprOperationCallback hyprOperationCallback) {
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 0;
            private static int lastGuard = 1;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = (guard + 105) % 128;
                lastGuard = i;
                if (i % 2 == 0) {
                    hyprOperationCallback.onSuccess(activity);
                    ((Object) null).hashCode();
                    throw null;
                }
                hyprOperationCallback.onSuccess(activity);
                int i2 = (guard + 51) % 128;
                lastGuard = i2;
                if (i2 % 2 == 0) {
                    int unused = 88 / 0;
                }
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                int i = (lastGuard + 1) % 128;
                guard = i;
                if (i % 2 != 0) {
                    hyprOperationCallback.onSuccess(activity);
                    int unused = 81 / 0;
                } else {
                    hyprOperationCallback.onSuccess(activity);
                }
                lastGuard = (guard + 99) % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                int i = (lastGuard + 21) % 128;
                guard = i;
                if (i % 2 != 0) {
                    hyprOperationCallback.onFail(activity, hyprStatusResult);
                    throw null;
                }
                hyprOperationCallback.onFail(activity, hyprStatusResult);
            }
        };
        guard = (lastGuard + 1) % 128;
        return hyprUserAgentCallback;
    }

    /**
     * Registers the device out of band with the global FIDO data and the current profile's user,
     * attaching the persona only when app profiles are enabled. A version above 1 sends the V2
     * request; otherwise the caller gets onFail 1020/116012. Only a success without an object
     * counts as success.
     */
    public final void performOobDeviceRegistration(HyprBaseActivity hyprBaseActivity, final HyprOperationCallback hyprOperationCallback) throws HyprException {
        HyprUserAgentCallback hyprUserAgentCallback = new HyprUserAgentCallback() {
            private static int guard = 1;
            private static int lastGuard = 0;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                int i = (lastGuard + 123) % 128;
                guard = i;
                if (i % 2 == 0) {
                    hyprOperationCallback.onSuccess(activity);
                    ((Object) null).hashCode();
                    throw null;
                }
                hyprOperationCallback.onSuccess(activity);
                i = (lastGuard + 107) % 128;
                guard = i;
                if (i % 2 == 0) {
                    int unused = 84 / 0;
                }
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_sucmeth_invalid;
                hyprOperationCallback.onFail(activity, new HyprStatusResult(statusType, 1010, "performOobDeviceRegistration onSuccess not expected object:" + obj, 116010, activity.getString(i), ResolveAction.CONTACT_SUPPORT));
                int i2 = (guard + 73) % 128;
                lastGuard = i2;
                if (i2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                int i = (lastGuard + 125) % 128;
                guard = i;
                if (i % 2 == 0) {
                    hyprOperationCallback.onFail(activity, hyprStatusResult);
                    int unused = 13 / 0;
                } else {
                    hyprOperationCallback.onFail(activity, hyprStatusResult);
                }
                guard = (lastGuard + 57) % 128;
            }
        };
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData();
        hyprUafOperationData.setRelyingParty(new HyprUafOobRelyingPartyAdapter(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData()));
        hyprUafOperationData.setFidoData(HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData());
        hyprUafOperationData.setHyprUserData(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getCurUserProfile());
        if (HyprSetup.getHyprDataModel(hyprBaseActivity).isAppProfilesEnabled()) {
            lastGuard = (guard + 1) % 128;
            hyprUafOperationData.setPersona(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona());
        }
        // The version comes from the current app profile, read after the request is built.
        int negotiatedRpVersion = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(hyprBaseActivity);
        if (negotiatedRpVersion > 1) {
            lastGuard = (guard + 45) % 128;
            userAgent().oobDeviceRegistrationV2(hyprBaseActivity, hyprUafOperationData, hyprUserAgentCallback);
            return;
        }
        StatusType statusType = StatusType.HYPR_USER_AGENT;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("performOobDeviceRegistration unsupported OOB Version: ");
        stringBuilder.append(String.valueOf(negotiatedRpVersion));
        int i = R.string.hypr_error_display_uao_apiver_invalid;
        hyprOperationCallback.onFail(hyprBaseActivity, new HyprStatusResult(statusType, 1020, stringBuilder.toString(), 116012, hyprBaseActivity.getString(i), ResolveAction.CONTACT_SUPPORT));
    }

    /**
     * Runs a FIDO UAF operation of the given request type. At most one AAID may be passed. The
     * prefetch request, deregistration AAIDs and transaction context are attached only when
     * present. A progress spinner may be shown before the hand-off, and the adapter hides it on
     * every outcome before telling the caller. A success with an object is accepted only for
     * GetRegistrations, and its deregister data is stored in session data rather than passed on.
     */
    public final void performOperation(HyprBaseActivity hyprBaseActivity, final Request request, List<String> aaids, final HyprOperationCallback hyprOperationCallback, List<String> deregAaids, String transactionContext, HyprPersonaExtraData hyprPersonaExtraData, String preFetchRequest) throws HyprException {
        // Clears the global AAIDs before anything else, including the AAID list check that may
        // return early.
        HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().resetCurrentOpAaids();
        HyprUserData userData = HyprSetup.getHyprDataModel(hyprBaseActivity).getUserData();
        String aaid;
        if (aaids != null) {
            // Example: ["A", "B"] fails here through onFail (1010, 116020) and returns without
            // throwing; ["A"] gives aaid "A"; an empty list or null gives "".
            if (aaids.size() > 1) {
                StatusType statusType = StatusType.HYPR_USER_AGENT;
                int i = R.string.hypr_error_display_uao_fidoop_aaidlist_notsupported;
                hyprOperationCallback.onFail(hyprBaseActivity, new HyprStatusResult(statusType, 1010, "performOperation failed. Non-policy matching multiple AAIDs passed in during registration or authentication is not supported.", 116020, hyprBaseActivity.getString(i), ResolveAction.CONTACT_SUPPORT));
                return;
            }
            aaid = aaids.size() == 1 ? aaids.get(0) : "";
        } else {
            aaid = "";
        }
        // User data here comes from getUserData on the model, not from the current app profile's
        // user profile as in the other methods.
        HyprUafOperationData hyprUafOperationData = new HyprUafOperationData(userData, request, HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData(), aaid);
        // Null skips the prefetch request; an empty string is still set.
        if (preFetchRequest != null) {
            hyprUafOperationData.setPreFetchRequest(preFetchRequest);
        }
        if (deregAaids != null) {
            guard = (lastGuard + 69) % 128;
            // An empty list is treated like null and leaves the deregistration AAIDs unset.
            if (!deregAaids.isEmpty()) {
                hyprUafOperationData.setDeregAaids(deregAaids);
            }
        }
        // A null or empty context is left out.
        if (!TextUtils.isEmpty(transactionContext)) {
            hyprUafOperationData.setTransactionContext(transactionContext);
        }
        // With OOB disabled the spinner is always shown. With OOB enabled it is shown only when a
        // mobile-initiated machine unlock has started, push authorization has not, and the current
        // remote device exists and is valid.
        if (!HyprSetup.getHyprDataModel(hyprBaseActivity).getUafFidoData().isOobEnabled()) {
            hyprBaseActivity.displaySpinner(R.layout.hypr_common_view_progress_spinner);
        } else if (userData.getRemoteDeviceDatas().getCurSessionData().isOobMobileInitiatedMachineUnlockStarted()
                && !userData.getRemoteDeviceDatas().getCurSessionData().isOobPushAuthorizationStarted()) {
            guard = (lastGuard + 53) % 128;
            if (userData.getRemoteDeviceDatas().isExistAndValidCurRemoteDevice()) {
                hyprBaseActivity.displaySpinner(R.layout.hypr_common_view_progress_spinner);
            }
        }
        if (App.isShowDebug(hyprBaseActivity, 1026L)) {
            guard = (lastGuard + 55) % 128;
            HyprSetup.getHyprDataModel(hyprBaseActivity).isAppProfilesEnabled();
        }
        if (HyprSetup.getHyprDataModel(hyprBaseActivity).isAppProfilesEnabled()) {
            if (App.isShowDebug(hyprBaseActivity, 1026L)) {
                HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona();
            }
            // Extra data, when given, is set on the persona object returned by the current profile
            // before that persona is attached to the request.
            HyprPersona hyprPersona = HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile().getHyprPersona();
            if (hyprPersonaExtraData != null) {
                int i = (guard + 109) % 128;
                lastGuard = i;
                if (i % 2 != 0) {
                    hyprPersona.setExtraData(hyprPersonaExtraData);
                    int unused = 57 / 0;
                } else {
                    hyprPersona.setExtraData(hyprPersonaExtraData);
                }
                lastGuard = (guard + 23) % 128;
            }
            hyprUafOperationData.setPersona(hyprPersona);
            guard = (lastGuard + 109) % 128;
        }
        // The current app profile is attached whether or not app profiles are enabled.
        hyprUafOperationData.setHyprAppProfile(HyprSetup.getHyprDataModel(hyprBaseActivity).getAppProfiles().getCurAppProfile());
        // The adapter is inline so it can see the request type and hide the spinner.
        userAgent().uafOperation(hyprBaseActivity, hyprUafOperationData, new HyprUserAgentCallback() {
            private static int guard = 0;
            private static int lastGuard = 1;

            @Override
            public final void onSuccess(HyprBaseActivity activity) {
                lastGuard = (guard + 79) % 128;
                App.isShowDebug(activity, 1026L);
                // hideSpinner runs even when no spinner was shown above.
                activity.hideSpinner();
                hyprOperationCallback.onSuccess(activity);
                lastGuard = (guard + 85) % 128;
            }

            @Override
            public final void onSuccess(HyprBaseActivity activity, Object obj) {
                App.isShowDebug(activity, 1026L);
                activity.hideSpinner();
                // Only GetRegistrations may return an object; any other request type that returns
                // one is reported as failure with 116021.
                if (request == Request.GetRegistrations) {
                    int i = (guard + 5) % 128;
                    lastGuard = i;
                    if (i % 2 != 0) {
                        if (obj instanceof HyprDeregisterData) {
                            HyprDeregisterData deregisterData = (HyprDeregisterData) obj;
                            App.isShowDebug(activity, 2050L);
                            // The deregister data is written twice: once to the session of the
                            // model's user data, and once to the session of the current profile's
                            // user. A HyprException on the second write is logged, and success is
                            // still reported.
                            HyprSetup.getHyprDataModel(activity).getUserData().getRemoteDeviceDatas().getCurSessionData().setHyprDeregisterData(deregisterData);
                            try {
                                HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData().setHyprDeregisterData(deregisterData);
                            } catch (HyprException e) {
                                HyprSupportLog.addEntry(activity, 1L, "performOperation onSuccess failed to set dereg data hyprException: " + e.toString(), "HYPR_CM_HyprUAOperation", 67585L, e);
                            }
                            hyprOperationCallback.onSuccess(activity);
                            return;
                        }
                        // A GetRegistrations result of any other type, or null, fails with 116022
                        // and the object's string form.
                        String message = "performOperation onSuccess for GetRegistrations not HyprDeregisterData object:".concat(String.valueOf(obj));
                        hyprOperationCallback.onFail(activity, new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1010, message, 116022, activity.getString(R.string.hypr_error_display_uao_fidoop_inst_invalid), ResolveAction.CONTACT_SUPPORT));
                        return;
                    }
                    boolean isDeregisterData = obj instanceof HyprDeregisterData;
                    throw null;
                }
                String message = "performOperation onSuccess not expected object:".concat(String.valueOf(obj));
                hyprOperationCallback.onFail(activity, new HyprStatusResult(StatusType.HYPR_USER_AGENT, 1010, message, 116021, activity.getString(R.string.hypr_error_display_uao_fidoop_req_invalid), ResolveAction.CONTACT_SUPPORT));
                lastGuard = (guard + 93) % 128;
            }

            @Override
            public final void onFail(HyprBaseActivity activity, HyprStatusResult hyprStatusResult) {
                lastGuard = (guard + 11) % 128;
                App.isShowDebug(activity, 1026L);
                // A failure hides the spinner first, then forwards the status unchanged.
                activity.hideSpinner();
                hyprOperationCallback.onFail(activity, hyprStatusResult);
                guard = (lastGuard + 85) % 128;
            }
        });
    }

    /**
     * Caller-facing result interface with no payload: data results reach callers only through the
     * data model, such as the deregister data stored in the session.
     */
    public interface HyprOperationCallback {
        /**
         * Receives the status result, whether it came from the user agent or was built by an
         * adapter from an unexpected success.
         */
        void onFail(HyprBaseActivity hyprBaseActivity, HyprStatusResult hyprStatusResult);

        void onSuccess(HyprBaseActivity hyprBaseActivity);
    }
}
