/*
 * Keeps a named set of feature records together with an rpUrl, a server release version and two
 * fingerprint strings. Each value is mirrored into the settings store through HyprPrefs, under
 * keys that begin with the set's name. The two-argument constructor rebuilds the object from that
 * store: it reads a serialized list of generated ids and constructs one HyprFeatureData per id.
 * addUpdateHyprFeatureData either updates the record that has the same feature name, or creates
 * one under a fresh random id and persists the id list. delete removes each record's stored data
 * and the set's own keys, then resets the fields in memory.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespFeatureV4;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HyprFeatureDatas implements Serializable {
    private static final long serialVersionUID = 42;

    // Rolling counters updated by most members; their parity guards the throwing branches.
    private static int stateA = 0;
    private static int stateB = 1;
    private String featuresFingerprint;
    private List<HyprFeatureData> hyprFeatureDatas;
    private List<String> hyprFeatureDataDbIds;
    private String name;
    private String rpUrl;
    private String serverReleaseVersion;
    private String settingsFingerprint;

    public HyprFeatureDatas() {
        this.initFields();
    }

    public HyprFeatureDatas(Context context, String name2, String rpUrl2, String serverReleaseVersion2) {
        this.initFields();
        // name must be assigned before the setters below, because every prefs key is built from
        // it; with name still null, the keys would begin with "null".
        this.name = name2;
        this.setRpUrl(context, rpUrl2);
        this.setServerReleaseVersion(context, serverReleaseVersion2);
    }

    public HyprFeatureDatas(Context context, String name2) {
        this.initFields();
        this.name = name2;
        // As with the other constructor, name is set first so that loadSettings reads from the
        // keys of this set.
        this.loadSettings(context);
    }

    /**
     * Resets every field except name to an empty string or an empty list. Constructors run it
     * first so that no field starts out null, and delete runs it to clear memory once the stored
     * values are gone.
     */
    private void initFields() {
        this.rpUrl = "";
        this.serverReleaseVersion = "";
        this.hyprFeatureDataDbIds = new ArrayList<>();
        this.hyprFeatureDatas = new ArrayList<>();
        this.settingsFingerprint = "";
        this.featuresFingerprint = "";
        int i = stateB + 25;
        stateA = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Order matters here: deleteSettings walks the current record list to delete each record's own
     * stored data, so the in-memory reset must come after it.
     */
    public final void delete(Context context) {
        stateB = ((stateA + 35) % 128);
        this.deleteSettings(context);
        this.initFields();
        int i = stateB + 3;
        stateA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public final String getRpUrl() {
        int i = stateB + 25;
        int i1 = i % 128;
        stateA = i1;
        if (i % 2 != 0) {
            throw null;
        }
        String str = this.rpUrl;
        i1 += 105;
        stateB = i1 % 128;
        if (i1 % 2 == 0) {
            int unused = 74 / 0;
        }
        return str;
    }

    /**
     * Field and stored value are written together; this is the only member that writes the RpUrl
     * key, while loadSettings reads it and deleteSettings removes it.
     */
    public final void setRpUrl(Context context, String rpUrl2) {
        stateA = ((stateB + 27) % 128);
        this.rpUrl = rpUrl2;
        HyprPrefs.setSettingsParam(context, getRpUrlKey(), rpUrl2);
        stateB = ((stateA + 55) % 128);
    }

    public final String getServerReleaseVersion() {
        int a = stateA;
        stateB = ((a + 75) % 128);
        String str = this.serverReleaseVersion;
        stateB = ((a + 17) % 128);
        return str;
    }

    public final void setServerReleaseVersion(Context context, String serverReleaseVersion2) {
        stateA = ((stateB + 17) % 128);
        this.serverReleaseVersion = serverReleaseVersion2;
        HyprPrefs.setSettingsParam(context, getServerReleaseVersionKey(), serverReleaseVersion2);
        stateA = ((stateB + 49) % 128);
    }

    /**
     * Linear scan that compares enum identity. It returns the first record whose name matches, or
     * null when none does, including when the list is empty.
     */
    public final HyprFeatureData getHyprFeatureData(HyprFeatureData.HyprFeatureName enumHyprFeatureName) {
        Iterator<HyprFeatureData> it = this.hyprFeatureDatas.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            stateB = ((stateA + 83) % 128);
            HyprFeatureData featureData = it.next();
            if (featureData.getHyprFeatureName() == enumHyprFeatureName) {
                stateB = ((stateA + 97) % 128);
                int i = stateB + 3;
                stateA = i % 128;
                if (i % 2 != 0) {
                    int unused = 50 / 0;
                }
                return featureData;
            }
        }
    }

    public final void addUpdateHyprFeatureData(Context context, String serverReleaseVersion2, ServerOobVersionedFeaturesRespFeatureV4 feature) {
        // The release version is stored even when the feature name maps to NONE, in which case
        // nothing else changes.
        this.setServerReleaseVersion(context, serverReleaseVersion2);
        HyprFeatureData.HyprFeatureName nameFromString = HyprFeatureData.HyprFeatureName.getHyprFeatureNameFromString(feature.getName());
        // A name that getHyprFeatureNameFromString maps to NONE is ignored. A record that already
        // exists under the given name is reused rather than added again.
        if (nameFromString != HyprFeatureData.HyprFeatureName.NONE) {
            stateB = ((stateA + 51) % 128);
            HyprFeatureData featureData = getHyprFeatureData(nameFromString);
            if (featureData == null) {
                // A new record gets a fresh id, and the id is appended to hyprFeatureDataDbIds at
                // the same time the record is appended to hyprFeatureDatas, so the two lists grow
                // in step. The id list is persisted so that loadSettings can rebuild the records
                // later.
                String generateFeatureId = generateFeatureId();
                HyprFeatureData featureData2 = new HyprFeatureData(context, generateFeatureId, feature);
                this.hyprFeatureDataDbIds.add(generateFeatureId);
                this.hyprFeatureDatas.add(featureData2);
                saveHyprFeatureDataDbIds(context);
                int i = stateB + 71;
                stateA = i % 128;
                if (i % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            } else {
                // An existing record is updated in place, so the id list is unchanged and is not
                // saved again.
                featureData.update(context, feature);
            }
        }
    }

    public final String getSettingsFingerprint() {
        int a = stateA;
        stateB = ((a + 73) % 128);
        String str = this.settingsFingerprint;
        stateB = ((a + 87) % 128);
        return str;
    }

    public final void setSettingsFingerprint(Context context, String settingsFingerprint2) {
        int i = stateA + 45;
        stateB = i % 128;
        if (i % 2 == 0) {
            this.settingsFingerprint = settingsFingerprint2;
            HyprPrefs.setSettingsParam(context, getSettingsEtagKey(), settingsFingerprint2);
            throw null;
        }
        // Keeps the field and the SettingsEtag stored value in step; loadSettings reads that key
        // back into this field.
        this.settingsFingerprint = settingsFingerprint2;
        HyprPrefs.setSettingsParam(context, getSettingsEtagKey(), settingsFingerprint2);
        int i1 = stateB + 7;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final String getFeaturesFingerprint() {
        int a = stateA;
        stateB = ((a + 103) % 128);
        String str = this.featuresFingerprint;
        stateB = ((a + 125) % 128);
        return str;
    }

    public final void setFeaturesFingerprint(Context context, String featuresFingerprint2) {
        int i = stateA + 67;
        stateB = i % 128;
        if (i % 2 == 0) {
            this.featuresFingerprint = featuresFingerprint2;
            HyprPrefs.setSettingsParam(context, getFeaturesEtagKey(), featuresFingerprint2);
            throw null;
        }
        // Keeps the field and the FeaturesEtag stored value in step; loadSettings reads that key
        // back into this field.
        this.featuresFingerprint = featuresFingerprint2;
        HyprPrefs.setSettingsParam(context, getFeaturesEtagKey(), featuresFingerprint2);
        stateA = ((stateB + 85) % 128);
    }

    private static String generateFeatureId() {
        // BigInteger(130, SecureRandom) is uniform over 0 to 2^130-1. Since 32^26 = 2^130, the
        // largest value is 26 base-32 digits long, and values with leading zero bits come out
        // shorter, so the suffix after the fixed prefix has at most 26 characters.
        String str = "HyprFeatureData" + new BigInteger(130, new SecureRandom()).toString(32);
        stateA = ((stateB + 13) % 128);
        return str;
    }

    /**
     * Each record deletes its own stored data first, then the five set-level keys are removed. The
     * in-memory lists are left as they are, for the caller to reset.
     */
    private void deleteSettings(Context context) {
        Iterator<HyprFeatureData> it = this.hyprFeatureDatas.iterator();
        while (it.hasNext()) {
            int i = stateA + 3;
            stateB = i % 128;
            if (i % 2 == 0) {
                it.next().delete(context);
                int unused = 36 / 0;
            } else {
                it.next().delete(context);
            }
            stateA = ((stateB + 61) % 128);
        }
        HyprPrefs.deleteSettingsParam(context, getRpUrlKey());
        HyprPrefs.deleteSettingsParam(context, getServerReleaseVersionKey());
        HyprPrefs.deleteSettingsParam(context, getHyprFeatureDataDbIdsKey());
        HyprPrefs.deleteSettingsParam(context, getSettingsEtagKey());
        HyprPrefs.deleteSettingsParam(context, getFeaturesEtagKey());
        stateB = ((stateA + 97) % 128);
    }

    /**
     * Missing string values fall back to empty strings. hyprFeatureDatas is rebuilt from the
     * loaded id list, one record per stored id, in the same order.
     */
    private void loadSettings(Context context) {
        this.rpUrl = HyprPrefs.getSettingsParam(context, getRpUrlKey(), "");
        this.serverReleaseVersion = HyprPrefs.getSettingsParam(context, getServerReleaseVersionKey(), "");
        loadHyprFeatureDataDbIds(context);
        this.hyprFeatureDatas = new ArrayList<>();
        for (String str : this.hyprFeatureDataDbIds) {
            this.hyprFeatureDatas.add(new HyprFeatureData(context, str));
            stateB = ((stateA + 109) % 128);
        }
        this.settingsFingerprint = HyprPrefs.getSettingsParam(context, getSettingsEtagKey(), "");
        this.featuresFingerprint = HyprPrefs.getSettingsParam(context, getFeaturesEtagKey(), "");
    }

    private void loadHyprFeatureDataDbIds(Context context) {
        // The default passed is the serialized form of an empty list, not an empty string.
        String settingsParam = HyprPrefs.getSettingsParam(context, getHyprFeatureDataDbIdsKey(), ObjectSerializer.serialize(context, new ArrayList<>()));
        // TextUtils.isEmpty treats null like an empty string, so either case gives an empty id
        // list without deserializing.
        if (TextUtils.isEmpty(settingsParam)) {
            this.hyprFeatureDataDbIds = new ArrayList<>();
            return;
        }
        int i = stateA + 39;
        stateB = i % 128;
        if (i % 2 == 0) {
            this.hyprFeatureDataDbIds = (List) ObjectSerializer.deserialize(context, settingsParam);
            int unused = 3 / 0;
        } else {
            this.hyprFeatureDataDbIds = (List) ObjectSerializer.deserialize(context, settingsParam);
        }
    }

    private void saveHyprFeatureDataDbIds(Context context) {
        stateA = ((stateB + 41) % 128);
        // The cast requires hyprFeatureDataDbIds to be an ArrayList at run time; a list of any
        // other type would throw ClassCastException here.
        HyprPrefs.setSettingsParam(context, getHyprFeatureDataDbIdsKey(), ObjectSerializer.serialize(context, (ArrayList) this.hyprFeatureDataDbIds));
        stateB = ((stateA + 19) % 128);
    }

    /**
     * All keys share this prefix, so sets with different names keep separate stored values. For
     * example, name "main" gives the key "main_HyprFeatureDatas_PrefsKey_RpUrl".
     */
    private String getPrefsKeyPrefix() {
        String str = this.name + "_HyprFeatureDatas_PrefsKey_";
        stateA = ((stateB + 5) % 128);
        return str;
    }

    private String getRpUrlKey() {
        String str = getPrefsKeyPrefix() + "RpUrl";
        stateB = ((stateA + 95) % 128);
        return str;
    }

    private String getServerReleaseVersionKey() {
        String str = getPrefsKeyPrefix() + "ServerReleaseVersion";
        stateA = ((stateB + 53) % 128);
        return str;
    }

    private String getHyprFeatureDataDbIdsKey() {
        String str = getPrefsKeyPrefix() + "HyprFeatureDataDbIds";
        stateB = ((stateA + 67) % 128);
        return str;
    }

    private String getFeaturesEtagKey() {
        String str = getPrefsKeyPrefix() + "FeaturesEtag";
        int i = stateA + 117;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    private String getSettingsEtagKey() {
        String str = getPrefsKeyPrefix() + "SettingsEtag";
        stateA = ((stateB + 45) % 128);
        return str;
    }
}
