/*
 * Keeps key-value data for its subclasses in an encrypted SharedPreferences file. The file is
 * opened lazily and cached in a static field that all instances share; if it cannot be created, a
 * plain private preferences file is used instead. Typed getters and setters cover String, boolean,
 * int, long, byte[], List<String> and Map<String, String>. Each one relaxes the StrictMode disk
 * policy only around its storage call, and most record start and finish timestamps through
 * HyprPerf. The UpgradeSp methods move values out of HyprPrefs settings into this store. The
 * HyprDb methods are thin pass-throughs.
 */
package com.mirinix.hyprandroidcommon.useragent.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprDb;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base type whose subclasses inherit the encrypted storage helpers, the support-log helper and a
 * per-subclass log tag.
 */
public class BaseData implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form of subclasses readable across builds, as
     * long as their fields stay compatible.
     */
    private static final long serialVersionUID = 42L;
    /**
     * Cache shared by every BaseData instance. It stays null until
     * EncryptedSharedPreferences.create succeeds, because the plain fallback file is returned
     * without being stored here.
     */
    private static SharedPreferences encryptedPrefs;

    private static int currState = 1;
    static private int prevState;
    /**
     * The tag is built from the runtime class, so a subclass named TokenData logs under
     * "HYPR_CM_TokenData" instead of under this base class.
     */
    public String getLogTag(){
        String logTag = "HYPR_CM_" + getClass().getSimpleName();
        prevState = (currState + 75) % 128;
        return logTag;
    }

    /**
     * Forwards to HyprSupportLog.addEntry with the caller's level, message, filter mask and
     * exception, adding this object's log tag so entries can be traced to the subclass.
     */
    public void addSupportLog(Context context, long theLogLevel, String logMessage, long filters, Exception e){currState = (prevState + 59) % 128;if(currState % 2 == 0){
        HyprSupportLog.addEntry(context, theLogLevel, logMessage, getLogTag(), filters, e);
        int i = 22/0;
    } else {
        HyprSupportLog.addEntry(context, theLogLevel, logMessage, getLogTag(), filters, e);
    }
    }

    /**
     * Reads through HyprDb with the given default. Any HyprException from the database reaches the
     * caller unchanged.
     */
    public String getHyprDbEntry(Context context, String key, String def) throws HyprException {
        currState = (prevState + 65) % 128;
        String hyprDbEntry = HyprDb.getDbEntry(context, key, def);
        currState = (prevState + 115) % 128;
        return hyprDbEntry;
    }

    /**
     * Writes a value through HyprDb.setDbEntry. Failures are reported to the caller as
     * HyprException.
     */
    public void setHyprDbEntry(Context context, String key, String value) throws HyprException {
        currState = (prevState + 69) % 128;if(currState % 2 == 0){
        HyprDb.setDbEntry(context, key, value);
        throw null;
    } else {
        HyprDb.setDbEntry(context, key, value);
    }
        prevState = (currState + 91) % 128;if(prevState % 2 != 0){
        throw null;
    } else {}
    }

    /**
     * Removes the key through HyprDb.deleteDbEntry. HyprException is propagated, not caught.
     */
    public void deleteHyprDbEntry(Context context, String key) throws HyprException {
        prevState = (currState + 105) % 128;
        HyprDb.deleteDbEntry(context, key);
        prevState = (currState + 81) % 128;
    }


    /**
     * Get Encrypted Shared Preferences, falling back to plain Shared Preferences on failure.
     *
     * @param context Context
     */
     private SharedPreferences getEncryptedPrefs(Context context) {
        // Once the encrypted file has opened, every later call reuses the same instance without
        // touching the keystore again.
        if (encryptedPrefs != null){
            currState = (prevState + 53) % 128;if(currState % 2 == 0){
            throw null;
        } else {}
            return encryptedPrefs;
        }
        try {
            // MasterKeys.getOrCreate returns the alias of an AES-256-GCM master key in the Android
            // Keystore, creating the key on first use.
            String masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            if (App.isShowDebug(context, 1026L)){ prevState = (currState + 75) % 128;getLogTag();prevState = (currState + 73) % 128; }
            // Key names are encrypted with deterministic AES-256-SIV, so the same plain key always
            // maps to the same stored name and lookups work. Values are encrypted with
            // AES-256-GCM.
            encryptedPrefs = EncryptedSharedPreferences.create(
                    "HyprAndroidSdkEnc",
                    masterKey,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            if (App.isShowDebug(context, 1026L)) getLogTag();
        }
        catch (Exception e){
            // Keystore or file errors end up here. The failure is written to the error log before
            // switching to unencrypted storage.
            Log.e(getLogTag(), "getEncryptedSharedPreferences exception: "
                    + e
                    + " \nUsing normal SharedPreferences!!!"
            );
            // The fallback file "HyprAndroidSdkNon" is separate from "HyprAndroidSdkEnc" and is
            // not cached. The next call therefore tries encryption again, and values written while
            // in fallback stay in the plain file.
            return context.getSharedPreferences("HyprAndroidSdkNon", Context.MODE_PRIVATE);
        }
        return encryptedPrefs;
    }

    public void reset(){
        prevState = (currState + 21) % 128;if(prevState % 2 != 0){
        int i = 5/0;
    } else {
        return;
    }
    }

    /**
     * Diagnostic dump that runs only when App.isDebug() is true. It reads every entry through
     * getAll, which returns decrypted values when the encrypted file is in use.
     */
    public void toLogSharedPrefs(Context context){
        if (App.isDebug()){
            SharedPreferences sharedPreferences = getEncryptedPrefs(context);
            Map<String, ?> allEntries = sharedPreferences.getAll();
            // The marker lines before and after the entries make the dump easy to find in the
            // error log.
            Log.e("HYPR_ENC_PREFS_MAPPING","HYPR_ENC_PREFS_MAPPINGvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
            prevState = (currState + 63) % 128;if(prevState % 2 != 0){
            int i = 3/2;
        } else {}
            // "%-100s" left-justifies and pads each key and value to 100 characters, so the
            // entries line up as two columns.
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                Log.e("HYPR_ENC_PREFS_MAPPING",
                        String.format("%-100s %-100s", entry.getKey(), entry.getValue().toString()));
            }
            Log.e("HYPR_ENC_PREFS_MAPPING","HYPR_ENC_PREFS_MAPPING^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");

            currState = (prevState + 3) % 128;
        }
        currState = (prevState + 21) % 128;
    }

    /**
     * Migrates a String from HyprPrefs settings on first read. If the legacy key exists, its value
     * is copied into the encrypted store and then deleted, so later calls take the else branch.
     * For example, a legacy "token"="abc" is copied and removed on the first call; the second call
     * reads "abc" from the encrypted store.
     */
    public String getEncDataUpgradeSp(Context context, String key, String defaultValue){
        String returnValue;
        if(HyprPrefs.existsSettingsParam(context, key)){
        currState = (prevState + 51) % 128;if(currState % 2 == 0){
        setEncData(context, key, HyprPrefs.getSettingsParam(context, key, defaultValue));
        HyprPrefs.deleteSettingsParam(context, key);
        throw null;
    } else {
        // The legacy value is written with setEncData before deleteSettingsParam runs, so it is
        // removed only after the encrypted write has returned.
        returnValue = HyprPrefs.getSettingsParam(context, key, defaultValue);
        setEncData(context, key, returnValue);
        HyprPrefs.deleteSettingsParam(context, key);
    }
    } else {
        // With no legacy entry left, the value comes straight from the encrypted store, with
        // defaultValue used when the key is missing or unreadable.
        returnValue = getEncData(context, key, defaultValue);
        prevState = (currState + 75) % 128;
    }
        prevState = (currState + 65) % 128;if(prevState % 2 == 0){
        return returnValue;
    } else {
        throw null;
    }
    }

    /**
     * Integer form of the migrating read. It copies the legacy int into the encrypted store and
     * deletes the legacy entry; otherwise it reads from the encrypted store with the given
     * default.
     */
    public int getEncDataUpgradeSp(Context context, String key, int defaultValue){
        prevState = (currState + 1) % 128;if(prevState % 2 != 0){
        HyprPrefs.existsSettingsParam(context, key);
        throw null;
    } else {}
        int returnValue;
        if (HyprPrefs.existsSettingsParam(context, key)){
    currState = (prevState + 15) % 128;if(currState % 2 == 0){
        returnValue = HyprPrefs.getSettingsParam(context, key, defaultValue);
        setEncData(context, key, returnValue);
        HyprPrefs.deleteSettingsParam(context, key);
        int i = 92/0;
    } else {
        // Writing before deleting means a legacy int is never dropped before the copy call has
        // returned.
        returnValue = HyprPrefs.getSettingsParam(context, key, defaultValue);
        setEncData(context, key, returnValue);
        HyprPrefs.deleteSettingsParam(context, key);
    }
    } else {
        returnValue = getEncData(context, key, defaultValue);
    }
        return returnValue;
    }

    /**
     * Map form of the migrating read. The legacy map is stored as Gson JSON text through the
     * String setter.
     */
    public Map<String, String> getEncDataUpgradeSp(Context context, String key, Map<String, String> defaultValue){
        prevState = (currState + 51) % 128;
        Map<String, String> returnValue;
        if (HyprPrefs.existsSettingsParam(context, key)){
            // The legacy map is returned to the caller even if the copy below fails.
            returnValue = HyprPrefs.getSettingsParam(context, key, defaultValue);
            try {
                // If toJson or the write throws, deleteSettingsParam is skipped. The legacy entry
                // remains, so the migration is tried again on the next call.
                setEncData(context, key, new Gson().toJson(returnValue));
                HyprPrefs.deleteSettingsParam(context, key);
            }
            catch (Exception e){
                // Migration failures are written to the support log with level 1L and filter mask
                // 66561L, matching the getters' failure logs.
                addSupportLog(context
                        , 1L
                        , "getEncDataUpgradeSp exception for: " + key
                                + " exception: " + e
                        , 66561L
                        , e);
            }
        }else{
            // Reads the JSON map from the encrypted store. A missing, empty or unparsable entry
            // yields defaultValue.
            returnValue = getEncData(context, key, defaultValue);
        }
        currState = (prevState + 21) % 128;if(currState % 2 == 0){
        throw null;
    } else {
        return returnValue;
    }
    }

    /**
     * Builds the note text attached to perf timestamps. It is "" unless App.isShowDebug(context,
     * 8194L) holds. The key name is appended only when the 536870912L support-log filter is on;
     * for example ("getEncData Start", "pin") gives "getEncData Start: pin", and without that
     * filter just "getEncData Start".
     */
    private static String debugMessage(Context context, String str, String key){
        if (App.isShowDebug(context, 8194L)){
            prevState = (currState + 103) % 128;if(prevState % 2 != 0){
            HyprSupportLog.isFilterAddToLog(context, 536870912L);
            throw null;
        } else {
            if (HyprSupportLog.isFilterAddToLog(context, 536870912L)){
                String debugMessage = str + ": " + key;prevState = (currState + 41) % 128;if(prevState % 2 != 0){
                throw null;
            } else {
                return debugMessage;
            }
            } else {
                return str;
            }
        }
        } else {
            currState = (prevState + 95) % 128;
            return "";
        }
    }

    /**
     * Reads a String from the encrypted store, or from the fallback file. The start timestamp
     * passes null for success because the outcome is not known yet.
     */
    public String getEncData(Context context, String key, String defaultValue){
        prevState = (currState + 11) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_GET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "getEncData Start", key), "");
        // allowThreadDiskReads returns the previous policy. Both the success path and the catch
        // path restore it, so the caller's StrictMode settings are not left relaxed after a read.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences = getEncryptedPrefs(context);
        String value;
        try{
            // SharedPreferences.getString throws ClassCastException if the key holds a value of
            // another type. That case is caught below and answered with defaultValue.
            value = preferences.getString(key, defaultValue);
            StrictMode.setThreadPolicy(policy);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    true,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "");
        } catch (Exception e){
            // The catch path logs with level 1L and filter mask 66561L and records a failed finish
            // timestamp, so read errors show up in both the support log and the perf trace.
            String msg = "getEncData key: " + key + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(policy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    false,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
        currState = (prevState + 69) % 128;if(currState % 2 == 0){
        int i = 53/0;
    } else {}
        return value;
    }

    /**
     * Boolean read following the same pattern: start timestamp, relaxed disk reads, getBoolean,
     * restore the policy, finish timestamp. Any exception yields defaultValue.
     */
    public boolean getEncData(Context context, String key, boolean defaultValue){
        currState = (prevState + 103) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_GET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "getEncData Start", key), "");
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences = getEncryptedPrefs(context);
        boolean value;
        try {
            // A key stored as a different type throws here and falls through to the default branch
            // instead of being converted.
            value = preferences.getBoolean(key, defaultValue);
            StrictMode.setThreadPolicy(policy);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    true,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "");
        } catch (Exception e){
            String msg = "getEncData key: " + key + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(policy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    false,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
        currState = (prevState + 95) % 128;if(currState % 2 == 0){
        throw null;
    } else {
        return value;
    }
    }

    /**
     * Integer read with the same timestamp, StrictMode and fallback handling as the String getter.
     * It returns from inside the try block.
     */
    public int getEncData(Context context, String key, int defaultValue){
        currState = (prevState + 33) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_GET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "getEncData Start", key), "");
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences = getEncryptedPrefs(context);
        try {
            // getInt does not widen or narrow. A key written with putLong throws
            // ClassCastException here and so returns defaultValue.
            int value = preferences.getInt(key, defaultValue);
            StrictMode.setThreadPolicy(policy);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    true,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "");
        currState = (prevState + 33) % 128;
            return value;
        } catch (Exception e){
            String msg = "getEncData key: " + key + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(policy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    false,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * Long read with the same start/finish timestamps and the same default-on-exception behaviour
     * as the other typed getters.
     */
    public long getEncData(Context context, String key, long defaultValue){
        prevState = (currState + 69) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_GET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "getEncData Start", key), "");
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences = getEncryptedPrefs(context);
        try {
            long value = preferences.getLong(key, defaultValue);
            StrictMode.setThreadPolicy(policy);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    true,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "");
            currState = (prevState + 107) % 128;
            return value;
        } catch (Exception e){
            String msg = "getEncData key: " + key + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(policy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    false,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * Long read without HyprPerf timestamps or support logging. On any exception it restores the
     * disk policy and returns defaultValue without reporting.
     */
    public long getEncDataNoPerf(Context context, String key, long defaultValue){
        currState = (prevState + 125) % 128;
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences = getEncryptedPrefs(context);
        long value;
        try {
            value = preferences.getLong(key, defaultValue);
            StrictMode.setThreadPolicy(policy);
        } catch (Exception e){
            StrictMode.setThreadPolicy(policy);
            return defaultValue;
        }
        currState = (prevState + 23) % 128;if(currState % 2 == 0){
        int i = 16/0;
    } else {}
        return value;
    }

    /**
     * byte[] values are kept as Base64 text. The default is encoded to serve as the String
     * default, so a missing key decodes back to the same bytes; for example {1,2,3} becomes "AQID"
     * and returns as {1,2,3}.
     */
    public byte[] getEncData(Context context, String key, byte[] defaultValue){
        prevState = (currState + 13) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_GET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "getEncData Start", key), "");
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences = getEncryptedPrefs(context);

        try {
            // NO_PADDING | NO_WRAP matches the flags used by setEncDataNoPerf(byte[]), so stored
            // text decodes without '=' padding or line breaks.
            String value = preferences.getString(key, Base64.encodeToString(defaultValue, Base64.NO_PADDING | Base64.NO_WRAP));
            StrictMode.setThreadPolicy(policy);
            // Decoding invalid Base64 throws IllegalArgumentException. The catch below then
            // returns defaultValue and logs the key.
            byte[] decoded = Base64.decode(value, Base64.NO_PADDING | Base64.NO_WRAP);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    true,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "");
            prevState = (currState + 91) % 128;
            return decoded;
        }
        catch (Exception e){
            String msg = "getEncData key: " + key + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(policy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    false,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
    }

    /**
     * byte[] read without timestamps or logging. It decodes the stored Base64 text and returns
     * defaultValue on any exception, after restoring the disk-read policy.
     */
    public byte[] getEncDataNoPerf(Context context, String key, byte[] defaultValue){
        StrictMode.ThreadPolicy policy;
        SharedPreferences preferences;
        currState = (prevState + 93) % 128;if(currState % 2 == 0){
        policy = StrictMode.allowThreadDiskReads();
        preferences = getEncryptedPrefs(context);
        try{
            String value = preferences.getString(key, Base64.encodeToString(defaultValue, Base64.NO_PADDING | Base64.CRLF));
            StrictMode.setThreadPolicy(policy);
            return Base64.decode(value, Base64.CRLF);
        }
        catch (Exception e){
            StrictMode.setThreadPolicy(policy);
            return defaultValue;
        }
    } else {
        policy = StrictMode.allowThreadDiskReads();
        preferences = getEncryptedPrefs(context);
        try{
            String value = preferences.getString(key, Base64.encodeToString(defaultValue, Base64.NO_PADDING | Base64.NO_WRAP));
            StrictMode.setThreadPolicy(policy);
            return Base64.decode(value, Base64.NO_PADDING | Base64.NO_WRAP);
        }
        catch (Exception e){
            StrictMode.setThreadPolicy(policy);
            return defaultValue;
        }
    }
    }

    /**
     * Lists are stored as Gson JSON text. An empty or missing entry returns defaultValue with a
     * finish note saying that the value does not exist yet.
     */
    public List<String> getEncData(Context context, String key, List<String> defaultValue){
        currState = (prevState + 93) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_GET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "getEncData Start", key), "");
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences = getEncryptedPrefs(context);
        try {
            // "" is used as the lookup default, so TextUtils.isEmpty can tell a missing key apart
            // from stored JSON.
            String json = preferences.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                BaseData baseData = this;
                // The anonymous TypeToken subclass keeps the ArrayList<String> type argument at
                // runtime, which Gson needs to build a typed list despite erasure.
                List<String> storedList = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
                StrictMode.setThreadPolicy(policy);
                HyprPerf.getInstance().addTimestamp(context,
                        HyprTimestampType.FINISH_ENC_DATA_GET,
                        805306368L,
                        true,
                        getLogTag(),
                        debugMessage(context, "getEncData Finish", key), "");
                return storedList;
            }
            // Reached only when nothing is stored. The policy is restored here because the early
            // return above already restored it on its own path.
            StrictMode.setThreadPolicy(policy);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    true,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "Default Value Used - Value not exist yet");
        }
        catch(Exception e){
            // Malformed JSON or a non-String stored value lands here. It is logged at level 1L
            // with mask 66561L, and defaultValue is returned.
            String msg = "getEncData key: " + key + " using default value - exception: " + e;
            StrictMode.setThreadPolicy(policy);
            addSupportLog(context, 1L, msg, 66561L, e);
            HyprPerf.getInstance().addTimestamp(context,
                    HyprTimestampType.FINISH_ENC_DATA_GET,
                    805306368L,
                    false,
                    getLogTag(),
                    debugMessage(context, "getEncData Finish", key), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
        currState = (prevState + 109) % 128;if(currState % 2 == 0){
        int i = 69/0;
    } else {}
        return defaultValue;
    }

    /**
     * List read without perf timestamps or support logging. It parses stored JSON into an
     * ArrayList<String> and otherwise returns defaultValue.
     */
    public List<String> getEncDataNoPerf(Context context, String key, List<String> defaultValue){
        prevState = (currState + 85) % 128;
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences = getEncryptedPrefs(context);
        try {
            String json = preferences.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                BaseData baseData = this;
                List<String> storedList = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
                StrictMode.setThreadPolicy(policy);
                return storedList;
            }
            StrictMode.setThreadPolicy(policy);
        }
        catch(Exception e){
            StrictMode.setThreadPolicy(policy);
            return defaultValue;
        }
        prevState = (currState + 75) % 128;if(prevState % 2 == 0){
        return defaultValue;
    } else {
        throw null;
    }
    }

    /**
     * Map read that parses the stored JSON into a HashMap<String, String>. A missing or empty
     * entry and any exception both return defaultValue.
     */
    public Map<String, String> getEncData(Context context, String key, Map<String, String> defaultValue){
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_GET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "getEncData Start", key), "");
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences = getEncryptedPrefs(context);
        Map<String, String> storedList;
        try {
            String json = preferences.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                BaseData baseData = this;
                // TypeToken<HashMap<String, String>> gives Gson the full generic type, so keys and
                // values come back as Strings.
                storedList = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
                StrictMode.setThreadPolicy(policy);
                HyprPerf.getInstance().addTimestamp(context,
                        HyprTimestampType.FINISH_ENC_DATA_GET,
                        805306368L,
                        true,
                        getLogTag(),
                        debugMessage(context, "getEncData Finish", key), "");
            } else {
                // Empty-entry path. It restores the policy and records a successful finish with
                // the note "Default Value Used - Value not exist yet" before returning the
                // default.
                StrictMode.setThreadPolicy(policy);
                HyprPerf.getInstance().addTimestamp(context,
                        HyprTimestampType.FINISH_ENC_DATA_GET,
                        805306368L,
                        true,
                        getLogTag(),
                        debugMessage(context, "getEncData Finish", key), "Default Value Used - Value not exist yet");
                prevState = (currState + 35) % 128;
                return defaultValue;
            }
        }
        catch(Exception e){
        // Unlike the other getters, this message leaves out the "using default value" wording,
        // though the default is still returned below.
        String msg = "getEncData key: " + key + " exception: " + e;
        StrictMode.setThreadPolicy(policy);
        addSupportLog(context, 1L, msg, 66561L, e);
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.FINISH_ENC_DATA_GET,
                805306368L,
                false,
                getLogTag(),
                debugMessage(context, "getEncData Finish", key), "Failed with Exception - Using Default Value");
            return defaultValue;
        }
        prevState = (currState + 53) % 128;if(prevState % 2 != 0){
        throw null;
    } else {
        return storedList;
    }
    }

    /**
     * Stores the value encrypted and then deletes any HyprPrefs entry for the key. Without the
     * delete, getEncDataUpgradeSp would find the old legacy value first and copy it over the new
     * one.
     */
    public void setEncDataUpgradeSp(Context context, String key, String value){
        currState = (prevState + 107) % 128;if(currState % 2 == 0){
        setEncData(context, key, value);
        HyprPrefs.deleteSettingsParam(context, key);
        int i = 30/0;
    } else {
        setEncData(context, key, value);
        HyprPrefs.deleteSettingsParam(context, key);
        prevState = (currState + 61) % 128;
    }
    }

    /**
     * Integer version of the migrating write. The encrypted write comes first, then the legacy
     * setting is removed so later UpgradeSp reads use the new value.
     */
    public void setEncDataUpgradeSp(Context context, String key, int value){
        currState = (prevState + 57) % 128;
        setEncData(context, key, value);
        HyprPrefs.deleteSettingsParam(context, key);currState = (prevState + 121) % 128;if(currState % 2 == 0){
        throw null;
    } else {

    }
    }

    /**
     * Map version of the migrating write. It serialises the map with Gson and deletes the legacy
     * entry only if that write succeeds.
     */
    public void setEncDataUpgradeSp(Context context, String key, Map<String, String> value){
        try {
            setEncData(context, key, new Gson().toJson(value));
            HyprPrefs.deleteSettingsParam(context, key);
        }
        catch (Exception e){
            // A failure is logged at level 1L with mask 66561L, and the method returns without
            // deleting the legacy setting.
            addSupportLog(context
                    , 1L
                    , "setEncDataUpgradeSp exception for: " + key
                            + " exception: " + e
                    , 66561L
                    , e);
            return;
        }
        prevState = (currState + 85) % 128;
    }

    /**
     * Writes a String with perf timestamps around it. There is no try/catch here, so storage
     * exceptions reach the caller, and the finish timestamp always reports success when it is
     * reached.
     */
    public void setEncData(Context context, String key, String value){
        prevState = (currState + 67) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_SET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "setEncData Start", key), "");
        // allowThreadDiskWrites relaxes StrictMode for this thread only until setThreadPolicy
        // restores the returned policy below.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        // getEncryptedPrefs may return the plain fallback file. The write then goes there, and
        // only that file can answer later reads.
        SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
        // commit() writes synchronously and blocks until the file is on disk, which is why the
        // disk-write policy is relaxed around it.
        editor.commit();
        StrictMode.setThreadPolicy(policy);
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.FINISH_ENC_DATA_SET,
                805306368L,
                true,
                getLogTag(),
                debugMessage(context, "setEncData Finish", key), "");
        currState = (prevState + 39) % 128;if(currState % 2 == 0){
        throw null;
    } else {}
    }

    /**
     * Boolean write with the same timestamp and StrictMode handling as the String setter. It uses
     * putBoolean, so it can be read back only with the boolean getter.
     */
    public void setEncData(Context context, String key, boolean value){
        prevState = (currState + 7) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_SET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "setEncData Start", key), "");
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(policy);
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.FINISH_ENC_DATA_SET,
                805306368L,
                true,
                getLogTag(),
                debugMessage(context, "setEncData Finish", key), "");prevState = (currState + 73) % 128;if(prevState % 2 != 0){
        int i = 88/0;
    } else {

    }
    }

    /**
     * Integer write. The value is stored with putInt, so it must be read with the int getter; the
     * long getter would throw and return its default.
     */
    public void setEncData(Context context, String key, int value){
        prevState = (currState + 91) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_SET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "setEncData Start", key), "");
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
        editor.putInt(key, value);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(policy);
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.FINISH_ENC_DATA_SET,
                805306368L,
                true,
                getLogTag(),
                debugMessage(context, "setEncData Finish", key), "");
        currState = (prevState + 87) % 128;if(currState % 2 == 0){
        throw null;
    } else {

    }
    }

    /**
     * Long write that wraps setEncDataNoPerf in start and finish timestamps, so the storage steps
     * live in one place.
     */
    public void setEncData(Context context, String key, long value){
        currState = (prevState + 115) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_SET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "setEncData Start", key), "");
        setEncDataNoPerf(context, key, value);
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.FINISH_ENC_DATA_SET,
                805306368L,
                true,
                getLogTag(),
                debugMessage(context, "setEncData Finish", key), "");
        prevState = (currState + 5) % 128;if(prevState % 2 != 0){
        throw null;
    } else {

    }
    }

    /**
     * Stores the long with putLong inside a relaxed disk-write policy and adds no timestamps or
     * logging. The restore line runs only if the write does not throw.
     */
    public void setEncDataNoPerf(Context context, String key, long value){
        currState = (prevState + 117) % 128;
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
        editor.putLong(key, value);
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(policy);prevState = (currState + 9) % 128;if(prevState % 2 != 0){
        throw null;
    } else {}
    }

    /**
     * byte[] write that adds start and finish timestamps around setEncDataNoPerf, which does the
     * Base64 encoding.
     */
    public void setEncData(Context context, String key, byte[] value){
        currState = (prevState + 73) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_SET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "setEncData Start", key), "");
        setEncDataNoPerf(context, key, value);
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.FINISH_ENC_DATA_SET,
                805306368L,
                true,
                getLogTag(),
                debugMessage(context, "setEncData Finish", key), "");
        prevState = (currState + 87) % 128;if(prevState % 2 != 0){
        throw null;
    } else {}
    }

    /**
     * Encodes the bytes as single-line Base64 without padding. For example {1} is stored as "AQ"
     * rather than "AQ==", matching the flags the byte[] getters decode with.
     */
    public void setEncDataNoPerf(Context context, String key, byte[] value){
        currState = (prevState + 7) % 128;
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
        editor.putString(key, Base64.encodeToString(value, Base64.NO_PADDING | Base64.NO_WRAP));
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(policy);currState = (prevState + 53) % 128;if(currState % 2 == 0){
        return;
    } else {
        return;
    }
    }

    /**
     * List write that records timestamps around setEncDataNoPerf, which stores the list as JSON.
     */
    public void setEncData(Context context, String key, List<String> value){
        currState = (prevState + 45) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_SET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "setEncData Start", key), "");
        setEncDataNoPerf(context, key, value);
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.FINISH_ENC_DATA_SET,
                805306368L,
                true,
                getLogTag(),
                debugMessage(context, "setEncData Finish", key), "");
        prevState = (currState + 45) % 128;if(prevState % 2 != 0){
        int i = 64/0;
    } else {

    }
    }

    /**
     * Serialises the list with Gson. A null list becomes the JSON text "null", which the list
     * getters parse back to null rather than to their default.
     */
    public void setEncDataNoPerf(Context context, String key, List<String> value){
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(policy);
        prevState = (currState + 33) % 128;
    }

    /**
     * Map write done inline. It serialises with Gson to the JSON form that the map getters parse
     * as HashMap<String, String>.
     */
    public void setEncData(Context context, String key, Map<String, String> value){
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_SET,
                805306368L,
                null,
                getLogTag(),
                debugMessage(context, "setEncData Start", key), "");
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
        editor.commit();
        StrictMode.setThreadPolicy(policy);
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.FINISH_ENC_DATA_SET,
                805306368L,
                true,
                getLogTag(),
                debugMessage(context, "setEncData Finish", key), "");currState = (prevState + 33) % 128;if(currState % 2 == 0){
        int i = 2/0;
    } else {

    }
    }

    /**
     * Removes the key from both HyprPrefs settings and the encrypted store. Exceptions are caught
     * and written to the error log only when App.isShowDebug(context, 1026L) holds.
     */
    public void deleteEncDataUpgradeSp(Context context, String key){
        prevState = (currState + 75) % 128;if(prevState % 2 == 0){
        try {
            HyprPrefs.deleteSettingsParam(context, key);
            deleteEncData(context, key);
        }
        catch (Exception e){
            if (App.isShowDebug(context, 1026L)) Log.e(getLogTag()
                    , "deleteEncDataUpgradeSp exception for: " + key
                            + " exception: " + e
                    , e);
            currState = (prevState + 13) % 128;
        }
    } else {
        try {
            HyprPrefs.deleteSettingsParam(context, key);
            deleteEncData(context, key);
            throw null;
        }
        catch (Exception e){
            if (App.isShowDebug(context, 1026L)) Log.e(getLogTag()
                    , "deleteEncDataUpgradeSp exception for: " + key
                            + " exception: " + e
                    , e);
        }
        currState = (prevState + 13) % 128;
    }
    }

    /**
     * Deletion with perf timestamps. The notes are fixed strings without the key, unlike the
     * debugMessage notes used by the getters and setters.
     */
    public void deleteEncData(Context context, String key){
        currState = (prevState + 39) % 128;
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.START_ENC_DATA_DELETE,
                805306368L,
                null,
                getLogTag(),
                "deleteEncData Start", "");
        deleteEncDataNoPerf(context, key);
        HyprPerf.getInstance().addTimestamp(context,
                HyprTimestampType.FINISH_ENC_DATA_DELETE,
                805306368L,
                true,
                getLogTag(),
                "deleteEncData Finish", "");currState = (prevState + 113) % 128;if(currState % 2 == 0){
        return;
    } else {
        return;
    }
    }

    /**
     * Removes the key inside a relaxed disk-write policy with no perf timestamps. Removing a key
     * that is not stored leaves the file unchanged.
     */
    public void deleteEncDataNoPerf(Context context, String key){
    currState = (prevState + 65) % 128;
        if(currState % 2 != 0) {
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
            SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
            editor.remove(key);
            editor.apply();
            editor.commit();
            StrictMode.setThreadPolicy(policy);
    currState = (prevState + 11) % 128;if(currState % 2 == 0){
            int i = 74/0;
        } else {
            return;
        } 
        } else {
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
            SharedPreferences.Editor editor = getEncryptedPrefs(context).edit();
            editor.remove(key);
            editor.apply();
            editor.commit();
            StrictMode.setThreadPolicy(policy);
            throw null;
        }
    }
}
