// Stand-in for the advanced device protection engine's command interface, which this build does
// not have: it keeps its keys in software like AndroidDeviceProtection. Trust only reaches it when
// that engine is linked.
package com.mirinix.crypto;

import android.content.Context;

final class TrustCommand extends AndroidDeviceProtection {

    TrustCommand(Context context) {
        super(context, "adp");
    }
}
