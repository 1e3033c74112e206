package app.functional;

import l7.c_2;

/**
 * Contract for transforming a value into another value.
 */
public interface UnaryFunction extends c_2 {
    /**
     * Applies this function to the given argument.
     *
     * @param param the function argument
     * @return the function result
     */
    Object apply(Object param);
}
