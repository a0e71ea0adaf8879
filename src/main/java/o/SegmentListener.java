/*
 * Callback receiving an IndexedSegment with an int index.
 */
package o;

public interface SegmentListener {
    void onSegment(IndexedSegment<?> segment, int index);
}
