/*
 * Holds two named marker symbols created once at class load, a helper that boxes a value while
 * replacing null with NullSentinel.NULL, and a helper that decides whether a send channel can be
 * returned as a channel unchanged.
 */
package o;

import kotlin.coroutines.CoroutineContext;

public final class Sentinels {

    private static final Symbol NONE;
    private static final Symbol PENDING;

    public static final Symbol getNone() {
        return NONE;
    }

    public static final Symbol getPending() {
        return PENDING;
    }

    static {
        NONE = new Symbol("NONE");
        PENDING = new Symbol("PENDING");
    }

    public static final <T> Box<T> box(T o) {
        Object value = o == null ? NullSentinel.NULL : o;
        return (Box) new BoxedValue<>(value);
    }

    public static final <T> Channel<T> create(SendChannel<? extends T> sendChannel, CoroutineContext coroutineContext, int capacity, BufferOverflow onBufferOverflow) {
        // With assertions on, capacity -1 is rejected as a precondition.
        if (Debug.assertionsEnabled()) {
            if (capacity == -1) {
                throw new AssertionError();
            }
        }
        // capacity 0, 1 or -2 with DROP_OLDEST: the given channel is used as is
        if (!((capacity >= 0 && capacity < 2) || capacity == -2) || onBufferOverflow != BufferOverflow.DROP_OLDEST) {
            // For example, capacity 5, or capacity 1 with another overflow mode, lands here and
            // builds a new channel from the given one cast to AbstractChannel.
            return ChannelFactory.create((AbstractChannel) sendChannel, coroutineContext, capacity, onBufferOverflow);
        }
        return (Channel) sendChannel;
    }
}
