package app.tasks;

/**
 * Interface for a listener that gets notified when a Task completes.
 **/
interface TaskCompleteListener {

    /**
     * Package-private, so only this package's own continuation classes implement it.
     */
    void onComplete(Task task);
}
