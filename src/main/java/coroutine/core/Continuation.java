package coroutine.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Receives the result of a suspended computation.
 */
public interface Continuation {
    /**
     * Returns the {@link CoroutineContext} of this continuation.
     */
    CoroutineContext getContext();

    /**
     * Resumes the computation with the given result.
     */
    void resumeWith(Object result);
}
