package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Configuration for offline access.
 */
public class ServerOobRpConfigOfflineAccessV3 extends BaseJsonObject {

    private static final long serialVersionUID = 42;

    @Expose
    @SerializedName ("enabled")
    private boolean mEnabled ;

    @Expose
    @SerializedName ("tokenLength")
    private int mTokenLength;

    @Expose
    @SerializedName ("tokenCount")
    private int mTokenCount;

    @Expose
    @SerializedName ("tokenEntryTimeoutSecs")
    private int mTokenEntryTimeoutSecs;

    @Expose
    @SerializedName ("offlineAccessDays")
    private int mOfflineAccessDays;

    @Expose
    @SerializedName ("tokenLowWarningThresholdPercentage")
    private int mTokenLowWarningThresholdPercentage;


    /**
     * Fields absent from the parsed JSON keep these zero or false defaults.
     */
    public ServerOobRpConfigOfflineAccessV3() {
        init();
    }


    /**
     * Restore values from the persistent store.
     *
     * @param context Android context
     * @param dbIdPrefix An ID use to create keys to embed at the beginning of persistent store keys
     */
    public ServerOobRpConfigOfflineAccessV3(Context context, String dbIdPrefix) {

        // init() runs first, so any field without a stored key keeps its zero or false default.
        init();

        restorePersist(context, dbIdPrefix);
    }


    /**
     * Copy constructor
     *
     * @param context Android context
     * @param dbIdPrefix An ID use to create keys to embed at the beginning of persistent store keys
     * @param src source class
     */
    public ServerOobRpConfigOfflineAccessV3(Context context, String dbIdPrefix, ServerOobRpConfigOfflineAccessV3 src) {

        // Only the in-memory fields are copied and nothing is written to the store. Call save() to
        // persist the copy. src must be non-null.
        init();

        this.mEnabled = src.isEnabled();

        this.mTokenLength = src.getTokenLength();
        this.mTokenCount = src.getTokenCount();
        this.mTokenEntryTimeoutSecs = src.getTokenEntryTimeoutSecs();

        this.mOfflineAccessDays = src.getOfflineAccessDays();

        this.mTokenLowWarningThresholdPercentage = src.getTokenLowWarningThresholdPercentage();
    }

    private void init() {
        mEnabled = false;
        mTokenLength = 0;
        mTokenCount = 0;
        mTokenEntryTimeoutSecs = 0;
        mOfflineAccessDays = 0;
        mTokenLowWarningThresholdPercentage = 0;
    }

    /**
     * Text should contain all the details of the settings for easy display to the user.
     *
     * @return Display String
     */
    public String toDisplayText() {

        // Returns an empty string in non-debug builds.
        String text = "";

        if (App.isDebug()) {
            text += "  Enabled: " + mEnabled + "\n";

            text += "  TokenLength: " + mTokenLength + "\n";
            text += "  TokenCount: " + mTokenCount + "\n";
            text += "  TokenEntryTimeoutSecs: " + mTokenEntryTimeoutSecs + "\n";

            text += "  TokenExpiresAfterDays: " + mOfflineAccessDays + "\n";

            text += "  TokenLowWarningThresholdPercentage: " + mTokenLowWarningThresholdPercentage + "\n";
        }

        return text;
    }


    /**
     * Save the values to the persistent store
     *
     * @param context Android context
     * @param dbIdPrefix An ID use to create keys to embed at the beginning of persistent store keys
     */
    public void save(Context context, String dbIdPrefix) {
        storePersist(context, dbIdPrefix);
    }


    /**
     * Delete the values to the persistent store
     *
     * @param context Android context
     * @param dbIdPrefix An ID use to create keys to embed at the beginning of persistent store keys
     */
    public void delete(Context context, String dbIdPrefix) {

        // Fields are reset before the keys are removed, so this object matches what a later
        // restore would produce.
        init();

        deletePersist(context, dbIdPrefix);
    }


    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public int getTokenLength() {
        return mTokenLength;
    }

    public void setTokenLength(int tokenLength) {
        mTokenLength = tokenLength;
    }

    public int getTokenCount() {
        return mTokenCount;
    }

    public void setTokenCount(int tokenCount) {
        mTokenCount = tokenCount;
    }

    public int getTokenEntryTimeoutSecs() {
        return mTokenEntryTimeoutSecs;
    }

    public void setTokenEntryTimeoutSecs(int tokenEntryTimeoutSecs) {
        mTokenEntryTimeoutSecs = tokenEntryTimeoutSecs;
    }

    public int getOfflineAccessDays() {
        return mOfflineAccessDays;
    }

    public void setOfflineAccessDays(int offlineAccessDays) {
        mOfflineAccessDays = offlineAccessDays;
    }

    public int getTokenLowWarningThresholdPercentage() {
        return mTokenLowWarningThresholdPercentage;
    }

    public void setTokenLowWarningThresholdPercentage(int tokenLowWarningThresholdPercentage) {
        mTokenLowWarningThresholdPercentage = tokenLowWarningThresholdPercentage;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        // Classes must match exactly, so a subclass instance never equals this class.
        if (obj == null || obj.getClass() != this.getClass())
            return false;

        ServerOobRpConfigOfflineAccessV3 other = (ServerOobRpConfigOfflineAccessV3)obj;

        return new EqualsBuilder()
                .append(mEnabled, other.mEnabled)
                .append(mTokenLength, other.mTokenLength)
                .append(mTokenCount, other.mTokenCount)
                .append(mTokenEntryTimeoutSecs, other.mTokenEntryTimeoutSecs)
                .append(mOfflineAccessDays, other.mOfflineAccessDays)
                .append(mTokenLowWarningThresholdPercentage, other.mTokenLowWarningThresholdPercentage)
                .isEquals();
    }

    @Override
    public int hashCode() {

        // HashCodeBuilder needs odd seeds. It hashes the same six fields that equals() compares,
        // which keeps the two consistent.
        int hash = new HashCodeBuilder(17, 37)
                .append(mEnabled)
                .append(mTokenLength)
                .append(mTokenCount)
                .append(mTokenEntryTimeoutSecs)
                .append(mOfflineAccessDays)
                .append(mTokenLowWarningThresholdPercentage)
                .toHashCode();

        return hash;
    }


    /**
     * Save as shared preferences.
     *
     * @param context Android context
     * @param dbIdPrefix An ID use to create keys to embed at the beginning of persistent store keys
     */
    private void storePersist(Context context, String dbIdPrefix) {
        // Each field is stored under its own key. This method, deletePersist and restorePersist
        // must all use the same key set.
        HyprPrefs.setSettingsParam(context, getPrefsKeyEnabled(dbIdPrefix), mEnabled);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenLength(dbIdPrefix), mTokenLength);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenCount(dbIdPrefix), mTokenCount);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenEntryTimeoutSecs(dbIdPrefix), mTokenEntryTimeoutSecs);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenExpiryDays(dbIdPrefix), mOfflineAccessDays);
        HyprPrefs.setSettingsParam(context, getPrefsKeyTokenLowWarningThresholdPercentage(dbIdPrefix), mTokenLowWarningThresholdPercentage);
    }


    private void deletePersist(Context context, String dbIdPrefix) {
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyEnabled(dbIdPrefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenLength(dbIdPrefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenCount(dbIdPrefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenEntryTimeoutSecs(dbIdPrefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenExpiryDays(dbIdPrefix));
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyTokenLowWarningThresholdPercentage(dbIdPrefix));
    }


    /**
     * Restore values from the shared preferences
     *
     * @param context Android context
     * @param dbIdPrefix An ID use to create keys to embed at the beginning of persistent store keys
     */
    private void restorePersist(Context context, String dbIdPrefix) {
        // These defaults match init(), so a missing key restores the same value as a freshly built
        // object.
        mEnabled = HyprPrefs.getSettingsParam(context, getPrefsKeyEnabled(dbIdPrefix), false);

        mTokenLength = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenLength(dbIdPrefix), 0);
        mTokenCount = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenCount(dbIdPrefix), 0);
        mTokenEntryTimeoutSecs = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenEntryTimeoutSecs(dbIdPrefix), 0);

        mOfflineAccessDays = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenExpiryDays(dbIdPrefix), 0);

        mTokenLowWarningThresholdPercentage = HyprPrefs.getSettingsParam(context, getPrefsKeyTokenLowWarningThresholdPercentage(dbIdPrefix), 0);
    }


    private String getDbPrefix(String dbIdPrefix) {
        // Every stored key starts with dbIdPrefix followed by this fixed text. For example, a
        // prefix of "TopLevel" gives "TopLevel_ServerOobOfflineAccess_PrefsKeyEnabled". Each
        // instance needs its own prefix, or instances overwrite each other's values. A null prefix
        // is concatenated as "null".
        return dbIdPrefix + "_ServerOobOfflineAccess_PrefsKey";
    }


    private String getPrefsKeyEnabled(String dbIdPrefix) { return getDbPrefix(dbIdPrefix) + "Enabled"; }
    private String getPrefsKeyTokenLength(String dbIdPrefix) { return getDbPrefix(dbIdPrefix) + "TokenLength"; }
    private String getPrefsKeyTokenCount(String dbIdPrefix) { return getDbPrefix(dbIdPrefix) + "TokenCount"; }
    private String getPrefsKeyTokenEntryTimeoutSecs(String dbIdPrefix) { return getDbPrefix(dbIdPrefix) + "TokenEntryTimeoutSecs"; }
    /**
     * The stored key says TokenExpiryDays even though the field is mOfflineAccessDays. Renaming
     * this key would orphan values already on the device, and they would restore as 0.
     */
    private String getPrefsKeyTokenExpiryDays(String dbIdPrefix) { return getDbPrefix(dbIdPrefix) + "TokenExpiryDays"; }
    private String getPrefsKeyTokenLowWarningThresholdPercentage(String dbIdPrefix) { return getDbPrefix(dbIdPrefix) + "TokenLowWarningThresholdPercentage"; }

}
