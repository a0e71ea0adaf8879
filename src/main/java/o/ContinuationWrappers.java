/*
 * Wraps a ContinuationSource in a ContinuationWrapperImpl, passing null as the second argument.
 */
package o;

final class ContinuationWrappers {
    public static final <T> ContinuationWrapper<T> wrap(ContinuationSource<T> source) {
        return (ContinuationWrapper) new ContinuationWrapperImpl<>((ContinuationWrapper) source, null);
    }
}
