/*
 * Holds a server status reply as a numeric response code plus a message, read from and written to
 * JSON as responseCode and responseMessage through Gson's Expose and SerializedName annotations.
 * The code constants supply the values that the is... predicates test, and each predicate is a
 * plain equality check on the stored code. An instance built without arguments starts as code 500
 * with an empty message, so it reads as a failure until a code is set or parsed.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@SuppressWarnings("UnusedDeclaration")
public class ServerOobStatus extends BaseJsonObject {

   private static final long serialVersionUID = 42;

   /*
    * Constants
    */

   public static final int STATUS_SUCCESS = 200;
   /**
    * Only 200 and 201 count as success in isValid below, so a 204 reply reports as not valid.
    */
   public static final int STATUS_SUCCESS_VOID = 204;
   public static final int STATUS_SUCCESS_TOO = 201;
   public static final int STATUS_BAD_REQUEST = 400;
   public static final int STATUS_UNAUTHORIZED = 401;
   public static final int STATUS_REJECTED = 403;
   public static final int STATUS_NOT_FOUND = 404;
   public static final int STATUS_AUTHORIZATION_TIMEOUT = 408;
   public static final int STATUS_SESSION_TIMEOUT = 440;
   public static final int STATUS_INTERNAL_SERVER_ERROR = 500;
   public static final int STATUS_WORKSTATION_ALREADY_LOGGED_IN = 412;
   public static final int STATUS_WORKSTATION_LOGGED_OUT = 428;

   /*
    * Payload fields
    */

   @Expose
   @SerializedName("responseCode")
   private int mResponseCode;

   @Expose
   @SerializedName("responseMessage")
   private String mResponseMessage;

   /**
    * Sets the fallback state through init, so an instance that is never filled in carries 500 and
    * an empty message rather than 0 and null.
    */
   public ServerOobStatus() {
      super();
      // Explicit init
      init();
   }

   /**
    * Stores both values as given, with no range check, so a null text stays null.
    */
   public ServerOobStatus(int statusCode, String responseText) {
      super();
      mResponseCode = statusCode;
      mResponseMessage = responseText;
   }

   private void init() {
      mResponseCode = STATUS_INTERNAL_SERVER_ERROR;
      mResponseMessage = "";
   }

   /*
    * Validation
    */

   @Override
   public boolean isValid() {
      // Returns true for exactly two codes, 200 and 201. Every other value, including 204, 0 and
      // any 4xx or 5xx, gives false.
      return mResponseCode == STATUS_SUCCESS || mResponseCode == STATUS_SUCCESS_TOO;
   }

   /*
    * Status CODES
    */

   public boolean isUnauthorized() {
      return mResponseCode == STATUS_UNAUTHORIZED;
   }

   public boolean isRejected() {
      return mResponseCode == STATUS_REJECTED;
   }

   public boolean isNotFound() {
      return mResponseCode == STATUS_NOT_FOUND;
   }

   public boolean isAuthTimeout() {
      return mResponseCode == STATUS_AUTHORIZATION_TIMEOUT;
   }

   public boolean isSessionTimeout() {
      return mResponseCode == STATUS_SESSION_TIMEOUT;
   }

   public boolean isWorkstationLoggedOut() {
      return mResponseCode == STATUS_WORKSTATION_LOGGED_OUT;
   }

   public boolean isWorkstationAlreadyLoggedIn() {
      return mResponseCode == STATUS_WORKSTATION_ALREADY_LOGGED_IN;
   }

   /*
    * Accessors
    */

   public int getResponseCode() {
      return mResponseCode;
   }

   public void setResponseCode(int responseCode) {
      mResponseCode = responseCode;
   }

   public String getResponseMessage() {
      return mResponseMessage;
   }

   public void setResponseMessage(String responseMessage) {
      mResponseMessage = responseMessage;
   }

   /*
    * Compare
    */

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      // Requires the exact same runtime class, so an instance of a subclass never equals a plain
      // ServerOobStatus.
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }

      ServerOobStatus other = (ServerOobStatus) obj;
      // Two statuses are equal when both the code and the message match, and EqualsBuilder handles
      // a null message on either side.
      return new EqualsBuilder()
              .append(mResponseCode, other.mResponseCode)
              .append(mResponseMessage, other.mResponseMessage)
              .isEquals();
   }

   @Override
   public int hashCode() {
      // Hashes the same two fields that equals compares, so equal objects get equal hash codes.
      return new HashCodeBuilder(17, 37)
              .append(mResponseCode)
              .append(mResponseMessage)
              .toHashCode();
   }
}
