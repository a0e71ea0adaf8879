/*
 * Sends a coroutine exception to the CoroutineExceptionHandler in the context. It falls back to
 * FallbackExceptionHandler when no handler is installed or when the handler itself throws.
 */
package o;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandling {
  public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
    try {
      CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler)context.get((CoroutineContext.Key)CoroutineExceptionHandler.Key);
      if (coroutineExceptionHandler != null) {
        coroutineExceptionHandler.handleException(context, exception);
        return;
      } 
    } catch (Throwable throwable) {
      FallbackExceptionHandler.handle(context, combine(exception, throwable));
      return;
    } 
    FallbackExceptionHandler.handle(context, exception);
  }
  
  public static final Throwable combine(Throwable original, Throwable handlerError) {
    // A handler that rethrows the very same exception gets it back unchanged. Wrapping it would
    // try to add an exception as suppressed to itself.
    if (original == handlerError)
      return original; 
    RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
    ExceptionsKt.addSuppressed(runtimeException, original);
    return (Throwable)runtimeException;
  }
}
