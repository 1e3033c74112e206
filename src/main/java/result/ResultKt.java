/*
 * Creates failure values and rethrows the exception that a failure holds.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultKt {


    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");

        return new Result.Failure(exception);
    }


    public static final void throwOnFailure(Object result) {

        // Any value that is not a Failure, null included, passes through without effect.
        if (result instanceof Result.Failure) {
            // sneakyThrow never returns; the throw keyword here only satisfies Java's flow rules.
            throw ResultKt.<RuntimeException>sneakyThrow(((Result.Failure) result).exception);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
