/*
 * Declares the asynchronous-operation API used across these classes: registering listeners for
 * success, failure, cancellation and completion, chaining continuations, and querying the outcome.
 * ContinuationRunnable relies on the three executor-taking add methods to forward a returned
 * task's outcome.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * An asynchronous operation.
 */
public abstract class Task {

    public abstract Task addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener);

    public abstract Task addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener);

    public abstract Task addOnCompleteListener(OnCompleteListener onCompleteListener);

    public abstract Task addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

    public abstract Task addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

    public abstract Task continueWith(Executor executor, Continuation continuation);

    public abstract Task continueWithTask(Executor executor, Continuation continuation);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /**
     * This overload takes no executor; each subclass decides where the continuation runs.
     */
    public abstract Task continueWith(Continuation continuation);
}
