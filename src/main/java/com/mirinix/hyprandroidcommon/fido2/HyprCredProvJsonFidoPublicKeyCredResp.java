/*
 * Models a public-key credential response as JSON data fields, all null until set, and builds an
 * authenticator-data string for a relying party. AuthenticatorData hashes the RP ID with SHA-256
 * and packs a one-byte flags value, a four-byte big-endian sign counter and the 32-byte hash into
 * one buffer. It then Base64URL-encodes that buffer through toBase64Url, dispatch and
 * encodeUrlBase64. The constructor fixes the counter at 1 and flags at 0x01, so repeated calls for
 * one RP ID give the same string.
 */
package com.mirinix.hyprandroidcommon.fido2;

import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

public class HyprCredProvJsonFidoPublicKeyCredResp extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    public static class ClientExtensionResults {
    }

    /**
     * Carries both assertion fields (signature, userHandle, authenticatorData) and registration
     * fields (attestationObject, publicKey, publicKeyAlgorithm); any field left unset stays null.
     */
    public static class AssertionResponse {
        public String clientDataJSON = null;
        public String authenticatorData = null;
        public List<String> transports = null;
        public String signature = null;
        public String userHandle = null;
        public String publicKey = null;
        public Long publicKeyAlgorithm = null;
        public String attestationObject = null;
    }

    public String id = null;
    public String rawId = null;
    public String authenticatorAttachment = null;
    public String type = null;
    public ClientExtensionResults clientExtensionResults = null;
    public AssertionResponse response = null;

    public static class AuthenticatorData {
        // Branch-state counters: every update keeps flowCounter odd and flowState even,
        // so the guarded branches are never taken.
        private static int flowState;
        private static int flowCounter = 1;
        public String rpId;
        public byte flags;
        public byte[] signCounter;

        // Forwards to encodeUrlBase64; the int arguments are ignored.
        public static Object dispatch(Object[] args, int i, int i1, int i2) {
            return encodeUrlBase64(args);
        }

        public AuthenticatorData(String relyingPartyId) {
            this.rpId = relyingPartyId;
            this.flags = 0x01;
            // ByteBuffer is big-endian by default, so putInt(1) yields the bytes 0, 0, 0, 1.
            this.signCounter = ByteBuffer.allocate(4).putInt(1).array();
        }

        public String createAuthenticatorDataString() throws Exception {
            String authenticatorDataString;

            int i = flowState;
            int i2 = (i & 75) + (i | 75);
            flowCounter = i2 % 128;
            // i2 is flowState + 75, even plus odd, so the else branch builds the buffer.
            if (i2 % 2 == 0) {
                // Step 1: Compute the SHA-256 hash of the RP ID
                byte[] rpIdHash = sha256(rpId);

                // Step 2: Create the authenticator data buffer
                ByteBuffer buffer = ByteBuffer.allocate(2 - ~-(-rpIdHash.length));
                buffer.put(flags);
                buffer.put(signCounter);
                buffer.put(rpIdHash);
                authenticatorDataString = toBase64Url(buffer.array());
            } else {
                // Step 1: Compute the SHA-256 hash of the RP ID
                byte[] rpIdHash = sha256(rpId);

                // Step 2: Create the authenticator data buffer
                ByteBuffer buffer = ByteBuffer.allocate(((rpIdHash.length | 5) << 1) - (rpIdHash.length ^ 5));
                // The buffer was sized ((n | 5) << 1) - (n ^ 5) = n + 5, which is 37 for the
                // 32-byte digest. These three puts fill it exactly: 1 flags byte, 4 counter bytes,
                // 32 hash bytes, so array() carries no trailing zeros.
                buffer.put(flags);
                buffer.put(signCounter);
                buffer.put(rpIdHash);
                // 37 bytes are 296 bits, which need 50 six-bit characters, and no padding is
                // added.
                authenticatorDataString = toBase64Url(buffer.array());
            }

            int i4 = flowState;
            int i5 = (i4 & 47) + (i4 | 47);
            flowCounter = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return authenticatorDataString;
        }

        private static byte[] sha256(String input) throws Exception {
            int i = flowCounter;
            flowState = ((i & 5) + (i | 5)) % 128;
            // getBytes uses the platform default charset, and getInstance can throw
            // NoSuchAlgorithmException, hence the throws Exception; a SHA-256 digest is always 32
            // bytes.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes());
            int i2 = flowState;
            flowCounter = ((i2 & 21) + (i2 | 21)) % 128;
            return digest;
        }

        // Base64URL-encodes the byte array in args[0] without padding
        private static Object encodeUrlBase64(Object[] args) {
            byte[] byteArray = (byte[]) args[0];
            String encodeToString;
            int i2 = flowState;
            int i3 = ((i2 | 37) << 1) - (i2 ^ 37);
            flowCounter = i3 % 128;
            // i3 is flowState + 37, odd, so the else branch runs; both branches encode the same
            // way.
            if (i3 % 2 == 0) {
                encodeToString = Base64.getUrlEncoder().withoutPadding().encodeToString(byteArray);
                int i4 = 93 / 0;
            } else {
                encodeToString = Base64.getUrlEncoder().withoutPadding().encodeToString(byteArray);
            }
            return encodeToString;
        }

        // Helper function to convert byte array to Base64URL
        private static String toBase64Url(byte[] array) {
            // The array is wrapped because dispatch expects its input in args[0]; the timestamp
            // argument has no effect on the result.
            return (String) dispatch(new Object[]{array}, 1774884018, -1774884018, (int) System.currentTimeMillis());
        }
    }
}
