/*
 * Base for the stair reports. Subclasses read measurements and call the add helpers, which turn a
 * string-resource title and a number into a ReportRow. Each row is appended to one of five lists
 * held by ReportLists.instance: primary, lower, upper, top or bottom. Lengths pass through a
 * FractionFormatter plus a unit suffix, angles through a DecimalFormat plus the degree unit, and
 * counts print as integers plus the pieces unit. Units and formatters are fixed when the builder
 * is constructed, and nothing here clears the lists, so rows accumulate across calls.
 */
package app.stairs;

import android.content.Context;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;
import app.format.DecimalFormats;
import app.format.DecimalSeparators;
import fraction.FractionFormatter;
import locale.LanguageResolver;
import report.ReportLists;
import model.ReportRow;

import java.text.DecimalFormat;
import java.util.ArrayList;

abstract public class StairReportBuilder {
    /**
     * Used to resolve every row title and the unit strings.
     */
    private final Context context;
    private final String pcsUnit;
    private final String degUnit;
    /**
     * Unit text appended after every length; it is fixed for this builder's lifetime.
     */
    private final String localeSuffix;
    private final FractionFormatter lengthFormatter;
    private final DecimalFormat degreeFormat;

    public StairReportBuilder(Context context) {
        this.context = context;
        // With the theme name "fr" no unit text is added after the separating space; otherwise
        // LanguageResolver supplies the unit.
        localeSuffix = "fr".equals(AppSettings.instance.getThemeName()) ? "" : new LanguageResolver(context).getUnit();
        pcsUnit = context.getString(R.string.pcs);
        degUnit = context.getString(R.string.deg);
        degreeFormat = DecimalFormats.createDecimalFormat();
        lengthFormatter = new FractionFormatter();
    }

    private String formatLength(float value) {
        // Fractional output from FractionFormatter is passed through normalizeDecimalComma, the
        // same step formatDegrees applies.
        return DecimalSeparators.normalizeDecimalComma(lengthFormatter.format(value));
    }

    private String formatDegrees(float value) {
        String formatted = degreeFormat.format(value);
        return DecimalSeparators.normalizeDecimalComma(formatted);
    }

    // The report sections; each report overrides those it fills.
    public void addMainDetails() {
    }

    public void addRiserDetails() {
    }

    public void addUpperLevelDetails() {
    }

    public void addMiddleLevelDetails() {
    }

    public void addLowerLevelDetails() {
    }

    /**
     * Appends a length row to the primary list, so row order is call order; the result is
     * ArrayList.add's, which is always true.
     */
    public final boolean addLength(int titleId, float value) {
        ArrayList<ReportRow> list = ReportLists.instance.primaryRows();
        String title = context.getString(titleId);
        String measurement = formatLength(value) + " " + localeSuffix;
        return list.add(new ReportRow(title, measurement));
    }

    /**
     * Angle rows use the DecimalFormat and degree unit, not the fraction formatter.
     */
    public final boolean addAngle(int titleId, float value) {
        ArrayList<ReportRow> list = ReportLists.instance.primaryRows();
        String title = context.getString(titleId);
        String measurement = formatDegrees(value) + " " + degUnit;
        return list.add(new ReportRow(title, measurement));
    }

    /**
     * Counts are concatenated as plain integers followed by the pieces unit, so no formatting or
     * separator normalisation is applied.
     */
    public final boolean addCount(int titleId, int quantity) {
        ArrayList<ReportRow> list = ReportLists.instance.primaryRows();
        String title = context.getString(titleId);
        String measurement = quantity + " " + pcsUnit;
        return list.add(new ReportRow(title, measurement));
    }

    /**
     * Lower-list twin of addLength.
     */
    public final boolean addLowerLength(int titleId, float value) {
        ArrayList<ReportRow> list = ReportLists.instance.lowerRows();
        String title = context.getString(titleId);
        String measurement = formatLength(value) + " " + localeSuffix;
        return list.add(new ReportRow(title, measurement));
    }

    public final boolean addLowerCount(int titleId, int quantity) {
        ArrayList<ReportRow> list = ReportLists.instance.lowerRows();
        String title = context.getString(titleId);
        String measurement = quantity + " " + pcsUnit;
        return list.add(new ReportRow(title, measurement));
    }

    /**
     * Upper-list twin of addLength, used by every report's secondary section.
     */
    public final boolean addUpperLength(int titleId, float value) {
        ArrayList<ReportRow> list = ReportLists.instance.upperRows();
        String title = context.getString(titleId);
        String measurement = formatLength(value) + " " + localeSuffix;
        return list.add(new ReportRow(title, measurement));
    }

    public final boolean addUpperAngle(int titleId, float value) {
        ArrayList<ReportRow> list = ReportLists.instance.upperRows();
        String title = context.getString(titleId);
        String measurement = formatDegrees(value) + " " + degUnit;
        return list.add(new ReportRow(title, measurement));
    }

    public final boolean addUpperCount(int titleId, int quantity) {
        ArrayList<ReportRow> list = ReportLists.instance.upperRows();
        String title = context.getString(titleId);
        String measurement = quantity + " " + pcsUnit;
        return list.add(new ReportRow(title, measurement));
    }

    /**
     * Top-list variants of the length and count helpers.
     */
    public final boolean addTopLength(int titleId, float value) {
        ArrayList<ReportRow> list = ReportLists.instance.topRows();
        String title = context.getString(titleId);
        String measurement = formatLength(value) + " " + localeSuffix;
        return list.add(new ReportRow(title, measurement));
    }

    public final boolean addTopCount(int titleId, int quantity) {
        ArrayList<ReportRow> list = ReportLists.instance.topRows();
        String title = context.getString(titleId);
        String measurement = quantity + " " + pcsUnit;
        return list.add(new ReportRow(title, measurement));
    }

    /**
     * Bottom-list variants, used for a landing stair's upper level.
     */
    public final boolean addBottomLength(int titleId, float value) {
        ArrayList<ReportRow> list = ReportLists.instance.bottomRows();
        String title = context.getString(titleId);
        String measurement = formatLength(value) + " " + localeSuffix;
        return list.add(new ReportRow(title, measurement));
    }

    public final boolean addBottomCount(int titleId, int quantity) {
        ArrayList<ReportRow> list = ReportLists.instance.bottomRows();
        String title = context.getString(titleId);
        String measurement = quantity + " " + pcsUnit;
        return list.add(new ReportRow(title, measurement));
    }
}
