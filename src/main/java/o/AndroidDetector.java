/*
 * Computes the flag once in the static initializer, so each isAndroid call only returns the cached
 * value.
 */
package o;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Checks once whether the platform is Android, by looking up `android.os.Build`.
 */
public final class AndroidDetector {
    private static final boolean isAndroid;

    static {
        Object objectTA = null;

        // Any Throwable from the lookup becomes a failed Result, leaving the flag false instead of
        // failing class initialization.
        try {
            Result.Companion companion = Result.Companion;
            objectTA = Result.constructor_impl(Class.forName("android.os.Build"));
        } catch (Throwable ignore) {
            Result.Companion companion2 = Result.Companion;
            objectTA = Result.constructor_impl(ResultKt.createFailure(ignore));
        }

        isAndroid = Result.isSuccess_impl(objectTA);
    }

    public static final boolean isAndroid(){
        return isAndroid;
    }
}
