package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.grid.ArcCanvas;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.SlopeStepDrawer;
import app.chart.label.TopLabelPainter;
import app.chart.labels.BarMarker;
import app.chart.ticks.TickRenderer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the dial layout: the board, its tick pairs, stair labels, bars and arcs.
 */
public final class DialRenderer {

    private final Context context;
    private final float yOffset;
    private ScaledMetrics converter;
    private float gap;
    private float inset;

    /**
     * Converter and spacing are computed once from preferences and sizing.
     */
    public DialRenderer(Context context, float yOffset) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.yOffset = yOffset;
        this.converter = new ScaledMetrics(context);

        // initialize basic spacing from horizontal scale
        this.gap = FloatHolder.instance.getWidthScale() * 2;

        // take the larger of the doubled slider size and the wider spacing
        AppSettings settings = AppSettings.instance;
        // The inset is the largest of twice the slider maximum, spacing end and spacing bottom.
        // For example, a slider max of 10, end 15 and bottom 12 give 20.
        float sliderSpan = settings.getSliderMax() * 2;
        float spacing;
        if (settings.getSpacingEnd() > settings.getSpacingBottom()) {
            spacing = settings.getSpacingEnd();
        } else {
            spacing = settings.getSpacingBottom();
        }
        float base = sliderSpan > spacing ? sliderSpan : spacing;

        this.inset = base;
        // update converter values using the chosen base measurement
        converter.loadScaled(inset);
        converter.loadTertiary(inset);
        // This writes a shared singleton, so building a renderer changes the font scale for every
        // later reader.
        FloatHolder.instance.setFontScale(converter.getSpacingSmall());
    }

    /**
     * Draws the tick pairs; the first one is mirrored around the board's far edge.
     */
    private void drawMirroredTop(Canvas canvas) {
        TickRenderer renderer = new TickRenderer(context, converter, yOffset);

        // column count determines how far the ticks are pushed vertically
        int layout = AppSettings.instance.getColumnCount();
        // Column counts 3-4 shift the ticks by one line spacing and 5-6 by two. Any other count
        // shifts them by zero.
        int step = (layout == 3 || layout == 4)
                ? 1
                : (layout == 5 || layout == 6) ? 2 : 0;

        float width = gap + converter.getMinSize() * 2;
        float baseOffset = converter.getMarginStart() + converter.getLineSpacing() * (float) step;

        // The mirror flips x around the board's far edge at gap plus two cells. Restoring the
        // canvas before drawTicks keeps the second pair unflipped.
        canvas.save();
        canvas.scale(-1, 1, width, 0f);
        renderer.drawMirroredTicks(canvas, width, baseOffset);
        canvas.restore();

        // The second pair is offset by one divider height and moves the opposite way by the same
        // step count.
        float upperOffset = converter.getMarginStart() + converter.getDividerHeight()
                - converter.getLineSpacing() * (float) step;
        renderer.drawTicks(canvas, gap, upperOffset);
    }

    private void drawBottomBand(Canvas canvas) {
        float drop = 0f;
        // More than three columns lifts the band by one line spacing.
        if (AppSettings.instance.getColumnCount() > 3) {
            drop = converter.getLineSpacing();
        }

        SlopeStepDrawer drawer = new SlopeStepDrawer(converter);
        drawer.setX(gap);
        drawer.setY(yOffset + converter.getMarginStart() + converter.getDividerHeight() - drop);
        drawer.drawSlope(canvas);
    }

    private void drawUpperLabels(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(converter);
        drawer.setX(gap);
        drawer.setY(yOffset + converter.getMarginStart() + converter.getDividerHeight());
        drawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private void drawLowerLabels(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(converter);
        drawer.setX(gap + converter.getMinSize());
        drawer.setY(yOffset);
        // The lower labels draw one more step than the C layout value, so a value of 0 still draws
        // one step.
        drawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutC() + 1);
    }

    /**
     * Draws the centre bar, shifted by the line spacing when more than four
     * columns are configured.
     */
    private void drawCenterText(Canvas canvas) {
        float extra = 0f;
        if (AppSettings.instance.getColumnCount() > 4) {
            extra = converter.getLineSpacing();
        }

        BarMarker marker = new BarMarker(converter);
        marker.setX(gap + converter.getMinSize() / 2);
        // The bar top is lowered by the gutter and its length is reduced by the same amount, so
        // the far end stays fixed.
        marker.setY(yOffset + converter.getMarginStart() + converter.getDividerHeight() - extra + converter.getGutter());
        marker.drawBar(canvas, converter.getPaddingStart() + extra - converter.getGutter());
    }

    /**
     * Draws the bar beside the board. Offsets depend on the column count and
     * on compact mode.
     */
    private void drawRightText(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        float shift;
        // Counts 3-4 give no shift, 5-6 shift by plus one line spacing, and any other count shifts
        // by minus one line spacing.
        switch (settings.getColumnCount()) {
            case 3:
            case 4:
                shift = 0;
                break;
            case 5:
            case 6:
                shift = converter.getLineSpacing();
                break;
            default:
                shift = -converter.getLineSpacing();
                break;
        }

        float offset = settings.getCompactMode()
                ? converter.getGutter()
                : converter.getGutter() + converter.getLineSpacing();

        float offsetX = converter.getMarginStart() + shift
                + converter.getRadiusSmall() + converter.getButtonHeight();

        BarMarker marker = new BarMarker(converter);
        marker.setX(gap + converter.getMinSize() + converter.getMinSize() / 2);
        marker.setY(yOffset + offset);
        // In compact mode the start moves up by one line spacing less, and the bar is made longer
        // by the same amount.
        marker.drawBar(canvas, settings.getCompactMode()
                ? offsetX + converter.getLineSpacing()
                : offsetX);
    }

    /**
     * Draws the value badge and text, then the tick pairs and the bottom band.
     */
    private void drawDecorations(Canvas canvas) {
        ValueTextRenderer value = new ValueTextRenderer(converter, yOffset, gap);
        value.drawValueBadge(canvas);
        value.drawValueText(canvas);
        drawMirroredTop(canvas);
        drawBottomBand(canvas);
    }

    /**
     * Draws the right-hand bars and, for more than four columns, the header.
     */
    private void drawAnnotations(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        TopLabelPainter painter =
                new TopLabelPainter(converter, canvas, yOffset, settings.getShowShadows());

        BarRenderer marks = new BarRenderer(converter, canvas, yOffset);
        float dividerHeight = this.converter.getDividerHeight();
        marks.drawRightBars(this.gap, dividerHeight, this.inset);

        if (settings.getColumnCount() > 4) {
            painter.drawHeader(this.gap + this.converter.getMinSize() / 2,
                    dividerHeight - this.converter.getLineSpacing(),
                    this.inset, false);
        }
    }

    /**
     * Draws the left-hand bars and header mirrored around the board's far edge.
     */
    private void drawMirroredAnnotations(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        TopLabelPainter painter =
                new TopLabelPainter(converter, canvas, yOffset, !settings.getShowShadows());

        BarRenderer marks = new BarRenderer(converter, canvas, yOffset);

        float anchor = this.gap + 2f * this.converter.getMinSize();
        // Everything between save and restore is flipped around gap plus two cells. Drawing
        // outside this pair would not be mirrored.
        canvas.save();
        canvas.scale(-1, 1, anchor, 0f);
        marks.drawLeftBars(anchor, this.inset);
        if (settings.getColumnCount() > 4) {
            painter.drawHeader(anchor + this.converter.getMinSize() / 2f,
                    this.converter.getLineSpacing(),
                    this.inset, false);
        }
        canvas.restore();
    }

    /**
     * Draws the board base, two cells wide.
     */
    public final void drawBoard(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BoardRenderer board = new BoardRenderer(converter);
        board.setX(gap);
        board.setY(yOffset);
        board.drawBase(canvas, converter.getMinSize() * 2);
    }

    /**
     * Draws the centre bar, the upper labels, the board and the arc layer.
     */
    public final void drawMain(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawCenterText(canvas);
        drawUpperLabels(canvas);
        // The board is drawn after the centre bar and upper labels and before the arc layer. Later
        // draws paint over earlier ones.
        drawBoard(canvas);
        drawArcLayer(canvas);
    }

    /**
     * Draws the lower labels, the decorations and the side bar.
     */
    public final void drawDetails(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawLowerLabels(canvas);
        drawDecorations(canvas);
        drawRightText(canvas);
    }

    public final ScaledMetrics getConverter() {
        return this.converter;
    }

    /**
     * Sets up the arc paddings and label position, then draws both bar sides.
     */
    public final void drawArcLayer(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ArcCanvas arc = new ArcCanvas(this.converter, canvas, this.yOffset);
        // The top padding is set only when the D layout is positive, while the bottom padding is
        // always set.
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            arc.setTopPadding(this.gap / 2);
        }
        arc.setBottomPadding(this.gap / 2);
        // The label x position is the board's far edge moved 8 dp back toward the board.
        arc.setLabelPosition(this.gap + 2f * this.converter.getMinSize()
                        - this.converter.dpToPx(8f),
                0);
        arc.setLeftPadding(this.gap);
        // The mirrored side is drawn first and the unmirrored side is painted over it.
        this.drawMirroredAnnotations(canvas);
        this.drawAnnotations(canvas);
    }
}
