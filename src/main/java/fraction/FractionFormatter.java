/*
 * Rounds to sixteenths in integer arithmetic, then reduces the fraction by halving. It reads the
 * unit from AppSettings on each call, so a unit change applies to the next format.
 */
package fraction;

import java.text.DecimalFormat;

import app.chart.config.AppSettings;
import app.format.DecimalFormats;

/**
 * Formats a length for a report: with the "fr" unit as inches and the nearest sixteenth
 * (e.g. 12 3/8"), otherwise as a decimal number.
 */
public final class FractionFormatter {
    private final DecimalFormat decimalFormat = DecimalFormats.createDecimalFormat();

    public final String format(float value) {
        if (!"fr".equals(AppSettings.instance.getThemeName())) {
            return decimalFormat.format(value);
        }
        // Example: 12.37 gives round(197.92) = 198 sixteenths, whole 12 and numerator 6; halving
        // reduces 6/16 to 3/8, so the result is 12 3/8".
        int sixteenths = Math.round(value * 16);
        int whole = sixteenths / 16;
        int numerator = sixteenths % 16;
        // Must come before the halving loop, which would never end on a zero numerator.
        if (numerator == 0) {
            return whole + "\"";
        }
        int denominator = 16;
        while (numerator % 2 == 0) {
            numerator /= 2;
            denominator /= 2;
        }
        String fraction = numerator + "/" + denominator + "\"";
        return whole == 0 ? fraction : whole + " " + fraction;
    }
}
