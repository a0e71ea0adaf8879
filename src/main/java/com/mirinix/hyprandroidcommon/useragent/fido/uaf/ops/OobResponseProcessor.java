/*
 * Turns a server OOB versioned-features response into stored app-profile state: known features,
 * global settings, version rules, websocket and idp config, and SSL pin updates. processResponse
 * logs the payload, stops early on an "unchanged" status, then walks the top-level features and
 * each rp app, writing through the HyprDataModel that HyprSetup gives for the context. SSL pin
 * rotation takes two settings responses: the first one that brings unseen pins only stages them in
 * the incoming profile's session data, and a later one applies the staged list to every rp app in
 * rpAppIds. reportFailedSslPins is the other way out of the staged state. An empty return string
 * means success or no change; any other string describes why nothing was committed.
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
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGlobalSettingsDatas;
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

/**
 * Common methods to process the response of the OOB feature ops
 */
final class OobResponseProcessor {
    OobResponseProcessor() {
    }

    /**
     * Every data access resolves the model afresh from HyprSetup for the given context; nothing is
     * cached in this class.
     */
    private static HyprDataModel getDataModel(Context c) {
        return HyprSetup.getHyprDataModel(c);
    }

    /**
     * Writes the raw response text to the support log under the calling method's name, so a
     * payload can be inspected after the call.
     */
    private static void logResponse(Context c, String response, String method) {
        HyprSupportLog.addEntry(c, 32L, response, method, 2049L, null);
    }

    /** Looks up the AppProfile for the given host and rp app id */
    private static HyprAppProfile getAppProfile(Context context, String baseDomainUrlHost, String rpAppId) throws HyprException {
        // Profiles are keyed by base domain host plus rp app id; a failed lookup surfaces as
        // HyprException, which processResponse catches per rp app so one missing profile does not
        // stop the others.
        return getDataModel(context).getAppProfiles().getAppProfileByUrlAndAppId(context, baseDomainUrlHost, rpAppId);
    }

    // Stores the features, settings, version rules and SSL pins of an OOB response in the app profiles
    final String processResponse(Context context, String endpoint, HyprAppProfile hyprAppProfileIn, Object proto, String method, String opName, BaseOp.Operation op, List<String> rpAppIds) {
        // Objects for processing the server results
        HyprAppProfile hyprAppProfile = null;
        HyprRemoteDevice device = null;
        // Any other object type changes no state and is only reported through the returned
        // message.
        if (proto instanceof ServerOobVersionedFeaturesRpAppsResp) {
            HyprGlobalSettingsDatas hyprGlobalSettingsDatas;
            // appProfileId holds the incoming profile's base domain host, not a profile id; it
            // keys the feature rp urls, the global settings and the lookup of every sibling
            // profile below.
            String appProfileId = hyprAppProfileIn.getUafFidoData().getBaseDomainUrlHost();
            App.isShowDebug(context, -1L);

            ServerOobVersionedFeaturesRpAppsResp features = (ServerOobVersionedFeaturesRpAppsResp) proto;
            // Logging happens before the status check, so "unchanged" responses are recorded too.
            this.logResponse(context, String.format("%s response endpointUrl:" + "%s" + " - payload: " + "%s", opName, endpoint, features.getJsonObjectStringNoEx()), method);
            if (App.isShowDebug(context, -1L)) {
                features.getStatus();
            }

            // On "unchanged" nothing is stored, but staged pins are cleared; a later response with
            // new pins therefore stages them again instead of applying an older staged set.
            if (features.getStatus().equals("unchanged")) {
                App.isShowDebug(context, -1L);
                HyprAppSessionData appSessionData = hyprAppProfileIn.getUafFidoData().getHyprAppSessionData();
                appSessionData.sslPinsNew = new ArrayList<>();
                appSessionData.sslPinsAllPayload = new ArrayList<>();
                return "";
            } else {
                // shouldCommit turns true only when at least one known feature is stored,
                // top-level or per rp app; settings, version rules and pins may still be written
                // while it stays false, and then the error string is returned anyway.
                boolean shouldCommit = false;
                String serverReleaseVersion = "";

                if (features.isValid()) {
                    App.isShowDebug(context, -1L);

                    serverReleaseVersion = features.getServerReleaseVersion();
                    Iterator featureIterator = features.getFeatures().iterator();

                    ServerOobVersionedFeaturesRespFeatureV4 featureFull;
                    while (featureIterator.hasNext()) {
                        featureFull = (ServerOobVersionedFeaturesRespFeatureV4) featureIterator.next();
                        // Names that map to NONE are features this client does not know and are
                        // skipped.
                        if (HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(featureFull.getName()) != HyprFeatureData.HyprFeatureName.NONE) {
                            App.isShowDebug(context, -1L);

                            // Top-level features are stored against the base domain host rather
                            // than against a single rp app.
                            this.getDataModel(context).getHyprFeatureRpUrls().addUpdateHyprFeatureData(context, appProfileId, serverReleaseVersion, featureFull);
                            shouldCommit = true;
                        }
                    }
                }

                // The rp app section runs whether or not the top-level features were valid.
                if (features.getRpApps().isValid()) {
                    App.isShowDebug(context, -1L);

                    // sslPinsChanged accumulates over all rp apps: once any profile lacks any
                    // payload pin it stays true until the loop ends.
                    boolean sslPinsChanged = false;
                    List<String> sslPins = features.getServerOobVersionedFeaturesRespServerConfig().getSslPins();
                    List<String> whiteLabelUrls = features.getServerOobVersionedFeaturesRespServerConfig().getWhiteLabelUrls();

                    ServerOobVersionedFeaturesRpApp featureRpApp = null;
                    Iterator rpAppIterator = features.getRpApps().getRpApps().iterator();

                    // The labelled nested loop just walks every rp app; break rpAppLoop, taken
                    // when the iterator is exhausted, is its only exit, and invalid rp apps are
                    // passed over.
                    rpAppLoop:
                    while (true) {
                        while (true) {
                            if (!rpAppIterator.hasNext()) {
                                break rpAppLoop;
                            }

                            featureRpApp = (ServerOobVersionedFeaturesRpApp) rpAppIterator.next();
                            if (featureRpApp.isValid()) {
                                try {
                                    // A HyprException from the lookup or from any step up to the
                                    // inner try skips this rp app entirely through the outer
                                    // catch.
                                    hyprAppProfile = this.getAppProfile(context, appProfileId, featureRpApp.getRpAppId());
                                    hyprAppProfile.getHyprFeatureDatas().setServerReleaseVersion(context, serverReleaseVersion);
                                    boolean featureGrouping = false;
                                    // Servers at release 9.3.0 or later group features, so the
                                    // response fingerprint is kept; for example 9.3.0 itself
                                    // qualifies while 9.2.1 does not and gets an empty
                                    // fingerprint.
                                    if (VersionUtils.versionCompare(serverReleaseVersion, "9.3.0") >= 0) {
                                        featureGrouping = true;
                                    }

                                    App.isShowDebug(context, -1L);

                                    // SettingsOp responses set the settings fingerprint and every
                                    // other op sets the features fingerprint, so the two kinds of
                                    // response are tracked separately.
                                    if (featureGrouping) {
                                        if (op == BaseOp.Operation.SettingsOp) {
                                            hyprAppProfile.getHyprFeatureDatas().setSettingsFingerprint(context, features.getFingerprint());
                                        } else {
                                            hyprAppProfile.getHyprFeatureDatas().setFeaturesFingerprint(context, features.getFingerprint());
                                        }
                                    } else if (op == BaseOp.Operation.SettingsOp) {
                                        hyprAppProfile.getHyprFeatureDatas().setSettingsFingerprint(context, "");
                                    } else {
                                        hyprAppProfile.getHyprFeatureDatas().setFeaturesFingerprint(context, "");
                                    }

                                    // Defaults to false when the rp app lists no
                                    // DEVICE_LOGS_SUBMISSION feature; if it is listed more than
                                    // once, the last entry wins.
                                    boolean isDeviceLogFeatureEnabled = false;
                                    Iterator rpAppFeatureIterator = featureRpApp.getFeatures().iterator();

                                    while (rpAppFeatureIterator.hasNext()) {
                                        ServerOobVersionedFeaturesRespFeatureV4 featureFull = (ServerOobVersionedFeaturesRespFeatureV4) rpAppFeatureIterator.next();
                                        HyprFeatureData.HyprFeatureName featureName = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(featureFull.getName());
                                        if (featureName == HyprFeatureData.HyprFeatureName.DEVICE_LOGS_SUBMISSION) {
                                            isDeviceLogFeatureEnabled = featureFull.isEnabled();
                                        }

                                        // Features unknown to this client are skipped
                                        if (featureName != HyprFeatureData.HyprFeatureName.NONE) {
                                            App.isShowDebug(context, -1L);
                                            shouldCommit = true;
                                            hyprAppProfile.getHyprFeatureDatas().addUpdateHyprFeatureData(context, serverReleaseVersion, featureFull);
                                        }
                                    }

                                    hyprGlobalSettingsDatas = hyprAppProfile.getHyprGlobalSettingsDatas();
                                    // Display name and support email come from the server-wide
                                    // config, so every rp app in the response receives the same
                                    // values.
                                    String rpAppDisplayName = features.getServerOobVersionedFeaturesRespServerConfig().getDisplayName();
                                    String rpAppOwnerEmailAddress = features.getServerOobVersionedFeaturesRespServerConfig().getSupportEmail();
                                    Boolean isDeviceLoggingEnabled = isDeviceLogFeatureEnabled;

                                    // A failure inside this try keeps the features already stored
                                    // above but skips pins, white-label urls, version rules, ws
                                    // config, remote devices and idp config for this rp app.
                                    try {
                                        hyprGlobalSettingsDatas.addUpdateHyprGlobalSettingsData(context, appProfileId, rpAppDisplayName, rpAppOwnerEmailAddress, isDeviceLoggingEnabled);
                                        if (op == BaseOp.Operation.SettingsOp) {
                                            // Pins are compared only on SettingsOp; the scan stops
                                            // at the first payload pin this profile lacks.
                                            // Example: profile holds [A,B], payload [B,C] gives
                                            // changed because of C; payload [A] gives unchanged,
                                            // so a removal alone never triggers an update.
                                            if (!sslPins.isEmpty()) {
                                                Iterator sslPinIterator = sslPins.iterator();

                                                while (sslPinIterator.hasNext()) {
                                                    String sslPin = (String) sslPinIterator.next();
                                                    if (!hyprAppProfile.getUafFidoData().getSslPins().contains(sslPin)) {
                                                        sslPinsChanged = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            // An empty white-label list leaves the stored urls as
                                            // they were.
                                            if (!whiteLabelUrls.isEmpty()) {
                                                hyprAppProfile.setWhiteLabelUrls(context, whiteLabelUrls);
                                            }
                                        }

                                        // Rules are replaced wholesale by deleting then re-adding,
                                        // so a response with no rules leaves the profile with
                                        // none.
                                        hyprAppProfile.getVersionRules().delete(context);
                                        Iterator versionRuleIterator = featureRpApp.getVersionControl().iterator();

                                        while (versionRuleIterator.hasNext()) {
                                            ServerOobVersionedVersionControlRule serverOobVersionControl = (ServerOobVersionedVersionControlRule) versionRuleIterator.next();
                                            // Rules for platforms unknown to this client are ignored
                                            if (HyprVersionRule.HyprVersionRulePlatform.getPlatformFromString(serverOobVersionControl.getPlatform()) != HyprVersionRule.HyprVersionRulePlatform.NONE) {
                                                App.isShowDebug(context, -1L);
                                                hyprAppProfile.getVersionRules().addUpdateRule(context, serverOobVersionControl);
                                            }
                                        }

                                        // Only the first ws config is read; an empty list leaves
                                        // the stored prompt seconds unchanged.
                                        if (featureRpApp.getWsConfigs().size() > 0) {
                                            hyprAppProfile.setOfflinePINPromptSecs(context, ((ServerOobVersionedFeaturesRespWsConfig) featureRpApp.getWsConfigs().get(0)).getOfflinePINPromptSecs());
                                        }

                                        // Every remote device of the current user profile gets the
                                        // same websocket rp app id; an empty id leaves the devices
                                        // untouched.
                                        if (!featureRpApp.getRpAppIdWS().isEmpty()) {
                                            Iterator remoteDeviceIterator = hyprAppProfile.getCurUserProfile().getRemoteDeviceDatas().getHyprRemoteDeviceData().iterator();

                                            while (remoteDeviceIterator.hasNext()) {
                                                device = (HyprRemoteDevice) remoteDeviceIterator.next();
                                                device.setRpAppIdWs(context, featureRpApp.getRpAppIdWS());
                                            }
                                        }

                                        // The idp config flags and restricted domains are
                                        // overwritten on every valid response for this rp app.
                                        hyprAppProfile.setIdpConfigEnabled(context, featureRpApp.getIdpConfig().isEnabled());
                                        hyprAppProfile.setIdpConfigEnableRestrictDomains(context, featureRpApp.getIdpConfig().isEnableRestrictDomains());
                                        hyprAppProfile.setIdpConfigRestrictedDomains(context, featureRpApp.getIdpConfig().getRestrictedDomains());
                                        if (App.isShowDebug(context, -1L)) {
                                            hyprAppProfile.getAppProfileName();
                                            hyprAppProfile.isIdpConfigEnabled();
                                            hyprAppProfile.isIdpConfigEnableRestrictDomains();
                                            hyprAppProfile.getIdpConfigRestrictedDomains();
                                        }
                                    } catch (HyprException globalSettingsException) {
                                        if (App.isShowDebug(context, -1L)) {
                                            featureRpApp.getRpAppId();
                                        }
                                    }
                                } catch (HyprException appProfileException) {
                                    if (App.isShowDebug(context, -1L)) {
                                        featureRpApp.getRpAppId();
                                    }
                                }
                            }
                        }
                    }

                    // Runs once after all rp apps, using the incoming profile's session data as
                    // the single staging area.
                    if (sslPinsChanged) {
                        HyprAppSessionData appSessionData = hyprAppProfileIn.getUafFidoData().getHyprAppSessionData();
                        // First phase: new pins are computed against the incoming profile only and
                        // nothing is persisted. Example: incoming holds [A], payload [A,B] gives
                        // sslPinsNew [B] and sslPinsAllPayload [A,B].
                        if (appSessionData.sslPinsNew.isEmpty()) {
                            List<String> newPins = new ArrayList();
                            Iterator payloadPinIterator = sslPins.iterator();

                            while (payloadPinIterator.hasNext()) {
                                String pin = (String) payloadPinIterator.next();
                                if (!hyprAppProfileIn.getUafFidoData().getSslPins().contains(pin)) {
                                    newPins.add(pin);
                                }
                            }

                            appSessionData.sslPinsNew = newPins;
                            appSessionData.sslPinsAllPayload = sslPins;
                        } else {
                            // Second phase: the list staged earlier, not the current payload, is
                            // written to every profile named in rpAppIds, and the success event is
                            // added at most once.
                            boolean successfullyPinned = false;
                            for (String rpAppIdLocal : rpAppIds) {
                                try {
                                    HyprAppProfile appProfileLocal = getAppProfile(context, appProfileId, rpAppIdLocal);
                                    // Each profile gets its own copy, so later changes to the
                                    // staged list cannot reach stored profiles.
                                    appProfileLocal.getUafFidoData().setSslPins(context, new ArrayList(appSessionData.sslPinsAllPayload));
                                    if (!successfullyPinned) {
                                        HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
                                        hyprStatusResult.setDisplayText("SSL Pins Update");
                                        hyprStatusResult.setExtraInfo("Successful SSL Pins Update");

                                        // The event carries only the pins that were new, not the
                                        // full payload list, and is marked successful.
                                        getDataModel(context).getHyprEvents().addHyprEventInProg(
                                                context,
                                                HyprEvent.HyprEventType.SslPinsUpdated,
                                                hyprStatusResult, true
                                        ).setSslPins(new ArrayList(appSessionData.sslPinsNew));

                                        successfullyPinned = true;
                                    }
                                    // On success the loop moves straight to the next rp app id; a
                                    // failed lookup or store falls through to the code below and
                                    // the loop carries on with the remaining ids.
                                    continue;
                                } catch (HyprException hyprException) {
                                    // The pins could not be stored for this rp app
                                }
                                App.isShowDebug(context, -1L);
                            }

                            // Staging is cleared even if no profile could be updated, so the next
                            // changed response starts the first phase again.
                            appSessionData.sslPinsNew = new ArrayList();
                            appSessionData.sslPinsAllPayload = new ArrayList();
                        }
                    }
                }

                // The return value depends only on whether a known feature was stored, not on
                // whether the settings or pin steps succeeded.
                if (shouldCommit) {
                    return "";
                } else {
                    return "processResponse ServerOobVersionedFeaturesRpAppsResp not valid: " + proto;
                }
            }
        } else {
            return "processResponse not ServerOobVersionedFeaturesRpAppsResp instance: " + proto;
        }
    }

    /**
     * Other way out of the staged state: when staged pins exist, records a failed SslPinsUpdated
     * event carrying them and clears both staging lists, so the next changed settings response
     * stages afresh; with nothing staged it does nothing.
     */
    static void reportFailedSslPins(Context context, HyprAppProfile appProfile) {
        if (!appProfile.getUafFidoData().getHyprAppSessionData().sslPinsNew.isEmpty()) {
            HyprStatusResult hyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
            hyprStatusResult.setDisplayText("SSL Pins Update");
            hyprStatusResult.setExtraInfo("Failed SSL Pins Update");
            HyprSetup.getHyprDataModel(context).getHyprEvents().addHyprEventInProg(
                    context,
                    HyprEvent.HyprEventType.SslPinsUpdated,
                    hyprStatusResult, false
            ).setSslPins(new ArrayList(appProfile.getUafFidoData().getHyprAppSessionData().sslPinsNew));
            appProfile.getUafFidoData().getHyprAppSessionData().sslPinsNew = new ArrayList();
            appProfile.getUafFidoData().getHyprAppSessionData().sslPinsAllPayload = new ArrayList();
        }
    }
}
