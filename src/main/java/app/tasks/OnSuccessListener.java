/*
 * The result arrives as an untyped Object, so listeners cast it themselves.
 */
package app.tasks;

/**
 * A listener called with the result when a task succeeds.
 */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
