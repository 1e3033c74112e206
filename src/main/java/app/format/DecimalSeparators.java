/*
 * Turns comma decimal separators into dots, so "1,5" becomes "1.5".
 */
package app.format;

public abstract class DecimalSeparators {
    public static String normalizeDecimalComma(String s) {
        return s.indexOf(',') >= 0 ? s.replace(',', '.') : s;
    }

}
