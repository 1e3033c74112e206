/*
 * Hands each command to a cached pool, which reuses idle threads and creates new ones when needed,
 * so execute returns without waiting for the command.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs each command on a pooled background thread.
 */
final class BackgroundExecutor implements Executor {
    private final Executor pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
