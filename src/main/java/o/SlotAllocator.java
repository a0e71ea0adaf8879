/*
 * The untyped free and allocate overrides cast their argument to Segment and delegate to release
 * and tryAcquire, so callers must pass a Segment.
 */
package o;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Slot holding an index taken from a segment (-1 when free) and a waiting continuation.
 */
public final class SlotAllocator extends AbstractAllocator {
    public Continuation<? super Unit> continuation;
    public long index;
    public SlotAllocator() {
        this.index = -1;
    }

    @Override
    public Continuation[] free(Object cancelledObj) {
        return release((Segment)cancelledObj);
    }

    @Override
    public boolean allocate(Object notifiedObj) {
        return tryAcquire((Segment)notifiedObj);
    }

    public boolean tryAcquire(Segment<?> segment) {
        // A non-negative index means the slot is taken, so a second acquire fails without
        // overwriting it.
        if (this.index >= 0) {
            return false;
        }
        this.index = segment.getId();
        return true;
    }

    public Continuation<Unit>[] release(Segment<?> segment) {
        if (Debug.assertionsEnabled() && this.index < 0) {
            throw new AssertionError();
        }
        // The old index is saved before the reset so the segment can still release continuations
        // for it.
        long oldIndex = this.index;
        this.index = -1;
        this.continuation = null;
        return segment.releaseAll(oldIndex);
    }
}
