/*
 * Public static entry points for job operations, each forwarding unchanged to JobHelper.
 * JobHelper's default and context variants call back through this class. For example,
 * cancelDefault goes from facade to helper, then to facade.cancelJob and back to the helper.
 */
package o;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class JobFacade {
  /**
   * Bit 0x1 of mask makes the helper discard the parent. The trailing Object is passed along but
   * never read.
   */
  public static CompletableJobHandle attachChildDefault(JobHandle parent, int mask, Object ignored) {
    return JobHelper.attachChildDefault(parent, mask, ignored);
  }
  
  public static final void ensureActiveContext(CoroutineContext context) {
    JobHelper.ensureActiveContext(context);
  }
  
  public static final CompletableJobHandle attachChild(JobHandle parent) {
    return JobHelper.attachChild(parent);
  }
  
  public static final void cancelJob(CoroutineContext context, CancellationException cause) {
    JobHelper.cancelJob(context, cause);
  }
  
  /**
   * Bit 0x1 of mask makes the helper drop the cause before cancelling.
   */
  public static void cancelDefault(CoroutineContext context, CancellationException cause, int mask, Object ignored) {
    JobHelper.cancelDefault(context, cause, mask, ignored);
  }
  
  public static final void ensureActive(JobHandle job) {
    JobHelper.ensureActive(job);
  }
}
