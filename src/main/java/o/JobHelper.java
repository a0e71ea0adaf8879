/*
 * Creates child job handles, and cancels or checks the job stored in a coroutine context under
 * JobHandle.KEY. The methods ending in Default clear one argument when mask bit 0x1 is set, then
 * call the plain version through JobFacade. A context without a job makes cancelJob and
 * ensureActiveContext do nothing.
 */
package o;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

final class JobHelper {
  public static CompletableJobHandle attachChildDefault(JobHandle parent, int mask, Object ignored) {
    // For example, mask 1 creates a handle with no parent, while mask 0 or 2 keeps the given
    // parent.
    if ((mask & 0x1) != 0)
      parent = null; 
    return JobFacade.attachChild(parent);
  }
  
  public static final CompletableJobHandle attachChild(JobHandle parent) {
    return (CompletableJobHandle)new JobHandleImpl(parent);
  }
  
  public static void cancelDefault(CoroutineContext context, CancellationException cause, int mask, Object ignored) {
    if ((mask & 0x1) != 0)
      cause = null; 
    JobFacade.cancelJob(context, cause);
  }
  
  public static final void cancelJob(CoroutineContext context, CancellationException cause) {
    JobHandle job = (JobHandle)context.get((CoroutineContext.Key)JobHandle.KEY);
    if (job != null)
      job.cancel(cause); 
  }
  
  public static final void ensureActive(JobHandle job) {
    if (job.isActive())
      return; 
    // An inactive job throws its own cancellation exception, so the caller stops at this point.
    throw job.getCancellationException();
  }
  
  public static final void ensureActiveContext(CoroutineContext context) {
    JobHandle job = (JobHandle)context.get((CoroutineContext.Key)JobHandle.KEY);
    if (job != null)
      JobFacade.ensureActive(job); 
  }
}
