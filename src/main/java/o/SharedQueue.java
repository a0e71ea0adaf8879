/*
 * A ConcurrentQueue of QueueItem, built by passing false to the base.
 */
package o;

public final class SharedQueue extends ConcurrentQueue<QueueItem> {
    public SharedQueue() {
        super(false);
    }
}
