/*
 * Serializable holder of two fixed, untyped values, compared by value.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair implements Serializable {
    private final Object first;
    private final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }


    public final Object getFirst() {
        return first;
    }

    public final Object getSecond() {
        return second;
    }


    /**
     * component1 and component2 return the same fields as getFirst and getSecond, for
     * destructuring.
     */
    public final Object component1() {
        return first;
    }

    public final Object component2() {
        return second;
    }


    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair)) return false;
        Pair o = (Pair) other;
        // Intrinsics.areEqual treats two nulls as equal, so a pair of nulls equals another pair of
        // nulls.
        if (!Intrinsics.areEqual(first, o.first)) return false;
        if (!Intrinsics.areEqual(second, o.second)) return false;
        return true;
    }

    public int hashCode() {
        Object a = first;
        int result = a != null ? a.hashCode() : 0;
        // Null counts as 0. A first hash of 2 and a second hash of 5 give 2 * 31 + 5 = 67, and
        // swapping them gives 5 * 31 + 2 = 157, so order matters.
        result = result * 31;

        Object b = second;
        int by = b != null ? b.hashCode() : 0;
        return result + by;
    }

    /**
     * Returns string representation of the [Pair] including its [first] and [second] values.
     */
    public String toString() {
        return "(" + first + ", " + second + ')';
    }
}
