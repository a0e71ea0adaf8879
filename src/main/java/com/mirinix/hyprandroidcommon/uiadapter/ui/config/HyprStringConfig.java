/*
 * Supplies the text for the unlock-workstation, add-workstation and transaction screens. The
 * constructor loads five defaults from string resources. Each getter then re-reads HyprSetup's
 * data model on every call. When the current app profile's negotiated version is at least 2 and
 * the RpConfig value is non-empty, the getter stores that value in its field and returns it.
 * Otherwise the getter keeps whatever the field already holds.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

public class HyprStringConfig {
    /**
     * The tag is HYPR_CM_ plus the runtime class's simple name, for example
     * HYPR_CM_HyprStringConfig, so a subclass logs under its own name.
     */
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    /**
     * Captured in initStrings and reused by every getter, both for the data-model lookup and for
     * the debug-logging check.
     */
    public Context mContext;
    //用于系统不同界面的文案

    /** Title text for unlocking workstation progress screens. */

    private String unlockingWorkstationText1;

    /**
     * The string displayed on unlocking workstation progress screens.
     */

    private String unlockingWorkstationText2;

    /**
     * Title text for pairing/adding workstation progress screens.
     */

    private String pairingWorkstationTitleText;

    /**
     * The string displayed on pairing/adding workstation progress screens.
     */

    private String pairingWorkstationText;

    /**
     * The description text displayed on the transaction screen.
     */

    private String transactionConfirmationText;

    /**
     * The context's resources are read right away, so a missing string resource fails here and not
     * later in a getter.
     */
    public HyprStringConfig(Context context) {
        initStrings(context);
    }

    /**
     * Each field gets its resource default here. The getters overwrite a field only with a
     * non-empty remote value, so these defaults stay the answer until such a value arrives.
     */
    private void initStrings(Context context) {
        mContext=context;
        unlockingWorkstationText1 = context.getResources().getString(R.string.hypr_progress_large_spinner_unlock_top);
        unlockingWorkstationText2 = context.getResources().getString(R.string.hypr_progress_large_spinner_unlock_middle);
        pairingWorkstationTitleText = context.getResources().getString(R.string.hypr_progress_large_spinner_add_workstation_top);
        pairingWorkstationText = context.getResources().getString(R.string.hypr_progress_large_spinner_add_workstation_bottom);
        transactionConfirmationText = context.getResources().getString(R.string.hypr_accept_transaction_desc);
    }

    public String getUnlockingWorkstationText1() {
        try {

            // A negotiated version below 2 yields "", which the isEmpty check below treats as no
            // override. For example, version 1 returns the resource default. Version 2 with a
            // configured RpConfig title returns that title instead.
            String unlockingWorkstationText1Tmp = HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext) < 2 ? "" : HyprSetup.getHyprDataModel(mContext).getRpConfig().getUnlockingWorkstationText1();
            if (!TextUtils.isEmpty(unlockingWorkstationText1Tmp)) {
                // The override is written into the field, not only returned. After one non-empty
                // remote value, later calls keep returning it even if the remote value becomes
                // empty or the version drops below 2.
                unlockingWorkstationText1 = unlockingWorkstationText1Tmp;
            }
        } catch (Exception e) {
            // The error is logged only when App.isShowDebug returns true for this context and
            // flag.
            if (App.isShowDebug(mContext, 67586L)) {
                Log.e(logTag, "getUnlockingWorkstationText1 exception", e);
            }
        }
        return unlockingWorkstationText1;
    }

    public String getUnlockingWorkstationText2() {
        try {
            // Same gate as the title: a version of 2 or more plus a non-empty RpConfig value
            // replaces the cached middle text.
            String unlockingWorkstationText2Tmp = HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext) < 2 ? "" : HyprSetup.getHyprDataModel(mContext).getRpConfig().getUnlockingWorkstationText2();
            if (!TextUtils.isEmpty(unlockingWorkstationText2Tmp)) {
                unlockingWorkstationText2 = unlockingWorkstationText2Tmp;
            }
        } catch (Exception e) {
            if (App.isShowDebug(mContext, 67586L)) {
                Log.e(logTag, "getUnlockingWorkstationText2 exception", e);
            }
        }
        return unlockingWorkstationText2;
    }

    public String getPairingWorkstationTitleText() {
        try {
            // Same version gate and caching rule, applied to the add-workstation title.
            String pairingWorkstationTitleTextTmp = HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext) < 2 ? "" : HyprSetup.getHyprDataModel(mContext).getRpConfig().getPairingWorkstationTitleText();
            if (!TextUtils.isEmpty(pairingWorkstationTitleTextTmp)) {
                pairingWorkstationTitleText = pairingWorkstationTitleTextTmp;
            }
        } catch (Exception e) {
            if (App.isShowDebug(mContext, 67586L)) {
                Log.e(logTag, "getPairingWorkstationTitleText exception", e);
            }
        }
        return pairingWorkstationTitleText;
    }

    public String getPairingWorkstationText() {
        try {
            // Same version gate and caching rule, applied to the add-workstation body text.
            String pairingWorkstationTextTmp = HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext) < 2 ? "" : HyprSetup.getHyprDataModel(mContext).getRpConfig().getPairingWorkstationText();
            if (!TextUtils.isEmpty(pairingWorkstationTextTmp)) {
                pairingWorkstationText = pairingWorkstationTextTmp;
            }
        } catch (Exception e) {
            if (App.isShowDebug(mContext, 67586L)) {
                Log.e(logTag, "getPairingWorkstationText exception", e);
            }
        }
        return pairingWorkstationText;
    }

    public String getTransactionConfirmationText() {
        try {
            // Same version gate and caching rule for the transaction description. A lookup failure
            // returns the resource default or the last override.
            String transactionConfirmationTextTmp = HyprSetup.getHyprDataModel(mContext).getAppProfiles().getCurAppProfile().getNegotiatedRpVersion(mContext) < 2 ? "" : HyprSetup.getHyprDataModel(mContext).getRpConfig().getTransactionConfirmationText();
            if (!TextUtils.isEmpty(transactionConfirmationTextTmp)) {
                transactionConfirmationText = transactionConfirmationTextTmp;
            }
        } catch (Exception e) {
            if (App.isShowDebug(mContext, 67586L)) {
                Log.e(logTag, "getTransactionConfirmationText exception", e);
            }
        }
        return transactionConfirmationText;
    }
}
