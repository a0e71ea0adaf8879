/*
 * Holds the mutable, serializable state passed along one FIDO UAF operation: the protocol request,
 * FIDO data, user, relying party, deregistration targets, push and QR details and collected
 * events. Every constructor first calls reset so that strings start as "" and most collections
 * start empty, then fills in whatever it was given. isValid is the gate that says the core trio of
 * user data with a non-empty user name, request and FIDO data is present, and getUserName relies
 * on that check having passed. Getters and setters hand over and store references directly, so
 * callers share the same lists and objects.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import android.text.TextUtils;

import com.mirinix.hyprandroidcommon.barcode.ui.activities.QrFallbackData;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.Request;
import com.mirinix.hyprandroidcommon.relyingpartyadapter.BaseFidoRelyingPartyAdapter;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Data carried through a FIDO UAF operation.
 */
public final class HyprUafOperationData implements Serializable {

    /**
     * Fixed serial version so that instances serialized earlier still deserialize; changing it
     * makes those old streams fail with an InvalidClassException.
     */
    private static final long serialVersionUID = 42L;

    // FIDO protocol request
    private Request request;

    /**
     * One of the fields isValid requires to be non-null.
     */
    private HyprUafFidoData fidoData;

    // authenticator attestation id
    private String aaid;

    private BaseFidoRelyingPartyAdapter relyingParty;

    // AAIDs for deregistration
    private List<String> deregAaids;

    // keys for deregistration
    private List<DeregAaidKey> deregAaidKeys;

    /**
     * Unlike persona and qrFallbackData, this starts as null after reset, so readers must
     * null-check it.
     */
    private HyprAppProfile hyprAppProfile;

    private HyprUserData hyprUserData;

    private String transactionContext;

    private String preFetchRequest;

    private String channelId;

    private String pushId;

    // out-of-band pin
    private String oobPin;

    private String fidoAppId;

    private HyprPersona persona;

    private List<String> remoteDeviceDataDbIds;

    private QrFallbackData qrFallbackData;

    private List<HyprEvent> hyprEvents;

    /**
     * Starts false after reset and changes only through its setter.
     */
    private boolean useApiEndpointToken;

    /**
     * Leaves every field at its reset default, so isValid returns false until user data, request
     * and FIDO data are set.
     */
    public HyprUafOperationData() {
        reset();
    }

    /**
     * reset runs first and these assignments then overwrite its defaults, so a null aaid argument
     * replaces the "" default with null.
     */
    public HyprUafOperationData(HyprUserData hyprUserData, Request request, HyprUafFidoData fidoData,
                                String aaid) {
        reset();
        this.hyprUserData = hyprUserData;
        this.request = request;
        this.fidoData = fidoData;
        this.aaid = aaid;
    }

    /**
     * Same as the four-argument form, and also sets the relying party, which otherwise stays null.
     */
    public HyprUafOperationData(HyprUserData hyprUserData, Request request, HyprUafFidoData fidoData,
                                String aaid, BaseFidoRelyingPartyAdapter relyingParty) {
        reset();
        this.hyprUserData = hyprUserData;
        this.request = request;
        this.fidoData = fidoData;
        this.aaid = aaid;
        this.relyingParty = relyingParty;
    }

    // Default values shared by all constructors.
    private void reset() {
        this.request = null;
        this.fidoData = null;
        this.hyprAppProfile = null;
        this.hyprUserData = null;
        this.aaid = "";
        this.deregAaids = new ArrayList<>();
        this.relyingParty = null;
        // Left null even though deregAaids starts as an empty list, so getDeregAaidKeys can return
        // null while getDeregAaids cannot until a setter passes null.
        this.deregAaidKeys = null;
        this.transactionContext = "";
        this.preFetchRequest = "";
        this.channelId = "";
        this.pushId = "";
        this.oobPin = "";
        this.fidoAppId = "";
        this.persona = new HyprPersona();
        this.remoteDeviceDataDbIds = new ArrayList<>();
        this.qrFallbackData = new QrFallbackData();
        this.hyprEvents = new ArrayList<>();
        this.useApiEndpointToken = false;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over every instance field, so any field added later
        // appears in the output without changes here.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Returns false if the user data is null, its user name is null or empty, the request is null
     * or the FIDO data is null; for example, a user whose name is "" fails even when request and
     * FIDO data are set. The aaid and the relying party are not checked.
     */
    public boolean isValid() {
        if (hyprUserData == null || TextUtils.isEmpty(hyprUserData.getUserName()) ||
                request == null|| fidoData == null) {
            return false;
        }
        return true;
    }

    public String getUserName() {
        // Throws NullPointerException when no user data is set, so callers should check isValid
        // first.
        return hyprUserData.getUserName();
    }

    public HyprAppProfile getHyprAppProfile() {
        return hyprAppProfile;
    }

    public void setHyprAppProfile(HyprAppProfile hyprAppProfile) {
        this.hyprAppProfile = hyprAppProfile;
    }

    public HyprUserData getHyprUserData() {
        return hyprUserData;
    }

    public void setHyprUserData(HyprUserData hyprUserData) {
        this.hyprUserData = hyprUserData;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public HyprUafFidoData getFidoData() {
        return fidoData;
    }

    public void setFidoData(HyprUafFidoData fidoData) {
        this.fidoData = fidoData;
    }

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public BaseFidoRelyingPartyAdapter getRelyingParty() {
        return relyingParty;
    }

    public void setRelyingParty(
            BaseFidoRelyingPartyAdapter relyingParty) {
        this.relyingParty = relyingParty;
    }

    public List<String> getDeregAaids() {
        // Returns the stored list itself, so adding to it changes this object's state.
        return deregAaids;
    }

    public void setDeregAaids(List<String> deregAaids) {
        // Stores the given reference, so later changes the caller makes to that list are seen
        // here; passing null replaces the empty default.
        this.deregAaids = deregAaids;
    }

    public List<DeregAaidKey> getDeregAaidKeys() {
        return deregAaidKeys;
    }

    public void setDeregAaidKeys(List<DeregAaidKey> deregAaidKeys) {
        this.deregAaidKeys = deregAaidKeys;
    }

    public String getTransactionContext() {
        return transactionContext;
    }

    public void setTransactionContext(String transactionContext) {
        this.transactionContext = transactionContext;
    }

    public String getPreFetchRequest() {
        return preFetchRequest;
    }

    public void setPreFetchRequest(String preFetchRequest) {
        this.preFetchRequest = preFetchRequest;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getOobPin() {
        return oobPin;
    }

    public void setOobPin(String oobPin) {
        this.oobPin = oobPin;
    }

    public String getFidoAppId() {
        return fidoAppId;
    }

    public void setFidoAppId(String fidoAppId) {
        this.fidoAppId = fidoAppId;
    }

    public HyprPersona getPersona() {
        return persona;
    }

    public void setPersona(HyprPersona persona) {
        this.persona = persona;
    }

    public List<String> getRemoteDeviceDataDbIds() {
        // Live list, empty by default after reset.
        return remoteDeviceDataDbIds;
    }

    public void setRemoteDeviceDataDbIds(List<String> remoteDeviceDataDbIds) {
        this.remoteDeviceDataDbIds = remoteDeviceDataDbIds;
    }

    public List<HyprEvent> getHyprEvents() {
        // Live list of events; callers can append to it directly rather than through the setter.
        return hyprEvents;
    }

    public void setHyprEvents(List<HyprEvent> hyprEvents) {
        this.hyprEvents = hyprEvents;
    }

    public boolean isUseApiEndpointToken() {
        return useApiEndpointToken;
    }

    public void setUseApiEndpointToken(boolean useApiEndpointToken) {
        this.useApiEndpointToken = useApiEndpointToken;
    }

    public QrFallbackData getQrFallbackData() {
        // Defaults to a new QrFallbackData, so this is non-null unless the setter was given null.
        return qrFallbackData;
    }

    public void setQrFallbackData(QrFallbackData qrFallbackData) {
        this.qrFallbackData = qrFallbackData;
    }

}
