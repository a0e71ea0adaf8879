/*
 * Declares in-use tracking, stream disposal and error reporting through a BaseJsonObjectCallback
 * for request adapters.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.content.Context;

public interface HyprRPAInterface {
    boolean isInUse();

    void setIsInUse(boolean isInUse);

    void disposeStream();

    void onSubscribeError(Context context, BaseJsonObjectCallback serverCallback, Throwable throwable);
}
