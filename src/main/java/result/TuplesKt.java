/*
 * Pairs two values into a new Pair, first then second.
 */
package result;

public abstract class TuplesKt {

    public static final Pair to(Object first, Object second) {

        return new Pair(first, second);
    }
}
