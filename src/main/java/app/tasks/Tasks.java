package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.parcel.Preconditions;

/**
 * Methods for creating {@link Task}s from higher-level constructs such as {@link Callable}s
 * (call), {@link Exception}s (forException), and results (forResult).
 */
public abstract class Tasks {

    /**
     * Runs the given {@link Callable} on the given {@link Executor} and returns a {@link Task} for it.
     */
    public static Task call(Executor executor, Callable callable) {
        // Both checks run before any work is queued, so a null argument fails on the calling
        // thread.
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callable, "Callback must not be null");
        TaskImpl taskImpl = new TaskImpl();
        // The task is returned at once; it completes only once the runnable has run on the
        // executor.
        executor.execute(new CallableRunnable(taskImpl, callable));
        return taskImpl;
    }

    /**
     * Creates a completed {@link Task} that is faulted with the given {@link Exception}.
     */
    public static Task forException(Exception exception) {
        // The task is already complete when returned, so listeners added later see the failure.
        TaskImpl taskImpl = new TaskImpl();
        taskImpl.setException(exception);
        return taskImpl;
    }

    /**
     * Creates a completed {@link Task} with the given value.
     */
    public static Task forResult(Object tResult) {
        // A null result is passed through as given.
        TaskImpl taskImpl = new TaskImpl();
        taskImpl.setResult(tResult);
        return taskImpl;
    }
}
