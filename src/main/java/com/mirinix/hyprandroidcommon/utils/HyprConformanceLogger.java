/*
 * Writes conformance-test message logs to three text files under the public Documents directory,
 * one for each hop: server to client, client to ASM, and ASM to authenticator. The prefix
 * constants label requests and responses for each hop. startLogging empties all three files, and
 * logToFile then writes text to one of them after checking that external storage is mounted,
 * creating the folder and file as needed. The status checks isConformanceTestingApp and isOn never
 * return true.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class HyprConformanceLogger {
    private static int counterRelease = 1;
    private static int counterDebug = 0;

    /**
     * getLogDirectory appends this to the Documents path as a plain string, so the leading slash
     * is what separates the two parts.
     */
    public static final String HYPR_DIR_NAME = "/HYPR/ConformanceLogs";
    public static final String FILE_NAME_SERVER_CLIENT = "HyprFidoServerClientLogs.txt";
    public static final String FILE_NAME_CLIENT_ASM = "HyprFidoClientAsmLogs.txt";
    public static final String FILE_NAME_ASM_AUTHENTICATOR = "HyprFidoAsmAuthenticatorLogs.txt";

    /**
     * Prefixes for entries in the server-client file.
     */
    public static final String REG_REQ_PREFIX_SERVER_CLIENT = "RegReq:";
    public static final String REG_RESP_PREFIX_SERVER_CLIENT = "RegResp:";
    public static final String AUTH_REQ_PREFIX_SERVER_CLIENT = "AuthReq:";
    public static final String AUTH_RESP_PREFIX_SERVER_CLIENT = "AuthResp:";
    public static final String DEREG_REQ_PREFIX_SERVER_CLIENT = "DeregReq:";

    /**
     * Prefixes for entries in the client-ASM file.
     */
    public static final String REG_REQ_PREFIX_CLIENT_ASM = "AsmRegReq:";
    public static final String REG_RESP_PREFIX_CLIENT_ASM = "AsmRegResp:";
    public static final String GET_INFO_REQ_PREFIX_CLIENT_ASM = "AsmGetInfoReq:";
    public static final String GET_INFO_RESP_PREFIX_CLIENT_ASM = "AsmGetInfoResp:";
    public static final String AUTH_REQ_PREFIX_CLIENT_ASM = "AsmAuthReq:";
    public static final String AUTH_RESP_PREFIX_CLIENT_ASM = "AsmAuthResp:";
    public static final String OPEN_SETTINGS_REQ_PREFIX_CLIENT_ASM = "AsmOpenSettingsReq:";
    public static final String OPEN_SETTINGS_RESP_PREFIX_CLIENT_ASM = "AsmOpenSettingsResp:";
    public static final String GET_REGS_REQ_PREFIX_CLIENT_ASM = "AsmGetRegsReq:";
    public static final String GET_REGS_RESP_PREFIX_CLIENT_ASM = "AsmGetRegsResp:";
    public static final String DEREG_REQ_PREFIX_CLIENT_ASM = "AsmDeregReq:";

    /**
     * Prefixes for entries in the ASM-authenticator file.
     */
    public static final String REG_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrRegReq:";
    public static final String REG_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrRegResp:";
    public static final String GET_INFO_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrGetInfoReq:";
    public static final String GET_INFO_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrGetInfoResp:";
    public static final String AUTH_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrSignReq:";
    public static final String AUTH_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrSignResp:";
    public static final String OPEN_SETTINGS_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrOpenSettingsReq:";
    public static final String OPEN_SETTINGS_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrOpenSettingsResp:";
    public static final String DEREG_REQ_PREFIX_ASM_AUTHENTICATOR = "AuthnrDeregReq:";
    public static final String DEREG_RESP_PREFIX_ASM_AUTHENTICATOR = "AuthnrDeregResp:";

    public static boolean isConformanceTestingApp()
    {
        counterRelease = (counterDebug + 45) % 128;
        counterDebug = (counterRelease + 101) % 128;
        return false;
    }

    public static boolean isOn()
    {
        counterRelease = (counterDebug + 55) % 128;
        counterDebug = (counterRelease + 45) % 128;
        if(counterDebug % 2 != 0)
        {
            int v = 90 / 0;
            return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * Writing an empty string with append false truncates each file, or creates it if missing, so
     * a new run starts from empty logs.
     */
    public static void startLogging(Context c)
    {
        counterDebug = (counterRelease + 47) % 128;
        logToFile(c, FILE_NAME_SERVER_CLIENT, "", false);
        logToFile(c, FILE_NAME_CLIENT_ASM, "", false);
        logToFile(c, FILE_NAME_ASM_AUTHENTICATOR, "", false);
        counterRelease = (counterDebug + 13) % 128;
        if(counterRelease % 2 == 0)
        {
            throw null;
        }
    }

    public static void logToFile(Context c, String fileName, String logLine)
    {
        counterDebug = (counterRelease + 3) % 128;
        logToFile(c, fileName, logLine, counterDebug % 2 == 0);
    }

    /**
     * No separator is added to logLine, so callers must supply their own line breaks. Any I/O
     * failure is logged and swallowed, so the caller never sees it.
     */
    public static void logToFile(Context c, String fileName, String logLine, boolean append)
    {
        counterDebug = (counterRelease + 57) % 128;
        if(counterDebug % 2 != 0)
        {
            boolean writable = isExternalStorageWritable();
            int v = 27 / 0;
            if(!writable)
            {
                Log.e("HYPR_CM_HyprConformanceLogger", "logToFile isExternalStorageWritable false");
                return;
            }
        }
        else
        {
            if(!isExternalStorageWritable())
            {
                Log.e("HYPR_CM_HyprConformanceLogger", "logToFile isExternalStorageWritable false");
                return;
            }
        }

        // getLogDirectory also creates the folder, which must exist before createNewFile below can
        // succeed.
        String dirName = getLogDirectory();
        File logFile = new File(dirName, fileName);

        try {
            // createNewFile returns false only when the file already exists, for example if it was
            // created between the exists check and this call. In that case this write is skipped.
            if (!logFile.exists())
            {
                counterRelease = (counterDebug + 97) % 128;
                if (!logFile.createNewFile()) {
                    Log.e("HYPR_CM_HyprConformanceLogger", "logToFile file not created");
                    counterRelease = (counterDebug + 101) % 128;
                    return;
                }
            }
            // Try-with-resources closes the stream even if the write throws. With append true, the
            // bytes go after the existing content; with false, the file is overwritten.
            try (OutputStream stream = new FileOutputStream(logFile, append)) {
                // Naming UTF-8 explicitly keeps the written bytes independent of the platform's
                // default charset.
                stream.write(logLine.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            Log.e("HYPR_CM_HyprConformanceLogger", "logToFile exception", e);
        }
    }

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED. It is the only state in which the
     * external volume is both readable and writable.
     */
    private static boolean isExternalStorageWritable() {
        counterRelease = (counterDebug + 63) % 128;
        if(counterRelease % 2 == 0)
        {
            "mounted".equals(Environment.getExternalStorageState());
            throw null;
        }
        boolean writable = "mounted".equals(Environment.getExternalStorageState());
        counterDebug = (counterRelease + 13) % 128;
        return writable;
    }

    /**
     * mkdirs returns false when the folder already exists, so its result is not checked. The
     * returned string names the same path as the File built here.
     */
    private static String getLogDirectory() {
        String dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
        File pictureDirectory = new File(dirName, HYPR_DIR_NAME);

        pictureDirectory.mkdirs();
        counterDebug = (counterRelease + 63) % 128;
        if(counterDebug % 2 != 0)
        {
            throw null;
        }
        return dirName + HYPR_DIR_NAME;
    }
}
