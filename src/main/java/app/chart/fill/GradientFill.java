/*
 * Draws a small preview outline of the stair diagram on a Canvas, choosing one of three layouts
 * from the column count held in AppSettings. Each layout builds a new stringer drawer from the
 * same converter, canvas, margin and mirrored flag. It then draws the outline pieces at zero
 * offset, a bottom grey line at the converter's minimum size, and numbered stringer segments with
 * a fixed spacing of 20. drawPreview is the only public entry point, and any column count other
 * than 2, 3 or 4 draws nothing.
 */
package app.chart.fill;

import android.graphics.Canvas;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.geometry.DrawMargin;
import app.draw.stair.NosingStringerDrawer;
import app.draw.stair.RightStringerDrawer;

public final class GradientFill {
    /**
     * Supplies the minimum size for the bottom grey line and is handed to every drawer built here.
     */
    private final ScaledMetrics converter;
    private final Canvas canvas;
    private final DrawMargin margin;
    /**
     * Passed through to each drawer as is; this class never reads it.
     */
    private final boolean mirrored;

    public GradientFill(@NotNull ScaledMetrics convert, @NotNull Canvas canvas,
                        @NotNull DrawMargin margin, boolean mirrored) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(margin, "margin");
        this.converter = convert;
        this.canvas = canvas;
        this.margin = margin;
        this.mirrored = mirrored;
    }

    /**
     * Full nosing outline at zero offset; only drawBottomGreyLine takes the minimum size, so the end
     * piece lines up with the full diagram.
     */
    private final void drawStyle3Outline(float xCursor, boolean isRiserThicknessEnabled) {
        // The same local spacing of 20 is used in all three layouts and goes to every outline and
        // segment call.
        final float spacing = 20f;
        NosingStringerDrawer line = new NosingStringerDrawer(converter, canvas, margin, mirrored);
        line.drawNosingLanding(0.0F);
        line.drawNosingMiddle(0.0F);
        line.drawNosingBottom(0.0F, spacing);
        line.drawNosingCorner(0.0F, spacing);
        line.drawBottomGreyLine(converter.getMinSize());
        line.drawStringerSegment(0.0F, spacing, xCursor, 1, 1.0F, false, false, isRiserThicknessEnabled);
        // Segments 1 to 3 share every argument except the segment number and the two trailing
        // flags before the riser-thickness flag, so only those flags set each segment apart.
        line.drawStringerSegment(0.0F, spacing, xCursor, 2, 1.0F, false, true, isRiserThicknessEnabled);
        line.drawStringerSegment(0.0F, spacing, xCursor, 3, 1.0F, true, false, isRiserThicknessEnabled);
    }

    /**
     * Matches the style 3 outline without segment 3; here segment 2 carries the first flag, which
     * style 3 sets on segment 3.
     */
    private final void drawStyle2Outline(float xCursor, boolean isRiserThicknessEnabled) {
        final float spacing = 20f;
        NosingStringerDrawer line = new NosingStringerDrawer(converter, canvas, margin, mirrored);
        line.drawNosingLanding(0.0F);
        line.drawNosingMiddle(0.0F);
        line.drawNosingBottom(0.0F, spacing);
        line.drawNosingCorner(0.0F, spacing);
        line.drawBottomGreyLine(converter.getMinSize());
        line.drawStringerSegment(0.0F, spacing, xCursor, 1, 1.0F, false, false, isRiserThicknessEnabled);
        line.drawStringerSegment(0.0F, spacing, xCursor, 2, 1.0F, true, false, isRiserThicknessEnabled);
    }

    /**
     * Uses the right-stringer drawer instead of the nosing one, so the outline is a riser line and
     * a right corner (byte 1) with a single segment.
     */
    private final void drawStyle1Outline(float xCursor, boolean isRiserThicknessEnabled) {
        final float spacing = 20f;
        RightStringerDrawer line = new RightStringerDrawer(converter, canvas, margin, mirrored);
        line.drawRiserLine(0.0F);
        line.drawRightCorner(0.0F, (byte) 1, spacing);
        line.drawBottomGreyLine(converter.getMinSize());
        line.drawStringerSegment(0.0F, spacing, xCursor, 1, 1.0F, false, true, isRiserThicknessEnabled);
    }

    public final void drawPreview(float xCursor, boolean isRiserThicknessEnabled) {
        // The column count is read on every call, so a changed setting shows on the next preview;
        // 0, 1 and any other value fall through to break. For example, a count of 3 draws the
        // style 2 outline.
        switch (AppSettings.instance.getColumnCount()) {
            case 0:
            case 1:
            default:
                break;
            case 2:
                this.drawStyle1Outline(xCursor, isRiserThicknessEnabled);
                break;
            case 3:
                this.drawStyle2Outline(xCursor, isRiserThicknessEnabled);
                break;
            case 4:
                this.drawStyle3Outline(xCursor, isRiserThicknessEnabled);
                break;
        }

    }

}
