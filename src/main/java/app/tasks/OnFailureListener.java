/*
 * It has a single method, so a lambda that takes the exception can implement it.
 */
package app.tasks;

/**
 * A listener called with the exception when a task fails.
 */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
