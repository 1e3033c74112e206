/*
 * A single instance, created eagerly behind a private constructor, holds five lists that start
 * empty. The getters return the lists themselves, not copies, so rows added or cleared by any
 * caller are seen by all others. Nothing here synchronizes access.
 */
package report;

import java.util.ArrayList;

import model.ReportRow;

/**
 * Process-wide rows of the current stair report, one list per section; the report builders fill
 * them, the PDF export prints them and leaving the saving screen empties them.
 */
public final class ReportLists {
    /**
     * Created when the class loads, so the lists exist before any builder adds to them.
     */
    public static final ReportLists instance = new ReportLists();
    private final ArrayList<ReportRow> primaryRows = new ArrayList<>();
    private final ArrayList<ReportRow> lowerRows = new ArrayList<>();
    private final ArrayList<ReportRow> upperRows = new ArrayList<>();
    private final ArrayList<ReportRow> topRows = new ArrayList<>();
    private final ArrayList<ReportRow> bottomRows = new ArrayList<>();

    private ReportLists() {
    }

    public final ArrayList<ReportRow> primaryRows() {
        return primaryRows;
    }

    public final ArrayList<ReportRow> lowerRows() {
        return lowerRows;
    }

    public final ArrayList<ReportRow> upperRows() {
        return upperRows;
    }

    public final ArrayList<ReportRow> topRows() {
        return topRows;
    }

    public final ArrayList<ReportRow> bottomRows() {
        return bottomRows;
    }
}
