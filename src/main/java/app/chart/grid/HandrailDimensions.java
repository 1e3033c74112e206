/*
 * Draws horizontal and vertical dimension labels on one Canvas through a single CanvasTextDrawer.
 * tickOffset, gapSpacing and baseY are computed once in the constructor, so later changes to
 * showShadows, widthScale or compactMode do not reach an existing object. Each public method takes
 * only an x, and almost every Y is derived from baseY minus whole lineSpacings. The exception is
 * drawLandingTop, which uses gutter alone. drawStepSet draws two labels: it draws its own span and
 * then calls the private drawRiserTop.
 */
package app.chart.grid;

import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class HandrailDimensions {

    private final ScaledMetrics convert;
    private final Canvas canvas;
    private final CanvasTextDrawer painter;

    /**
     * 7 when shadows are shown, otherwise 0. It is subtracted from the dp value of most vertical
     * labels, so with shadows dpToPx(20f - tickOffset) becomes dpToPx(13f).
     */
    private final float tickOffset;
    /**
     * widthScale, read once from FloatHolder.instance. It is used as a small shift on X or Y in
     * several methods.
     */
    private final float gapSpacing;
    /**
     * The base line for every row. It is three lineSpacings in compact mode and four otherwise, so
     * lineSpacing 50 gives 150 or 200. Rows then sit one, two or three lineSpacings above it.
     */
    private final float baseY;

    public HandrailDimensions(ScaledMetrics convert, Canvas canvas) {
        Intrinsics.checkNotNullParameter(convert, "convert");
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.convert = convert;
        this.canvas = canvas;
        this.painter = new CanvasTextDrawer(convert, canvas, false, 4, null);

        AppSettings settings = AppSettings.instance;
        this.tickOffset = settings.getShowShadows() ? 7.0f : 0.0f;
        this.gapSpacing = FloatHolder.instance.getWidthScale();
        boolean compact = settings.getCompactMode();
        this.baseY = convert.getLineSpacing() * (compact ? 3 : 4);
    }

    private void drawRiserTop(float x) {
        AppSettings settings = AppSettings.instance;
        // A positive margin leaves X unshifted. A margin of zero or less pulls the label left by
        // gapSpacing.
        float offset = settings.getMargin() > 0.0f ? 0.0f : gapSpacing;

        // This is the same X as drawStepSet's horizontal span, minus the offset above.
        painter.setX((x + convert.getElevation() + convert.getStrokeWidth() + (convert.getBorderWidth() * 2)) - offset);
        // drawStepSet subtracts gapSpacing from its own Y and this Y does not, so this label sits
        // gapSpacing further down. Both labels print tileSpacing.
        painter.setY(baseY - (convert.getLineSpacing() * 2) + convert.getGutter());

        CanvasTextDrawer.drawVertical(painter,
                convert.getButtonHeight(),
                painter.getFormatter().format(settings.getTileSpacing()),
                convert.dpToPx(20f - tickOffset),
                0.0f, null, 24, null);
    }

    public final void drawRailRiser(float x) {
        // The start is 12 dp left of x plus elevation. The span is one lineSpacing minus gutter
        // long.
        painter.setX(x + convert.getElevation() - convert.dpToPx(12f));
        painter.setY(baseY - convert.getLineSpacing() + convert.getGutter());

        float width = convert.getLineSpacing() - convert.getGutter();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getOpacity());
        float fontSize = convert.dpToPx(4f - tickOffset);

        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, 0.0f, null, 24, null);
    }

    public final void drawTreadEdge(float x) {
        painter.setX(x + convert.getScrollbarWidth() - convert.getElevation());
        // Y is two lineSpacings above baseY, less gapSpacing. The dp value is a fixed -2 with no
        // tickOffset applied.
        painter.setY(baseY - (convert.getLineSpacing() * 2) - gapSpacing);

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getElevation(),
                painter.getFormatter().format(AppSettings.instance.getElevation()),
                convert.dpToPx(-2f),
                0.0f, null, 24, null);
    }

    public final void drawNosingEdge(float x) {
        // X is twice borderWidth past x, less gapSpacing. This is the highest row, three
        // lineSpacings above baseY.
        painter.setX(x + (convert.getBorderWidth() * 2) - gapSpacing);
        painter.setY(baseY - (convert.getLineSpacing() * 3));

        float width = convert.getLineSpacing();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getScrollSpeed());
        float fontSize = convert.dpToPx(2f - tickOffset);

        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, 0.0f, null, 24, null);
    }

    public final void drawSoffitEdge(float x) {
        // Shifts left by 1.6 gapSpacings. For example, widthScale 10 moves the start 16 left of x.
        painter.setX(x - (gapSpacing * 1.6f));
        painter.setY(baseY - convert.getLineSpacing());

        float width = convert.getLineSpacing();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getScrollSpeed());
        float fontSize = convert.dpToPx(4f - tickOffset);

        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, 0.0f, null, 24, null);
    }

    public final void drawLandingEdge(float x) {
        painter.setX(x + convert.getScrollbarWidth() + convert.getStrokeWidth());
        painter.setY(baseY - (convert.getLineSpacing() * 2) + convert.getGutter());

        float width = convert.getLineSpacing();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getScrollSpeed());
        float fontSize = convert.dpToPx(20f - tickOffset);
        float lineOffset = convert.dpToPx(3f);

        // This call passes a nonzero fifth argument, dpToPx(3f), and the int after the null is 16.
        // The calls that pass 0.0f use 24.
        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, lineOffset, null, 16, null);
    }

    public final void drawNewelEdge(float x) {
        painter.setX(x + convert.getElevation());
        // This is the only row placed exactly at baseY, so compact mode moves it a full
        // lineSpacing.
        painter.setY(baseY);

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getStrokeWidth(),
                painter.getFormatter().format(AppSettings.instance.getMargin()),
                convert.dpToPx(20f),
                0.0f, null, 24, null);
    }

    public final void drawPostEdge(float x) {
        painter.setX(x + convert.getElevation() + convert.getStrokeWidth());
        painter.setY(baseY - convert.getLineSpacing() + convert.getGutter());

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getBorderWidth(),
                painter.getFormatter().format(AppSettings.instance.getTrackHeight()),
                convert.dpToPx(20f),
                0.0f, null, 24, null);
    }

    public final void drawStepSet(float x) {
        painter.setX(x + convert.getElevation() + convert.getStrokeWidth() + (convert.getBorderWidth() * 2));
        // Draws the horizontal tileSpacing span first. drawRiserTop then repositions the drawer
        // and draws a vertical span with the same value. Each call sets its own position, so the
        // second draw does not depend on where the first one left the drawer.
        painter.setY(baseY + convert.getGutter() - (convert.getLineSpacing() * 2) - gapSpacing);

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getButtonHeight(),
                painter.getFormatter().format(AppSettings.instance.getTileSpacing()),
                convert.dpToPx(2f),
                0.0f, null, 24, null);

        drawRiserTop(x);
    }

    public final void drawLandingTop(float x) {
        // X doubles the gap between scrollbarWidth and elevation, then adds strokeWidth and
        // elevation. For example, x 0, scrollbarWidth 100, elevation 30 and strokeWidth 10 give
        // 2·70 + 10 + 30 = 180.
        painter.setX(x + ((convert.getScrollbarWidth() - convert.getElevation()) * 2) + convert.getStrokeWidth() + convert.getElevation());
        // Y is gutter alone and ignores baseY, so compact mode does not move this label.
        painter.setY(convert.getGutter());

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getRowHeight(),
                painter.getFormatter().format(AppSettings.instance.getThumbSize()),
                convert.dpToPx(20f),
                0.0f, null, 24, null);
    }

    public final void drawBottomEdge(float x) {
        painter.setX(x);
        // x is used unshifted. Y is one lineSpacing above baseY, less gapSpacing.
        painter.setY((baseY - convert.getLineSpacing() - gapSpacing));

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getScrollbarWidth(),
                painter.getFormatter().format(AppSettings.instance.getDividerWidth()),
                convert.dpToPx(2f),
                0.0f, null, 24, null);
    }

    public final void drawPostTop(float x) {
        painter.setX(x + convert.getScrollbarWidth() - convert.getElevation());
        painter.setY(baseY - (convert.getLineSpacing() * 2) + convert.getGutter());

        float width = convert.getScrollbarWidth() + convert.getStrokeWidth();
        // The span covers scrollbarWidth plus strokeWidth. The printed number is the sum of
        // dividerWidth and margin.
        String txtSize = painter.getFormatter().format(AppSettings.instance.getDividerWidth() + AppSettings.instance.getMargin());
        float fontSize = convert.dpToPx(2f);
        float lineOffset = convert.dpToPx(7f);

        // Passes a 7 dp fifth argument together with 16, like drawLandingEdge.
        CanvasTextDrawer.drawHorizontal(painter, width, txtSize, fontSize, lineOffset, null, 16, null);
    }

    public final void drawTopPost(float x) {
        painter.setX(x);
        painter.setY(baseY - convert.getLineSpacing());

        CanvasTextDrawer.drawHorizontal(painter,
                convert.getInputHeight(),
                painter.getFormatter().format(AppSettings.instance.getMarginRight()),
                convert.dpToPx(20f),
                0.0f, null, 24, null);
    }

    public final void drawTreadTop(float x) {
        painter.setX(x + convert.getScrollbarWidth() - convert.getElevation() - gapSpacing);
        painter.setY(baseY - (convert.getLineSpacing() * 2));

        float width = convert.getGutter();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getGutterSize());
        // The dp value is negative: -2 dp without shadows and -9 dp with them.
        float fontSize = convert.dpToPx(-2f - tickOffset);

        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, 0.0f, null, 24, null);
    }

    public final void drawBottomPost(float x) {
        // X is one borderWidth past x, less gapSpacing. The vertical span is cornerRadius long and
        // labelled with marginTop.
        painter.setX(x + convert.getBorderWidth() - gapSpacing);
        painter.setY(baseY - (convert.getLineSpacing() * 2));

        float width = convert.getCornerRadius();
        String txtSize = painter.getFormatter().format(AppSettings.instance.getMarginTop());
        float fontSize = convert.dpToPx(-2f - tickOffset);

        CanvasTextDrawer.drawVertical(painter, width, txtSize, fontSize, 0.0f, null, 24, null);
    }
}
