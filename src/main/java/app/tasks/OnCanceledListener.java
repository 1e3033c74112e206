/*
 * It has a single no-argument method, so a lambda can implement it.
 */
package app.tasks;

/**
 * A listener called when a task is cancelled.
 */
public interface OnCanceledListener {
    void onCanceled();
}
