/*
 * Draws the rail and label parts of a stair diagram onto a Canvas from a shared ScaledMetrics and
 * the AppSettings singleton. The constructor picks a scale, keeps it for getScale, loads it into
 * the metrics and sets the FloatHolder font scale. Upper parts are anchored at top + gapSize +
 * minSize and lower parts at top; drawRotated redraws the lower label and ticks turned a quarter
 * turn. Each public method builds its own helper drawers, so the calls need no fixed order.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.caption.CenteredText;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BeamRenderer;
import app.chart.grid.GridPainter;
import app.chart.marks.BlockMarks;
import app.chart.marks.StackedBars;

public final class StairRailDrawer {

    private final Context context;
    private float top;
    private ScaledMetrics settings;
    private float margin;
    /**
     * The scale picked in the constructor, kept so callers can read it through getScale.
     */
    private float scale;

    public StairRailDrawer(Context context, float topOffset) {
        this.context = context;
        this.top = topOffset;
        settings = new ScaledMetrics(context);
        FloatHolder floatHolder = FloatHolder.instance;
        margin = (2 * floatHolder.getWidthScale());
        AppSettings appSettings = AppSettings.instance;
        float iconSizeA = appSettings.getIconSizeA();
        float spacingEnd = appSettings.getSpacingEnd();
        float spacingBottom = appSettings.getSpacingBottom();
        float baseScale = spacingEnd > spacingBottom ? spacingEnd : spacingBottom;
        // The scale is the largest of iconSizeA, spacingEnd and spacingBottom; for example 10, 14
        // and 12 give 14. StairDrawer instead uses spacingEnd + spacingBottom - sliderMax.
        float scaleSource = iconSizeA > baseScale ? iconSizeA : baseScale;
        scale = scaleSource;
        settings.loadScaled(scaleSource);
        settings.loadTertiary(scaleSource);
        // Sets the font scale on the shared FloatHolder instance, just as the StairDrawer
        // constructor does.
        floatHolder.setFontScale(settings.getSpacingSmall());
    }

    private final void drawUpperLabel(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(settings, canvas);
        beam.setX(margin);
        beam.setY(top + settings.getGapSize() + settings.getMinSize());
        beam.drawTopBeam();
    }

    private final void drawLowerLabel(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(settings, canvas);
        beam.setX(margin);
        beam.setY(top);
        beam.drawTopBeam();
    }

    private final void drawUpperTicks(Canvas canvas) {
        CenteredText centeredText = new CenteredText(settings);
        // Text starts ellipsisWidth right of and below the corner at (margin + minSize, top +
        // gapSize + minSize); the column count is passed through.
        centeredText.drawText(canvas, margin + settings.getMinSize() + settings.getEllipsisWidth(), top + settings.getGapSize() + settings.getMinSize() + settings.getEllipsisWidth(), AppSettings.instance.getColumnCount());
    }

    private final void drawLowerTicks(Canvas canvas) {
        CenteredText centeredText = new CenteredText(settings);
        // The lower ticks are offset by ellipsisWidth in y only.
        centeredText.drawText(canvas, margin + settings.getMinSize(), top + settings.getEllipsisWidth(), AppSettings.instance.getColumnCount());
    }

    public final void drawHeading(Canvas canvas) {
        StackedBars stackedBars = new StackedBars(settings);
        stackedBars.setX(margin + settings.getMinSize());
        stackedBars.setY(top + settings.getGapSize() + settings.getMinSize());
        stackedBars.drawStackedRowsInPlace(canvas, AppSettings.instance.getScreenLayoutE());
    }

    public final void drawSubheading(Canvas canvas) {
        StackedBars stackedBars = new StackedBars(settings);
        stackedBars.setX(margin);
        stackedBars.setY(top + settings.getMinSize());
        stackedBars.drawStackedColumnsInPlace(canvas, AppSettings.instance.getScreenLayoutG());
    }

    public final void drawCaption(Canvas canvas) {
        StackedBars stackedBars = new StackedBars(settings);
        stackedBars.setX(margin + settings.getMinSize() - settings.getStrokeWidth());
        stackedBars.setY(top);
        // Uses the screen width in dp from the metrics as the row count instead of a layout
        // setting.
        stackedBars.drawStackedRowsInPlace(canvas, settings.getScreenWidthDp());
    }

    public final void drawNotes(Canvas canvas) {
        BlockMarks blockMarks = new BlockMarks(settings);
        // Starts strokeWidth + scaleFactor right of margin + minSize; drawFootnote uses the same
        // amount to the left of that boundary.
        blockMarks.setX(margin + settings.getMinSize() + settings.getStrokeWidth() + settings.getScaleFactor());
        blockMarks.setY(top + settings.getGapSize() + settings.getMinSize());
        blockMarks.drawRepeatedRowsFixed(canvas, AppSettings.instance.getScreenLayoutF());
    }

    public final void drawSideNotes(Canvas canvas) {
        BlockMarks blockMarks = new BlockMarks(settings);
        blockMarks.setX(margin);
        blockMarks.setY(top + settings.getMinSize() + settings.getStrokeWidth() + settings.getScaleFactor());
        blockMarks.drawFixedColumns(canvas, AppSettings.instance.getScreenLayoutH());
    }

    public final void drawFootnote(Canvas canvas) {
        BlockMarks blockMarks = new BlockMarks(settings);
        blockMarks.setX(margin + settings.getMinSize() - settings.getScaleFactor() - settings.getStrokeWidth());
        blockMarks.setY(top);
        // Draws the rows repeated by density bucket, then one row that the compact-mode flag
        // controls.
        blockMarks.drawRepeatedRows(canvas, settings.getDensityBucket());
        blockMarks.drawRow(canvas, AppSettings.instance.getCompactMode());
    }

    public final void drawRotated(Canvas canvas) {
        // pivotX is the column boundary at margin + minSize.
        float pivotX = margin + settings.getMinSize();
        canvas.save();
        canvas.translate(-settings.getMinSize(), 0.0f);
        // Because the rotation comes after the translate, it turns around (pivotX, top + minSize)
        // in shifted coordinates, which is (margin, top + minSize) on screen; restore undoes both.
        canvas.rotate(90.0f, pivotX, top + settings.getMinSize());
        drawLowerLabel(canvas);
        drawLowerTicks(canvas);
        canvas.restore();
    }

    /**
     * Upper counterpart of drawRotated, drawn without any canvas transform.
     */
    public final void drawAllLabels(Canvas canvas) {
        drawUpperLabel(canvas);
        drawUpperTicks(canvas);
    }

    public final ScaledMetrics getSettings() {
        return settings;
    }

    public final float getScale() {
        return scale;
    }

    public final void drawMarkers(Canvas canvas, boolean withShadows) {
        GridPainter gridDrawer = new GridPainter(settings, canvas, top, withShadows);
        // Sets the painter's base y to top before any line is drawn.
        gridDrawer.getBase().setY(top);
        gridDrawer.drawTopLine(margin);
        // Only the middle line is inset by half the margin; every other line uses the full margin.
        gridDrawer.drawMiddleLine(margin / 2);
        gridDrawer.drawOuterLine(margin);
        gridDrawer.drawInnerLine(margin);
        // Each of the three optional lines appears only when its own layout setting is positive,
        // so any mix of them can be drawn.
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            gridDrawer.drawBottomLine(margin);
        }
        if (AppSettings.instance.getScreenLayoutH() > 0) {
            gridDrawer.drawSideLine(margin);
        }
        if (AppSettings.instance.getScreenLayoutF() > 0) {
            gridDrawer.drawCenterLine(margin);
        }
    }
}
