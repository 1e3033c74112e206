/*
 * Schedules a ContinuationDispatchRunnable on the stored executor each time a watched task
 * completes, handing it this listener and the task. The continuation and the TaskImpl its outcome
 * is meant for stay private and are reached through the static accessors.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Listener that runs a continuation for a task and sets the appropriate result on the resulting
 * task.
 */
final class ContinuationListener implements TaskCompleteListener {

    private final TaskImpl source;
    private final Executor executor;
    private final Continuation continuation;

    public ContinuationListener(Executor executor, Continuation continuation, TaskImpl source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    static Continuation getContinuation(ContinuationListener continuationListener) {
        return continuationListener.continuation;
    }

    static TaskImpl getSource(ContinuationListener continuationListener) {
        return continuationListener.source;
    }

    @Override
    public final void onComplete(Task task) {
        executor.execute(new ContinuationDispatchRunnable(this, task));
    }
}
