/*
 * Holds one FIDO2 credential's account, relying-party, machine and profile details as public
 * mutable fields that callers set and read directly. copyFrom takes most of these fields from
 * another instance, and getUserNameToDisplay picks the first non-empty name in a fixed order. Two
 * generators create random ids with a BPUI or BPKA prefix and store them on the instance.
 * setUserSetDisplayName changes the local display name and also writes it to the matching stored
 * user, which it finds through the FIDO2 data model.
 */
package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccountData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("WeakerAccess")
public class HyprFido2DataSessionCred implements Serializable {
    private static final long serialVersionUID = 42L;
    public static final int FIDO2_STATUS_SUCCESS = 0;

    public  String credProvAccountId = "";
    public  byte[] credentialId = {};
    public  byte[] userId = {};
    public  String userName = "";
    public  String displayName = "";
    public  String rpId = "";
    public  String rpApp = "";
    public  String rpServerUrl = "";
    public  String machineId = "";
    public  String origMachineIdUserName = "";
    public boolean isMicrosoftSelectDevice = false;
    String bpAlias = "";
    String bpUserId = "";
    String userTag = "";
    String bpInVe = "";
    public  String machineDbId = "";
    public String userSetDisplayName = "";
    public int signCounter = 0;
    public List<HyprMachineProfileData> hyprMachineProfileDataOptions = new ArrayList<>();
    public HyprMachineProfileData hyprMachineProfileDataSelected = null;
    public HyprAccountData hyprAccountData = null;
    // Biometric check values; only read while the adapter's cipher check is on.
    public String biometricId = "";
    public String encryptedBiometricId = "";
    public String iv = "";

    /**
     * Fields are assigned by reference, not copied by content, so the byte arrays, the profile
     * list and the account object end up shared with sessionUser. biometricId,
     * encryptedBiometricId and iv are not copied and keep their current values. A null argument
     * throws NullPointerException.
     */
    public void copyFrom(final HyprFido2DataSessionCred sessionUser)
    {
        credProvAccountId = sessionUser.credProvAccountId;
        credentialId = sessionUser.credentialId;
        userId = sessionUser.userId;
        userName = sessionUser.userName;
        displayName = sessionUser.displayName;
        rpId = sessionUser.rpId;
        rpApp = sessionUser.rpApp;
        rpServerUrl = sessionUser.rpServerUrl;
        machineId = sessionUser.machineId;
        origMachineIdUserName = sessionUser.origMachineIdUserName;

        isMicrosoftSelectDevice = sessionUser.isMicrosoftSelectDevice;
        bpAlias = sessionUser.bpAlias;
        bpUserId = sessionUser.bpUserId;
        userTag = sessionUser.userTag;
        bpInVe = sessionUser.bpInVe;
        machineDbId = sessionUser.machineDbId;
        userSetDisplayName = sessionUser.userSetDisplayName;
        signCounter = sessionUser.signCounter;
        hyprMachineProfileDataOptions = sessionUser.hyprMachineProfileDataOptions;
        hyprMachineProfileDataSelected = sessionUser.hyprMachineProfileDataSelected;
        hyprAccountData = sessionUser.hyprAccountData;

    }

    @Override
    public String toString() {
        // Builds the string by reflection over every field of this instance, so its output changes
        // whenever fields are added or removed.
        return ToStringBuilder.reflectionToString(this);
    }

    public void setUserSetDisplayName(Context context, String userSetDisplayName) {
        this.userSetDisplayName = userSetDisplayName;
        // Also update the stored user entry of the FIDO2 data model.
        Object[] fido2Args = new Object[]{HyprSetup.getHyprFido2(context)};
        Fido2CredStore fido2Data = (Fido2CredStore) HyprFido2.dispatch(fido2Args, 1774119263, -1774119263, System.identityHashCode(fido2Args[0]));
        // The stored user is looked up by this instance's userId; when no user matches, only the
        // local field is changed.
        HyprFido2DataUser user = fido2Data.getDataModel().getUsers().findByUserId(context, userId);
        if (user != null) {
            user.setUserSetDisplayName(context, userSetDisplayName);
        }
    }


    final String generateBpuiId() {
        // 130 random bits written in base 32 give at most 26 digits after the "BPUI" prefix. Each
        // call replaces the previous bpUserId.
        bpUserId = "BPUI" + new BigInteger(130, new SecureRandom()).toString(32);
        return bpUserId;
    }
    public String getUserNameToDisplay() {
        // TextUtils.isEmpty treats both null and "" as empty. For example, with userSetDisplayName
        // empty and userName null, a non-empty displayName is returned, and when all three are
        // empty the result is "".
        if (!android.text.TextUtils.isEmpty(userSetDisplayName))
        {
            return userSetDisplayName;
        }
        else if (!android.text.TextUtils.isEmpty(userName))
        {
            return userName;
        }
        else if (!android.text.TextUtils.isEmpty(displayName))
        {
            return displayName;
        }
        else
        {
            return "";
        }
    }

    /**
     * Every call makes a new random value and overwrites bpAlias, so two calls return different
     * ids.
     */
    final String getBpkaId() {
        return (String) generateBpkaId(new HyprFido2DataSessionCred[]{this});
    }
    private static Object generateBpkaId(final HyprFido2DataSessionCred[] p0) {
        final HyprFido2DataSessionCred hyprFido2DataTampSpec = p0[0];
        // BigInteger(130, ...) gives a value from 0 to 2^130 - 1, and toString(32) drops leading
        // zeros, so the part after the prefix is between 1 and 26 digits long.
        hyprFido2DataTampSpec.bpAlias = "BPKA" + new BigInteger(130, new SecureRandom()).toString(32);
        return hyprFido2DataTampSpec.bpAlias;
    }


}
