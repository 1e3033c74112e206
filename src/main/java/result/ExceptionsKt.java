/*
 * Attaches one throwable to another as suppressed, through SuppressionHelper.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

import app.support.util.SuppressionHelper;

abstract class ExceptionsKt {

    public static void addSuppressed(Throwable receiver, Throwable exception) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");

        // This identity check means a throwable is never recorded as suppressing itself.
        if (receiver != exception) {
            SuppressionHelper.INSTANCE.addSuppressed(receiver, exception);
        }
    }
}
