/*
 * Builds an exception whose message states how a completed Task ended; the exception is returned,
 * not thrown.
 */
package app.tasks;

/**
 * Exception describing how an already completed Task was completed.
 */
public final class TaskCompletionException extends IllegalStateException {
    private TaskCompletionException(String str, Throwable th) {
        super(str, th);
    }

    /**
     * Checks run in priority order: an exception first, then success, then cancellation. A
     * successful task with result 42 gives "Complete with: result 42" and no cause. A task that is
     * not complete gets a plain IllegalStateException instead.
     */
    public static IllegalStateException fromCompletedTask(Task task) {
        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        }
        Exception exception = task.getException();
        String concat;
        if (exception != null) {
            concat = "failure";
        } else if (task.isSuccessful()) {
            String valueOf = String.valueOf(task.getResult());
            concat = "result ".concat(valueOf);
        } else if (task.isCanceled()) {
            concat = "cancellation";
        } else {
            concat = "unknown issue";
        }
        String str = "Complete with: ".concat(concat);
        return new TaskCompletionException(str, exception);
    }
}
