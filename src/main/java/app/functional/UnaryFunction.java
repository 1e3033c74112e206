package app.functional;

import kotlin.Function;

/**
 * Contract for transforming a value into another value.
 */
public interface UnaryFunction extends Function {
    /**
     * Applies this function to the given argument.
     *
     * @param param the function argument
     * @return the function result
     */
    Object apply(Object param);
}
