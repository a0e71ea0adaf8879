/*
 * Keeps a size-capped list of support log lines in encrypted storage and turns it into reports for
 * support. The addEntry overloads find the current trace id, may echo the message to logcat, and
 * check its level bitmask against the stored filter; addEntrySameThread then timestamps the line
 * and hands it to the support executor. On that executor, under LOG_ENTRIES_LOCK, the list is
 * read, its oldest lines are dropped to fit the byte cap, and it is written back. Export methods
 * put a device and registration report (getEmailBody, getDeviceInfo, displayAllMachines) or a
 * flavor header before the stored lines. The submission variant is gzipped.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprUserProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprUserProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

/**
 * A static-only utility. All state lives in encrypted storage under keys sharing the
 * "HyprSupportLog_PrefsKey_" prefix: the filter level, the byte cap and the entry list.
 */
public class HyprSupportLog
{

    /**
     * Levels are bitmasks. A message is stored when its level shares at least one set bit with the
     * filter level, so the *_ALL masks cover every bit of their group.
     */
    public static final long HSL_OFF = 0x00000000;
    public static final long HSL_ALL = 0xFFFFFFFF;
    //Errors and Components
    public static final long HSL_ERRORS = 0x00000001;//1
    /**
     * The level used by the short addEntry overloads, which is also set in the default filter.
     */
    public static final long HSL_CUST_ADD = 0x00000002;//2
    /**
     * Not included in the default filter (0xFFF3), so these messages are dropped unless
     * setFilterLevel adds bit 0x4.
     */
    public static final long HSL_FACET_ID = 0x00000004;//4
    //Network
    public static final long HSL_NETWORK_ALL = 0x000000F0;
    /**
     * Both network bits, 0x10 and 0x20, fall inside HSL_NETWORK_ALL (0xF0).
     */
    public static final long HSL_NETWORK_WO_FF = 0x00000010;
    public static final long HSL_NETWORK_FF = 0x00000020;
    ///Flows
    public static final long HSL_FLOW_ALL = 0x0000FF00;
    /**
     * The flow bits 0x100, 0x200 and 0x400 all fall inside HSL_FLOW_ALL (0xFF00), which is part of
     * the default filter.
     */
    public static final long HSL_FLOW_INTERFACE = 0x00000100;
    public static final long HSL_FLOW_LIFECYCLE = 0x00000200;
    public static final long HSL_FLOW_PUSH = 0x00000400;

    /**
     * 0x800 also lies inside HSL_FLOW_ALL's 0xFF00 range, so any filter that enables all flows
     * enables this bit too.
     */
    public static final long HSL_FIDO2GATEWAY = 0x0000800;

    ////PERFORMANCE
    public static final long HSL_PERF_ALL = 0xFF000000;
    /**
     * None of the performance bits overlap the default filter 0xFFF3, so performance entries are
     * stored only after setFilterLevel turns them on.
     */
    public static final long HSL_PERF_FLOW = 0x01000000;
    public static final long HSL_PERF_FLOW_DATA = 0x10000000;
    public static final long HSL_PERF_FLOW_DATA_KEYS = 0x20000000;

    /**
     * Guards the read-modify-write of the stored entry list in the executor task and the deletion
     * in deleteLogEntries, so an append cannot write back a list that was just deleted halfway
     * through.
     */
    private static final Object LOG_ENTRIES_LOCK = new Object();

    /**
     * Convenience form for customer-added messages: level HSL_CUST_ADD, tag "HYPR_CUST_ADD",
     * exception level HSL_OFF and no throwable.
     */
    public static void addEntry(Context appCompatActivity, String entry)
    {
        addEntry(appCompatActivity, HSL_CUST_ADD, entry, "HYPR_CUST_ADD", HSL_OFF, null);
    }

    /**
     * Same as the short form, but the caller chooses the tag, the logcat gating level and the
     * throwable. The stored level is still HSL_CUST_ADD.
     */
    public static void addEntry(Context appCompatActivity, String entry, String tag, long hyprSupportLogLevelException, Throwable tr)
    {
        addEntry(appCompatActivity, HSL_CUST_ADD, entry, tag, hyprSupportLogLevelException, tr);
    }

    /**
     * Looks up the trace id of the current HyprEvent so stored lines can be matched to a flow. The
     * lookup is attempted only once the data model exists, and any failure there leaves the id as
     * an empty string, so logging never fails because of it.
     */
    public static void addEntry(Context appCompatActivity, long hyprSupportLogLevel, String entry, String tag, long hyprSupportLogLevelException, Throwable tr)
    {

        String traceId = "";//can be empty
        if (HyprSetup.isHyprDataModelInstantiated())
        {
            try
            {
                HyprEvent curEvent = HyprSetup.getHyprDataModel(appCompatActivity).getHyprEvents().getCurHyprEvent();
                if (curEvent != null)
                {
                    traceId = curEvent.getTraceId();
                }
            } catch (Exception e)
            {
                // the trace id stays empty
            }
        }
        addEntry(appCompatActivity, hyprSupportLogLevel, entry, tag, hyprSupportLogLevelException, traceId, tr);
    }

    /**
     * Output has two independent gates: logcat via App.isShowRelease, and persistent storage via
     * the filter level. For example, tag "T", entry "m" and trace id "a1" are stored as
     * "traceId:a1 - T - m", and the timestamp prefix is added later.
     */
    public static void addEntry(Context appCompatActivity, long hyprSupportLogLevel, String entry, String tag, long hyprSupportLogLevelException, String traceId, Throwable tr)
    {
        try
        {
            //add to release runtime exception
            if(App.isShowRelease(appCompatActivity, hyprSupportLogLevelException | 0x10001L))
            {
                // The caller's exception level is OR'd with a fixed mask before being checked, so
                // the logcat echo does not depend only on that level.
                Log.e(tag, entry, tr);
            }
            // The filter check runs on the caller's thread, before anything is queued, so
            // filtered-out messages never reach the executor.
            if(isFilterAddToLog(appCompatActivity, hyprSupportLogLevel))
            {
                addEntrySameThread(  appCompatActivity
                                   , new StringBuilder()
                                                .append("traceId:")
                                                .append(traceId)
                                                .append(" - ")
                                                .append(tag)
                                                .append(" - ")
                                                .append(entry)
                                                .toString()
                );
            }
        }catch(Exception callAddEx)
        {
            // Any failure while logging is swallowed here so the caller's flow is never
            // interrupted by the support log itself.
            if(App.isShowRelease(appCompatActivity, 0x10401L))
            {
                Log.e(tag, "addEntry exception: ", callAddEx);
            }
        }

    }

    /**
     * Despite its name, this method does not write on the calling thread. It stamps the time now,
     * so the prefix reflects when the call happened, and then queues the write on the support-log
     * executor.
     */
    public static void addEntrySameThread(Context appCompatActivity, String entry)
    {
        final String logEntry = new StringBuilder().append(getTimestampPrefix()).append(entry).toString();
        Executor ex = getExecutor();
        final Context context = appCompatActivity;

        ex.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // The list is reloaded from storage inside the lock on every add, so each task
                // sees the previous task's write, whatever order the executor uses.
                synchronized (LOG_ENTRIES_LOCK)
                {
                    // The cast assumes getLogEntries yields an ArrayList, which is a list
                    // addWithLimit can append to and remove from.
                    List<String> entries = (ArrayList<String>) getLogEntries(context);
                    entries = addWithLimit(context, entries, logEntry, getMaxLogBytes(context));
                    setLogEntries(context, entries);
                }

                if(App.isShowDebug(context, HyprSupportLog.HSL_FLOW_PUSH | HyprSupportLog.HSL_CUST_ADD))
                {
                }
            }
        });
    }

    /**
     * Compares against the stored filter, read fresh on every call, so a setFilterLevel change
     * affects the next message.
     */
    public static boolean isFilterAddToLog(Context context, long hyprSupportLogLevel)
    {
        return  isLevelEnabled(hyprSupportLogLevel, getFilterLevel(context));
    }

    /**
     * For example, with the default filter 0xFFF3, level HSL_FLOW_PUSH (0x400) gives 0x400 > 0 and
     * is enabled, while HSL_FACET_ID (0x4) gives 0 and is not.
     */
    private static boolean isLevelEnabled(long hyprSupportLogLevel, long hyprSupportFilterLevel)
    {
        //enabled if the level shares a bit with the filter
        if((hyprSupportLogLevel & hyprSupportFilterLevel) > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Sizes are measured in UTF-8 bytes, not characters. For example, with a cap of 100, entries
     * of 40, 30 and 20 bytes, and a new 25-byte line: 115 is over the cap, so the 40-byte oldest
     * line is removed (75), then the new line is added, giving [30, 20, 25]. A 150-byte line is
     * refused and the list is left unchanged.
     */
    static List<String> addWithLimit(Context context, List<String> entries, String logEntry, long maxBytes)
    {
        long entriesSize = getEntriesSize(entries);
        long logEntrySize = logEntry.getBytes(StandardCharsets.UTF_8).length;
        long combinedSize = entriesSize + +logEntrySize;
        // Mutates and returns the same list. The caller stores the returned value.
        if (combinedSize <= maxBytes)
        {
            //if less (or equal), fine, can be added
            entries.add(logEntry);
        } else {

            //if greater, we need to check if the logEntry is too large
            if(logEntrySize > maxBytes)
            {
                //if greater, too large, can't be added
                if(App.isShowRelease(context, HyprSupportLog.HSL_FLOW_PUSH| HSL_ERRORS))
                {
                    // An entry larger than the whole cap is dropped rather than clearing the list
                    // and still not fitting.
                    Log.e("HYPR_CM_HyprSupportLog", "log entry to large to add to support log file");
                }
            } else
            {
                //first, If it fits, make room
                while(combinedSize > maxBytes)
                {
                    // The loop always ends before the list is empty, because this branch is
                    // reached only when the new entry alone fits in maxBytes.
                    combinedSize = combinedSize - entries.get(0).getBytes(StandardCharsets.UTF_8).length;
                    //remove oldest
                    entries.remove(0);
                }
                //then add
                entries.add(logEntry);
            }
        }
        return entries;
    }

    /**
     * Entries found under the same key in settings params are moved once into encrypted storage
     * and deleted there. Later calls read only the encrypted copy, and an absent value yields an
     * empty ArrayList.
     */
    public static List<String> getLogEntries(Context appCompatActivity)
    {
        BaseData baseData = new BaseData();
        //move entries kept in the settings params to encrypted storage
        List<String> ret;
        if(HyprPrefs.existsSettingsParam(appCompatActivity, getLogEntriesKey()))
        {
            ret = HyprPrefs.getSettingsParam(appCompatActivity, getLogEntriesKey(), new ArrayList<String>());
            baseData.setEncDataNoPerf(appCompatActivity, getLogEntriesKey(), ret);
            HyprPrefs.deleteSettingsParam(appCompatActivity, getLogEntriesKey());
        }else
        {
            ret = baseData.getEncDataNoPerf(appCompatActivity, getLogEntriesKey(), new ArrayList<String>());
        }
        return ret;
    }

    /**
     * Writes the plain-text report (device info plus entries) to HYPRLog.txt in the app's external
     * files directory, replacing any earlier file. On failure, the File is still returned,
     * possibly without content, and the error goes only to a gated logcat line.
     */
    public static File getLogsAsFile(Context appCompatActivity)
    {
        File file = null;
        try
        {
            file = new File(appCompatActivity.getExternalFilesDir(null) + "/HYPRLog.txt");
            if(file.exists())
            {
                file.delete();
            }
            file.createNewFile();
            //Write the string to the file
            try (OutputStream os = new FileOutputStream(file))
            {
                // Uses getBytes() with no charset, so the text is encoded in the platform default
                // charset, unlike the UTF-8 sizing used for the cap.
                os.write(getLogsAsString(appCompatActivity).getBytes());
            }
        } catch (Exception e)
        {

            if(App.isShowRelease(appCompatActivity, 0x10401L))
            {
                Log.e("HYPR_CM_HyprSupportLog", "getLogsAsFile exception: " + e);
            }
        }
        return file;
    }

    /**
     * Device and registration report first, then every stored entry in order, each followed by a
     * blank line.
     */
    public static String getLogsAsString(Context appCompatActivity)
    {
        StringBuilder logs = new StringBuilder();
        logs.append(getEmailBody(appCompatActivity));

        for (String logEntry : getLogEntries(appCompatActivity) )
        {
            logs.append(logEntry);
            logs.append("\n\n");
        }

        return logs.toString();
    }

    /**
     * Uses the same HYPRLog.txt path as getLogsAsFile, so calling either one replaces the other's
     * output. Here the content is the gzipped submission string, not plain text.
     */
    public static File getLogSubmissionFile(Context appCompatActivity)
    {
        File file = null;
        try
        {
            file = new File(appCompatActivity.getExternalFilesDir(null) + "/HYPRLog.txt");
            if(file.exists())
            {
                file.delete();
            }
            file.createNewFile();


            //Write the string to the file
            try (OutputStream os = new FileOutputStream(file))
            {
                os.write(getGzip(getLogsSubmissionString(appCompatActivity)));
            }
        } catch (Exception e)
        {

            if(App.isShowRelease(appCompatActivity, 0x10401L))
            {
                Log.e("HYPR_CM_HyprSupportLog", "getLogSubmissionFile exception: " + e);
            }
        }
        return file;
    }

    /**
     * A lighter header than getLogsAsString: only the current timestamp and the app flavor, with
     * entries separated by single newlines and no device report.
     */
    public static String getLogsSubmissionString(Context appCompatActivity)
    {
        StringBuilder logs = new StringBuilder();
        logs.append(getTimestampPrefix());
        logs.append(getHyprAppFlavor(appCompatActivity));

        for (String logEntry : getLogEntries(appCompatActivity) )
        {
            logs.append(logEntry);
            logs.append("\n");
        }

        return logs.toString();
    }

    /**
     * Removes the encrypted list only. The filter level and byte cap are kept.
     */
    public static void deleteLogEntries(Context appCompatActivity)
    {
        BaseData baseData = new BaseData();
        synchronized (LOG_ENTRIES_LOCK)
        {
            baseData.deleteEncDataNoPerf(appCompatActivity, getLogEntriesKey());
        }
    }

    /**
     * The buffer is presized to the text's character count as a rough guess and grows as needed.
     */
    public static byte[] getGzip(String decompressed) throws IOException
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(decompressed.length());
        try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream))
        {
            gzipOutputStream.write(decompressed.getBytes());
        }
        // The bytes are read only after the try-with-resources block closes the gzip stream, which
        // writes its trailer. Reading earlier would give an incomplete gzip stream.
        byte[] compressed = outputStream.toByteArray();
        outputStream.close();
        return compressed;
    }

    /**
     * Prints the device report and then each entry as a separate Log.e call, without the level
     * gating used elsewhere, so every entry appears in logcat.
     */
    public static void printLogsToAdb(Context appCompatActivity)
    {
        Log.e("HYPR_CM_HyprSupportLog", new StringBuilder().append(getEmailBody(appCompatActivity)).append("\n\n").toString());
        for (String logEntry : getLogEntries(appCompatActivity) )
        {
            Log.e("HYPR_CM_HyprSupportLog", new StringBuilder().append(logEntry).append("\n\n").toString());
        }
    }

    /**
     * With a null context, it returns an empty string and logs to logcat instead of throwing, so
     * the export methods still produce their entry lines.
     */
    private static String getEmailBody(Context appCompatActivity)
    {
        String ret = "";
        if(appCompatActivity != null)
        {
            StringBuilder builder = new StringBuilder();
            VersionUtils versionUtils = new VersionUtils();
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_app_version))
                    .append(versionUtils.getHyprVersion(appCompatActivity))
                    .append("\n");
            DeviceUtils deviceUtils = new DeviceUtils();
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_os))
                    .append(deviceUtils.getOsVersion())
                    .append("\n")
                    .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_api))
                    .append(deviceUtils.getApiVersion())
                    .append("\n")
                    .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_manufacturer))
                    .append(deviceUtils.getManufacturer())
                    .append("\n")
                    .append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_model))
                    .append(deviceUtils.getModel())
                    .append("\n");
            HyprAppProperties hyprAppProperties = new HyprAppProperties(appCompatActivity);
            // The device id is read from a fresh HyprAppProperties instance on each report.
            String deviceId = hyprAppProperties.getDeviceId();
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_device_id))
                    .append(deviceId)
                    .append("\n\n");

            builder.append(getDeviceInfo(appCompatActivity));

            ret = builder.toString();
        }else
        {
            Log.e("HYPR_CM_HyprSupportLog", "getEmailBody appCompatActivity null");
        }
        return ret;
    }

    /**
     * Builds three sections in order: set-up workstation and website machines, FIDO2 security-key
     * credentials, then the full profile tree from displayAllMachines. A HyprException in the
     * machine section leaves that section partly written, but the later sections are still
     * appended.
     */
    private static String getDeviceInfo(Context appCompatActivity)
    {
        StringBuilder builder = new StringBuilder();

        ////Devices
        try
        {
            List<HyprMachineProfileData> hyprMachineProfileDatas = HyprSetup.getHyprDataModel(appCompatActivity).getAppProfiles().getAllValidAndSetupMachinesByType(appCompatActivity, HyprRpAppType.WorkstationOnly);
            // Appends the website machines into the list returned for workstations, so the count
            // printed below covers both types.
            hyprMachineProfileDatas.addAll(HyprSetup.getHyprDataModel(appCompatActivity).getAppProfiles().getAllValidAndSetupMachinesByType(appCompatActivity, HyprRpAppType.WebsiteOnly));
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_machine_count));
            builder.append(hyprMachineProfileDatas.size());
            builder.append("\n");
            builder.append("\n");

            for (HyprMachineProfileData machineData : hyprMachineProfileDatas)
            {
                // Each machine's app and user profile are looked up by the machine's database id,
                // and the app profile is cast to HyprAppProfile to reach its type and FIDO data.
                HyprAppProfile hyprAppProfile = (HyprAppProfile)HyprSetup.getHyprDbAdapter().getAppProfileByMachineProfileDbId(appCompatActivity, machineData.getDbId());
                HyprUserProfileData hyprUserProfile = HyprSetup.getHyprDbAdapter().getUserProfileByMachineProfileDbId(appCompatActivity, machineData.getDbId());

                builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_identifier));
                builder.append(machineData.getMachineDisplayName());
                builder.append("\n");

                builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_identifier_2) ) ;
                builder.append(machineData.getMachineUserName());
                builder.append("\n");
                builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_identifier_3) ) ;
                builder.append(machineData.getMachineName());
                builder.append("\n");
                builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_identifier_4) ) ;
                builder.append(machineData.getMachineId());



                builder.append("\n");
                builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_type));
                builder.append(hyprAppProfile.getHyprRpAppType());
                builder.append("\n");
                builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_rp_url));
                builder.append(hyprAppProfile.getUafFidoData().getBaseDomainUrl(appCompatActivity));
                builder.append("\n");
                builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_rp_app));
                builder.append(hyprAppProfile.getUafFidoData().getRpDisplayName());
                builder.append("\n");
                builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_fido_username));
                builder.append(hyprUserProfile.getFidoUserName());
                builder.append("\n");
                builder.append("\n");


            }
        }catch(HyprException e)
        {
            Log.e("HYPR_CM_HyprSupportLog", "getEmailBody exception:" + e.getStatusResult().toString());
        }
        ///Sec keys
        List<HyprFido2DataSessionCred> hyprFido2DataSessionCredList = HyprSetup.getHyprFido2(appCompatActivity).getHyprFido2DataSessionCreds(appCompatActivity);
        builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_sec_key_info));
        builder.append("\n");
        builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_sec_key_count));
        builder.append(hyprFido2DataSessionCredList.size());
        builder.append("\n");
        builder.append("\n");
        // Credentials are numbered from 1 in list order. The number is only a label and is not
        // stored anywhere.
        int count = 0;
        for (HyprFido2DataSessionCred cred : hyprFido2DataSessionCredList)
        {
            count++;
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_cred));
            builder.append(count);
            builder.append("\n");
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_cred_username));
            builder.append(cred.userName);
            builder.append("\n");
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_cred_rpid));
            builder.append(cred.rpId);
            builder.append("\n");
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_cred_rpurl));
            builder.append(cred.rpServerUrl);
            builder.append("\n");
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_cred_rpappid));
            builder.append(cred.rpApp);
            builder.append("\n");
            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_cred_machineid));
            builder.append(cred.machineId);
            builder.append("\n");
            builder.append("\n");
        }

        builder.append("\n");
        builder.append("\n");
        //DISPLAY ALL ROWS
        builder.append(displayAllMachines(appCompatActivity));
        builder.append("\n");
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Returns one line holding the flavor string resource, or an empty string and a logcat error
     * when the context is null.
     */
    public static String getHyprAppFlavor(Context appCompatActivity)
    {
        String ret = "";
        if(appCompatActivity != null)
        {
            StringBuilder builder = new StringBuilder();
            String flavor = appCompatActivity.getString(R.string.hypr_app_flavor);

            builder.append(appCompatActivity.getString(R.string.hypr_contact_support_email_body_app_flavor))
                    .append(flavor)
                    .append("\n");
            ret = builder.toString();
        }else
        {
            Log.e("HYPR_CM_HyprSupportLog", "getHyprAppFlavor appCompatActivity null");
        }
        return ret;
    }

    /**
     * Formats the current time as "[yyyy-MM-dd HH:mm:ss.SSS]: " in the default time zone. A new
     * SimpleDateFormat per call means no formatter instance is shared between the caller and
     * executor threads.
     */
    private static String getTimestampPrefix()
    {
        StringBuilder prefix = new StringBuilder();
        long ts = System.currentTimeMillis();
        String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(ts);
        prefix.append("[").append(dateStr).append("]: ");
        return prefix.toString();
    }

    /**
     * Replaces the whole stored list. It is called only inside LOG_ENTRIES_LOCK from the executor
     * task.
     */
    private static void setLogEntries(Context appCompatActivity, List<String> entries)
    {
        BaseData baseData = new BaseData();
        baseData.setEncDataNoPerf(appCompatActivity, getLogEntriesKey(), entries);
    }

    /**
     * When no cap was set, it defaults to 1,000,000 bytes.
     */
    public static long getMaxLogBytes(Context appCompatActivity)
    {
        BaseData baseData = new BaseData();
        return baseData.getEncDataNoPerf(appCompatActivity, getMaxLogBytesKey(), 1000000l);
    }

    /**
     * A new cap is applied only when the next entry is added: addWithLimit then trims the oldest
     * lines down to it.
     */
    public static void setMaxLogBytes(Context appCompatActivity, long maxLog)
    {
        BaseData baseData = new BaseData();
        baseData.setEncDataNoPerf(appCompatActivity, getMaxLogBytesKey(), maxLog);
    }

    /**
     * The default filter, 0xFFF3, enables errors, customer-added, all network and all flow bits,
     * but not facet id or performance bits.
     */
    public static long getFilterLevel(Context appCompatActivity)
    {
        BaseData baseData = new BaseData();
        return baseData.getEncDataNoPerf(appCompatActivity, getFilterLevelKey(), (HSL_FLOW_ALL | HSL_NETWORK_ALL | HSL_CUST_ADD | HSL_ERRORS));
    }

    public static void setFilterLevel(Context appCompatActivity, long logLevel)
    {
        BaseData baseData = new BaseData();
        baseData.setEncDataNoPerf(appCompatActivity, getFilterLevelKey(), logLevel);
    }

    private static String getFilterLevelKey()
    {
        return getPrefsKeyPrefix() + "FilterLevel";
    }

    private static String getPrefsKeyPrefix()
    {
        return "HyprSupportLog_PrefsKey_";
    }

    /**
     * The same key is used for the old settings-param copy and the encrypted copy, which lets
     * getLogEntries detect and move the old one.
     */
    private static String getLogEntriesKey()
    {
        return getPrefsKeyPrefix() + "LOG_ENTRIES";
    }

    private static String getMaxLogBytesKey()
    {
        return getPrefsKeyPrefix() + "MaxLogBytes";
    }

    /**
     * The executor comes from HyprSetup. Whether writes are serialized depends on it, which is why
     * the lock is still used.
     */
    private static Executor getExecutor()
    {
        return HyprSetup.getSupportLogExecutor();
    }

    /**
     * Sums UTF-8 byte lengths, matching how addWithLimit measures new entries so the cap
     * comparison is consistent.
     */
    private static long getEntriesSize(List<String> entries)
    {
        long currentLogSize = 0;
        for (String s : entries)
        {
            currentLogSize += s.getBytes(StandardCharsets.UTF_8).length;
        }
        return currentLogSize;
    }

    /**
     * Header block for one app profile. Every field line starts with the same marker character so
     * the nested dump can be scanned by eye.
     */
    private static String describeAppProfile(HyprAppProfile hyprAppProfile, Context context)
    {
        return new StringBuilder()
                .append("\n\n================================\n")
                .append(hyprAppProfile.getAppProfileName())
                .append(" - ")
                .append(hyprAppProfile.getDbId())

                .append("\n\ufe42RP App: ")
                .append(hyprAppProfile.getUafFidoData().getRpAppId())
                .append("\n\ufe42RP Url: ")
                .append(hyprAppProfile.getUafFidoData().getRpUrlNoCheckNoTrailSlash())
                .append("\n\ufe42RP SslPins Count: ")
                .append(hyprAppProfile.getUafFidoData().getSslPins().size())
                .append("\n\ufe42Device Type: ")
                .append(hyprAppProfile.getHyprRpAppType() )
                .append("\n\ufe42WebReg: ")
                .append(hyprAppProfile.isFeatureEnabledWebReg(context) )
                .append("\n\ufe42WSReg: ")
                .append(hyprAppProfile.isFeatureEnabledSingleWsWebReg(context) )
                .toString();
    }

    /**
     * Indented under its app profile with the "***|" prefix to show nesting.
     */
    private static String describeUserProfile(HyprUserProfile hyprUserProfile)
    {
        return new StringBuilder()
                .append("\n ***| FidoUser: ")
                .append(hyprUserProfile.getFidoUserName() )
                .append("\n ***|  \ufe42DbId: ")
                .append(hyprUserProfile.getDbId() )
                .toString();
    }

    /**
     * Deepest level of the dump. The offline-tokens line shows only whether any tokens exist, not
     * the tokens themselves.
     */
    private static String describeRemoteDevice(HyprRemoteDevice hyprRemoteDevice)
    {
        return new StringBuilder()
                .append("\n\n   |-------\n   Machine: ")
                .append(hyprRemoteDevice.getMachineId())

                .append("\n     \ufe42DbId: ")
                .append(hyprRemoteDevice.getDbId() )
                .append("\n     \ufe42Valid: ")
                .append(hyprRemoteDevice.isValidAndSetup())
                .append("\n     \ufe42Name: ")
                .append(hyprRemoteDevice.getMachineName())
                .append("\n     \ufe42Type: ")
                .append(hyprRemoteDevice.getMachineType())

                .append("\n     \ufe42User: ")
                .append(hyprRemoteDevice.getMachineUserName())
                .append("\n     \ufe42DeviceName: ")
                .append(hyprRemoteDevice.getMachineLocalDisplayName())
                .append("\n     \ufe42RpAppWeb: ")
                .append(hyprRemoteDevice.getRpAppIdWeb())
                .append("\n     \ufe42RpAppWS: ")
                .append(hyprRemoteDevice.getRpAppIdWs())
                .append("\n     \ufe42NamedUser: ")
                .append(hyprRemoteDevice.getNamedUser() )
                .append("\n     \ufe42OfflineTokensAvailable: ")
                .append(!hyprRemoteDevice.getOfflineTokens().isEmpty())
                .append("\n     \ufe42MachineWSName: ")
                .append(hyprRemoteDevice.getMachineUserNameWs() )
                .append("\n     \ufe42CorrespondingReg: ")
                .append(hyprRemoteDevice.getCorrespondingWebRegWebsiteDbId() )
                .append("\n     \ufe42SingleRegId: ")
                .append(hyprRemoteDevice.getSingleRegId() )
                .append("\n     \ufe42SkipWsRegistration: ")
                .append(hyprRemoteDevice.getSkipWsRegistration() )
                .append("\n     \ufe42OobNegVersion: ")
                .append(hyprRemoteDevice.getOobNegotiatedVersion() )
                .append("\n     \ufe42NegRelVer: ")
                .append(hyprRemoteDevice.getNegRelVer() )
                .append("\n     \ufe42CertSerial: ")
                .append(hyprRemoteDevice.getCertSerialNumber() )
                .append("\n     \ufe42CertExpiration: ")
                .append(hyprRemoteDevice.getCertExpirationDate() )
                .toString();
    }

    /**
     * Walks every app profile, then its user profiles, then each user's remote devices, so the
     * text nests in that order. Each HyprAppProfileData is cast to HyprAppProfile to reach its
     * user profiles.
     */
    public static String displayAllMachines(Context context)
    {
        StringBuilder builder = new StringBuilder();
            for (HyprAppProfileData hyprAppProfileData : HyprApp.getDbAdapter().getHyprAppProfileDatas(context))
            {
                HyprAppProfile hyprAppProfile = (HyprAppProfile) hyprAppProfileData;
                builder.append(describeAppProfile(hyprAppProfile,context));
                for (HyprUserProfile hyprUserProfile : hyprAppProfile.getUserProfiles())
                {
                    builder.append(describeUserProfile(hyprUserProfile));
                    for (HyprRemoteDevice hyprRemoteDevice : hyprUserProfile.getRemoteDeviceDatas().getHyprRemoteDeviceData())
                    {
                        builder.append(describeRemoteDevice(hyprRemoteDevice));
                    }
                }
            }
        return builder.toString();
    }

}
