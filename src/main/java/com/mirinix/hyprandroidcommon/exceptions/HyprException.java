/*
 * Defines the library's checked exception, which can carry a HyprStatusResult, and two static
 * guards that throw it. throwIfBackgrounded checks first whether the app is in the foreground,
 * then whether the user pressed back on a HyprBaseActivity. throwIfFailsVersionControlRules reads
 * the current app profile's version rules, but only when that profile has the version-control
 * feature enabled. Before throwing, it records the event type on the shared HYPR data model.
 * Callers can read the status result attached to the exception to decide how the user resolves the
 * failure, such as trying again or updating the OS or app.
 */
package com.mirinix.hyprandroidcommon.exceptions;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprInternalAdapter;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRule;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

public class HyprException extends Exception {

    /**
     * Null when the exception was built from a message and cause; set by the status-result
     * constructor or by setStatusResult.
     */
    private HyprStatusResult statusResult;

    public HyprException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The status result's extra info becomes the exception message, so a null argument fails here
     * with a NullPointerException before the field is set.
     */
    public HyprException(HyprStatusResult _statusResult){
        super(_statusResult.getExtraInfo());
        statusResult = _statusResult;
    }

    public HyprStatusResult getStatusResult() {
        return statusResult;
    }

    public void setStatusResult(HyprStatusResult _statusResult) {
        statusResult = _statusResult;
    }

    /**
     * Prefers the status result's text, then the message, so the result is never null.
     */
    @Override
    public String toString() {
        if (statusResult != null) {
            return statusResult.toString();
        }
        if (getMessage() != null) {
            return getMessage();
        }
        return "";
    }

    /*  Here we will check to see that the user pressed the back button or if the Activity was put in the background
    * */
    public static void throwIfBackgrounded(Context context) throws HyprException {

        // Backgrounding is checked first, so an app that is both backgrounded and back-pressed
        // reports HYPR_BACKGROUNDED.
        if(!HyprSetup.isForeground()){
            if(App.isShowDebug(context, 81922L))
                Log.e("HYPR_CM_HD", "isBackgrounded");
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_BACKGROUNDED,
                            1000,
                            context.getString(R.string.hypr_error_display_app_backgrounded),
                            114090,
                            context.getString(R.string.hypr_error_display_app_backgrounded),
                            HyprStatusResult.ResolveAction.TRY_AGAIN));
        }

        // The back-press check only applies when the context is a HyprBaseActivity; other contexts
        // pass once they are in the foreground.
        if (context instanceof HyprBaseActivity) {
            if(((HyprBaseActivity) context).isBackPressed()){
                if(App.isShowDebug(context, 81922L))
                    Log.e("HYPR_CM_HD", "isBackPressed");
                throw new HyprException(
                        new HyprStatusResult(HyprStatusResult.StatusType.HYPR_BACK_PRESSED,
                                1000,
                                context.getString(R.string.hypr_error_display_default_operation_cancel),
                                11100,
                                context.getString(R.string.hypr_error_display_default_operation_cancel),
                                HyprStatusResult.ResolveAction.TRY_AGAIN));
            }
        }
    }

    /* mandatory minimum version control checks against the version rules of the current app profile
    * */
    public static void throwIfFailsVersionControlRules(HyprBaseActivity activity, HyprEvent.HyprEventType eventType) throws HyprException {

        HyprAppProfileData curAppProfile = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile();
        HyprDbAdapter dbAdapter = HyprApp.getDbAdapter();
        String curAppId = curAppProfile.getDbId();
        // With version control disabled for the current app, the method returns without reading
        // any rules, so it never throws.
        if(!dbAdapter.isFeatureEnabled(activity,
                curAppId, HyprFeatureData.HyprFeatureName.VERSION_CONTROL, false)){
            App.isShowDebug(activity, 66562L);
            return;
        }

        HyprVersionRules versionRules = curAppProfile.getVersionRules();

        // Either rule may be missing; a null rule counts as passing for that platform.
        HyprVersionRule androidRule = versionRules.getRule(HyprVersionRule.HyprVersionRulePlatform.ANDROID);
        HyprVersionRule hyprRule = versionRules.getRule(HyprVersionRule.HyprVersionRulePlatform.HYPR);

        // A version below the minimum fails only once the grace period is over, or right away for
        // RegDeniedLowVersion. For example, with Android below the minimum and the grace period
        // still running, an event type other than RegDeniedLowVersion gives false and nothing is
        // thrown.
        boolean androidVersionFail = androidRule != null && !androidRule.isAboveMinVersion(activity) &&
                (androidRule.isGracePeriodOver() || eventType == HyprEvent.HyprEventType.RegDeniedLowVersion);
        // The HYPR rule is enforced only when isHyprAppPackage returns true; otherwise the rule is
        // ignored.
        boolean hyprVersionFail = HyprInternalAdapter.isHyprAppPackage() && hyprRule != null && !hyprRule.isAboveMinVersion(activity) &&
                (hyprRule.isGracePeriodOver() || eventType == HyprEvent.HyprEventType.RegDeniedLowVersion);

        App.isShowDebug(activity, 66562L);

        // The combined failure must be tested before the two single ones below, or an Android
        // failure would throw the Android-only result and hide the HYPR failure.
        if(androidVersionFail){
            if (hyprVersionFail) {
                HyprSetup.getHyprDataModel(activity).getHyprEvents().setCurEventType(activity, eventType);
                throw new HyprException(
                        new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                                1000,
                                "throwIfFailsVersionControlRules Android Version and HYPR App Version do not meet minimum requirements",
                                115102,
                                activity.getString(R.string.hypr_error_display_action_failed_android_and_hypr_version_too_low),
                                HyprStatusResult.ResolveAction.UPDATE_OS_AND_APP));
            }
        }

        // Reached with androidVersionFail true only when hyprVersionFail is false, because the
        // combined case above has already thrown.
        if(androidVersionFail) {
            HyprSetup.getHyprDataModel(activity).getHyprEvents().setCurEventType(activity, eventType);
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1000,
                            "throwIfFailsVersionControlRules Android Version does not meet minimum requirements",
                            115100,
                            activity.getString(R.string.hypr_error_display_action_failed_android_version_too_low),
                            HyprStatusResult.ResolveAction.UPDATE_OS));
        }

        // Each failure branch stores the event type on the data model before throwing, so later
        // code can read which event triggered it.
        if (hyprVersionFail) {
            HyprSetup.getHyprDataModel(activity).getHyprEvents().setCurEventType(activity, eventType);
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                            1000,
                            "throwIfFailsVersionControlRules HYPR App Version does not meet minimum requirements",
                            115101,
                            activity.getString(R.string.hypr_error_display_action_failed_hypr_version_too_low),
                            HyprStatusResult.ResolveAction.UPDATE_APP));
        }
    }
}
