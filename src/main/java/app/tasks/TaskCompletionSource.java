package app.tasks;

/**
 * A TaskCompletionSource holds an unfulfilled Task.
 * It provides methods to resolve the Task held by this class.
 */
public class TaskCompletionSource {

    /**
     * One task per source, so every call below resolves the same task.
     */
    private final TaskImpl taskImpl = new TaskImpl();

    public Task getTask() {
        return taskImpl;
    }

    /**
     * Unlike the try variants, these forward to the set methods, which report nothing back to the
     * caller.
     */
    public void setException(Exception exception) {
        taskImpl.setException(exception);
    }

    public void setResult(Object tResult) {
        taskImpl.setResult(tResult);
    }

    /**
     * The boolean from the task is returned as is.
     */
    public boolean trySetException(Exception exception) {
        return taskImpl.trySetException(exception);
    }

    public boolean trySetResult(Object tResult) {
        return taskImpl.trySetResult(tResult);
    }
}
