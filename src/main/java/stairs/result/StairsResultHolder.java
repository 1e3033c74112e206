/*
 * Owns one StairsCalculator, created with each holder and kept in a private field.
 */
package stairs.result;

import app.fonts.StairsCalculator;

public final class StairsResultHolder {

    private final StairsCalculator calculator = new StairsCalculator();
}
