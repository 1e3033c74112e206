/*
 * Draws the beams, stacked bars, repeated block rows and guide labels of a framed layout, all from
 * one ScaledMetrics loaded with AppSettings' corner size. The constructor fills config through
 * loadScaled and loadTertiary. Each public draw method then builds a fresh drawer, places it
 * relative to the sizeX origin and the config metrics, and draws a row count taken from a
 * different AppSettings screen layout value. The draw methods share no state other than config and
 * sizeX, so they can be called in any order.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BeamRenderer;
import app.chart.grid.WindowDimensions;
import app.chart.marks.BlockMarks;
import app.chart.marks.StackedBars;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ScaleTicks {

    @NotNull
    private final Context context;
    private ScaledMetrics config;
    private float sizeX;
    private float sizeY;

    public ScaleTicks(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.config = new ScaledMetrics(context);

        // Origin offset of 2 × width scale, used for both coordinates of every drawer below.
        sizeX = 2 * FloatHolder.INSTANCE.getWidthScale();
        sizeY = 2 * FloatHolder.INSTANCE.getWidthScale();
        float cornerSize = AppSettings.INSTANCE.getCornerSize();
        // Both loads happen once, before any draw call, and every draw method reads its metrics
        // from this config.
        config.loadScaled(cornerSize);
        config.loadTertiary(cornerSize);
    }

    public final void drawHeader(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BeamRenderer spanLineDrawer = new BeamRenderer(config, canvas);
        spanLineDrawer.setX(sizeX + config.getRadiusLarge());
        spanLineDrawer.setY(sizeX);
        spanLineDrawer.drawBottomBeam(canvas);
    }

    public final void drawLeftTicks(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StackedBars relBlockDrawer = new StackedBars(config);
        relBlockDrawer.setX(sizeX);
        relBlockDrawer.setY(sizeX);
        // The left column draws screenLayoutE rows and the right column screenLayoutC rows.
        relBlockDrawer.drawStackedRowsInPlace(canvas, AppSettings.INSTANCE.getScreenLayoutE());
    }

    public final void drawRightTicks(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StackedBars relBlockDrawer = new StackedBars(config);
        // The right column starts past the header span (radiusLarge plus listItemHeight), minus
        // one stroke width.
        relBlockDrawer.setX(sizeX + config.getRadiusLarge() + config.getListItemHeight() - config.getStrokeWidth());
        relBlockDrawer.setY(sizeX);
        relBlockDrawer.drawStackedRowsInPlace(canvas, AppSettings.INSTANCE.getScreenLayoutC());
    }

    public final void drawTopTicks(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BlockMarks shapeRepeatDrawer = new BlockMarks(config);
        // Top and bottom rows are shifted left by elevation, and the bottom row also by one stroke
        // width, like the right column.
        shapeRepeatDrawer.setX(sizeX - config.getElevation());
        shapeRepeatDrawer.setY(sizeX);
        shapeRepeatDrawer.drawRepeatedRows(canvas, AppSettings.INSTANCE.getScreenLayoutF());
    }

    public final void drawBottomTicks(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BlockMarks shapeRepeatDrawer = new BlockMarks(config);
        shapeRepeatDrawer.setX(sizeX + config.getRadiusLarge() + config.getListItemHeight() - config.getElevation() - config.getStrokeWidth());
        shapeRepeatDrawer.setY(sizeX);
        shapeRepeatDrawer.drawRepeatedRows(canvas, AppSettings.INSTANCE.getScreenLayoutD());
        // Adds one further row, whose form depends on compactMode.
        shapeRepeatDrawer.drawRow(canvas, AppSettings.INSTANCE.getCompactMode());
    }

    public final ScaledMetrics getConfig() {
        return this.config;
    }

    public final void drawGuides(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // One renderer draws all five guide labels at the sizeX origin.
        WindowDimensions infoOverlayRenderer = new WindowDimensions(config, canvas);

        infoOverlayRenderer.drawBottomLabel(sizeX);
        infoOverlayRenderer.drawTopLabel(sizeX);
        infoOverlayRenderer.drawShortLabel(sizeX);

        infoOverlayRenderer.drawSideLabel(sizeX, sizeX);
        infoOverlayRenderer.drawStepLabel(sizeX, sizeX);
    }
}
