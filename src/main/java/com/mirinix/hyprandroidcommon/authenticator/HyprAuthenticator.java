package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.asm.HyprAsmInterface;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * An authenticator as the ASM sees it: its metadata, the activities that talk to the user and the
 * entry points for TLV commands and their results.
 */
public interface HyprAuthenticator extends Serializable {

    byte[] receiveTlvCommand(HyprStatusResult prevHyprStatusResult, HyprBaseActivity baseActivity,
                             byte[] tlvRequest, HyprPersona persona) throws UnsupportedEncodingException;

    void onActivityResult(HyprAsmInterface asm, int requestCode, int resultCode,
                          Intent data, HyprAuthenticatorListener hyprAuthenticatorListener);

    Intent getActivityIntent(HyprBaseActivity activity);

    Intent getActivityUiIntent(HyprBaseActivity activity);

    String getAaid();

    String getTitle();

    String getDescription();

    int getUserVerification();

    List<Short> getAttestationTypes();

    String getIcon();

    short getIndex();
}
