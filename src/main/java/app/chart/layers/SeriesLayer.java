/*
 * Draws one layer's series header, accent blocks, markers, landing steps, crest and check marks at
 * a fixed vertical offset. drawSeriesHeader draws the axis line, value-label blocks and stacked
 * card in that order. drawMainLayer picks one of three header forms from AppSettings.instance,
 * then adds either the crest with check marks or the check marks alone. A BowLimb painter built
 * once with the same baseY adds limb text, value, mark and arc. Every helper creates a short-lived
 * drawer positioned from baseX, baseY and convert metrics.
 */
package app.chart.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.bow.BowLimb;
import chart.view.BaseChartLayer;
import app.chart.config.AppSettings;
import app.chart.core.BoardRenderer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.CrestMarker;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;

/**
 * SeriesLayer
 *
 * Draws the dividers and headers, accent blocks, landing steps,
 * crest and check marks of one layer.
 */
public final class SeriesLayer extends BaseChartLayer {

    private final float baseY;

    /**
     * Shares this layer's baseY, so limb marks line up with the blocks drawn here.
     */
    private final BowLimb seriesPainter;

    public SeriesLayer(Context context, float baseY) {
        super(context);
        this.baseY = baseY;
        this.seriesPainter = new BowLimb(context, baseY);
    }

    private void drawValueLabels(Canvas canvas) {
        AppSettings settings = AppSettings.instance;

        // Block height grows by one line when layout F is positive. The gutter is subtracted
        // unless F exceeds 1. With dividerHeight 40, lineSpacing 10 and gutter 4: F = 0 gives 46,
        // F = 1 gives 56, and F = 2 gives 60.
        int lines = settings.getScreenLayoutF() > 0 ? 2 : 1;
        float offset = settings.getScreenLayoutF() > 1 ? 0 : convert.getGutter();
        float accentWidth = convert.getButtonWidth() * 1.6f;
        float areaHeight = convert.getDividerHeight()
                + convert.getLineSpacing() * lines - offset;

        BlockDrawer bar = new BlockDrawer(convert, canvas);

        // leading accent block.
        bar.setX(baseX);
        // The drawer keeps its position between calls, so the inner block below starts at the same
        // x and y as the leading block.
        bar.setY(baseY + convert.getMarginStart() + convert.getGutter());
        bar.drawBlock(accentWidth, areaHeight);

        // narrower inner block, one or two lines tall, drawn with the same drawer.
        float shift = settings.getColumnCount() > 2
                ? convert.getLineSpacing() * 2 : convert.getLineSpacing();
        // The inner block is two lines tall with more than two columns, otherwise one line.
        bar.drawBlock(convert.getButtonWidth(), shift);

        // trailing accent block pinned to the right edge.
        bar.setX(baseX + convert.getMinSize() - accentWidth);
        // Only x moves, so the trailing block keeps the leading block's y. Its right edge lands at
        // baseX + minSize.
        bar.drawBlock(accentWidth, areaHeight);
    }

    private void drawCheckmarks(Canvas canvas) {
        BoardRenderer mark = new BoardRenderer(convert);
        mark.setX(baseX);
        mark.setY(baseY);
        // The icon padding from convert is passed to the base drawer.
        mark.drawBase(canvas, convert.getIconPadding());
    }

    /**
     * Draws the header, the limb text, then the layer-B dots at the margin start.
     */
    private void drawSegmentLayer(Canvas canvas) {
        drawSeriesHeader(canvas);
        seriesPainter.drawLimbText(canvas);
        drawLeftMarkers(canvas);
    }

    private void drawLeftMarkers(Canvas canvas) {
        LayerDrawer dots = new LayerDrawer(convert);
        dots.setX(baseX);
        dots.setY(baseY + convert.getMarginStart());
        dots.drawLayerB(canvas);
    }

    /**
     * The layer-D dots sit one gutter lower than the layer-B dots in drawLeftMarkers.
     */
    private void drawRightMarkers(Canvas canvas) {
        LayerDrawer dots = new LayerDrawer(convert);
        dots.setX(baseX);
        dots.setY(baseY + convert.getMarginStart() + convert.getGutter());
        dots.drawLayerD(canvas);
    }

    /**
     * Draws the header, the limb value, then the right-hand markers.
     */
    private void drawSeriesBlock(Canvas canvas) {
        drawSeriesHeader(canvas);
        seriesPainter.drawLimbValue(canvas);
        drawRightMarkers(canvas);
    }

    private void drawEndCap(Canvas canvas) {
        LandingDrawer endCap = new LandingDrawer(convert);
        endCap.setX(baseX);
        endCap.setY(baseY + convert.getMarginStart());
        endCap.drawLandingSteps(canvas, AppSettings.instance.getColumnCount());
    }

    private void drawAxisLine(Canvas canvas) {
        AppSettings settings = AppSettings.instance;

        // In both modes offsetY + length equals gutter + marginStart + lineSpacing. Compact mode
        // starts higher with a longer bar; otherwise the bar starts one line lower and is one line
        // shorter.
        float offsetY = settings.getCompactMode()
                ? convert.getGutter() : convert.getGutter() + convert.getLineSpacing();
        float length = settings.getCompactMode()
                ? convert.getMarginStart() + convert.getLineSpacing()
                : convert.getMarginStart();

        BlockDrawer divider = new BlockDrawer(convert, canvas);
        divider.setX(baseX);
        divider.setY(baseY + offsetY);
        divider.drawBar(length, false, 0);
    }

    private void drawSeriesHeader(Canvas canvas) {
        drawAxisLine(canvas);
        drawValueLabels(canvas);
        // The stacked card gets two rows when layout F is positive, otherwise one.
        int rows = AppSettings.instance.getScreenLayoutF() > 0 ? 2 : 1;
        BlockDrawer card = new BlockDrawer(convert, canvas);
        card.setX(baseX); card.setY(baseY + convert.getGutter());
        card.drawStacked(card.getX(), card.getY(), rows);
    }

    // ---- render-phase methods ------------------------------------------------

    /** Draws the series header in one of three forms, then the crest or the check marks. */
    public void drawMainLayer(Canvas canvas) {
        AppSettings settings = AppSettings.instance;

        // A positive margin takes precedence. Otherwise the segment layer is used when the gutter
        // size is zero or negative, and the plain header when it is positive. Each of the three
        // branches draws the series header.
        if (settings.getMargin() > 0) {
            drawSeriesBlock(canvas);
        } else if (settings.getGutterSize() <= 0) {
            drawSegmentLayer(canvas);
        } else {
            drawSeriesHeader(canvas);
        }

        // drawCaptionText also draws the check marks, so the check marks appear in both branches
        // and the crest only when layout F is positive.
        if (settings.getScreenLayoutF() > 0) {
            drawCaptionText(canvas);
        } else {
            drawCheckmarks(canvas);
        }
    }

    public void drawCaption(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(convert);
        frame.setX(baseX + convert.getMinSize());
        // The caption frame, crest and secondary stairs all start at baseY + marginStart +
        // dividerHeight.
        frame.setY(baseY + convert.getMarginStart() + convert.getDividerHeight());
        // The screen height in dp is passed to the frame-bar drawer.
        frame.drawFrameBars(canvas, convert.getScreenHeightDp());
    }

    /**
     * The limb mark is drawn first and the limb arc last, so the arc paints over the end cap,
     * stairs and caption where they overlap.
     */
    public void drawFull(Canvas canvas) {
        seriesPainter.drawLimbMark(canvas);
        drawEndCap(canvas);
        drawSecondaryRow(canvas);
        drawCaption(canvas);
        seriesPainter.drawLimbArc(canvas);
    }

    public void drawCaptionText(Canvas canvas) {
        CrestMarker badge = new CrestMarker(convert);
        badge.setX(baseX + convert.getMinSize());
        badge.setY(baseY + convert.getMarginStart() + convert.getDividerHeight());
        // The crest sits at the panel's right edge, and the layout direction value is passed to
        // it.
        badge.drawFlatCrest(canvas, convert.getLayoutDirection());

        drawCheckmarks(canvas);
    }

    public void drawSecondaryRow(Canvas canvas) {
        ClassicStairDrawer steps = new ClassicStairDrawer(convert);
        // The stairs start one stroke width past the panel's right edge.
        steps.setX(baseX + convert.getMinSize() + convert.getStrokeWidth());
        steps.setY(baseY + convert.getMarginStart() + convert.getDividerHeight());
        steps.drawSteps(canvas, convert.getLayoutDirection());
    }
}
