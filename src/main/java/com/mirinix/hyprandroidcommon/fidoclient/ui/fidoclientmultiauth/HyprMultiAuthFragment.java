/*
 * Shows one step of a multi-authenticator flow. It reads a HyprMultiAuthFragmentData from its
 * arguments under the key "FragmentDataState" and picks a title and an optional icon from the
 * user-verification value of its MultiAuthInfo. On OK it passes the authenticator's AAID to
 * HyprMultiAuthPresenter, which returns it as the activity result. The data object is written back
 * into both the saved-instance state and the arguments bundle so it survives recreation. Views are
 * bound in onViewCreated, while the presenter is created and the views are filled in onResume, so
 * the OK listener is attached only once a presenter exists.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprMultiAuthFragment extends HyprBaseFragment implements HyprBaseScreenView {
    /**
     * Tag passed to the performance timestamps; it uses the runtime class name, so a subclass gets
     * its own tag.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Null until parseArguments finds a value of the right type; while it is null, every lookup
     * below falls back to -1 or an empty string.
     */
    private HyprMultiAuthFragmentData fragmentData;


    /**
     * Created on the first resume and kept across later resumes.
     */
    private HyprMultiAuthPresenter presenter;
    private ImageView backgroundImage;

    private View multiAuthBackground;
    private ImageView titleIcon;
    private TextView titleText;
    private Button okButton;

    /**
     * The same key is read back in parseArguments and written in both save paths, so all of them
     * must stay in sync.
     */
    public static HyprMultiAuthFragment newInstance(HyprMultiAuthFragmentData inFragmentData) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("FragmentDataState", inFragmentData);

        HyprMultiAuthFragment fragment = new HyprMultiAuthFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Skipped when no data was parsed, so the saved state then carries nothing under this key.
        if (null != this.fragmentData) {
            outState.putSerializable("FragmentDataState", this.fragmentData);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void saveArgs() {
        // Copies the current data into the existing arguments bundle; with no bundle there is
        // nothing to update, and only the base behaviour runs.
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            super.saveArgs();
            return;
        }

        if (null != this.fragmentData) {
            arguments.putSerializable("FragmentDataState", this.fragmentData);
        }

        super.saveArgs();
    }

    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        if (arguments == null) {
            return;
        }

        if (arguments.containsKey("FragmentDataState")) {
            // A value of any other type under this key is ignored rather than causing a cast
            // error, and fragmentData keeps its previous value.
            if (arguments.get("FragmentDataState") instanceof HyprMultiAuthFragmentData) {
                this.fragmentData = (HyprMultiAuthFragmentData)arguments.get("FragmentDataState");
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.restoreBundle(savedInstanceState);
        // Only finds the views here; their content is filled in later, in onResume.
        this.bindViews(view);
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_common_fragment_fidoclient_multi_auth;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume creates the presenter, and it must exist before updateViews
        // attaches the OK listener that uses it.
        if(this.presenter == null) {
            this.presenter = new HyprMultiAuthPresenter(this);
        }

        HyprBaseActivity baseActivity = getBaseActivity();

        // Without a base activity, neither the views are filled nor the timestamp is recorded, and
        // the screen keeps its layout defaults.
        if(null != baseActivity) {
            this.updateViews();
            HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_MULTI_AUTH, 16777216L, null, this.logTag, "Show UI MultiAuth", "");
        }
    }


    //
    // Private Methods
    //

    private void bindViews(View fragmentView) {
        this.backgroundImage = fragmentView.findViewById(R.id.image_fragment_background);
        this.multiAuthBackground = fragmentView.findViewById(R.id.hypr_multi_auth_background);
        this.titleIcon = fragmentView.findViewById(R.id.hypr_image_title_icon);
        this.titleText = fragmentView.findViewById(R.id.hypr_text_multi_auth_title);
        this.okButton = fragmentView.findViewById(R.id.hypr_button_ok);
    }

    /**
     * Runs on every resume, so the background, icon, title and OK listener are reapplied each
     * time; setting the listener again replaces the previous one.
     */
    private void updateViews() {
        applyBackground();

        if(null != this.titleIcon) {
            // A result of -1 means no icon, so the layout's own image is left in place.
            if(this.getTitleImageResId() >= 0) {
                this.titleIcon.setImageResource(this.getTitleImageResId());
            }
        }

        if(null != this.titleText) {
            this.titleText.setText(this.getTitle());
        }

        if(null != this.okButton) {
            this.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContinue();
                }
            });
        }

    }

    private void applyBackground() {
        // Both views and a context are needed; if any of them is missing, the layout background
        // stays as it is.
        if(null == this.multiAuthBackground) {
            return;
        }

        if(null == this.backgroundImage) {
            return;
        }


        Context activity = this.getContext();

        if (null == activity) {
            return;
        }

        if(null != this.fragmentData) {

            // Only the alt-2 skin changes anything: the container gets its own drawable and the
            // separate background image is hidden.
            if(this.fragmentData.getExtraData().isUiSkinAlt2()) {
                this.multiAuthBackground.setBackground(this.getContext().getResources().getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
                this.backgroundImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Maps an exact verification value to an icon: 2 gives the touch icon, 4 the PIN icon and 16
     * the face icon. Every other value, including -1 from missing data, returns -1. Values are
     * compared for equality, not as bit masks, so a combination such as 6 (2 | 4) also gives -1.
     */
    protected int getTitleImageResId() {
        HyprBaseActivity activity = this.getBaseActivity();

        if (null == activity) {
            return -1;
        }

        if (App.isShowDebug(activity, 262274L)) {
            this.getVerifyFlags();
        }

        if(1L == this.getVerifyFlags()) {
            return -1; // No icon
        } else if(2L == this.getVerifyFlags()) {
            return R.drawable.hypr_common_gen_rect_title_touch_icon;
        } else if(4L == this.getVerifyFlags()) {
            return R.drawable.hypr_common_gen_rect_title_pin_icon;
        } else if(8L == this.getVerifyFlags()) {
            return -1; // No icon
        } else if(16L == this.getVerifyFlags()) {
            return R.drawable.hypr_common_gen_rect_title_face_icon;
        } else if(32L == this.getVerifyFlags()) {
            return -1;
        } else if(64L == this.getVerifyFlags()) {
            return -1;
        } else if(128L == this.getVerifyFlags()) {
            return -1;
        } else if(256L == this.getVerifyFlags()) {
            return -1;
        } else if(512L == this.getVerifyFlags()) {
            return -1;
        }

        return -1;
    }

    /**
     * Uses the same exact-value matching as the icon, here to pick a title string. Each of 1, 2, 4
     * … 256 has its own string. The values 512 and -1, a missing activity, and any combined value
     * such as 3 all give an empty title.
     */
    protected String getTitle() {
        HyprBaseActivity activity = this.getBaseActivity();

        if (null == activity) {
            return "";
        }

        if (App.isShowDebug(activity, 262274L)) {
            this.getVerifyFlags();
        }

        if(1L == this.getVerifyFlags()) {
            return activity.getString(R.string.hypr_multi_auth_title_presence);
        } else if(2L == this.getVerifyFlags()) {
            return activity.getString(R.string.hypr_multi_auth_title_fingerprint);
        } else if(4L == this.getVerifyFlags()) {
            return activity.getString(R.string.hypr_multi_auth_title_passcode);
        } else if(8L == this.getVerifyFlags()) {
            return activity.getString(R.string.hypr_multi_auth_title_voiceprint);
        } else if(16L == this.getVerifyFlags()) {
            return activity.getString(R.string.hypr_multi_auth_title_faceprint);
        } else if(32L == this.getVerifyFlags()) {
            return activity.getString(R.string.hypr_multi_auth_title_location);
        } else if(64L == this.getVerifyFlags()) {
            return activity.getString(R.string.hypr_multi_auth_title_eyeprint);
        } else if(128L == this.getVerifyFlags()) {
            return activity.getString(R.string.hypr_multi_auth_title_pattern);
        } else if(256L == this.getVerifyFlags()) {
            return activity.getString(R.string.hypr_multi_auth_title_handprint);
        } else if(512L == this.getVerifyFlags()) {
            return "";
        }

        return "";
    }


    /**
     * Returns the userVerify value of the MultiAuthInfo, or -1 when either the data or its info is
     * null; -1 matches no branch in the two mappings above.
     */
    private long getVerifyFlags()  {
        if(null == this.fragmentData) {
            return -1;
        }

        if(null != this.fragmentData.getMultiAuthInfo()) {
            return this.fragmentData.getMultiAuthInfo().getUserVerify();
        }

        return -1;
    }

    /**
     * Falls back to an empty string when the data or its info is missing, so the result intent
     * then carries an empty AAID.
     */
    protected String getAaid()  {
        if(null == this.fragmentData) {
            return "";
        }

        if(null != this.fragmentData.getMultiAuthInfo()) {
            return this.fragmentData.getMultiAuthInfo().getAaid();
        }

        return "";
    }

    protected void onContinue() {
        HyprBaseActivity activity = this.getBaseActivity();

        if (null == activity) {
            return;
        }

        // When reached from the OK button, the presenter is already set, because the listener is
        // attached only after onResume creates it.
        this.presenter.onContinue(activity, this.getAaid());
    }
}
