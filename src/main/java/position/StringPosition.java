/*
 * Declared top flight first, so ordinal 0 is UPPER and ordinal 2 is LOWER.
 */
package position;

/** Which of the stair's stringers (upper, middle or lower flight) a drawing shows. */
public enum StringPosition {
    UPPER,
    MIDDLE,
    LOWER
}
