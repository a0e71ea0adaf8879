/*
 * Base class for model objects that turn themselves into JSON and check field values before use.
 * Each JSON method starts from a Gson serialization of the runtime object, so its fields decide
 * the output. getJsonObject is the base that getGsonObject and getHashMap build on. The isValid*
 * checks test length, emptiness and encoding, log on failure and return a boolean; isValidAaidList
 * and isValidAaid rely on isHex. isValid returns true here, so any real checking has to come from
 * a subclass calling these helpers.
 */
package com.mirinix.hyprandroidcommon.fidomodel;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.utils.Base64url;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonObject implements Serializable {
    private static final long serialVersionUID = 42L;

    /**
     * The tag is built from the runtime subclass's simple name, so log lines from each subclass
     * carry that subclass's name after the "HYPR_CM_" prefix.
     */
    private String getLogTag() {
        return "HYPR_CM_" + this.getClass().getSimpleName();
    }

    /**
     * Serializes through Gson, then parses the text again with org.json, so the result reflects
     * whatever fields Gson includes.
     */
    public JSONObject getJsonObject() throws JSONException {
        Gson gson =  new GsonBuilder().create();
        return new JSONObject(gson.toJson(this));
    }

    /**
     * On failure this returns a fixed message instead of JSON, so callers can only tell failure
     * apart by comparing the returned text.
     */
    public String getJsonObjectStringNoEx() {
        try {
            Gson gson = new GsonBuilder().create();
            return gson.toJson(this);
        } catch (Exception e) {
            Log.e(this.getLogTag(), "getJsonObjectStringNoEx exception", e);
        }
        return "JSON Exception Occurred";
    }

    public String getJsonObjectString() throws JSONException {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }

    /**
     * Goes from Gson to org.json text and back into a Gson tree; the cast assumes the top level is
     * an object.
     */
    public JsonObject getGsonObject() throws JSONException {
        return (JsonObject) new JsonParser().parse(this.getJsonObject().toString());
    }

    /**
     * Copies only top-level keys, with each value read back as a string.
     */
    public HashMap<String, String> getHashMap() {
        HashMap<String,String> result = new HashMap<>();
        try {
            // Each loop step calls getJsonObject again, so the object is serialized once for the
            // key list and once more for each key.
            Iterator i = this.getJsonObject().keys();

            while(i.hasNext()) {
                String key = (String)i.next();
                result.put(key, this.getJsonObject().getString(key));
            }
        } catch (Exception e) {
            Log.e(this.getLogTag(), "getHashMap exception", e);
        }
        return result;
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Accepts any non-empty string of at most 128 characters: 128 passes, 129 fails, and null
     * fails because TextUtils.isEmpty counts null as empty.
     */
    public boolean isValidUsername(String username) {
        boolean isValid = true;
        if(TextUtils.isEmpty(username) || username.length() > 128) {
            isValid = false;
        }

        if (!isValid) {
            Log.e(this.getLogTag(), "isValidUsername failed");
        }
        return isValid;
    }

    public boolean isValidAppId(String appId) {
        boolean isValid = true;
        // Unlike the other checks, only null is rejected here, so an empty string passes; the
        // upper limit is 512 characters.
        if(appId == null || appId.length() > 512) {
            isValid = false;
        }

        if (!isValid) {
            Log.e(this.getLogTag(), "isValidAppId failed");
        }
        return isValid;
    }

    public boolean isValidChallenge(String challenge) {
        boolean isValid = true;
        // Accepts 8 to 64 characters inclusive that Base64url.isBase64url also accepts; a
        // 7-character value fails on length alone.
        if(TextUtils.isEmpty(challenge) || challenge.length() < 8 ||
                challenge.length() > 64 || !Base64url.isBase64url(challenge)) {
            isValid = false;
        }

        if (!isValid) {
            Log.e(this.getLogTag(), "isValidChallenge failed");
        }
        return isValid;
    }

    public boolean isValidServerData(String data) {
        boolean isValid = true;
        // Accepts 1 to 1536 characters, with no check on the encoding.
        if(TextUtils.isEmpty(data) || data.length() > 1536) {
            isValid = false;
        }

        if (!isValid) {
            Log.e(this.getLogTag(), "isValidServerData failed");
        }
        return isValid;
    }

    public boolean isValidKeyId(String keyId) {
        boolean isValid = true;
        // Accepts 32 to 2048 characters inclusive that also pass the Base64url check.
        if(TextUtils.isEmpty(keyId) || keyId.length() < 32 ||
                keyId.length() > 2048 || !Base64url.isBase64url(keyId)) {
            isValid = false;
        }

        if (!isValid) {
            Log.e(this.getLogTag(), "isValidKeyId failed");
        }
        return isValid;
    }

    public boolean isValidFacetId(String facetId) {
        boolean isValid = true;
        // Accepts 1 to 512 characters.
        if(TextUtils.isEmpty(facetId) || facetId.length() > 512) {
            isValid = false;
        }

        if (!isValid) {
            Log.e(this.getLogTag(), "isValidFacetId failed");
        }
        return isValid;
    }

    public boolean isValidAaid(String aaid) {
        boolean isValid = true;
        // The exact length of 9 must be checked first, because the substring calls below need
        // indexes 0 to 9 to exist.
        if(TextUtils.isEmpty(aaid) || aaid.length() != 9) {
            isValid = false;
        }

        // both halves must be hex, separated by '#'
        if (isValid) {
            // For "0045#0001", "0045" and "0001" both parse as hex and index 4 holds '#', so the
            // value passes.
            if (!isHex(aaid.substring(0,4)) ||
                    !aaid.startsWith("#", 4) ||
                    !isHex(aaid.substring(5, 9))) {
                isValid = false;
            }
        }

        if (!isValid) {
            Log.e(this.getLogTag(), "isValidAaid failed");
        }
        return isValid;
    }

    public boolean isValidVendorId(String vendorId) {
        boolean isValid = true;

        // The length must be exactly 4 before the hex test; "0045" passes.
        if(TextUtils.isEmpty(vendorId) || vendorId.length() != 4) {
            isValid = false;
        }

        // vendor id must be hex
        if (isValid) {
            if (!isHex(vendorId)) {
                isValid = false;
            }
        }

        if (!isValid) {
            Log.e(this.getLogTag(), "isValidAaid failed");
        }
        return isValid;
    }

    public boolean isValidAaidList(List<String> aaids) {
        boolean isValid = true;
        // A null or empty list fails; otherwise the result is that of the first invalid AAID, or
        // true if every entry passes.
        if (aaids != null && aaids.size() > 0) {
            for(String aaid : aaids) {
                isValid = this.isValidAaid(aaid);

                // Stops at the first invalid entry, so later entries are never checked and only
                // that entry's failure is logged.
                if (!isValid) break;
            }
        } else {
            isValid = false;

            // The failure for a missing or empty list is logged only when App.isDebug() returns
            // true.
            if (App.isDebug()) {
                Log.e(this.getLogTag(), "isValidAaidList failed");
            }
        }
        return isValid;
    }

    public boolean isHex(String hexString) {
        try
        {
            // Whether a string counts as hex depends on whether Integer.parseInt accepts it in
            // base 16; the parsed value is thrown away.
            Integer.parseInt(hexString, 16);

            return true;
        }
        catch(NumberFormatException ex)
        {
            return false;
        }
    }
}
