/*
 * Static entry point that forwards cancelling a call, with its cause, to CancellableCalls.
 */
package o;

public final class CancellableHelper {
  public static final void cancel(CancellableCall<?> call, Throwable cause) {
    CancellableCalls.cancel(call, cause);
  }
}
