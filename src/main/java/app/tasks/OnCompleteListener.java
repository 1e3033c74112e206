package app.tasks;

/**
 * A listener for when a task is complete.
 */
public interface OnCompleteListener {

    /**
     * This method is invoked when the task completes.
     */
    void onComplete(Task task);
}
