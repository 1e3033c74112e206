package result;

import app.support.util.Suppressor;

abstract class ExceptionsKt {

    public static void addSuppressed(Throwable receiver, Throwable exception) {
        w7.i_2.f(receiver, "<this>");
        w7.i_2.f(exception, "exception");

        // Adding a throwable to itself is skipped; Throwable forbids self-suppression.
        if (receiver != exception) {
            Suppressor.INSTANCE.addSuppressed(receiver, exception);
        }
    }
}
