/*
 * Finds the last value an integer progression reaches within its bound, using a modulo helper that
 * never returns a negative result.
 */
package app.support.util;

public abstract class RangeUtils {
    private static final int modDifference(int value, int other, int step) {
        return mod(mod(value, step) - mod(other, step), step);
    }

    /**
     * Start 1, end 9, step 3 gives mod(0 - 1, 3) = 2, so 9 - 2 = 7, the last of 1, 4, 7. A zero
     * step throws.
     */
    public static final int progressionLast(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - modDifference(end, start, step);
        } else if (step < 0) {
            return start <= end ? end : end + modDifference(start, end, -step);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    /**
     * Java's % keeps the dividend's sign, so a negative remainder is shifted up by other: mod(-1,
     * 3) = 2.
     */
    private static final int mod(int value, int other) {
        int result = value % other;
        return result >= 0 ? result : result + other;
    }
}
