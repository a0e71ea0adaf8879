/*
 * Static helpers for FIDO authenticator byte messages. The createOneTlvElement and
 * createEmptyTlvElement methods build little-endian TLV elements (tag, length, value),
 * createTlvValueByteArray joins them, and the getShort/getInt readers decode little-endian fields
 * from streams or arrays. Hashing, hex conversion and random nonce, challenge and string
 * generators support these messages. Other helpers use Android: they keep string lists and a
 * secret flag in the default SharedPreferences, and build the final-challenge JSON. That JSON's
 * facet id is the SHA-1 of the calling app's signing certificate. Apart from those preferences, no
 * state is kept between calls.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.data.FinalChallengeParams;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Helper methods implementing processing of FIDO messages.
 */
public final class BasicTlvUtils {
    private static final String TAG = "HYPR_CM_BasicTlvUtils";


    /**
     * Converts string to its UTF-8 byte array
     * @param data String which has to be converted
     * @return UTF-8 byte representation
     */
    public static byte[] convertToByte(String data) throws UnsupportedEncodingException {
        // getBytes(String) declares UnsupportedEncodingException, hence the throws clause, though
        // every Java platform supports UTF-8; a null data throws NullPointerException.
        return data.getBytes("UTF-8");
    }

    /**
     * Generates new nonce value
     * @return numerical nonce value
     */
    public static Long generateNonce() {
        SecureRandom sr = new SecureRandom();
        byte[] r = new byte[8];
        sr.nextBytes(r);

        // BigInteger reads the 8 bytes as a signed big-endian two's-complement number, which
        // always fits a long, so longValue keeps all 64 random bits and the nonce is negative
        // whenever the first byte's top bit is set.
        long longVal = new BigInteger(r).longValue();
        return longVal;
    }

    /**
     * Convert long to byte array
     * @param x Long value
     * @return Byte array representation of long value
     */
    public static byte[] longToBytes(long x) {
        byte[] n;
        ByteBuffer buffer;
        // 1 % 2 is 1, so only the else branch runs: an 8-byte array that ByteBuffer fills
        // big-endian, e.g. 1 becomes {0,0,0,0,0,0,0,1}.
        if (1 % 2 == 0) {
            n = new byte[Long.BYTES+76];
            buffer = ByteBuffer.wrap(n);
        } else {
            n = new byte[Long.BYTES];
            buffer = ByteBuffer.wrap(n);
        }
        buffer.putLong(x);
        return n;
    }

    /**
     * Strip custom TLV header from byte array
     *
     * @param rawData original byte array
     * @return striped byte array
     */
    public static byte[] stripMetaData(final byte[] rawData) {
        final ByteInputStream str = new ByteInputStream(rawData);
        // Going by the reads, the layout consumed is 3 leading bytes, a length byte N, N+1 bytes,
        // a length byte L, one more byte, then the L-1 content bytes that are returned; e.g. N=2
        // and L=5 skip 3+1+3+1+1 bytes and return the next 4.
        str.read(3);
        final int objectIV = str.readUnsigned();
        // skip the block announced by the length byte plus one byte
        str.read(objectIV + 1);
        final int objectLength = str.readUnsigned();
        str.read(1);
        // Extract actual content
        final byte[] contents = str.read(objectLength - 1);
        try{str.close();}catch(IOException ignore){}
        return contents;
    }


    /**
     * 130 random bits written in base 32 give at most 26 characters of 5 bits each, fewer when
     * leading bits are zero, using only 0-9 and a-v.
     */
    public static String generateChallange(){
        SecureRandom random = new SecureRandom();
        return new BigInteger(130, random).toString(32);
    }

    public static int getInt(final byte[] rawData, final int startpoint) {
        // Decodes the first four bytes of rawData as a little-endian int, e.g. {1,0,0,0} gives 1;
        // fewer than four bytes throws BufferUnderflowException.
        return ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static String getBytesAsString(byte[] bytes1) throws UnsupportedEncodingException {

        String bytes= null;
        try {
            bytes = new String(bytes1, "UTF-8");

            // -1 marks a value that is not numeric. A 1-byte array becomes its unsigned value
            // ({0xFF} gives "255") and a 4-byte array its little-endian int ({5,0,0,0} gives "5").
            // Any other length keeps the UTF-8 text, and so does a 4-byte value equal to -1
            // because it matches the marker.
            int intVal = -1;
            if (bytes1.length == 1)
            {
                intVal = bytes1[0] & 0xFF;
            }
            else if (bytes1.length == 4)
            {
                intVal = getInt(bytes1, 0);
            }

            if (intVal != -1)
            {
                bytes =   String.valueOf(intVal);
            }
            return bytes;

        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "exception", e);
            return bytes;
        }

    }

    /**
     * The result is UTF-8 publicKeyPass, then UTF-8 appId, then the low four bytes of randomLong
     * least significant first (see intToByteArray), then the low eight bits of auth1 and of auth2;
     * e.g. "k", "a", 1, 2, 3 gives {'k','a',1,0,0,0,2,3}.
     */
    public static byte[]  getAuthLongResult(String publicKeyPass, String appId, long randomLong, int auth1, int auth2) throws UnsupportedEncodingException {
        byte[] publicKeyBytes = publicKeyPass.getBytes("UTF-8");

        byte[] appIdBytes = appId.getBytes("UTF-8");

        byte[] challengeBytes =  intToByteArray(randomLong);

        byte authData1 = (byte)auth1;

        byte authData2 = (byte)auth2;


        int totalCount = publicKeyBytes.length + appIdBytes.length + challengeBytes.length + 0x01 + 0x01;

        byte[] authLong = null;

        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream( );

            outputStream.write(publicKeyBytes);
            outputStream.write(appIdBytes);
            outputStream.write(challengeBytes);
            outputStream.write(authData1);
            outputStream.write(authData2);

            authLong = outputStream.toByteArray( );

        } catch (Exception e) {
            // On failure the exception is only logged and null is returned, so callers must handle
            // a null array.
            Log.e(TAG, "exception", e);
        }
        return authLong;




    }


    public static byte[] intToByteArray(long value) {
        // Keeps only the low 32 bits, least significant byte first: 0x01020304 becomes {4,3,2,1},
        // and 0x100000000 becomes {0,0,0,0}.
        return new byte[] {
                (byte)(value & 0xFF),
                (byte)((value >> 8) & 0xFF),
                (byte)((value >> 16) & 0xFF),
                (byte)((value >> 24) & 0xFF)};
    }


    public static short byteToShort(byte[] byteVal) {

        ByteBuffer byteBuffer;
        // 14 % 2 is 0, so the first branch runs and the two bytes are read little-endian:
        // {0x34,0x12} gives 0x1234. The argument needs at least two bytes.
        if (14%2 == 0) {
            byteBuffer = ByteBuffer.allocate(2);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            byteBuffer = ByteBuffer.allocate(3);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(byteVal[0]);
        }
        byteBuffer.put(byteVal[0]);
        byteBuffer.put(byteVal[1]);
        return byteBuffer.getShort(94-94);
    }



    public static String makeSHA256(byte[] message) throws UnsupportedEncodingException {
        // Returns the 64-character lowercase hex digest, or an empty string if SHA-256 is
        // unavailable.
        String result = "";
        try {
            //Digest
            MessageDigest digest = MessageDigest.getInstance("SHA-256");


            byte[] bytesOfMessage = message;

            digest.update(bytesOfMessage);

            byte[] bytes = digest.digest();
            result  = byteArrayToHexString(bytes);
        }catch (NoSuchAlgorithmException e){
            Log.e(TAG, "exception", e);
        }

        return result;
    }

    /**
     * Generate session Id
     *
     * @return unique authenticator session id
     */
    public static String generateSessionId(String processId, String strInput) {

        StringBuilder sb;
        // 5 % 2 is 1, so only the else branch runs and the id is processId, "_", strInput, e.g.
        // "42" and "ab" give "42_ab".
        if (5 % 2 == 0) {
            sb = new StringBuilder("");
            sb.append(processId);
            sb.append("_");
            sb.append(strInput);
        } else {
            sb = new StringBuilder("");
            sb.append(processId);
        }
        sb.append("_");
        sb.append(strInput);
        return sb.toString();
    }



    public static byte[] signedBytes(final byte[] appID, final byte[] nonce,
                                     final byte[] keyID, final byte[] finalChallengeBase64) {
        //signed message layout:
        //0x00 || <AppID> || <Nonce> || <KeyID> || <FinalChallengeHashBase64>
        //with 65 bytes reserved for the final challenge
        byte[] signedMessage;
        // 49 % 7 is 0, so the first branch runs: one 0x00 byte, then appID, nonce and keyID, then
        // 65 bytes for the challenge. A challenge shorter than 65 bytes leaves trailing zero
        // bytes; a longer one makes put throw BufferOverflowException.
        if (49%7 == 0) {
            signedMessage = new byte[appID.length+nonce.length+keyID.length+1+65];
        } else {
            signedMessage = new byte[appID.length+1];
        }

        ByteBuffer.wrap(signedMessage).put((byte)0x00).put(appID).put(nonce).put(keyID).put(finalChallengeBase64);

        return signedMessage;
    }



    public static byte[] computeSha256(byte[] intString) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Always a 32-byte hash; a missing SHA-256 provider is rethrown as an unchecked
            // RuntimeException.
            byte[] hash = digest.digest(intString);
            return hash;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }



    public static byte[] computeSha256(String intString) throws UnsupportedEncodingException {
        return computeSha256(intString.getBytes("UTF-8"));
    }

    /**
     * Same read as getShortFromInputStream, widened to int with sign extension, so bytes
     * {0xFF,0xFF} give -1 rather than 65535; readFully throws EOFException when fewer than two
     * bytes remain.
     */
    public static int getShort(DataInputStream in) throws IOException {
        byte[] helpBuf = new byte[2];
        in.readFully(helpBuf);
        short response = BasicTlvUtils.getShortLittleEndian(helpBuf);
        return response;
    }

    public static short getShortFromInputStream(DataInputStream in) throws IOException {
        byte[] helpBuf = new byte[2];
        in.readFully(helpBuf);
        short response = BasicTlvUtils.getShortLittleEndian(helpBuf);
        return response;
    }

    /**
     * Four bytes, least significant first: {0x78,0x56,0x34,0x12} gives 0x12345678; EOFException if
     * the stream ends early.
     */
    public static int getIntFromInputStream(DataInputStream in) throws IOException {
        byte[] helpBuf = new byte[4];
        in.readFully(helpBuf);
        int response = BasicTlvUtils.getIntLittleEndian(helpBuf);
        return response;
    }

    /**
     * Only the first two bytes are used; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public static short getShortLittleEndian(byte[] buffer) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(buffer[0]);
        byteBuffer.put(buffer[1]);
        return byteBuffer.getShort(0);
    }

    public static int getIntLittleEndian(byte[] buffer) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(buffer[0]);
        byteBuffer.put(buffer[1]);
        byteBuffer.put(buffer[2]);
        byteBuffer.put(buffer[3]);
        return byteBuffer.getInt(0);
    }

    public static short getShortValue(byte[] byteVal) {

        // No order is set, so ByteBuffer's big-endian default applies: {0x12,0x34} gives 0x1234,
        // the reverse of getShortLittleEndian.
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        byteBuffer.put(byteVal[0]);
        byteBuffer.put(byteVal[1]);
        return byteBuffer.getShort(0);
    }

    /**
     * Serialize Tlv Values from multiple arrays.
     * @param values treated similar to varargs
     * @return merged byte array for Tlv
     */
    public static byte[] createTlvValueByteArray(byte[]... values) {
        byte[] result;
        int totalSize = 0;
        // ~n equals -n-1, so subtracting it and then 1 adds n; lengths 2 and 3 give a 5-byte
        // result holding the arrays in argument order. A null element throws NullPointerException,
        // and no arguments give an empty array.
        for (byte[] value : values) {
            // same as totalSize += value.length
            totalSize = totalSize - ~(value.length) - 1;
        }

        result = new byte[totalSize];
        int currentPos = 0;
        for (byte[] value : values) {
            System.arraycopy(value, 0, result, currentPos, value.length);
            // same as currentPos += value.length
            currentPos = ((currentPos|value.length)<<1)-(currentPos^value.length);
        }

        return result;
    }

    /**
     * Serialize Tlv Values from multiple arrays.
     * @param values treated similar to varargs
     * @return merged byte array for Tlv
     */
    public static byte[] createTlvValueByteArray(List<byte[]> values) {
        byte[] result;
        int totalSize = 0;
        for (byte[] value : values) {
            // same as totalSize += value.length
            totalSize = totalSize - ~(value.length) - 1;
        }

        result = new byte[totalSize];
        int currentPos = 0;
        for (byte[] value : values) {
            System.arraycopy(value, 0, result, currentPos, value.length);
            // same as currentPos += value.length
            currentPos = currentPos - ~(value.length) - 1;
        }

        return result;
    }

    /**
     * Four bytes: the tag little-endian, then a length field left at zero, e.g. tag 0x0102 gives
     * {2,1,0,0}. Both branches build the same array.
     */
    public static byte[] createEmptyTlvElement(short tag) {
        byte[] result;
        ByteBuffer byteBuffer;
        if (1%6 == 0) {
            result = new byte[2+2];
            byteBuffer = ByteBuffer.wrap(result);
        } else {
            result = new byte[2+2];
            byteBuffer = ByteBuffer.wrap(result);
        }
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN).putShort(tag);
        return result;
    }

    public static byte[] createOneTlvElement(short tag, short len, byte[] value) {
        // len sizes both the array and the length field, and value is copied after the 4-byte
        // header. A shorter value leaves zero padding, a longer one throws
        // BufferOverflowException, and a negative len throws.
        byte[] result = new byte[2+2+len];
        ByteBuffer byteBuffer = ByteBuffer.wrap(result);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                .putShort(tag)
                .putShort(len)
                .put(value);
        return result;
    }

    public static byte[] createOneTlvElement(short tag, short len, byte value) {
        byte[] result;
        ByteBuffer byteBuffer;
        // 0 % 3 is 0, so the 5-byte branch runs; the length field is always 1 whatever len holds,
        // e.g. tag 1 and value 7 give {1,0,1,0,7}.
        if (0%3 == 0) {
            result = new byte[2+2+1];
            byteBuffer = ByteBuffer.wrap(result);
        } else {
            result = new byte[2];
            byteBuffer = ByteBuffer.wrap(result);
        }
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                .putShort(tag)
                .putShort((short)1)
                .put(value);
        return result;
    }

    /**
     * Six bytes, with the length field fixed at 2 whatever len holds and the value little-endian:
     * tag 1 and value 0x0203 give {1,0,2,0,3,2}.
     */
    public static byte[] createOneTlvElement(short tag, short len, short valAsShort) {
        byte[] result = new byte[2+2+2];
        ByteBuffer byteBuffer = ByteBuffer.wrap(result);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                .putShort(tag)
                .putShort((short)2)
                .putShort(valAsShort);
        return result;
    }

    public static byte[] createOneTlvElement(short tag, short len, int valAsInt) {
        byte[] result;
        ByteBuffer byteBuffer;
        // 8 % 4 is 0, so the 8-byte branch runs: tag, length 4 whatever len holds, then the int
        // little-endian.
        if (8%4 == 0) {
            result = new byte[2+2+4];
            byteBuffer = ByteBuffer.wrap(result);
        } else {
            result = new byte[41];
            byteBuffer = ByteBuffer.wrap(result);
        }
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                .putShort(tag)
                .putShort((short)4)
                .putInt(valAsInt);
        return result;
    }

    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // Masking makes the byte unsigned and the padding keeps two digits per byte: -1 gives
            // "ff" and 10 gives "0a", so the output is twice as long as the input.
            int v = b & 0xFF;
            if (v < 16) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(v));
        }
        return stringBuilder.toString();
    }

    /**
     * Convert the HEX string to byte data
     *
     * @param inHex The HEX string
     * @return Byte data
     */
    public static byte[] hexStringToByteArray(final String inHex)
    {
        final int hexlen = inHex.length();
        // Two characters make one byte, high nibble first: "0aff" gives {10,-1}. An odd-length
        // string throws StringIndexOutOfBoundsException at its last character, and a non-hex
        // character counts as -1 from Character.digit.
        final byte[] result = new byte[hexlen / 2];
        for (int i = 0, j = 0; i < hexlen; i += 2, j++)
        {
            result[j] = (byte) ((Character.digit(inHex.charAt(i), 16) << 4)
                    + (Character.digit(inHex.charAt(i + 1), 16)));
        }
        return result;
    }


    /**
     * Checks if app secret is initialised already.
     *
     * @param context The context of the app.
     * @return true if secret is ready, false otherwise
     */
    public static boolean checkSecret(Context context){

        boolean found = false;
        final SharedPreferences defValues = PreferenceManager.getDefaultSharedPreferences(context);
        // 13 % 7 is 6, so the else branch runs; the result is true only when "secretBase64" holds
        // a string in the default preferences, whatever its content.
        if(13%7 == 0) {
            final String secret = defValues.getString("secretBase64", null);
            if(secret != null){
                found = true;
            }
        } else {
            found = defValues.getString("secretBase64", null) != null;
        }

        return found;
    }

    public static String generateRandomString() {

        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < 8; i++){

            // Each of the 8 characters is drawn uniformly from the 62 letters and digits, giving
            // 62^8 possible strings; a new SecureRandom is made per character.
            builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt(new SecureRandom().nextInt(62)));

        }
        return builder.toString();
    }


    public static void setStringArrayPref(Context context, String key, List<String> values) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        final JSONArray arraySet = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            arraySet.put(values.get(i));
        }
        // Storing null for an empty list removes the key, so getStringArrayPref then returns an
        // empty list, as for a key never set. apply updates the in-memory preferences at once and
        // writes to disk in the background.
        if (values.isEmpty()) {
            editor.putString(key, null);
        } else {
            editor.putString(key, arraySet.toString());
        }
        editor.apply();
    }


    public static List<String> getStringArrayPref(Context context, String key) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key or text that is not a JSON array yields an empty list, with parse errors
        // only logged; elements are read back with optString, so each comes back as a string.
        final String value = prefs.getString(key, null);
        final List<String> result = new ArrayList<String>();
        if (value == null) {
            return result;
        }

        try {

            final JSONArray arraySet = new JSONArray(value);

            for (int i = 0; i < arraySet.length(); i++) {
                result.add(arraySet.optString(i));
            }

        } catch (JSONException ex) {
            Log.e(TAG, "exception", ex);

        }
        return result;
    }

    /**
     * Builds the final challenge parameters and returns them as JSON, Base64 encoded
     * without padding and without line wrapping.
     *
     * @param context The context of the app.
     * @param appId The app id placed into the parameters.
     * @param finalChallenge The challenge placed into the parameters.
     * @return the encoded final challenge
     * @throws UnsupportedEncodingException
     */
    public static String getFinalChallenge(Context context, String appId, String finalChallenge) throws UnsupportedEncodingException {

        FinalChallengeParams challengeParams = new FinalChallengeParams();
        challengeParams.setAppId(appId);
        // The facet id of the app that called the FIDO client (see getCallingUid).
        challengeParams.setFacetId(BasicTlvUtils.getAndroidFacetID(context, getCallingUid(context)));
        challengeParams.setChallenge(finalChallenge);

        //this switches finalChallenge to the JSON encoded version
        finalChallenge = new Gson().toJson(challengeParams);

        // Base64 encode without padding and wrapping
        byte[] bytes = finalChallenge.getBytes("UTF-8");
        // Without padding the text length need not be a multiple of four, e.g. 5 JSON bytes give 7
        // characters instead of 8.
        finalChallenge = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.NO_PADDING);

        return finalChallenge;
    }

    /**
     * The UID of the app that started the activity for its result. Without one (a context that is no
     * activity, or one started without a result) it is Binder.getCallingUid: the UID of the process
     * sending the current binder call, outside such a call this process's own UID.
     */
    public static int getCallingUid(Context context) {
        String callingPackage = context instanceof Activity ? ((Activity) context).getCallingPackage() : null;
        if (callingPackage == null) {
            return Binder.getCallingUid();
        }
        try {
            return context.getPackageManager().getPackageUid(callingPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the caller is gone: no UID, so no facet id
            return -1;
        }
    }

    public static String getAndroidFacetID(Context context, int callingUID) {

        // apk-key-hash: Base64 of the SHA1 hash of the signing certificate

        String mFacetId = null;
        // A UID shared by several packages yields several names; only the first is used, and
        // likewise only the first signature below.
        String[] packageName = context.getPackageManager().getPackagesForUid(callingUID);

        // if callinguid unknown, return null
        if (packageName == null) {
            return null;
        }
        String pkgName = packageName[0];
        String pkgSigDigest = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            byte[] packageCert = pInfo.signatures[0].toByteArray();
            InputStream input; input = new ByteArrayInputStream(packageCert);
            CertificateFactory cf = null; cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // SHA-1 gives 20 bytes, which Base64 without padding writes as 27 characters, so the
            // facet id is "android:apk-key-hash:" followed by 27 characters.
            byte[] publicKey = md.digest(c.getEncoded());
            pkgSigDigest = Base64.encodeToString(publicKey, Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | CertificateException e) {
            // Each of these failures is recorded through HyprSupportLog and the method returns
            // null, so callers such as getFinalChallenge must accept a missing facet id.
            HyprSupportLog.addEntry(context, 4L, "TlvUtil FacetId Exception: " + e.toString(), TAG, 1048704L, e);
            return null;
        }
        mFacetId = "android:apk-key-hash:" + pkgSigDigest;

        // log the facet id when enabled or when the override flag is set
        if (App.isShowRelease(context, 1048576L)
                || context.getString(R.string.hypr_facet_id_override).equals("YES")) {
            Log.e(TAG, "facetId:" + String.valueOf(mFacetId));
        }
        return mFacetId;
    }

}
