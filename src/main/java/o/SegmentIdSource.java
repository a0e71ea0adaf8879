/*
 * Abstract supplier of long ids through nextId.
 */
package o;

public abstract class SegmentIdSource {
    public abstract long nextId();
}
