package app.functional;

import l7.c_2;

/**
 * Contract for combining two values into another value.
 */
public interface BinaryFunction extends c_2 {
    /**
     * Combines two values.
     *
     * @param param  first operand
     * @param param2 second operand
     * @return the combined value
     */
    Object combine(Object param, Object param2);
}
