/*
 * Loads and saves two app-level values: a device id kept in settings preferences, and a Firebase
 * token read and written through BaseData's getEncDataUpgradeSp and setEncDataUpgradeSp. The
 * constructor loads the device id, generating and saving a random one when none is stored, and
 * then loads the token. Device id writes go through dispatch, which hands its argument array to
 * saveDeviceIdValue so the field and the preference are set together. isStringResIdOverrideEnabled
 * is a separate helper that reads a true/false flag from a string resource.
 */
package com.mirinix.hyprandroidcommon.useragent.data.appproperties;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class HyprAppProperties extends BaseData {

    private static int flowSeed = 1;
    private static int flowState = 0;

    /**
     * Ignores its three int arguments and passes the array to saveDeviceIdValue, which expects the
     * instance, a Context and the id string in that order.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return saveDeviceIdValue(objArr);
    }

    private String firebaseToken ;

    private String deviceId ;

    private static final long serialVersionUID = 42;

    public HyprAppProperties(Context context){
        super() ;
        // The Context is used only for these loads and for later writes; it is not kept in a
        // field.
        loadDeviceId(context);
        loadFirebaseToken(context);
    }

    @Override
    public String getLogTag(){
        String str = new StringBuilder("HYPR_CM_").append(getClass().getSimpleName()).toString();

        flowSeed = (flowState + 75) % 128;
        return str;
    }

    public String getDeviceId(){
        int i2 = flowSeed + 33;
        int i3 = i2 % 128;
        flowState = i3;

                String str;
                if (i2 % 2 != 0) {
                    str = this.deviceId;
                    int i4 = 65 / 0;
                } else {
                    str = this.deviceId;
                }
                i3 += 97;
                flowSeed = i3 % 128;
                return str;

    }

    /**
     * An empty stored value, which is also the default when no preference exists, leads to
     * generating a new id, so an id is created once and reused when later instances load it.
     */
    private void loadDeviceId(Context context){
        int i = flowSeed + 119;
        flowState = i % 128;
        if (i % 2 != 0) {
            this.deviceId = HyprPrefs.getSettingsParam(context , deviceIdKey() , "");
            boolean empty = TextUtils.isEmpty(this.deviceId);
            int i2 = 51/0;
            if (!empty) {
                return;
            }
        } else {
            this.deviceId = HyprPrefs.getSettingsParam(context , deviceIdKey() , "");
            if (!TextUtils.isEmpty(this.deviceId)) {
                return;
            }
        }
        generateDeviceId(context);
        flowSeed = (flowState + 79) % 128;
    }

    private void generateDeviceId(Context context){
        // 130 random bits printed in base 32 give at most 26 digits after the "DevId" prefix,
        // since 32^26 equals 2^130; leading zeros are dropped, so some ids are shorter.
        dispatch(new Object[] {this, context, new StringBuilder("DevId").append(new BigInteger(130, new SecureRandom()).toString(32)).toString()}, 2047510968, -2047510968, System.identityHashCode(this));
        int i = flowState + 27;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            int i2 = 13 / 0;
        }
    }

    /**
     * Updates both the instance field and the preference under deviceIdKey, so later constructions
     * load the same id; it always returns null.
     */
    private static Object saveDeviceIdValue(Object[] objArr){
        HyprAppProperties hyprAppProperties = (HyprAppProperties) objArr[0];
        Context context = (Context) objArr[1];
        String str = (String) objArr[2];
        flowSeed = (flowState + 47) % 128;
        hyprAppProperties.deviceId = str;
        HyprPrefs.setSettingsParam(context , deviceIdKey() , str);
        int i2 = flowState + 75;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private static String deviceIdKey(){
        int i = flowSeed + 41;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return "HyprDataModel_DeviceId";
    }

    public String getFirebaseToken(){
        int i = flowSeed = (flowState + 115) % 128;
        String str = this.firebaseToken;

        flowState = (i + 119) % 128;
        return str;
    }

    /**
     * A token that was never stored reads as the empty-string default, not null.
     */
    private void loadFirebaseToken(Context context){
        int i = flowState + 5;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            this.firebaseToken = getEncDataUpgradeSp(context , firebaseTokenKey() , "");
            throw null;
        }
        this.firebaseToken = getEncDataUpgradeSp(context , firebaseTokenKey() , "");
        int i2 = flowState + 87;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * The field changes before the store call, so if storing throws, the in-memory token is still
     * updated while the exception is only logged.
     */
    public void setFirebaseToken(Context context , String str){
        int i = flowSeed + 73;
        flowState = i % 128;
        this.firebaseToken = str;
        try {
            setEncDataUpgradeSp(context, firebaseTokenKey(), str);
            if (i % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (Exception e) {
            HyprSupportLog.addEntry(context , 1L ,
                    new StringBuilder("verifyPairCode exception: ").append(e.toString()).toString() , getLogTag() ,
                    67585L , e);
        }
    }

    private static String firebaseTokenKey(){
        int seed = flowSeed;
        flowState = (seed + 75) % 128;
        int i = seed + 79;
        flowState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return "HyprDataModel_FirebaseToken";
    }

    /**
     * Returns true only when the resource text equals "true" ignoring case, e.g. "TRUE" gives true
     * and "yes" gives false; empty text or a lookup exception also gives false.
     */
    public boolean isStringResIdOverrideEnabled(Context context , int i){
        flowSeed = (flowState + 69) % 128;
        try {
            String string = context.getString(i);
            if (TextUtils.isEmpty(string)) {
                return false;
            }
            if (!string.toLowerCase().equals("true")) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        flowSeed = (flowState + 63) % 128;
        return true;
    }

    /**
     * Takes the same path as a generated id: dispatch writes the given id into the field and the
     * preferences.
     */
    private void storeDeviceId(Context context , String deviceId){
        dispatch(new Object[] {this, context, deviceId}, 2047510968, -2047510968, System.identityHashCode(this));
    }
}
