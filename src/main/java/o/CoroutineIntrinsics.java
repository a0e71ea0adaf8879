/*
 * Resumes a continuation with a result, choosing among three paths: handing it to the dispatcher,
 * queuing it on the thread's unconfined event loop, or resuming it in place on the current thread.
 * Only DispatchingContinuation instances take these paths; any other continuation is resumed
 * directly. In the in-place path, the loop's use count brackets the resume and the drain of queued
 * unconfined work. The thread context is swapped in before the resume and restored afterwards.
 */
package o;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class CoroutineIntrinsics {

    /**
     * 标记常量，用于区分 "未处理" 结果
     */
    private static final MarkerSymbol UNDEFINED_MARKER = new MarkerSymbol("UNDEFINED");

    /**
     * 标记常量，用于指示 continuation 已被重用方占用
     */
    public static final MarkerSymbol REUSABLE_CLAIMED = new MarkerSymbol("REUSABLE_CLAIMED");

    /**
     * 获取 UNDEFINED_MARKER 常量值
     *
     * @return UNDEFINED_MARKER 常量标记
     */
    public static final MarkerSymbol getUndefinedMarker() {
        return UNDEFINED_MARKER;
    }

    /**
     * 带默认参数的调用入口：mask 的第 2 位置位时不传取消回调
     */
    public static void resumeCancellableDefault(Continuation continuation, Object result, Function1 onCancellation,
            int mask, Object unused) {
        // Example: a mask of 2 or 3 has bit value 2 set, so the callback becomes null, while a
        // mask of 0 or 1 passes it through; the last argument is never read.
        resumeCancellable(continuation, result, (mask & 2) != 0 ? null : onCancellation);
    }

    /**
     * 恢复协程并支持取消操作
     *
     * 处理调度、取消检查以及在当前线程事件循环中的直接执行。
     *
     * @param result 恢复时使用的结果值
     * @param onCancellation 取消时的回调函数（可为 null）
     */
    public static final <T> void resumeCancellable(kotlin.coroutines.Continuation<? super T> paramContinuation,
                                                  Object result,
                                                  Function1<? super Throwable, Unit> onCancellation) {
        if (paramContinuation instanceof DispatchingContinuation) {
            DispatchingContinuation localContinuation = (DispatchingContinuation) paramContinuation;
            // The combined state is stored on the continuation on the two queued paths, and is
            // passed to cancelCompletedResult on the cancelled path.
            Object state = CompletionStates.toState(result, onCancellation);

            // 需要调度时交给调度器执行
            if (localContinuation.dispatcher.isDispatchNeeded(localContinuation.getContext())) {
                // State and resume mode are set before dispatch so they are already in place when
                // the dispatcher receives the continuation.
                localContinuation.state = state;
                localContinuation.resumeMode = 1;
                localContinuation.dispatcher.dispatch(localContinuation.getContext(), localContinuation);
            } else {
                DebugFlags.assertionsEnabled();

                // The event loop is fetched only when no dispatch is needed.
                UnconfinedEventLoop eventLoop = EventLoopHolder.INSTANCE.getEventLoop();
                if (eventLoop.isUnconfinedLoopActive()) {
                    localContinuation.state = state;
                    localContinuation.resumeMode = 1;
                    eventLoop.dispatchUnconfined(localContinuation);
                } else {
                    // 在当前线程的事件循环中直接执行
                    eventLoop.incrementUseCount(true);
                    try {
                        CoroutineJob job = (CoroutineJob) localContinuation.getContext().get(CoroutineJob.KEY);
                        // A context without a job counts as active, so such a continuation is
                        // always resumed with the given result.
                        if ((job == null) || (job.isActive())) {
                            // 任务未被取消，在对应的线程上下文中恢复协程
                            Continuation continuation = localContinuation.continuation;
                            Object ignore = localContinuation.countOrElement;
                            CoroutineContext context = continuation.getContext();
                            Object updatedCount = ThreadContexts.updateThreadContext(context, ignore);
                            // An undispatched completion is looked up only when
                            // updateThreadContext returned something other than
                            // NO_THREAD_ELEMENTS; otherwise it is null and the finally block
                            // restores unconditionally.
                            UndispatchedCompletion onFrameworkFailureThrow = updatedCount != ThreadContexts.NO_THREAD_ELEMENTS ? UndispatchedSupport.updateUndispatchedCompletion(continuation, context, updatedCount) : null;
                            try {
                                localContinuation.continuation.resumeWith(result);
                                Unit unit2 = Unit.INSTANCE;
                            } finally {
                                // With an undispatched completion present, the context is restored
                                // only if clearThreadContext returns true.
                                if (onFrameworkFailureThrow == null || onFrameworkFailureThrow.clearThreadContext()) {
                                    ThreadContexts.restoreThreadContext(context, updatedCount);
                                }
                            }
                        } else {
                            // 任务已取消，以取消异常恢复协程
                            Throwable cause = job.getCancellationException();
                            localContinuation.cancelCompletedResult(state, (Throwable) cause);
                            Result.Companion cancellation = Result.Companion;
                            Object obj = ResultKt.createFailure(cause);
                            // The caller's result is dropped here; the continuation resumes with a
                            // failure wrapping the job's cancellation exception.
                            localContinuation.resumeWith(Result.constructor_impl(obj));
                        }
                        // 处理队列中剩余的非延迟任务
                        while (eventLoop.processUnconfinedEvent()) {}
                    } catch (Throwable e) {
                        // Any throwable from the resume or the drain goes to handleFatalException.
                        // If that call throws as well, the use count is decremented before
                        // rethrowing, keeping increments and decrements paired.
                        try {
                            // 处理执行中出现的异常
                            localContinuation.handleFatalException(e, null);
                        } catch (Throwable e1) {
                            eventLoop.decrementUseCount(true);
                            throw e1;
                        }
                    }
                    // Reached after normal completion or a handled failure, matching the increment
                    // made before the try.
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            // Here there is no dispatch and no cancellation check, and onCancellation is ignored.
            paramContinuation.resumeWith(result);
        }
    }
}
