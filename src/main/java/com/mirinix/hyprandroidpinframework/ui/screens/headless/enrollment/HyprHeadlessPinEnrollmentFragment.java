/*
 * Drives PIN enrollment from a fragment that names no layout. newInstance stores persona extra
 * data under "FragmentDataState". onResume records a "Show UI Headless PIN" timestamp on the
 * activity reached through HyprPinActivityInterface. getPinEnrollmentPresenter creates one
 * HyprHeadlessPinEnrollmentPresenter on first use and binds it to the hosting activity whenever it
 * has none. The PIN goes to that presenter, and the outcome comes back through
 * HeadlessPinEnrollmentCallback. Static counters shared by all instances are updated modulo 128
 * along the way.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.headless.enrollment;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

public class HyprHeadlessPinEnrollmentFragment extends HyprBaseFragment {
    private static int stateCode = 0;
    private static int lastStateCode = 1;
    /**
     * Created on first use by getPinEnrollmentPresenter and then reused for the life of this
     * fragment instance.
     */
    private HyprHeadlessPinEnrollmentPresenter presenter;

    /**
     * The presenter calls onPinSubmitted(true) when the PIN length matches the configured size and
     * false otherwise, in both cases posted to the main thread.
     */
    public interface HeadlessPinEnrollmentCallback {
        void onPinSubmitted(boolean success);
    }

    /**
     * The tag is rebuilt on every call rather than cached, giving
     * "HYPR_PI_HyprHeadlessPinEnrollmentFragment" here.
     */
    private String buildTag() {
        String tag = new StringBuilder("HYPR_PI_").append(getClass().getSimpleName()).toString();
        int state = lastStateCode;
        // XOR plus the shifted AND is a plain sum, so this is state + 33; with lastStateCode at 1
        // it gives 34.
        int i = (state ^ 0x21) + ((state & 0x21) << 1);
        stateCode = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return tag;
    }

    @Override
    public String getTagName() {
        int state = lastStateCode;
        // Doubling the OR and subtracting the XOR leaves the sum, so this is state + 1; with state
        // 1 that is (1 << 1) - 0 = 2.
        int i = ((state | 1) << 1) - (state ^ 1);
        stateCode = i % 128;
        String simpleName = getClass().getSimpleName();
        if (i % 2 != 0) {
            int i1 = 26 / 0;
        }
        return simpleName;
    }

    /**
     * Returns 0, which is never a valid Android resource id, so this screen names no layout
     * resource.
     */
    @Override
    public int getFragmentLayout() {
        int state = lastStateCode;
        stateCode = ((state ^ 7) + ((state & 7) << 1)) % 128;
        int i = state + 85;
        stateCode = i % 128;
        if (i % 2 != 0) {
            int i1 = 1 / 0;
        }
        return 0;
    }

    /**
     * Same argument key as the other screens, with persona extra data as the serialized value.
     */
    public static HyprHeadlessPinEnrollmentFragment newInstance(HyprPersonaExtraData fragmentData) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", fragmentData);
        HyprHeadlessPinEnrollmentFragment fragment = new HyprHeadlessPinEnrollmentFragment();
        fragment.setArguments(args);
        int i = lastStateCode + 103;
        stateCode = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fragment;
    }

    @Override
    public void onResume() {
        int i = lastStateCode + 97;
        stateCode = i % 128;
        if (i % 2 != 0) {
            super.onResume();
            HyprPinActivityInterface baseActivity = (HyprPinActivityInterface) getBaseActivity();
            ((Object) null).hashCode();
            throw null;
        }
        super.onResume();
        // The cast requires the hosting activity to implement HyprPinActivityInterface, or it
        // throws ClassCastException.
        HyprPinActivityInterface baseActivity = (HyprPinActivityInterface) getBaseActivity();
        if (baseActivity != null) {
            stateCode = (lastStateCode + 55) % 128;
            // Two null checks are needed: the fragment may have no activity, and the interface may
            // expose none. Either missing one skips the timestamp.
            HyprBaseActivity activity = baseActivity.getBaseActivity();
            if (activity != null) {
                stateCode = (lastStateCode + 47) % 128;
                // buildTag is called here only for the tag, and it also moves the shared counters.
                HyprPerf.getInstance()
                        .addTimestamp(activity, HyprTimestampType.SHOW_UI_PIN_REG, null, buildTag(),
                        "Show UI Headless PIN", "");
                int i1 = stateCode;
                int i2 = (i1 ^ 0xb) + ((i1 & 0xb) << 1);
                lastStateCode = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 4 / 3;
                }
            }
        }
        int state = lastStateCode;
        // Same OR/XOR form as above, so this is lastStateCode + 109 modulo 128.
        stateCode = (((state | 0x6d) << 1) - (state ^ 0x6d)) % 128;
    }

    /**
     * The presenter is created on first use, and binding is retried on every call while the
     * presenter is unbound. A call made with no activity returns an unbound presenter, and a later
     * call binds it once an activity exists.
     */
    protected HyprHeadlessPinEnrollmentPresenter getPinEnrollmentPresenter() {
        lastStateCode = (stateCode + 61) % 128;
        if (this.presenter == null) {
            this.presenter = new HyprHeadlessPinEnrollmentPresenter();
            int i = stateCode;
            lastStateCode = (((i | 0x3d) << 1) - (i ^ 0x3d)) % 128;
        }
        if (this.presenter.isUnbound()) {
            int i = stateCode;
            int i1 = (i & 0x57) + (i | 0x57);
            lastStateCode = i1 % 128;
            if (i1 % 2 == 0) {
                HyprPinActivityInterface baseActivity = (HyprPinActivityInterface) getBaseActivity();
                ((Object) null).hashCode();
                throw null;
            }
            HyprPinActivityInterface baseActivity2 = (HyprPinActivityInterface) getBaseActivity();
            if (baseActivity2 != null) {
                // Once bound, isUnbound reports false on later calls, because nothing shown clears
                // the activity again.
                this.presenter.attachActivity(baseActivity2);
                int state = lastStateCode;
                stateCode = ((state & 0x67) + (state | 0x67)) % 128;
            }
        }
        // The same instance is returned on every call for this fragment.
        HyprHeadlessPinEnrollmentPresenter hyprHeadlessPinEnrollmentPresenter2 = this.presenter;
        int i = stateCode;
        int i1 = (i & 0x61) + (i | 0x61);
        lastStateCode = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hyprHeadlessPinEnrollmentPresenter2;
    }
}
