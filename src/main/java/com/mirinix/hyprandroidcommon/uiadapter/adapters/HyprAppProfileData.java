package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.RelyingPartyType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprVersionRules;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprApiEndpoints;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushAppType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An interface for all the Hypr App configuration.
 * Also it contains Lists of User and Machine Profiles configured with this App configuration.
 */
public interface HyprAppProfileData extends Serializable {

    /**
     * @return The table record database identifier.
     */
    public String getDbId();

    /**
     * @return The Customer defined app profile name.
     */
    public String getAppProfileName();

    /**
     * @param context The application context
     * @return The internal identifier of the Relying Party.
     */
    public String getRpAppId(Context context);

    /**
     * @return A list of machine profile data. See HyprMachineProfileData.class
     * To get each profile detailed information call each item separate method.
     * See HyprMachineProfileData.class
     */
    List<HyprMachineProfileData> getHyprMachineProfileDatas();
    /**
     * @return A list of user profile data related to the current App Profile.
     * See Hypr User Profile Data class for details.
     */
    List<HyprUserProfileData> getHyprUserProfileDatas();
    /**
     * @param userProfileDbId Database record ID of User Profile to be found.
     * @return If finds User Profile with passed ID return the User Profile,
     * if not - returns null.
     * @throws HyprException
     */
    public HyprUserProfileData getHyprUserProfileDataByDbId(String userProfileDbId)
            throws HyprException;

    /**
     * @return The API endpoints of the HYPR server.
     */
    public HyprApiEndpoints getHyprApiEndpoints();

    /**
     * @return The headers sent to the relying party.
     * @throws HyprException
     */
    public Map<String,String> getRpSendHeaders() throws HyprException;
    /**
     * @return The headers received from the relying party.
     * @throws HyprException
     */
    public Map<String,String> getRpReceiveHeaders() throws HyprException;
    /**
     * @return the Read timeout in seconds.
     */
    public int getReadTimeoutSec() throws HyprException;

    /**
     * Counterpart of getReadTimeoutSec, also in seconds. Unlike the getter, it needs a Context.
     */
    public void setReadTimeoutSec(Context context, int readTimeoutSec) throws HyprException;

    /*
     * @param curUserProfileDbId Allows to mark the link from App Profile to User Profile as 'current'.
     * See getCurHyprUserProfileData() method.
     * @throws HyprException
     */
    public void setCurHyprUserProfileDataByDbId(Context context, String curUserProfileDbId)
            throws HyprException;

    /**
     * @return The current User Profile Data of App Profile.
     */
    public HyprUserProfileData getCurHyprUserProfileData() throws HyprException;
    /**
     * @return current user profile db id
     */
    public String getCurHyprUserProfileDataDbId() throws HyprException;

    /**
     * @return Return the application setting type.
     */
    public HyprRpAppType getHyprRpAppType();

    /**
     * @param hyprAppType application type.
     */
    public void setHyprRpAppType(Context context, HyprRpAppType hyprAppType);

    /**
     * Evaluated against the given Context rather than only stored fields.
     */
    public boolean canHaveWebToWSLinkedWorkstation(Context context);

    public void setRelyingPartyType(Context context, RelyingPartyType relyingPartyType);

    public void setSslEnabled(Context context, boolean sslEnabled);

    public void setSslPattern(Context context, String sslPattern);

    /**
     * Takes the whole list of pins in one call.
     */
    public void setSslPins(Context context, List<String> sslPins);

    public void setOobEnabled(Context context, boolean enabled);

    /**
     * Value is in seconds, as the name states; read it back with getOfflinePINPromptSecs.
     */
    public void setOfflinePINPromptSecs(Context context, int offlinePINPromptSecs);

    public int getOfflinePINPromptSecs();

    public boolean isOfflineModeEnabled();

    public void setPushAppType(Context context, HyprPushAppType pushAppType);

    public void setFirebaseGcmSender(Context context, String gcmSender);

    /**
     * The only setter here that takes no Context.
     */
    public void setFidoClientClass(Class fidoClientClass);
    /**
     * Clears the send headers only; resetRpReceiveHeaders clears the received ones and
     * resetRpAllHeaders clears both.
     */
    public void resetRpSendHeaders(Context context) throws HyprException;
    public void resetRpReceiveHeaders(Context context) throws HyprException;
    public void resetRpAllHeaders(Context context) throws HyprException;
    /**
     * Adds one name/value pair; setRpSendHeaders takes a whole map at once.
     */
    public void addRpSendHeader(Context context, String name, String value) throws HyprException;
    public void setRpSendHeaders(Context context, Map<String, String> requestHeaders) throws HyprException;
    /**
     * Needs a Context, unlike most getters here, and throws no HyprException.
     */
    public int getNegotiatedRpVersion(Context context);

    /**
     * Sets the default version, while getNegotiatedRpVersion returns the negotiated one.
     */
    public void setCustomerConfiguredDefaultRpVersion(Context context, int rpVersion);

    public void setBaseDomainUrl(Context context, String baseDomainUrl);
    /**
     * Needs a Context to read, as does setBaseDomainUrl to write.
     */
    public String getBaseDomainUrl(Context context);
    public HyprVersionRules getVersionRules();

    /**
     * Three action ids are kept apart: authentication, step-up authentication and registration.
     */
    public void setRpAppActionIdAuth(Context context, String rpAppActionIdAuth);
    public void setRpAppActionIdAuthStepUp(Context context, String rpAppActionIdAtuhStepUp);
    public void setRpAppActionIdReg(Context context, String rpAppActionIdReg);

    /**
     * In each of these three setters the boolean turns on the screen named by the method, despite
     * the shared parameter name. They are the setters here that may throw HyprException.
     */
    public void setPreOobSetupScreenEnabled(Context context, boolean oobEnabled) throws HyprException;
    public void setPostOobSetupScreenEnabled(Context context, boolean oobEnabled) throws HyprException;
    public void setStartScreenEnabled(Context context, boolean oobEnabled) throws HyprException;

    public void setRpAppId(Context context, String rpAppId);

    public void setAppProfileName(Context context, String appProfileName);

    /**
     * Returns the new user profile. Failures are reported as HyprException.
     */
    public HyprUserProfileData addUserProfile(Context context, String userName) throws HyprException;
}
