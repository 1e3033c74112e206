/*
 * Runs on the executor chosen by ContinuationCallbacks, calls the continuation with the completed
 * task, and chains onto the Task it returns.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runnable that runs a continuation and forwards the outcome of the Task it returns.
 */
final class ContinuationRunnable implements Runnable {
    final Task task;
    final ContinuationCallbacks owner;

    ContinuationRunnable(ContinuationCallbacks continuationCallbacks, Task task) {
        this.owner = continuationCallbacks;
        this.task = task;
    }

    @Override
    public final void run() {
        Task continuationTask;
        try {
            continuationTask = (Task) ContinuationCallbacks.getContinuation(owner).then(this.task);
        } catch (ContinuationException ce) {
            if (ce.getCause() instanceof Exception) {
                ContinuationCallbacks.getSource(owner).setException((Exception) ce.getCause());
                return;
            }
            ContinuationCallbacks.getSource(owner).setException(ce);
            return;
        } catch (Exception exception) {
            ContinuationCallbacks.getSource(owner).setException(exception);
            return;
        }
        // A null result cannot be chained, so source fails with a NullPointerException instead.
        if (continuationTask == null) {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The owner's callbacks run on the background executor, where they copy the returned
        // task's result, exception or cancellation onto source.
        Executor executor = TaskExecutors.BACKGROUND_EXECUTOR;
        continuationTask.addOnSuccessListener(executor, owner);
        continuationTask.addOnFailureListener(executor, owner);
        continuationTask.addOnCanceledListener(executor, owner);
    }
}
