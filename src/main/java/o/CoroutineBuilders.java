package o;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/*
 * Static entry points that delegate to the coroutine builders in BuildersKt.
 */
public final class CoroutineBuilders {

    /*
     * Variant taking the extra int and Object arguments, passed through unchanged.
     */
    public static Job asyncDefault(CoroutineScope cs, CoroutineContext cc, CoroutineStart cs2, Function2 f, int iv, Object o) {
        // iv and o are passed to BuildersKt.async unchanged; their meaning is defined there.
        return BuildersKt.async(cs, cc, cs2, f, iv, o);
    }

    public static final <T> Object withContext(CoroutineContext cc, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> f, Continuation<? super T> c) {
        // Each method adds nothing of its own. Behaviour and result come entirely from BuildersKt.
        return BuildersKt.withContext(cc, f, c);
    }

    public static final Job launch(CoroutineScope cs, CoroutineContext cc, CoroutineStart cs2, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> f) {
        return BuildersKt.launch(cs, cc, cs2, f);
    }
}
