/*
 * Delivers a failed task's exception to the failure listener held by a FailureCallbacks. It reads
 * and calls that listener under the owner's lock and does nothing when the listener is null.
 */
package app.tasks;

import app.parcel.Preconditions;

/**
 * Runnable that passes a task's exception to the failure listener of its owner.
 */
final class ExceptionNotifyRunnable implements Runnable {
    final Task task;
    final FailureCallbacks owner;

    ExceptionNotifyRunnable(FailureCallbacks failureCallbacks, Task task) {
        this.owner = failureCallbacks;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureCallbacks.getLock(owner)) {
            if (FailureCallbacks.getFailureListener(owner) != null) {
                FailureCallbacks.getFailureListener(owner).onFailure((Exception) Preconditions.checkNotNull(task.getException()));
            }
        }
    }
}
