/*
 * Supplies the account id and description strings the credential-provider base class asks for,
 * each read from app resources with an id taken reflectively from a class returned by
 * ClassResolver.resolve. Two static counters, shared by every instance, advance mod 128 on each
 * call, and the value getAccountId leaves in secondaryState is what getDescription starts from.
 * Any throwable from resolution, reflection or the resource lookup leaves through rethrow
 * unchanged and undeclared.
 */
package com.mirinix.hyprandroidsample.hyprspecific;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.fido2.HyprCredProvService;

import resolver.ClassResolver;

public class CustomHyprCredProvService extends HyprCredProvService {
    private static int primaryState = 1;
    private static int secondaryState;

    @Override
    public String getAccountId(Context context) {
        try {
            int test = 2 % 2;
            int stateCheck = primaryState;
            // (a | b) * 2 - (a ^ b) equals a + b, so from the initial primaryState of 1 this gives
            // 1 + 107 = 108. secondaryState becomes 108, and the even result selects the else
            // branch.
            int combinedState = ((stateCheck | 0x6b) << 1) - (stateCheck ^ 0x6b);
            secondaryState = combinedState % 128;
            String accountId;
            if (combinedState % 2 != 0) {
                char mappedValue = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int compensation = View.resolveSize(0, 0) + 21;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The resource id is read reflectively from a class resolved at runtime
                accountId = context.getString(((Class) ClassResolver.resolve(mappedValue, compensation,
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 211)).getField("hypr_3ppp_account")
                        .getInt(null));
                int identifierResolve = 47 / 0;
            } else {
                // getField(...).getInt(null) reads a public static int field, so a resolved class
                // without it raises NoSuchFieldException, which reaches the catch below.
                accountId = context.getString(((Class) ClassResolver.resolve((char) KeyEvent.getDeadChar(0, 0),
                        (android.os.Process.myTid() >> 22) + 21, View.MeasureSpec.makeMeasureSpec(0, 0) + 212))
                        .getField("hypr_3ppp_account").getInt(null));
            }
            return accountId;
        } catch (Throwable mainError) {
            throw rethrow(mainError);
        }
    }

    @Override
    public String getDescription(Context context) {
        try {
            int test = 2 % 2;
            int stateCheck = secondaryState;
            // (a ^ b) + ((a & b) << 1) is also a + b. After getAccountId left 108, this gives 161,
            // so primaryState becomes 33 and the update below sets secondaryState to (33 + 111)
            // mod 128 = 16.
            int shiftedVal = (stateCheck ^ 0x35) + ((stateCheck & 0x35) << 1);
            primaryState = shiftedVal % 128;
            int parity = shiftedVal % 2;
            String translatedDetail = context.getString(((Class) ClassResolver.resolve((char) View.MeasureSpec.getSize(0),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 21,
                    212 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).getField("hypr_3ppp_desc").getInt(null));
            int primaryCheck = primaryState;
            int nextState = (primaryCheck ^ 0x6f) + ((primaryCheck & 0x6f) << 1);
            secondaryState = nextState % 128;
            int currentState = nextState % 2;
            return translatedDetail;
        } catch (Throwable mainError) {
            throw rethrow(mainError);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable, checked or not,
        // propagates as itself. The RuntimeException return type only lets callers write throw
        // rethrow(e), so the compiler sees the method end there.
        throw (T) thrown;
    }
}
