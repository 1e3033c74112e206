/*
 * Links a continuation to the TaskImpl that receives its outcome. When the earlier task completes,
 * onComplete hands the work to the stored executor through a ContinuationRunnable. That runnable
 * then registers this same object on the Task the continuation returned, and the success, failure
 * and cancel callbacks copy that task's outcome onto source.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Implementation of the success, failure and cancellation callbacks for a continuation.
 */
final class ContinuationCallbacks
        implements OnSuccessListener,
        OnFailureListener,
        OnCanceledListener,
        TaskCompleteListener {

    private final TaskImpl source;
    private final Executor executor;
    private final Continuation continuation;

    public ContinuationCallbacks(Executor executor, Continuation continuation, TaskImpl source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    /**
     * Static accessors let ContinuationRunnable read the private fields.
     */
    static Continuation getContinuation(ContinuationCallbacks continuationCallbacks) {
        return continuationCallbacks.continuation;
    }

    static TaskImpl getSource(ContinuationCallbacks continuationCallbacks) {
        return continuationCallbacks.source;
    }

    @Override
    public final void onCanceled() {
        source.cancel();
    }

    @Override
    public final void onSuccess(Object tContinuationResult) {
        source.setResult(tContinuationResult);
    }

    @Override
    public final void onComplete(Task task) {
        executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onFailure(Exception exception) {
        source.setException(exception);
    }
}
