/*
 * Keeps one relying party's UAF settings: URLs, SSL options, relying-party type, app and action
 * ids, session type, out-of-band flag and headers, plus in-memory state such as discovery results
 * and AAID lists. initialize fills the persisted fields from settings preferences, or from fixed
 * defaults when no Context is given. Each Context-taking setter writes its value back under a key
 * made by prefixing dbId to a fixed name, so instances with different dbIds keep separate values.
 * delete removes those keys and then reloads, which leaves defaults. The URL getters check the
 * stored text against Patterns.WEB_URL and throw HyprException when it does not match.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.client.HyprFidoClientActivity;
import com.mirinix.hyprandroidcommon.fidomodel.data.DiscoveryData;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.fidomodel.data.SessionType;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprLogDiagnosticData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/*
 * Holds the FIDO data for HYPR UAF for one RP, persisted in the settings
 * preferences under keys prefixed with the dbId.
 */
public class HyprUafFidoData extends BaseData {
    /**
     * Fixed Java serialization id; changing it makes instances serialized with the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = 42L;
    /**
     * Prefix for every preference key and for the headers store. Constructors without a dbId use
     * an empty prefix, so keys are the bare names; with dbId "rp2" the base URL key becomes
     * "rp2PREFS_FIDO_DATA_BASE_URL".
     */
    private final String dbId;

    /**
     * Kept as saved, apart from the trim in setBaseDomainUrl; getBaseDomainUrl and the
     * no-trailing-slash helpers derive other forms from it on each call.
     */
    private String baseDomainUrl;
    private String licenseDomainUrl;
    private boolean sslOn;
    private String sslPattern;
    /**
     * Persisted as one string produced by ObjectSerializer, not as separate keys.
     */
    private List<String> sslPins;
    private String rpDisplayName;
    /**
     * Stored by enum constant name, so renaming a constant makes RelyingPartyType.valueOf throw
     * IllegalArgumentException when an older saved name is loaded.
     */
    private RelyingPartyType relyingPartyType; // Relay type
    private String rpAppId;
    private String rpAppActionIdReg;
    private String rpAppActionIdAuth;
    private String rpAppActionIdAuthStepUp;
    private boolean aaidAddData;
    private SessionType sessionType;
    private boolean oobEnabled;  // Out of band delivery
    private String fidoAppId;
    /**
     * Loaded and deleted through the same dbId as the other settings.
     */
    private HyprRpHeaders rpHeaders; // Custom headers for this RP

    /**
     * Not persisted; initialize replaces it with a fresh HyprApiEndpoints, so a value passed to a
     * constructor or setter is lost after delete.
     */
    private HyprApiEndpoints apiEndpoints;

    /**
     * This field and those below it are memory-only and are reset by initialize, including during
     * delete.
     */
    private DiscoveryData discoveryData;
    private boolean discoveryDone;
    private List<String> validAaids;
    private Class fidoClientClass;

    private HyprAppSessionData hyprAppSessionData;
    private List<String> currentOpAaids;
    private String aaidOnlyUsedInPolicy;

    public static final String DEFAULT_RP_APP_ID = "HYPRDefaultApplication";

    /**
     * These lists are unmodifiable, so any attempt to add or remove a version throws
     * UnsupportedOperationException.
     */
    public static final List<Version> SUPPORTED_UPV_VERSIONS =
            Collections.unmodifiableList(Arrays.asList(
                    new Version((short) 1, (short) 0)
            ));
    public static final List<Version> SUPPORTED_CLIENT_VERSIONS =
            Collections.unmodifiableList(Arrays.asList(
                    new Version((short) 1, (short) 0)
            ));
    public static final Version HYPR_ASM_VERSION =
            new Version((short) 1, (short) 0);

    /**
     * With no Context nothing is read from preferences, so every persisted field takes the
     * hard-coded default.
     */
    public HyprUafFidoData() {
        this.dbId = "";
        initialize(null);
    }

    /**
     * Loads every persisted field from keys prefixed with the given dbId.
     */
    public HyprUafFidoData(String dbId, Context context) {
        this.dbId = dbId;
        initialize(context);
    }

    public HyprUafFidoData(Context context) {
        this.dbId = "";
        initialize(context);
    }

    /**
     * initialize has already read the base URL with an empty default; reading it again makes
     * defaultBaseUrl the fallback when no value has been saved, while a saved value still wins.
     */
    public HyprUafFidoData(Context context, String defaultBaseUrl) {
        this.dbId = "";
        initialize(context);
        baseDomainUrl = HyprPrefs.getSettingsParam(context,
                baseUrlKey(),
                defaultBaseUrl);
    }

    /**
     * Same base URL fallback as the previous constructor, then replaces the endpoints object that
     * initialize created.
     */
    public HyprUafFidoData(Context context, String defaultBaseUrl, HyprApiEndpoints hyprApiEndpoints) {
        this.dbId = "";
        initialize(context);
        baseDomainUrl = HyprPrefs.getSettingsParam(context,
                baseUrlKey(),
                defaultBaseUrl);
        this.apiEndpoints = hyprApiEndpoints;
    }

    /**
     * The passed type only serves as the fallback when no type has been saved; a stored name takes
     * precedence. Calling name() on it means a null argument throws NullPointerException.
     */
    public HyprUafFidoData(Context context, String defaultBaseUrl, RelyingPartyType relyingPartyType) {
        this.dbId = "";
        initialize(context);
        baseDomainUrl = HyprPrefs.getSettingsParam(context,
                baseUrlKey(),
                defaultBaseUrl);
        this.relyingPartyType = RelyingPartyType.valueOf(
                HyprPrefs.getSettingsParam(context,
                        rpTypeKey(),
                        relyingPartyType.name()));
    }

    /**
     * In-memory state is reset first, then persisted fields are read. delete relies on this: after
     * the keys are removed, each read returns its default.
     */
    private void initialize(Context context) {
        apiEndpoints = new HyprApiEndpoints();
        discoveryData = new DiscoveryData();
        discoveryDone = false;
        validAaids = new ArrayList<>();
        fidoClientClass = HyprFidoClientActivity.class;
        currentOpAaids = new ArrayList<String>();
        aaidOnlyUsedInPolicy = "";
        fidoAppId = "";
        hyprAppSessionData = new HyprAppSessionData();
        if(context == null) {
            // without a context nothing can be read from the preferences, so use empty defaults
            this.licenseDomainUrl = "";
            this.baseDomainUrl = "";
            this.sslOn = false;
            this.sslPattern = "";
            this.sslPins = new ArrayList<>();
            this.rpDisplayName = "";
            this.relyingPartyType = RelyingPartyType.RelayFido;
            this.rpAppId = "";
            this.rpAppActionIdReg = "";
            this.rpAppActionIdAuth = "";
            this.rpAppActionIdAuthStepUp = "";
            this.aaidAddData = true;
            this.sessionType = SessionType.CLIENT_INITIATED;
            this.oobEnabled = false;
            this.rpHeaders = new HyprRpHeaders();
        } else {
            this.licenseDomainUrl = HyprPrefs.getSettingsParam(context,
                    licenseDomainUrlKey(),
                    "");
            this.baseDomainUrl = HyprPrefs.getSettingsParam(context,
                    baseUrlKey(),
                    "");
            this.sslOn = HyprPrefs.getSettingsParam(context,
                    sslOnKey(),
                    false);
            this.sslPattern = HyprPrefs.getSettingsParam(context,
                    sslPatternKey(),
                    "");
            // Sets sslPins from the serialized preference value.
            loadSslPins(context);
            // The display name and app id go through the BaseData helpers
            // getEncDataUpgradeSp/setEncDataUpgradeSp/deleteEncDataUpgradeSp rather than
            // HyprPrefs. Their setters and clearPrefs use the same helpers.
            this.rpDisplayName = getEncDataUpgradeSp(context,
                    rpDisplayNameKey(),
                    "");
            // Throws IllegalArgumentException if the stored text is not a RelyingPartyType
            // constant name.
            this.relyingPartyType = RelyingPartyType.valueOf(
                    HyprPrefs.getSettingsParam(context,
                            rpTypeKey(),
                            RelyingPartyType.RelayFido.name()));
            this.rpAppId = getEncDataUpgradeSp(context,
                    rpAppIdKey(),
                    "");
            this.rpAppActionIdReg = HyprPrefs.getSettingsParam(context,
                    rpAppActionIdRegKey(),
                    "");
            this.rpAppActionIdAuth = HyprPrefs.getSettingsParam(context,
                    rpAppActionIdAuthKey(),
                    "");
            this.rpAppActionIdAuthStepUp = HyprPrefs.getSettingsParam(context,
                    rpAppActionIdAuthStepUpKey(),
                    "");
            this.aaidAddData = HyprPrefs.getSettingsParam(context,
                    aaidAddDataKey(),
                    true);
            // Same valueOf rule as the relying-party type: an unknown stored name throws.
            this.sessionType = SessionType.valueOf(
                    HyprPrefs.getSettingsParam(context,
                            sessionTypeKey(),
                            SessionType.CLIENT_INITIATED.name()));
            // With a Context and no saved value this is true, unlike the no-context branch above.
            this.oobEnabled = HyprPrefs.getSettingsParam(context,
                    oobKey(),
                    true);
            // Headers are read under the same dbId, so each relying party's headers stay apart.
            this.rpHeaders = new HyprRpHeaders(context, dbId);
        }
    }

    @Override
    public String getLogTag() {
        // Uses the runtime class name, so a subclass logs under its own tag, e.g.
        // "HYPR_CM_HyprUafFidoData" for this class.
        return "HYPR_CM_" + getClass().getSimpleName();
    }

    @Override
    public String toString() {
        // Built by reflection over every field, including URLs, pins and ids.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Order matters: preferences are removed first, so the following initialize reads defaults.
     * Reloading before clearing would bring the old values back into memory.
     */
    public void delete(Context context) {
        clearPrefs(context);
        initialize(context);
    }

    /**
     * Only checks that a base URL is present, not that it is well formed; isValidBaseDomainUrl
     * performs the pattern check.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(baseDomainUrl);
    }

    public String getDbId() {
        return dbId;
    }

    /**
     * Test data that has been saved at least once overrides the stored license URL. Otherwise an
     * empty or non-matching URL throws HyprException and logs the message when App.isShowRelease
     * allows.
     */
    public String getLicenseDomainUrl(Context context) throws HyprException {
        // saved test data takes precedence
        if (HyprTestDataModel.getInstance().isSavedAtLeastOnce(context)) {
            return HyprTestDataModel.getInstance().getLicenseUrl(context);
        }
        if(Patterns.WEB_URL.matcher(licenseDomainUrl).matches()) {
            return licenseDomainUrl;
        } else {
            String message = "getLicenseDomainUrl invalid pattern matcher";
            if (App.isShowRelease(context, 66561L)) {
                Log.e(getLogTag(), message);
            }
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1016,
                            message,
                            114071,
                            context.getString(R.string.hypr_error_display_malformed_url),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Updates memory and preferences together, with no format check; validation happens only on
     * read.
     */
    public void setLicenseDomainUrl(Context context, String licenseDomainUrl) {
        this.licenseDomainUrl = licenseDomainUrl;
        HyprPrefs.setSettingsParam(context, licenseDomainUrlKey(), licenseDomainUrl);
    }

    public static String getUrlHostNoTrailSlash(String url) {
        if(!url.isEmpty() && url.endsWith("/")) {

            url = url.substring(0, url.length() - 1);
        }
        if(!url.isEmpty() && url.endsWith("/rp")) {

            url = url.substring(0, url.length() - 3);
        }
        return url;
    }

    /**
     * Applies the same two stripping steps to the stored base URL without validating it, so an
     * empty or malformed value is returned as is.
     */
    public String getRpUrlNoCheckNoTrailSlash() {
        String rpUrl = baseDomainUrl;
        if(App.isDebug()) {
            getLogTag();
        }
        if(!rpUrl.isEmpty() && rpUrl.endsWith("/")) {
            rpUrl = rpUrl.substring(0, rpUrl.length() - 1);
        }
        if(!rpUrl.isEmpty() && rpUrl.endsWith("/rp")) {
            rpUrl = rpUrl.substring(0, rpUrl.length() - 3);
        }
        if(App.isDebug()) {
            getLogTag();
        }
        return rpUrl;
    }

    public String getBaseDomainUrlNoChecks() {
        return this.baseDomainUrl;
    }
    public String getBaseDomainUrlHost() {
        try {
            return new URL(baseDomainUrl).getHost();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs the full validation in getBaseDomainUrl and turns its HyprException into false. The
     * Context is needed because that method builds its error text from resources.
     */
    public boolean isValidBaseDomainUrl(Context context) {
        try {
            getBaseDomainUrl(context);
            return true;
        } catch (HyprException e) {
            return false;
        }
    }

    /**
     * @param context
     * @return the origin (protocol://host[:port]) of the base domain URL, without any path or parameters
     * @throws HyprException if the base domain URL is not a valid URL
     */
    public String getBaseDomainUrl(Context context) throws HyprException {
        // Two failures are possible: text that does not match WEB_URL, and text that matches but
        // java.net.URL still rejects. Both throw HyprException with the same status fields and
        // display string; only the logged message differs.
        if(Patterns.WEB_URL.matcher(baseDomainUrl).matches()) {
            try {
                return toOrigin(baseDomainUrl);
            } catch (MalformedURLException e) {
                String message = "getBaseDomainUrl exception: " + e.toString();
                if (App.isShowRelease(context, 66561L)) {
                    Log.e(getLogTag(), message, e);
                }
                throw new HyprException(
                        new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                                1016,
                                message,
                                114071,
                                context.getString(R.string.hypr_error_display_malformed_url),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
        } else {
            String message = "getBaseDomainUrl  invalid pattern matcher: " + baseDomainUrl;
            if (App.isShowRelease(context, 66561L)) {
                Log.e(getLogTag(), message);
            }
            throw new HyprException(
                    new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT,
                            1016,
                            message,
                            114071,
                            context.getString(R.string.hypr_error_display_malformed_url),
                            HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    private static String toOrigin(String baseDomainUrl) throws MalformedURLException {
        URL url = new URL(baseDomainUrl);
        int port = url.getPort();
        String pattern = port >= 0 ? ":"+String.valueOf(port)  : "";
        return url.getProtocol() + "://" + url.getHost() + pattern;
    }

    /**
     * The trimmed value is saved before the diagnostic step. A URL that java.net.URL rejects is
     * still stored; only the diagnostic origin is skipped and the failure is logged.
     */
    public void setBaseDomainUrl(Context context, String baseDomainUrl) {
        this.baseDomainUrl = baseDomainUrl.trim();

        HyprPrefs.setSettingsParam(context, baseUrlKey(), this.baseDomainUrl);
        HyprLogDiagnosticData logDiagnosticData = new HyprLogDiagnosticData();
        try {
            logDiagnosticData.setRpUrl(context, toOrigin(baseDomainUrl));
        } catch (MalformedURLException e) {
            if (App.isShowRelease(context, 66561L)) {
                Log.e(getLogTag(), "setBaseDomainUrl failed to set rpUrl in logDiagnosticData");
            }
        }
    }

    /**
     * Saved test data overrides the stored flag, as in getLicenseDomainUrl.
     */
    public boolean isSslOn(Context context) {
        // saved test data takes precedence
        if (HyprTestDataModel.getInstance().isSavedAtLeastOnce(context)) {
            return HyprTestDataModel.getInstance().isSslOn(context);
        }
        return sslOn;
    }

    public void setSslOn(Context context, boolean sslOn) {
        this.sslOn = sslOn;
        HyprPrefs.setSettingsParam(context, sslOnKey(), sslOn);
    }

    public String getSslPattern() {
        return sslPattern;
    }

    public void setSslPattern(Context context, String sslPattern) {
        this.sslPattern = sslPattern;
        HyprPrefs.setSettingsParam(context, sslPatternKey(), sslPattern);
    }

    public List<String> getSslPins() {
        return sslPins;
    }

    /**
     * Keeps the caller's list reference and persists it right away. saveSslPins casts to
     * ArrayList, so any other List implementation throws ClassCastException.
     */
    public void setSslPins(Context context, List<String> sslPins) {
        this.sslPins = sslPins;
        saveSslPins(context);
    }

    public HyprAppSessionData getHyprAppSessionData() {
        return hyprAppSessionData;
    }

    public void setHyprAppSessionData(HyprAppSessionData hyprAppSessionData) {
        this.hyprAppSessionData = hyprAppSessionData;
    }

    public String getRpDisplayName() {
        return rpDisplayName;
    }

    /**
     * The field is set before the write is attempted. A failed write is only logged, so memory can
     * hold a name that was not stored.
     */
    public void setRpDisplayName(Context context, String rpDisplayName) {
        this.rpDisplayName = rpDisplayName;

        try {
            setEncDataUpgradeSp(context, rpDisplayNameKey(), rpDisplayName);
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(getLogTag(), "setRpDisplayName exception", e);
            }
        }
    }

    public HyprApiEndpoints getApiEndpoints() {
        return apiEndpoints;
    }

    public void setApiEndpoints(HyprApiEndpoints apiEndpoints) {
        this.apiEndpoints = apiEndpoints;
    }

    public boolean isDiscoveryDone() {
        return discoveryDone;
    }

    public void setDiscoveryDone(boolean discoveryDone) {
        this.discoveryDone = discoveryDone;
    }

    public DiscoveryData getDiscoveryData() {
        return discoveryData;
    }

    public void setDiscoveryData(DiscoveryData discoveryData) {
        this.discoveryData = discoveryData;
    }

    public List<String> getValidAaids() {
        return validAaids;
    }

    public void setValidAaids(List<String> validAaids) {
        this.validAaids = validAaids;
    }

    public RelyingPartyType getRelyingPartyType() {
        return relyingPartyType;
    }

    public void setRelyingPartyType(Context context, RelyingPartyType relyingPartyType) {
        this.relyingPartyType = relyingPartyType;
        HyprPrefs.setSettingsParam(context, rpTypeKey(), relyingPartyType.name());
    }

    public boolean isAaidAddData() {
        return aaidAddData;
    }

    public void setAaidAddData(Context context, boolean aaidAddData) {
        this.aaidAddData = aaidAddData;
        HyprPrefs.setSettingsParam(context, aaidAddDataKey(), aaidAddData);
    }

    public boolean isOobEnabled() {
        return oobEnabled;
    }

    public void setOobEnabled(Context context, boolean isOobEnabled) {
        this.oobEnabled = isOobEnabled;
        HyprPrefs.setSettingsParam(context, oobKey(), isOobEnabled);
    }

    public Class getFidoClientClass() {
        return fidoClientClass;
    }

    public void setFidoClientClass(Class fidoClientClass) {
        this.fidoClientClass = fidoClientClass;
    }

    /**
     * Trimmed on read as well, so a value set with spaces by any path comes back without them.
     */
    public String getRpAppId() {
        return rpAppId.trim();
    }

    /**
     * Memory-only overload; the value is not written to preferences and is lost on the next
     * initialize.
     */
    public void setRpAppId(String rpAppId) {
        this.rpAppId = rpAppId.trim();
    }

    /**
     * Persists the trimmed id through the BaseData helper. As with the display name, a failed
     * write is only logged after the field has already changed.
     */
    public void setRpAppId(Context context, String rpAppId) {
        this.rpAppId = rpAppId.trim();

        try {
            setEncDataUpgradeSp(context, rpAppIdKey(), rpAppId.trim());
        } catch (Exception e) {
            if (App.isShowRelease(context, 66562L)) {
                Log.e(getLogTag(), "setRpAppId exception", e);
            }
        }
    }

    public String getRpAppActionIdReg() {
        return rpAppActionIdReg;
    }

    public void setRpAppActionIdReg(Context context, String rpAppActionIdReg) {
        this.rpAppActionIdReg = rpAppActionIdReg;
        HyprPrefs.setSettingsParam(context, rpAppActionIdRegKey(), rpAppActionIdReg);
    }

    public String getRpAppActionIdAuth() {
        return rpAppActionIdAuth;
    }

    public void setRpAppActionIdAuth(Context context, String rpAppActionIdAuth) {
        this.rpAppActionIdAuth = rpAppActionIdAuth;
        HyprPrefs.setSettingsParam(context, rpAppActionIdAuthKey(), rpAppActionIdAuth);
    }

    public String getRpAppActionIdAuthStepUp() {
        return rpAppActionIdAuthStepUp;
    }

    public void setRpAppActionIdAuthStepUp(Context context, String rpAppActionIdAuthStepUp) {
        this.rpAppActionIdAuthStepUp = rpAppActionIdAuthStepUp;
        HyprPrefs.setSettingsParam(context, rpAppActionIdAuthStepUpKey(), rpAppActionIdAuthStepUp);
    }

    public List<String> getCurrentOpAaids() {
        return currentOpAaids;
    }

    public void setCurrentOpAaids(List<String> currentOpAaids) {
        this.currentOpAaids = currentOpAaids;
    }

    /**
     * Assigns a new list instead of clearing, so a list obtained earlier from getCurrentOpAaids
     * keeps its contents.
     */
    public void resetCurrentOpAaids() {
        currentOpAaids = new ArrayList<String>();
    }

    public String getAaidOnlyUsedInPolicy() {
        return aaidOnlyUsedInPolicy;
    }

    public void setAaidOnlyUsedInPolicy(String aaidOnlyUsedInPolicy) {
        this.aaidOnlyUsedInPolicy = aaidOnlyUsedInPolicy;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(Context context, SessionType sessionType) {
        this.sessionType = sessionType;
        HyprPrefs.setSettingsParam(context, sessionTypeKey(), sessionType.name());
    }

    public String getFidoAppId() {
        return fidoAppId;
    }

    public void setFidoAppId(String fidoAppId) {
        this.fidoAppId = fidoAppId;
    }

    public HyprRpHeaders getRpHeaders() {
        return rpHeaders;
    }

    public void setRpHeaders(HyprRpHeaders rpHeaders) {
        this.rpHeaders = rpHeaders;
    }

    /**
     * When no value is saved, the default is a serialized empty list, which deserializes to an
     * empty list. An empty stored string skips deserialization and also gives an empty list. The
     * result is cast to List<String> without checking.
     */
    private void loadSslPins(Context context) {
        String serializedSslPins = HyprPrefs.getSettingsParam(context,
                sslPinsKey(),
                ObjectSerializer.serialize(context, new ArrayList<String>()));
        if(!TextUtils.isEmpty(serializedSslPins)) {
            sslPins = (List<String>) ObjectSerializer.deserialize(context, serializedSslPins);
        } else {
            sslPins = new ArrayList<String>();
        }
    }

    /**
     * Serializes the whole current list under one key, replacing the previous value.
     */
    private void saveSslPins(Context context) {
        HyprPrefs.setSettingsParam(context,
                sslPinsKey(),
                ObjectSerializer.serialize(context, (ArrayList<String>) sslPins));
    }

    /**
     * Removes every persisted key and the relying party's headers, but leaves the in-memory fields
     * unchanged; delete follows this with initialize to reset them.
     */
    private void clearPrefs(Context context) {
        HyprPrefs.deleteSettingsParam(context, licenseDomainUrlKey());
        HyprPrefs.deleteSettingsParam(context, baseUrlKey());
        HyprPrefs.deleteSettingsParam(context, sslOnKey());
        HyprPrefs.deleteSettingsParam(context, sslPatternKey());
        HyprPrefs.deleteSettingsParam(context, sslPinsKey());
        deleteEncDataUpgradeSp(context, rpDisplayNameKey());
        HyprPrefs.deleteSettingsParam(context, rpTypeKey());
        deleteEncDataUpgradeSp(context, rpAppIdKey());
        HyprPrefs.deleteSettingsParam(context, rpAppActionIdRegKey());
        HyprPrefs.deleteSettingsParam(context, rpAppActionIdAuthKey());
        HyprPrefs.deleteSettingsParam(context, rpAppActionIdAuthStepUpKey());
        HyprPrefs.deleteSettingsParam(context, aaidAddDataKey());
        HyprPrefs.deleteSettingsParam(context, sessionTypeKey());
        HyprPrefs.deleteSettingsParam(context, oobKey());
        rpHeaders.delete(context);
    }

    /**
     * The dbId is used directly with no separator, so the key names follow it immediately.
     */
    private String dbIdPrefix() {
        return dbId;
    }

    private String licenseDomainUrlKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_LICENSE_DOMAIN_URL";
    }
    private String baseUrlKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_BASE_URL";
    }
    private String sslOnKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_IS_SSL_ON";
    }
    private String sslPatternKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_SSL_PATTERN";
    }
    private String sslPinsKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_SSL_PINS";
    }
    private String rpDisplayNameKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_RP_DISPLAY_NAME";
    }
    private String rpTypeKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_RP_TYPE";
    }
    private String rpAppIdKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_RP_APP_ID";
    }
    private String rpAppActionIdRegKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_RP_APP_ACTION_ID_REG";
    }
    private String rpAppActionIdAuthKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_RP_APP_ACTION_ID_AUTH";
    }
    private String rpAppActionIdAuthStepUpKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_RP_APP_ACTION_ID_AUTH_STEP_UP";
    }
    private String aaidAddDataKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_IS_AAID_ADD_DATA";
    }
    private String sessionTypeKey() {
        return dbIdPrefix() + "PREFS_FIDO_DATA_SESSION_TYPE";
    }
    /**
     * Its name part, "PREFS_FIDO_RP_IS_OOB", is spelled differently from the other keys' shared
     * "PREFS_FIDO_DATA_" start, so matching on that start alone would miss this key.
     */
    private String oobKey() { return dbIdPrefix() + "PREFS_FIDO_RP_IS_OOB"; }
}
