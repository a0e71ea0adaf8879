package com.mirinix.hyprandroidcommon.fido2;
import android.content.Context;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.test.Hypr3pppWsQrUnlockErrorPath;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.ByteArrayInputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Builds a TLV for one stored FIDO2 user from that user's record and the private scalar of its
 * stored key pair.
 */
final class TlvBuilder
{
    static int guardState;
    static int guardSeed;
    static int innerCounter;
    static int outerCounter;
    private byte primaryTag = 2;
    private byte secondaryTag = 4;

    /**
     * Every failure surfaces as a HyprException with status 1305 and CONTACT_SUPPORT. Codes are
     * 114900 for no user, 114902 for key load, 114903 for key length, and 114901 for anything
     * else.
     */
    final String getTlv(Context ctx, String userId) throws HyprException
    {
        HyprFido2DataUser hyprFido2DataUser = null;
        Object[] modelArgs = new Object[1];
        modelArgs[0] = getFido2DataModel(ctx);
        Iterator<HyprFido2DataUser> it = ((HyprFido2DataUsers) HyprFido2DataModel.dispatch(modelArgs, 1627493674, -1627493674, System.identityHashCode(modelArgs[0]))).getUsers().iterator();
        while (it.hasNext())
        {
            HyprFido2DataUser u = it.next();
            if (App.isShowDebug(ctx, 2097154L))
            {
                String debugTag = (String) dispatch(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                u.getDbId();
                String debugTag1 = (String) dispatch(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
            }
            // The first user whose database id equals userId is used, and later matches are
            // ignored.
            if (u.getDbId().equals(userId))
            {
                hyprFido2DataUser = u;
                break;
            }
        }
        // The error-path switch forces this failure even when a user was found.
        if (hyprFido2DataUser == null || isErrorPathEnabled(ctx, Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_DataUserNull_114900))
        {
            String failMessage = "getTLV DataUser null: 114900";
            dispatch(new Object[]{this, ctx, failMessage, null}, 293247251, -293247246, System.identityHashCode(this));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, failMessage, 114900, ctx.getString(R.string.hypr_error_display_cred_prov_adapt_gettlv_datausernull), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        // The storage key is the account id, then the db id, then "kpb". For example, "a1" and "7"
        // give "a17kpb".
        String kpbUniqueId = hyprFido2DataUser.getCredProvAccountId() + hyprFido2DataUser.getDbId() + "kpb";
        // An empty default makes the ObjectInputStream constructor throw EOFException, which ends
        // up as 114902.
        byte[] kpb = hyprFido2DataUser.getEncData(ctx, kpbUniqueId, new byte[]{});
        ByteArrayInputStream bis = new ByteArrayInputStream(kpb);
        KeyPair kp;
        try (ObjectInput in = new ObjectInputStream(bis))
        {
            if (isErrorPathEnabled(ctx, Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_KpException_114902)) throw new Throwable("WsQrUnlock3ppp_GetTlv_DataUserNull_114902");
            kp = (KeyPair)in.readObject();
        }
        catch (Throwable throwable)
        {
            String failMessage = "getTLV kp throwable: 114902";
            dispatch(new Object[]{this, ctx, failMessage, throwable}, 293247251, -293247246, System.identityHashCode(this));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, failMessage, 114902, ctx.getString(R.string.hypr_error_display_cred_prov_adapt_gettlv_kp_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
        try
        {
            if (isErrorPathEnabled(ctx, Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_Exception_114901)) throw new Throwable("WsQrUnlock3ppp_GetTlv_Exception_114901");
            // BigInteger.toByteArray is minimal two's complement. A scalar below 2^248 gives 31
            // bytes or fewer, and one with its top bit set gives 33 bytes with a leading 0x00.
            byte[] rpk = ((ECPrivateKey)kp.getPrivate()).getS().toByteArray();
            // The test error path shrinks the expected length so that the length check fails
            final int rpkKeyLength = isErrorPathEnabled(ctx, Hypr3pppWsQrUnlockErrorPath.WsQrUnlock3ppp_GetTlv_RpkLength_114903) ? 1 : 32;
            if (rpk.length == rpkKeyLength)
            {
                //just good to go!
            }
            else if (rpk.length < rpkKeyLength)
            {
                // left-pad the scalar with zeros
                byte [] temp = new byte[rpkKeyLength];
                // Pads to a fixed 32-byte big-endian value. For example, 31 bytes are copied to
                // offset 1, leaving temp[0] = 0.
                System.arraycopy(rpk, 0, temp, rpkKeyLength - rpk.length, rpk.length);
                rpk = temp;
            }
            else if (rpk.length == rpkKeyLength + 1 && rpk[0] == 0)
            {
                // drop the leading sign byte added by BigInteger
                byte [] temp = Arrays.copyOfRange(rpk, 1, rpk.length);
                rpk = temp;
                System.identityHashCode(this);
                System.identityHashCode(this);
            }
            else
            {
                // Rejects anything longer than 33 bytes, or 33 bytes whose first byte is not zero.
                String failMessage = "Unexpected rpk length: 114903";
                dispatch(new Object[]{this, ctx, failMessage, null}, 293247251, -293247246, System.identityHashCode(this));
                throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, failMessage, 114903, ctx.getString(R.string.hypr_error_display_cred_prov_adapt_gettlv_rpk_length), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
            }
            byte[] tlv = (byte[]) dispatch(new Object[]{this, ctx,
                    hyprFido2DataUser.getCredentialId(),
                    hyprFido2DataUser.getRpServerUrl(),
                    hyprFido2DataUser.getUserId(),
                    hyprFido2DataUser.getUserName(),
                    hyprFido2DataUser.getDisplayName(),
                    "",
                    rpk}, 1036305728, -1036305715, System.identityHashCode(this));
            if (App.isShowDebug(ctx, 2097154L))
            {
                String debugTag = (String) dispatch(new Object[]{this}, 593574784, -593574777, System.identityHashCode(this));
                String debugText = (String) dispatch(new Object[]{tlv}, -2125099920, 2125099930, (int) System.currentTimeMillis());
            }
            return (String) dispatch(new Object[]{tlv}, 2077495082, -2077495076, (int) System.currentTimeMillis());
        }
        catch (HyprException hyprException)
        {
            // Rethrown as is, so that a 114903 failure keeps its own code instead of becoming
            // 114901.
            throw hyprException;
        }
        catch (Throwable throwable)
        {
            String failMessage = "getTLV throwable: 114901";
            dispatch(new Object[]{this, ctx, failMessage, throwable}, 293247251, -293247246, System.identityHashCode(this));
            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT, 1305, failMessage, 114901, ctx.getString(R.string.hypr_error_display_cred_prov_adapt_gettlv_exception), HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
        }
    }

}
