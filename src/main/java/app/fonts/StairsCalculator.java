package app.fonts;

/**
 * The calculator a turning-stair saving presenter holds through StairsResultHolder; the saving
 * screens read their values from AppSettings, so it is only created.
 */
public final class StairsCalculator {
}
