/*
 * Sorts the stair type currently chosen in StairSelection into families that other drawing code
 * branches on. Each predicate reads the selection again on every call and compares it by reference
 * with a fixed set of StairType constants. Results therefore follow the latest selection, and
 * nothing is cached. The families overlap: STRINGER_U, for example, makes isStraightOrStringer,
 * isStringer and isUType all return true.
 */
package app.chart.device;

import app.pattern.StairSelection;
import app.pattern.StairType;

/**
 * Declared abstract and holds only static predicates, so it is used through the class and never
 * through an instance.
 */
public abstract class StairLayoutTypes {

    public static final boolean isStraightOrStringer() {
        // The selection comes back as a raw Enum. Comparing with == is exact for enum constants,
        // and a null selection makes every comparison false.
        Enum current = StairSelection.instance.getSelectedType();

        // Accepts SIMPLE and HELICAL plus the eleven constants that isStringer accepts, so every
        // type that passes isStringer also passes here.
        return current == StairType.SIMPLE
                || current == StairType.HELICAL
                || current == StairType.STRINGER
                || current == StairType.STRINGER_LANDING
                || current == StairType.STRINGER_L
                || current == StairType.STRINGER_U
                || current == StairType.STRINGER_Z
                || current == StairType.STRINGER_C
                || current == StairType.STRINGER_WINDER_L
                || current == StairType.STRINGER_WINDER_U
                || current == StairType.STRINGER_WINDER_C
                || current == StairType.STRINGER_WINDER_Z
                || current == StairType.STRINGER_WINDER_ANGLED_U;
    }

    public static final boolean isBowstring() {
        Enum current = StairSelection.instance.getSelectedType();

        // Only three constants: the straight, L and U bowstring types.
        return current == StairType.BOWSTRING
                || current == StairType.BOWSTRING_L
                || current == StairType.BOWSTRING_U;
    }

    public static final boolean isOneStringer() {
        Enum current = StairSelection.instance.getSelectedType();

        // Eleven constants that mirror the isStringer list under the ONE_STRINGER prefix:
        // straight, landing, L, U, Z, C, four winder shapes and the angled winder U.
        return current == StairType.ONE_STRINGER
                || current == StairType.ONE_STRINGER_LANDING
                || current == StairType.ONE_STRINGER_L
                || current == StairType.ONE_STRINGER_U
                || current == StairType.ONE_STRINGER_Z
                || current == StairType.ONE_STRINGER_C
                || current == StairType.ONE_STRINGER_WINDER_L
                || current == StairType.ONE_STRINGER_WINDER_U
                || current == StairType.ONE_STRINGER_WINDER_C
                || current == StairType.ONE_STRINGER_WINDER_Z
                || current == StairType.ONE_STRINGER_WINDER_ANGLED_U;
    }

    public static final boolean isStringer() {
        Enum current = StairSelection.instance.getSelectedType();

        // These eleven constants also appear in isStraightOrStringer, and that overlap is what
        // keeps every isStringer type inside the wider check.
        return current == StairType.STRINGER
                || current == StairType.STRINGER_LANDING
                || current == StairType.STRINGER_L
                || current == StairType.STRINGER_U
                || current == StairType.STRINGER_Z
                || current == StairType.STRINGER_C
                || current == StairType.STRINGER_WINDER_L
                || current == StairType.STRINGER_WINDER_U
                || current == StairType.STRINGER_WINDER_C
                || current == StairType.STRINGER_WINDER_Z
                || current == StairType.STRINGER_WINDER_ANGLED_U;
    }

    public static final boolean isUType() {
        Enum current = StairSelection.instance.getSelectedType();

        // Takes only the plain U shape from four families. The winder U and angled winder U types
        // are not listed, so they return false. FlightRenderer uses this result to choose its row
        // height.
        return current == StairType.STRINGER_U
                || current == StairType.ONE_STRINGER_U
                || current == StairType.BOWSTRING_U
                || current == StairType.ZIGZAG_U
                || current == StairType.ZIGZAG_U_TREAD_IN;
    }

    public static final boolean isZigzag() {
        Enum current = StairSelection.instance.getSelectedType();

        // Twenty constants: six base shapes (straight, L, U, C, Z, landing), their six tread-in
        // variants, four winder shapes and the four winder tread-in variants.
        return current == StairType.ZIGZAG
                || current == StairType.ZIGZAG_L
                || current == StairType.ZIGZAG_U
                || current == StairType.ZIGZAG_C
                || current == StairType.ZIGZAG_Z
                || current == StairType.ZIGZAG_LANDING
                || current == StairType.ZIGZAG_TREAD_IN
                || current == StairType.ZIGZAG_L_TREAD_IN
                || current == StairType.ZIGZAG_U_TREAD_IN
                || current == StairType.ZIGZAG_C_TREAD_IN
                || current == StairType.ZIGZAG_Z_TREAD_IN
                || current == StairType.ZIGZAG_LANDING_TREAD_IN
                || current == StairType.ZIGZAG_WINDER_L
                || current == StairType.ZIGZAG_WINDER_U
                || current == StairType.ZIGZAG_WINDER_C
                || current == StairType.ZIGZAG_WINDER_Z
                || current == StairType.ZIGZAG_WINDER_L_TREAD_IN
                || current == StairType.ZIGZAG_WINDER_U_TREAD_IN
                || current == StairType.ZIGZAG_WINDER_C_TREAD_IN
                || current == StairType.ZIGZAG_WINDER_Z_TREAD_IN;
    }

}
