/*
 * Draws the front-view chart pieces onto a Canvas by placing short-lived helper drawers from one
 * shared ScaledMetrics, a fixed left padding and a vertical origin. Construction scales the
 * metrics by the largest of three settings values and writes a font scale into the FloatHolder
 * singleton. Public draw methods read AppSettings and StairSelection on every call, choose a
 * variant by margin and gutter size or by stair type, then draw fixed follow-up pieces. Pieces
 * placed at padding + minSize + gapSize form a second column; drawMirrored flips the canvas so its
 * pieces appear reflected, restoring it before returning.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.device.ZigzagChecker;
import app.chart.grid.ScalePainter;
import app.chart.core.BoardRenderer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.StepMarker;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.pattern.StairSelection;
import app.pattern.StairType;

/**
 * Renders front-facing chart components.
 */
public final class FrontPainter {

    private final Context context;
    /**
     * Vertical origin added to every front piece's y.
     */
    private final float topOffset;
    private ScaledMetrics layout;
    /**
     * Twice the width scale at construction time; it is not re-read later.
     */
    private float padding;

    public FrontPainter(Context context, float topOffset) {
        this.context = context;
        this.topOffset = topOffset;
        this.layout = new ScaledMetrics(context);
        this.padding = 2 * FloatHolder.instance.getWidthScale();
        AppSettings settings = AppSettings.getInstance();
        // Same max-of-three choice as the rear painter: the largest of iconSizeA, spacingEnd and
        // spacingBottom.
        float index = (settings.getIconSizeA() > (settings.getSpacingEnd() > settings.getSpacingBottom() ? settings.getSpacingEnd() : settings.getSpacingBottom())) ? settings.getIconSizeA() : (settings.getSpacingEnd() > settings.getSpacingBottom() ? settings.getSpacingEnd() : settings.getSpacingBottom());
        layout.loadScaled(index);
        layout.loadTertiary(index);
        // Takes the font scale from the metrics after both loads and overwrites the shared
        // singleton value.
        FloatHolder.instance.setFontScale(layout.getSpacingSmall());
    }

    /**
     * Draws the front side of the chart.
     */
    public void drawFront(Canvas canvas) {

        // A positive margin takes precedence; the gutter test runs only when margin is zero or
        // less.
        if (AppSettings.getInstance().getMargin() > 0f) {
            drawNutEdge(canvas);
        } else if (AppSettings.getInstance().getGutterSize() <= 0f) {
            drawBody(canvas);
        } else {
            drawSideLines(canvas);
        }

        // Edge, footer and then grid are drawn after the variant, each painting over earlier
        // output.
        drawTopEdge(canvas);
        drawFooter(canvas);

        // grid
        drawGrid(canvas, AppSettings.getInstance().getShowShadows());

    }

    public void drawDecor(Canvas canvas) {

        // Draw arrow only if not in winder mode
        if (StairSelection.instance.getSelectedType() == StairType.STRINGER_WINDER_C) {
            // Stringer markers replace the title arrow only for the winder C type.
            drawStringer(canvas);
        } else {
            drawTitle(canvas);
        }
        drawNumbers(canvas);
        drawTuners(canvas);
    }

    /**
     * Draws the reflected variant of the chart (mirrored left-right).
     */
    public void drawMirrored(Canvas canvas) {

        // The mirror axis is the left edge of the second column.
        float startX = padding + layout.getGapSize() + layout.getMinSize();
        canvas.save();
        // Reflects about x = startX, then shifts by minSize in the flipped space, so a point drawn
        // at x lands at 2 * startX - x + minSize. Example: padding 4, gap 2, minSize 50 gives
        // startX 56, and a point drawn at 56 lands at 106.
        canvas.scale(-1f, 1f, startX, 0f);
        canvas.translate(-layout.getMinSize(), 0);

        drawPegs(canvas);
        // Equivalent to testing margin > 0 directly; the order matches drawFront.
        if (1 == (AppSettings.getInstance().getMargin() > 0f ? 1 : 0)) {
            drawFretMarks(canvas);
        } else if (1 == (AppSettings.getInstance().getGutterSize() <= 0f ? 1 : 0)) {
            drawHead(canvas);
        } else {
            drawPegs(canvas);
        }

        drawRim(canvas);
        drawPins(canvas);
        // Undoes the flip; without it later draws on this canvas would stay mirrored.
        canvas.restore();

    }

    /**
     * Draws the structural outline.
     */
    public void drawOutline(Canvas canvas) {

        // Same three-way precedence as drawFront: margin first, then gutter.
        if (1 == (AppSettings.getInstance().getMargin() > 0f ? 1 : 0)) {
            drawStrings(canvas);
        } else if (1 == (AppSettings.getInstance().getGutterSize() <= 0f ? 1 : 0)) {
            drawBridge(canvas);
        } else {
            drawNeckBase(canvas);
        }

        drawCapo(canvas);

    }

    public ScaledMetrics getLayout() {
        return layout;
    }

    /**
     * Draws the lower struct: neck, body edges, and tail.
     */
    public void drawBack(Canvas canvas) {

        // There is no else, so with margin at most 0 and a positive gutter nothing is drawn before
        // the bottom edge.
        if (1 == (AppSettings.getInstance().getMargin() > 0f ? 1 : 0)) {
            drawSaddle(canvas);
        } else if (1 == (AppSettings.getInstance().getGutterSize() <= 0f ? 1 : 0)) {
            drawNeck(canvas);
        }

        // base edge (bottom)
        drawBottomEdge(canvas);

        // Tail and bottom edge are drawn in every case.
        drawTail(canvas);

    }

    // grid

    /**
     * Draws the measurement grid.
     */
    public void drawGrid(Canvas canvas, boolean show) {

        ScalePainter ruler = new ScalePainter(layout, canvas, topOffset, show);
        ruler.setTopMargin(padding / 2f);
        ruler.setLeftMargin(padding / 2f);
        ruler.setRightMargin(padding / 2f);
        // Adds a bottom margin but, unlike the rear ruler, sets no tick size or label gap.
        ruler.setBottomMargin(padding);

        // bottom ruler
        ruler.drawScale(padding + layout.getIconInset(), 18f);

        // side ruler
        if (AppSettings.getInstance().getScreenLayoutH() > 1) {
            // The side ruler appears only for screenLayoutH of 2 or more, and its length sums five
            // metric values.
            ruler.drawTicks(padding + layout.getMinSize(), layout.getMarginStart() + layout.getPaddingTop() + layout.getDividerHeight() + layout.getLineSpacing() + layout.getGutter());
        }

    }

    public void drawTitle(Canvas canvas) {
        // arrow
        ArrowShapeRenderer arrow = new ArrowShapeRenderer(layout);
        arrow.setX(padding + layout.getMinSize());
        arrow.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop());
        // Positioned at the right edge of the first column.
        arrow.drawDownArrow(canvas, layout.getDensityBucket());
    }

    private void drawStringer(Canvas canvas) {
        StepMarker marker = new StepMarker(layout);
        marker.setX(layout.getMinSize() + padding);
        marker.setY(topOffset + layout.getPaddingTop() + layout.getDividerHeight());
        // Markers are skipped when screenLayoutH is 0 or less, leaving nothing drawn here.
        if (AppSettings.getInstance().getScreenLayoutH() > 0){
            marker.drawStep(canvas, AppSettings.getInstance().getScreenLayoutH());
        }
    }

    public void drawFooter(Canvas canvas) {
        BoardRenderer board = new BoardRenderer(layout);
        board.setX(padding);
        board.setY(topOffset);
        // Base width argument is iconInset, where the rear painter passes iconPadding.
        board.drawBase(canvas, layout.getIconInset());
    }

    // outline
    private void drawNutEdge(Canvas canvas) {
        FrameDrawer center = new FrameDrawer(layout);
        center.setX(padding);
        // Same origin as drawBody and drawTopEdge: two dividers below paddingTop.
        center.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() + layout.getDividerHeight() * 2);
        center.drawBottomBars(canvas, AppSettings.getInstance().getScreenLayoutE());
    }

    private void drawBody(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(layout);
        frame.setX(padding);
        frame.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() + layout.getDividerHeight() * 2);
        frame.drawFrames(canvas, AppSettings.getInstance().getScreenLayoutE(), false);
    }

    private void drawSideLines(Canvas canvas) {
        BlockDrawer block = new BlockDrawer(layout, canvas);
        block.setX(padding);
        block.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() + (2 * layout.getDividerHeight()) + layout.getLineSpacing());
        // Bar length shrinks by one line to match the one-line drop in y. Example: paddingStart
        // 40, lineSpacing 6 gives 34.
        block.drawBar(layout.getPaddingStart() - layout.getLineSpacing(), false, 0);
    }

    private void drawNeck(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(layout);
        // Starts in the second column.
        frame.setX(padding + layout.getMinSize() + layout.getGapSize());
        frame.setY(topOffset);
        frame.drawFrames(canvas, AppSettings.getInstance().getScreenLayoutC(), false);
    }

    private void drawTopEdge(Canvas canvas) {
        ClassicStairDrawer stair = new ClassicStairDrawer(layout);
        stair.setX(padding);
        stair.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() + layout.getDividerHeight() * 2);
        stair.drawStepLine(canvas, AppSettings.getInstance().getScreenLayoutE());
    }

    private void drawBottomEdge(Canvas canvas) {
        ClassicStairDrawer stair = new ClassicStairDrawer(layout);
        stair.setX(padding + layout.getMinSize() + layout.getGapSize());
        stair.setY(topOffset);
        // Passes one more than screenLayoutC.
        stair.drawStepLine(canvas, 1 + AppSettings.getInstance().getScreenLayoutC());
    }

    private void drawTail(Canvas canvas) {
        BlockDrawer block = new BlockDrawer(layout, canvas);
        // Compact mode moves one line from the offset into the length. Example: gutter 4,
        // lineSpacing 6, marginStart 30 gives y top + 4 with length 36 in compact mode and top +
        // 10 with length 30 otherwise; both end at top + 40.
        float stretch = AppSettings.getInstance().getCompactMode() ? layout.getGutter() : layout.getGutter() + layout.getLineSpacing();
        float extend = AppSettings.getInstance().getCompactMode() ? layout.getMarginStart() + layout.getLineSpacing() : layout.getMarginStart();
        block.setX(padding + layout.getMinSize() + layout.getGapSize());
        block.setY(topOffset + stretch);
        block.drawBar(extend,false,0);
    }

    private void drawCapo(Canvas canvas) {
        LandingDrawer landing = new LandingDrawer(layout);
        landing.setX(padding);
        landing.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() + layout.getDividerHeight());
        landing.drawShadedSteps(canvas, AppSettings.getInstance().getColumnCount());
    }

    // details

    private void drawNumbers(Canvas canvas) {
        ClassicStairDrawer stair = new ClassicStairDrawer(layout);
        // Pulled left from the first column's right edge by elevation and stroke width.
        stair.setX(layout.getMinSize() - layout.getElevation() - layout.getStrokeWidth() + padding);
        stair.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() - (layout.getLineSpacing()) + (layout.getDividerHeight()));

        // Use zigzag pattern for specific offset types when transitions are not animated
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        // Both branches take the raw screenLayoutH count; the rear painter reduces it on eligible
        // layouts.
        if (!AppSettings.getInstance().getAnimatedTransitions() && zigzagChecker.isZigzagType()) {
            stair.drawPartialStairs(canvas, AppSettings.getInstance().getScreenLayoutH(), false);
        } else {
            stair.drawStairs(canvas, AppSettings.getInstance().getScreenLayoutH(), false);
        }
    }

    private void drawTuners(Canvas canvas) {
        FrameDrawer bounds = new FrameDrawer(layout);
        bounds.setX(layout.getMinSize() - layout.getStrokeWidth() - layout.getElevation() + padding);
        // Same x as drawNumbers, one gutter lower.
        bounds.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() - (layout.getLineSpacing()) + layout.getGutter() + layout.getDividerHeight());
        bounds.drawTopBars(canvas, AppSettings.getInstance().getScreenLayoutG(), true);
    }

    private void drawBridge(Canvas canvas) {
        LayerDrawer string = new LayerDrawer(layout);
        string.setX(padding);
        string.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() + layout.getDividerHeight());
        // Same origin as drawStrings; the layer and arguments differ.
        string.drawLayerA(canvas, AppSettings.getInstance().getScreenLayoutE());
    }

    private void drawHead(Canvas canvas) {
        LayerDrawer string = new LayerDrawer(layout);
        string.setX(padding + layout.getGapSize() + layout.getMinSize());
        // Second-column origin, drawn inside the mirrored transform when called from drawMirrored.
        string.setY(topOffset + layout.getMarginStart() + layout.getGutter());
        string.drawLayerB(canvas);
    }

    private void drawNeckBase(Canvas canvas) {
        BlockDrawer block = new BlockDrawer(layout, canvas);
        block.setX(padding);
        block.setY(topOffset + layout.getMarginStart() + (layout.getPaddingTop()) + (layout.getDividerHeight()) + layout.getGutter());
        block.drawTop();
        // pins
        drawLabels(canvas);
    }

    private void drawStrings(Canvas canvas) {
        LayerDrawer string = new LayerDrawer(layout);
        string.setX(padding);
        string.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() + layout.getDividerHeight());
        string.drawLayerC(canvas);
    }

    private void drawFretMarks(Canvas canvas) {
        LayerDrawer string = new LayerDrawer(layout);
        string.setX(padding + layout.getGapSize() + layout.getMinSize());
        string.setY(topOffset + layout.getMarginStart() + layout.getGutter());
        // Same origin as drawHead; in a mirrored draw it lands reflected.
        string.drawLayerD(canvas);
    }

    private void drawSaddle(Canvas canvas) {
        FrameDrawer row = new FrameDrawer(layout);
        row.setX(padding + layout.getMinSize() + layout.getGapSize());
        row.setY(topOffset);
        // Second-column origin at topOffset with no margin added.
        row.drawBottomBars(canvas, AppSettings.getInstance().getScreenLayoutC());
    }

    private void drawPegs(Canvas canvas) {
        BlockDrawer block = new BlockDrawer(layout, canvas);
        block.setX(padding + layout.getGapSize() + layout.getMinSize());
        block.setY(topOffset + layout.getGutter());
        // Always two stacked lines here, regardless of screenLayoutF.
        block.drawStacked(block.getX(), block.getY(), 2);
    }

    private void drawRim(Canvas canvas) {
        LandingDrawer landing = new LandingDrawer(layout);
        landing.setX(padding + layout.getGapSize() + layout.getMinSize());
        landing.setY(topOffset + layout.getMarginStart());
        // Second-column origin, so the landing steps also appear reflected in a mirrored draw.
        landing.drawLandingSteps(canvas, AppSettings.getInstance().getColumnCount());
    }

    private void drawLabels(Canvas canvas) {
        AppSettings settings = AppSettings.getInstance();

        // extra height when the top notes are shown
        float offset = settings.getScreenLayoutF() > 0 ? layout.getLineSpacing() : 0f;

        // extra height for two columns
        float pad = settings.getColumnCount() == 2 ? layout.getLineSpacing() : 0f;

        float size = layout.getButtonWidth();
        float width = size * 1.6f;

        float start = topOffset + layout.getMarginStart() + layout.getPaddingTop() + layout.getDividerHeight() + layout.getGutter();
        // Block height. Example: divider 20, lineSpacing 6, gutter 4, F > 0 and two columns gives
        // 20 + 6 + 6 - 4 = 28.
        float pitch = layout.getDividerHeight() + offset + pad - layout.getGutter();

        BlockDrawer block = new BlockDrawer(layout, canvas);
        // left side
        block.setX(padding);
        // With a column count other than two, the left blocks start one line lower.
        block.setY(settings.getColumnCount() == 2 ? start : layout.getLineSpacing() + start);
        block.drawBlock(width, pitch);
        block.drawBlock(size, pitch - layout.getLineSpacing());
        // right side
        float beat = settings.getColumnCount() != 2 ? pitch + layout.getLineSpacing() : pitch;
        // Right-aligned so its right edge meets padding + minSize.
        block.setX(padding + layout.getMinSize() - width);
        block.setY(start);
        block.drawBlock(width, beat);
    }

    private void drawPins(Canvas canvas) {
        float size = layout.getButtonWidth();
        float width = size * 1.6f;

        // Pin height of one divider plus two lines. Example: divider 20, lineSpacing 6 gives 32.
        float length = layout.getDividerHeight() + (2 * layout.getLineSpacing());
        float start = topOffset + layout.getMarginStart() + layout.getGutter();

        BlockDrawer block = new BlockDrawer(layout, canvas);
        block.setX(padding + layout.getMinSize() + layout.getGapSize());
        block.setY(start);
        block.drawBlock(width, length);
        // Right-aligned within the second column, so its right edge sits at padding + gap + 2 *
        // minSize.
        block.setX(padding + layout.getGapSize() + (2 * layout.getMinSize()) - width);
        block.drawBlock(width, length);
    }

}
