/*
 * Keeps the remote devices paired under one preference prefix, along with which device is current,
 * which is default, and the session data taken from the latest server payload. The device ids are
 * stored as one serialized list in the settings, and the constructor rebuilds each
 * HyprRemoteDevice from its id; the current and default ids each have their own settings entry.
 * Two lists are kept in step by index, one of ids and one of devices, and deletion finds a device
 * at the same index as its id. The add methods check the machine data, drop duplicates, create a
 * device under a fresh random id, make it current, promote it to default when it is the only one,
 * and save the id list. Push and authorize payloads write links, nonces, the HMAC and transaction
 * data into the shared session object.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.authenticator.HyprPrefs;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartRespClient;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartRespPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.DefaultActions;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobAuthorizePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveAuthentication;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveTransaction;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadBase;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineState;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprMachineWebRegState;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPnaData;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprPushPayloadAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.pushnotifications.HyprTransactionData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class HyprRemoteDevices implements Serializable
{
    // CONSTANTS
    //----------------------------------------------------------------------------------------------
    public static final String VDI_VALUE_NOT_SET = "VDI_VALUE_NOT_SET";

    
    /**
     * Fixed stream version for Java serialization of this class, which is declared Serializable.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Log tag built from the runtime class name, used by every Log.e call in this class.
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();

    /**
     * Session state filled in from the latest setup, authorize or push payload and cleared by the
     * resets; it is shared by all remote devices rather than held per device.
     */
    private HyprSessionData mHyprSessionData;

    /**
     * Namespaces every settings key this instance reads or writes. It must be assigned before any
     * key method runs, because each key starts with it.
     */
    private String mPrefsPrefix;

    /**
     * Database id of the current remote device, or empty when there is none.
     * setCurRemoteDeviceDbId writes it to the settings on every change.
     */
    private String mCurRemoteDeviceDbId;

    /**
     * Database id of the default remote device, or empty. It is set when the first device is added
     * and cleared when that id leaves the id list.
     */
    private String mDefaultRemoteDeviceDbId;

    /**
     * Ordered ids, kept index-aligned with mRemoteDevices: the id at position i belongs to the
     * device at position i. This list is what gets serialized and saved.
     */
    private List<String> mRemoteDeviceDbIds;
    /**
     * Device objects in the same order as mRemoteDeviceDbIds. They are rebuilt from the ids on
     * load and are not saved as a list themselves.
     */
    private List<HyprRemoteDevice> mRemoteDevices;


    // Construction and tear-down
    public HyprRemoteDevices()
    {
        // Builds an empty in-memory instance with no prefix, a context-free session object and
        // empty lists; nothing is read from the settings.
        initFields();
    }

    public HyprRemoteDevices(Context context, String prefsKeyPrefix)
    {
        // Resets every field first, so the prefix set on the next line is not overwritten. It also
        // creates the session data with the context.
        initFields(context);
        // The prefix has to be in place before the key lookups below, since every key is built
        // from it.
        mPrefsPrefix = prefsKeyPrefix;
        // A missing entry yields an empty current id, which getRemoteDevice treats as no device.
        mCurRemoteDeviceDbId = HyprPrefs.getSettingsParam(context, curRemoteDeviceDbIdKey(), "");

        mDefaultRemoteDeviceDbId = HyprPrefs.getSettingsParam(context, defaultRemoteDeviceDbIdKey(), "");
        
        // Ids must be loaded before the devices, because loadRemoteDevices builds one device per
        // loaded id.
        loadRemoteDeviceDbIds(context);
        loadRemoteDevices(context);
    }

    /**
     * Puts every field into its empty state: a new session object, empty prefix and ids, and empty
     * lists.
     */
    private void initFields()
    {
        mHyprSessionData = new HyprSessionData();
        mPrefsPrefix = "";
        mCurRemoteDeviceDbId = "";

        mDefaultRemoteDeviceDbId = "";

        mRemoteDeviceDbIds = new ArrayList<String>();
        mRemoteDevices = new ArrayList<HyprRemoteDevice>();
    }

    /**
     * Same as initFields() except that the session data is built with the context.
     */
    private void initFields(Context context)
    {
        mHyprSessionData = new HyprSessionData(context);
        mPrefsPrefix = "";
        mCurRemoteDeviceDbId = "";

        mDefaultRemoteDeviceDbId = "";

        mRemoteDeviceDbIds = new ArrayList<String>();
        mRemoteDevices = new ArrayList<HyprRemoteDevice>();
    }

    // Display
    public final String toDisplayText(Context context)
    {
        // In release builds nothing is appended, so the method returns an empty string.
        StringBuilder displayText = new StringBuilder();

        if(App.isDebug())
        {
            displayText.append("CurRemoteDeviceDbId: ").append(mCurRemoteDeviceDbId).append("\n");
            displayText.append("DefaultRemoteDeviceDbId: ").append(mDefaultRemoteDeviceDbId).append("\n");

            // Prints the session block before the devices, and then each device between separator
            // lines.
            displayText.append("------------------------------------\nHyprSessionData:\n").append(mHyprSessionData.toDisplayText());

            displayText.append("------------------------------------\nHyprRemoteDevices:\n");

            for (HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                displayText.append("------------------------------------\n").append(remoteDevice.toDisplayText(context)).append("------------------------------------\n");
            }
        }

        return displayText.toString();
    }

    /**
     * Deletes each device's own stored data, resets the in-memory state and removes this prefix's
     * three settings entries; mPrefsPrefix is kept so the keys still resolve.
     */
    public final void delete(Context context) throws HyprException
    {
        if(mRemoteDevices != null)
        {
            for (HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                // A HyprException from any device's delete propagates, leaving the remaining
                // devices and the settings untouched.
                remoteDevice.delete(context);
            }
        }
        
        mHyprSessionData = new HyprSessionData(context);
        mCurRemoteDeviceDbId = "";

        mDefaultRemoteDeviceDbId = "";
        
        mRemoteDeviceDbIds = new ArrayList<String>();
        mRemoteDevices = new ArrayList<HyprRemoteDevice>();

        // Runs after the fields are reset, so the settings entries are removed and not rewritten
        // from the old state.
        deletePrefs(context);
    }

    public final void softResetCurRemoteDevice(Context context)
    {
        // The session data is always reset, even when no valid current device exists.
        mHyprSessionData.reset(context);
        
        // The device-level soft reset only applies to a current device that exists and is fully
        // set up.
        if(isExistAndValidCurRemoteDevice())
        {
            try
            {
                HyprRemoteDevice curRemoteDevice = getCurRemoteDevice();

                if(curRemoteDevice != null)
                {
                    curRemoteDevice.softReset(context);
                }
            }
            catch (HyprException e)
            {
                // Ignored: the session data has already been reset.
            }
        }
    }

    public final void hardResetCurRemoteDevice(Context context) throws HyprException
    {
        // Unlike the soft reset, this removes the current device entirely through
        // deleteRemoteDevice, which also picks a new current id.
        mHyprSessionData.reset(context);

        deleteCurrentRemoteDevice(context);
    }

    public final boolean isAddRemoteDeviceStateInProgress()
    {
        return mHyprSessionData.isAddRemoteDeviceStateInProgress();
    }

    public final boolean isUnlockRemoteDeviceStateInProgress()
    {
        return mHyprSessionData.isUnlockRemoteDeviceStateInProgress();
    }

    public final boolean isOfflineUnlockRemoteDeviceStateInProgress()
    {
        return mHyprSessionData.isOfflineUnlockRemoteDeviceStateInProgress();
    }

    public final boolean isDeleteRemoteDeviceStateInProgress()
    {
        return mHyprSessionData.isDeleteRemoteDeviceStateInProgress();
    }

    /**
     * True only when both lists are non-empty, a current id is set, and the device with that id
     * exists and reports isValidAndSetup.
     */
    public final boolean isExistAndValidCurRemoteDevice()
    {
        boolean isExists = mRemoteDevices != null &&
                mRemoteDevices.size() > 0 &&
                mRemoteDeviceDbIds != null &&
                mRemoteDeviceDbIds.size() > 0 &&
                ! TextUtils.isEmpty(mCurRemoteDeviceDbId);

        try
        {
            // Looked up even when isExists is false; an empty id simply returns null here.
            HyprRemoteDevice curRemoteDevice = getRemoteDevice(mCurRemoteDeviceDbId);

            return isExists && curRemoteDevice != null && curRemoteDevice.isValidAndSetup();
        }
        catch (HyprException e)
        {
            return false;
        }
    }

    /**
     * Returns -1 when the device list is null, so callers can tell that case apart from an empty
     * list (0).
     */
    public final int getSize()
    {
        int size = -1;
        
        if(mRemoteDevices != null)
        {
            size = mRemoteDevices.size();
        }
        
        return size;
    }

    /**
     * Checks membership in the id list only, not the device list; a null id returns false.
     */
    public final boolean isRemoteDeviceExists(String remoteDeviceDbId)
    {
        boolean retVal = false;
 
        if(remoteDeviceDbId != null && mRemoteDeviceDbIds != null)
        {
            if(mRemoteDeviceDbIds.size() > 0 && mRemoteDeviceDbIds.contains(remoteDeviceDbId))
            {
                retVal = true;
            }
        }
        
        return retVal;
    }

    /**
     * Matches on the named user and the machine field, both compared exactly; the first match ends
     * the search.
     */
    public final boolean isRemoteDeviceExists(final String machineUserName, final String machine)
    {
        boolean retVal = false;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(remoteDevice.getNamedUser().equals(machineUserName) && remoteDevice.getMachine().equals(machine))
                {
                    retVal = true;
                    break;
                }
            }
        }

        return retVal;
    }

    /**
     * Returns the first device whose machine id, type and machine user name all match exactly, or
     * null.
     */
    public final HyprRemoteDevice getRemoteDeviceWithMatchingInfo(final String machineId, final String type, final String machineUserName)
    {
        HyprRemoteDevice retVal = null;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(remoteDevice.getMachineId().equals(machineId)
                        && remoteDevice.getMachineType().equals(type)
                        && remoteDevice.getMachineUserName().equals(machineUserName))
                {
                    retVal = remoteDevice;
                    break;
                }
            }
        }

        return retVal;
    }

    /**
     * Returns the first device with this machine id regardless of user or type, or null when none
     * matches.
     */
    public final HyprRemoteDevice getRemoteDeviceByMachineId(final String machineId)
    {
        HyprRemoteDevice retVal = null;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(remoteDevice.getMachineId().equals(machineId))
                {
                    retVal = remoteDevice;
                    break;
                }
            }
        }

        return retVal;
    }

    /**
     * Four-field exact match used by the pre-add check; the first hit wins, otherwise null.
     */
    public final HyprRemoteDevice getRemoteDeviceWithMatchingInfo(final String machineId, final String machineName, final String machineType, final String machineUserName)
    {
        HyprRemoteDevice retVal = null;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(remoteDevice.getMachineId().equals(machineId) && remoteDevice.getMachineName().equals(machineName))
                {
                    if(remoteDevice.getMachineType().equals(machineType)
                            && remoteDevice.getMachineUserName().equals(machineUserName))
                    {
                        retVal = remoteDevice;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Looks for any device other than the one with the given db id that is valid and set up, so a
     * caller can tell whether removing that one would leave a usable device.
     */
    public final boolean isAnyOtherValidSetupRemoteDevices(final String dbId)
    {
        boolean retVal = false;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(! remoteDevice.getDbId().equals(dbId))
                {
                    if(remoteDevice.isValidAndSetup())
                    {
                        retVal = true;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * False for a null or empty list; otherwise true as soon as one device passes isValidAndSetup.
     */
    public final boolean isAnyValidSetupRemoteDevices()
    {
        boolean retVal = false;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(remoteDevice.isValidAndSetup())
                {
                    retVal = true;
                    break;
                }
            }
        }

        return retVal;
    }

    /**
     * Same scan as above, but using the device's domain-specific validity check.
     */
    public final boolean isAnyValidSetupDomainRemoteDevices()
    {
        boolean retVal = false;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(remoteDevice.isValidAndSetupDomain())
                {
                    retVal = true;
                    break;
                }
            }
        }

        return retVal;
    }

    /**
     * A device counts if it is a valid domain setup or if it carries any workstation RP app id;
     * the second case does not check validity.
     */
    public final boolean isAnyValidSetupQrAuthRemoteDevices()
    {
        boolean retVal = false;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                // getRpAppIdWs must not return null here, because isEmpty is called on it
                // directly.
                if(remoteDevice.isValidAndSetupDomain() || ! remoteDevice.getRpAppIdWs().isEmpty())
                {
                    retVal = true;
                    break;
                }
            }
        }

        return retVal;
    }

    /**
     * Only devices whose machine type HyprRpAppType classifies as a domain account are considered;
     * user names are compared case-sensitively.
     */
    public final HyprRemoteDevice getDomainMachineByMachineUserName(String machineUserName)
    {
        HyprRemoteDevice retVal = null;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(HyprRpAppType.isDomainAccount(remoteDevice.getMachineType()))
                {
                    if(remoteDevice.getMachineUserName().equals(machineUserName))
                    {
                        retVal = remoteDevice;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Returns the first device whose type and machine user name both match exactly, or null.
     */
    public final HyprRemoteDevice getMachineByMachineUserNameAndType(String machineUserName, String machineType)
    {
        HyprRemoteDevice retVal = null;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(remoteDevice.getMachineType().equals(machineType))
                {
                    if(remoteDevice.getMachineUserName().equals(machineUserName))
                    {
                        retVal = remoteDevice;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Leaves the current id unchanged when no device qualifies or the list is empty.
     */
    public final void setCurRemoteDeviceToFirstDomainAvailable(Context context)
    {
        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            // The first valid domain device in list order that can be made current becomes
            // current, and the loop ends there.
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(remoteDevice.isValidAndSetupDomain())
                {
                    try
                    {
                        // This throws only when the id is missing from the id list; the catch then
                        // moves on to the next domain device.
                        setCurRemoteDeviceByDbId(context, remoteDevice.getDbId());
                        break;
                    }
                    catch (HyprException e)
                    {
                        App.isShowDebug(context, 1026L);
                    }
                }
            }
        }
    }

    /**
     * Creates the workstation companion of a website registration. The new device becomes current,
     * starts in WaitingForCert, and points back to the website device through its db id.
     */
    public final HyprRemoteDevice addCorrespondingWebRegWs(Context context, HyprRemoteDevice webRemoteDevice) throws HyprException
    {
        HyprRemoteDevice retVal;

        // addEmptyRemoteDevice already makes the new device current and saves the id list, so the
        // setters below only fill in its fields.
        retVal = addEmptyRemoteDevice(context);

        retVal.setHyprMachineWebRegState(context, HyprMachineWebRegState.WaitingForCert);
        // This back link is what addCertRetrievedWebRegWsIfNeeded searches for to find the
        // companion again.
        retVal.setCorrespondingWebRegWebsiteDbId(context, webRemoteDevice.getDbId());

        retVal.setMachineState(context, HyprMachineState.NO_STATUS);

        // Placeholder values until the real ones are known.
        retVal.setMachineType(context, HyprRpAppType.getName(HyprRpAppType.Vdi));
        retVal.setMachine(context, webRemoteDevice.getMachine());
        retVal.setMachineUserName(context, webRemoteDevice.getMachineUserName());
        retVal.setLoginCert(context, "FAKE_WEB_REG_LOGIN_CERT_STRING");
        retVal.setNegRelVer(context, webRemoteDevice.getNegRelVer());
        // VDI_VALUE_NOT_SET marks the machine id and name as unknown until the real values arrive.
        retVal.setMachineId(context, VDI_VALUE_NOT_SET);
        retVal.setMachineName(context, VDI_VALUE_NOT_SET);

        return retVal;
    }

    /**
     * Creates a website-only device from workstation data. Both machine and machine id take the
     * machine argument, the machine name takes the web RP app id, and the HMAC seeds, negotiated
     * versions and OOB version are copied from wsRd.
     */
    public final HyprRemoteDevice addWebMachineFromWs(Context context, final String id, final String webAuthUserName, final String machine, final String webAuthPolicy, final HyprRemoteDevice wsRd, final String rpAppIdWeb) throws HyprException
    {
        HyprRemoteDevice retVal;

        // As with every add built on addEmptyRemoteDevice, the new device becomes current and is
        // promoted to default when it is the only one.
        retVal = addEmptyRemoteDevice(context);

        retVal.setMachineState(context, HyprMachineState.NO_STATUS);
        retVal.setMachineType(context, HyprRpAppType.getName(HyprRpAppType.WebsiteOnly));
        retVal.setMachine(context, machine);
        retVal.setMachineId(context, machine);
        retVal.setMachineName(context, rpAppIdWeb);
        retVal.setMachineUserName(context, webAuthUserName);
        retVal.setDefaultAuthAction(context, webAuthPolicy);
        retVal.setHmacDeviceSeed(context, wsRd.getHmacDeviceSeed());
        retVal.setHmacAuthenticationSeed(context, wsRd.getHmacAuthenticationSeed());
        retVal.setOobNegotiatedVersion(context, wsRd.getOobNegotiatedVersion());
        retVal.setRpAppIdWeb(context, rpAppIdWeb);
        retVal.setNegRelVer(context, wsRd.getNegRelVer());

        return retVal;
    }


// ================================= [BEGIN AddCertRetrievedWebRegWsIfNeeded] ================================

    public final HyprRemoteDevice addCertRetrievedWebRegWsIfNeeded(Context context, HyprRemoteDevice wsRd) throws HyprException
    {
        // Reuses an existing companion when one already points at wsRd; otherwise creates one
        // through addCorrespondingWebRegWs.
        HyprRemoteDevice retVal = null;

        // Iterates mRemoteDevices directly, so the list must not be null at this point.
        for (HyprRemoteDevice remoteDevice : mRemoteDevices)
        {
            if (remoteDevice.getCorrespondingWebRegWebsiteDbId().equals(wsRd.getDbId()))
            {
                retVal = remoteDevice;
                break;
            }
        }

        if (retVal == null)
        {
            retVal = addCorrespondingWebRegWs(context, wsRd);
        }

        // Whether reused or new, the companion moves to WaitingForFirstLogin and receives wsRd's
        // certificates, keys, counter, passkey data, seeds and ids.
        retVal.setHyprMachineWebRegState(context, HyprMachineWebRegState.WaitingForFirstLogin);
        retVal.setSigningCert(context, wsRd.getSigningCert());
        retVal.setKeyAgreementPublicKey(context, wsRd.getKeyAgreementPublicKey());
        retVal.setEncCounter(context, wsRd.getEncCounter());

        retVal.setLoginCert(context, wsRd.getLoginCert());

        retVal.setPasskey(context, wsRd.getPasskey());
        retVal.setCredentialId(context, wsRd.getCredentialId());
        retVal.setFido2RpId(context, wsRd.getFido2RpId());
        retVal.setFido2Username(context, wsRd.getFido2Username());
        retVal.setDomain(context, wsRd.getDomain());

        retVal.setNegRelVer(context, wsRd.getNegRelVer());
        retVal.setHmacDeviceSeed(context, wsRd.getHmacDeviceSeed());
        retVal.setHmacAuthenticationSeed(context, wsRd.getHmacAuthenticationSeed());

        // The companion's machine user name is taken from wsRd's workstation user name, not from
        // its plain machine user name.
        retVal.setMachineUserName(context, wsRd.getMachineUserNameWs());
        retVal.setMachineUserNameWs(context, wsRd.getMachineUserNameWs());

        retVal.setRpAppIdWs(context, wsRd.getRpAppIdWs());

        retVal.setRpAppIdWeb(context, wsRd.getRpAppIdWeb());
        retVal.setDefaultAuthWsAction(context, wsRd.getDefaultAuthWsAction());

        retVal.setOobNegotiatedVersion(context, wsRd.getOobNegotiatedVersion());

        // Both remote devices share the same single registration id.
        String singleRegId = UUID.randomUUID().toString();

        // A fresh UUID is created on each call, so calling this again replaces the shared id on
        // both devices.
        wsRd.setSingleRegId(context, singleRegId);
        retVal.setSingleRegId(context, singleRegId);

        return retVal;
    }
// ================================= [END AddCertRetrievedWebRegWsIfNeeded] ================================

    public final HyprRemoteDevice addPersistedWebRegWs(Context context, HyprRemoteDevice webRegWsRd, String keyAgreementPublicKey, String loginCert) throws HyprException
    {
        // Creates a new paired workstation-domain device from a web-registration companion, with
        // the key agreement key and login cert supplied by the caller rather than copied.
        HyprRemoteDevice retVal;

        retVal = addEmptyRemoteDevice(context);

        retVal.setHyprMachineWebRegState(context, HyprMachineWebRegState.Paired);
        // Carries over the link to the website device and, further down, the shared single
        // registration id, so the new device stays tied to the same website pairing.
        retVal.setCorrespondingWebRegWebsiteDbId(context, webRegWsRd.getCorrespondingWebRegWebsiteDbId());
        retVal.setSigningCert(context, webRegWsRd.getSigningCert());
        retVal.setKeyAgreementPublicKey(context, keyAgreementPublicKey);
        retVal.setEncCounter(context, webRegWsRd.getEncCounter());
        retVal.setLoginCert(context, loginCert);
        retVal.setHmacDeviceSeed(context, webRegWsRd.getHmacDeviceSeed());
        retVal.setHmacAuthenticationSeed(context, webRegWsRd.getHmacAuthenticationSeed());
        retVal.setNegRelVer(context, webRegWsRd.getNegRelVer());
        retVal.setMachineState(context, HyprMachineState.NO_STATUS);
        retVal.setMachineType(context, HyprRpAppType.getName(HyprRpAppType.WorkstationDomain));

        retVal.setMachineUserName(context, webRegWsRd.getMachineUserNameWs());
        retVal.setMachineUserNameWs(context, webRegWsRd.getMachineUserNameWs());

        retVal.setRpAppIdWs(context, webRegWsRd.getRpAppIdWs());
        retVal.setRpAppIdWeb(context, webRegWsRd.getRpAppIdWeb());
        retVal.setDefaultAuthWsAction(context, webRegWsRd.getDefaultAuthWsAction());
        retVal.setOobNegotiatedVersion(context, webRegWsRd.getOobNegotiatedVersion());

        retVal.setSingleRegId(context, webRegWsRd.getSingleRegId());

        retVal.setMachineId(context, webRegWsRd.getMachineId());
        retVal.setMachineName(context, webRegWsRd.getMachineName());

        return retVal;
    }

    /**
     * Creates a device that has only a db id; no machine data is checked. The id is added before
     * the device, so the two lists line up again once the device is appended.
     */
    public final HyprRemoteDevice addEmptyRemoteDevice(Context context)
    {
        final String dbId = newDbId();

        mRemoteDeviceDbIds.add(dbId);
        // Becomes current and is written to the settings before the device object exists.
        setCurRemoteDeviceDbId(context, dbId);
        
        final HyprRemoteDevice remoteDevice = new HyprRemoteDevice(context, dbId);

        mRemoteDevices.add(remoteDevice);
        
        // [BEGIN] set default logic
        // NOTE: If is first remote device, necessarily default as well
        if(mRemoteDeviceDbIds.size() == 1)
        {
            setDefaultRemoteDeviceDbId(context, dbId);
        }
        // [END] set default logic

        App.isShowDebug(context, 1026L);
      
        // Only the id list is saved here; the device's own fields are persisted by its setters.
        saveRemoteDeviceDbIds(context);
        
        return remoteDevice;
    }
    
    /**
     * Throws before any state changes when required fields are empty or a valid matching device
     * exists. A matching device that is not fully set up is deleted by that check instead.
     */
    public final HyprRemoteDevice addRemoteDevice(Context context, ServerOobVersionedDeviceSetupPayloadBase deviceData, HyprAppProfile hyprAppProfile) throws HyprException
    {
        throwExceptionIfRemoteDeviceCannotBeAdded(context, deviceData.getMachineId(), deviceData.getMachineName(), deviceData.getMachineType(), deviceData.getMachineUserName(), deviceData.getSessionId());
   
        if(mRemoteDevices == null)
        {
            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, "addRemoteDevice HyprRemoteDevice was null. creating new.");
            }

            mRemoteDevices = new ArrayList<HyprRemoteDevice>();
        }

        // Any device with the same machine id and user name is removed first, even if its name or
        // type differ, so re-pairing replaces it.
        deleteDuplicateDeviceByMachineId(context, deviceData.getMachineId(), deviceData.getMachineUserName());

        final String dbId = newDbId();

        // Appending the id, then the device, keeps index i of both lists pointing at the same
        // device.
        mRemoteDeviceDbIds.add(dbId);
        setCurRemoteDeviceDbId(context, dbId);

        final HyprRemoteDevice remoteDevice = new HyprRemoteDevice(context, dbId);
        
        // Fills machine fields and defaults on the device and overwrites the shared session data
        // with this payload's session id, type and links.
        applyBase(context, remoteDevice, deviceData);
        
        mRemoteDevices.add(remoteDevice);
        
        // [BEGIN] set default logic
        // NOTE: If is first remote device, necessarily default as well
        if(mRemoteDeviceDbIds.size() == 1)
        {
            setDefaultRemoteDeviceDbId(context, dbId);
        }
        // [END] set default logic
        
        App.isShowDebug(context, 1026L);

        saveRemoteDeviceDbIds(context);

        return remoteDevice;
    }

    /**
     * Completes a device left in the INIT state by an earlier step if one exists, otherwise adds a
     * new one; either way the payload is applied and the device is returned as current.
     */
    public final HyprRemoteDevice addInfoToInitRemoteDevice(Context context, ServerOobVersionedDeviceSetupPayloadBase deviceData, HyprAppProfile hyprAppProfile) throws HyprException
    {
        throwExceptionIfRemoteDeviceCannotBeAdded(context, deviceData.getMachineId(), deviceData.getMachineName(), deviceData.getMachineType(), deviceData.getMachineUserName(), deviceData.getSessionId());

        String dbId = "";

        // Look for a remote device still in the INIT state.
        for (HyprRemoteDevice remoteDevice : getHyprRemoteDeviceData())
        {
            // Only the first INIT device in list order is used.
            if(remoteDevice.getMachineState().equals(HyprMachineState.INIT))
            {
                dbId = remoteDevice.getDbId();
                break;
            }
        }

        HyprRemoteDevice curRemoteDevice;

        if(TextUtils.isEmpty(dbId))
        {
            // addRemoteDevice runs the same checks again and already applies the payload;
            // applyBase below then applies it a second time.
            curRemoteDevice = addRemoteDevice(context, deviceData, hyprAppProfile);
        }
        else
        {
            // Throws when the INIT device's id is not in the id list, so the two lists must agree.
            setCurRemoteDeviceByDbId(context, dbId);

            curRemoteDevice = getCurRemoteDevice();
        }

        if(curRemoteDevice == null)
        {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1000,
                    "addInfoToCurRemoteDevice curRemoteDevice still null",
                    115301,
                    context.getString(R.string.hypr_error_display_rd_add_info_to_cur_rd_null_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        applyBase(context, curRemoteDevice, deviceData);

        // [BEGIN] set default logic
        if(mRemoteDeviceDbIds.size() == 1)
        {
            // Re-checks the default rule, because a lone INIT device may not yet have been made
            // default.
            setDefaultRemoteDeviceDbId(context, mCurRemoteDeviceDbId);
        }
        // [END] set default logic

        App.isShowDebug(context, 1026L);

        saveRemoteDeviceDbIds(context);

        return curRemoteDevice;
    }

    /**
     * Async variant that applies a registration-start response to the current device instead of
     * searching for an INIT one.
     */
    public final HyprRemoteDevice addInfoToInitRemoteDevice(Context context, AsyncRegStartRespPayload asyncRegStartRespPayload, HyprAppProfile hyprAppProfile) throws HyprException
    {
        AsyncRegStartRespClient client = asyncRegStartRespPayload.getClient();

        throwExceptionIfRemoteDeviceCannotBeAdded(context, client.getMachineId(), client.getMachineName(), client.getMachineType(), client.getMachineUserName(), asyncRegStartRespPayload.getSession().getSessionId());

        HyprRemoteDevice curRemoteDevice;

        // Only a null current id triggers the fallback to the first id. An empty id falls through
        // to getCurRemoteDevice, which returns null for it and leads to the exception below.
        if(mRemoteDeviceDbIds.size() > 0 && mCurRemoteDeviceDbId == null)
        {
            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, "addInfoToCurRemoteDevice async mCurRemoteDeviceDbId was null. Setting first as default.");
            }

            setCurRemoteDeviceByDbId(context, mRemoteDeviceDbIds.get(0));
        }

        curRemoteDevice = getCurRemoteDevice();

        if(curRemoteDevice == null)
        {
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1000,
                    "addInfoToCurRemoteDevice async curRemoteDevice still null",
                    115301,
                    context.getString(R.string.hypr_error_display_rd_add_info_to_cur_rd_null_exception),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // Copies client and default-action fields, and the optional workstation RP app id and skip
        // flag, then resets the session's transaction data.
        applyRegStart(context, curRemoteDevice, asyncRegStartRespPayload);
        
        // [BEGIN] set default logic
        if(mRemoteDeviceDbIds.size() == 1)
        {
            setDefaultRemoteDeviceDbId(context, mCurRemoteDeviceDbId);
        }
        // [END] set default logic
        
        App.isShowDebug(context, 1026L);
        
        saveRemoteDeviceDbIds(context);

        return curRemoteDevice;
    }  

    /**
     * Checks machine id, name, type, user name and session id in that order; the first empty one
     * clears and persists the current id before throwing with its own code, 115302 to 115306.
     */
    private void throwExceptionIfRemoteDeviceCannotBeAdded(Context context, String machineId, String machineName, String machineType, String machineUserName, String sessionId) throws HyprException
    {
        if(TextUtils.isEmpty(machineId))
        {
            setCurRemoteDeviceDbId(context, "");

            final String logMsg = "Remote device add failed. Empty MachineId: " + machineId;

            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + logMsg);
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    logMsg,
                    115302,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_machine_id),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if(TextUtils.isEmpty(machineName))
        {
            setCurRemoteDeviceDbId(context, "");

            final String logMsg = "Remote device add failed. Empty MachineName: " + machineName;

            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + logMsg);
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    logMsg,
                    115303,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_machine_name),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if(TextUtils.isEmpty(machineType))
        {
            setCurRemoteDeviceDbId(context, "");

            final String logMsg = "Remote device add failed. Empty MachineType: " + machineType;

            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + logMsg);
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    logMsg,
                    115304,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_machine_type),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if(TextUtils.isEmpty(machineUserName))
        {
            setCurRemoteDeviceDbId(context, "");

            final String logMsg = "Remote device add failed. Empty MachineUserName: " + machineUserName;

            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + logMsg);
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    logMsg,
                    115305,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_machine_user_name),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        if(TextUtils.isEmpty(sessionId))
        {
            setCurRemoteDeviceDbId(context, "");

            final String logMsg = "Remote device add failed. Empty SessionId: " + sessionId;

            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + logMsg);
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1305,
                    logMsg,
                    115306,
                    context.getString(R.string.hypr_error_display_rd_add_new_empty_session_id),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }

        // All four fields must match; a device that differs in any of them is not treated as a
        // duplicate here.
        HyprRemoteDevice remoteDevice = getRemoteDeviceWithMatchingInfo(machineId, machineName, machineType, machineUserName);

        if(remoteDevice != null)
        {
            // A fully set-up match blocks the add with code 115307 and leaves the lists unchanged.
            if(remoteDevice.isValidAndSetup())
            {
                final String logMsg = "Remote device already exists.";

                if(App.isShowRelease(context, 66561L))
                {
                    Log.e(logTag, "throwExceptionIfRemoteDeviceCannotBeAdded " + logMsg);
                }

                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                        1302,
                        logMsg,
                        115307,
                        context.getString(R.string.hypr_error_display_rd_add_new_already_exists),
                        HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            else
            {
                if(App.isShowDebug(context, 1025L))
                {
                    Log.e(logTag, "addRemoteDevice Remote device already exists but setup was not complete. Deleting existing remote device.");
                }

                // An incompletely set up remote device is replaced rather than failing the add.
                deleteRemoteDevice(context, remoteDevice.getDbId());
            }
        }
    }




    /**
     * Removes the device and its id from the in-memory lists and saves the id list. The device's
     * own stored data is not deleted here, unlike in deleteRemoteDevice.
     */
    public final void removeDuringMigration(Context context, String dbId) throws HyprException
    {
        HyprRemoteDevice remoteDeviceToRemove = getRemoteDevice(dbId);

        // Removing by object works whether or not the lookup found the device; with null,
        // List.remove removes nothing unless a null element is present.
        getHyprRemoteDeviceData().remove(remoteDeviceToRemove);
        getRemoteDeviceDbIds().remove(dbId);
        saveRemoteDeviceDbIds(context);
    }

    /**
     * Appends the device and its id together, keeping the lists aligned, then makes it current and
     * saves. The default id is not touched.
     */
    public final void addDuringMigration(Context context, HyprRemoteDevice remoteDevice)
    {
        getHyprRemoteDeviceData().add(remoteDevice);
        getRemoteDeviceDbIds().add(remoteDevice.getDbId());
        setCurRemoteDeviceDbId(context, remoteDevice.getDbId());
        saveRemoteDeviceDbIds(context);
    }

    /**
     * Deletes every device that is not valid and set up; a failure on one device is logged in
     * debug builds and the loop goes on.
     */
    public final void removeInvalidRemoteDevices(Context context)
    {
        // Iterate over a copy, deleteRemoteDevice removes from mRemoteDevices.
        for (HyprRemoteDevice remoteDevice : new ArrayList<HyprRemoteDevice>(mRemoteDevices))
        {
            if (! remoteDevice.isValidAndSetup())
            {
                try
                {
                    deleteRemoteDevice(context, remoteDevice.getDbId());
                }
                catch (HyprException e)
                {
                    if (App.isShowDebug(context, 1025L))
                    {
                        Log.e(logTag, "removeInvalidRemoteDevices exception: " + e);
                    }
                }
            }
        }
    }

    // Only available in debug builds
    // ---------------------------------------------------------------------------------------------
    public final void addCurRemoteDevice(Context context, HyprRemoteDevice remoteDevice)
    {
        // Does nothing in release builds. In debug it appends to both lists and sets the device as
        // default, not current, without saving the id list.
        if(App.isDebug())
        {
            if(mRemoteDevices == null)
            {
                mRemoteDevices = new ArrayList<HyprRemoteDevice>();
            }

            if(mRemoteDeviceDbIds == null)
            {
                mRemoteDeviceDbIds = new ArrayList<String>();
            }

            mRemoteDevices.add(remoteDevice);
            mRemoteDeviceDbIds.add(remoteDevice.getDbId());

            setDefaultRemoteDeviceDbId(context, remoteDevice.getDbId());
        }
    }
    // ---------------------------------------------------------------------------------------------
    
    public final void deleteCurrentRemoteDevice(Context context) throws HyprException
    {
        // Uses the stored current id; with an empty id deleteRemoteDevice only logs and returns.
        deleteRemoteDevice(context, mCurRemoteDeviceDbId);
    }

    /**
     * Finds the id's position, deletes the device's own data, removes the id and the device at
     * that position from both lists, saves, then repairs the current and default ids. An id that
     * is not in the list is ignored without logging.
     */
    public final void deleteRemoteDevice(Context context, String dbId) throws HyprException
    {
        if( ! TextUtils.isEmpty(dbId) && mRemoteDevices != null && mRemoteDeviceDbIds != null)
        {
            if(! mRemoteDevices.isEmpty() && ! mRemoteDeviceDbIds.isEmpty())
            {
                int index = mRemoteDeviceDbIds.indexOf(dbId);
                
                if(index >= 0)
                {
                    // Assumes the two lists line up: the device is taken from the position where
                    // its id was found.
                    HyprRemoteDevice remoteDevice = mRemoteDevices.get(index);
                    
                    if(remoteDevice != null)
                    {
                        try
                        {
                            // A failure here is swallowed so that the lists and settings still
                            // drop the device.
                            remoteDevice.delete(context);
                        }
                        catch (HyprException e)
                        {
                            // Ignored: the remote device is removed from the lists regardless.
                        }

                        // The two lists may be out of sync, so each removal is guarded.
                        try
                        {
                            // The size check keeps an out-of-range position from throwing when the
                            // device list is shorter than the id list.
                            if (mRemoteDevices.size() >= index + 1)
                            {
                                mRemoteDevices.remove(index);
                            }
                        }
                        catch (Exception e)
                        {
                            // Ignored
                        }

                        try
                        {
                            if (mRemoteDeviceDbIds.size() >= index + 1)
                            {
                                mRemoteDeviceDbIds.remove(index);
                            }
                        }
                        catch (Exception e)
                        {
                            // Ignored
                        }

                        // Saved before the current id changes, so the stored list no longer holds
                        // the deleted id when the new current one is picked.
                        saveRemoteDeviceDbIds(context);
                        
                        // [BEGIN] set default logic
                        // NOTE: Only when the current remote device was deleted is a new current one chosen
                        if(mCurRemoteDeviceDbId.equals(dbId))
                        {
                            if(! mRemoteDeviceDbIds.isEmpty())
                            {
                                // The new current device is whatever now sits first in the id
                                // list. For example, deleting the current device from ids [a, b,
                                // c] at index 1 leaves [a, c], and a becomes current.
                                setCurRemoteDeviceDbId(context, mRemoteDeviceDbIds.get(0));
                            }
                            else
                            {
                                setCurRemoteDeviceDbId(context, "");
                            }
                        }

                        // The default is cleared rather than reassigned, so after deleting the
                        // default device no default remains until one is set.
                        if(! mRemoteDeviceDbIds.contains(mDefaultRemoteDeviceDbId))
                        {
                            setDefaultRemoteDeviceDbId(context, "");
                        }
                        // [END] set default logic
                    }
                }
            }
            else
            {
                if(App.isShowDebug(context, 66562L))
                {
                    Log.e(logTag, "deleteRemoteDevice failed, sizes 0 for mRemoteDevices.size():" + mRemoteDevices.size() + " mRemoteDeviceDbIds.size():" + mRemoteDeviceDbIds.size());
                }
            }
        }
        else
        {
            if(App.isShowDebug(context, 66562L))
            {
                Log.e(logTag, "deleteRemoteDevice failed, remoteDevices null or dbId empty");
            }
        }
    }

    /**
     * Finds the first device with this machine id and user name, both exact, and deletes it;
     * nothing happens when either list is null or empty or no device matches.
     */
    public final void deleteDuplicateDeviceByMachineId(Context context, final String machineId, final String machineUserName) throws HyprException
    {
        String dbId = "";

        if(mRemoteDevices != null 
                && mRemoteDeviceDbIds != null
                && mRemoteDevices.size() > 0
                && mRemoteDeviceDbIds.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(remoteDevice.getMachineId().equals(machineId) && remoteDevice.getMachineUserName().equals(machineUserName))
                {
                    dbId = remoteDevice.getDbId();
                    break;
                }
            }
        }

        if( ! TextUtils.isEmpty(dbId))
        {
            App.isShowDebug(context, 1026L);

            deleteRemoteDevice(context, dbId);
        }
    }
    
    /**
     * Returns null rather than throwing when the current id is empty or names no device in the
     * list.
     */
    public final HyprRemoteDevice getCurRemoteDevice() throws HyprException
    {
        return getRemoteDevice(mCurRemoteDeviceDbId);
    }
    
    /**
     * Linear scan by db id; an empty id or a null list returns null without scanning.
     */
    public final HyprRemoteDevice getRemoteDevice(String dbId) throws HyprException
    {
        HyprRemoteDevice retVal = null;
        
        if( ! TextUtils.isEmpty(dbId) && mRemoteDevices != null)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if (remoteDevice.getDbId().equals(dbId))
                {
                    retVal = remoteDevice;
                    break;
                }
            }
        }
        
        return retVal;
    }
  
    /**
     * Parses the push payload and returns the device it addresses. Registration pushes and unknown
     * payload types return null; only the latter is logged.
     */
    public final HyprRemoteDevice getRemoteDeviceFromPush(Context context, String legacyJsonBase64UrlDecodedPayload, String bodyBase64UrlDecodedPayload)
    {
        BaseJsonObject payload = HyprPushPayloadAdapter.getPayloadJsonObject(context, legacyJsonBase64UrlDecodedPayload, bodyBase64UrlDecodedPayload);

        final String payloadMachineId;
        final String payloadMachine;
        final String payloadMachineUserName;

        if(payload instanceof ServerOobPushPayloadShoveAuthentication)
        {
            ServerOobPushPayloadShoveAuthentication serverOobPushPayloadShoveAuthentication = (ServerOobPushPayloadShoveAuthentication) payload;

            payloadMachineId = serverOobPushPayloadShoveAuthentication.getMachineId();
            payloadMachine = serverOobPushPayloadShoveAuthentication.getMachine();
            payloadMachineUserName = serverOobPushPayloadShoveAuthentication.getMachineUserName();
        }
        else if(payload instanceof ServerOobPushPayloadShoveTransaction)
        {
            ServerOobPushPayloadShoveTransaction serverOobPushPayloadShoveTransaction = (ServerOobPushPayloadShoveTransaction) payload;

            payloadMachineId = serverOobPushPayloadShoveTransaction.getMachineId();
            payloadMachine = serverOobPushPayloadShoveTransaction.getMachine();
            payloadMachineUserName = serverOobPushPayloadShoveTransaction.getMachineUserName();
        }
        else if(payload instanceof ServerOobPushPayloadShoveRegistration)
        {
            return null;
        }
        else
        {
            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, "getRemoteDeviceFromPush invalid payload");
            }

            return null;
        }

        App.isShowDebug(context, 1026L);

        HyprRemoteDevice retVal = null;

        if(mRemoteDevices != null && mRemoteDevices.size() > 0)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                if(App.isShowDebug(context, 1026L))
                {
                    remoteDevice.getMachineId();
                    remoteDevice.getMachine();
                    remoteDevice.getMachineUserName();
                }

                // Machine id and machine must match exactly, while the user name is compared
                // case-insensitively, so a push with different letter case in the user name still
                // finds the device.
                if (remoteDevice.getMachineId().equals(payloadMachineId) && remoteDevice.getMachine().equals(payloadMachine))
                {
                    if (remoteDevice.getMachineUserName().equalsIgnoreCase(payloadMachineUserName))
                    {
                        retVal = remoteDevice;

                        break;
                    }
                }
            }
        }

        return retVal;
    }

    // GET AND SET
    //---------------------------------------------------------------------------------------------

    // The selector evaluates to first + second: 0 selects the key prefix, 1 the remote device ids key,
    // 2 the default remote device db id key.
    public static Object resolveKey(Object[] data, int first, int second, int hash)
    {
        // The selector works out to first + second for any hash. Expanding the bit terms: the two
        // middle OR terms add up to (first | second), and both is (first & second). Their sum with
        // both is therefore first + second, and -575·S + 576·S = S. For example, keyPrefix()
        // passes -665219192 and 665219192, so the selector is 0.
        int notFirst = ~first;
        int notSecond = ~second;
        int both = ~(notFirst | notSecond);
        int selector = first * -575 + second * -575 + (~(notSecond | hash) | both) * 576
                + (~(first | (~hash | notSecond)) | ~(second | notFirst)) * 576 + both * 576;

        switch (selector)
        {
            case 1:
                return remoteDeviceIdsKey(data);

            case 2:
                return defaultRemoteDeviceDbId(data);

            // Selector 1 gives the id-list key; remoteDeviceDatasKey passes -162189486 and
            // 162189487, whose sum is 1.
            default:
                // Any selector other than 1 or 2 falls back to the bare prefix, including the 0
                // that keyPrefix() produces.
                return keyPrefix(data);
        }
    }

    private static Object keyPrefix(Object[] data)
    {
        HyprRemoteDevices hyprRemoteDevices = (HyprRemoteDevices) data[0];
        // The result is mPrefsPrefix followed by "_HyprRemoteDeviceDatas_PrefsKey_", and each of
        // the key names below is appended to it.
        return hyprRemoteDevices.mPrefsPrefix + "_" + "HyprRemoteDeviceDatas_PrefsKey_";
    }

    private static Object remoteDeviceIdsKey(Object[] data)
    {
        HyprRemoteDevices hyprRemoteDevices = (HyprRemoteDevices) data[0];
        // Builds the key for the serialized id list on top of the instance's prefix.
        return hyprRemoteDevices.keyPrefix() + "RemoteDeviceIds";
    }

    private static Object defaultRemoteDeviceDbId(Object[] data)
    {
        HyprRemoteDevices hyprRemoteDevices = (HyprRemoteDevices) data[0];
        // Builds the key for the stored default id on top of the instance's prefix.
        return hyprRemoteDevices.keyPrefix() + "DefaultRemoteDeviceDbId";
    }

    /**
     * Key for the current id; built directly from keyPrefix() rather than through resolveKey.
     */
    private String curRemoteDeviceDbIdKey()
    {
        return keyPrefix() + "CurRemoteDeviceDbId";
    }

    private String keyPrefix()
    {
        // The arguments sum to 0, which falls to the default case, returning the bare prefix.
        return (String) resolveKey(new Object[]{this}, -665219192, 665219192, System.identityHashCode(this));
    }

    private String remoteDeviceDatasKey()
    {
        return (String) resolveKey(new Object[]{this}, -162189486, 162189487, System.identityHashCode(this));
    }

    private String defaultRemoteDeviceDbIdKey()
    {
        // The arguments 1109055201 and -1109055199 sum to 2, which selects the default-id key.
        return (String) resolveKey(new Object[]{this}, 1109055201, -1109055199, System.identityHashCode(this));
    }
    // ---------------------------------------------------------------------------------------------

    public final List<String> getRemoteDeviceDbIds()
    {
        // Returns the live list, not a copy; a caller that changes it can put it out of step with
        // mRemoteDevices, and the change is not saved.
        return mRemoteDeviceDbIds; 
    }
    
    /**
     * Returns -1 when the id list is null or empty, or when the current id is not in it.
     */
    public final int getCurRemoteDevicePosition()
    {
        int retVal = -1;

        if (mRemoteDeviceDbIds != null && mRemoteDeviceDbIds.size() > 0)
        {
            retVal = mRemoteDeviceDbIds.indexOf(mCurRemoteDeviceDbId);
        }
        
        return retVal;
    }

    public final void setRemoteDeviceByPosition(Context context, int position) throws HyprException
    {
        // The position indexes the device list, for example the order shown by
        // getHyprRemoteDeviceDataNames; it must be in [0, size).
        if(position >= 0 && mRemoteDevices != null && mRemoteDevices.size() > 0 && position < mRemoteDevices.size())
        {
            setCurRemoteDeviceDbId(context, mRemoteDevices.get(position).getDbId());
        }
        else
        {
            final String logMsg = "setRemoteDeviceByPosition mRemoteDevices null or empty or position (" + position + ") invalid. Not setting.";

            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, logMsg);
            }

            // A bad position or a missing list throws with code 115309 and leaves the current id
            // unchanged.
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1000,
                    logMsg,
                    115309,
                    context.getString(R.string.hypr_error_display_rd_set_by_position_none_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * The checked counterpart of setCurRemoteDeviceDbId: the id must be non-empty and present in
     * the id list, otherwise it throws with code 115310.
     */
    public final void setCurRemoteDeviceByDbId(Context context, String dbId) throws HyprException
    {
        if(mRemoteDeviceDbIds != null && mRemoteDeviceDbIds.size() > 0 && ! TextUtils.isEmpty(dbId) && mRemoteDeviceDbIds.contains(dbId))
        {
            setCurRemoteDeviceDbId(context, dbId);
        }
        else
        {
            final String logMsg = "setCurRemoteDeviceByDbId dbId does not exist or invalid dbId:" + dbId;

            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, logMsg);
            }

            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_UI_ADAPTER,
                    1000,
                    logMsg,
                    115310,
                    context.getString(R.string.hypr_error_display_rd_set_by_id_none_exist),
                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

    /**
     * Returns the live device list; removing or adding through it bypasses the id list and the
     * saved settings.
     */
    public final List<HyprRemoteDevice> getHyprRemoteDeviceData()
    {
        return mRemoteDevices; 
    }
    
    /**
     * Builds a new list of display names in device order, so a name's position matches
     * setRemoteDeviceByPosition; returns an empty list when there are no devices.
     */
    public final List<String> getHyprRemoteDeviceDataNames()
    {
        List<String> retVal = new ArrayList<String>();
        
        if(mRemoteDevices != null)
        {
            for(HyprRemoteDevice remoteDevice : mRemoteDevices)
            {
                retVal.add(remoteDevice.getMachineDisplayName());
            }
        }
        
        return retVal; 
    }

    /**
     * Accepts any value, including empty or unknown ids, and writes it to the settings straight
     * away.
     */
    public final void setCurRemoteDeviceDbId(Context context, String dbId)
    {
        mCurRemoteDeviceDbId = dbId;
        
        HyprPrefs.setSettingsParam(context, curRemoteDeviceDbIdKey(), mCurRemoteDeviceDbId);
    }
    
    public final HyprSessionData getCurSessionData()
    {
        return mHyprSessionData;
    } 

    /**
     * Replaces the shared session object in memory only; nothing here writes it to the settings.
     */
    public final void setCurSessionData(HyprSessionData hyprSessionData)
    {
        mHyprSessionData = hyprSessionData;
    }

    public final String getDefaultRemoteDeviceDbId()
    {
        return mDefaultRemoteDeviceDbId;
    }

    /**
     * Accepts any value without checks and writes it to the settings straight away.
     */
    public final void setDefaultRemoteDeviceDbId(Context context, String dbId)
    {
        mDefaultRemoteDeviceDbId = dbId;

        HyprPrefs.setSettingsParam(context, defaultRemoteDeviceDbIdKey(), mDefaultRemoteDeviceDbId);
    }

    // MUTATORS
    //---------------------------------------------------------------------------------------------
    
    private void applyBase(Context context, HyprRemoteDevice remoteDevice, ServerOobVersionedDeviceSetupPayloadBase deviceData)
    {
        // The machine field takes the payload's machine id, so machine and machine id hold the
        // same value afterwards.
        remoteDevice.setMachine(context, deviceData.getMachineId());

        remoteDevice.setMachineId(context, deviceData.getMachineId());
        remoteDevice.setMachineName(context, deviceData.getMachineName());

        remoteDevice.setMachineType(context, deviceData.getMachineType());
        remoteDevice.setMachineUserName(context, deviceData.getMachineUserName());
        
        remoteDevice.setMachineUserPrincipalName(context, deviceData.getMachineUserPrincipalName());
        
        remoteDevice.setDefaultAuthAction(context, deviceData.getDefaultActions().getDefaultAuthAction());
        remoteDevice.setDefaultRegAction(context, deviceData.getDefaultActions().getDefaultRegAction());
        
        // ---------------------------------------------------------------------------------------------
        mHyprSessionData.setLatestLinks(deviceData.getLinks());
        mHyprSessionData.setSessionId(context, deviceData.getSessionId());
        mHyprSessionData.setSessionType(deviceData.getSessionType());
        mHyprSessionData.setTransactionData(new HyprTransactionData());
    }

    /**
     * Async counterpart of applyBase that reads machine fields from the response's client and
     * default actions from its application section.
     */
    private void applyRegStart(Context context, HyprRemoteDevice remoteDevice, AsyncRegStartRespPayload asyncRegStartRespPayload)
    {
        // [BEGIN] Apply new Reg Start data async fields
        //------------------------------------------------------------------------------------------

        final AsyncRegStartRespClient client = asyncRegStartRespPayload.getClient();

        final DefaultActions defaultActions = asyncRegStartRespPayload.getApplication().getDefaultActions();

        remoteDevice.setMachine(context, client.getMachineId());

        remoteDevice.setMachineId(context, client.getMachineId());
        remoteDevice.setMachineName(context, client.getMachineName());

        remoteDevice.setMachineType(context, client.getMachineType());

        remoteDevice.setMachineUserName(context, client.getMachineUserName());

        remoteDevice.setDefaultAuthAction(context, defaultActions.getDefaultAuthAction());
        remoteDevice.setDefaultRegAction(context, defaultActions.getDefaultRegAction());

        // [BEGIN] (Optional)
        //------------------------------------------------------------------------------------------

        if(! asyncRegStartRespPayload.getRpConfig().getWorkstation().getRpAppIdWS().isEmpty())
        {
            remoteDevice.setRpAppIdWs(context, asyncRegStartRespPayload.getRpConfig().getWorkstation().getRpAppIdWS());
        }

        // The skip flag can only be turned on here; a false value leaves the stored flag as it
        // was.
        if(asyncRegStartRespPayload.getClient().getSkipWsRegistration())
        {
            remoteDevice.setSkipWsRegistration(context, true);
        }

        // [END] (Optional)
        //------------------------------------------------------------------------------------------

        mHyprSessionData.setSessionId(context, asyncRegStartRespPayload.getSession().getSessionId());
        mHyprSessionData.setSessionType(client.getSessionType());
        mHyprSessionData.setTransactionData(new HyprTransactionData());

        // [END] Apply new Reg Start data async fields
        //------------------------------------------------------------------------------------------  
    }

    /**
     * Copies the links and the session, device and service nonces plus the service HMAC from the
     * authorize request, then clears any transaction data.
     */
    public final void setServerOobVersionedAuthorizeUnlockPayload(Context context, ServerOobVersionedDeviceWsAuthorizeUnlockRespReqV1 serverOobPayloadAuthorize)
    {
        mHyprSessionData.setLatestLinks(serverOobPayloadAuthorize.getLinks());
        
        mHyprSessionData.setSessionNonce(serverOobPayloadAuthorize.getAuthReqPayload().getSessionNonce());
        mHyprSessionData.setDeviceNonce(serverOobPayloadAuthorize.getAuthReqPayload().getDeviceNonce());
        mHyprSessionData.setServiceNonce(serverOobPayloadAuthorize.getAuthReqPayload().getServiceNonce());
        mHyprSessionData.setServiceHmac(serverOobPayloadAuthorize.getAuthReqPayload().getServiceHmac());
        
        mHyprSessionData.setTransactionData(new HyprTransactionData());
    }

    /**
     * Does the same as the versioned unlock variant above, for the plain authorize payload type.
     */
    public final void setServerOobAuthorizePayload(Context context, ServerOobAuthorizePayload serverOobPayloadAuthorize)
    {
        mHyprSessionData.setLatestLinks(serverOobPayloadAuthorize.getLinks());
        
        mHyprSessionData.setSessionNonce(serverOobPayloadAuthorize.getAuthReqPayload().getSessionNonce());
        mHyprSessionData.setDeviceNonce(serverOobPayloadAuthorize.getAuthReqPayload().getDeviceNonce());
        mHyprSessionData.setServiceNonce(serverOobPayloadAuthorize.getAuthReqPayload().getServiceNonce());
        mHyprSessionData.setServiceHmac(serverOobPayloadAuthorize.getAuthReqPayload().getServiceHmac());
        
        mHyprSessionData.setTransactionData(new HyprTransactionData());
    }
    
    /**
     * Applies an authentication or transaction push to the session. Both record the push session
     * id and, when present, tag the current event with the trace id; only a transaction push keeps
     * transaction data.
     */
    public final void setServerOobPushPayloadShove(Context context, String legacyJsonBase64UrlDecodedPayload, String bodyBase64UrlDecodedPayload)
    {
        BaseJsonObject payload = HyprPushPayloadAdapter.getPayloadJsonObject(context, legacyJsonBase64UrlDecodedPayload, bodyBase64UrlDecodedPayload);

        if(payload instanceof ServerOobPushPayloadShoveAuthentication)
        {
            ServerOobPushPayloadShoveAuthentication serverOobPushPayloadShoveAuthentication = (ServerOobPushPayloadShoveAuthentication) payload;

            // A new HyprPnaData is built here only to store the last push session id.
            HyprPnaData hyprPnaData = new HyprPnaData(context);
            hyprPnaData.setLastPushSessionId(context, serverOobPushPayloadShoveAuthentication.getSessionId());

            if (! serverOobPushPayloadShoveAuthentication.getTraceId().isEmpty())
            {
                // The trace id goes on whatever event is current in the data model; when none is
                // current it is dropped.
                HyprEvent hyprEvent = HyprSetup.getHyprDataModel(context).getHyprEvents().getCurHyprEvent();

                if(hyprEvent != null)
                {
                    hyprEvent.setTraceId(context, serverOobPushPayloadShoveAuthentication.getTraceId());
                }
            }

            mHyprSessionData.setLatestLinks(serverOobPushPayloadShoveAuthentication.getLinks());

            mHyprSessionData.setSessionId(context, serverOobPushPayloadShoveAuthentication.getSessionId());

            mHyprSessionData.setActionId(serverOobPushPayloadShoveAuthentication.getActionId());

            mHyprSessionData.setSessionNonce(serverOobPushPayloadShoveAuthentication.getSessionNonce());
            mHyprSessionData.setDeviceNonce(serverOobPushPayloadShoveAuthentication.getDeviceNonce());
            mHyprSessionData.setServiceNonce(serverOobPushPayloadShoveAuthentication.getServiceNonce());
            mHyprSessionData.setServiceHmac(serverOobPushPayloadShoveAuthentication.getServiceHmac());

            mHyprSessionData.setRequestedByName(serverOobPushPayloadShoveAuthentication.getAdditionalDetails().getRequestedByName());

            // NOTE: This clears transaction data
            mHyprSessionData.setTransactionData(new HyprTransactionData());
        }
        else if(payload instanceof ServerOobPushPayloadShoveTransaction)
        {
            ServerOobPushPayloadShoveTransaction serverOobPushPayloadShoveTransaction = (ServerOobPushPayloadShoveTransaction) payload;

            HyprPnaData hyprPnaData = new HyprPnaData(context);
            hyprPnaData.setLastPushSessionId(context, serverOobPushPayloadShoveTransaction.getSessionId());

            if (! serverOobPushPayloadShoveTransaction.getTraceId().isEmpty())
            {
                HyprEvent hyprEvent = HyprSetup.getHyprDataModel(context).getHyprEvents().getCurHyprEvent();

                if(hyprEvent != null)
                {
                    hyprEvent.setTraceId(context, serverOobPushPayloadShoveTransaction.getTraceId());
                }
            }

            mHyprSessionData.setLatestLinks(serverOobPushPayloadShoveTransaction.getLinks());

            mHyprSessionData.setSessionId(context, serverOobPushPayloadShoveTransaction.getSessionId());

            mHyprSessionData.setActionId(serverOobPushPayloadShoveTransaction.getActionId());

            mHyprSessionData.setSessionNonce(serverOobPushPayloadShoveTransaction.getSessionNonce());
            mHyprSessionData.setDeviceNonce(serverOobPushPayloadShoveTransaction.getDeviceNonce());
            mHyprSessionData.setServiceNonce(serverOobPushPayloadShoveTransaction.getServiceNonce());
            mHyprSessionData.setServiceHmac(serverOobPushPayloadShoveTransaction.getServiceHmac());

            final String transactionType = serverOobPushPayloadShoveTransaction.getTransactionType();
            final String transactionText = serverOobPushPayloadShoveTransaction.getTransactionText();

            // The transaction data holds the pushed type, text and amount, replacing the empty
            // object set by the other payload handlers.
            HyprTransactionData hyprTransactionData = new HyprTransactionData(transactionType, transactionText, serverOobPushPayloadShoveTransaction.getTransactionExtras().getAmount());

            mHyprSessionData.setTransactionData(hyprTransactionData);
        }
        else
        {
            if(App.isShowRelease(context, 66561L))
            {
                Log.e(logTag, "setServerOobPushPayloadShove invalid payload");
            }
        }
    }

    /**
     * Returns true when at least one device passes the offline validity check; an empty list gives
     * false.
     */
    public final boolean isAnyOfflineSetup(Context context)
    {
        boolean retVal = false;

        for (HyprRemoteDevice hyprRemoteDevice : getHyprRemoteDeviceData())
        {
            if (hyprRemoteDevice.isOfflineValidAndSetup())
            {
                retVal = true;
                break;
            }
        }

        return retVal;
    }

    /**
     * Returns false when no device has this id, including for an empty id.
     */
    public final boolean isOfflineSetup(Context context, String dbId) throws HyprException
    {
        boolean retVal = false;

        HyprRemoteDevice hyprRemoteDevice = getRemoteDevice(dbId);

        if(hyprRemoteDevice != null)
        {
            retVal = hyprRemoteDevice.isOfflineValidAndSetup();
        }

        return retVal;
    }

    private static String newDbId()
    {
        // 130 random bits printed in base 32 give at most 26 digits, since 130 / 5 = 26. Leading
        // zero bits give fewer digits, so the id length can vary.
        return "DbIdRemoteDevice" + new BigInteger(130, new SecureRandom()).toString(32);
    }

    /**
     * Each device is created from its id alone; HyprRemoteDevice's constructor is expected to load
     * its own stored fields.
     */
    private void loadRemoteDevices(Context context)
    {
        mRemoteDevices = new ArrayList<HyprRemoteDevice>();

        for (String remoteDeviceDbId : mRemoteDeviceDbIds)
        {
            final HyprRemoteDevice remoteDeviceData = new HyprRemoteDevice(context, remoteDeviceDbId);

            mRemoteDevices.add(remoteDeviceData);
        }
    }
    
    private void deletePrefs(Context context)
    {
        // Removes the current-id entry, the default-id entry and the id-list entry kept under this
        // instance's prefix.
        HyprPrefs.deleteSettingsParam(context, curRemoteDeviceDbIdKey());
        HyprPrefs.deleteSettingsParam(context, defaultRemoteDeviceDbIdKey());
        HyprPrefs.deleteSettingsParam(context, remoteDeviceDatasKey());
    }
    
    /**
     * The default value is a serialized empty list, so a missing entry deserializes to an empty
     * list instead of leaving the field null.
     */
    private void loadRemoteDeviceDbIds(Context context)
    {
        final String prefsKey = remoteDeviceDatasKey();
        
        String remoteDeviceDbIdsPrefsString = HyprPrefs.getSettingsParam(context, prefsKey, ObjectSerializer.serialize(context, new ArrayList<String>()));
        
        if(! TextUtils.isEmpty(remoteDeviceDbIdsPrefsString))
        {
            // SUCCESS CASE
            //----------------------------------------------------------------------------------
            mRemoteDeviceDbIds = (List<String>) ObjectSerializer.deserialize(context, remoteDeviceDbIdsPrefsString);
        }
        else
        {
            // FAILURE CASE
            //----------------------------------------------------------------------------------
            App.isShowDebug(context, 1026L);
            
            mRemoteDeviceDbIds = new ArrayList<String>();
        }
    }
    
    private void saveRemoteDeviceDbIds(Context context)
    {
        // The cast requires mRemoteDeviceDbIds to be an ArrayList, which holds for the lists this
        // class creates itself.
        HyprPrefs.setSettingsParam(context, remoteDeviceDatasKey(), ObjectSerializer.serialize(context, (ArrayList<String>) mRemoteDeviceDbIds));
    }

}
