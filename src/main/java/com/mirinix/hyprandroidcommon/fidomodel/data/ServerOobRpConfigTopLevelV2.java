/*
 * Holds the single top-level service-provider configuration, stored in shared preferences under
 * the fixed ID "TopLevel", plus two flags recording whether web or workstation values have been
 * merged in. The update methods copy chosen values from another ServerOobRpConfigV2, set the
 * matching flag and save at once, so each merge is persisted immediately. The flags live under
 * their own keys and are saved, restored and deleted after the parent's values. Because
 * updateCommonValues checks both flags, the order of update calls decides whether colors, logo and
 * support email are taken.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.content.Context;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Top level parameters from the service provider.
 */
public class ServerOobRpConfigTopLevelV2 extends ServerOobRpConfigV2 {

    // Store top level config items.
    private static final String TOP_LEVEL_DB_ID = "TopLevel";


    // Whether the web values have been applied; common values are only copied while neither is set.
    private boolean mIsWebSet;


    // Whether the workstation values have been applied.
    private boolean mIsWorkstationSet;


    /**
     * Builds an instance with both flags false; nothing is read from or written to preferences.
     */
    public ServerOobRpConfigTopLevelV2() {
        init();
    }

    public ServerOobRpConfigTopLevelV2(Context context) {
        super(context, TOP_LEVEL_DB_ID);
        // init runs before restorePersist so the flags start false and are then overwritten by the
        // stored values; a missing key yields false.
        init();
        restorePersist(context);
    }

    public ServerOobRpConfigTopLevelV2(Context context, ServerOobRpConfigV2 src) {
        super(context, TOP_LEVEL_DB_ID, src);
        // The flags are reset rather than taken from src, and storePersist writes those false
        // values at once, so a copy counts as having neither web nor workstation values applied.
        init();
        storePersist(context);
    }

    private void init() {
        mIsWebSet = false;
        mIsWorkstationSet = false;
    }


    public void save(Context context) {
        // Parent values and flags both use the "TopLevel" ID, so the Context constructor reads
        // back what this writes.
        super.save(context, TOP_LEVEL_DB_ID);
        storePersist(context);
    }


    public void delete(Context context) {
        super.delete(context, TOP_LEVEL_DB_ID);

        // Resets the flags in memory as well as removing their keys, so this object matches what a
        // later restore would produce.
        init();

        deletePersist(context);

    }

    /**
     * Copies the theme and five header and transaction texts from src, marks web values as
     * applied, then saves the whole config, parent values included.
     */
    public void updateWebValues(Context context, ServerOobRpConfigV2 src) {
        // Web specific settings
        this.setTheme(src.getTheme());
        this.setMainHeaderTitleText(src.getMainHeaderTitleText());
        this.setMainHeaderSubtitleText(src.getMainHeaderSubtitleText());
        this.setTransactionTitleText(src.getTransactionTitleText());
        this.setTransactionSubtitleText(src.getTransactionSubtitleText());
        this.setTransactionConfirmationText(src.getTransactionConfirmationText());
        mIsWebSet = true;

        save(context);
    }

    /**
     * Copies seventeen workstation values, the default EULA among them, marks workstation values
     * as applied, then saves everything.
     */
    public void updateWorkstationValues(Context context, ServerOobRpConfigV2 src) {
        this.setDefaultEula(src.getDefaultEula());
        this.setMainWorkstationTitle(src.getMainWorkstationTitle());
        this.setMainWorkstationUnlockText(src.getMainWorkstationUnlockText());
        this.setMainWorkstationAddText(src.getMainWorkstationAddText());
        this.setMainTapUnlockWorkstationText(src.getMainTapUnlockWorkstationText());
        this.setDeleteWorkstationTitleText(src.getDeleteWorkstationTitleText());
        this.setDeleteWorkstationText1(src.getDeleteWorkstationText1());
        this.setDeleteWorkstationText2(src.getDeleteWorkstationText2());
        this.setPairingWorkstationTitleText(src.getPairingWorkstationTitleText());
        this.setPairingWorkstationText(src.getPairingWorkstationText());
        this.setPairingWorkstationText1(src.getPairingWorkstationText1());
        this.setPairingWorkstationText2(src.getPairingWorkstationText2());
        this.setManageWorkstationsTitleText(src.getManageWorkstationsTitleText());
        this.setManageNoWorkstationsText(src.getManageNoWorkstationsText());
        this.setUnlockingWorkstationText1(src.getUnlockingWorkstationText1());
        this.setUnlockingWorkstationText2(src.getUnlockingWorkstationText2());
        this.setUnlockingWorkstationText3(src.getUnlockingWorkstationText3());
        mIsWorkstationSet = true;

        save(context);
    }

    public void updateCommonValues(Context context, ServerOobRpConfigV2 src) {

        // Example: on a fresh config, updateCommonValues(A) takes A's colors, logo and email;
        // after updateWebValues(B), a later updateCommonValues(C) keeps A's colors, logo and email
        // and takes only C's success texts.
        if ( !this.isWebSet() && !this.isWorkstationSet() ) {
            this.setColorPrimary(src.copyColorPrimary());
            this.setColorSecondary(src.copyColorSecondary());
            this.setColorTertiary(src.copyColorTertiary());

            this.setCustomerLogo(src.getCustomerLogo());

            this.setSupportEmail(src.getSupportEmail());
        }

        // The success registration title and message are copied on every call, whatever the flags.
        this.setSuccessRegistrationTitle(src.getSuccessRegistrationTitle());
        this.setSuccessRegistrationMsg(src.getSuccessRegistrationMsg());
        save(context);
    }


    public boolean isWebSet() { return mIsWebSet; }
    public void setIsWebSet(boolean set) { mIsWebSet = set; }

    public boolean isWorkstationSet() { return mIsWorkstationSet; }
    public void setIsWorkstationSet(boolean set) { mIsWorkstationSet = set; }


    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        // Comparing getClass means an instance of the parent or of a subclass is never equal, even
        // with matching values.
        if (obj == null || obj.getClass() != this.getClass())
            return false;

        ServerOobRpConfigTopLevelV2 other = (ServerOobRpConfigTopLevelV2)obj;

        // Parent fields and both flags must all match; hashCode folds in the same set, so equal
        // objects hash alike.
        return new EqualsBuilder()
                // Parent class Equals
                .appendSuper(super.equals(obj))
                .append(mIsWebSet, other.mIsWebSet)
                .append(mIsWorkstationSet, other.mIsWorkstationSet)
                .isEquals();
    }

    @Override
    public int hashCode() {

        int hash = new HashCodeBuilder(17, 37)
                // Parent class Hash Code
                .appendSuper(super.hashCode())
                .append(mIsWebSet)
                .append(mIsWorkstationSet)
                .toHashCode();

        return hash;
    }

    /**
     * Save as shared preferences.
     *
     * @param context Android context
     */
    private void storePersist(Context context) {
        HyprPrefs.setSettingsParam(context, getPrefsKeyIsWebSet(), mIsWebSet);
        HyprPrefs.setSettingsParam(context, getPrefsKeyIsWorkstationSet(), mIsWorkstationSet);
    }


    private void deletePersist(Context context){
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyIsWebSet());
        HyprPrefs.deleteSettingsParam(context, getPrefsKeyIsWorkstationSet());
    }


    /**
     * Restore values from the shared preferences
     *
     * @param context Android context
     */
    private void restorePersist(Context context) {
        mIsWebSet = HyprPrefs.getSettingsParam(context, getPrefsKeyIsWebSet(), false);
        mIsWorkstationSet = HyprPrefs.getSettingsParam(context, getPrefsKeyIsWorkstationSet(), false);
    }


    private String getPrefsKeyIsWebSet() {
        // Keys join the ID directly to the name, giving "TopLevelIsWebSet" and
        // "TopLevelIsWorkstationSet"; they depend on no instance state.
        return TOP_LEVEL_DB_ID + "IsWebSet";
    }
    private String getPrefsKeyIsWorkstationSet() {
        return TOP_LEVEL_DB_ID + "IsWorkstationSet";
    }
}
