/*
 * Carries one action and everything it needs as a plain Serializable bean. Strings default to ""
 * and lists to empty lists, so their getters return non-null until a setter stores null;
 * oobEntryType, addAppData and hyprDbIdsDatas start as null. The action is fixed by the
 * constructor, and only reset changes it, back to None. List getters return the live lists, so
 * changes a caller makes show up in this object and travel with it.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprEvent;
import com.mirinix.hyprandroidcommon.useragent.data.constants.HyprApiAction;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The action HyprActions starts and its parameters; it travels to HyprActionActivity in the
 * intent and is kept in the data model while the action runs. The setters return this so that
 * callers can chain them.
 */
public class HyprApiActionData implements Serializable {

    /**
     * How the pairing data of an add-device action is entered.
     */
    public enum OobEntryType {
        Pin,
        Direct,
        DirectEnc,
        Qr,
        MagicLink,
        Uri
    }

    /**
     * Why the QR scanner handed over to the manual entry screen.
     */
    public enum QRFallbackCause {
        Default,
        Permission
    }

    /**
     * Null only if passed to the constructor; isActionValid treats null and None alike.
     */
    private HyprApiAction action;
    private String dbId = "";
    private String appProfileDbId = "";
    private String appProfileName = "";
    private String userProfileDbId = "";
    private String userProfileName = "";
    private String machineProfileDbId = "";
    private String extraInfo = "";
    /**
     * Replaced, not cleared, by setExtraInfos and reset.
     */
    private List<String> extraInfos = new ArrayList<>();
    private String rpUrl = "";
    private String rpAppId = "";
    private String token = "";
    private String transactionText = "";
    private List<String> aaids = new ArrayList<>();
    private OobEntryType oobEntryType;
    /**
     * Starts as NotSet, the same default a stored event falls back to when no type is known.
     */
    private HyprEvent.HyprEventType eventType = HyprEvent.HyprEventType.NotSet;
    private HyprAddAppData addAppData;
    private HyprDbIdsDatas hyprDbIdsDatas;
    /**
     * How the previous action ended; the begin screen reads it back (a backgrounded app).
     */
    private HyprStatusResult prevHyprStatusResult = new HyprStatusResult(HyprStatusResult.StatusType.HYPR_USER_AGENT);

    public HyprApiActionData() {
        // The no-argument form starts with None, so a fresh object is not a valid action until
        // built with a real one.
        this(HyprApiAction.None);
    }

    public HyprApiActionData(HyprApiAction action) {
        this.action = action;
    }

    /**
     * Back to an empty action, as after construction.
     */
    public void reset() {
        // Reads the defaults from a fresh instance, so a changed field initializer also changes
        // what reset restores.
        HyprApiActionData empty = new HyprApiActionData();
        action = empty.action;
        dbId = empty.dbId;
        appProfileDbId = empty.appProfileDbId;
        appProfileName = empty.appProfileName;
        userProfileDbId = empty.userProfileDbId;
        userProfileName = empty.userProfileName;
        machineProfileDbId = empty.machineProfileDbId;
        extraInfo = empty.extraInfo;
        // The lists are swapped for new empty ones; a list a caller got earlier keeps its
        // contents.
        extraInfos = empty.extraInfos;
        rpUrl = empty.rpUrl;
        rpAppId = empty.rpAppId;
        token = empty.token;
        transactionText = empty.transactionText;
        aaids = empty.aaids;
        oobEntryType = empty.oobEntryType;
        eventType = empty.eventType;
        addAppData = empty.addAppData;
        // prevHyprStatusResult is left as it was, so the previous action's outcome survives a
        // reset.
        hyprDbIdsDatas = empty.hyprDbIdsDatas;
    }

    public boolean isActionValid() {
        // False for a null action and for None; any other value passes.
        return action != null && action != HyprApiAction.None;
    }

    public HyprApiAction getAction() {
        return action;
    }

    public String getDbId() {
        return dbId;
    }

    public String getAppProfileDbId() {
        return appProfileDbId;
    }

    public HyprApiActionData setAppProfileDbId(String appProfileDbId) {
        this.appProfileDbId = appProfileDbId;
        return this;
    }

    public String getAppProfileName() {
        return appProfileName;
    }

    public String getUserProfileDbId() {
        return userProfileDbId;
    }

    public HyprApiActionData setUserProfileDbId(String userProfileDbId) {
        this.userProfileDbId = userProfileDbId;
        return this;
    }

    public String getUserProfileName() {
        return userProfileName;
    }

    public HyprApiActionData setUserProfileName(String userProfileName) {
        this.userProfileName = userProfileName;
        return this;
    }

    public String getMachineProfileDbId() {
        return machineProfileDbId;
    }

    public HyprApiActionData setMachineProfileDbId(String machineProfileDbId) {
        this.machineProfileDbId = machineProfileDbId;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public HyprApiActionData setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public List<String> getExtraInfos() {
        // The list itself is returned, not a copy.
        return extraInfos;
    }

    public HyprApiActionData setExtraInfos(List<String> extraInfos) {
        // Stores the caller's list as is, null included; reset later replaces it.
        this.extraInfos = extraInfos;
        return this;
    }

    public String getRpUrl() {
        return rpUrl;
    }

    public HyprApiActionData setRpUrl(String rpUrl) {
        this.rpUrl = rpUrl;
        return this;
    }

    public String getRpAppId() {
        return rpAppId;
    }

    public HyprApiActionData setRpAppId(String rpAppId) {
        this.rpAppId = rpAppId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public HyprApiActionData setToken(String token) {
        this.token = token;
        return this;
    }

    public String getTransactionText() {
        return transactionText;
    }

    public HyprApiActionData setTransactionText(String transactionText) {
        this.transactionText = transactionText;
        return this;
    }

    public List<String> getAaids() {
        // The live list, as with getExtraInfos.
        return aaids;
    }

    public HyprApiActionData setAaids(List<String> aaids) {
        this.aaids = aaids;
        return this;
    }

    public OobEntryType getOobEntryType() {
        return oobEntryType;
    }

    /**
     * No default: stays null until set, and reset puts it back to null.
     */
    public HyprApiActionData setOobEntryType(OobEntryType oobEntryType) {
        this.oobEntryType = oobEntryType;
        return this;
    }

    public HyprEvent.HyprEventType getEventType() {
        return eventType;
    }

    public HyprApiActionData setEventType(HyprEvent.HyprEventType eventType) {
        // Kept as given; reset returns it to NotSet.
        this.eventType = eventType;
        return this;
    }

    public HyprStatusResult getPrevHyprStatusResult() {
        return prevHyprStatusResult;
    }

    public HyprApiActionData setPrevHyprStatusResult(HyprStatusResult prevHyprStatusResult) {
        // Not touched by reset, so only this setter changes it after construction.
        this.prevHyprStatusResult = prevHyprStatusResult;
        return this;
    }

    public HyprAddAppData getAddAppData() {
        return addAppData;
    }

    public HyprApiActionData setAddAppData(HyprAddAppData addAppData) {
        this.addAppData = addAppData;
        return this;
    }

    public HyprDbIdsDatas getHyprDbIdsDatas() {
        return hyprDbIdsDatas;
    }

    /**
     * Like every setter here it returns this, so a call can read new
     * HyprApiActionData(HyprApiAction.Register).setRpAppId(id).setToken(t).
     */
    public HyprApiActionData setHyprDbIdsDatas(HyprDbIdsDatas hyprDbIdsDatas) {
        this.hyprDbIdsDatas = hyprDbIdsDatas;
        return this;
    }
}
