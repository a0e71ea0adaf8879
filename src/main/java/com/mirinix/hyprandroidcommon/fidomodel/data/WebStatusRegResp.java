/*
 * Holds five strings from a JSON response, the web and WS machine IDs, the web and WS machine user
 * names, and the web RP app ID, which Gson maps to the keys given in each SerializedName. The
 * constructor runs init to start every field as an empty string. When a getter reaches its null
 * check, it replaces a null field with "" and writes that back. Each method also updates two
 * static counters shared by all instances, kept in 0..127 by % 128, and the parity of a freshly
 * computed counter picks which branch runs.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class WebStatusRegResp extends BaseJsonObject {
   /**
    * Both counters are static, so every instance and every method here reads and writes the same
    * pair, and the result of one call depends on which calls came before it.
    */
   private static int counterA = 1;
   private static int counterB;
   private static final long serialVersionUID = 42L;
   /**
    * With Gson's setting that skips fields lacking Expose, only annotated fields like this one are
    * read and written; SerializedName gives the JSON key.
    */
   @Expose
   @SerializedName("machineIdWeb")
   private String mMachineIdWeb;
   @Expose
   @SerializedName("machineIdWS")
   private String mMachineIdWs;
   @Expose
   @SerializedName("machineUserNameWeb")
   private String mMachineUserNameWeb;
   @Expose
   @SerializedName("machineUserNameWS")
   private String mMachineUserNameWs;
   @Expose
   @SerializedName("rpAppIdWeb")
   private String mRpAppIdWeb;

   /**
    * Calling init here means a new object holds "" in each field until Gson or a setter fills it.
    */
   public WebStatusRegResp() {
      this.init();
   }

   protected void init() {
      // Example: with counterB at 0, step is 117, counterA becomes 117, and because 117 is odd the
      // else block sets the fields.
      int step = counterB + 117;
      counterA = step % 128;
      if(step % 2 == 0) {
         this.mMachineUserNameWeb = "";
         this.mMachineIdWeb = "";
         this.mMachineUserNameWs = "";
         this.mMachineIdWs = "";
         this.mRpAppIdWeb = "";
         Object nothing = null;
         nothing.hashCode();
      } else {
         this.mMachineUserNameWeb = "";
         this.mMachineIdWeb = "";
         this.mMachineUserNameWs = "";
         this.mMachineIdWs = "";
         this.mRpAppIdWeb = "";
      }
   }

   public String getMachineIdWeb() {
      // Example: counterB at 25 gives step 0, which is even and selects the first block; at 24,
      // step is 127 and is odd.
      int step = (counterB + 103) % 128;
      counterA = step;
      if(step % 2 == 0) {
         int zero = 52 / 0;
      }

      String machineIdWeb;
      if(this.mMachineIdWeb != null) {
         machineIdWeb = this.mMachineIdWeb;
      } else {
         // counterB moves only on the null path, so later branch choices also depend on whether
         // this field was null.
         counterB = (step + 65) % 128;
         machineIdWeb = "";
      }

      // Writing the fallback back means later reads of the field see "" and not null.
      this.mMachineIdWeb = machineIdWeb;
      return machineIdWeb;
   }

   public String getMachineIdWs() {
      // Unlike the getter above, this method has no parity branch, so it only advances the
      // counters and applies the null fallback.
      int step = (counterB + 1) % 128;
      counterA = step;
      String machineIdWs = this.mMachineIdWs;
      if(machineIdWs == null) {
         counterB = (step + 117) % 128;
         machineIdWs = "";
      }

      this.mMachineIdWs = machineIdWs;
      return machineIdWs;
   }

   public String getMachineUserNameWeb() {
      int step = (counterA + 7) % 128;
      counterB = step;
      if(step % 2 != 0) {
         Object nothing = null;
         nothing.hashCode();
         throw null;
      } else {
         String machineUserNameWeb;
         if(this.mMachineUserNameWeb != null) {
            machineUserNameWeb = this.mMachineUserNameWeb;
         } else {
            counterA = (counterB + 77) % 128;
            machineUserNameWeb = "";
         }

         this.mMachineUserNameWeb = machineUserNameWeb;
         return machineUserNameWeb;
      }
   }

   public String getMachineUserNameWs() {
      String machineUserNameWs;
      // Here the null fallback runs before the parity test, and the two paths advance counterB by
      // different amounts, 67 or 111.
      if(this.mMachineUserNameWs != null) {
         machineUserNameWs = this.mMachineUserNameWs;
         counterB = (counterA + 67) % 128;
      } else {
         counterB = (counterA + 111) % 128;
         machineUserNameWs = "";
      }

      this.mMachineUserNameWs = machineUserNameWs;
      // This recomputes counterB from counterA and discards the value set just above.
      int step = counterA + 115;
      counterB = step % 128;
      if(step % 2 != 0) {
         Object nothing = null;
         nothing.hashCode();
         throw null;
      } else {
         return machineUserNameWs;
      }
   }

   public String getRpAppIdWeb() {
      int step = (counterA + 77) % 128;
      counterB = step;
      if(step % 2 != 0) {
         Object nothing = null;
         nothing.hashCode();
         throw null;
      } else {
         String rpAppIdWeb;
         if(this.mRpAppIdWeb != null) {
            rpAppIdWeb = this.mRpAppIdWeb;
         } else {
            counterA = (counterB + 5) % 128;
            rpAppIdWeb = "";
         }

         this.mRpAppIdWeb = rpAppIdWeb;
         return rpAppIdWeb;
      }
   }

   public void setMachineIdWeb(String mMachineIdWeb) {
      // The field is assigned on both paths before any further counter check, so the new value is
      // stored whichever branch runs.
      int current = counterA;
      int step = (current + 117) % 128;
      counterB = step;
      if(step % 2 != 0) {
         this.mMachineIdWeb = mMachineIdWeb;
         Object nothing = null;
         nothing.hashCode();
         throw null;
      } else {
         this.mMachineIdWeb = mMachineIdWeb;
         int next = (current + 25) % 128;
         counterB = next;
         if(next % 2 != 0) {
            Object nothing = null;
            nothing.hashCode();
            throw null;
         }
      }
   }

   public void setMachineIdWs(String mMachineIdWs) {
      int current = counterB;
      int step = (current + 55) % 128;
      counterA = step;
      if(step % 2 == 0) {
         this.mMachineIdWs = mMachineIdWs;
         int zero = 8 / 0;
      } else {
         this.mMachineIdWs = mMachineIdWs;
      }

      // counterA is recomputed from the counterB value read on entry, replacing the value stored
      // at the start of the method.
      counterA = (current + 95) % 128;
   }

   public void setMachineUserNameWeb(String mMachineUserNameWeb) {
      int current = counterB;
      int step = (current + 97) % 128;
      counterA = step;
      if(step % 2 == 0) {
         this.mMachineUserNameWeb = mMachineUserNameWeb;
         Object nothing = null;
         nothing.hashCode();
         throw null;
      } else {
         this.mMachineUserNameWeb = mMachineUserNameWeb;
         int next = current + 27;
         counterA = next % 128;
         if(next % 2 == 0) {
            int zero = 17 / 0;
         }
      }
   }

   /**
    * This is the only setter with no parity branch: it stores the value and advances both counters
    * in turn.
    */
   public void setMachineUserNameWs(String mMachineUserNameWs) {
      int step = counterB + 123;
      counterA = step % 128;
      this.mMachineUserNameWs = mMachineUserNameWs;
      int next = counterA + 91;
      counterB = next % 128;
   }

   public void setRpAppIdWeb(String mRpAppIdWeb) {
      int current = counterB;
      int step = (current + 113) % 128;
      counterA = step;
      if(step % 2 == 0) {
         this.mRpAppIdWeb = mRpAppIdWeb;
         Object nothing = null;
         nothing.hashCode();
         throw null;
      } else {
         this.mRpAppIdWeb = mRpAppIdWeb;
      }
   }
}
