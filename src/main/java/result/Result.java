/*
 * Encodes an outcome as a plain Object: a success is the value itself, and a failure is its
 * exception wrapped in Failure. The static checks therefore only test for a Failure instance.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class Result implements Serializable {

    public static final Companion Companion = new Companion(null);



    public static Object box(Object o) {
        return o;
    }



    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion( kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }




    /**
     * Marks a failed outcome. Two Failures are equal when their exceptions are equal, and a
     * Failure hashes as its exception does.
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }


        public boolean equals(Object other) {
            return (other instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }


        public int hashCode() {
            return this.exception.hashCode();
        }


        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }



    public static final boolean isFailure(Object value) {
        return value instanceof Failure;
    }

    /**
     * Any value that is not a Failure counts as success, null included.
     */
    public static final boolean isSuccess(Object value) {
        return !(value instanceof Failure);
    }

    /**
     * Returns null for every success, including a success that holds null.
     */
    public static final Throwable exceptionOrNull(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }
}
