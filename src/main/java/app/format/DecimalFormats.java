/*
 * Builds DecimalFormat objects that round half-even. The whole-number format appends a static
 * fraction pattern held in decimalSuffix, so setDecimalSuffix must run before createDecimalFormat
 * for the pattern to apply. suffixForUnit maps the resolved unit to a pattern.
 */
package app.format;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import locale.LanguageResolver;

public abstract class DecimalFormats {
    /**
     * Shared by every caller. It is empty by default, so the pattern is "#" and only whole numbers
     * are printed.
     */
    private static String decimalSuffix = "";

    public static DecimalFormat createDecimalFormat() {
        // With suffix "", half-even rounding prints 2.5 as "2" and 3.5 as "4".
        DecimalFormat df = new DecimalFormat("#" + decimalSuffix);
        df.setRoundingMode(RoundingMode.HALF_EVEN);
        return df;
    }

    public static DecimalFormat createSuffixFormat() {
        DecimalFormat df = new DecimalFormat("#.#");
        df.setRoundingMode(RoundingMode.HALF_EVEN);
        return df;
    }

    public static String suffixForUnit(Context context) {
        String unit = new LanguageResolver(context).getUnit();
        return switch (unit) {
            // Only these three units get up to two optional fraction digits.
            case "cm", "in", "mm" -> ".##";
            default -> "";
        };
    }

    public static void setDecimalSuffix(String s) {
        decimalSuffix = s;
    }
}
