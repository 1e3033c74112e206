package app.functional;

import kotlin.Function;

/**
 * Contract for combining two values into another value.
 */
public interface BinaryFunction extends Function {
    /**
     * Combines two values.
     *
     * @param param  first operand
     * @param param2 second operand
     * @return the combined value
     */
    Object combine(Object param, Object param2);
}
