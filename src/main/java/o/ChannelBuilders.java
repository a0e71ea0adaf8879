/*
 * Builds a MessageChannel from a capacity and an overflow policy, choosing a
 * BufferedMessageChannel or a ConflatedMessageChannel. createChannelDefault first fills in
 * defaults selected by a bitmask, then delegates.
 */
package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelBuilders {
    public static MessageChannel createChannelDefault(int capacity, OverflowPolicy onBufferOverflow, Function1 onUndeliveredElement, int defaultsMask, Object marker) {
        // Each set bit replaces one argument with its default: bit 1 gives capacity 0, bit 2 gives
        // SUSPEND, and bit 4 removes the undelivered-element callback. For example, mask 5 resets
        // capacity and callback but keeps the given policy.
        if ((defaultsMask & 1) != 0) {
            capacity = 0;
        }
        if ((defaultsMask & 2) != 0) {
            onBufferOverflow = OverflowPolicy.SUSPEND;
        }
        if ((defaultsMask & 4) != 0) {
            onUndeliveredElement = null;
        }
        return createChannel(capacity, onBufferOverflow, onUndeliveredElement);
    }

    public static final <E> MessageChannel<E> createChannel(int capacity, OverflowPolicy onBufferOverflow, Function1<? super E, Unit> onUndeliveredElement) {
        MessageChannel<E> channel;
        // With SUSPEND, -2 uses the factory's default capacity, and -1 gives a one-slot channel
        // that drops the oldest element. -1 with any other policy throws, while -2 and 0 with
        // another policy give a one-slot conflated channel using that policy.
        if (capacity == -2) {
            if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                channel = new BufferedMessageChannel<>(MessageChannel.Factory.defaultCapacity(), onUndeliveredElement);
            } else {
                channel = new ConflatedMessageChannel<>(1, onBufferOverflow, onUndeliveredElement);
            }
        } else if (capacity == -1) {
            if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                channel = new ConflatedMessageChannel<>(1, OverflowPolicy.DROP_OLDEST, onUndeliveredElement);
            } else {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
            }
        } else if (capacity == 0) {
            if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                channel = new BufferedMessageChannel<>(0, onUndeliveredElement);
            } else {
                channel = new ConflatedMessageChannel<>(1, onBufferOverflow, onUndeliveredElement);
            }
        } else if (capacity != Integer.MAX_VALUE) {
            return onBufferOverflow == OverflowPolicy.SUSPEND ? new BufferedMessageChannel<>(capacity, onUndeliveredElement) : new ConflatedMessageChannel<>(capacity, onBufferOverflow, onUndeliveredElement);
        } else {
            channel = new BufferedMessageChannel<>(Integer.MAX_VALUE, onUndeliveredElement);
        }
        return channel;
    }
}
