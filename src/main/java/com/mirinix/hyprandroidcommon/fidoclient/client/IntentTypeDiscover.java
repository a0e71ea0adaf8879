/*
 * Runs FIDO UAF discovery by finding ASM activities, asking each one in turn for its
 * authenticators, and reporting the combined result. On the first processIntent call it resets the
 * client data model, resolves activities that accept the FIDO operation action with the ASM JSON
 * type, filters them and stores the list in the model. checkDiscoveryFinished then launches a
 * GetInfo request at the next stored ASM, and each reply arrives in processActivityResult, which
 * records the reported authenticators and calls checkDiscoveryFinished again. Once the model
 * yields no further ASM entry, the collected AAID entries are packed into a result intent plus
 * DiscoveryData JSON. The discovery-started flag, the ASM list, the current ASM and the AAID map
 * all live in the shared client data model.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.DiscoverIntentInfo;
import com.mirinix.hyprandroidcommon.fidoclient.model.HyprSpecific;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMRequest;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.Authenticator;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.DiscoveryData;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetInfoOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafFidoData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * processIntent starts discovery and processActivityResult continues it; both end in
 * checkDiscoveryFinished, which either sends the next request or finishes the flow.
 */
public final class IntentTypeDiscover extends IntentTypeBase {

    /**
     * fields
     */
    private static final long serialVersionUID = 42L;
    /**
     * Built from the runtime simple class name and used as the tag for both Log output and support
     * log entries.
     */
    final private String logTag = "ACME_CM_" + getClass().getSimpleName();
    /**
     * Fixed to SAME_PACKAGE_ONLY, so queryAsmIntents queues only ASM activities declared in this
     * app's own package.
     */
    private static final AsmMatchMode matchMode = AsmMatchMode.SAME_PACKAGE_ONLY;

    /**
     * constructor
     */
    IntentTypeDiscover() {
        super();
    }

    @Override
    final String getIntentTypeName() {

        // This name labels the failure results this class reports through returnFailFinish.
        return UafIntentType.DISCOVER_RESULT.name();
    }

    @Override
    final void processIntent(final HyprFidoClientInterface hfci) {

        if (App.isShowDebug(hfci.getBaseActivity(), 130L)) {
            hfci.getClientDataModel().isDiscoveryStarted();
        }

        // The query and model reset run only while the flag is unset; once it is set, later calls
        // skip straight to checkDiscoveryFinished and continue with whatever list the model
        // already holds.
        if (!hfci.getClientDataModel().isDiscoveryStarted()) {

            hfci.getClientDataModel().setDiscoveryStarted(true);
            hfci.getClientDataModel().resetForDiscovery(hfci.getBaseActivity());

            List<AsmIntentInfo> einfos = queryAsmIntents(hfci);

            hfci.getClientDataModel().setDiscoverAsmIntentInfos(einfos);
        }

        // Runs on every call, so the first call here either launches the first GetInfo request or
        // fails at once when no ASM was queued.
        checkDiscoveryFinished(hfci);
    }

    @Override
    final void processActivityResult(final HyprFidoClientInterface hfci, final String messageExtra) {

        // An empty or null reply skips parsing but still falls through to checkDiscoveryFinished,
        // so an ASM that returns nothing does not stall the chain.
        if (!TextUtils.isEmpty(messageExtra)) {

            Gson gson = new Gson();
            Type type = new TypeToken<ASMResponse<GetInfoOut>>() {
            }.getType();

            try {
                // The TypeToken keeps the GetInfoOut type parameter that Gson would otherwise
                // lose; a JSON literal null yields a null response that throws at getStatusCode
                // and is swallowed by the catch like any other parse failure.
                ASMResponse<GetInfoOut> response = gson.fromJson(messageExtra, type);

                // A non-zero status records nothing for this ASM, and discovery moves on to the
                // next one.
                if (response.getStatusCode() == 0) {

                    GetInfoOut out = response.getResponseData();
                    handleAsmResponse(hfci, out);
                }
            } catch (Exception e) {
                // if we have exception here, it is possible that we get a different response object from other ASM
                if (App.isShowDebug(hfci.getBaseActivity(), 65666L)) {
                    Log.e(logTag, "processActivityResult ignoring a non-ACME ASM that didn't implement FIDO error messaging correctly - messageExtra:" + messageExtra);
                }
            }
        }

        // Every reply, whether parsed, rejected or empty, advances the chain to the next ASM or to
        // the final result.
        checkDiscoveryFinished(hfci);
    }

    private List<AsmIntentInfo> queryAsmIntents(final HyprFidoClientInterface hfci) {

        List<AsmIntentInfo> einfos = new ArrayList<>();

        PackageManager pm = hfci.getBaseActivity().getPackageManager();

        // Only activities that declare both this action and the ASM JSON type are resolved.
        Intent probe = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        probe.setType("application/fido.uaf_asm+json");

        List<ResolveInfo> infos = pm.queryIntentActivities(probe, 0);

        for (ResolveInfo info : infos) {

            // Each resolved activity has its own try, so one entry that throws is logged and
            // skipped without dropping the rest.
            try {
                ActivityInfo ainfo = info.activityInfo;

                if (App.isShowDebug(hfci.getBaseActivity(), 130L)) {
                    hfci.getBaseActivity().getApplicationContext();
                }

                /**** we need to handle crucialsoft fido specifically ****/
                if (ainfo.packageName.contains("crucialsoft")) {

                    if (App.isShowDebug(hfci.getBaseActivity(), 65666L)) {
                        Log.e(logTag, "queryAsmIntents skipping:" + ainfo.packageName);
                    }
                    continue;
                }

                // With matchMode fixed at SAME_PACKAGE_ONLY only the first case runs; an activity
                // from another package produces no entry.
                switch (matchMode) {
                    case SAME_PACKAGE_ONLY:
                        if (ainfo.packageName.equals(hfci.getBaseActivity().getApplicationContext().getPackageName())) {
                            addIntentDirectly(einfos, ainfo);
                        }
                        break;

                    case VERIFIED_INTENT:
                        handleSamsungIntent(hfci, einfos, ainfo);
                        break;

                    default:
                        handleOtherIntent(hfci, einfos, ainfo);
                        break;
                }

            } catch (Exception e) {
                if (App.isShowDebug(hfci.getBaseActivity(), 65666L)) {
                    Log.e(logTag, "queryAsmIntents not adding asmIntent exception", e);
                }
            }
        }

        return einfos;
    }

    /**
     * Accepts an activity from this app's package, or one whose class name contains the marker
     * below; each entry gets an empty string and null for its last two values.
     */
    private void handleSamsungIntent(HyprFidoClientInterface hfci, List<AsmIntentInfo> einfos, ActivityInfo ainfo) {

        if (ainfo.packageName.equals(hfci.getBaseActivity().getApplicationContext().getPackageName())) {

            einfos.add(new AsmIntentInfo(ainfo.packageName, ainfo.name, "", null));
            return;
        }

        //allow samsung ASM
        if (ainfo.name.contains("samsung")) {

            einfos.add(new AsmIntentInfo(ainfo.packageName, ainfo.name, "", null));
        }
    }

    private void handleOtherIntent(HyprFidoClientInterface hfci, List<AsmIntentInfo> einfos, ActivityInfo ainfo) throws Exception {

        // Unlike handleSamsungIntent, both conditions must hold here: an own-package activity
        // whose class name lacks the marker is not queued.
        boolean isMyApp = ainfo.packageName.equals(hfci.getBaseActivity().getApplicationContext().getPackageName());

        // only ASM activities of this app whose name carries the product marker are accepted
        if (isMyApp && ainfo.name.contains("Hypr")) {

            einfos.add(new AsmIntentInfo(ainfo.packageName, ainfo.name, "", null));
        }
    }

    /**
     * Adds the entry unconditionally; the package check is the caller's job.
     */
    private static void addIntentDirectly(List<AsmIntentInfo> einfos, ActivityInfo ainfo) throws Exception {

        einfos.add(new AsmIntentInfo(ainfo.packageName, ainfo.name, "", null));
    }

    /**
     * A callback to determine if the discovery process is complete.
     */
    private void checkDiscoveryFinished(final HyprFidoClientInterface hfci) {

        if (App.isShowDebug(hfci.getBaseActivity(), 130L)) {
            hfci.getClientDataModel().getDiscoverAsmIntentInfos().size();
        }

        // The list size is checked on every call, not only the first; an empty list, for example
        // when no ASM activity lives in this package, fails the flow with status 1117 and a
        // contact-support action.
        if (hfci.getClientDataModel().getDiscoverAsmIntentInfos().size() > 0) {

            /**** recursive processing of discover until we are finished ****/
            AsmIntentInfo ainfo = hfci.getClientDataModel().getNextDiscoverAsmIntentInfo();
            // A non-null entry means another GetInfo request goes out and this method runs again
            // when its reply arrives; null ends discovery and builds the result.
            if (ainfo != null) {

                sendDiscoverRequest(hfci, ainfo.getPackageName(), ainfo.getActivityName());
            } else {
                /**** we are finished with discovery ****/

                Intent result = new Intent();
                DiscoverIntentInfo dinfo = new DiscoverIntentInfo();
                // A null or empty AAID collection is only logged; the result intent is still built
                // and returned.
                dinfo.setAaidAsmIntentInfos(hfci.getClientDataModel().getAaidAsmIntentInfos());

                if (dinfo.getAaidAsmIntentInfos() == null) {

                    logEntry(hfci.getBaseActivity(), "discovered Infos = null");
                } else if (dinfo.getAaidAsmIntentInfos().size() == 0) {

                    logEntry(hfci.getBaseActivity(), "No discovered Infos");
                }

                result.putExtra("INTENT_KEY_DISCOVER_RESULTS", dinfo);

                String messageExtraResult = createMessageExtra(hfci);

                // Passes both the parcelled DiscoverIntentInfo in the intent and the DiscoveryData
                // JSON string under the discoveryData key.
                hfci.processActivityFinishResult(UafIntentType.DISCOVER_RESULT.name(), "discoveryData", messageExtraResult, null, result);
            }
        } else {
            HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, "discover process - no valid asm intents.", logTag, 65665L, null);
            hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 1117,
                    "discover process - no valid asm intents.", 114012, hfci.getBaseActivity().getString(R.string.hypr_error_display_discovery_failed), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    private void sendDiscoverRequest(final HyprFidoClientInterface hfci, String packageSrc, String nameSrc) {

        Intent callout = new Intent();
        // Targets the ASM explicitly by package and class name instead of re-resolving the probe
        // intent.
        callout.setClassName(packageSrc, nameSrc);
        ASMRequest request = new ASMRequest<>();
        request.setRequestType(Request.GetInfo);
        request.setAsmVersion(HyprUafFidoData.HYPR_ASM_VERSION);
        try {
            // If the app is backgrounded, the exception goes to the activity and no request is
            // sent, so the discovery chain stops here.
            HyprException.throwIfBackgrounded(hfci.getBaseActivity());
        } catch (HyprException he) {
            hfci.getBaseActivity().handleHyprException(he);
            return;
        }
        try {
            callout.putExtra("message", request.getJsonObject().toString());
            // Request code 12120 identifies this GetInfo launch; the request JSON travels in the
            // message extra.
            hfci.getBaseActivity().startActivityForResult(callout, 12120);
        } catch (JSONException je) {

            String errorMsg = "discoverAsmRequest JSONException:" + je.toString();
            HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, errorMsg, logTag, 65665L, je);

            hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                    errorMsg, 113040, hfci.getBaseActivity().getString(R.string.hypr_error_display_fc_itdis_json_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } catch (ActivityNotFoundException anfe) {

            HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, "discoverAsmRequest ActivityNotFoundException - no FIDO ASM Activity found.", logTag, 65665L, anfe);

            hfci.returnFailFinish(getIntentTypeName(), new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 255,
                    "discoverAsmRequest ActivityNotFoundException - no FIDO ASM Activity found.", 113041, hfci.getBaseActivity().getString(R.string.hypr_error_display_fc_itdis_actnotfound_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        } catch (SecurityException se) {

            // A SecurityException is only logged: no fail result is returned and no further
            // request is sent from here.
            HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, "discoverAsmRequest SecurityException - target activity not exported in manifest", logTag, 65665L, se);
        }
    }

    /**
     * Adds the authenticators one ASM reported to the AAID map; a null or empty array is only
     * logged.
     */
    private void handleAsmResponse(final HyprFidoClientInterface hfci, final GetInfoOut out) {

        if (out.getAuthenticatorInfos() == null) {
            logEntry(hfci.getBaseActivity(), "processAsmResponse getAuthenticatorInfos() == null");
        } else if (out.getAuthenticatorInfos().length == 0) {
            logEntry(hfci.getBaseActivity(), "processAsmResponse getAuthenticatorInfos().length == 0");
        } else {

            AuthenticatorInfo[] infos = out.getAuthenticatorInfos();

            for (int i = 0; i < infos.length; i++) {

                AuthenticatorInfo info = infos[i];

                if (App.isShowDebug(hfci.getBaseActivity(), 130L)) {
                    info.getAaid();
                    info.getAuthenticatorIndex();
                }

                String packageName = hfci.getBaseActivity().getPackageName();
                AsmIntentInfo cintent = hfci.getClientDataModel().getCurrentAsmIntentInfo();

                // Without a current ASM entry the authenticator cannot be attributed and is
                // skipped.
                if (cintent != null) {

                    if (App.isShowDebug(hfci.getBaseActivity(), 130L)) {
                        cintent.getPackageName();
                    }

                    // An unseen AAID is always added; an AAID already present is added again only
                    // when the current ASM is in this app's package. For example, if an
                    // own-package ASM reports an AAID first, the same AAID from another package is
                    // dropped.
                    boolean isAaidExist = hfci.getClientDataModel().isAaidExist(info.getAaid());
                    if (isAaidExist) {

                        boolean isMyPackage = packageName.equals(cintent.getPackageName());
                        if (isMyPackage) {

                            hfci.getClientDataModel().addAaidAsmIntentInfo(hfci.getBaseActivity(), info);
                        }
                    } else {

                        hfci.getClientDataModel().addAaidAsmIntentInfo(hfci.getBaseActivity(), info);
                    }
                } else {
                    if (App.isShowDebug(hfci.getBaseActivity(), 65666L)) {
                        Log.e(logTag, "processAsmResponse getCurrentAsmIntentInfo null");
                    }
                }
            }

            // These checks only log; an empty map here does not stop discovery.
            if (hfci.getClientDataModel().getAaidAsmIntentInfos() == null) {
                logEntry(hfci.getBaseActivity(), "processAsmResponse getAaidAsmIntentInfos() == null");
            } else if (hfci.getClientDataModel().getAaidAsmIntentInfos().size() == 0) {
                logEntry(hfci.getBaseActivity(), "processAsmResponse getAaidAsmIntentInfos().size() == 0");
            }
        }
    }

    /**
     * Builds the DiscoveryData JSON returned with the final result, with vendor, client version
     * and supported UAF versions always set.
     */
    private String createMessageExtra(final HyprFidoClientInterface hfci) {

        String messageExtraResult = "";

        DiscoveryData ddata = new DiscoveryData();
        ddata.setClientVendor("AcmeVendor");
        ddata.setClientVersion(HyprSpecific.HYPR_CLIENT_VERSION);
        ddata.setSupportedUafVersions(HyprSpecific.HYPR_SUPPORTED_UPV_VERSIONS);

        List<Authenticator> list = new ArrayList<>();

        // Authenticators are listed only when the model reports discovery as valid; otherwise
        // availableAuthenticators is never set on the data.
        if (hfci.getClientDataModel().isDiscoveryValid(hfci.getBaseActivity())) {
            for (AsmIntentInfo ainfo : hfci.getClientDataModel().getAaidAsmIntentInfos().values()) {

                if (App.isShowDebug(hfci.getBaseActivity(), 130L)) {
                    ainfo.getAaid();
                }

                // AAID entries without an AuthenticatorInfo are left out of the list and written
                // to the support log.
                if (ainfo.getAuthenticatorInfo() != null) {
                    list.add(new Authenticator(ainfo.getAuthenticatorInfo()));
                } else {
                    HyprSupportLog.addEntry(hfci.getBaseActivity(), 1L, "createMessageExtraResult authInfo was null", logTag, 65665L, null);
                }
            }

            ddata.setAvailableAuthenticators(list);
        } else {
            if (App.isShowDebug(hfci.getBaseActivity(), 130L)) {
                Log.e(logTag, "createMessageExtraResult discovery not valid");
            }
        }

        // If serialization fails, the initial empty string is what gets returned.
        try {
            messageExtraResult = ddata.getJsonObject().toString();
        } catch (JSONException je) {
            // an empty result is returned when the discovery data cannot be serialized
            App.isShowDebug(hfci.getBaseActivity(), 65666L);
        }

        return messageExtraResult;
    }

    /**
     * Log message output
     */
    private void logEntry(final Context activity, final String logEntryText) {

        // Every entry goes to the support log under this class's tag with code 65665 and no
        // throwable.
        HyprSupportLog.addEntry(activity, logEntryText, logTag, 65665L, null);
    }
}
