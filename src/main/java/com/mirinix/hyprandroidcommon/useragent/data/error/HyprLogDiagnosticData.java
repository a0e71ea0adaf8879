/*
 * Stores a diagnostic message and a relying-party URL in the app's settings preferences through
 * HyprPrefs, each under a fixed key returned by a private helper. The message is written, read and
 * cleared directly. Reading the URL first looks up the current app profile's FIDO base domain, and
 * that lookup decides whether the stored value is returned. The two static counters are shared by
 * every instance and are updated on each call.
 */
package com.mirinix.hyprandroidcommon.useragent.data.error;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;

import java.io.Serializable;

public final class HyprLogDiagnosticData implements Serializable {

    // Rolling counters; odd/even results gate the forced failures below.
    private static int isDebug = 1;

    private static int isShowDebug;

    /**
     * Clears the message by storing the empty string, which matches getMessage's default, so a
     * cleared message and one never set read back the same.
     */
    public final void reset(Context context) {
        isShowDebug = (isDebug + 25) % 128;
        setMessage(context, "");
        int i = isDebug + 31;
        isShowDebug = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public final String getMessage(Context context) {
        int i = isDebug + 117;
        isShowDebug = i % 128;
        String message = HyprPrefs
                .getSettingsParam(context, getPrefsKeyMessage(), "");
        if (i % 2 != 0) {
            int i1 = 58 / 0;
        }
        isShowDebug = (isDebug + 111) % 128;
        return message;
    }

    public final void setMessage(Context context, String message) {
        int i = isDebug + 31;
        isShowDebug = i % 128;
        HyprPrefs.setSettingsParam(context, getPrefsKeyMessage(), message);
        if (i % 2 != 0) {
            throw null;
        }
        isShowDebug = (isDebug + 123) % 128;
    }

    /**
     * Returns the stored preference only when the profile's base domain lookup gives a non-empty
     * value; the domain itself is never returned unless it is empty. For example, domain "x" plus
     * stored "y" gives "y", while an empty domain gives "".
     */
    public final String getRpUrl(Context context) {
        int i = isDebug + 29;
        isShowDebug = i % 128;
        String result = "";
        try {
            result = HyprSetup.getHyprDataModel(context).getAppProfiles()
                    .getCurAppProfile().getUafFidoData().getBaseDomainUrl(context);
            if (i % 2 != 0) {
                int i1 = 78 / 0;
            }
        } catch (HyprException e) {
        }

        // A HyprException from any step of the lookup leaves result empty, so the preference is
        // not read.
        if (!TextUtils.isEmpty(result)) {
            isShowDebug = (isDebug + 95) % 128;
            return HyprPrefs.getSettingsParam(context, getPrefsKeyRpUrl(), "");
        } else
            return result;
    }

    /**
     * A value stored here is only returned by getRpUrl while the profile lookup yields a non-empty
     * domain.
     */
    public final void setRpUrl(Context context, String rpUrl) {
        isShowDebug = (isDebug + 105) % 128;
        HyprPrefs.setSettingsParam(context, getPrefsKeyRpUrl(), rpUrl);
        int i = isShowDebug + 103;
        isDebug = i % 128;
        if (i % 2 == 0) {
            int i1 = 73 / 0;
        }
    }

    private static final long serialVersionUID = 42L;

    /**
     * The key strings are constants, so changing one leaves values already stored under the old
     * name unreachable.
     */
    private String getPrefsKeyMessage() {
        int showDebug = isShowDebug;
        isDebug = (showDebug + 57) % 128;
        int i = showDebug + 17;
        isDebug = i % 128;
        if (i % 2 == 0) {
            int i1 = 19 / 0;
        }
        return "LogDiagnosticMessage";
    }

    private String getPrefsKeyRpUrl() {
        int i = isDebug + 3;
        isShowDebug = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return "LogDiagnosticRpUrl";
    }
}
