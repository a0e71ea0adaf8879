/*
 * Contract for a pool of PooledItem objects with push, pop and a settable size.
 */
package o;

public interface SegmentPool {
    int getSize();

    void push(PooledItem<?> item);

    PooledItem<?> pop();

    void setSize(int size);
}
