// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.crypto;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirinix.hyprandroidcommon.asm.AsmDataModel;
import com.mirinix.hyprandroidcommon.asm.HyprAsmInterface;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.fidoclient.client.IntentManagerGetRegs;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafAaids;
import com.mirinix.hyprandroidcommon.fidomodel.data.ASMResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.GetRegAndDeregOut;
import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * For the FIDO client's GetRegistrations the placeholder answers the type an ASM reply is read as,
 * and a view of one AAID's ASM through which its stored registrations are read (the ASM's
 * storage prefix is its authenticator name, "Pin" or "Fingerprint"). For OfflineMode it is the
 * helper built with no arguments: it hands out the bytes of the device's key-agreement public key
 * and reads stored offline tokens back as OfflineMode stores them; no plain code tells the key and
 * signature formats of login certificates and offline tokens or how an offline PIN is derived, so
 * those members answer with the plain default (no key, not valid, no PIN).
 */
public class ReflectionCache implements HyprAsmInterface {
    public static final Map<Integer, Object> handles = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> members = new ConcurrentHashMap<>();

    public static Object loadClass(int length, int offset, char key) {
        return ReflectionCache.class;
    }

    private HyprBaseActivity activity;
    private String aaid;

    public ReflectionCache() {
    }

    public ReflectionCache(IntentManagerGetRegs intentManager) {
    }

    public ReflectionCache(IntentManagerGetRegs intentManager, HyprBaseActivity activity, String aaid) {
        this.activity = activity;
        this.aaid = aaid;
    }

    public byte[] isDebug(PublicKey key) {
        return key.getEncoded();
    }

    public PublicKey App(byte[] encodedKey) {
        return null;
    }

    public Boolean App(Context context, PublicKey key, byte[] payload, byte[] signature) {
        return false;
    }

    public Boolean isShowDebug(Context context, PublicKey key, byte[] payload, byte[] signature) {
        return false;
    }

    public Object isShowDebug(Context context, String alias, String peerPublicKey, byte[] keyBytes) {
        return null;
    }

    public String isShowDebug(Context context, OfflineToken offlineToken) {
        return null;
    }

    public OfflineTokens isShowRelease(String offlineTokensBase64Url) {
        return new Gson().fromJson(new String(Base64.decode(offlineTokensBase64Url, 11), StandardCharsets.UTF_8),
                OfflineTokens.class);
    }

    public Type getType() {
        return new TypeToken<ASMResponse<GetRegAndDeregOut>>() {
        }.getType();
    }

    @Override
    public HyprBaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public AsmDataModel getAsmDataModel() {
        return null;
    }

    @Override
    public HyprBaseAsmAuthenticators getHyprAuthenticators() {
        return null;
    }

    @Override
    public String getAaidByIndex(int index) {
        return aaid;
    }

    @Override
    public String getAsmPreDbName() {
        return UafAaids.getAuthenticatorName(aaid);
    }

    @Override
    public Version getAsmVersion() {
        return new Version((short) 1, (short) 0);
    }

    @Override
    public List<Version> getAsmSupportedVersions() {
        return Collections.singletonList(getAsmVersion());
    }

    @Override
    public boolean isHardwareSupported() {
        return true;
    }

    @Override
    public void removeAsmTokenIfNotConfirmed() {
    }
}
