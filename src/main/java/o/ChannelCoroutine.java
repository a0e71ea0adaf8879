/*
 * A Unit-result coroutine that passes true as the base's second constructor flag. Uncaught
 * exceptions go to ExceptionHandlers with its context and are reported as handled.
 */
package o;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

class ChannelCoroutine extends CoroutineBase<Unit> {
    public ChannelCoroutine(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    @Override
    protected boolean handleUncaughtException(Throwable th) {
        ExceptionHandlers.handleCoroutineException(getContext(), th);
        return true;
    }
}
