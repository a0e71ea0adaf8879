/*
 * Answers the system credential manager's begin-create and begin-get passkey queries with entries
 * whose PendingIntents open HyprCredProvActivity when the user picks one. On API 34 and above, a
 * public-key create request gets a single create entry for the provider account. A get request
 * gets one entry per stored credential whose relying-party id matches each public-key option. Each
 * intent carries an action string, an account id and, for get, a bundle holding the credential id.
 * A static counter shared by all instances supplies request codes so that these intents stay
 * distinct.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnknownException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.provider.Action;
import androidx.credentials.provider.AuthenticationAction;
import androidx.credentials.provider.BeginCreateCredentialRequest;
import androidx.credentials.provider.BeginCreateCredentialResponse;
import androidx.credentials.provider.BeginCreatePublicKeyCredentialRequest;
import androidx.credentials.provider.BeginGetCredentialOption;
import androidx.credentials.provider.BeginGetCredentialRequest;
import androidx.credentials.provider.BeginGetCredentialResponse;
import androidx.credentials.provider.BeginGetPublicKeyCredentialOption;
import androidx.credentials.provider.CreateEntry;
import androidx.credentials.provider.CredentialEntry;
import androidx.credentials.provider.CredentialProviderService;
import androidx.credentials.provider.ProviderClearCredentialStateRequest;
import androidx.credentials.provider.PublicKeyCredentialEntry;
import androidx.credentials.webauthn.PublicKeyCredentialRequestOptions;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses can override the public getAccountId and getDescription to change the account label
 * and text that the create entry shows.
 */
public abstract class HyprCredProvService extends CredentialProviderService {
    /**
     * Key inside the INTENT_EXTRA_KEY_BUNDLE bundle that holds the chosen credential's id bytes
     * for a get entry.
     */
    public static final String BUNDLE_KEY_CRED_ID = "BUNDLE_KEY_CRED_ID";

    /**
     * Intent action strings that tell HyprCredProvActivity which flow started it.
     */
    public static final String INTENT_ACTION_CREATE = "INTENT_ACTION_CREATE";
    public static final String INTENT_ACTION_GET = "INTENT_ACTION_GET";
    public static final String INTENT_ACTION_CLEAR = "INTENT_ACTION_CLEAR";
    public static final String INTENT_EXTRA_KEY_ACCOUNT_ID = "INTENT_EXTRA_KEY_ACCOUNT_ID";
    public static final String INTENT_EXTRA_KEY_BUNDLE = "INTENT_EXTRA_KEY_BUNDLE";

    /**
     * Uses the runtime class's simple name, so log lines name the concrete subclass rather than
     * this abstract class.
     */
    private String getTag() { return "HYPR_CM_" + getClass().getSimpleName(); }

    private Context getAppContext() { return getApplicationContext(); }

    /**
     * Writes to the support log instead of logcat, and does nothing when no application context is
     * available.
     */
    private void logMessage(String msg) {
        Context context = getAppContext();
        if (context == null) return;
        HyprSupportLog.addEntry(context, 256L, msg, getTag(), 2097153L, null);
    }

    public String getAccountId(Context context) {
        return context.getString(R.string.hypr_3ppp_account);
    }

    public String getDescription(Context context) {
        return context.getString(R.string.hypr_3ppp_desc);
    }

    /**
     * UPSIDE_DOWN_CAKE is API 34, so both begin handlers do their work only on API 34 or newer.
     */
    private static boolean isBelowSdk34() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    @Override
    public void onBeginCreateCredentialRequest(@NonNull BeginCreateCredentialRequest request, @NonNull CancellationSignal cancellationSignal, @NonNull OutcomeReceiver<BeginCreateCredentialResponse, CreateCredentialException> outcomeReceiver) {

        // Only a BeginCreatePublicKeyCredentialRequest is answered with a create entry; any other
        // request type gets a CreateCredentialUnknownException.
        Context context = getAppContext();

        if (!isBelowSdk34()) {
            if (context != null) {
                if (request instanceof BeginCreatePublicKeyCredentialRequest) {
                    BeginCreateCredentialResponse response = buildCreateResponse(context);
                    outcomeReceiver.onResult(response);
                    return;
                }

                // The logcat line is gated by the debug check, while the support-log entry below
                // is always written.
                if (App.isShowDebug(context, 2097154L)) Log.e(getTag(), "onBeginCreateCredentialRequest outcomeReceiver.onError response not instance of BeginCreateCredentialResponse");
                String errMsg = "onBeginCreateCredentialRequest outcomeReceiver.onError response not instance of BeginCreateCredentialResponse";
                logMessage(errMsg);
                outcomeReceiver.onError(new CreateCredentialUnknownException());
            }
        }
    }

    /**
     * Builds a response with exactly one create entry for the account from getAccountId. Its
     * intent carries INTENT_ACTION_CREATE and no bundle, because no credential exists yet.
     */
    private BeginCreateCredentialResponse buildCreateResponse(@NonNull Context context) {
        List<CreateEntry> createEntries = new ArrayList<>();
        // The icon is loaded through the service itself as the context; buildGetResponse does the
        // same.
        Icon icon = Icon.createWithResource(this, R.mipmap.hyprandroid);
        CreateEntry createEntry = new CreateEntry(
                getAccountId(context),
                buildPendingIntent(
                        context,
                        getAccountId(context),
                        INTENT_ACTION_CREATE,
                        null),
                icon, getDescription(context),
                null, new HashMap<>(), true, null);
        createEntries.add(createEntry);
        return new BeginCreateCredentialResponse(createEntries, null);
    }

    // Request code in the range 1..10000
    private static int sRequestCode = 0;

    /**
     * Worked example: starting from 0, the first call returns 0 % 10000 + 1 = 1, and the call
     * after 10000 returns 10000 % 10000 + 1 = 1 again. The method is static synchronized so that
     * concurrent callers never read the same value.
     */
    private static synchronized int nextRequestCode() {
        // Request codes cycle through 1..10000 so entries built together get distinct codes. Two
        // entries built with the same action and the same code would resolve to one PendingIntent,
        // because extras don't count in intent matching, and FLAG_UPDATE_CURRENT would then give
        // both the extras of the later one.
        sRequestCode = sRequestCode % 10000 + 1;
        return sRequestCode;
    }

    /**
     * The account id is put in the intent only when it is non-empty, and the bundle only when it
     * is non-null, so the activity must accept both extras being absent. Every call, including the
     * one for each get entry, also sets PREF_CRED_PROV_INITIATED to true.
     */
    private PendingIntent buildPendingIntent(Context context, String accountId, String action, Bundle bundle) {
        Intent intent = new Intent(action)
                .setClass(context, HyprCredProvActivity.class);
        if (TextUtils.isEmpty(accountId) == false) {
            intent.putExtra(INTENT_EXTRA_KEY_ACCOUNT_ID, accountId);
        }
        if (bundle != null) {
            intent.putExtra(INTENT_EXTRA_KEY_BUNDLE, bundle);
        }
        HyprPrefs.setSettingsParam(context, "PREF_CRED_PROV_INITIATED", true);
        // FLAG_IMMUTABLE keeps the system from filling in the intent. FLAG_UPDATE_CURRENT replaces
        // the extras of an existing PendingIntent that has the same action and request code.
        return PendingIntent.getActivity(getAppContext(), nextRequestCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onBeginGetCredentialRequest(@NonNull BeginGetCredentialRequest beginGetCredentialRequest, @NonNull CancellationSignal cancellationSignal, @NonNull OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException> outcomeReceiver) {
        Context context = getAppContext();
        if (!isBelowSdk34()) {
            if (context != null) {
                // Options that are not public-key options are dropped with a log line. If all of
                // them are dropped, buildGetResponse gets an empty list, returns null, and the
                // caller reports an error.
                List<BeginGetCredentialOption> options = beginGetCredentialRequest.getBeginGetCredentialOptions();
                List<BeginGetCredentialOption> filteredOptions = new ArrayList<>();
                for (BeginGetCredentialOption option : options) {
                    if (option instanceof BeginGetPublicKeyCredentialOption) {
                        filteredOptions.add(option);
                    } else {
                        Log.e(getTag(), "onBeginGetCredentialRequest received BeginGetCredentialRequest not type BeginGetPublicKeyCredentialOption");
                    }
                }
                BeginGetCredentialResponse response = buildGetResponse(context, filteredOptions);
                if (response != null) {
                    outcomeReceiver.onResult(response);
                } else {
                    if (App.isShowDebug(context, 2097154L)) {
                        Log.e(getTag(), "onBeginGetCredentialRequest outcomeReceiver.onError response error");
                    }
                    String errMsg = "onBeginGetCredentialRequest outcomeReceiver.onError response error";
                    logMessage(errMsg);
                    outcomeReceiver.onError(new GetCredentialUnknownException());
                }
            }
        }
    }

    /**
     * Returns null rather than an empty response when no stored credential matches. For example,
     * two options whose relying-party ids match 0 and 2 credentials give a response with 2
     * entries. The actions and authentication-actions lists are always sent empty.
     */
    private BeginGetCredentialResponse buildGetResponse(Context context, List<BeginGetCredentialOption> existingOptions) {
        List<CredentialEntry> credentialEntries = new ArrayList<>();
        List<Action> actions = new ArrayList<>();
        List<AuthenticationAction> authenticationActions = new ArrayList<>();
        for (BeginGetCredentialOption o : existingOptions) {
            // This cast is safe only because onBeginGetCredentialRequest passes nothing but
            // public-key options.
            BeginGetPublicKeyCredentialOption passkeyOption = (BeginGetPublicKeyCredentialOption) o;
            PublicKeyCredentialRequestOptions requestOptions = new PublicKeyCredentialRequestOptions(passkeyOption.getRequestJson());
            // Looks up stored credentials by the relying-party id parsed from the option's request
            // JSON.
            List<HyprFido2DataSessionCred> credentials = new HyprCredProv().getCredProvEntriesFromRpId(context, requestOptions.getRpId());
            Icon icon = Icon.createWithResource(this, R.mipmap.hyprandroid);
            for (HyprFido2DataSessionCred sessionCred : credentials) {
                Bundle bundle = new Bundle();
                // Each entry gets its own bundle with its own credential id, so the activity can
                // tell which credential the user picked.
                bundle.putByteArray(BUNDLE_KEY_CRED_ID, sessionCred.credentialId);
                // The entry uses the credential's user name and display name, and takes its
                // account id from the credential's credProvAccountId instead of getAccountId.
                PublicKeyCredentialEntry passKeyCredentialEntry = new PublicKeyCredentialEntry(
                        context,
                        sessionCred.userName,
                        createActionIntent(
                                context,
                                sessionCred.credProvAccountId,
                                INTENT_ACTION_GET,
                                bundle),
                        passkeyOption,
                        sessionCred.displayName,
                        null,
                        icon,
                        true,
                        true);
                credentialEntries.add(passKeyCredentialEntry);
            }
        }
        return credentialEntries.isEmpty() ? null : new BeginGetCredentialResponse(credentialEntries, actions, authenticationActions, null);
    }

    /**
     * Passes straight through to buildPendingIntent, so get entries take the same request-code
     * cycle and prefs flag as the create entry.
     */
    private PendingIntent createActionIntent(Context context, String accountId, String action, Bundle bundle) {
        return buildPendingIntent(context, accountId, action, bundle);
    }

    @Override
    public void onClearCredentialStateRequest(@NonNull ProviderClearCredentialStateRequest request, @NonNull CancellationSignal cancellationSignal, @NonNull OutcomeReceiver<Void, ClearCredentialException> outcomeReceiver) {
        // Clearing credential state is not handled.
    }
}
