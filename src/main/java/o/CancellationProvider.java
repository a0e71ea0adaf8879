/*
 * Adds to JobHandle a getter for its CancellationException; Kotlin callers get a deprecation
 * error, since it is internal API.
 */
package o;

import java.util.concurrent.CancellationException;

import kotlin.DeprecationLevel;

@kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
public interface CancellationProvider extends JobHandle {
    CancellationException getCancellationException();
}
