/*
 * Adapts a waiting call to the segment-waiter interface by forwarding each cancellation, with its
 * segment and index, to the public delegate field.
 */
package o;

final class DelegatingObserver<E extends Object> implements SegmentWaiter {
	public WaitingCall<ChannelOutcome<? extends E>> delegate;

	@Override
	public void onCancellation(BufferSegment<?> segment, int index){
		delegate.onCancellation(segment,index);
	}
}
