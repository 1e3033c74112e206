/*
 * Adds a suppressed exception to a Throwable through reflection, so the call does nothing where
 * the platform's Throwable lacks addSuppressed. Any failure is rethrown unchecked. Both methods
 * are looked up once, when the nested holder class is first initialized, which the first
 * addSuppressed call triggers. The helper also hands out Kotlin's default Random.
 */
package app.support.util;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public class SuppressionHelper {
    public static final SuppressionHelper INSTANCE = new SuppressionHelper();

    // Throwable's addSuppressed/getSuppressed, looked up reflectively; null where the platform lacks them.
    private static final class SuppressedMethods {
        public static final SuppressedMethods instance = new SuppressedMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method addSuppressed = null;
            int length = throwableMethods.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                Method it = throwableMethods[index];
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = it.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Matches only an addSuppressed that takes exactly one parameter of type
                    // Throwable; singleOrNull yields null for any other parameter count.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        addSuppressed = it;
                        break;
                    }
                }
                index++;
            }
            addSuppressedMethod = addSuppressed;
            Method getSuppressed = null;
            int otherLength = throwableMethods.length;
            int otherIndex = 0;
            while (true) {
                if (otherIndex >= otherLength) {
                    break;
                }
                Method candidate = throwableMethods[otherIndex];
                // getSuppressed is matched by name alone, and the first public method found with
                // that name wins.
                if (!Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                    otherIndex++;
                } else {
                    getSuppressed = candidate;
                    break;
                }
            }
            getSuppressedMethod = getSuppressed;
        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = SuppressedMethods.addSuppressedMethod;
            // When no addSuppressed was found, the call returns without doing anything.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the shared Random.Default rather than a new generator.
     */
    public kotlin.random.Random createDefaultStrategy() {
        return kotlin.random.Random.Default;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
