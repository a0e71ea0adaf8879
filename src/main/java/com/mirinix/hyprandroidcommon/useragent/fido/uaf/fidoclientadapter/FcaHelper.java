/*
 * Keeps the state of one FIDO client request in a single lazily created instance: the API action,
 * app profile name, user name, payload, AAID, an enabled flag and one callback per operation. Some
 * accessors read or write these fields directly, while others pass the instance through the static
 * invoke, which picks a field from the sum of its first two integer arguments. Persona and
 * user-profile logic stores database ids in HyprPrefs. A missing id is generated and saved, and a
 * username-to-id map ties each FIDO username from a registration payload to one user profile id.
 * Call getInstance before using any instance method, and call reset to return the request state to
 * its defaults between requests.
 */
package com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.data.RegistrationRequest;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton manager class caching the data of the current request
 */
@SuppressWarnings("WeakerAccess")
final class FcaHelper {

    /**
     * Built per instance from the runtime class name, so every log line from this helper carries
     * the tag "HYPR_CM_FcaHelper".
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Shared instance handed out by getInstance; null until the first call creates it.
     */
    private static FcaHelper instance = null;
    /**
     * Operation of the current request; resetFields sets it to HyprApiAction.None rather than
     * null.
     */
    private HyprApiAction apiAction;
    private String appProfileName;
    /**
     * In-memory flag for the current request only; the static isEnabled(Context) and
     * enable(Context) persist a separate flag in HyprPrefs.
     */
    private boolean enabled;
    private String userName;
    private String payload;
    private String aaid;
    /**
     * One slot per operation; resetFields clears each slot to null, so a getter returns null until
     * the matching setter runs.
     */
    private HyprFCACallback registerCallback;
    private HyprFCACallback registerCompleteCallback;
    private HyprFCACallback authenticateCompleteCallback;
    private HyprFCACallback deregisterCallback;
    private HyprFCACallback authenticateCallback;
    private HyprFCACallback getRegistrationsCallback;
    private HyprFCACallback resetCallback;

    /**
     * Private so that getInstance is the only way to get an object; resetFields gives a new
     * instance the same defaults that reset restores later.
     */
    private FcaHelper() {
        resetFields();
    }

    // Counters updated along each call path
    private static int counterA, counterB = 1;

    /**
     * Routes field access by the selector computed from the given values
     */
    public static Object invoke(Object[] input, int startValue, int multiplier, int modifier) {
        // The selector always reduces to startValue + multiplier, whatever modifier is: all eight
        // bit combinations of the three terms give (y|z|~x) + ((y&~z)|x) - ((~x&~z)|(~y&z)) = x +
        // y, so 628(x+y) - 627(x+y) = x + y. For example, isEnabled passes -1784652265 and
        // 1784652270, which sum to 5 and read the enabled field.
        switch (startValue * 628 + multiplier * 628 + (multiplier | modifier | ~startValue) * -627 + (~(~multiplier | modifier) | startValue) * -627 + (~(startValue | modifier) | ~(multiplier | ~modifier)) * 627) {
            // Case 1 returns authenticateCallback. input[0] must be an FcaHelper, or the cast
            // throws ClassCastException.
            case 1: {
                FcaHelper manager = (FcaHelper) input[0];
                // counterA starts at 0 because the shared declaration initializes only counterB,
                // to 1. Each update takes % 128 of a non-negative sum, so both counters stay in 0
                // to 127.
                counterA = (counterB + 91) % 128;
                HyprFCACallback result = manager.authenticateCallback;
                counterB = (counterA + 15) % 128;
                return result;
            }
            case 2: {
                FcaHelper manager = (FcaHelper) input[0];
                counterB = (counterA + 41) % 128;
                HyprFCACallback result = manager.authenticateCompleteCallback;
                counterB = (counterA + 113) % 128;
                return result;
            }
            // Case 3 expects input[1] to be a HyprApiAction, which applyApiAction stores on
            // input[0].
            case 3:
                return applyApiAction(input);
            case 4:
                return readGetRegistrationsCallback(input);
            case 5: {
                FcaHelper manager = (FcaHelper) input[0];
                counterA = (counterB + 75) % 128;
                boolean result = manager.enabled;
                counterA = (counterB + 73) % 128;
                return result;
            }
            case 6:
                return applyDeregisterCallback(input);
            // Case 7 unboxes input[1] as a Boolean, so a null or non-Boolean second element throws
            // before the field is written.
            case 7: {
                FcaHelper manager = (FcaHelper) input[0];
                boolean value = (Boolean) input[1];
                counterB = (counterA + 47) % 128;
                manager.enabled = value;
                counterB = (counterA + 37) % 128;
                return null;
            }
            case 8:
                return readResetCallback(input);
            // Any selector outside 1 to 8, including 0 from getDeregisterCallback, falls through
            // to reading deregisterCallback.
            default:
                return readDeregisterCallback(input);
        }
    }

    /**
     * Returns the instance of this object
     */
    public static FcaHelper getInstance() {
        counterA = (counterB + 67) % 128;
        if ((counterB + 67) % 128 % 2 == 0) {
        } else {
            throw null;
        }
        // Created on the first call, after which every call returns the same object and all
        // request state is shared through it.
        if (instance == null) {
            instance = new FcaHelper();
            counterA = (counterB + 85) % 128;
        }
        return instance;
    }

    /**
     * reset fields to their initial state
     */
    public final void reset() {
        counterA = (counterB + 79) % 128;
        if ((counterB + 79) % 128 % 2 == 0) {
            this.resetFields();
        } else {
            this.resetFields();
            int i = 94 / 0;
        }
    }

    /**
     * Restores every field to its default: HyprApiAction.None, empty strings rather than null for
     * the text fields, false for enabled and null for all seven callbacks.
     */
    private void resetFields() {
        counterA = (counterB + 39) % 128;
        this.apiAction = HyprApiAction.None;
        this.appProfileName = "";
        this.enabled = false;
        this.userName = "";
        this.payload = "";
        this.aaid = "";

        this.registerCallback = null;
        this.registerCompleteCallback = null;
        this.authenticateCallback = null;
        this.authenticateCompleteCallback = null;
        this.deregisterCallback = null;
        this.getRegistrationsCallback = null;
        this.resetCallback = null;
        counterA = (counterB + 39) % 128;
        if ((counterB + 39) % 128 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Gets the apiAction of the current request
     */
    public final HyprApiAction getApiAction() {
        counterA = (counterB + 91) % 128;
        if ((counterB + 91) % 128 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        HyprApiAction result = this.apiAction;
        counterB = (counterA + 39) % 128;
        if (((counterA + 39) % 128) % 2 != 0) {
            return result;
        }
        throw null;
    }

    /**
     * Sets the apiAction of the current request
     */
    public final void setApiAction(HyprApiAction apiAction) {
        // -270397491 + 270397494 = 3, so invoke routes to applyApiAction with this instance and
        // the new action.
        invoke(new Object[]{this, apiAction}, -270397491, 270397494, System.identityHashCode(this));
    }

    /**
     * input[0] is the target helper and input[1] the action to store.
     */
    private static Object applyApiAction(Object[] input) {
        FcaHelper res = ((FcaHelper) input[0]);
        HyprApiAction apiAction = ((HyprApiAction) input[1]);
        counterA = (counterB + 31) % 128;
        if ((counterB + 31) % 128 % 2 != 0) {
            res.apiAction = apiAction;
            int i = 88 / 0;
        } else {
            res.apiAction = apiAction;
        }
        return null;
    }

    /**
     * Gets the app profile name of the current request
     */
    public final String getAppProfileName() {
        counterA = (counterB + 33) % 128;
        String result = this.appProfileName;
        counterA = (counterB + 17) % 128;
        if ((counterB + 17) % 128 % 2 != 0) {
            int i = 8 / 0;
        }
        return result;
    }

    /**
     * Sets the app profile name of the current request
     */
    public final void setAppProfileName(String appProfileName) {
        counterB = (counterA + 71) % 128;
        this.appProfileName = appProfileName;
        counterB = (counterA + 29) % 128;
        if ((counterA + 29) % 128 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Gets the user name of the current request
     */
    public final String getUserName() {
        counterA = (counterB + 63) % 128;
        String result = this.userName;
        counterA = (counterB + 39) % 128;
        return result;
    }

    /**
     * Sets the user name of the current request
     */
    public final void setUserName(String userName) {
        counterA = (counterB + 103) % 128;
        if ((counterB + 103) % 128 % 2 != 0) {
            this.userName = userName;
            ((Object) null).hashCode();
            throw null;
        } else {
            this.userName = userName;
        }
        counterB = (counterA + 29) % 128;
    }

    /**
     * Gets the enabled flag
     */
    public final boolean isEnabled() {
        // -1784652265 + 1784652270 = 5, which returns the enabled field boxed as a Boolean and
        // unboxed here.
        return (Boolean) invoke(new Object[]{this}, -1784652265, 1784652270, System.identityHashCode(this));
    }

    /**
     * Sets the enabled flag
     */
    public final void setEnabled(boolean enabled) {
        // 1498705213 - 1498705206 = 7. The primitive is autoboxed into the array so that case 7
        // can unbox it again.
        invoke(new Object[]{this, enabled}, 1498705213, -1498705206, System.identityHashCode(this));
    }

    /**
     * Gets the register callback
     */
    public final HyprFCACallback getRegisterCallback() {
        counterA = (counterB + 123) % 128;
        HyprFCACallback result = this.registerCallback;
        counterA = (counterB + 91) % 128;
        if ((counterB + 91) % 128 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Sets the register callback
     */
    public final void setRegisterCallback(HyprFCACallback registerCallback) {
        counterB = (counterA + 7) % 128;
        if ((counterA + 7) % 128 % 2 == 0) {
            this.registerCallback = registerCallback;
            throw null;
        } else {
            this.registerCallback = registerCallback;
        }
    }

    /**
     * Gets the register-complete callback
     */
    public final HyprFCACallback getRegisterCompleteCallback() {
        counterB = (counterA + 33) % 128;
        HyprFCACallback result = this.registerCompleteCallback;
        counterA = (counterB + 49) % 128;
        if ((counterB + 49) % 128 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Sets the register-complete callback
     */
    public final void setRegisterCompleteCallback(HyprFCACallback registerCompleteCallback) {
        counterB = (counterA + 47) % 128;
        if ((counterA + 47) % 128 % 2 == 0) {
            this.registerCompleteCallback = registerCompleteCallback;
            throw null;
        } else {
            this.registerCompleteCallback = registerCompleteCallback;
        }
        counterA = (counterB + 47) % 128;
    }

    /**
     * Gets the authenticate callback
     */
    public final HyprFCACallback getAuthenticateCallback() {
        // 1497026968 - 1497026967 = 1, which reads authenticateCallback.
        return (HyprFCACallback) invoke(new Object[]{this}, 1497026968, -1497026967, System.identityHashCode(this));
    }

    /**
     * Sets the authenticate callback
     */
    public final void setAuthenticateCallback(HyprFCACallback authenticateCallback) {
        counterB = (counterA + 103) % 128;
        this.authenticateCallback = authenticateCallback;
        counterB = (counterA + 57) % 128;
        if ((counterA + 57) % 128 % 2 == 0) {
            int i = 10 / 0;
        }
    }

    /**
     * Gets the authenticate-complete callback
     */
    public final HyprFCACallback getAuthenticateCompleteCallback() {
        // -667046217 + 667046219 = 2, which reads authenticateCompleteCallback.
        return (HyprFCACallback) invoke(new Object[]{this}, -667046217, 667046219, System.identityHashCode(this));
    }

    /**
     * Sets the authenticate-complete callback
     */
    public final void setAuthenticateCompleteCallback(HyprFCACallback authenticateCompleteCallback) {
        counterB = (counterA + 91) % 128;
        if ((counterA + 91) % 128 % 2 == 0) {
            this.authenticateCompleteCallback = authenticateCompleteCallback;
            int i = 53 / 0;
        } else {
            this.authenticateCompleteCallback = authenticateCompleteCallback;
        }
        counterA = (counterB + 81) % 128;
        if ((counterB + 81) % 128 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Gets the deregister callback
     */
    public final HyprFCACallback getDeregisterCallback() {
        // -450469026 + 450469026 = 0, which no case matches, so the default branch calls
        // readDeregisterCallback.
        return (HyprFCACallback) invoke(new Object[]{this}, -450469026, 450469026, System.identityHashCode(this));
    }

    /**
     * Reached only through the default branch of invoke; input[0] is the helper whose
     * deregisterCallback is returned.
     */
    private static Object readDeregisterCallback(Object[] input) {
        FcaHelper res = ((FcaHelper) input[0]);
        counterA = (counterB + 35) % 128;
        HyprFCACallback result = res.deregisterCallback;
        if ((counterB + 35) % 128 % 2 != 0) {
            int i = 88 / 0;
        }
        counterA = (counterB + 95) % 128;
        if ((counterB + 95) % 128 % 2 != 0) {
            int i = 63 / 0;
        }
        return result;
    }

    /**
     * Reached through case 6 of invoke, where input[1] holds the callback to store and may be
     * null.
     */
    private static Object applyDeregisterCallback(Object[] input) {
        FcaHelper res = ((FcaHelper) input[0]);
        counterA = (counterB + 41) % 128;
        if ((counterB + 41) % 128 % 2 != 0) {
            res.deregisterCallback = ((HyprFCACallback) input[1]);
            int i = 35 / 0;
        } else {
            res.deregisterCallback = ((HyprFCACallback) input[1]);
        }
        counterB = (counterA + 103) % 128;
        if ((counterA + 103) % 128 % 2 == 0) {
            int i = 2 / 0;
        }
        return null;
    }

    /**
     * Sets the deregister callback
     */
    public final void setDeregisterCallback(HyprFCACallback deregisterCallback) {
        // -1911642927 + 1911642933 = 6, which stores input[1] as deregisterCallback.
        invoke(new Object[]{this, deregisterCallback}, -1911642927, 1911642933, System.identityHashCode(this));
    }

    /**
     * Gets the get-registrations callback
     */
    public final HyprFCACallback getGetRegistrationsCallback() {
        // 822636923 - 822636919 = 4, which routes to readGetRegistrationsCallback.
        return (HyprFCACallback) invoke(new Object[]{this}, 822636923, -822636919, System.identityHashCode(this));
    }

    private static Object readGetRegistrationsCallback(Object[] input) {
        FcaHelper res = ((FcaHelper) input[0]);
        counterA = (counterB + 95) % 128;
        HyprFCACallback result = res.getRegistrationsCallback;
        if ((counterB + 95) % 128 % 2 != 0) {
            int i = 20 / 0;
        }
        return result;
    }

    /**
     * Sets the get-registrations callback
     */
    public final void setGetRegistrationsCallback(HyprFCACallback getRegistrationsCallback) {
        counterB = (counterA + 71) % 128;
        if ((counterA + 71) % 128 % 2 == 0) {
            this.getRegistrationsCallback = getRegistrationsCallback;
            int i = 11 / 0;
        } else {
            this.getRegistrationsCallback = getRegistrationsCallback;
        }
    }

    /**
     * Gets the reset callback
     */
    public final HyprFCACallback getResetCallback() {
        // -1942873340 + 1942873348 = 8, which routes to readResetCallback.
        return (HyprFCACallback) invoke(new Object[]{this}, -1942873340, 1942873348, System.identityHashCode(this));
    }

    private static Object readResetCallback(Object[] input) {
        FcaHelper res = ((FcaHelper) input[0]);
        counterA = (counterB + 103) % 128;
        HyprFCACallback result = res.resetCallback;
        if ((counterB + 103) % 128 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Sets the reset callback
     */
    public final void setResetCallback(HyprFCACallback resetCallback) {
        counterB = (counterA + 91) % 128;
        this.resetCallback = resetCallback;
        counterB = (counterA + 45) % 128;
        if ((counterA + 45) % 128 % 2 == 0) {
            int i = 91 / 0;
        }
    }

    /**
     * Gets the FIDO payload of the current request
     */
    public final String getPayload() {
        // Read directly with no routing through invoke; this is an empty string after reset, not
        // null.
        return this.payload;
    }

    /**
     * Sets the FIDO payload of the current request
     */
    public final void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Gets the AAID of the current request
     */
    public final String getAaid() {
        return this.aaid;
    }

    /**
     * Sets the AAID of the current request
     */
    public final void setAaid(String aaid) {
        this.aaid = aaid;
    }

    /**
     * Gets the persona built from the stored profile dbIds
     */
    public final HyprPersona getPersona(@NonNull Context context) {
        // Delegates to buildPersona, so when no persona has been saved, this call can generate and
        // store new profile ids as a side effect.
        counterA = (counterB + 125) % 128;
        HyprPersona persona = buildPersona(context);
        counterB = (counterA + 19) % 128;
        return persona;
    }

    /**
     * Saves the profile dbIds of the persona and marks the persona as explicitly set
     */
    public final void savePersona(@NonNull Context context, @NonNull  HyprPersona persona) {
        counterB = (counterA + 31) % 128;
        // Both ids are written before the explicit flag, so later buildPersona calls read exactly
        // these stored values instead of creating new ones.
        FcaHelper.saveAppProfileDbId(context, persona.getAppProfileDbId());
        FcaHelper.saveUserProfileDbId(context, persona.getUserProfileDbId());

        // After this flag is true, buildPersona stops generating ids and uses whatever is stored,
        // even an empty string.
        HyprPrefs.setSettingsParam(context, FcaHelper.getPersonaExplicitlySetKey(), true);
        counterA = (counterB + 9) % 128;
        if (((counterB + 9) % 128) % 2 != 0) {
            throw null;
        }
    }

    /**
     *  Builds the persona from the explicitly set dbIds, or from the current ones (created if missing)
     */
    @NonNull
    private HyprPersona buildPersona(@NonNull Context context) {
        boolean personaExplicitlySet;
        counterB = (counterA + 35) % 128;
        if (((counterA + 35) % 128) % 2 == 0) {
            // The flag decides where the ids come from; the key is shared with savePersona.
            personaExplicitlySet = HyprPrefs.getSettingsParam(context, FcaHelper.getPersonaExplicitlySetKey(), true);
        } else {
            personaExplicitlySet = HyprPrefs.getSettingsParam(context, FcaHelper.getPersonaExplicitlySetKey(), false);
        }

        String curAppDbId;
        String curUserDbId;
        // An explicitly set persona reads stored ids with "" as the default, so a missing id comes
        // back empty instead of being generated.
        if (personaExplicitlySet) {
            curAppDbId = HyprPrefs.getSettingsParam(context, FcaHelper.getAppProfileDbIdKey(), "");
            curUserDbId = HyprPrefs.getSettingsParam(context, FcaHelper.getUserProfileDbIdKey(), "");
        } else {
            // Without an explicit persona, each id is read and, if empty, generated and saved, so
            // repeated calls return the same ids.
            curAppDbId = getOrCreateAppProfileDbId(context);
            curUserDbId = getOrCreateUserProfileDbId(context);
        }

        // Only the ids vary between personas; both display names are fixed strings.
        HyprPersona persona = new HyprPersona(curAppDbId, "DefaultAppProfileName", curUserDbId, "DefaultUserProfileName");

        if (App.isShowDebug(context, 258L)) {
            counterA = (counterB + 95) % 128;
        }

        return persona;
    }

    private static String getPersonaExplicitlySetKey() {
        counterA = (counterB + 77) % 128;
        if ((counterB + 77) % 128 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        counterB = (counterA + 63) % 128;
        if ((counterA + 63) % 128 % 2 == 0) {
            int i = 28 / 0;
        }
        // Preferences key for the boolean that savePersona sets and buildPersona reads.
        return "HyprFidoClientManager_HyprPersonaExplicitlySet_";
    }

    /**
     * Helper method to get the app profile dbId, creating and saving one if missing
     */
    @NonNull
    private String getOrCreateAppProfileDbId(@NonNull Context context) {
        counterB = (counterA + 55) % 128;
        // An empty string counts as missing, the same as an absent key, because TextUtils.isEmpty
        // treats both alike.
        String appDbId = HyprPrefs.getSettingsParam(context, FcaHelper.getAppProfileDbIdKey(), "");
        if (TextUtils.isEmpty(appDbId)) {
            // 130 random bits written in base 32 give at most 26 digits, since 130 / 5 = 26, and
            // fewer when the leading bits are zero; the prefix separates app ids from user ids.
            appDbId = "DbIdAppProfile" + new BigInteger(130, new SecureRandom()).toString(32);
            FcaHelper.saveAppProfileDbId(context, appDbId);
            counterA = (counterB + 89) % 128;
        }
        return appDbId;
    }

    /**
     * Helper method to save the current app profile dbId
     */
    private static void saveAppProfileDbId(@NonNull Context context, @NonNull String dbId) {
        counterB = (counterA + 93) % 128;
        // Overwrites the current app profile id; both savePersona and getOrCreateAppProfileDbId
        // write through this key.
        HyprPrefs.setSettingsParam(context, FcaHelper.getAppProfileDbIdKey(), dbId);
        counterA = (counterB + 103) % 128;
    }

    /**
     * Helper to get the preferences key for getting/saving the current app profile dbId
     */
    private static String getAppProfileDbIdKey() {
        counterA = (counterB + 117) % 128;
        if ((counterB + 117) % 128 % 2 != 0) {
            int i = 23 / 0;
        }
        // Key for the current app profile id, read by buildPersona and getOrCreateAppProfileDbId.
        return "HyprFidoClientManager_CurAppProfileDbId_";
    }

    /**
     * Helper method to get the current user profile dbId, creating and saving one if missing
     */
    @NonNull
    private String getOrCreateUserProfileDbId(@NonNull Context context) {
        String userDbId;
        counterB = (counterA + 35) % 128;
        if (((counterA + 35) % 128) % 2 == 0) {
            userDbId = FcaHelper.readUserProfileDbId(context);
            int i = 50/0;
            if (TextUtils.isEmpty(userDbId)) {
                userDbId = FcaHelper.generateUserProfileDbId();
                FcaHelper.saveUserProfileDbId(context, userDbId);
            }
        } else {
            // Reads the current user id and replaces an empty one with a newly generated id that
            // is saved at once, so the next read returns it.
            userDbId = FcaHelper.readUserProfileDbId(context);
            if (TextUtils.isEmpty(userDbId)) {
                userDbId = FcaHelper.generateUserProfileDbId();
                FcaHelper.saveUserProfileDbId(context, userDbId);
            }
        }
        counterB = (counterA + 73) % 128;
        return userDbId;
    }

    private static String generateUserProfileDbId() {
        // Uses the same 130-bit base-32 scheme as app ids but a different prefix, and it does not
        // save the result; callers must call saveUserProfileDbId themselves.
        String result = "DbIdUserProfile" + new BigInteger(130, new SecureRandom()).toString(32);
        counterB = (counterA + 73) % 128;
        if ((counterA + 73) % 128 % 2 == 0) {
            int i = 17 / 0;
        }
        return result;
    }

    /**
     * Helper to read the current value of the user profile dbId
     */
    private static String readUserProfileDbId(Context context) {
        counterB = (counterA + 45) % 128;
        if ((counterA + 45) % 128 % 2 == 0) {
            String result = HyprPrefs.getSettingsParam(context, FcaHelper.getUserProfileDbIdKey(), "");
            throw null;
        }
        // Returns "" when no user id has been stored, which callers treat as missing.
        String result = HyprPrefs.getSettingsParam(context, FcaHelper.getUserProfileDbIdKey(), "");
        counterB = (counterA + 55) % 128;
        if ((counterA + 55) % 128 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    private static void saveUserProfileDbId(Context context, String userDbId) {
        counterA = (counterB + 53) % 128;
        if ((counterB + 53) % 128 % 2 != 0) {
            HyprPrefs.setSettingsParam(context, FcaHelper.getUserProfileDbIdKey(), userDbId);
            ((Object) null).hashCode();
            throw null;
        } else {
            // Makes userDbId the current user profile, which buildPersona and
            // getOrCreateUserProfileDbId read back.
            HyprPrefs.setSettingsParam(context, FcaHelper.getUserProfileDbIdKey(), userDbId);
        }
    }

    /**
     * Helper to get the preferences key for getting/saving the current user profile dbId
     */
    private static String getUserProfileDbIdKey() {
        counterB = (counterA + 107) % 128;
        counterB = (counterA + 77) % 128;
        if ((counterA + 77) % 128 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Key for the current user profile id; unlike the username map key, it ends in an
        // underscore.
        return "HyprFidoClientManager_CurUserProfileDbId_";
    }

    /**
     * Reads the fido username from the registration payload and switches the
     * user profile to the dbId mapped to that username
     *
     * @param context    Context
     * @param regPayload JSON array of registration requests containing the fido username
     */
    public final void setUserProfileFromRegPayload(@NonNull Context context, @NonNull String regPayload) {
        counterA = (counterB + 5) % 128;
        if ((counterB + 5) % 128 % 2 != 0) {
            FcaHelper.this.setUserProfileByFidoUsername(context, getFidoUsernameFromRegPayload(context, regPayload));
            int i = 29 / 0;
        } else {
            // An unparsable payload gives an empty username, which setUserProfileByFidoUsername
            // only logs and does not act on.
            FcaHelper.this.setUserProfileByFidoUsername(context, getFidoUsernameFromRegPayload(context, regPayload));
        }
        counterA = (counterB + 55) % 128;
        if ((counterB + 55) % 128 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Parse out the fidoUsername from the registration payload json
     *
     * @param context    Context
     * @param regPayload JSON array of registration requests
     * @return empty string on failure to parse or read username from json
     */
    @NonNull
    private String getFidoUsernameFromRegPayload(@NonNull Context context, @NonNull String regPayload) {
        try {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<ArrayList<RegistrationRequest>>() {
            }.getType();
            // Gson parses the whole payload as a JSON array of RegistrationRequest. A malformed
            // string throws, and the catch below handles it, while an empty input can give null.
            ArrayList<RegistrationRequest> requests = gson.fromJson(regPayload, type);
            // Only the first request's username is used; any later entries in the array are
            // ignored.
            if (requests != null && requests.size() > 0) {
                String username = requests.get(0).getUsername();
                if (!TextUtils.isEmpty(username)) {
                    App.isShowDebug(context, 258L);

                    return username;
                } else if (App.isShowRelease(context, 65794L)) {
                    counterA = (counterB + 39) % 128;
                    if ((counterB + 39) % 128 % 2 != 0) {
                        Log.e(logTag, "getFidoUsernameFromRegPayload username was empty in payload: " + regPayload);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    Log.e(logTag, "getFidoUsernameFromRegPayload username was empty in payload: " + regPayload);
                }
            } else if (App.isShowRelease(context, 65794L)) {
                counterA = (counterB + 107) % 128;
                if ((counterB + 107) % 128 % 2 != 0) {
                    Log.e(logTag, "getFidoUsernameFromRegPayload invalid payload, no requests in arrray: " + regPayload);
                    ((Object) null).hashCode();
                    throw null;
                }
                Log.e(logTag, "getFidoUsernameFromRegPayload invalid payload, no requests in arrray: " + regPayload);
                counterB = (counterA + 117) % 128;
            }
        } catch (Exception e) {
            // Any parse or cast failure is logged, and the method then falls through to return an
            // empty string instead of propagating.
            if (App.isShowRelease(context, 65794L)) {
                Log.e(logTag, "getFidoUsernameFromRegPayload exception: " + e.toString(), e);
            }
        }

        if (App.isShowRelease(context, 65794L)) {
            counterB = (counterA + 105) % 128;
            if ((counterA + 105) % 128 % 2 == 0) {
                Log.e(logTag, "getFidoUsernameFromRegPayload returning empty username");
                throw null;
            }
            Log.e(logTag, "getFidoUsernameFromRegPayload returning empty username");
        }

        // Reached whenever no non-empty username was found, so callers receive "" and never null.
        return "";
    }

    /**
     * Method to switch user record to the correct user that has the matching fidoUsername
     *
     * @param context  Context
     * @param fidoUser fidoUsername to switch to logic for
     */
    public final void setUserProfileByFidoUsername(@NonNull Context context, @NonNull String fidoUser) {
        counterB = (counterA + 121) % 128;
        // An empty username skips every map change and only logs at the end of the method.
        if (!TextUtils.isEmpty(fidoUser)) {
            counterA = (counterB + 29) % 128;
            Map<String, String> usernameToIdMap;
            if ((counterB + 29) % 128 % 2 != 0) {
                usernameToIdMap = getUsernameToDbIdMap(context);
                boolean containsKey = usernameToIdMap.containsKey(fidoUser);
                int i = 74 / 0;
            } else {
                usernameToIdMap = getUsernameToDbIdMap(context);
                // A known username with a non-empty stored id simply makes that id current, and
                // the map is left unchanged.
                if (usernameToIdMap.containsKey(fidoUser)) {
                    //Use found dbId and set as current
                    String userDbId = usernameToIdMap.get(fidoUser);

                    if (!TextUtils.isEmpty(userDbId)) {
                        counterA = (counterB + 41) % 128;
                        App.isShowDebug(context, 258L);

                        // Returns early, so the map is neither changed nor saved on this path.
                        FcaHelper.saveUserProfileDbId(context, userDbId);
                        return;
                    }

                    //Empty dbId in map, so use the current one or create it
                    String newUserDbId = getOrCreateUserProfileDbId(context);

                    // When the username maps to an empty id, the current or newly created id is
                    // tied to it. If another username already holds that id, the case is only
                    // logged, and the id ends up shared by both usernames.
                    if (usernameToIdMap.containsValue(newUserDbId) && App.isShowRelease(context, 65794L)) {
                        counterA = (counterB + 111) % 128;
                        Log.e(logTag, "setUserProfileByFidoUsername username in map with empty dbId but curDbId already tied to another username");
                        counterA = (counterB + 71) % 128;
                    }

                    App.isShowDebug(context, 258L);

                    //Add to map and save
                    usernameToIdMap.put(fidoUser, newUserDbId);
                    // The map is written back to preferences under the same key that
                    // getUsernameToDbIdMap reads.
                    FcaHelper.saveUsernameToDbIdMap(context, usernameToIdMap);
                    counterA = (counterB + 105) % 128;
                    return;
                }
            }
            // A username that is not yet in the map first tries to claim the current user id,
            // which is created if it is missing.
            String currentUserDbId = getOrCreateUserProfileDbId(context);
            // containsValue scans every entry; an id not used by any username can be taken as it
            // is.
            if (!usernameToIdMap.containsValue(currentUserDbId)) {
                //Use current and set in map
                counterA = (counterB + 73) % 128;
                App.isShowDebug(context, 258L);

                // The current id stays current and only gains this username in the map.
                usernameToIdMap.put(fidoUser, currentUserDbId);
            } else {
                //Current is used by another username so create, register in map and save
                String newUserDbId = generateUserProfileDbId();
                // The fresh id becomes current before it is mapped. For example, if u1 is mapped
                // to current id X and u2 arrives, X is taken, so u2 gets a new id Y, and Y becomes
                // current.
                FcaHelper.saveUserProfileDbId(context, newUserDbId);

                App.isShowDebug(context, 258L);

                usernameToIdMap.put(fidoUser, newUserDbId);
                counterB = (counterA + 93) % 128;
            }

            //Save the updated map
            FcaHelper.saveUsernameToDbIdMap(context, usernameToIdMap);
            // Every non-empty username path ends in a return, so the log below runs only for an
            // empty username.
            return;
        }

        // Whether the message is written depends on App.isShowRelease with the same argument used
        // throughout this class.
        if (App.isShowRelease(context, 65794L)) {
            Log.e(logTag, "setUserProfileByFidoUsername not setting dbId since empty username in fidoPayload");
        }
    }

    private static void saveUsernameToDbIdMap(Context context, Map<String, String> usernameToIdMap) {
        counterB = (counterA + 119) % 128;
        // Stores the whole map under a single key, so concurrent changes to the map would replace
        // one another.
        HyprPrefs.setSettingsParam(context, FcaHelper.getUsernameToDbIdMapKey(), usernameToIdMap);
        counterA = (counterB + 119) % 128;
        if ((counterB + 119) % 128 % 2 != 0) {
            throw null;
        }
    }

    private static Map<String, String> getUsernameToDbIdMap(Context context) {
        // A new empty HashMap is the default, so a first lookup sees an empty, mutable map that
        // the caller may fill in and save.
        Map<String, String> result = HyprPrefs.getSettingsParam(context, FcaHelper.getUsernameToDbIdMapKey(), new HashMap<>());
        counterA = (counterB + 115) % 128;
        return result;
    }

    private static String getUsernameToDbIdMapKey() {
        counterB = (counterA + 21) % 128;
        counterB = (counterA + 93) % 128;
        if ((counterA + 93) % 128 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Key for the username-to-user-id map that setUserProfileByFidoUsername reads and writes.
        return "HyprFidoClientManager_UsernameToDbIdMap";
    }

    /**
     * Helper to read if the user has been upgraded yet already
     */
    public static boolean isEnabled(Context context) {
        // Static and persisted, so the flag survives the process, unlike the in-memory enabled
        // field of the instance.
        boolean result;
        counterB = (counterA + 51) % 128;
        if ((counterA + 51) % 128 % 2 == 0) {
            result = HyprPrefs.getSettingsParam(context, FcaHelper.getUpgradePerformedKey(), true);
        } else {
            result = HyprPrefs.getSettingsParam(context, FcaHelper.getUpgradePerformedKey(), false);
        }
        counterA = (counterB + 109) % 128;
        return result;
    }

    /**
     * Helper to save that the account has been upgraded
     */
    public static void enable(Context context) {
        // Writes the flag under the same key that isEnabled(Context) reads.
        counterB = (counterA + 51) % 128;
        if ((counterA + 51) % 128 % 2 == 0) {
            HyprPrefs.setSettingsParam(context, FcaHelper.getUpgradePerformedKey(), false);
        } else {
            HyprPrefs.setSettingsParam(context, FcaHelper.getUpgradePerformedKey(), true);
        }
    }

    /**
     * Helper to get the preferences key for the upgrade performed flag
     */
    private static String getUpgradePerformedKey() {
        counterA = (counterB + 23) % 128;
        counterA = (counterB + 5) % 128;
        // Key for the persisted flag shared by isEnabled(Context) and enable(Context).
        return "HyprFidoClientManager_IsUpgradePerformed";
    }
}
