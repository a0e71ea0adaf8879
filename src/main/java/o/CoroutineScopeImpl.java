/*
 * Serves a fixed CoroutineContext as a scope, returning it from getCoroutineContext and printing
 * it as CoroutineScope(coroutineContext=...).
 */
package o;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeImpl implements ScopeContextHolder {
    private final CoroutineContext coroutineContext;

    public CoroutineScopeImpl(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ')';
    }
}
