/*
 * Reads push data given as a map of string keys to JSON strings. The payload id is found first by
 * checking the authentication, transaction and registration keys in that order. The other
 * accessors use that id to pick the part, parse it with Gson into the matching model class and
 * read fields from it. The notification part is parsed on its own for title and body. A null map,
 * a missing key or a JsonParseException becomes "", null or false rather than reaching the caller.
 */
package com.mirinix.hyprandroidcommon.useragent.data.pushnotifications;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadNotification;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveAuthentication;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveRegistration;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayloadShoveTransaction;

import java.util.Map;

/**
 * Reads a push payload in the shape of ServerOobPushPayload: a map from the payload id (the key
 * of the authentication, transaction or registration part) to that part's JSON, beside the
 * "notification" part with the title and body to show.
 */
public final class HyprPushPayloadAdapter {

    private static final String KEY_NOTIFICATION = "notification";
    private static final String KEY_AUTHENTICATION = "com.mirinix.shove.authentication";
    private static final String KEY_TRANSACTION = "com.mirinix.shove.transaction";
    private static final String KEY_REGISTRATION = "com.mirinix.shove.registration";

    private HyprPushPayloadAdapter() {
    }

    /**
     * The id of the first payload part the map holds, or "" when it holds none.
     */
    public static String getPushPayloadIdFromMap(Context context, Map<String, String> map) {
        if (map != null) {
            // The order decides which part wins when several are present: a map with both a
            // transaction and a registration part yields the transaction key. An entry whose value
            // is empty is skipped.
            for (String key : new String[]{KEY_AUTHENTICATION, KEY_TRANSACTION, KEY_REGISTRATION}) {
                if (!TextUtils.isEmpty(map.get(key))) {
                    return key;
                }
            }
        }
        return "";
    }

    public static String getPushPayloadFromMap(Context context, Map<String, String> map) {
        String payloadId = getPushPayloadIdFromMap(context, map);
        // map.get is reached only with a non-empty id, which only a non-null map can produce.
        return TextUtils.isEmpty(payloadId) ? "" : map.get(payloadId);
    }

    /**
     * The session id of an authentication or transaction payload, else "".
     */
    public static String getPushSessionIdFromMap(Context context, Map<String, String> map) {
        // A registration payload, an empty map or JSON that does not parse all leave sessionId
        // null, which is returned as "".
        BaseJsonObject payload = getPayloadJsonObject(context, getPushPayloadIdFromMap(context, map), getPushPayloadFromMap(context, map));
        String sessionId = null;
        if (payload instanceof ServerOobPushPayloadShoveAuthentication) {
            sessionId = ((ServerOobPushPayloadShoveAuthentication) payload).getSessionId();
        } else if (payload instanceof ServerOobPushPayloadShoveTransaction) {
            sessionId = ((ServerOobPushPayloadShoveTransaction) payload).getSessionId();
        }
        return sessionId == null ? "" : sessionId;
    }

    public static String getPushNotificationTitleFromMap(Context context, Map<String, String> map) {
        ServerOobPushPayloadNotification notification = getNotification(map);
        // A missing notification entry, JSON that does not parse or a null title each give "".
        return notification == null || notification.getTitle() == null ? "" : notification.getTitle();
    }

    public static String getPushNotificationBodyFromMap(Context context, Map<String, String> map) {
        ServerOobPushPayloadNotification notification = getNotification(map);
        return notification == null || notification.getBody() == null ? "" : notification.getBody();
    }

    private static ServerOobPushPayloadNotification getNotification(Map<String, String> map) {
        // Checked before parsing, so an empty string never reaches Gson.
        if (map == null || TextUtils.isEmpty(map.get(KEY_NOTIFICATION))) {
            return null;
        }
        try {
            return new Gson().fromJson(map.get(KEY_NOTIFICATION), ServerOobPushPayloadNotification.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Parses the payload part named by the id; null for an unknown id or JSON that does not parse.
     */
    public static BaseJsonObject getPayloadJsonObject(Context context, String payloadId, String payload) {
        if (TextUtils.isEmpty(payloadId) || TextUtils.isEmpty(payload)) {
            return null;
        }
        Class<? extends BaseJsonObject> payloadClass;
        // Only the three payload keys map to classes; "notification" or any other id returns null
        // without parsing.
        switch (payloadId) {
            case KEY_AUTHENTICATION:
                payloadClass = ServerOobPushPayloadShoveAuthentication.class;
                break;
            case KEY_TRANSACTION:
                payloadClass = ServerOobPushPayloadShoveTransaction.class;
                break;
            case KEY_REGISTRATION:
                payloadClass = ServerOobPushPayloadShoveRegistration.class;
                break;
            default:
                return null;
        }
        try {
            // Gson's JsonSyntaxException extends JsonParseException, so malformed text is caught
            // here and turned into null.
            return new Gson().fromJson(payload, payloadClass);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static boolean isPayloadValid(Context context, String payloadId, String payload) {
        BaseJsonObject payloadJsonObject = getPayloadJsonObject(context, payloadId, payload);
        // Parsing alone is not enough: the model's own isValid check must also pass.
        return payloadJsonObject != null && payloadJsonObject.isValid();
    }

    public static boolean isPayloadValidFromMap(Context context, Map<String, String> map) {
        return isPayloadValid(context, getPushPayloadIdFromMap(context, map), getPushPayloadFromMap(context, map));
    }
}
