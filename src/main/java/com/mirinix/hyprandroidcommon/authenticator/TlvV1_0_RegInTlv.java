/*
 * Reads a registration request, given as back-to-back TLV records, and checks its attestation type
 * against an authenticator. parse reads each record's type and length through
 * BasicTlvUtils.getShort and then its value. It stores the app id, the username, the key, the
 * flag, the attestation bytes and the extra bytes, and reads and drops any other type. After the
 * last record, buildResult turns the attestation bytes into a type and sets error details when the
 * authenticator does not list that type. The getters hand out copies of the stored arrays.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public final class TlvV1_0_RegInTlv extends BaseTlv{

   private final String  logTag;
   private static final long serialVersionUID = 42L;
   private byte flag;
   private byte[] attestationBytes;
   private byte[] keyBytes;
   private byte[] extraBytes;

   public TlvV1_0_RegInTlv(HyprPersona persona) {
      super(persona, Operation.Reg);

      this.logTag    = "HYPR_CM_" + this.getClass().getSimpleName();
   }

   /**
    * Returns a copy, so callers can't change the stored array; the result is null until parse has
    * stored that record. The other two getters work the same way.
    */
   public final byte[] getKeyBytes() {
      byte[] ret = this.keyBytes == null
              ? null
              : Arrays.copyOf(this.keyBytes,
                              this.keyBytes.length);

      return ret;
   }

   public final byte[] getExtraBytes() {
      byte[] ret = this.extraBytes == null
              ? null
              : Arrays.copyOf(this.extraBytes,
                      this.extraBytes.length);

      return ret;
   }

   public final byte[] getAttestationBytes() {
      byte[] ret = this.attestationBytes == null
              ? null
              : Arrays.copyOf(this.attestationBytes,
              this.attestationBytes.length);

      return ret;
   }


   public final HyprStatusResult parse(Context context, byte[] data, HyprAuthenticator authenticator)
           throws IOException {

      HyprStatusResult result    = null;
      DataInputStream  in        = new DataInputStream(new ByteArrayInputStream(data));
      byte[]           b;

      if (App.isShowDebug(context, 0x22L)) {

         String ignore = this.logTag;
         int    ignore2 = data.length;
      }

      // Records are read until ByteArrayInputStream has no bytes left; a value that runs past the
      // end makes readFully throw an EOFException.
      while (in.available() > 0) {
         int type = BasicTlvUtils.getShort(in);
         int len = BasicTlvUtils.getShort(in);

         if (App.isShowDebug(context, 0x22L)) {
         }

         // A declared length of 2 gives a 2-byte buffer; the single-byte flag case below leaves it
         // unfilled.
         b = new byte[len];

         switch (type) {
            case 10244:
               in.readFully(b);
               this.setAppId(new String(b, "UTF-8"));
               if (App.isShowDebug(context, 0x22L)) {
                  String ignore = this.logTag;
                  String ignore2 = this.getAppId();
               }

               break;

            case 10246:
               in.readFully(b);
               this.setUsername(new String(b, "UTF-8"));
               if (App.isShowDebug(context, 0x22L)) {
                  String ignore = this.logTag;
                  String ignore2 = this.getUsername();
               }

               break;

            case 10245:
               in.readFully(b);
               this.keyBytes   = b;

               if (App.isShowDebug(context, 0x22L)) {
                  String ignore2 = this.logTag;
                  int    ignore3 = this.keyBytes.length;
               }

               break;

            case 10253:

               // Only one byte is read, whatever len says, so the stream advances by a single
               // byte.
               this.flag = in.readByte();

               if (App.isShowDebug(context, 0x22L)) {
                  String   ignore  = this.logTag;
                  byte ignore2 = this.flag;
               }


               break;

            case 10247:
               in.readFully(b);
               this.attestationBytes    = b;

               if (App.isShowDebug(context, 0x22L)) {
                  String ignore2 = this.logTag;
                  int    ignore3 = this.attestationBytes.length;
               }

               break;

            case 11786:
               in.readFully(b);
               this.extraBytes    = b;

               if (App.isShowDebug(context, 0x22L)) {
                  String ignore2 = this.logTag;
                  int    ignore3 = this.extraBytes.length;
               }

               break;

            default:
               // other tags are ignored
               in.readFully(b);
         }
      }

      // The check in buildResult relies on the attestation field that the loop above has just
      // filled, so it has to run after the whole input is parsed.
      result = this.buildResult(context, authenticator);

      return result;
   }

   /**
    * Starts from a FIDO_AUTHENTICATOR_TLV status and marks it failed only when the authenticator
    * does not list the attestation type.
    */
   private HyprStatusResult buildResult(Context context,
                                        HyprAuthenticator   authenticator)
           throws IOException {

      HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV);
      // If no attestation record was present, attestationBytes is still null when it is passed
      // here.
      short attType = BasicTlvUtils.byteToShort(this.attestationBytes);

      if (App.isShowDebug(context, 0x22L)) {
         String ignored = logTag;
      }

      // attType is boxed to a Short, so contains matches only entries that equal a Short of the
      // same value.
      if( ! authenticator.getAttestationTypes().contains(attType)) {
         // On a mismatch the status gets error code 7, a message naming the type, the default
         // registration-failed text and display code 111010. Otherwise it is returned as it was
         // built.
         result.setErrorCode(7);
         result.setExtraInfo("Attestation Type not supported. - " + attType);
         result.setDisplayText(context.getString(R.string.hypr_error_display_default_reg_failed));
         result.setDisplayCode(111010);
      }

      return result;
   }
}
