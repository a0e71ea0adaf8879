/*
 * Stores four settings under the fixed keys "DGDE", "DGSL", "DGSLRP" and "DGSFH" through
 * BaseData.setEncData, with one static setter for each key taking a boolean or an int. Each setter
 * creates a new BaseData and swallows any exception, so a failed store is silent to the caller.
 * The exception is logged under the tag from getTag only when App.isDexPerfLoggingEnabled returns
 * true.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

public class HyprDGUtils {
    private static int counterRelease = 1;
    private static int counterExec = 0;

    /**
     * Always returns the same fixed tag, used only for the exception logs below.
     */
    private static String getTag() {
        counterExec = (counterRelease + 45) % 128;
        counterExec = (counterRelease + 109) % 128;
        return "HYPR_CM_HyprDGUtils";
    }

    public static void setDGDE(Context contextIn, boolean dgde) {
        BaseData data = new BaseData();
        try {
            // A boolean argument selects the boolean overload of setEncData; setDGSL and setDGSLRP
            // pass ints instead.
            data.setEncData(contextIn, "DGDE", dgde);
        } catch (Exception e) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(getTag(), "setDGDE exception", e);
            }
            counterRelease = (counterExec + 107) % 128;
        }
    }

    public static void setDGSL(Context contextIn, int dgsl) {
        BaseData data = new BaseData();
        try {
            data.setEncData(contextIn, "DGSL", dgsl);
        } catch (Exception e) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(getTag(), "setDGSL exception", e);
            }
            counterRelease = (counterExec + 47) % 128;
        }
    }

    public static void setDGSLRP(Context contextIn, int dgslrp) {
        BaseData data = new BaseData();
        try {
            data.setEncData(contextIn, "DGSLRP", dgslrp);
            counterRelease = (counterExec + 51) % 128;
        } catch (Exception e) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(getTag(), "setDGSLRP exception", e);
            }
            counterRelease = (counterExec + 23) % 128;
        }
    }

    /**
     * Unlike the others, this setter returns straight from its catch block, so the code after the
     * try runs only on success.
     */
    public static void setDGSFH(Context contextIn, boolean dgsfh) {
        BaseData data = new BaseData();
        try {
            data.setEncData(contextIn, "DGSFH", dgsfh);
        } catch (Exception e) {
            if (App.isDexPerfLoggingEnabled()) {
                Log.e(getTag(), "setDGSFH exception", e);
            }
            counterRelease = (counterExec + 25) % 128;
            return;
        }
        counterRelease = (counterExec + 53) % 128;
        if (counterRelease % 2 == 0) {
            int v = 7 / 0;
        }
    }
}
