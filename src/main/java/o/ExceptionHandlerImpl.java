/*
 * A JobHandleImpl under a given parent that always answers false to child failures.
 */
package o;

final class ExceptionHandlerImpl extends JobHandleImpl {
    public ExceptionHandlerImpl(JobHandle parent) {
        super(parent);
    }

    @Override
    public boolean handleChildFailure(Throwable th) {
        return false;
    }
}
