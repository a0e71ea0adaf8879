/*
 * Passes the outcome of a User Agent background operation on to an adapter callback.
 * HyprRpAdapter.createMachineStatusCallback creates it for refreshMachineStatus and passes the app
 * profile database id as webAccountDbId.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import android.content.Context;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

final class CheckPendingAuthCallback implements HyprUA.HyprUABackgroundCallback {
    private HyprRpAdapter rpAdapter;
    private HyprRpAdapter.HyprRpAdapterCallback callback;
    private String webAccountDbId;

    CheckPendingAuthCallback(HyprRpAdapter rpAdapter, String webAccountDbId, HyprRpAdapter.HyprRpAdapterCallback callback) {
        this.rpAdapter = rpAdapter;
        this.webAccountDbId = webAccountDbId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Context context, HyprStatusResult hyprStatusResult) {
        if(App.isShowDebug(context, 2050L)) {
            rpAdapter.logTag();
        }
        // The User Agent's status result goes to the caller unchanged, with no retry, unlike
        // RefreshCallback; a single failure lands directly in onFail.
        callback.onSuccess(hyprStatusResult);
    }

    @Override
    public void onFail(Context context, HyprStatusResult hyprStatusResult) {
        if(App.isShowDebug(context, 2050L)) {
            rpAdapter.logTag();
        }
        callback.onFail(hyprStatusResult);
    }
}
