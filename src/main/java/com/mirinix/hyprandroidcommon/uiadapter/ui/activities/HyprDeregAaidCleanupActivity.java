/*
 * Works through the deregistration AAIDs in a HyprUafOperationData one at a time, launching a FIDO
 * client completion-status activity for each. The operation data and current index come from the
 * saved bundle, or else from the intent's INTENT_KEY_OP_DATA extra. If neither supplies data, the
 * activity sets result 10012 and finishes. Each resume sets success result 10011, then
 * processNextAaid launches the entry at mAaidIndex and advances the index, so each resume after a
 * launch moves to the next entry. Once the index reaches the list size, the activity finishes.
 * onSaveInstanceState keeps the index and data so the walk can continue from the saved bundle.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprUafOperationData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.fido.uaf.fidoclientadapter.HyprFidoClientManager;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public final class HyprDeregAaidCleanupActivity extends HyprBaseActivity {
    // Counters stepped along the control flow; their parity picks the branches below.
    private static int flowCounter = 1;
    private static int flowResult;
    /**
     * Index of the next AAID to launch; it is incremented before the launch, so a saved value
     * already points past the entry in flight.
     */
    private int mAaidIndex;
    private HyprUafOperationData mOperationData;
    private final String logTag = "HYPR_CM_" + getClass().getSimpleName();

    @Override
    protected final void onRestoreInstanceState(Bundle bundle) {
        flowResult = (flowCounter + 103) % 128;
        super.onRestoreInstanceState(bundle);
        restoreState(bundle);
        flowCounter = (flowResult + 3) % 128;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        int i = flowCounter + 121;
        flowResult = i % 128;
        bundle.putSerializable("DEREG_AAID_INDEX", Integer.valueOf(mAaidIndex));
        bundle.putSerializable("OP_DATA_KEY", this.mOperationData);
        super.onSaveInstanceState(bundle);
        if (i % 2 != 0) {
            throw null;
        }
    }

    private void restoreState(Bundle bundle) {
        int defaultIndex = 0;
        // Without a bundle the walk starts at index 0 and the operation data can come only from
        // the intent.
        if (bundle != null) {
            int i1 = flowCounter + 73;
            flowResult = i1 % 128;
            this.mOperationData = (HyprUafOperationData) bundle.getSerializable("OP_DATA_KEY");
            if (i1 % 2 != 0) {
                defaultIndex = 1;
            }
            mAaidIndex = bundle.getInt("DEREG_AAID_INDEX", defaultIndex);
        } else {
            mAaidIndex = 0;
        }
        Intent intent = getIntent();
        // Data restored from the bundle takes precedence; the intent extra is read only when the
        // bundle supplied none.
        if (this.mOperationData == null) {
            if (intent.hasExtra("INTENT_KEY_OP_DATA")) {
                this.mOperationData = (HyprUafOperationData) intent.getSerializableExtra("INTENT_KEY_OP_DATA");
            } else {
                HyprSupportLog.addEntry(this, 1L, "restoreBundle OP_DATA_KEY missing", this.logTag, 67585L, null);
                // The failure result carries the launching intent itself as its data.
                setResult(10012, intent);
                finish();
                flowCounter = (flowResult + 57) % 128;
            }
        }
        // Also catches an intent extra that is present but deserializes to null.
        if (this.mOperationData == null) {
            HyprSupportLog.addEntry(this, 1L, "restoreBundle mOperationData is null at end", this.logTag, 67585L, null);
            setResult(10012, intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int i = flowCounter + 15;
        flowResult = i % 128;
        super.onCreate(bundle);
        restoreState(bundle);
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public final void onActivityResume() {
        super.onActivityResume();
        Intent intent = new Intent();
        // Success is set before the next AAID is processed, so a finish from processNextAaid
        // reports 10011 unless something later overrides it.
        intent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
        setResult(10011, intent);
        processNextAaid();
        int i = flowCounter + 31;
        flowResult = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    // Back press is ignored.
    @Override
    public final void onBackPressed() {
        int i = flowCounter + 79;
        flowResult = i % 128;
        if (i % 2 != 0) {
            int i1 = 75 / 0;
        }
    }

    private void processNextAaid() {
        flowResult = (flowCounter + 65) % 128;
        if (App.isShowDebug(this, 2050L)) {
            flowCounter = (flowResult + 59) % 128;
            this.mOperationData.getDeregAaids().size();
        }
        // With two AAIDs: the first resume launches index 0 and sets the index to 1, the second
        // launches index 1 and sets it to 2, and the third sees 2 >= 2 and finishes. An empty list
        // finishes at once.
        if (this.mOperationData.getDeregAaids().size() <= 0 || mAaidIndex >= this.mOperationData.getDeregAaids().size()) {
            finish();
            return;
        }
        String str = (String) this.mOperationData.getDeregAaids().get(mAaidIndex);
        mAaidIndex++;
        startAaidCleanup(str);
        int i = flowResult + 113;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Launches the completion-status activity for one AAID with request code 1108 and the Register
     * request name. The FIDO client class may be null and the persona may be null.
     */
    private void startAaidCleanup(String str) {
        flowResult = (flowCounter + 97) % 128;
        App.isShowDebug(this, 2050L);
        Class fidoClientClass = HyprSetup.getHyprDataModel(this).getUafFidoData().getFidoClientClass();
        if (fidoClientClass != null) {
            fidoClientClass = HyprSetup.getHyprDataModel(this).getUafFidoData().getFidoClientClass();
        }
        Class cls = fidoClientClass;
        HyprPersona hyprPersona = null;
        // A HyprException while resolving the current app profile leaves the persona null instead
        // of aborting the launch.
        try {
            hyprPersona = HyprSetup.getHyprDataModel(this).getAppProfiles().getCurAppProfile().getHyprPersona();
        } catch (HyprException unused) {
        }
        // The app id falls back to an empty string when the stored FIDO app id is null or empty.
        String str2 = "";
        if (!TextUtils.isEmpty(HyprSetup.getHyprDataModel(this).getUafFidoData().getFidoAppId())) {
            str2 = HyprSetup.getHyprDataModel(this).getUafFidoData().getFidoAppId();
            flowCounter = (flowResult + 63) % 128;
        }
        new HyprFidoClientManager().completionStatusStartActivity(this, null, Request.Register.name(), 1108, cls, str, str2, hyprPersona);
    }
}
