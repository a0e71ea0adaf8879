/*
 * Gives UI code one entry point onto the HYPR data model: nearly every public method fetches the
 * model through getDataModel and forwards to its app-profile, session, event or feature stores.
 * onNewIntent is the inbound path. It routes deep-link query parameters either into API session
 * data or into a JSON extra built by getDeeplinkProcessedToJsonString, and it routes push-payload
 * extras into the current app profile's push data, which the isPushPayload checks later read.
 * Feature checks run findFeatureData, which falls back from profile-level to RP-URL-level feature
 * data, then gate the result on SDK, server and workstation release versions.
 * processMachineStatusResults deletes the machines named in a status result and then cleans the
 * local database, and audit stores an event and removes it again if sending fails.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.BasicTlvUtils;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.HyprDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprApiSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprDbIdsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprUserMachineDbIdsData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevices;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfiles;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.VersionUtils;
import com.mirinix.hyprandroidcommon.utils.hyprlink.DynamicLinkEvent;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import runtime.CharCursor;
import runtime.ReflectCache;

/**
 * Instances hold only logTag; the counters and keyValue are static, so every instance and thread
 * shares them, and Java serialization writes none of that static state.
 */
public class HyprDbAdapter implements Serializable {
    // Counters updated on every call; their parity selects the branch taken.
    private static int flowState;
    private static int stepState = 1;
    /**
     * Value of the action query parameter that marks an authentication deep link; onNewIntent
     * keeps such links out of session data, and isDeepLinkAuthenticationAvailable looks for it.
     */
    public static final String DEEP_LINK_ACTION_AUTH = "AUTH";
    private static int pathState;
    /**
     * Intent extra key under which onNewIntent stores the JSON text of a deep link's query when
     * the link carries rpUrl but is not stored as session data.
     */
    public static final String NATIVE_QR_JSON_STRING = "NATIVE_QR_JSON_STRING";
    private static int tickState;
    private static int gateState;
    /**
     * Set only by initKey from the static initializer; decodeString XORs it with a fixed constant
     * before unpacking and also passes it to each per-character call.
     */
    private static long keyValue;
    private static final long serialVersionUID = 42L;
    private static int turnState;
    /**
     * Built from getClass(), so a subclass logs under its own simple name with the same prefix;
     * every HyprSupportLog and Log call in the class uses it.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    static {
        turnState = 1;
        gateState = 1;
        // keyValue must be set here, and the static initializer runs before any method of the
        // class, so decodeString never sees it unset.
        initKey();
        int next = pathState + 117;
        turnState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Expects args as {Context, app profile db id, feature name}. The feature is looked up on the
     * app profile first and, if absent, in the RP-URL feature table keyed by the profile's base
     * domain host, so a profile-level entry takes precedence over the shared one. The result can
     * be null when neither source has it. A HyprException from the lookups leaves through
     * sneakyThrow unwrapped, which is why isFeatureEnabled declares it and hasSignalsOn can catch
     * it.
     */
    public static Object findFeatureData(Object[] args, int check, int checkInverse, int timestamp) {
        try {
            int zero = 2 % 2;
            Context context = (Context) args[0];
            String appProfileDbId = (String) args[1];
            HyprFeatureData.HyprFeatureName name = (HyprFeatureData.HyprFeatureName) args[2];
            gateState = (tickState + 1) % 128;
            HyprAppProfile appProfile = getDataModel(context).getAppProfiles().getAppProfileByDbId(appProfileDbId);
            HyprFeatureData hyprFeatureData = appProfile.getHyprFeatureDatas().getHyprFeatureData(name);
            if (hyprFeatureData == null) {
                int next = turnState + 71;
                pathState = next % 128;
                int parity = next % 2;
                // Fallback: the same feature name looked up by the profile's base domain host, so
                // profiles on one host share these entries.
                String baseDomainUrlHost = appProfile.getUafFidoData().getBaseDomainUrlHost();
                hyprFeatureData = getDataModel(context).getHyprFeatureRpUrls().getHyprFeatureData(baseDomainUrlHost, name);
                tickState = (gateState + 33) % 128;
            }
            int next = pathState + 37;
            turnState = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return hyprFeatureData;
        } catch (Throwable thrown) {
            // Rethrows the original exception, checked ones included, without wrapping it, so
            // callers see the data model's own exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes the given characters and stores the resulting string in out[0].
    private static void decodeString(char[] encoded, int seed, Object[] out) {
        try {
            int zero = 2 % 2;
            CharCursor cursor = new CharCursor();
            // The unpacked array starts with four characters that are not part of the result; each
            // later character is XORed with one of them, chosen by index % 4, before its
            // per-character call.
            char[] chars = CharCursor.unpack(keyValue ^ 0x88029b8ab26816a4L, encoded, seed);
            cursor.index = 4;
            int next = flowState + 107;
            stepState = next % 128;
            int parity = next % 2;
            // Nothing written in this loop body changes cursor.index; the second cached method,
            // which receives the cursor in both argument slots, is the only call here that can
            // move it.
            while (cursor.index < chars.length) {
                int loopNext = flowState + 65;
                stepState = loopNext % 128;
                int loopParity = loopNext % 2;
                // offset counts from the first result character, so the fifth array slot gets
                // offset 0, the sixth offset 1, and so on.
                cursor.offset = cursor.index - 4;
                int position = cursor.index;
                long mixed = chars[cursor.index] ^ chars[cursor.index % 4];
                long offset = cursor.offset;
                long key = keyValue;
                Throwable failure;
                invocation: {
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offset;
                        args[0] = mixed;
                        // Method objects are cached in ReflectCache.methods under fixed int ids,
                        // so the class resolution and getMethod lookup run only on the first miss
                        // for each id.
                        Object method = ReflectCache.methods.get(-1605927065);
                        if (method == null) {
                            char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 59193);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectCache.resolveClass(classKey,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 89,
                                    View.resolveSizeAndState(0, 0, 0) + 3402))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectCache.methods.put(-1605927065, method);
                        }
                        // Static invocation with a null receiver; the mixed char, the offset and
                        // keyValue go in boxed as Long, and the result is unboxed as a Character.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invocation;
                    }
                    // Written back in place, so every slot the loop has passed holds decoded
                    // output.
                    chars[position] = decoded;
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = ReflectCache.methods.get(921072571);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectCache.resolveClass((char) (packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1),
                                    8 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    TextUtils.indexOf("", '0', 0) + 1)).getMethod("", Object.class, Object.class);
                            ReflectCache.methods.put(921072571, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Reflection wraps a failure of the invoked method in InvocationTargetException;
                // rethrowing its cause surfaces the underlying exception, and the wrapper itself
                // is rethrown only when it has no cause.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Drops the four leading characters when building the result.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Single funnel to HyprSetup.getHyprDataModel, fetched anew on each call with nothing cached
     * here; isFido2PairedMachineAvailable and getProfilesWithContinuousSignalsOn call HyprSetup
     * directly instead.
     */
    private static HyprDataModel getDataModel(Context context) {
        int zero = 2 % 2;
        gateState = (tickState + 77) % 128;
        HyprDataModel hyprDataModel = HyprSetup.getHyprDataModel(context);
        int next = tickState + 69;
        gateState = next % 128;
        if (next % 2 == 0) {
            int next2 = pathState + 33;
            int wrapped = turnState = next2 % 128;
            int parity2 = next2 % 2;
            int crash = 17 / 0;
            int next3 = wrapped + 101;
            pathState = next3 % 128;
            int parity3 = next3 % 2;
        }
        return hyprDataModel;
    }

    /**
     * Returns HyprSetup's action adapter; processWorkstationStatusResultsInternal uses it to pull
     * db ids out of a status result.
     */
    private static HyprActionAdapter getActionAdapter() {
        int zero = 2 % 2;
        int turn = turnState;
        int next = turn + 51;
        pathState = next % 128;
        int parity = next % 2;
        int next2 = gateState + 41;
        tickState = next2 % 128;
        HyprActionAdapter hyprActionAdapter;
        if (next2 % 2 != 0) {
            turn += 37;
            pathState = turn % 128;
            int parity2 = turn % 2;
            hyprActionAdapter = HyprSetup.getHyprActionAdapter();
            int crash = 9 / 0;
            int next3 = pathState + 35;
            turnState = next3 % 128;
            int parity3 = next3 % 2;
        } else {
            hyprActionAdapter = HyprSetup.getHyprActionAdapter();
        }
        tickState = (gateState + 103) % 128;
        return hyprActionAdapter;
    }

    /**
     * Resolves the context from the HyprApp singleton rather than from a caller, so
     * processMachineStatusResults can run without being handed one; that caller treats a null
     * result as an error.
     */
    private static Context getAppContext() {
        int zero = 2 % 2;
        int next = turnState + 79;
        pathState = next % 128;
        HyprApp app;
        if (next % 2 != 0) {
            int mod = gateState % 17;
            tickState = mod - 25500;
            app = HyprApp.getInstance();
            if (mod - 5 != 0) {
                app.getAppContext();
                throw null;
            }
        } else {
            int next2 = gateState + 9;
            tickState = next2 % 128;
            app = HyprApp.getInstance();
            if (next2 % 2 != 0) {
                app.getAppContext();
                throw null;
            }
        }
        int next2 = turnState + 29;
        pathState = next2 % 128;
        if (next2 % 2 != 0) {
            app.getAppContext();
            ((Object) null).hashCode();
            throw null;
        }
        return app.getAppContext();
    }

    public void onNewAppProfileCreated(Context context, HyprAppProfileData hyprAppProfileData) {
        int zero = 2 % 2;
        int next = pathState + 67;
        int wrapped = next % 128;
        turnState = wrapped;
        int parity = next % 2;
        int next2 = gateState + 51;
        tickState = next2 % 128;
        if (next2 % 2 != 0) {
            throw null;
        }
        wrapped += 87;
        pathState = wrapped % 128;
        int parity2 = wrapped % 2;
    }

    /**
     * Handles an incoming intent in two independent stages: first deep-link query parameters from
     * getData(), then push-payload extras. A null intent skips both. The deep-link stage returns
     * early only when it stores session data; in every other case the push stage still runs on the
     * same intent.
     */
    public void onNewIntent(Context context, Intent intent) {
        int zero = 2 % 2;
        int next = tickState + 37;
        gateState = next % 128;
        if (next % 2 == 0) {
            App.isShowDebug(context, 2050L);
            ((Object) null).hashCode();
            throw null;
        }
        App.isShowDebug(context, 2050L);
        // A URI without a query yields null for each parameter and falls through both deep-link
        // branches.
        if (intent != null && intent.getData() != null) {
            int next2 = pathState + 11;
            turnState = next2 % 128;
            int parity2 = next2 % 2;
            Uri data = intent.getData();
            // getQueryParameter returns the decoded value of the first occurrence of each name, or
            // null when the name is absent.
            String rpUrl = data.getQueryParameter("rpUrl");
            String token = data.getQueryParameter("token");
            String action = data.getQueryParameter("action");
            if (App.isShowDebug(context, 2050L)) {
                int next3 = gateState + 79;
                tickState = next3 % 128;
                if (next3 % 2 != 0) {
                    throw null;
                }
            }
            int hasRpUrl;
            // hasRpUrl and hasToken become 1 only for non-null, non-empty values; a parameter
            // given with nothing after its equals sign counts as absent.
            if (rpUrl != null) {
                int next3 = turnState + 25;
                pathState = next3 % 128;
                int parity3 = next3 % 2;
                if (!TextUtils.isEmpty(rpUrl)) {
                    gateState = (tickState + 41) % 128;
                    hasRpUrl = 1;
                } else {
                    hasRpUrl = 0;
                }
            } else {
                hasRpUrl = 0;
            }
            int hasToken;
            if (token != null) {
                int next3 = gateState + 49;
                tickState = next3 % 128;
                if (next3 % 2 != 0) {
                    int next4 = turnState + 101;
                    pathState = next4 % 128;
                    if (next4 % 2 != 0) {
                        if (TextUtils.isEmpty(token)) {
                            hasToken = 0;
                        } else {
                            hasToken = 1;
                        }
                    } else {
                        boolean empty = TextUtils.isEmpty(token);
                        int crash = 74 / 0;
                        if (empty) {
                            hasToken = 0;
                        } else {
                            hasToken = 1;
                        }
                    }
                } else if (TextUtils.isEmpty(token)) {
                    hasToken = 0;
                } else {
                    hasToken = 1;
                }
            } else {
                hasToken = 0;
            }
            // notAuth is 1 for a missing action or for any value other than DEEP_LINK_ACTION_AUTH,
            // which is matched case-sensitively.
            int notAuth = action != null && action.equals(DEEP_LINK_ACTION_AUTH) ? 0 : 1;
            // Every intent that reaches this point with a URI is recorded as not started from a
            // dynamic link, before either branch is chosen.
            new DynamicLinkEvent(context).startedFromDynamicLink(false);
            // Session path: it needs rpUrl, token and a non-AUTH action. For example, an rpUrl
            // ending in one slash with token T becomes the same url without that slash, and
            // onNewUriData receives that url and T.
            if (hasRpUrl == 1 && hasToken != 0 && notAuth != 0) {
                App.isShowDebug(context, 2050L);
                // Only one trailing slash is removed; a value ending in two slashes keeps one.
                if (rpUrl.endsWith("/")) {
                    int next3 = turnState + 41;
                    pathState = next3 % 128;
                    int parity3 = next3 % 2;
                    rpUrl = rpUrl.substring(0, rpUrl.length() - 1);
                }
                getDataModel(context).getHyprApiSessionData().onNewUriData(rpUrl, token);
                // Clearing the URI means a repeated onNewIntent with this intent, or a later
                // isDeepLinkAuthenticationAvailable, finds no link to act on.
                intent.setData(null);
                return;
            }
            // Fallback path for a link with rpUrl that did not qualify above, such as an AUTH
            // action or a missing token. The whole query goes into the NATIVE_QR_JSON_STRING
            // extra, and the URI stays on the intent.
            if (hasRpUrl != 0) {
                tickState = (gateState + 99) % 128;
                // data is non-null here; the getQuery check keeps getDeeplinkProcessedToJsonString
                // from running on a URI without a query.
                if (data != null && data.getQuery() != null) {
                    int next3 = pathState + 23;
                    turnState = next3 % 128;
                    if (next3 % 2 == 0) {
                        getDeeplinkProcessedToJsonString(context, data);
                        App.isShowDebug(context, 2050L);
                        throw null;
                    }
                    String deeplinkProcessedToJsonString = getDeeplinkProcessedToJsonString(context, data);
                    if (App.isShowDebug(context, 2050L)) {
                        int next4 = tickState + 69;
                        gateState = next4 % 128;
                        if (next4 % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                    }
                    intent.putExtra(NATIVE_QR_JSON_STRING, deeplinkProcessedToJsonString);
                }
            }
        }
        // Push stage: it acts only when both the payload id extra and the payload extra are
        // present; otherwise the method just ends.
        pushPayload: {
            if (intent != null) {
                int next2 = pathState + 15;
                turnState = next2 % 128;
                if (next2 % 2 == 0) {
                    boolean hasPayloadId = intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD_ID");
                    int crash = 29 / 0;
                    if (!hasPayloadId) {
                        break pushPayload;
                    }
                } else if (!intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD_ID")) {
                    break pushPayload;
                }
                if (intent.hasExtra("INTENT_KEY_PUSH_PAYLOAD")) {
                    String payloadId = intent.getStringExtra("INTENT_KEY_PUSH_PAYLOAD_ID");
                    String payload = intent.getStringExtra("INTENT_KEY_PUSH_PAYLOAD");
                    App.isShowDebug(context, 2050L);
                    // Both extras are removed before validation, so the payload is consumed once
                    // even when it turns out empty, invalid or unmatched.
                    intent.removeExtra("INTENT_KEY_PUSH_PAYLOAD_ID");
                    intent.removeExtra("INTENT_KEY_PUSH_PAYLOAD");
                    // A missing or empty id or payload skips validation and is logged with
                    // whatever values were read.
                    if (!TextUtils.isEmpty(payloadId) && !TextUtils.isEmpty(payload)) {
                        try {
                            // A payload rejected by HyprPushPayloadAdapter leaves the profiles and
                            // push data untouched.
                            if (!HyprPushPayloadAdapter.isPayloadValid(context, payloadId, payload)) {
                                HyprSupportLog.addEntry(context, 1L,
                                        "onNewIntent push payload not valid payloadId: " + payloadId + " payload: " + payload,
                                        logTag, 67585L, null);
                                return;
                            }
                            int next3 = pathState + 9;
                            turnState = next3 % 128;
                            int parity3 = next3 % 2;
                            // setAppAndUserProfilesFromPush selects the current app and user
                            // profile from the payload. Only on success are the id, payload and
                            // expiry written, and they go to the app profile that is current after
                            // that call.
                            if (getDataModel(context).getAppProfiles()
                                    .setAppAndUserProfilesFromPush(context, payloadId, payload)) {
                                getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData()
                                        .setPayloadId(payloadId);
                                getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData()
                                        .setPayload(payload);
                                // Expiry is written only when the extra exists; getLongExtra falls
                                // back to 0 if the extra does not hold a long.
                                if (intent.hasExtra("INTENT_KEY_PUSH_EXPIRE_TIME")) {
                                    getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData()
                                            .setExpirationTime(intent.getLongExtra("INTENT_KEY_PUSH_EXPIRE_TIME", 0L));
                                }
                                if (!App.isShowDebug(context, 2050L)) {
                                    return;
                                }
                                int next4 = turnState + 123;
                                pathState = next4 % 128;
                                int parity4 = next4 % 2;
                                if (parity4 == 0) {
                                    getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();
                                    getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData().getPayload();
                                    isPushPayloadAvailable(context);
                                    return;
                                }
                                getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();
                                getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData().getPayload();
                                isPushPayloadAvailable(context);
                                int crash = 11 / 0;
                                return;
                            }
                            // A false result from profile selection is logged and the payload
                            // dropped; the extras are already gone from the intent.
                            HyprSupportLog.addEntry(context, 1L,
                                    "onNewIntent received payload did not find user profile to set  - payloadId: "
                                            + payloadId + " payload: " + payload,
                                    logTag, 67585L, null);
                            gateState = (tickState + 119) % 128;
                            return;
                        } catch (HyprException e) {
                            // A HyprException from validation or profile selection is logged
                            // together with the exception and, like the other failure paths, is
                            // not rethrown.
                            HyprSupportLog.addEntry(context, 1L, "onNewIntent hyprException: " + e.toString(), logTag,
                                    67585L, e);
                            return;
                        }
                    }
                    HyprSupportLog.addEntry(context, 1L,
                            "onNewIntent received payload but something null or empty - payloadId: " + payloadId
                                    + " payload: " + payload,
                            logTag, 67585L, null);
                    return;
                }
            }
        }
        if (App.isShowDebug(context, 2050L)) {
            int next2 = gateState + 41;
            tickState = next2 % 128;
            if (next2 % 2 != 0) {
                throw null;
            }
        }
    }

    /**
     * Flattens a URI query into a one-level JSON object string by concatenation. Pairs split on an
     * ampersand and then on the first equals sign, so a=b=c gives key a with value b=c, and a bare
     * key gives a null value. Entries land in a HashMap, so a repeated key keeps its last value
     * and output order follows the map, not the query. A null uri or a URI without a query gives
     * an empty object.
     */
    public String getDeeplinkProcessedToJsonString(Context context, Uri uri) {
        int zero = 2 % 2;
        Map<String, String> params = new HashMap<>();
        parse: {
            if (uri != null) {
                int next = tickState + 87;
                gateState = next % 128;
                String query;
                if (next % 2 == 0) {
                    query = uri.getQuery();
                    int crash = 60 / 0;
                    if (query == null) {
                        break parse;
                    }
                } else {
                    query = uri.getQuery();
                    if (query == null) {
                        break parse;
                    }
                }
                App.isShowDebug(context, 2050L);
                for (String pair : query.split("&")) {
                    App.isShowDebug(context, 2050L);
                    // The split limit of 2 keeps any further equals signs inside the value instead
                    // of producing extra parts.
                    String[] parts = pair.split("=", 2);
                    String partValue = parts.length > 1 ? parts[1] : null;
                    params.put(parts[0], partValue);
                    if (App.isShowDebug(context, 2050L)) {
                        String loggedKey = parts[0];
                        String loggedValue = partValue;
                    }
                }
            }
        }
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        gateState = (tickState + 51) % 128;
        String json = "{";
        // first marks the opening entry so the comma separator goes only between entries.
        int first = 1;
        while (iterator.hasNext()) {
            int next = pathState + 21;
            turnState = next % 128;
            String key;
            String value;
            separator: {
                if (next % 2 == 0) {
                    Map.Entry<String, String> entry = iterator.next();
                    key = entry.getKey();
                    value = entry.getValue();
                    int crash = 35 / 0;
                    if (first != 0) {
                        break separator;
                    }
                } else {
                    Map.Entry<String, String> entry = iterator.next();
                    key = entry.getKey();
                    value = entry.getValue();
                    if (first != 0) {
                        break separator;
                    }
                }
                json = json + ",";
                tickState = (gateState + 63) % 128;
            }
            String prefix;
            // Both branches produce the same key text; action just uses its own literal.
            if (key.equals("action")) {
                prefix = json + "\"action\":";
            } else {
                prefix = json + "\"" + key + "\":";
            }
            if (value != null) {
                int next2 = tickState + 95;
                gateState = next2 % 128;
                if (next2 % 2 == 0) {
                    App.isShowDebug(context, 2050L);
                    throw null;
                }
                App.isShowDebug(context, 2050L);
                // An rpUrl holding the OOB retrieval path is split into two JSON members. For
                // example, BASE/rp/oob/device/authentication/retrieval/TOK yields
                // "rpUrl":"BASE","token":"TOK"; the base ends at the first marker and the token
                // starts after the last one.
                if (key.equals("rpUrl") && value.contains("/rp/oob/device/authentication/retrieval/")) {
                    String baseUrl = value.substring(0, value.indexOf("/rp/oob/device/authentication/retrieval/"));
                    String withUrl = prefix + "\"" + baseUrl + "\",";
                    // 40 is the length of the marker string, so the substring starts just past its
                    // final slash.
                    String tokenValue = value.substring(value.lastIndexOf("/rp/oob/device/authentication/retrieval/") + 40);
                    App.isShowDebug(context, 2050L);
                    json = withUrl + "\"token\":\"" + tokenValue + "\"";
                } else if (key.equals("sslPins")) {
                    int next3 = gateState + 73;
                    tickState = next3 % 128;
                    if (next3 % 2 != 0) {
                        value.equals("[]");
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (value.equals("[]")) {
                        json = prefix + "[]";
                    } else {
                        App.isShowDebug(context, 2050L);
                        // All square brackets are stripped and the rest is split on commas without
                        // trimming. For example, [p1,p2] gives ["p1","p2"], while [p1, p2] keeps
                        // the leading space in " p2".
                        String pins = value.replaceAll("[\\[\\]]", "");
                        App.isShowDebug(context, 2050L);
                        String[] pinList = pins.split(",");
                        String array = prefix + "[";
                        int length = pinList.length;
                        // firstPin plays the same comma role for pins that first plays for
                        // entries, and it is cleared after the first pin is written.
                        int firstPin = 1;
                        int index = 0;
                        while (index < length) {
                            int pathValue = pathState;
                            int next4 = pathValue + 93;
                            turnState = next4 % 128;
                            int parity4 = next4 % 2;
                            int next5 = tickState + 9;
                            gateState = next5 % 128;
                            String pin;
                            pinSeparator: {
                                if (next5 % 2 == 0) {
                                    pathValue += 13;
                                    turnState = pathValue % 128;
                                    if (pathValue % 2 == 0) {
                                        pin = pinList[index];
                                        if (firstPin != 0) {
                                            break pinSeparator;
                                        }
                                    } else {
                                        pin = pinList[index];
                                        int crash = 58 / 0;
                                        if (firstPin != 0) {
                                            break pinSeparator;
                                        }
                                    }
                                } else {
                                    pin = pinList[index];
                                    if (firstPin != 0) {
                                        break pinSeparator;
                                    }
                                }
                                array = array + ",";
                            }
                            String quoted = array + "\"";
                            String withPin = quoted + pin;
                            array = withPin + "\"";
                            index++;
                            firstPin = 0;
                        }
                        json = array + "]";
                    }
                } else {
                    // Other values are wrapped in quotes as they were read from the query.
                    json = prefix + "\"" + value + "\"";
                }
            } else {
                // A null value, from a pair without an equals sign, appends nothing after the
                // colon; for example, a bare flag leaves "flag": in the output.
                json = String.valueOf(prefix);
            }
            first = 0;
        }
        if (App.isShowDebug(context, 2050L)) {
            int next = gateState + 61;
            int wrapped = next % 128;
            tickState = wrapped;
            if (next % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            wrapped += 53;
            gateState = wrapped % 128;
        }
        return json + "}";
    }

    /**
     * Reports whether the API session data holds valid URI data, the store that onNewIntent fills
     * through onNewUriData.
     */
    public final boolean isMagicLinkUriAvailable(Context context) {
        int zero = 2 % 2;
        int next = tickState + 121;
        gateState = next % 128;
        HyprApiSessionData hyprApiSessionData = getDataModel(context).getHyprApiSessionData();
        if (next % 2 == 0) {
            hyprApiSessionData.isUriDataValid();
            throw null;
        }
        int next2 = pathState + 99;
        turnState = next2 % 128;
        int parity2 = next2 % 2;
        boolean uriDataValid = hyprApiSessionData.isUriDataValid();
        int next3 = tickState + 31;
        gateState = next3 % 128;
        if (next3 % 2 == 0) {
            int crash = 33 / 0;
            int next4 = pathState + 107;
            turnState = next4 % 128;
            int parity4 = next4 % 2;
        }
        return uriDataValid;
    }

    /**
     * Asks the current app profile's push data whether a payload is available; a HyprException
     * anywhere in that lookup yields false instead of propagating.
     */
    public final boolean isPushPayloadAvailable(Context context) {
        int zero = 2 % 2;
        int next = turnState + 101;
        pathState = next % 128;
        int parity = next % 2;
        tickState = (gateState + 51) % 128;
        boolean pushPayloadAvailable;
        try {
            pushPayloadAvailable = getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData()
                    .isPushPayloadAvailable(context);
        } catch (HyprException e) {
            return false;
        }
        int next2 = gateState + 83;
        tickState = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next3 = pathState + 1;
        turnState = next3 % 128;
        int parity3 = next3 % 2;
        return pushPayloadAvailable;
    }

    /**
     * Compares the current push payload id with a string produced by decodeString, and any
     * HyprException during the lookup yields false. Interning the decoded string does not change
     * the equals result. This reads the id that onNewIntent's push stage stores.
     */
    public final boolean isPushPayloadTransactionAvailable(Context context) {
        int zero = 2 % 2;
        int next = tickState + 95;
        gateState = next % 128;
        int parity = next % 2;
        boolean equals;
        computed: {
            try {
                if (parity != 0) {
                    String payloadId = getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();
                    char[] encoded = {};
                    int seed = View.MeasureSpec.getMode(0) + 1;
                    Object[] out = new Object[1];
                    decodeString(encoded, seed, out);
                    equals = payloadId.equals(((String) out[0]).intern());
                    break computed;
                }
                String payloadId = getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();
                char[] encoded = {};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int seed = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                Object[] out = new Object[1];
                decodeString(encoded, seed, out);
                equals = payloadId.equals(((String) out[0]).intern());
                int crash = 53 / 0;
            } catch (HyprException e) {
                return false;
            }
            int next2 = turnState + 53;
            pathState = next2 % 128;
            int parity2 = next2 % 2;
        }
        int next2 = tickState + 85;
        gateState = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        int next3 = pathState + 111;
        turnState = next3 % 128;
        int parity3 = next3 % 2;
        return equals;
    }

    /**
     * Same check as isPushPayloadTransactionAvailable, but with a different seed passed to
     * decodeString; a HyprException yields false.
     */
    public final boolean isPushPayloadRegistrationAvailable(Context context) {
        int zero = 2 % 2;
        int next = pathState + 93;
        turnState = next % 128;
        int parity = next % 2;
        tickState = (gateState + 47) % 128;
        boolean equals;
        try {
            String payloadId = getDataModel(context).getAppProfiles().getCurAppProfile().getPushAppData().getPayloadId();
            char[] encoded = {};
            int seed = -ImageFormat.getBitsPerPixel(0);
            Object[] out = new Object[1];
            decodeString(encoded, seed, out);
            equals = payloadId.equals(((String) out[0]).intern());
        } catch (HyprException e) {
            return false;
        }
        int next2 = tickState + 27;
        gateState = next2 % 128;
        if (next2 % 2 == 0) {
            int next3 = pathState + 125;
            turnState = next3 % 128;
            int crash = (next3 % 2 == 0 ? 26 : 71) / 0;
        }
        int next3 = pathState + 121;
        turnState = next3 % 128;
        int parity3 = next3 % 2;
        return equals;
    }

    /**
     * Builds a fresh HyprPnaData for the context on each call and asks whether a pending
     * authentication is available and active; nothing is kept here.
     */
    public final boolean isPendingAuthenticationAvailable(Context context) {
        int zero = 2 % 2;
        boolean pendingAuthenticationAvailableAndActive = new HyprPnaData(context)
                .isPendingAuthenticationAvailableAndActive(context);
        int next = tickState + 53;
        gateState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next2 = turnState + 47;
        pathState = next2 % 128;
        if (next2 % 2 != 0) {
            int crash = 37 / 0;
        }
        return pendingAuthenticationAvailableAndActive;
    }

    /**
     * Looks for an AUTH deep link on the intent, the kind that onNewIntent leaves in place instead
     * of turning into session data. When a URI is present, it never returns true unless its action
     * is DEEP_LINK_ACTION_AUTH and its rpUrl is non-empty. The intent itself must be non-null,
     * because getData is called on it directly.
     */
    public final boolean isDeepLinkAuthenticationAvailable(Intent intent) {
        int zero = 2 % 2;
        tickState = (gateState + 83) % 128;
        Uri data = intent.getData();
        boolean available = false;
        if (data == null) {
            int next = pathState + 97;
            turnState = next % 128;
            return next % 2 == 0 ? true : available;
        }
        String action = data.getQueryParameter("action");
        String rpUrl = data.getQueryParameter("rpUrl");
        int isAuth;
        if (action != null && action.equals(DEEP_LINK_ACTION_AUTH)) {
            tickState = (gateState + 59) % 128;
            isAuth = 1;
        } else {
            isAuth = 0;
        }
        int hasRpUrl;
        // Unlike onNewIntent, this test uses String.isEmpty directly; both treat null and empty
        // alike.
        if (rpUrl != null && !rpUrl.isEmpty()) {
            gateState = (tickState + 9) % 128;
            hasRpUrl = 1;
        } else {
            hasRpUrl = 0;
        }
        if (isAuth != 0) {
            tickState = (gateState + 37) % 128;
            // (hasRpUrl ^ 1) != 1 holds exactly when hasRpUrl is 1.
            if ((hasRpUrl ^ 1) != 1) {
                int next = pathState + 7;
                turnState = next % 128;
                return next % 2 != 0;
            }
        }
        int next = gateState + 11;
        tickState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Derives the Android facet id from the calling uid. Outside an incoming Binder transaction,
     * getCallingUid returns this process's own uid, so a local call gets the app's own facet.
     */
    public final String getFacetId(Context context) {
        int zero = 2 % 2;
        int next = turnState + 113;
        pathState = next % 128;
        int parity = next % 2;
        int next2 = tickState + 95;
        gateState = next2 % 128;
        int callingUid = Binder.getCallingUid();
        if (next2 % 2 == 0) {
            BasicTlvUtils.getAndroidFacetID(context, callingUid);
            ((Object) null).hashCode();
            throw null;
        }
        int next3 = turnState + 39;
        pathState = next3 % 128;
        if (next3 % 2 != 0) {
            BasicTlvUtils.getAndroidFacetID(context, callingUid);
            ((Object) null).hashCode();
            throw null;
        }
        String androidFacetID = BasicTlvUtils.getAndroidFacetID(context, callingUid);
        int next4 = turnState + 7;
        pathState = next4 % 128;
        int parity4 = next4 % 2;
        return androidFacetID;
    }

    /**
     * Reads a fresh HyprPnaData on each call; no token state is kept here.
     */
    public final boolean isUpdateFirebaseTokenNeeded(Context context) {
        int zero = 2 % 2;
        boolean updateFirebaseTokenNeeded = new HyprPnaData(context).isUpdateFirebaseTokenNeeded();
        gateState = (tickState + 35) % 128;
        int next = turnState + 63;
        pathState = next % 128;
        int parity = next % 2;
        return updateFirebaseTokenNeeded;
    }

    /**
     * defaultValue is returned only when no feature data exists for the profile or its host. Once
     * data exists, the answer comes from isFeatureSupported and can be false whatever defaultValue
     * is. The server version passed on is the one recorded for the profile's base domain host.
     */
    public final boolean isFeatureEnabled(Context context, String appProfileDbId, HyprFeatureData.HyprFeatureName name,
            boolean defaultValue) throws HyprException {
        int zero = 2 % 2;
        int next = turnState + 99;
        pathState = next % 128;
        int parity = next % 2;
        HyprFeatureData data = (HyprFeatureData) findFeatureData(new Object[]{context, appProfileDbId, name},
                -1765190688, 1765190688, (int) System.currentTimeMillis());
        if (data == null) {
            int next2 = pathState + 65;
            int wrapped = next2 % 128;
            turnState = wrapped;
            if (next2 % 2 == 0) {
                int gate = gateState;
                int scaled = gate / 119 / 8142;
                int next3 = gate + 39;
                tickState = next3 >> 30995;
                if (next3 >> 3 != 0) {
                    throw null;
                }
            } else {
                int gate = gateState;
                tickState = (gate + 33) % 128;
                int next3 = gate + 111;
                tickState = next3 % 128;
                if (next3 % 2 != 0) {
                    throw null;
                }
            }
            wrapped += 7;
            pathState = wrapped % 128;
            if (wrapped % 2 != 0) {
                int crash = 65 / 0;
            }
            return defaultValue;
        }
        // Looks the profile up again because findFeatureData returns only the feature data; the
        // same db id was already resolved inside that call.
        String baseDomainUrlHost = getDataModel(context).getAppProfiles().getAppProfileByDbId(appProfileDbId)
                .getUafFidoData().getBaseDomainUrlHost();
        return isFeatureSupported(context, data,
                getDataModel(context).getHyprFeatureRpUrls().getServerReleaseVersionByUrlHost(baseDomainUrlHost));
    }

    /**
     * Resolves the app profile that owns the machine, then requires both isFeatureEnabled for that
     * profile and isWorkstationVersionValid for the machine's getNegRelVer value. defaultValue
     * matters only when the feature has no data; a failed check yields false, not the default.
     */
    public final boolean isFeatureEnabledByMachineProfileDbId(Context context, String machineProfileDbId,
            HyprFeatureData.HyprFeatureName name, boolean defaultValue) throws HyprException {
        int zero = 2 % 2;
        int next = turnState + 3;
        pathState = next % 128;
        int parity = next % 2;
        Object[] args = new Object[3];
        args[0] = context;
        String dbId = getDataModel(context).getAppProfiles().getAppProfileByMachineProfileDbId(machineProfileDbId)
                .getDbId();
        args[1] = dbId;
        args[2] = name;
        // Read before the feature checks so that its version is ready for the workstation
        // comparison below.
        HyprRemoteDevice machineProfile = getDataModel(context).getAppProfiles().getMachineProfileByDbId(machineProfileDbId);
        HyprFeatureData data = (HyprFeatureData) findFeatureData(args, -1765190688, 1765190688,
                (int) System.currentTimeMillis());
        if (data == null) {
            int next2 = turnState + 103;
            pathState = next2 % 128;
            int parity2 = next2 % 2;
            int next3 = tickState + 51;
            gateState = next3 % 128;
            if (next3 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return defaultValue;
        }
        // isFeatureEnabled repeats the findFeatureData lookup with the same profile id and name,
        // then applies the release and server checks.
        if (isFeatureEnabled(context, dbId, name, defaultValue)) {
            int next2 = tickState + 43;
            gateState = next2 % 128;
            if (next2 % 2 == 0) {
                isWorkstationVersionValid(data, machineProfile.getNegRelVer());
                throw null;
            }
            int next3 = turnState + 29;
            pathState = next3 % 128;
            if (next3 % 2 != 0) {
                boolean valid = isWorkstationVersionValid(data, machineProfile.getNegRelVer());
                int crash = 46 / 0;
                if (!valid) {
                    return false;
                }
            } else if (!isWorkstationVersionValid(data, machineProfile.getNegRelVer())) {
                return false;
            }
            gateState = (tickState + 105) % 128;
            return true;
        }
        return false;
    }

    /**
     * Evaluates all three checks before combining them, so a HyprException from
     * isReleaseVersionSupported surfaces even for a disabled feature. A null feature returns false
     * at once. It never returns true unless the feature is enabled, the SDK release check passes
     * and the server check passes.
     */
    private static boolean isFeatureSupported(Context context, HyprFeatureData data, String serverReleaseVersion)
            throws HyprException {
        int zero = 2 % 2;
        boolean supported = false;
        if (data == null) {
            int next = pathState + 75;
            turnState = next % 128;
            int parity = next % 2;
            tickState = (gateState + 31) % 128;
            return false;
        }
        boolean enabled = data.isEnabled();
        // The SDK version comes from the hypr_sdk_version string resource of the given context.
        boolean releaseSupported = isReleaseVersionSupported(data, context.getString(R.string.hypr_sdk_version));
        boolean serverOk = isServerVersionOk(data, serverReleaseVersion);
        if (enabled && releaseSupported) {
            int next = pathState + 57;
            int wrapped = next % 128;
            turnState = wrapped;
            int tick;
            if (next % 2 == 0) {
                tick = tickState;
                gateState = tick * 13 >>> 13615;
                if (!serverOk) {
                    return supported;
                }
            } else {
                tick = tickState;
                gateState = (tick + 119) % 128;
                if (!serverOk) {
                    return supported;
                }
            }
            wrapped += 47;
            int wrapped2 = wrapped % 128;
            pathState = wrapped2;
            if (wrapped % 2 != 0) {
                tick += 7259;
                gateState = tick;
            } else {
                tick += 75;
                gateState = tick % 128;
                supported = true;
            }
            wrapped2 += 45;
            turnState = wrapped2 % 128;
            int parity = wrapped2 % 2;
        }
        return supported;
    }

    /**
     * A feature that supports components and is not mobile is accepted without comparing versions.
     * Otherwise it is accepted when the feature is mobile, or does not support components, and
     * versionCompare(sdkVersion, release) is zero or more. For example, a mobile feature that
     * supports components and whose release compares above sdkVersion fails the mobile test, skips
     * the second one and returns false.
     */
    private static boolean isReleaseVersionSupported(HyprFeatureData hyprFeatureData, String sdkVersion)
            throws HyprException {
        int zero = 2 % 2;
        int next = gateState + 61;
        tickState = next % 128;
        if (next % 2 != 0) {
            hyprFeatureData.isHyprComponentsSupported();
            ((Object) null).hashCode();
            throw null;
        }
        if (hyprFeatureData.isHyprComponentsSupported() && !hyprFeatureData.isMobile()) {
            gateState = (tickState + 67) % 128;
            return true;
        }
        versionOk: {
            if (hyprFeatureData.isMobile()) {
                int turn = turnState;
                int next2 = turn + 1;
                pathState = next2 % 128;
                int parity2 = next2 % 2;
                int next3 = gateState + 61;
                tickState = next3 % 128;
                if (next3 % 2 != 0) {
                    VersionUtils.versionCompare(sdkVersion, hyprFeatureData.getReleaseVersion());
                    throw null;
                }
                turn += 105;
                pathState = turn % 128;
                int parity3 = turn % 2;
                if (VersionUtils.versionCompare(sdkVersion, hyprFeatureData.getReleaseVersion()) >= 0) {
                    break versionOk;
                }
            }
            // Features without component support get the same version test whether or not they are
            // mobile; for a mobile one this repeats the comparison that just failed.
            if (!hyprFeatureData.isHyprComponentsSupported()) {
                int next2 = turnState + 65;
                pathState = next2 % 128;
                int parity2 = next2 % 2;
                if (VersionUtils.versionCompare(sdkVersion, hyprFeatureData.getReleaseVersion()) >= 0) {
                    break versionOk;
                }
            }
            int next2 = tickState + 47;
            gateState = next2 % 128;
            if (next2 % 2 == 0) {
                throw null;
            }
            return false;
        }
        int next2 = tickState + 57;
        gateState = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next3 = pathState + 25;
        turnState = next3 % 128;
        int parity3 = next3 % 2;
        return true;
    }

    /**
     * Only features flagged as server are compared. For them, a negative
     * versionCompare(serverVersion, release) fails the check; other features skip the comparison.
     */
    private static boolean isServerVersionOk(HyprFeatureData hyprFeatureData, String serverVersion) {
        int zero = 2 % 2;
        int next = pathState + 111;
        turnState = next % 128;
        int parity = next % 2;
        tickState = (gateState + 125) % 128;
        if (hyprFeatureData.isServer() && VersionUtils.versionCompare(serverVersion, hyprFeatureData.getReleaseVersion()) < 0) {
            return false;
        }
        tickState = (gateState + 3) % 128;
        int next2 = pathState + 17;
        turnState = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return true;
    }

    /**
     * Applies the same rule to workstation features, using the machine's version; features not
     * flagged as workstation skip the comparison.
     */
    private static boolean isWorkstationVersionValid(HyprFeatureData hyprFeatureData, String version) {
        int zero = 2 % 2;
        if (hyprFeatureData.isWorkstation()) {
            int next = tickState + 101;
            gateState = next % 128;
            if (next % 2 == 0) {
                VersionUtils.versionCompare(version, hyprFeatureData.getReleaseVersion());
                throw null;
            }
            int next2 = turnState + 45;
            pathState = next2 % 128;
            int parity2 = next2 % 2;
            if (VersionUtils.versionCompare(version, hyprFeatureData.getReleaseVersion()) < 0) {
                int next3 = gateState + 71;
                tickState = next3 % 128;
                if (next3 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                int next4 = pathState + 83;
                turnState = next4 % 128;
                int parity4 = next4 % 2;
                return false;
            }
        }
        int next = turnState + 65;
        pathState = next % 128;
        int parity = next % 2;
        return true;
    }

    /**
     * Returns the app profile data list exactly as the model's getAppProfileDatas produces it;
     * hasSignalsOn and getProfilesWithContinuousSignalsOn iterate it.
     */
    public final List<HyprAppProfileData> getHyprAppProfileDatas(Context context) {
        int zero = 2 % 2;
        int next = pathState + 29;
        turnState = next % 128;
        int parity = next % 2;
        int next2 = gateState + 9;
        tickState = next2 % 128;
        HyprAppProfiles appProfiles = getDataModel(context).getAppProfiles();
        if (next2 % 2 != 0) {
            appProfiles.getAppProfileDatas();
            ((Object) null).hashCode();
            throw null;
        }
        List<HyprAppProfileData> appProfileDatas = appProfiles.getAppProfileDatas();
        int next3 = gateState + 69;
        tickState = next3 % 128;
        if (next3 % 2 != 0) {
            throw null;
        }
        int next4 = pathState + 83;
        turnState = next4 % 128;
        int parity4 = next4 % 2;
        return appProfileDatas;
    }

    /**
     * Returns the HyprAppProfile itself typed as HyprAppProfileData, so HyprAppProfile is
     * assignable to that type; lookup failures propagate as HyprException.
     */
    public final HyprAppProfileData getAppProfileByDbId(Context context, String dbId) throws HyprException {
        int zero = 2 % 2;
        int next = pathState + 89;
        turnState = next % 128;
        HyprAppProfiles appProfiles;
        if (next % 2 == 0) {
            int shifted = tickState << 14;
            gateState = shifted >>> 12221;
            appProfiles = getDataModel(context).getAppProfiles();
            if (shifted >>> 3 == 0) {
                appProfiles.getAppProfileByDbId(dbId);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int next2 = tickState + 55;
            gateState = next2 % 128;
            appProfiles = getDataModel(context).getAppProfiles();
            if (next2 % 2 == 0) {
                appProfiles.getAppProfileByDbId(dbId);
                ((Object) null).hashCode();
                throw null;
            }
        }
        HyprAppProfile appProfileByDbId = appProfiles.getAppProfileByDbId(dbId);
        int next2 = turnState + 107;
        pathState = next2 % 128;
        int parity2 = next2 % 2;
        return appProfileByDbId;
    }

    /**
     * Finds the app profile that contains the given user profile; lookup failures propagate as
     * HyprException.
     */
    public final HyprAppProfileData getAppProfileByUserProfileDbId(Context context, String userProfileDbId)
            throws HyprException {
        int zero = 2 % 2;
        tickState = (gateState + 29) % 128;
        HyprAppProfile appProfile = getDataModel(context).getAppProfiles().getAppProfileByUserProfileDbId(userProfileDbId);
        int next = gateState + 65;
        tickState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        int next2 = turnState + 79;
        int wrapped = pathState = next2 % 128;
        int parity2 = next2 % 2;
        int next3 = wrapped + 103;
        turnState = next3 % 128;
        if (next3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return appProfile;
    }

    /**
     * Finds the app profile that contains the given machine profile;
     * isFeatureEnabledByMachineProfileDbId uses the same model call to get a profile db id.
     */
    public final HyprAppProfileData getAppProfileByMachineProfileDbId(Context context, String machineProfileDbId)
            throws HyprException {
        int zero = 2 % 2;
        int next = pathState + 119;
        turnState = next % 128;
        HyprAppProfile appProfile;
        if (next % 2 == 0) {
            gateState = (tickState - 75) / 632;
            appProfile = getDataModel(context).getAppProfiles().getAppProfileByMachineProfileDbId(machineProfileDbId);
            int tick = tickState;
            gateState = tick + 27320;
            if ((tick + 105) / 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            gateState = (tickState + 59) % 128;
            appProfile = getDataModel(context).getAppProfiles().getAppProfileByMachineProfileDbId(machineProfileDbId);
            int next2 = tickState + 33;
            gateState = next2 % 128;
            if (next2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
        int next2 = turnState + 63;
        pathState = next2 % 128;
        if (next2 % 2 != 0) {
            throw null;
        }
        return appProfile;
    }

    /**
     * Matches on URL and app id together; the model also receives the context for the lookup.
     */
    public HyprAppProfileData getAppProfileByUrlAndAppId(Context context, String url, String appId) throws HyprException {
        int zero = 2 % 2;
        int next = tickState + 119;
        gateState = next % 128;
        HyprAppProfile appProfile;
        if (next % 2 == 0) {
            appProfile = getDataModel(context).getAppProfiles().getAppProfileByUrlAndAppId(context, url, appId);
            int crash = 51 / 0;
            int next2 = turnState + 11;
            pathState = next2 % 128;
            int parity2 = next2 % 2;
        } else {
            appProfile = getDataModel(context).getAppProfiles().getAppProfileByUrlAndAppId(context, url, appId);
        }
        int next2 = gateState + 75;
        tickState = next2 % 128;
        if (next2 % 2 != 0) {
            throw null;
        }
        int path = pathState;
        int next3 = path + 1;
        turnState = next3 % 128;
        int parity3 = next3 % 2;
        int next4 = path + 125;
        turnState = next4 % 128;
        if (next4 % 2 == 0) {
            int crash = 67 / 0;
        }
        return appProfile;
    }

    /**
     * Reads the profile data marked current in the model, the one that
     * setCurHyprAppProfileDataByDbId and the push stage of onNewIntent change.
     */
    public final HyprAppProfileData getCurHyprAppProfileData(Context context) throws HyprException {
        int zero = 2 % 2;
        int next = pathState + 27;
        turnState = next % 128;
        int parity = next % 2;
        gateState = (tickState + 57) % 128;
        HyprAppProfileData curAppProfileData = getDataModel(context).getAppProfiles().getCurAppProfileData();
        int next2 = tickState + 61;
        gateState = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next3 = pathState + 85;
        turnState = next3 % 128;
        if (next3 % 2 == 0) {
            throw null;
        }
        return curAppProfileData;
    }

    /**
     * Makes the app profile with this db id current; later getCur calls, the isPushPayload checks
     * and audit read from it.
     */
    public final void setCurHyprAppProfileDataByDbId(Context context, String dbId) throws HyprException {
        int zero = 2 % 2;
        int next = turnState + 119;
        pathState = next % 128;
        if (next % 2 != 0) {
            int next2 = gateState + 121;
            tickState = next2 % 29248;
            if (next2 % 4 != 0) {
                getDataModel(context).getAppProfiles().setCurAppProfileDbId(context, dbId);
                throw null;
            }
        } else {
            int next2 = gateState + 67;
            tickState = next2 % 128;
            if (next2 % 2 != 0) {
                getDataModel(context).getAppProfiles().setCurAppProfileDbId(context, dbId);
                throw null;
            }
        }
        getDataModel(context).getAppProfiles().setCurAppProfileDbId(context, dbId);
        gateState = (tickState + 71) % 128;
        int next2 = pathState + 75;
        turnState = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Returns the db id of the current app profile, the same value that audit stamps on its event.
     */
    public final String getCurHyprAppProfileDataDbId(Context context) throws HyprException {
        int zero = 2 % 2;
        int next = pathState + 93;
        turnState = next % 128;
        int parity = next % 2;
        int tick = tickState;
        String dbId;
        int gate;
        if (parity == 0) {
            gateState = (tick >>> 64) + 21506;
            dbId = getDataModel(context).getAppProfiles().getCurAppProfile().getDbId();
            gate = tickState % 81 << 27821;
        } else {
            tick += 61;
            gateState = tick % 128;
            dbId = getDataModel(context).getAppProfiles().getCurAppProfile().getDbId();
            gate = (tickState + 63) % 128;
        }
        gateState = gate;
        return dbId;
    }

    /**
     * Finds the user profile by its db id through the model's app profiles and returns it typed as
     * HyprUserProfileData.
     */
    public final HyprUserProfileData getUserProfileByDbId(Context context, String dbId) throws HyprException {
        int zero = 2 % 2;
        int next = pathState + 25;
        turnState = next % 128;
        int parity = next % 2;
        gateState = (tickState + 41) % 128;
        HyprUserProfile userProfileByDbId = getDataModel(context).getAppProfiles().getUserProfileByDbId(dbId);
        tickState = (gateState + 75) % 128;
        int next2 = pathState + 53;
        turnState = next2 % 128;
        int parity2 = next2 % 2;
        return userProfileByDbId;
    }

    /**
     * Finds the user profile that owns the given machine profile; lookup failures propagate as
     * HyprException.
     */
    public final HyprUserProfileData getUserProfileByMachineProfileDbId(Context context, String machineProfileDbId)
            throws HyprException {
        int zero = 2 % 2;
        int next = gateState + 87;
        tickState = next % 128;
        HyprAppProfiles appProfiles = getDataModel(context).getAppProfiles();
        if (next % 2 != 0) {
            appProfiles.getUserProfileByMachineProfileDbId(machineProfileDbId);
            ((Object) null).hashCode();
            throw null;
        }
        int next2 = pathState + 79;
        turnState = next2 % 128;
        int parity2 = next2 % 2;
        HyprUserProfile userProfile = appProfiles.getUserProfileByMachineProfileDbId(machineProfileDbId);
        int next3 = turnState + 99;
        pathState = next3 % 128;
        int parity3 = next3 % 2;
        return userProfile;
    }

    /**
     * Sets the current profiles from a user profile db id through the model, which receives the
     * context along with the id.
     */
    public final void setCurProfilesByUserProfileDbId(Context context, String userProfileDbId) throws HyprException {
        int zero = 2 % 2;
        int turn = turnState;
        int next = turn + 61;
        pathState = next % 128;
        int parity = next % 2;
        int next2 = gateState + 41;
        tickState = next2 % 128;
        if (next2 % 2 != 0) {
            turn += 19;
            pathState = turn % 128;
            int parity2 = turn % 2;
            getDataModel(context).getAppProfiles().setCurProfilesByUserProfileDbId(context, userProfileDbId);
            if (parity2 == 0) {
                int crash = 81 / 0;
            }
        } else {
            getDataModel(context).getAppProfiles().setCurProfilesByUserProfileDbId(context, userProfileDbId);
            int next3 = pathState + 107;
            turnState = next3 % 128;
            if (next3 % 2 == 0) {
                int one = 4 / 4;
            }
        }
    }

    /**
     * A machine profile is a HyprRemoteDevice in the model and is returned typed as
     * HyprMachineProfileData.
     */
    public final HyprMachineProfileData getMachineProfileByDbId(Context context, String dbId) throws HyprException {
        int zero = 2 % 2;
        int next = pathState + 27;
        turnState = next % 128;
        int parity = next % 2;
        int next2 = gateState + 53;
        tickState = next2 % 128;
        HyprAppProfiles appProfiles = getDataModel(context).getAppProfiles();
        if (next2 % 2 != 0) {
            appProfiles.getMachineProfileByDbId(dbId);
            throw null;
        }
        int next3 = pathState + 77;
        turnState = next3 % 128;
        int parity3 = next3 % 2;
        HyprRemoteDevice machineProfileByDbId = appProfiles.getMachineProfileByDbId(dbId);
        int gate = gateState;
        if (parity3 == 0) {
            int shifted = gate << 93;
            tickState = shifted + 25409;
            if (shifted - 2 == 0) {
                return machineProfileByDbId;
            }
        } else {
            gate += 73;
            tickState = gate % 128;
            if (gate % 2 == 0) {
                return machineProfileByDbId;
            }
        }
        int crash = 65 / 0;
        return machineProfileByDbId;
    }

    /**
     * Resolves machine data straight from a payload id and payload string; unlike onNewIntent, it
     * neither validates the payload here nor touches intent extras, and it declares no
     * HyprException.
     */
    public final HyprMachineProfileData getHyprMachineProfileDataFromPushPayload(Context context, String payloadId,
            String payload) {
        int zero = 2 % 2;
        int next = pathState + 79;
        turnState = next % 128;
        int parity = next % 2;
        int next2 = gateState + 125;
        tickState = next2 % 128;
        HyprMachineProfileData hyprMachineProfileDataFromPushPayload = getDataModel(context).getAppProfiles()
                .getHyprMachineProfileDataFromPushPayload(context, payloadId, payload);
        if (next2 % 2 != 0) {
            int crash = 45 / 0;
            int next3 = pathState + 49;
            turnState = next3 % 128;
            int parity3 = next3 % 2;
        }
        int next3 = turnState + 87;
        pathState = next3 % 128;
        if (next3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hyprMachineProfileDataFromPushPayload;
    }

    /**
     * Sets every current profile from a machine db id through the model's
     * setAllCurProfilesByMachineDbId; lookup failures propagate as HyprException.
     */
    public final void setAllCurProfilesByMachineProfileDbId(Context context, String machineProfileDbId)
            throws HyprException {
        int zero = 2 % 2;
        int next = pathState + 101;
        turnState = next % 128;
        if (next % 2 == 0) {
            int gate = gateState;
            tickState = (gate - 34) / 4424;
            if (gate - 31 != 0) {
                getDataModel(context).getAppProfiles().setAllCurProfilesByMachineDbId(context, machineProfileDbId);
                ((Object) null).hashCode();
                throw null;
            }
        } else {
            int next2 = gateState + 95;
            tickState = next2 % 128;
            if (next2 % 2 != 0) {
                getDataModel(context).getAppProfiles().setAllCurProfilesByMachineDbId(context, machineProfileDbId);
                ((Object) null).hashCode();
                throw null;
            }
        }
        getDataModel(context).getAppProfiles().setAllCurProfilesByMachineDbId(context, machineProfileDbId);
        int next2 = gateState + 79;
        tickState = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next3 = pathState + 81;
        turnState = next3 % 128;
        int parity3 = next3 % 2;
    }

    /**
     * The filtering by HyprRpAppType happens in the model; its ArrayList is returned typed as a
     * List.
     */
    public final List<HyprMachineProfileData> getAllValidAndSetupMachineProfileDatasByType(Context context,
            HyprRpAppType type) {
        int zero = 2 % 2;
        int next = gateState + 21;
        tickState = next % 128;
        ArrayList<HyprMachineProfileData> allValidAndSetupMachinesByType;
        if (next % 2 != 0) {
            int next2 = pathState + 35;
            turnState = next2 % 128;
            if (next2 % 2 != 0) {
                allValidAndSetupMachinesByType = getDataModel(context).getAppProfiles()
                        .getAllValidAndSetupMachinesByType(context, type);
                int crash = 88 / 0;
            } else {
                allValidAndSetupMachinesByType = getDataModel(context).getAppProfiles()
                        .getAllValidAndSetupMachinesByType(context, type);
            }
        } else {
            allValidAndSetupMachinesByType = getDataModel(context).getAppProfiles()
                    .getAllValidAndSetupMachinesByType(context, type);
        }
        int next2 = gateState + 97;
        tickState = next2 % 128;
        if (next2 % 2 != 0) {
            throw null;
        }
        int next3 = turnState + 23;
        pathState = next3 % 128;
        if (next3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return allValidAndSetupMachinesByType;
    }

    public final List<HyprMachineProfileData> getAllFido2Machines(Context context) {
        int zero = 2 % 2;
        int next = turnState + 75;
        pathState = next % 128;
        int parity = next % 2;
        gateState = (tickState + 43) % 128;
        List<HyprMachineProfileData> allFido2Machines = getDataModel(context).getAppProfiles().getAllFido2Machines(context);
        int next2 = tickState + 119;
        gateState = next2 % 128;
        if (next2 % 2 == 0) {
            int crash = 57 / 0;
            int next3 = pathState + 61;
            turnState = next3 % 128;
            int parity3 = next3 % 2;
        }
        return allFido2Machines;
    }

    /**
     * Scans every app profile and stops at the first one with a FIDO2 QR-paired machine; an empty
     * profile list gives false. It reads the model through HyprSetup directly instead of
     * getDataModel.
     */
    public boolean isFido2PairedMachineAvailable(Context context) {
        int zero = 2 % 2;
        int next = turnState + 105;
        pathState = next % 128;
        int parity = next % 2;
        Iterator<HyprAppProfile> iterator = HyprSetup.getHyprDataModel(context).getAppProfiles().getAppProfiles()
                .iterator();
        int next2 = pathState + 71;
        turnState = next2 % 128;
        int parity2 = next2 % 2;
        while (iterator.hasNext()) {
            int next3 = turnState + 107;
            pathState = next3 % 128;
            if (next3 % 2 != 0) {
                tickState = gateState + 11665;
                if (iterator.next().isFido2AuthWithQrPairedMachine(context)) {
                    gateState = (tickState + 53) % 128;
                    return true;
                }
            } else {
                tickState = (gateState + 35) % 128;
                if (iterator.next().isFido2AuthWithQrPairedMachine(context)) {
                    gateState = (tickState + 53) % 128;
                    return true;
                }
            }
            gateState = (tickState + 45) % 128;
        }
        return false;
    }

    public final void createCorrespondingWebRegWorkstations(Context context) throws HyprException {
        int zero = 2 % 2;
        int next = pathState + 7;
        turnState = next % 128;
        int parity = next % 2;
        int tick = tickState;
        int gate;
        if (parity == 0) {
            tick += 32475;
            gateState = tick;
            getDataModel(context).getAppProfiles().createCorrespondingWebRegWorkstations(context, true);
            gate = (tickState >> 90) * 25351;
        } else {
            tick += 87;
            gateState = tick % 128;
            // false here is the flag that createForceCorrespondingWebRegWorkstationsForce passes
            // as true.
            getDataModel(context).getAppProfiles().createCorrespondingWebRegWorkstations(context, false);
            gate = (tickState + 123) % 128;
        }
        gateState = gate;
    }

    /**
     * Makes the same model call as createCorrespondingWebRegWorkstations, with true as the flag on
     * every call.
     */
    public final void createForceCorrespondingWebRegWorkstationsForce(Context context) throws HyprException {
        int zero = 2 % 2;
        int next = pathState + 77;
        turnState = next % 128;
        int parity = next % 2;
        tickState = (gateState + 25) % 128;
        getDataModel(context).getAppProfiles().createCorrespondingWebRegWorkstations(context, true);
        gateState = (tickState + 107) % 128;
        int next2 = turnState + 51;
        pathState = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Returns the db id that the model picks as the first valid workstation for this context.
     */
    public final String getFirstValidWorkstationDbId(Context context) {
        int zero = 2 % 2;
        int next = pathState + 105;
        turnState = next % 128;
        HyprAppProfiles appProfiles;
        if (next % 2 == 0) {
            int mod = gateState % 65;
            tickState = mod - 15830;
            appProfiles = getDataModel(context).getAppProfiles();
            if (mod >> 5 != 0) {
                appProfiles.getFirstValidWorkstationDbId(context);
                throw null;
            }
        } else {
            int next2 = gateState + 21;
            tickState = next2 % 128;
            appProfiles = getDataModel(context).getAppProfiles();
            if (next2 % 2 != 0) {
                appProfiles.getFirstValidWorkstationDbId(context);
                throw null;
            }
        }
        String firstValidWorkstationDbId = appProfiles.getFirstValidWorkstationDbId(context);
        int next2 = pathState + 1;
        turnState = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return firstValidWorkstationDbId;
    }

    /**
     * Uses the application context from getAppContext instead of taking one, so it can be called
     * without an activity. With no context, it returns an error result with codes 1115 and 114405
     * and CONTACT_SUPPORT, logging only when App.isShowDebug is true; otherwise the work happens
     * in processWorkstationStatusResultsInternal.
     */
    public final HyprStatusResult processMachineStatusResults(HyprStatusResult result, String appProfileDbId) {
        int zero = 2 % 2;
        int next = turnState + 57;
        pathState = next % 128;
        int parity = next % 2;
        tickState = (gateState + 93) % 128;
        Context appContext = getAppContext();
        if (appContext == null) {
            int next2 = pathState + 29;
            turnState = next2 % 128;
            if (next2 % 2 == 0) {
                App.isShowDebug(appContext, 2050L);
                ((Object) null).hashCode();
                throw null;
            }
            if (!App.isShowDebug(appContext, 2050L)) {
                int next3 = pathState + 121;
                turnState = next3 % 128;
                int parity3 = next3 % 2;
            } else {
                Log.e(logTag, "processWorkstationStatusResults failed due to context null");
                tickState = (gateState + 61) % 128;
            }
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115,
                    "processWorkstationStatusResults failed due to context null", 114405,
                    "processWorkstationStatusResults failed due to context null",
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
        HyprStatusResult statusResult = processWorkstationStatusResultsInternal(appContext, result, appProfileDbId);
        int next2 = tickState + 33;
        gateState = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return statusResult;
    }

    /**
     * Removes every machine named in the status result from its user profile. The returned result
     * is a plain HYPR_USER_AGENT status whenever the app profile exists; per-machine failures are
     * logged and skipped, never reported to the caller. A missing app profile returns the same
     * error codes as a missing context.
     */
    private HyprStatusResult processWorkstationStatusResultsInternal(Context context, HyprStatusResult result,
            String appProfileDbId) {
        int zero = 2 % 2;
        HyprStatusResult statusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);
        // extractDbIds groups machine db ids under user profile db ids for this app profile; the
        // groups are walked below.
        HyprDbIdsDatas dbIdsDatas = getActionAdapter().extractDbIds(context, result, appProfileDbId);
        HyprAppProfile appProfile;
        try {
            appProfile = getDataModel(context).getAppProfiles().getAppProfileByDbId(appProfileDbId);
        } catch (HyprException e) {
            String message = "processWorkstationStatusResultsInternal app profile does not exist appProfileDbId: "
                    .concat(String.valueOf(appProfileDbId));
            if (App.isShowDebug(context, 2050L)) {
                Log.e(logTag, message);
            }
            return new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1115, message, 114405, message,
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT);
        }
        // An empty id list returns at once, so cleanUpLocalDb runs only after at least one
        // user-machine group was processed.
        if (!dbIdsDatas.getHyprUserMachineDbIds().isEmpty()) {
            for (HyprUserMachineDbIdsData data : dbIdsDatas.getHyprUserMachineDbIds()) {
                HyprRemoteDevices remoteDeviceDatas;
                try {
                    remoteDeviceDatas = getDataModel(context).getAppProfiles()
                            .getUserProfileByDbId(data.getUserProfileDbId()).getRemoteDeviceDatas();
                } catch (HyprException e) {
                    String message = "processWorkstationStatusResultsInternal app profile does not exist appProfileDbId: "
                            .concat(String.valueOf(appProfileDbId));
                    if (App.isShowDebug(context, 2050L)) {
                        Log.e(logTag, message, e);
                    }
                    // A user profile that cannot be found skips all of its machines; the loop goes
                    // on with the next group.
                    continue;
                }
                Iterator<String> iterator = data.getMachineProfileDbIds().iterator();
                while (iterator.hasNext()) {
                    String machineDbId = iterator.next();
                    HyprRemoteDevice remoteDevice;
                    try {
                        remoteDevice = remoteDeviceDatas.getRemoteDevice(machineDbId);
                    } catch (HyprException e) {
                        String message = "processWorkstationStatusResultsInternal get machine failed machineDbId: "
                                .concat(String.valueOf(machineDbId));
                        if (App.isShowDebug(context, 2050L)) {
                            Log.e(logTag, message, e);
                        }
                        // A machine that cannot be fetched is skipped, and the remaining machines
                        // of the same user are still processed.
                        continue;
                    }
                    gateState = (tickState + 23) % 128;
                    // A null device is skipped without any cleanup or deletion.
                    if (remoteDevice != null) {
                        int next = pathState + 73;
                        turnState = next % 128;
                        int parity = next % 2;
                        // Single-registration cleanup runs before deletion: with web registration
                        // on, it always runs; with it off, it runs only if single-workstation web
                        // registration is on.
                        if (!appProfile.isFeatureEnabledWebReg(context)) {
                            int next2 = turnState + 117;
                            pathState = next2 % 128;
                            if (next2 % 2 != 0) {
                                gateState = tickState - 3 >> 18195;
                                if (appProfile.isFeatureEnabledSingleWsWebReg(context)) {
                                    appProfile.removeSingleRegMachines(context, machineDbId);
                                }
                            } else {
                                gateState = (tickState + 5) % 128;
                                if (appProfile.isFeatureEnabledSingleWsWebReg(context)) {
                                    appProfile.removeSingleRegMachines(context, machineDbId);
                                }
                            }
                        } else {
                            appProfile.removeSingleRegMachines(context, machineDbId);
                        }
                        try {
                            // A delete failure is logged when debug is on and otherwise ignored;
                            // the loop moves to the next machine.
                            remoteDeviceDatas.deleteRemoteDevice(context, machineDbId);
                        } catch (HyprException e) {
                            String message = "processWorkstationStatusResultsInternal delete machine failed machineDbId: "
                                    .concat(String.valueOf(machineDbId));
                            if (App.isShowDebug(context, 2050L)) {
                                Log.e(logTag, message, e);
                                tickState = (gateState + 59) % 128;
                            }
                        }
                    }
                }
            }
            int next = pathState + 121;
            turnState = next % 128;
            int parity = next % 2;
            // Runs once, after every group and every deletion attempt.
            getDataModel(context).cleanUpLocalDb(context);
            tickState = (gateState + 119) % 128;
            return statusResult;
        }
        return statusResult;
    }

    /**
     * Purges invalid events, creates a CustomerCreated event carrying auditMessage, stamps it with
     * the current app profile's db id and sends it alone through the action adapter with the
     * HyprUA instance. If stamping or sending throws HyprException, the new event is deleted
     * before the exception is rethrown, so a failed audit leaves no stored event. Purge or
     * creation failures propagate before any event exists.
     */
    public final void audit(HyprBaseActivity activity, HyprUserAgentOperation.HyprOperationCallback callback,
            String auditMessage) throws HyprException {
        int zero = 2 % 2;
        getDataModel(activity).getHyprEvents().purgeInvalidHyprEvents(activity);
        HyprEvent event = getDataModel(activity).getHyprEvents()
                .createHyprEvent(activity, HyprEvent.HyprEventType.CustomerCreated, auditMessage);
        try {
            event.setAppProfileDbId(activity, getDataModel(activity).getAppProfiles().getCurAppProfile().getDbId());
            List<HyprEvent> events = new ArrayList<>();
            events.add(event);
            HyprSetup.getHyprActionAdapter().sendAudit(activity, HyprUA.getInstance(), events);
        } catch (HyprException e) {
            getDataModel(activity).getHyprEvents().deleteHyprEvent(activity, event.getHyprEventDbId());
            throw e;
        }
        int next = gateState + 29;
        tickState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        int next2 = pathState + 73;
        turnState = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Scans app profiles through HyprApp.getDbAdapter(), checking the two signal flags with false
     * as the default. It never returns true unless some profile has at least one flag on and a
     * user profile with one or more machine profiles. A HyprException for one profile is logged
     * and the scan moves on.
     */
    public boolean hasSignalsOn(Context context) {
        int zero = 2 % 2;
        Iterator<HyprAppProfileData> iterator = HyprApp.getDbAdapter().getHyprAppProfileDatas(context).iterator();
        appProfiles: while (iterator.hasNext()) {
            int next = pathState + 57;
            turnState = next % 128;
            int parity = next % 2;
            tickState = (gateState + 113) % 128;
            HyprAppProfileData data = iterator.next();
            try {
                boolean signalsDuringAuth = HyprApp.getDbAdapter()
                        .isFeatureEnabled(context, data.getDbId(),
                        HyprFeatureData.HyprFeatureName.SEND_DEVICE_SIGNAL_DURING_AUTHENTICATION, false);
                boolean continuousSignals = HyprApp.getDbAdapter()
                        .isFeatureEnabled(context, data.getDbId(),
                        HyprFeatureData.HyprFeatureName.ENABLE_SEND_CONTINUOUS_SIGNALS, false);
                // Profiles with both flags off skip the user scan entirely.
                if (!signalsDuringAuth) {
                    int next2 = gateState + 31;
                    tickState = next2 % 128;
                    if (next2 % 2 != 0) {
                        int crash = 62 / 0;
                        if (!continuousSignals) {
                            continue;
                        }
                    } else if (!continuousSignals) {
                        continue;
                    }
                }
                Iterator<HyprUserProfileData> userProfiles = data.getHyprUserProfileDatas().iterator();
                while (true) {
                    if (!userProfiles.hasNext()) {
                        continue appProfiles;
                    }
                    int next2 = tickState + 5;
                    gateState = next2 % 128;
                    if (next2 % 2 != 0) {
                        // User profiles without machines are passed over, and the scan continues
                        // with the next user profile.
                        if (userProfiles.next().getHyprMachineProfileDatas().size() <= 0) {
                            continue;
                        }
                        int next3 = pathState + 97;
                        turnState = next3 % 128;
                        return next3 % 2 != 0;
                    }
                    userProfiles.next().getHyprMachineProfileDatas().size();
                    throw null;
                }
            } catch (HyprException e) {
                HyprSupportLog.addEntry(context, "Checking signals FF error", logTag, 2049L, e);
            }
        }
        return false;
    }

    /**
     * Collects app profiles that have continuous signals on and at least one user profile holding
     * machine profiles, looked up by db id through HyprSetup's model. A HyprException on one
     * profile is logged and that profile is skipped; an empty profile list gives an empty set.
     */
    public Set<HyprAppProfile> getProfilesWithContinuousSignalsOn(Context context) {
        int zero = 2 % 2;
        Set<HyprAppProfile> profiles = new HashSet<>();
        appProfiles: for (HyprAppProfileData data : HyprApp.getDbAdapter().getHyprAppProfileDatas(context)) {
            try {
                if (!HyprApp.getDbAdapter()
                        .isFeatureEnabled(context, data.getDbId(),
                        HyprFeatureData.HyprFeatureName.ENABLE_SEND_CONTINUOUS_SIGNALS, false)) {
                    continue;
                }
                int next = turnState + 1;
                pathState = next % 128;
                int parity = next % 2;
                Iterator<HyprUserProfileData> userProfiles;
                if (parity == 0) {
                    userProfiles = data.getHyprUserProfileDatas().iterator();
                } else {
                    userProfiles = data.getHyprUserProfileDatas().iterator();
                    int crash = 69 / 0;
                }
                while (true) {
                    if (!userProfiles.hasNext()) {
                        continue appProfiles;
                    }
                    int next2 = tickState + 43;
                    gateState = next2 % 128;
                    int parity2 = next2 % 2;
                    addProfile: {
                        if (parity2 != 0) {
                            if (userProfiles.next().getHyprMachineProfileDatas().size() <= 0) {
                                break addProfile;
                            }
                        } else {
                            int size = userProfiles.next().getHyprMachineProfileDatas().size();
                            int crash = 86 / 0;
                            if (size <= 0) {
                                break addProfile;
                            }
                        }
                        int next3 = gateState + 67;
                        tickState = next3 % 128;
                        int parity3 = next3 % 2;
                        if (parity3 == 0) {
                            profiles.add(HyprSetup.getHyprDataModel(context).getAppProfiles()
                                    .getAppProfileByDbId(data.getDbId()));
                            break addProfile;
                        }
                        profiles.add(HyprSetup.getHyprDataModel(context).getAppProfiles()
                                .getAppProfileByDbId(data.getDbId()));
                        throw null;
                    }
                    gateState = (tickState + 107) % 128;
                }
            } catch (HyprException e) {
                HyprSupportLog.addEntry(context, "Checking signals FF error", logTag, 2049L, e);
            }
        }
        int next = turnState + 23;
        pathState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return profiles;
    }

    /**
     * Sole writer of keyValue; the static initializer calls it before decodeString can run.
     */
    static void initKey() {
        keyValue = 2769523986421762679L;
    }

    /**
     * Typed wrapper over findFeatureData for a single feature name, casting the Object result back
     * to HyprFeatureData.
     */
    private static HyprFeatureData lookupFeatureData(Context context, String appProfileDbId,
            HyprFeatureData.HyprFeatureName name) throws HyprException {
        int zero = 2 % 2;
        int next = turnState + 81;
        pathState = next % 128;
        Object featureData;
        if (next % 2 != 0) {
            Object[] args = {context, appProfileDbId};
            args[4] = name;
            featureData = findFeatureData(args, -1765190688, 1765190688, (int) System.currentTimeMillis());
        } else {
            featureData = findFeatureData(new Object[]{context, appProfileDbId, name}, -1765190688, 1765190688,
                    (int) System.currentTimeMillis());
        }
        return (HyprFeatureData) featureData;
    }

    /**
     * The unchecked cast to the erased type parameter lets the compiler accept rethrowing any
     * Throwable, checked ones included, from methods that do not declare it. It never returns
     * normally; the RuntimeException return type lets callers write throw sneakyThrow(e) so the
     * compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
