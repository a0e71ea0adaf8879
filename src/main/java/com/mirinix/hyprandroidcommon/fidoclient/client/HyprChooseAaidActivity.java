/*
 * Activity that shows a fragment for choosing an AAID and hands the choice back to its caller as
 * an activity result. The fragment's class is read from a string resource. onCreate inflates the
 * layout and restores saved state. When the base class calls onResumeSteadyState, the fragment is
 * built by reflection and added on the UI thread. onAaidPicked finishes with RESULT_OK and the
 * chosen value in the "message" extra; onFail finishes with RESULT_CANCELED and an empty
 * "message".
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;

import java.io.Serializable;

public class HyprChooseAaidActivity extends HyprBaseClientActivity {
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    private View layoutView;
    private ImageView backgroundImage;

    /**
     * Instantiates the fragment class named by the resource override and adds it
     * to the choose-AAID container.
     */
    public static boolean isEnabled(final HyprChooseAaidActivity chooseAaidActivity, final Context context)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        final String classStr = chooseAaidActivity.getResources().getString(R.string.hypr_fido_client_choose_aaid_fragment_class_override);
        if (App.isShowDebug(context, 130L)) {
            HyprChooseAaidActivity.getLogTag(chooseAaidActivity);
        }
        // Class.forName plus newInstance needs a public no-argument constructor. A missing or
        // non-instantiable class throws the checked exceptions declared here, and a class that is
        // not a HyprBaseFragment fails the cast with ClassCastException.
        final HyprBaseFragment fragment = (HyprBaseFragment) Class.forName(classStr).newInstance();
        return chooseAaidActivity.addFragmentUniqueByResId(R.id.fragment_choose_aaid_activity, fragment);
    }

    public static String getLogTag(final HyprChooseAaidActivity chooseAaidActivity) {
        return chooseAaidActivity.logTag;
    }

    /**
     * A subclass returning true makes updateBackground swap in the alternate background and hide
     * the image; here the layout keeps its own background.
     */
    protected boolean useBlackBackground() {
        return false;
    }

    @Override
    protected IntentManagerBase getNewIntentManager() {
        return new IntentManagerChooseAaid();
    }

    @Override
    protected IntentManagerBase restoreIntentManager(final Serializable serializable) {
        // A saved object of any other manager type fails this cast with ClassCastException.
        return (IntentManagerChooseAaid) serializable;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hypr_common_activity_fidoclient_choose_aaid);
        layoutView = findViewById(R.id.layout_choose_aaid_activity);
        backgroundImage = (ImageView) findViewById(R.id.image_background);
        // With ADJUST_PAN the window pans to keep the focused field visible when the soft keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        restoreBundle(savedInstanceState);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // The background is checked again on every resume, after the base class's resume handling.
        updateBackground();
    }

    private void updateBackground() {
        // Both views are looked up in onCreate; this check skips the update if the layout lacks
        // either id.
        if (null != layoutView && backgroundImage != null) {
            if (useBlackBackground()) {
                layoutView.setBackground(getResources().getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
                backgroundImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        errorOnBackgroundApp();
    }

    @Override
    public void onResumeSteadyState() {
        final Context context = this;
        // The fragment is added on the UI thread whatever thread calls this. Reflection failures
        // are rethrown unchecked, so a bad class name in the override resource crashes the
        // activity instead of being ignored.
        this.runOnUiThread(() -> {
            try {
                addChooseAaidFragment(context);
            } catch (final ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void onAaidPicked(final String picked) {
        // The progress spinner is shown while the result is set and the activity finishes.
        displaySpinner(R.layout.hypr_common_view_progress_spinner);

        final Intent intent = new Intent();
        intent.putExtra("message", picked);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onFail() {
        final Intent intent = new Intent();
        intent.putExtra("message", "");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private boolean addChooseAaidFragment(final Context context)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return isEnabled(this, context);
    }

}
