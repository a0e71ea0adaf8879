/*
 * Walks linked segment lists. findSegment advances to the first non-removed segment whose id is at
 * least the requested one, creating missing successors. findLastNonRemoved walks to the tail and
 * marks it closed. Both stop when they meet the shared CLOSED symbol.
 */
package o;

import kotlin.jvm.functions.Function2;

public final class ChannelSegments {
    private static final NamedSymbol closed = new NamedSymbol("CLOSED");

    public static final NamedSymbol getClosed() {
        return closed;
    }

    public static final <S extends IndexedSegment<S>> Object findSegment(S s, long id, Function2<? super Long, ? super S, ? extends S> createSegment) {
        while (s.id < id || s.isRemoved()) {
            Object next = LinkedNode.nextOrClosed(s);
            if (next == closed) {
                return SegmentResult.of(closed);
            }
            IndexedSegment segment = (IndexedSegment) ((LinkedNode) next);
            if (segment == null) {
                // At the list's end, a segment with id s.id + 1 is created. If trySetNext fails,
                // the loop rereads next; if s was removed meanwhile, its remove() runs again after
                // linking.
                segment = createSegment.invoke(Long.valueOf(s.id + 1), s);
                if (!s.trySetNext(segment)) {
                    continue;
                } else if (s.isRemoved()) {
                    s.remove();
                }
            }
            s = (S) segment;
        }
        return SegmentResult.of(s);
    }

    public static final <N extends LinkedNode<N>> N findLastNonRemoved(N node) {
        while (true) {
            Object next = LinkedNode.nextOrClosed(node);
            if (next == closed) {
                return node;
            }
            LinkedNode nextNode = (LinkedNode) ((LinkedNode) next);
            if (nextNode != null) {
                node = (N) nextNode;
            } else if (node.markAsClosed()) {
                return node;
            }
        }
    }
}
