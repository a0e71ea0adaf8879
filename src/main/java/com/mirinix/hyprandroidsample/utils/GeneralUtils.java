/*
 * Builds support-request material for the app and provides a few small device helpers.
 * createSupportEmail opens a chooser to send the support log file as an attachment. getEmailBody
 * and getAllMachineDatas assemble plain-text reports on the device, paired machines and FIDO2
 * credentials. Their labels are string resources whose ids are read by field name from a class
 * that ClassResolver returns. decodeString turns an encoded byte array into one label of the email
 * body, using reflected helpers cached in ClassResolver.methodCache, and checked exceptions are
 * rethrown unchecked through sneakyThrow. The other methods format trace ids, detect Robolectric,
 * clear notifications, vibrate and inspect intent extras.
 */
package com.mirinix.hyprandroidsample.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fido2.HyprFido2DataSessionCred;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprUserProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import guard.ClassResolver;
import guard.DecodeState;

public class GeneralUtils {

    private static final String LOG_TAG = "HYPR_ONE_GeneralUtils";

    public static boolean isUnitTest() {

        // Both Build values must equal "robolectric" for a true result; a real device whose DEVICE
        // alone matched would still return false.
        boolean isUnitTest = false;
        // Null Build fields become "" so the equals calls below cannot throw.
        String deviceName = (Build.DEVICE != null) ? Build.DEVICE : "";
        String productName = (Build.PRODUCT != null) ? Build.PRODUCT : "";

        if ((deviceName.equals("robolectric")) && (productName.equals("robolectric"))) {
            isUnitTest = true;
        }
        return isUnitTest;
    }

    public static void createSupportEmail(Context context, String supportToEmail, String ccEmail, String subject, String body) {
        try {
            // A null context is logged and ignored, so no chooser opens and nothing is thrown.
            if (context == null) {
                Log.e(LOG_TAG, "createSupportEmail context was null");
                return;
            }
            // The class ClassResolver.resolveClass returns for these arguments has static int
            // fields named like string resources; getField(...).getInt(null) reads the id, and
            // getString formats the title with ccEmail as its argument, which is the only place
            // ccEmail is used.
            String title = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("hypr_contact_support_email_title").getInt(null), ccEmail);

            // The support log file is wrapped in a content URI whose FileProvider authority also
            // comes from a resource looked up by name; getUriForFile throws if that authority does
            // not cover the file's directory.
            File shareFile = HyprSupportLog.getLogsAsFile(context);
            Uri shareUri = FileProvider.getUriForFile(context, context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("fileprovider_authority").getInt(null)), shareFile);

            final ArrayList<Uri> shareUris = new ArrayList<>();
            shareUris.add(shareUri);

            // A builder with nothing enabled replaces whatever VM policy the process had, so every
            // VM-level StrictMode detection is off from here on, for the whole process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // ACTION_SEND_MULTIPLE takes EXTRA_STREAM as a list, which is why the single log URI
            // sits in an ArrayList.
            Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
            i.setDataAndType(Uri.parse("mailto"), "text/plain");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{supportToEmail});
            i.putExtra(Intent.EXTRA_SUBJECT, subject);

            i.putExtra(Intent.EXTRA_TEXT, body);
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
            context.startActivity(Intent.createChooser(i, title));
        } catch (Throwable undeclared) {
            // Any failure, including checked reflection exceptions from the field lookups, leaves
            // here unchecked because sneakyThrow erases the checked type.
            throw sneakyThrow(undeclared);
        }
    }

    public static String getEmailBody(Context context) {
        try {
            // With no context the body is the empty string rather than null, so callers can append
            // it directly.
            if (context == null) {
                Log.e(LOG_TAG, "getEmailBody appCompatActivity null");
                return "";
            }

            char nl = '\n';
            StringBuilder stringBuilder = new StringBuilder();

            // The report starts with three blank lines, and each later section is a label resource
            // followed by its value and a newline.
            stringBuilder.append("\n\n\n");
            String bodyTop = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("hypr_contact_support_email_body_top").getInt(null));
            stringBuilder.append(bodyTop);
            stringBuilder.append(nl);

            String bodyAppId = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("hypr_contact_support_email_body_app_id").getInt(null));
            stringBuilder.append(bodyAppId);
            // Encoded text, decoded at runtime
            byte[] encoded = {-117, -118, -119, -126, -124, -120, -121, -122, -123, -124, -125, -126, -127};
            Object[] decoded = new Object[1];
            // Offset 127 is added to each byte in the byte path to index the decoded cipher table;
            // decodeString returns the text through decoded[0].
            decodeString(127, null, null, encoded, decoded);
            stringBuilder.append(((String) decoded[0]).intern());

            String hypr_contact_support_email_body_app_version = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("hypr_contact_support_email_body_app_version").getInt(null));
            stringBuilder.append(hypr_contact_support_email_body_app_version);
            // The version appended after its label is this fixed literal, not a value read from
            // the package manager.
            stringBuilder.append("10.5.0");
            stringBuilder.append(nl);

            stringBuilder.append(context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("hypr_contact_support_email_body_os").getInt(null)));
            stringBuilder.append(Build.VERSION.RELEASE);
            stringBuilder.append(nl);

            String api = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("hypr_contact_support_email_body_api").getInt(null));
            stringBuilder.append(api);
            stringBuilder.append(Build.VERSION.SDK_INT);
            stringBuilder.append(nl);

            stringBuilder.append(context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("hypr_contact_support_email_body_manufacturer").getInt(null)));
            stringBuilder.append(Build.MANUFACTURER);
            stringBuilder.append(nl);

            stringBuilder.append(context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("hypr_contact_support_email_body_model").getInt(null)));
            stringBuilder.append(Build.MODEL);
            // Model and product are written as MODEL(PRODUCT), with no space before the
            // parenthesis.
            stringBuilder.append("(");
            stringBuilder.append(Build.PRODUCT);
            stringBuilder.append(")");
            stringBuilder.append(nl);

            // The device id comes from the common library's app properties, created fresh from the
            // context on each call.
            String deviceId = new HyprAppProperties(context).getDeviceId();

            String hypr_contact_support_email_body_device_id = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212))
                    .getField("hypr_contact_support_email_body_device_id").getInt(null));
            stringBuilder.append(hypr_contact_support_email_body_device_id);
            stringBuilder.append(deviceId);
            stringBuilder.append(nl);

            stringBuilder.append(HyprSupportLog.getHyprAppFlavor(context));
            stringBuilder.append(nl).append(nl);

            stringBuilder.append(HyprSupportLog.displayAllMachines(context));
            stringBuilder.append(nl).append(nl);

            // The error data for the main screen is appended through its toString, and a null
            // result simply leaves that section out.
            MainFragmentData mainFragmentData = App.getHyprOneDataModel().getErrorMainFragmentData(context);
            if (mainFragmentData != null) {
                stringBuilder.append(mainFragmentData);
            }
            String emailBody = stringBuilder.toString();
            return emailBody;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the same constant on every call.
     */
    public static String getTransactionType() {

        final String transactionType = "BANK_WIRE";
        return transactionType;
    }

    public static String formatTraceId(String traceId) {
        // Null becomes "", and any length other than 16 is returned unchanged and not upper-cased.
        String formattedTraceId = (traceId != null) ? traceId : "";
        if (traceId != null) {
            if (traceId.length() == 16) {
                formattedTraceId = traceId.toUpperCase();
                // A 16-character id is upper-cased and split into four groups of four; for example
                // "0123456789abcdef" becomes "0123 4567 89AB CDEF".
                formattedTraceId = formattedTraceId.substring(0, 4) + " " + formattedTraceId.substring(4, 8) + " " + formattedTraceId.substring(8, 12) + " " + formattedTraceId.substring(12, 16);
            }
        }
        return formattedTraceId;
    }

    public static void clearPendingPushNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll removes every notification this app has posted, whatever its source.
            notificationManager.cancelAll();
        }
    }

    //region vibration

    private static final int VIBRATE_DURATION_MS = 500;

    public static void startVibrate() {
        try {
            // Without an application instance there is no context for the system service, so the
            // call does nothing.
            if (App.getInstance() == null) {
                return;
            }
            Vibrator v = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                // One pulse of VIBRATE_DURATION_MS, that is 500 ms, at the device's default
                // strength.
                v.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } catch (Exception ex) {
            // Failures are only logged, so a missing or refusing vibrator never reaches the
            // caller.
            Log.e(LOG_TAG, "resumeViews play ringtone failed:" + ex.toString());
        }
    }
    //endregion vibration

    private static char[] cipherTable = {'\ud69a', '\ud66e', '\ud66c', '\ud6ad', '\ud697', '\ud660', '\ud66f', '\ud669',
            '\ud66d', '\ud694', '\ud6f1'};
    /**
     * Never used raw: decodeString passes it through the reflected method u, and the returned int
     * is the value subtracted from each table entry.
     */
    private static int cipherKey = -991766785;
    /**
     * The two flags choose the input decodeString reads; bytes are checked first, so while
     * useByteInput is true the chars argument is ignored.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;

    // Decodes text through the cipher table; the result is stored in out[0].
    // The reflected helper advances the state's index in the byte and char paths.
    private static void decodeString(int offset, char[] chars, int[] ints, byte[] bytes, Object[] out) {
        try {
            // The loop position lives in DecodeState rather than a local, so the reflected advance
            // helper can move it.
            DecodeState state = new DecodeState();
            char[] table = cipherTable;
            if (table != null) {
                int length = table.length;
                char[] decodedTable = new char[length];
                // Each cipher table entry is mapped through the reflected method w before use,
                // giving a decoded table of the same length; this is redone on every call.
                for (int i = 0; i < length; i++) {
                    char c = table[i];
                    char decodedChar;
                    try {
                        Object[] args = {(int) c};
                        // The Method is cached under a fixed int key, so getMethod runs only on
                        // the first call.
                        Object method = ClassResolver.methodCache.get(-1485555705);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass((char) 0, 33, 1342))
                                    .getMethod("w", int.class);
                            ClassResolver.methodCache.put(-1485555705, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // invoke wraps exceptions thrown by the target in
                        // InvocationTargetException; unwrapping the cause rethrows the real error,
                        // and a throwable with no cause, such as a failed lookup, is rethrown as
                        // is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[i] = decodedChar;
                }
                table = decodedTable;
            }

            int key;
            try {
                Object[] args = {cipherKey};
                Object method = ClassResolver.methodCache.get(-14989373);
                if (method == null) {
                    method = ((Class) ClassResolver.resolveClass((char) 0, 90, 3116))
                            .getMethod("u", int.class);
                    ClassResolver.methodCache.put(-14989373, method);
                }
                key = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (useByteInput) {
                state.length = bytes.length;
                char[] result = new char[state.length];
                state.index = 0;
                // The loop ends only when advance moves state.index up to state.length.
                while (state.index < state.length) {
                    // The input is read back to front: for a three-byte input, result[0] comes
                    // from bytes[2] and result[2] from bytes[0]. Each byte plus offset must land
                    // inside the table, or the array access throws.
                    result[state.index] = (char) (table[bytes[state.length - 1 - state.index] + offset] - key);
                    advance(state);
                }
                // The text is returned through out[0] because the method returns void.
                out[0] = new String(result);
                return;
            }

            if (useCharInput) {
                state.length = chars.length;
                char[] result = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // The char path subtracts offset from the input instead of adding it.
                    result[state.index] = (char) (table[chars[state.length - 1 - state.index] - offset] - key);
                    advance(state);
                }
                out[0] = new String(result);
                return;
            }

            state.length = ints.length;
            char[] result = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                result[state.index] = (char) (table[ints[state.length - 1 - state.index] - offset] - key);
                // This path steps the index directly rather than through advance.
                state.index++;
            }
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static void advance(DecodeState state) throws Throwable {
        try {
            // The same state object is passed as both arguments to the reflected v.
            Object[] args = {state, state};
            Object method = ClassResolver.methodCache.get(430747619);
            if (method == null) {
                // Resolved once, then cached under its own key like the other helpers.
                method = ((Class) ClassResolver.resolveClass((char) 23161, 89, 3669))
                        .getMethod("v", Object.class, Object.class);
                ClassResolver.methodCache.put(430747619, method);
            }
            ((Method) method).invoke(null, args);
        } catch (Throwable e) {
            // Unwraps the target's exception the same way as in decodeString, which is why this
            // method declares throws Throwable.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    /**
     * The declared exceptions come from the reflective field lookups for label resource ids, which
     * are not caught here.
     */
    public static String getAllMachineDatas(Context context) throws IllegalAccessException, NoSuchFieldException {

        StringBuilder machineDatas = new StringBuilder();
        try {
                // Workstation-only profiles come first and website-only profiles are appended to
                // that same list, so the count and the order cover both types.
                List<HyprMachineProfileData> hyprMachineProfileDatas = App.getHyprOneDataModel().getAllValidHyprMachineProfileDatasByType(context, HyprRpAppType.WorkstationOnly);
                hyprMachineProfileDatas.addAll(App.getHyprOneDataModel().getAllValidHyprMachineProfileDatasByType(context, HyprRpAppType.WebsiteOnly));

                String machineCountBody = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212)).getField("hypr_contact_support_email_body_machine_count").getInt(null));
                machineDatas.append(machineCountBody);
                // Count line, then a blank line; for example, two machines give the count label
                // followed by "2" and an empty line.
                machineDatas.append(hyprMachineProfileDatas.size()).append("\n").append("\n");

                for (HyprMachineProfileData hyprMachineProfileData : hyprMachineProfileDatas) {
                    // Both the app profile and the user profile are found through the machine
                    // profile's database id, so each entry in the list drives two lookups.
                    HyprAppProfile hyprAppProfile = (HyprAppProfile) HyprApp.getDbAdapter().getAppProfileByMachineProfileDbId(context, hyprMachineProfileData.getDbId());
                    HyprUserProfileData hyprUserProfileData = HyprSetup.getHyprDbAdapter().getUserProfileByMachineProfileDbId(context, hyprMachineProfileData.getDbId());

                    String machineIdentifierBody = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212)).getField("hypr_contact_support_email_body_identifier").getInt(null));
                    machineDatas.append(machineIdentifierBody).append(hyprMachineProfileData.getMachineDisplayName()).append("\n");

                    String machineIdentifierBody2 = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212)).getField("hypr_contact_support_email_body_identifier_2").getInt(null));
                    machineDatas.append(machineIdentifierBody2).append(hyprMachineProfileData.getMachineUserName()).append("\n");

                    String machineIdentifierBody3 = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212)).getField("hypr_contact_support_email_body_identifier_3").getInt(null));
                    machineDatas.append(machineIdentifierBody3).append(hyprMachineProfileData.getMachineName()).append("\n");

                    String machineIdentifierBody4 = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212)).getField("hypr_contact_support_email_body_identifier_4").getInt(null));
                    machineDatas.append(machineIdentifierBody4).append(hyprMachineProfileData.getMachineId()).append("\n");

                    String machineBodyType = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212)).getField("hypr_contact_support_email_body_type").getInt(null));
                    // The type, relying party URL and relying party name come from the app
                    // profile, and the FIDO user name on the line below comes from the user
                    // profile.
                    machineDatas.append(machineBodyType).append(hyprAppProfile.getHyprRpAppType()).append("\n");

                    String machineBodyRpUrl = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212)).getField("hypr_contact_support_email_body_rp_url").getInt(null));
                    machineDatas.append(machineBodyRpUrl).append(hyprAppProfile.getUafFidoData().getBaseDomainUrl(context)).append("\n");

                    String machineBodyRpApp = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212)).getField("hypr_contact_support_email_body_rp_app").getInt(null));
                    machineDatas.append(machineBodyRpApp).append(hyprAppProfile.getUafFidoData().getRpDisplayName()).append("\n");

                    String machineBodyUserName = context.getString(((Class) ClassResolver.resolveClass((char) 0, 21, 212)).getField("hypr_contact_support_email_body_fido_username").getInt(null));
                    machineDatas.append(machineBodyUserName).append(hyprUserProfileData.getFidoUserName()).append("\n");
                    // A blank line separates one machine's block from the next.
                    machineDatas.append("\n");
                }
                machineDatas.append("\n");
        } catch (HyprException hyprException) {
            if (hyprException.getStatusResult() != null) {
                Log.e(LOG_TAG, "getEmailBody exception:" + hyprException.getStatusResult().toString());
            }
        }

        // Credential data is read whether or not the machine section succeeded.
        List<HyprFido2DataSessionCred> hyprFido2DataSessionCreds = HyprSetup.getHyprFido2(context).getHyprFido2DataSessionCreds(context);

        machineDatas.append(context.getString(R.string.hypr_contact_support_email_body_sec_key_info)).append("\n");
        machineDatas.append(context.getString(R.string.hypr_contact_support_email_body_sec_key_count)).append(hyprFido2DataSessionCreds.size()).append("\n").append("\n");

        // Credentials are numbered from 1, so the first block is headed by the credential label
        // followed by 1.
        int index = 0;
        for (HyprFido2DataSessionCred hyprFido2DataSessionCred : hyprFido2DataSessionCreds) {
            index++;
            machineDatas.append(context.getString(R.string.hypr_contact_support_email_body_cred)).append(index).append("\n");
            machineDatas.append(context.getString(R.string.hypr_contact_support_email_body_cred_username)).append(hyprFido2DataSessionCred.userName).append("\n");
            machineDatas.append(context.getString(R.string.hypr_contact_support_email_body_cred_rpid)).append(hyprFido2DataSessionCred.rpId).append("\n");
            machineDatas.append(context.getString(R.string.hypr_contact_support_email_body_cred_rpurl)).append(hyprFido2DataSessionCred.rpServerUrl).append("\n");
            machineDatas.append(context.getString(R.string.hypr_contact_support_email_body_cred_rpappid)).append(hyprFido2DataSessionCred.rpApp).append("\n");
            // Each credential block ends with a blank line.
            machineDatas.append(context.getString(R.string.hypr_contact_support_email_body_cred_machineid)).append(hyprFido2DataSessionCred.machineId).append("\n").append("\n");
        }

        return machineDatas.toString();
    }

    public static boolean intentIsFromBrowser(Intent intent) {

        // An intent with no extras is never treated as coming from a browser.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // contains is case-sensitive, so a key such as "openedFromBrowser" does not match
                // while "from_browser" does; the first matching key returns true.
                if (key.contains("browser")) {
                    return true;
                }
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause. The
        // method never returns, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
