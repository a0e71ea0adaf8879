/*
 * Reads a deregistration request, given as back-to-back TLV records, into this object and answers
 * with a status result. parse walks the records in order, storing the app id and the code, data
 * and extra values, and reads and drops any other type. Once the input is used up, buildResult
 * returns a new status. dispatch unpacks an argument array, calls parse and passes any IOException
 * on unchecked.
 */
package com.mirinix.hyprandroidcommon.authenticator;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

final class TlvV1_0_DeregInTlv extends BaseTlv{

   private final String  logTag;
   private static final long serialVersionUID = 42L;
   private byte code;
   private byte[] data;
   private byte[] extra;

   public TlvV1_0_DeregInTlv(HyprPersona persona) {
      super(persona, Operation.Dereg);

      this.logTag    = "HYPR_CM_" + this.getClass().getSimpleName();

   }

public final HyprStatusResult parse(Context context, byte[] data)
           throws IOException
   {

      HyprStatusResult result = null;
      DataInputStream  in     = new DataInputStream(new ByteArrayInputStream(data));
      byte[]           b;

       if (App.isShowDebug(context, 0x22L))

       {
       }

       // ByteArrayInputStream reports the bytes still unread, so the loop stops exactly at the end
       // of the input; a value that runs past the end makes readFully throw an EOFException out of
       // parse.
       while (in.available() > 0) {

          int     type     = BasicTlvUtils.getShort(in);
          int     len      = BasicTlvUtils.getShort(in);

          if (App.isShowDebug(context, 0x22L)) {
          }

          // The buffer takes its size from the declared length: a length of 5 gives five bytes.
          // Only the cases that call readFully fill it.
          b = new byte[len];

          switch(type) {
             case 10244:
                in.readFully(b);
                this.setAppId(new String(b, "UTF-8"));
                if (App.isShowDebug(context, 0x22L)) {
                    String ignore = this.logTag;
                    String ignore2 = this.getAppId();
                }


                break;

             case 10253:
                // Only one byte is read here, so the stream moves on by one byte whatever len
                // holds.
                this.code = in.readByte();

                if (App.isShowDebug(context, 0x22L)) {
                    String ignore = this.logTag;
                    byte   ignore2 = this.code;
                }

                break;

             case 10245:
                in.readFully(b);
                this.data = b;

                if (App.isShowDebug(context, 0x22L)) {
                   String ignore = this.logTag;
                   int    ignore2 = this.data.length;
                }

                break;

             case 11785:
                in.readFully(b);
                this.extra = b;

                if (App.isShowDebug(context, 0x22L)) {
                    String ignore = this.logTag;
                    int    ignore2 = this.extra.length;
                }

                break;

             default:
                // other tags are skipped
                in.readFully(b);
          }
       }

       result = buildResult();

       return result;
    }

    /**
     * Builds a fresh FIDO_AUTHENTICATOR_TLV status; none of the parsed fields go into it.
     */
    private static HyprStatusResult buildResult()
            throws IOException {

      HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV);

      return result;
   }

   /**
    * Static entry the TLV processor parses through; args are the TLV, the context and the command
    * content.
    */
   public static Object dispatch(Object[] args, int classValue, int revClassValue, int hash) {
      try {
         return ((TlvV1_0_DeregInTlv) args[0]).parse((Context) args[1], (byte[]) args[2]);
      } catch (IOException e) {
         throw rethrow(e);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
