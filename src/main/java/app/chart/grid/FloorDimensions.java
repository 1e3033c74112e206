/*
 * Draws horizontal dimension labels through one CanvasTextDrawer, whose mirrored flag is fixed
 * when the object is built. Each public method moves the shared drawer to a start point and then
 * draws a span. The span's length comes from ScaledMetrics, and the printed number comes from
 * AppSettings.instance. Settings are read at each call and never cached. Every method sets both X
 * and Y before drawing, so the methods can run in any order and none relies on another having run
 * first.
 */
package app.chart.grid;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class FloorDimensions {

    private final ScaledMetrics convert;
    private final Canvas canvas;
    private final boolean mirrored;
    private final CanvasTextDrawer painter;

    public FloorDimensions(ScaledMetrics convert, Canvas canvas, boolean mirrored) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.convert = convert;
        this.canvas = canvas;
        this.mirrored = mirrored;
        // The drawer keeps the last start point it was given, so every method below must set both
        // coordinates before drawing.
        this.painter = new CanvasTextDrawer(convert, canvas, mirrored);
    }

    public final void drawFloorTop(float x, float y) {
        painter.setX(x);
        // The start sits gutter plus buttonHeight below the given y. drawFloorBottom uses the same
        // offset, so for the same y both labels land on one row.
        painter.setY(y + convert.getGutter() + convert.getButtonHeight());

        AppSettings settings = AppSettings.instance;
        // A positive screenLayoutC keeps the full length and the full value. Otherwise
        // buttonHeight comes off the length and tileSpacing comes off the printed value. Example:
        // listItemHeight 300, buttonHeight 20, minHeight 250 and tileSpacing 10 give a 300 span
        // labelled 250 when positive, and a 280 span labelled 240 when zero or negative.
        float dim1 = (settings.getScreenLayoutC() > 0)
                ? convert.getListItemHeight()
                : (convert.getListItemHeight() - convert.getButtonHeight());
        float dim2 = (settings.getScreenLayoutC() > 0)
                ? settings.getMinHeight()
                : (settings.getMinHeight() - settings.getTileSpacing());

        CanvasTextDrawer.drawHorizontal(painter,
                dim1,
                painter.getFormatter().format(dim2),
                convert.dpToPx(22f),
                0.0f, null, 24, null);
    }

    public final void drawFloorBottom(float x, float y) {
        painter.setX(x);
        painter.setY(y + convert.getGutter() + convert.getButtonHeight());

        // Always draws the trimmed pair, the same as drawFloorTop when screenLayoutC is zero or
        // negative.
        CanvasTextDrawer.drawHorizontal(painter,
                convert.getListItemHeight() - convert.getButtonHeight(),
                painter.getFormatter().format(AppSettings.instance.getMinHeight() - AppSettings.instance.getTileSpacing()),
                convert.dpToPx(22f),
                0.0f, null, 24, null);
    }

    public final void drawSideTop(float x, float y, int threshold) {
        AppSettings settings = AppSettings.instance;
        // When columnCount is above the threshold, the start moves left by buttonHeight and the
        // full tabSpacing is drawn. When columnCount equals the threshold or is below it, the
        // start stays at x plus paddingBottom and the length loses buttonHeight instead.
        float dim1 = (settings.getColumnCount() > threshold)
                ? convert.getButtonHeight()
                : 0.0f;

        painter.setX(x + convert.getPaddingBottom() - dim1);
        painter.setY(y + convert.getDividerHeight() + convert.getGutter() + convert.getButtonHeight());

        // The same comparison as above picks the length and value. Either way the X shift and the
        // length trim together account for one buttonHeight.
        if (settings.getColumnCount() > threshold) {
            CanvasTextDrawer.drawHorizontal(painter,
                    convert.getTabSpacing(),
                    painter.getFormatter().format(settings.getBaseTextB()),
                    convert.dpToPx(22f),
                    0.0f, null, 24, null);
        } else {
            CanvasTextDrawer.drawHorizontal(painter,
                    convert.getTabSpacing() - convert.getButtonHeight(),
                    painter.getFormatter().format(settings.getBaseTextB() - settings.getTileSpacing()),
                    convert.dpToPx(22f),
                    0.0f, null, 24, null);
        }
    }

    public final void drawSideBottom(float x, float y, int threshold) {
        // Unlike drawSideTop, the start always moves right by buttonHeight, whichever branch runs
        // below.
        painter.setX(x + convert.getButtonHeight());
        painter.setY(y + convert.getDividerHeight() + convert.getGutter() + convert.getButtonHeight());

        AppSettings settings = AppSettings.instance;
        if (settings.getColumnCount() > threshold) {
            CanvasTextDrawer.drawHorizontal(painter,
                    convert.getTabSpacing(),
                    painter.getFormatter().format(settings.getBaseTextB()),
                    convert.dpToPx(22f),
                    0.0f, null, 24, null);
        } else {
            CanvasTextDrawer.drawHorizontal(painter,
                    convert.getTabSpacing() - convert.getButtonHeight(),
                    painter.getFormatter().format(settings.getBaseTextB() - settings.getTileSpacing()),
                    convert.dpToPx(22f),
                    0.0f, null, 24, null);
        }
    }

    public final void drawFloorEnd(float x, float y) {
        painter.setX(x);
        // For the same y, this Y is gutter plus scaleFactor smaller than the Y used by drawSideTop
        // and drawSideBottom.
        painter.setY(y + convert.getDividerHeight() - convert.getScaleFactor() + convert.getButtonHeight());

        // The length drops buttonHeight and the printed largeTextSize drops tileSpacing, the same
        // paired trim used in the other methods.
        CanvasTextDrawer.drawHorizontal(painter,
                convert.getPaddingBottom() - convert.getButtonHeight(),
                painter.getFormatter().format(AppSettings.instance.getLargeTextSize() - AppSettings.instance.getTileSpacing()),
                convert.dpToPx(22f),
                0.0f, null, 24, null);
    }
}
