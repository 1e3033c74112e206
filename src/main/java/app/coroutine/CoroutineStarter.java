/*
 * Starts Kotlin coroutines through their continuation's interceptor and routes any failure during
 * startup to a completion continuation. Each start wraps the continuation with
 * IntrinsicsKt.intercepted and resumes it with Unit through resumeCancellableWith. A throwable
 * from that path reaches resumeWithException, which fails the completion and then rethrows.
 */
package app.coroutine;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStarter {
    private static final void resumeWithException(Continuation completion, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            // The completion is resumed with a failure result first, so it observes the error even
            // though the same throwable is then rethrown to the caller.
            Object failure = ResultKt.createFailure(exception);
            completion.resumeWith(failure);
            throw exception;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables escape without a throws clause, and its
            // RuntimeException return type lets the call be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    public static final void runSafely(Continuation completion, Continuation failureCompletion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(completion);
            Result.Companion companion = Result.Companion;
            Object value = Unit.INSTANCE;
            // onCancellation stays at its default value, null
            DispatchedContinuationKt.resumeCancellableWith(intercepted, value, null);
        } catch (Throwable t) {
            resumeWithException(failureCompletion, t);
        }
    }

    public static final void startCoroutineWith(
            Function2 function,
            Object receiver,
            Continuation completion,
            Function1 onCancellation) {
        Continuation intercepted;
        try {
            Continuation created = IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion);
            intercepted = IntrinsicsKt.intercepted(created);
            Result.Companion companion = Result.Companion;
            Object value = Unit.INSTANCE;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, value, onCancellation);
        } catch (Throwable t) {
            resumeWithException(completion, t);
        }
    }

    public static void startCoroutineDefault(
            Function2 function,
            Object receiver,
            Continuation completion,
            Function1 onCancellation,
            int mask,
            Object unused) {
        // Bit 4 of the mask resets onCancellation to null: mask 4 drops the handler, while mask 0
        // keeps it; the last argument is not read.
        if ((mask & 4) != 0) onCancellation = null;
        startCoroutineWith(function, receiver, completion, onCancellation);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
