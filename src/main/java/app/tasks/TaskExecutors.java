package app.tasks;

import java.util.concurrent.Executor;

/**
 * Shared executors for scheduling and running Tasks.
 */
public abstract class TaskExecutors {
    /**
     * DIRECT_EXECUTOR is public; BACKGROUND_EXECUTOR stays package-private for internal
     * forwarding.
     */
    public static final Executor DIRECT_EXECUTOR = new DirectExecutor();
    static final Executor BACKGROUND_EXECUTOR = new BackgroundExecutor();
}
