/*
 * Applies a server's versioned features response to the stored app profiles, and stages or commits
 * SSL pin changes across calls. processResponse packs its arguments into an array, and dispatch
 * hands that array to processResponseArgs. That method logs the payload, then either commits pins
 * staged earlier (status "unchanged") or stores global feature data plus per-app fingerprints,
 * features, settings, pins, white-label URLs, version rules, web-socket and IdP settings. Staged
 * pins live in the calling profile's HyprAppSessionData fields sslPinsNew and sslPinsAllPayload,
 * so they carry over from one response to the next. reportFailedSslPinsUpdate records a failed
 * update and clears that staging; successful processing returns an empty string, and rejection
 * returns a message.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.ops;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespWsConfig;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpApp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpAppsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedVersionControlRule;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRule;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprAppSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FeaturesResponseProcessor {
    // Parity counters: lastSequence always stays odd and sequence even, so the branches they guard never run.
    private static int lastSequence;
    private static int sequence;

    static {
        FeaturesResponseProcessor.sequence = 0;
        FeaturesResponseProcessor.lastSequence = 1;
    }

    FeaturesResponseProcessor() {
    }

    /**
     * Only the args array is used here; it goes straight to processResponseArgs, which expects the
     * layout built in processResponse.
     */
    public static Object dispatch(final Object[] args, final int code, final int mask, final int identityHash) {
        return processResponseArgs(args);
    }

    /**
     * Returns the shared data model from HyprSetup; getAppProfile and the feature-URL update below
     * both reach storage through it.
     */
    private static HyprDataModel getDataModel(final Context context) {
        final int step = FeaturesResponseProcessor.lastSequence + 41;
        FeaturesResponseProcessor.sequence = step % 128;
        if (step % 2 != 0) {
            HyprSetup.getHyprDataModel(context);
            ((Object) null).hashCode();
            throw null;
        }
        final HyprDataModel hyprDataModel = HyprSetup.getHyprDataModel(context);
        final int step2 = FeaturesResponseProcessor.lastSequence + 117;
        FeaturesResponseProcessor.sequence = step2 % 128;
        if (step2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hyprDataModel;
    }

    /**
     * Writes one support-log entry holding the combined message text and the detail string, with
     * the same fixed flag values on every call.
     */
    private static void logEntry(final Context context, final String text, final String extraText) {
        final int step = FeaturesResponseProcessor.lastSequence + 59;
        FeaturesResponseProcessor.sequence = step % 128;
        if (step % 2 != 0) {
            HyprSupportLog.addEntry(context, 32L, text, extraText, 2049L, null);
            throw null;
        }
        HyprSupportLog.addEntry(context, 32L, text, extraText, 2049L, null);
        final int step2 = FeaturesResponseProcessor.sequence + 61;
        FeaturesResponseProcessor.lastSequence = step2 % 128;
        if (step2 % 2 == 0) {
            final int fault = 46 / 0;
        }
    }

    /**
     * Looks up the profile keyed by base domain host and relying-party app id; a failed lookup
     * throws HyprException, which each caller catches per app so the remaining apps are still
     * processed.
     */
    private static HyprAppProfile getAppProfile(final Context context, final String baseUrl, final String appId) throws HyprException {
        FeaturesResponseProcessor.lastSequence = (FeaturesResponseProcessor.sequence + 63) % 128;
        final HyprAppProfile appProfileByUrlAndAppId = getDataModel(context).getAppProfiles().getAppProfileByUrlAndAppId(context, baseUrl, appId);
        final int step = FeaturesResponseProcessor.sequence + 87;
        FeaturesResponseProcessor.lastSequence = step % 128;
        if (step % 2 == 0) {
            final int fault = 33 / 0;
        }
        return appProfileByUrlAndAppId;
    }

    /**
     * Reads the positional arguments, applies the response, and returns "" when any feature was
     * stored or pins were committed, otherwise a message naming the reason.
     */
    @SuppressWarnings("unchecked")
    private static Object processResponseArgs(final Object[] args) {
        // Index 0 holds the instance and is never read; indices 1 to 8 must match the order used
        // in processResponse, or these casts fail.
        final Context context = (Context) args[1];
        final String endpointUrl = (String) args[2];
        final HyprAppProfile hyprAppProfile = (HyprAppProfile) args[3];
        final Object response = args[4];
        final String logDetail = (String) args[5];
        final String logPrefix = (String) args[6];
        final BaseOp.Operation operation = (BaseOp.Operation) args[7];
        final List<String> list = (List<String>) args[8];
        // Any other response type skips all processing and returns the final message.
        if (response instanceof ServerOobVersionedFeaturesRpAppsResp) {
            // Taken from the calling profile and reused as the lookup key for every app id below,
            // so all apps processed here share this host.
            final String baseDomainUrlHost = hyprAppProfile.getUafFidoData().getBaseDomainUrlHost();
            App.isShowDebug(context, 1026L);
            final ServerOobVersionedFeaturesRpAppsResp resp = (ServerOobVersionedFeaturesRpAppsResp) response;
            logEntry(context, logPrefix + " response endpointUrl:" + endpointUrl + " - payload: " + resp.getJsonObjectStringNoEx(), logDetail);
            if (App.isShowDebug(context, 1026L)) {
                final int step = FeaturesResponseProcessor.sequence + 23;
                FeaturesResponseProcessor.lastSequence = step % 128;
                if (step % 2 == 0) {
                    resp.getStatus();
                    ((Object) null).hashCode();
                    throw null;
                }
                resp.getStatus();
            }
            // An "unchanged" response carries no new data and serves as the commit step for pins
            // staged by an earlier call; it returns before any feature or app processing.
            if (resp.getStatus().equals("unchanged")) {
                final int step = FeaturesResponseProcessor.sequence + 23;
                FeaturesResponseProcessor.lastSequence = step % 128;
                if (step % 2 == 0) {
                    App.isShowDebug(context, 1026L);
                    final List<String> allPayloadPins = hyprAppProfile.getUafFidoData().getHyprAppSessionData().sslPinsAllPayload;
                    ((Object) null).hashCode();
                    throw null;
                }
                App.isShowDebug(context, 1026L);
                final HyprAppSessionData hyprAppSessionData = hyprAppProfile.getUafFidoData().getHyprAppSessionData();
                // With nothing staged there is nothing to commit, so only the staging reset below
                // happens.
                if (hyprAppSessionData.sslPinsAllPayload != null && !hyprAppSessionData.sslPinsAllPayload.isEmpty()) {
                    // Each app id in the list gets its own copy of the full staged pin set; an id
                    // whose profile cannot be found is skipped, and the loop continues.
                    for (final String appId : list) {
                        try {
                            getAppProfile(context, baseDomainUrlHost, appId).getUafFidoData().setSslPins(context, new ArrayList<String>(hyprAppSessionData.sslPinsAllPayload));
                            final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                            hyprStatusResult.setDisplayText("SSL Pins Update");
                            hyprStatusResult.setExtraInfo("Successful SSL Pins Update");
                            // In this path, a success event carrying the newly added pins is
                            // recorded once for each app updated, not once per commit.
                            HyprSetup.getHyprDataModel(context).getHyprEvents().addHyprEventInProg(context, HyprEvent.HyprEventType.SslPinsUpdated, hyprStatusResult, true).setSslPins(new ArrayList<String>(hyprAppSessionData.sslPinsNew));
                        }
                        catch (HyprException ex) {
                            App.isShowDebug(context, 1026L);
                        }
                    }
                }
                // Staging is cleared even when some or all apps failed, so a later response starts
                // a fresh staging phase.
                hyprAppSessionData.sslPinsNew = new ArrayList<String>();
                hyprAppSessionData.sslPinsAllPayload = new ArrayList<String>();
                return "";
            }
            boolean featuresUpdated;
            String serverReleaseVersion;
            // For an invalid response, serverReleaseVersion stays empty and featuresUpdated starts
            // false, though the rp-apps block below can still set it.
            if (resp.isValid()) {
                App.isShowDebug(context, 1026L);
                serverReleaseVersion = resp.getServerReleaseVersion();
                final Iterator<ServerOobVersionedFeaturesRespFeatureV4> iterator = resp.getFeatures().iterator();
                featuresUpdated = false;
                while (iterator.hasNext()) {
                    final int step = FeaturesResponseProcessor.lastSequence + 39;
                    FeaturesResponseProcessor.sequence = step % 128;
                    if (step % 2 != 0) {
                        HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(iterator.next().getName());
                        final HyprFeatureData.HyprFeatureName name = HyprFeatureData.HyprFeatureName.NONE;
                        ((Object) null).hashCode();
                        throw null;
                    }
                    final ServerOobVersionedFeaturesRespFeatureV4 serverOobVersionedFeaturesRespFeatureV4 = iterator.next();
                    // Names that map to NONE are not recognised and are dropped; each recognised
                    // feature is stored against the base host and counts as an update.
                    if (HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(serverOobVersionedFeaturesRespFeatureV4.getName()) != HyprFeatureData.HyprFeatureName.NONE) {
                        App.isShowDebug(context, 1026L);
                        getDataModel(context).getHyprFeatureRpUrls().addUpdateHyprFeatureData(context, baseDomainUrlHost, serverReleaseVersion, serverOobVersionedFeaturesRespFeatureV4);
                        featuresUpdated = true;
                    }
                }
            }
            else {
                serverReleaseVersion = "";
                featuresUpdated = false;
            }
            // Per-app data is applied only when the rp-apps list as a whole is valid, and then
            // only to the apps that are valid themselves.
            if (resp.getRpApps().isValid()) {
                App.isShowDebug(context, 1026L);
                // The pin list and white-label URLs come from the single server config and are
                // compared against every app in turn.
                final List<String> sslPins = resp.getServerOobVersionedFeaturesRespServerConfig().getSslPins();
                final List<String> whiteLabelUrls = resp.getServerOobVersionedFeaturesRespServerConfig().getWhiteLabelUrls();
                // Set once any app is missing a pin from the payload, and read after the loop to
                // decide between staging and committing.
                boolean sslPinsChanged = false;
                for (final ServerOobVersionedFeaturesRpApp rpApp : resp.getRpApps().getRpApps()) {
                    if (rpApp.isValid()) {
                        try {
                            final HyprAppProfile appProfile = getAppProfile(context, baseDomainUrlHost, rpApp.getRpAppId());
                            // Stored before the fingerprint check so each profile keeps the server
                            // version even when its fingerprint is cleared.
                            appProfile.getHyprFeatureDatas().setServerReleaseVersion(context, serverReleaseVersion);
                            // Servers older than 9.3.0 get an empty fingerprint stored
                            final boolean fingerprintSupported = VersionUtils.versionCompare(serverReleaseVersion, "9.3.0") >= 0;
                            App.isShowDebug(context, 1026L);
                            // Only one of the two fingerprints is written, chosen by operation:
                            // SettingsOp updates the settings fingerprint and any other operation
                            // updates the features fingerprint.
                            if (!fingerprintSupported) {
                                if (operation == BaseOp.Operation.SettingsOp) {
                                    appProfile.getHyprFeatureDatas().setSettingsFingerprint(context, "");
                                }
                                else {
                                    appProfile.getHyprFeatureDatas().setFeaturesFingerprint(context, "");
                                }
                            }
                            else {
                                final int step = FeaturesResponseProcessor.sequence + 63;
                                FeaturesResponseProcessor.lastSequence = step % 128;
                                if (step % 2 == 0) {
                                    final BaseOp.Operation settingsOp = BaseOp.Operation.SettingsOp;
                                    throw null;
                                }
                                if (operation == BaseOp.Operation.SettingsOp) {
                                    appProfile.getHyprFeatureDatas().setSettingsFingerprint(context, resp.getFingerprint());
                                }
                                else {
                                    appProfile.getHyprFeatureDatas().setFeaturesFingerprint(context, resp.getFingerprint());
                                }
                            }
                            // Defaults to false when the app lists no DEVICE_LOGS_SUBMISSION
                            // feature; if it appears more than once, the last entry wins.
                            boolean logsSubmissionEnabled = false;
                            for (final ServerOobVersionedFeaturesRespFeatureV4 serverOobVersionedFeaturesRespFeatureV5 : rpApp.getFeatures()) {
                                final HyprFeatureData.HyprFeatureName featureName = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(serverOobVersionedFeaturesRespFeatureV5.getName());
                                if (featureName == HyprFeatureData.HyprFeatureName.DEVICE_LOGS_SUBMISSION) {
                                    logsSubmissionEnabled = serverOobVersionedFeaturesRespFeatureV5.isEnabled();
                                }
                                if (featureName != HyprFeatureData.HyprFeatureName.NONE) {
                                    App.isShowDebug(context, 1026L);
                                    featuresUpdated = true;
                                    // Features are merged into the app's own feature data;
                                    // unrecognised names leave existing entries untouched.
                                    appProfile.getHyprFeatureDatas().addUpdateHyprFeatureData(context, serverReleaseVersion, serverOobVersionedFeaturesRespFeatureV5);
                                }
                            }
                            // Display name and support email come from the shared server config,
                            // so every app receives the same values.
                            appProfile.getHyprGlobalSettingsDatas().addUpdateHyprGlobalSettingsData(context, baseDomainUrlHost, resp.getServerOobVersionedFeaturesRespServerConfig().getDisplayName(), resp.getServerOobVersionedFeaturesRespServerConfig().getSupportEmail(), logsSubmissionEnabled);
                            // Pins and white-label URLs are handled only for settings operations;
                            // a features operation never changes them or sets sslPinsChanged.
                            if (operation == BaseOp.Operation.SettingsOp) {
                                // An empty server pin list clears the app's pins and turns SSL off
                                // directly, with no staging step.
                                if (sslPins.isEmpty()) {
                                    appProfile.setSslPins(context, new ArrayList<String>());
                                    appProfile.setSslEnabled(context, false);
                                }
                                else {
                                    // Removing pins does not count as a change. For example, app
                                    // pins [A,B] with payload [A] leaves the flag false, while
                                    // payload [A,C] sets it because C is missing.
                                    for (final String pin : sslPins) {
                                        if (!appProfile.getUafFidoData().getSslPins().contains(pin)) {
                                            FeaturesResponseProcessor.sequence = (FeaturesResponseProcessor.lastSequence + 21) % 128;
                                            sslPinsChanged = true;
                                            break;
                                        }
                                    }
                                }
                                // An empty list keeps the URLs already stored rather than clearing
                                // them.
                                if (!whiteLabelUrls.isEmpty()) {
                                    appProfile.setWhiteLabelUrls(context, whiteLabelUrls);
                                }
                            }
                            // The old rules are deleted first so the stored set matches the
                            // response; rules whose platform maps to NONE are not stored at all.
                            appProfile.getVersionRules().delete(context);
                            for (final ServerOobVersionedVersionControlRule serverOobVersionedVersionControlRule : rpApp.getVersionControl()) {
                                if (HyprVersionRule.HyprVersionRulePlatform.getPlatformFromString(serverOobVersionedVersionControlRule.getPlatform()) != HyprVersionRule.HyprVersionRulePlatform.NONE) {
                                    App.isShowDebug(context, 1026L);
                                    appProfile.getVersionRules().addUpdateRule(context, serverOobVersionedVersionControlRule);
                                }
                            }
                            // Only the first web-socket config is read; an empty list leaves the
                            // stored prompt interval as it was.
                            if (rpApp.getWsConfigs().size() > 0) {
                                appProfile.setOfflinePINPromptSecs(context, ((ServerOobVersionedFeaturesRespWsConfig) rpApp.getWsConfigs().get(0)).getOfflinePINPromptSecs());
                            }
                            // A non-empty WS app id is copied to every remote device of the
                            // current user profile.
                            if (!rpApp.getRpAppIdWS().isEmpty()) {
                                final Iterator<HyprRemoteDevice> iterator4 = appProfile.getCurUserProfile().getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();
                                while (iterator4.hasNext()) {
                                    final int step2 = FeaturesResponseProcessor.sequence + 5;
                                    FeaturesResponseProcessor.lastSequence = step2 % 128;
                                    if (step2 % 2 == 0) {
                                        iterator4.next().setRpAppIdWs(context, rpApp.getRpAppIdWS());
                                        throw null;
                                    }
                                    iterator4.next().setRpAppIdWs(context, rpApp.getRpAppIdWS());
                                }
                            }
                            // IdP settings are overwritten on every valid app, with no check for
                            // change.
                            appProfile.setIdpConfigEnabled(context, rpApp.getIdpConfig().isEnabled());
                            appProfile.setIdpConfigEnableRestrictDomains(context, rpApp.getIdpConfig().isEnableRestrictDomains());
                            appProfile.setIdpConfigRestrictedDomains(context, rpApp.getIdpConfig().getRestrictedDomains());
                            if (App.isShowDebug(context, 1026L)) {
                                appProfile.getAppProfileName();
                                appProfile.isIdpConfigEnabled();
                                appProfile.isIdpConfigEnableRestrictDomains();
                                appProfile.getIdpConfigRestrictedDomains();
                            }
                        }
                        catch (HyprException e) {
                            // A failed profile lookup or update for one app is dropped, and the
                            // loop moves on to the next app.
                            if (App.isShowDebug(context, 1026L)) {
                                rpApp.getRpAppId();
                            }
                        }
                    }
                }
                // Two-phase update: the first changed response stages the pins, and the next
                // changed response (or an "unchanged" one) applies them.
                if (sslPinsChanged) {
                    final HyprAppSessionData hyprAppSessionData2 = hyprAppProfile.getUafFidoData().getHyprAppSessionData();
                    // An empty sslPinsAllPayload means nothing is staged: this is the first phase.
                    // The comparison below uses the calling profile's pins, not each app's.
                    if (hyprAppSessionData2.sslPinsAllPayload == null || hyprAppSessionData2.sslPinsAllPayload.isEmpty()) {
                        // Collects the payload pins that the calling profile lacks. For example,
                        // profile [A,B] and payload [B,C] give sslPinsNew [C] and
                        // sslPinsAllPayload [B,C].
                        final List<String> sslPinsNew = new ArrayList<String>();
                        final Iterator<String> pinIterator = sslPins.iterator();
                        while (pinIterator.hasNext()) {
                            final int step = FeaturesResponseProcessor.lastSequence + 39;
                            FeaturesResponseProcessor.sequence = step % 128;
                            final String s8;
                            if (step % 2 != 0) {
                                s8 = pinIterator.next();
                                final boolean contains = hyprAppProfile.getUafFidoData().getSslPins().contains(s8);
                                final int fault = 44 / 0;
                                if (contains) {
                                    continue;
                                }
                            }
                            else {
                                s8 = pinIterator.next();
                                if (hyprAppProfile.getUafFidoData().getSslPins().contains(s8)) {
                                    continue;
                                }
                            }
                            FeaturesResponseProcessor.sequence = (FeaturesResponseProcessor.lastSequence + 85) % 128;
                            sslPinsNew.add(s8);
                        }
                        // Nothing is written to any profile yet; the staged lists wait in the
                        // calling profile's session data for the next call.
                        hyprAppSessionData2.sslPinsNew = sslPinsNew;
                        hyprAppSessionData2.sslPinsAllPayload = sslPins;
                    }
                    else {
                        // Ensures at most one success event per commit in this path, even when
                        // several apps are updated.
                        boolean eventReported = false;
                        for (final String appId3 : list) {
                            try {
                                // Every app id in the list receives the full staged payload, not
                                // the new list, so each app ends with exactly that set.
                                getAppProfile(context, baseDomainUrlHost, appId3).getUafFidoData().setSslPins(context, new ArrayList<String>(hyprAppSessionData2.sslPinsAllPayload));
                            }
                            catch (HyprException ex) {
                                App.isShowDebug(context, 1026L);
                                continue;
                            }
                            // The event is recorded after the first app that updates; if every
                            // lookup fails, no event is recorded, but the staging is still
                            // cleared.
                            if (!eventReported) {
                                final HyprStatusResult hyprStatusResult2 = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                hyprStatusResult2.setDisplayText("SSL Pins Update");
                                hyprStatusResult2.setExtraInfo("Successful SSL Pins Update");
                                HyprSetup.getHyprDataModel(context).getHyprEvents().addHyprEventInProg(context, HyprEvent.HyprEventType.SslPinsUpdated, hyprStatusResult2, true).setSslPins(new ArrayList<String>(hyprAppSessionData2.sslPinsNew));
                                eventReported = true;
                            }
                        }
                        hyprAppSessionData2.sslPinsNew = new ArrayList<String>();
                        hyprAppSessionData2.sslPinsAllPayload = new ArrayList<String>();
                    }
                }
            }
            // Any recognised feature, global or per-app, makes the call succeed, even if other
            // parts were skipped.
            if (featuresUpdated) {
                FeaturesResponseProcessor.lastSequence = (FeaturesResponseProcessor.sequence + 109) % 128;
                return "";
            }
            // Reached when nothing recognisable was stored, including a valid response whose
            // features all map to NONE.
            return "processResponse ServerOobVersionedFeaturesRpAppsResp not valid: ".concat(String.valueOf(response));
        }
        return "processResponse not ServerOobVersionedFeaturesRpAppsResp instance: ".concat(String.valueOf(response));
    }

    /**
     * Called when a staged pin update will not complete: it records a failed event with the pins
     * that would have been added, then clears the staging. It does nothing when nothing is staged.
     */
    static void reportFailedSslPinsUpdate(final Context context, final HyprAppProfile hyprAppProfile) {
        final List<String> allPayloadPins = hyprAppProfile.getUafFidoData().getHyprAppSessionData().sslPinsAllPayload;
        if (allPayloadPins != null && !allPayloadPins.isEmpty()) {
            final HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
            hyprStatusResult.setDisplayText("SSL Pins Update");
            hyprStatusResult.setExtraInfo("Failed SSL Pins Update");
            HyprSetup.getHyprDataModel(context).getHyprEvents().addHyprEventInProg(context, HyprEvent.HyprEventType.SslPinsUpdated, hyprStatusResult, false).setSslPins(new ArrayList<String>(hyprAppProfile.getUafFidoData().getHyprAppSessionData().sslPinsNew));
            hyprAppProfile.getUafFidoData().getHyprAppSessionData().sslPinsNew = new ArrayList<String>();
            hyprAppProfile.getUafFidoData().getHyprAppSessionData().sslPinsAllPayload = new ArrayList<String>();
            FeaturesResponseProcessor.lastSequence = (FeaturesResponseProcessor.sequence + 15) % 128;
        }
        FeaturesResponseProcessor.sequence = (FeaturesResponseProcessor.lastSequence + 51) % 128;
        return;
    }

    final String processResponse(final Context context, final String endpointUrl, final HyprAppProfile hyprAppProfile, final Object response, final String logDetail, final String logPrefix, final BaseOp.Operation operation, final List<String> list) {
        // The instance is put at index 0, and the parameters follow at indices 1 to 8 in
        // declaration order, matching the casts in processResponseArgs.
        return (String) dispatch(new Object[]{this, context, endpointUrl, hyprAppProfile, response, logDetail, logPrefix, operation, list}, -1449870737, 1449870737, System.identityHashCode(this));
    }
}
