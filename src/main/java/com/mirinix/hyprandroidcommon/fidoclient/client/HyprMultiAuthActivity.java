/*
 * Hosts the multi-auth fragment for a FIDO client operation and gives it a MultiAuthInfo taken
 * from the launching intent or from saved state. Both onCreate and onRestoreInstanceState call
 * restoreBundle. On every resume the activity first sets a canceled result, so leaving without
 * another setResult reports a cancellation, and then shows the fragment. The fragment class comes
 * from a string resource, and the default fragment is used when that class cannot be loaded.
 * onPause calls errorOnBackgroundApp.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;
import android.os.Bundle;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidoclient.model.MultiAuthInfo;
import com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth.HyprMultiAuthFragment;
import com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth.HyprMultiAuthFragmentData;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

public class HyprMultiAuthActivity extends HyprBaseActivity {
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    protected MultiAuthInfo mMultiAuthInfo;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreBundle(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one restoreBundle reads, or the info is lost when the activity is
        // recreated.
        outState.putSerializable("INTENT_KEY_MULTI_AUTH_INFO",mMultiAuthInfo);
        super.onSaveInstanceState(outState);
    }

    protected void restoreBundle(Bundle savedInstanceState) {
        // On a first launch the Bundle is null, so mMultiAuthInfo stays unset unless the intent
        // carries the extra.
        if (savedInstanceState != null) {
            mMultiAuthInfo = (MultiAuthInfo) savedInstanceState.getSerializable("INTENT_KEY_MULTI_AUTH_INFO");
        }

        Intent intent = getIntent();

        //The intent extra, when present, takes precedence over the saved state
        if (intent.hasExtra("INTENT_KEY_MULTI_AUTH_INFO")) {
            mMultiAuthInfo = (MultiAuthInfo) intent.getSerializableExtra("INTENT_KEY_MULTI_AUTH_INFO");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreBundle(savedInstanceState);

        setContentView(R.layout.hypr_common_activity_fidoclient_multi_auth);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // This runs before the fragment is shown, so any later setResult call from this activity
        // replaces this default canceled result.
        showCancelResult();
        showFragment();
    }

    @Override
    public void onPause() {
        super.onPause();

        errorOnBackgroundApp();
    }

    private void showCancelResult() {
        Intent data = new Intent();
        // The cancel status uses error code 3, detail code 11100 and TRY_AGAIN, the same values
        // IntentManagerBase uses for a cancel that arrives without a status extra.
        data.putExtra("INTENT_KEY_HYPR_STATUS_RESULT", new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 3, getString(R.string.hypr_error_display_default_operation_cancel), 11100, getString(R.string.hypr_error_display_default_operation_cancel), HyprStatusResult.ResolveAction.TRY_AGAIN));
        setResult(RESULT_CANCELED, data);
    }

    protected void showFragment() {
        try {
            String multiAuthFragmentOverrideClass = getResources().getString(R.string.hypr_fido_multi_auth_fragment_class_override);
            HyprMultiAuthFragment frag = (HyprMultiAuthFragment) Class.forName(multiAuthFragmentOverrideClass).newInstance();
            // The arguments are copied from a fragment built by newInstance, so the override class
            // gets the same argument Bundle the default fragment would.
            frag.setArguments(HyprMultiAuthFragment.newInstance(new HyprMultiAuthFragmentData(mMultiAuthInfo)).getArguments());
            addFragmentUniqueByResId(R.id.fragment_main_activity, frag);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            //Falls back to the default fragment when the override class can't be loaded
            HyprPersonaExtraData personaExtraData = new HyprPersonaExtraData();
            // The alternate skin flag is set only when a subclass opts in through useUiSkinAlt2
            // and the persona data reports the skin as enabled for this context.
            if (useUiSkinAlt2()) {
                if (personaExtraData.isUiSkinAlt2Enabled(this)) {
                    personaExtraData.setUiSkinAlt2(true);
                }
            }
            // This path clears the container before adding, whereas the override path only adds a
            // unique fragment.
            clearThenAddFragmentUniqueByResId(R.id.fragment_main_activity, HyprMultiAuthFragment.newInstance(new HyprMultiAuthFragmentData(mMultiAuthInfo, personaExtraData)));
        }
    }

    /**
     * The default is false, so the fallback fragment never gets the alternate skin unless a
     * subclass overrides this hook.
     */
    protected boolean useUiSkinAlt2() {
        return false;
    }
}
