/*
 * Contract for a FIDO client activity. It covers opening the choose-AAID screen and starting
 * discovery, both of which can throw HyprException. It also covers returning a result or a failure
 * for a given intent type, and gives access to the client data model, the activity result data and
 * the underlying base activity.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.ClientDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

public interface HyprFidoClientInterface {

    void openChooseAaidActivity() throws HyprException;

    void startDiscovery() throws HyprException;

    void processResetActivityFinishResult();

    String getReturnIntentTypeName();

    void processActivityFinishResult(String ignoredPersonaId, String ignoredOpId, String intentType, HyprStatusResult hyprStatusResult);

    /**
     * Unlike the other overload, the intent type comes first here and an Intent is added. All
     * three strings share one type, so swapped arguments still compile.
     */
    void processActivityFinishResult(String exceptiionalIntentType, String ignoredPersonaId, String ignoredOpId, HyprStatusResult hyprStatusResult, Intent intent);

    void returnFailFinish(String intentType, HyprStatusResult hyprStatusResult);

    ActivityResultData getActivityResultData();

    ClientDataModel getClientDataModel();

    HyprBaseActivity getBaseActivity();

}
