/*
 * Records the outcome of fetching relying-party info: its URL, app IDs, app profile DB IDs, the
 * profile ID that was attempted, completion and success flags, and the status result when an error
 * occurred. All fields are public and callers set them directly. copy delegates to copyRpInfo,
 * which gives the copy its own lists but shares the status result object. isEmpty tells whether
 * the fetch produced usable data.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprRpInfo implements HyprStatusExtraData.HyprAuthExtraData, Serializable {

    private static int stateB = 0;
    private static int stateA = 1;
    private static final long serialVersionUID = 42L;

    public String rpUrl = "";
    public String appProfileDbIdAttempted = "";
    public List<String> rpAppIds = new ArrayList<String>();
    public List<String> appProfileDbIds = new ArrayList<String>();

    public boolean isAttemptComplete = false;
    public boolean isSuccess = false;

    // Error, if any, from the RP info retrieval
    public HyprStatusResult hyprStatusResult = null;

    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy() {
        stateB = (stateA + 91) % 128;
        HyprRpInfo copyRpInfo = copyRpInfo();
        int i = stateA + 13;
        stateB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return copyRpInfo;
    }

    public boolean isEmpty () {
        int i = stateA + 23;
        stateB = i % 128;
        if (i % 2 != 0) {
            TextUtils.isEmpty(rpUrl);
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        // The result is false only when rpUrl and appProfileDbIdAttempted are both non-empty and
        // both lists hold entries. For example, a URL, an attempted ID, rpAppIds ["a"] and an
        // empty appProfileDbIds give true. TextUtils.isEmpty counts null as empty, so null strings
        // also give true.
        if (!TextUtils.isEmpty(rpUrl)) {
            int i1 = stateA + 9;
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                boolean empty = TextUtils.isEmpty(appProfileDbIdAttempted);
                int i2 = 91 / 0;
                if (empty) {
                    return true;
                }
            } else if (TextUtils.isEmpty(appProfileDbIdAttempted)) {
                return true;
            }
            stateB = (stateA + 19) % 128;
            if (!rpAppIds.isEmpty()) {
                stateA = (stateB + 83) % 128;
                if (!appProfileDbIds.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    public HyprRpInfo copyRpInfo () {
        HyprRpInfo info = new HyprRpInfo();
        info.rpUrl = rpUrl;
        info.appProfileDbIdAttempted = appProfileDbIdAttempted;
        // New ArrayList instances, so adding to or removing from the copy's lists leaves this
        // object's lists unchanged, while the String elements are shared.
        info.rpAppIds = new ArrayList<>(rpAppIds);
        info.appProfileDbIds = new ArrayList<>(appProfileDbIds);
        info.isAttemptComplete = isAttemptComplete;
        info.isSuccess = isSuccess;
        // The status result is copied by reference, so the original and the copy point at the same
        // HyprStatusResult.
        info.hyprStatusResult = hyprStatusResult;
        int i = stateA + 13;
        stateB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return info;
    }

    @Override
    public String toString() {
        int i = stateA + 73;
        stateB = i % 128;
        if (i % 2 != 0) {
            ToStringBuilder.reflectionToString(this);
            throw null;
        }
        return ToStringBuilder.reflectionToString(this);
    }
}
