/*
 * Immutable pair of two strings set once in the constructor; a row is only read after it is built.
 */
package model;

/**
 * One line of a stair report: a label and its value with the unit.
 */
public final class ReportRow {
    private final String title;
    private final String value;

    public ReportRow(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public final String getTitle() {
        return title;
    }

    public final String getValue() {
        return value;
    }
}
