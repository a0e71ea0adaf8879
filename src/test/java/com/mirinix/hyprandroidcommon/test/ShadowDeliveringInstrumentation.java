package com.mirinix.hyprandroidcommon.test;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Starts activities with the intent as the system delivers it: written out at the start call, so
 * what the starter changes in an extra afterwards (a data model it passes along) does not reach
 * the started activity. Tests that run activity chains whose steps hand such extras on use it with
 * {@code @Config(shadows = ShadowDeliveringInstrumentation.class)}.
 */
@Implements(Instrumentation.class)
public class ShadowDeliveringInstrumentation extends ShadowInstrumentation {

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent delivered = Intent.CREATOR.createFromParcel(parcel);
            delivered.setExtrasClassLoader(ShadowDeliveringInstrumentation.class.getClassLoader());
            return super.execStartActivity(who, contextThread, token, target, delivered, requestCode, options);
        } finally {
            parcel.recycle();
        }
    }
}
