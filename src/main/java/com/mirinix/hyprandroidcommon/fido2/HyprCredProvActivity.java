/*
 * Hosts the credential-provider screen: onCreate inflates its layout, and each resume reported by
 * the base activity hands the launching intent to a new HyprCredProv for processing.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;

public class HyprCredProvActivity extends HyprBaseActivity {
    // Branch-state counters: every update keeps flowCounter odd and flowState even,
    // so the guarded throw is never reached.
    private static int flowCounter = 1;
    private static int flowState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int i = flowCounter + 81;
        flowState = i % 128;
        if (i % 2 != 0) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.hypr_common_activity_cred_prov);
            throw null;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hypr_common_activity_cred_prov);
        flowCounter = (flowState + 87) % 128;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();

        // getIntent returns the intent that started the activity or was last set on it, so every
        // resume reprocesses that same request.
        Intent intent = this.getIntent();
        new HyprCredProv().process(this, intent);
        flowState = (flowCounter + 115) % 128;
    }
}
