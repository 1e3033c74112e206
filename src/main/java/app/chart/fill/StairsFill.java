/*
 * Draws the full stair diagram on a Canvas, choosing one of seven layouts from the AppSettings
 * column count; counts 2 to 8 select drawStyle2Stairs to drawStyle8Stairs, and any other count
 * draws nothing. Each layout builds its own kind of stringer drawer from the shared converter,
 * canvas, margin and mirrored flag, then draws outline pieces, a wide grey fill and numbered
 * stringer segments. Positions come from converter.getMinSize() plus multiples of
 * getEllipsisWidth(): the farthest piece sits at min plus two widths, the next at min plus one,
 * and the nearest at min. The spacing field is fixed at 20 and passed to every drawer call that
 * takes it.
 */
package app.chart.fill;

import android.graphics.Canvas;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.geometry.DrawMargin;
import app.draw.stair.CenterStringerDrawer;
import app.draw.stair.LandingStringerDrawer;
import app.draw.stair.LeftStringerDrawer;
import app.draw.stair.NosingStringerDrawer;
import app.draw.stair.RightStringerDrawer;
import app.draw.stair.TopStepStringerDrawer;

public final class StairsFill {
    private final ScaledMetrics converter;
    private final Canvas canvas;
    private final DrawMargin margin;
    private final boolean mirrored;
    /**
     * Set once to 20 in the constructor; it matches the local spacing GradientFill uses, so the
     * preview and the full diagram agree.
     */
    private final float spacing;

    public StairsFill(@NotNull ScaledMetrics convert, @NotNull Canvas canvas, @NotNull DrawMargin margin, boolean mirrored) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(margin, "margin");
        this.converter = convert;
        this.canvas = canvas;
        this.margin = margin;
        this.mirrored = mirrored;
        this.spacing = 20.0F;
    }

    /**
     * Draws the same outline as style 6 but six segments, 1 to 3 and 5 to 7, skipping 4; within
     * each group of three, only the last has the first flag set.
     */
    private final void drawStyle8Stairs(float xCursor, boolean isRiserThicknessEnabled) {
        NosingStringerDrawer line = new NosingStringerDrawer(converter, canvas, margin, mirrored);
        float landMinTread = converter.getMinSize();
        // Worked example: with min size 100 and ellipsis width 30, right is 160, the bottom and
        // corner sit at 130, and the riser and tread sit at 100.
        float right = landMinTread + converter.getEllipsisWidth() * 2;
        line.drawNosingLanding(right);
        line.drawNosingMiddle(right);
        line.drawNosingBottom(landMinTread + converter.getEllipsisWidth(), spacing);
        line.drawNosingCorner(landMinTread + converter.getEllipsisWidth(), spacing);
        line.drawNosingTop(spacing);
        line.drawNosingRiser(landMinTread, spacing);
        line.drawNosingTread(landMinTread, (byte) 1);
        // Android Canvas paints later draws over earlier ones, so the fill covers the outline
        // drawn above it and the segments drawn next lie on top of the fill.
        line.drawWideGreyFill(spacing);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 1, 1.0F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 2, 1.0F, false, true, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 3, 1.0F, true, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 5, 1.0F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 6, 1.0F, false, true, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 7, 1.0F, true, false, isRiserThicknessEnabled);
    }

    /**
     * Left-stringer layout: segments 2 and 3 take 0.5 as the fifth argument while 1 and 4 take
     * 1.0, and the first flag is set on 2 and 4.
     */
    private final void drawStyle5Stairs(float xCursor, boolean isRiserThicknessEnabled) {
        LeftStringerDrawer line = new LeftStringerDrawer(converter, canvas, margin, mirrored);
        float landMinTread = converter.getMinSize();
        line.drawLeftMiddle(landMinTread + converter.getEllipsisWidth() * 2);
        line.drawLeftTop(landMinTread + converter.getEllipsisWidth(), spacing);
        line.drawLeftCorner(landMinTread + converter.getEllipsisWidth(), (byte) 2, spacing);
        line.drawLeftBottom(landMinTread, (byte) 2, spacing);
        line.drawLeftRiser(landMinTread, (byte) 1);
        line.drawWideGreyFill(spacing);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 1, 1.0F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 2, 0.5F, true, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 3, 0.5F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 4, 1.0F, true, false, isRiserThicknessEnabled);
    }

    /**
     * Right-stringer layout draws only segments 1 and 3, both with the second flag set and the
     * first flag clear.
     */
    private final void drawStyle4Stairs(float xCursor, boolean isRiserThicknessEnabled) {
        RightStringerDrawer line = new RightStringerDrawer(converter, canvas, margin, mirrored);
        float landMinTread = converter.getMinSize();
        line.drawRiserLine(landMinTread + converter.getEllipsisWidth() * 2);
        line.drawRightCorner(landMinTread + converter.getEllipsisWidth(), (byte) 1, spacing);
        line.drawRightTop((byte) 1, spacing);
        line.drawRightBottom(landMinTread);
        line.drawWideGreyFill(spacing);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 1, 1.0F, false, true, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 3, 1.0F, false, true, isRiserThicknessEnabled);
    }

    /**
     * Center layout with six segments whose fifth arguments run 1.0, 1.5, 0.5, 0.5, 1.5, 1.0,
     * symmetric about the middle; the first flag is set on segments 2, 3 and 6.
     */
    private final void drawStyle7Stairs(float xCursor, boolean isRiserThicknessEnabled) {
        CenterStringerDrawer line = new CenterStringerDrawer(converter, canvas, margin, mirrored);
        float landMinTread = converter.getMinSize();
        line.drawCenterMiddle(landMinTread + converter.getEllipsisWidth() * 2);
        line.drawCenterTop(landMinTread + converter.getEllipsisWidth(), spacing);
        line.drawCenterLanding(landMinTread + converter.getEllipsisWidth(), spacing);
        line.drawCenterCorner(landMinTread + converter.getEllipsisWidth(), spacing);
        line.drawCenterTread(spacing);
        line.drawCenterBottom(landMinTread, spacing);
        line.drawCenterRiser(landMinTread, (byte) 1);
        line.drawWideGreyFill(spacing);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 1, 1.0F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 2, 1.5F, true, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 3, 0.5F, true, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 4, 0.5F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 5, 1.5F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 6, 1.0F, true, false, isRiserThicknessEnabled);
    }

    /**
     * Same outline calls and offsets as style 8, but only segments 1, 2, 4 and 5, with the first
     * flag on 2 and 5.
     */
    private final void drawStyle6Stairs(float xCursor, boolean isRiserThicknessEnabled) {
        NosingStringerDrawer line = new NosingStringerDrawer(converter, canvas, margin, mirrored);
        float landMinTread = converter.getMinSize();
        float right = landMinTread + converter.getEllipsisWidth() * 2;
        line.drawNosingLanding(right);
        line.drawNosingMiddle(right);
        line.drawNosingBottom(landMinTread + converter.getEllipsisWidth(), spacing);
        line.drawNosingCorner(landMinTread + converter.getEllipsisWidth(), spacing);
        line.drawNosingTop(spacing);
        line.drawNosingRiser(landMinTread, spacing);
        line.drawNosingTread(landMinTread, (byte) 1);
        line.drawWideGreyFill(spacing);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 1, 1.0F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 2, 1.0F, true, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 4, 1.0F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 5, 1.0F, true, false, isRiserThicknessEnabled);
    }

    /**
     * Top-step layout: the bottom and middle pieces take byte 2 and no min-size offset, and its
     * two segments both use 0.5.
     */
    private final void drawStyle3Stairs(float xCursor, boolean isRiserThicknessEnabled) {
        TopStepStringerDrawer line = new TopStepStringerDrawer(converter, canvas, margin, mirrored);
        float landMinTread = converter.getMinSize();
        line.drawTopTop(landMinTread + converter.getEllipsisWidth() * 2);
        line.drawTopCorner(landMinTread + converter.getEllipsisWidth(), spacing);
        line.drawTopBottom((byte) 2, spacing);
        line.drawTopMiddle((byte) 2, spacing);
        line.drawNosingLine(landMinTread);
        line.drawWideGreyFill(spacing);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 1, 0.5F, true, false, isRiserThicknessEnabled);
        line.drawStringerSegment(landMinTread, spacing, xCursor, 2, 0.5F, false, false, isRiserThicknessEnabled);
    }

    /**
     * Takes no arguments because it draws no stringer segments, so for a column count of 2 the
     * caller's xCursor and riser-thickness flag go unused.
     */
    private final void drawStyle2Stairs() {
        LandingStringerDrawer line = new LandingStringerDrawer(converter, canvas, margin, mirrored);
        float landMinTread = converter.getMinSize();
        line.drawLandingCorner(landMinTread + converter.getEllipsisWidth() * 2);
        line.drawLandingTop(spacing);
        line.drawLandingBottom(spacing);
        line.drawWideGreyFill(spacing);
        // Unlike the other layouts, the nosing line is drawn after the grey fill, so it paints
        // over the fill rather than under it.
        line.drawNosingLine(landMinTread);
    }

    public final void drawStairs(float xCursor, boolean isRiserThicknessEnabled) {
        // The count is read on each call; cases 0 and 1 share the default branch and draw nothing.
        switch (AppSettings.instance.getColumnCount()) {
            case 0:
            case 1:
            default:
                break;
            case 2:
                this.drawStyle2Stairs();
                break;
            case 3:
                this.drawStyle3Stairs(xCursor, isRiserThicknessEnabled);
                break;
            case 4:
                this.drawStyle4Stairs(xCursor, isRiserThicknessEnabled);
                break;
            case 5:
                this.drawStyle5Stairs(xCursor, isRiserThicknessEnabled);
                break;
            case 6:
                this.drawStyle6Stairs(xCursor, isRiserThicknessEnabled);
                break;
            case 7:
                this.drawStyle7Stairs(xCursor, isRiserThicknessEnabled);
                break;
            case 8:
                this.drawStyle8Stairs(xCursor, isRiserThicknessEnabled);
                break;
        }
    }

}
