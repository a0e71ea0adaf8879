/*
 * Hosts the license-PIN screen around one HyprPersonaExtraData value. onCreate and
 * onRestoreInstanceState resolve that value from saved state, then from the launching intent, then
 * as a new empty object, and onSaveInstanceState writes it back. Each resume first presets a
 * cancelled result and then has the action adapter place a HyprLicensePinFragment built from that
 * value. Through HyprLicensePinActivityInterface, other code can replace the preset with a success
 * result or a supplied failure, all under the "INTENT_KEY_HYPR_STATUS_RESULT" extra.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin.HyprLicensePinFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin.HyprLicensePinFragmentData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

public final class HyprLicensePinActivity extends HyprBaseActivity implements HyprLicensePinActivityInterface {
    private static int flowCounter = 1;
    private static int flowIndex;
    /**
     * Passed to each new fragment on resume; after resolution it is null only when the intent
     * extra exists but holds null.
     */
    private HyprPersonaExtraData personaExtraData;
    private final String logTag = ("HYPR_CM_" + getClass().getSimpleName());

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        flowCounter = (flowIndex + 109) % 128;
        super.onRestoreInstanceState(savedInstanceState);
        // Runs the lookup again with the restored bundle; a missing key makes getSerializable
        // return null, so the intent and empty-object fallbacks apply once more.
        restorePersonaData(savedInstanceState);
        int i = flowCounter + 47;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        int i = flowCounter + 75;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            outState.putSerializable("OP_DATA_KEY", this.personaExtraData);
            super.onSaveInstanceState(outState);
            int i2 = 43 / 0;
        } else {
            // restorePersonaData reads this key ahead of the intent extra, so the value kept here
            // survives recreation.
            outState.putSerializable("OP_DATA_KEY", this.personaExtraData);
            super.onSaveInstanceState(outState);
        }
        int i3 = flowIndex + 111;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 8 / 0;
    }

    /**
     * Resolves persona data in order: bundle key "OP_DATA_KEY", then intent extra
     * "INTENT_KEY_PERSONA_EXTRA_DATA", then a fresh object; a null bundle, as on first launch,
     * goes straight to the intent.
     */
    private void restorePersonaData(Bundle savedInstanceState) {
        int i = flowIndex + 43;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            if (savedInstanceState != null) {
                this.personaExtraData = (HyprPersonaExtraData) savedInstanceState.getSerializable("OP_DATA_KEY");
            }
            Intent intent = getIntent();
            if (this.personaExtraData == null) {
                if (intent.hasExtra("INTENT_KEY_PERSONA_EXTRA_DATA")) {
                    // Taken as is: an extra that is present but null leaves the field null,
                    // because the empty-object fallback sits only in the other branch.
                    this.personaExtraData = (HyprPersonaExtraData) intent.getSerializableExtra("INTENT_KEY_PERSONA_EXTRA_DATA");
                    return;
                } else {
                    this.personaExtraData = new HyprPersonaExtraData();
                }
            }
            flowCounter = (flowIndex + 5) % 128;
            return;
        }
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i = flowCounter + 39;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            super.onCreate(savedInstanceState);
            // The layout is in place before any resume, when the fragment is added to the
            // fragment_license_pin_activity container.
            setContentView(R.layout.hypr_common_activity_license_pin);
            restorePersonaData(savedInstanceState);
            int i2 = 62 / 0;
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.hypr_common_activity_license_pin);
            restorePersonaData(savedInstanceState);
        }
        int i3 = flowCounter + 107;
        flowIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 3 / 0;
        }
    }

    @Override
    public final void onActivityResume() {
        super.onActivityResume();
        // Presets a cancelled result so a screen left without an outcome reports cancellation; it
        // also overwrites any success or failure set before a later resume.
        setResultIntentCancelled();
        HyprSetup.getHyprActionAdapter().addFragmentUniqueByResId(this, R.id.fragment_license_pin_activity, HyprLicensePinFragment.newInstance(new HyprLicensePinFragmentData(this.personaExtraData)));
        flowCounter = (flowIndex + 3) % 128;
    }

    @Override
    public final void onPause() {
        flowCounter = (flowIndex + 57) % 128;
        super.onPause();
        errorOnBackgroundApp();
        int i = flowIndex + 35;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    /**
     * Uses result code 0, the value of Activity.RESULT_CANCELED, with a status result carrying the
     * license-aborted and default-cancel strings and a TRY_AGAIN resolve action.
     */
    private void setResultIntentCancelled() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER, 1001, getString(R.string.hypr_oob_license_aborted), 11100, getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
        setResult(0, resultIntent);
        flowIndex = (flowCounter + 3) % 128;
    }

    @Override
    public final HyprBaseActivity getBaseActivity() {
        int i = flowIndex + 45;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 79 / 0;
        }
        return this;
    }

    @Override
    public final void setResultIntentFailed(HyprStatusResult hyprStatusResult) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", hyprStatusResult);
        setResult(10012, resultIntent);
        int i = flowIndex + 61;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    @Override
    public final void setResultIntentSuccess() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER));
        setResult(10011, resultIntent);
        flowIndex = (flowCounter + 109) % 128;
    }
}
