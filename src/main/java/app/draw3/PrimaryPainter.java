/*
 * Paints one board layout onto an Android Canvas by placing short-lived drawer helpers at offsets
 * built from a shared ScaledMetrics. The constructor picks a scale, loads it into the metrics and
 * writes a font scale into the global FloatHolder, so the metrics must be built before any draw
 * call. The public passes (drawFront, drawBack, drawSide, drawMirrored, drawBackground, drawScale)
 * each build fresh drawers, so no drawer state carries between calls. The only state read at draw
 * time is the metrics and the AppSettings singleton. That singleton's margin and gutter values
 * choose which marker and label variant each pass paints.
 */
package app.draw3;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.device.ZigzagChecker;
import app.chart.draw.RungDrawer;
import app.chart.draw.ShelfDrawer;
import app.chart.core.BoardRenderer;
import app.chart.grid.FloorDimensions;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.chart.labels.LineBoxDrawer;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;

public final class PrimaryPainter {

    private final Context context;
    /**
     * Built from the context and loaded once in the constructor. Every helper reads its offsets
     * from it, and getConfig returns this same instance.
     */
    @NonNull private ScaledMetrics config;
    /**
     * Horizontal base offset, twice FloatHolder's width scale. For example, a width scale of 4
     * gives 8, so first-column drawers start at x = 8 and drawScale uses 4 for three of its
     * paddings.
     */
    private float unit;

    /**
     * Caller-supplied vertical origin that the helpers below add their metric sums to.
     */
    private final float offsetY;

    public PrimaryPainter(@NonNull Context context, float offsetY) {
        this.context = context;
        this.offsetY = offsetY;
        this.config = new ScaledMetrics(context);
        float one = FloatHolder.instance.getWidthScale() * 2;
        unit = one;

        // Largest of iconSizeA, spacingEnd and spacingBottom. For example, 3, 5 and 4 give an
        // inner maximum of 5; since 3 > 5 fails, the result is 5. On a tie the equal value is
        // returned either way.
        float scaleL = AppSettings.instance.getIconSizeA()
                > (AppSettings.instance.getSpacingEnd() > AppSettings.instance.getSpacingBottom()
                ? AppSettings.instance.getSpacingEnd() : AppSettings.instance.getSpacingBottom())
                ? AppSettings.instance.getIconSizeA()
                : (AppSettings.instance.getSpacingEnd() > AppSettings.instance.getSpacingBottom()
                ? AppSettings.instance.getSpacingEnd() : AppSettings.instance.getSpacingBottom());
        // Both loads get the same scale, and the font scale below is read only after both have
        // run.
        config.loadScaled(scaleL);
        config.loadTertiary(scaleL);
        // Writes to a process-wide singleton, so the last painter constructed sets the value that
        // other readers see.
        FloatHolder.instance.setFontScale(config.getSpacingSmall());
    }

    /**
     * Sits at marginStart + paddingTop + 2 × dividerHeight below offsetY, the same point as
     * drawTopAltLabel and drawRing, so whichever variant drawFront picks lines up with the ring.
     */
    private void drawTopLabel(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(config);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight() * 2);
        drawer.drawFrames(canvas, AppSettings.instance.getScreenLayoutE(), false);
    }

    /**
     * Second-column position (unit + minSize + gapSize) at the raw offsetY. It is shared with
     * drawBottomAltLabel and drawRingAlt.
     */
    private void drawBottomLabel(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(config);
        drawer.setOffsetX(unit + config.getMinSize() + config.getGapSize());
        drawer.setOffsetY(offsetY);
        drawer.drawFrames(canvas, AppSettings.instance.getScreenLayoutC(), false);
    }

    /**
     * Called only from drawMirrored. Its x equals the pivot that drawMirrored flips around.
     */
    private void drawUpMarker(@NonNull Canvas canvas) {
        LayerDrawer layer = new LayerDrawer(config);
        layer.setOffsetX(unit + config.getGapSize() + config.getMinSize());
        layer.setOffsetY(offsetY + config.getMarginStart() + config.getGutter());
        layer.drawLayerB(canvas);
    }

    /**
     * Same origin as drawRightMarker; the two differ only in the layer drawn and in this one
     * taking screen layout E as its count.
     */
    private void drawLeftMarker(@NonNull Canvas canvas) {
        LayerDrawer layer = new LayerDrawer(config);
        layer.setOffsetX(unit);
        layer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
        layer.drawLayerA(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private void drawRightMarker(@NonNull Canvas canvas) {
        LayerDrawer layer = new LayerDrawer(config);
        layer.setOffsetX(unit);
        layer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
        layer.drawLayerC(canvas);
    }

    private void drawDownMarker(@NonNull Canvas canvas) {
        LayerDrawer layer = new LayerDrawer(config);
        layer.setOffsetX(unit + config.getGapSize() + config.getMinSize());
        layer.setOffsetY(offsetY + config.getMarginStart() + config.getGutter());
        layer.drawLayerD(canvas);
    }

    /**
     * x is pulled left of minSize by strokeWidth and elevation, the same x as drawSpur. Its y adds
     * the gutter that drawSpur's y lacks.
     */
    private void drawBadge(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(config);
        drawer.setOffsetX(config.getMinSize() - config.getStrokeWidth() - config.getElevation() + unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop()
                - config.getLineSpacing() + config.getGutter() + config.getDividerHeight());
        drawer.drawTopBars(canvas, AppSettings.instance.getScreenLayoutG(), true);
    }

    private void drawTopAltLabel(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(config);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight() * 2);
        drawer.drawBottomBars(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private void drawBottomAltLabel(@NonNull Canvas canvas) {
        FrameDrawer drawer = new FrameDrawer(config);
        drawer.setOffsetX(unit + config.getMinSize() + config.getGapSize());
        drawer.setOffsetY(offsetY);
        drawer.drawBottomBars(canvas, AppSettings.instance.getScreenLayoutC());
    }

    /**
     * Sits one gutter below the marker origin and draws the capped shelf; it is the fallback when
     * neither margin nor gutter selects a marker.
     */
    private void drawGauge(@NonNull Canvas canvas) {
        ShelfDrawer drawer = new ShelfDrawer(config, canvas);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight() + config.getGutter());
        drawer.drawCappedShelf();
    }

    /**
     * Mirrored-pass twin of drawGauge in the second column. Its y leaves out paddingTop.
     */
    private void drawGaugeAlt(@NonNull Canvas canvas) {
        ShelfDrawer drawer = new ShelfDrawer(config, canvas);
        drawer.setOffsetX(unit + config.getGapSize() + config.getMinSize());
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getDividerHeight() + config.getGutter());
        drawer.drawCappedAltShelf();
    }

    /**
     * Starts at unit + minSize. The band count comes from screen layout H, the same value drawSpur
     * and drawScale use.
     */
    private void drawHub(@NonNull Canvas canvas) {
        RungDrawer drawer = new RungDrawer(config);
        drawer.setOffsetX(unit + config.getMinSize());
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight() + config.getGutter());
        drawer.drawRungBand(canvas, AppSettings.instance.getScreenLayoutH(), false);
    }

    private void drawSideTick(@NonNull Canvas canvas) {
        LandingDrawer drawer = new LandingDrawer(config);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
        drawer.drawShadedSteps(canvas, AppSettings.instance.getColumnCount());
    }

    /**
     * Second-column counterpart of drawSideTick, placed at marginStart only and drawing landing
     * steps rather than shaded steps.
     */
    private void drawSideTickAlt(@NonNull Canvas canvas) {
        LandingDrawer drawer = new LandingDrawer(config);
        drawer.setOffsetX(unit + config.getGapSize() + config.getMinSize());
        drawer.setOffsetY(offsetY + config.getMarginStart());
        drawer.drawLandingSteps(canvas, AppSettings.instance.getColumnCount());
    }

    /**
     * Full stairs are drawn when animated transitions are on or the checker reports a non-zigzag
     * type. Partial stairs are drawn only when transitions are off and the type is zigzag.
     */
    private void drawSpur(@NonNull Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(config);
        drawer.setOffsetX(config.getMinSize() - config.getElevation() - config.getStrokeWidth() + unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() - config.getLineSpacing() + config.getDividerHeight());

        ZigzagChecker check = new ZigzagChecker();

        // Mask 4 leaves the trailing flag at its default value.
        if (AppSettings.instance.getAnimatedTransitions() || !check.isZigzagType()) {
            ClassicStairDrawer.drawStairs$default(drawer, canvas, AppSettings.instance.getScreenLayoutH(), false, 4, null);
        } else {
            ClassicStairDrawer.drawPartialStairs$default(drawer, canvas, AppSettings.instance.getScreenLayoutH(), false, 4, null);
        }
    }

    private void drawRing(@NonNull Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(config);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight() * 2);
        drawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private void drawRingAlt(@NonNull Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(config);
        drawer.setOffsetX(unit + config.getMinSize() + config.getGapSize());
        drawer.setOffsetY(offsetY);
        // Passes one more step than screen layout C, so C = 3 draws with 4.
        drawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutC() + 1);
    }

    /**
     * In both branches factorTop + factorBottom is paddingStart + dividerHeight. For example, with
     * gutter 4, lineSpacing 2, paddingStart 20 and divider 6: more than two columns gives 6 and
     * 20; otherwise it gives 4 and 22. Either way the sum is 26.
     */
    private void drawScaleMarks(@NonNull Canvas canvas) {
        float factorTop = AppSettings.instance.getColumnCount() > 2
                ? config.getGutter() + config.getLineSpacing() : config.getGutter();
        float factorBottom = AppSettings.instance.getColumnCount() > 2
                ? config.getPaddingStart() + config.getDividerHeight() - config.getGutter() - config.getLineSpacing()
                : config.getPaddingStart() + config.getDividerHeight() - config.getGutter();

        // Keeps gutter + factorBottom + extra on the same total of 26 for the second box. In the
        // example, three columns give 4 + 20 + 2 and two give 4 + 22 + 0.
        float extra = AppSettings.instance.getColumnCount() > 2 ? config.getLineSpacing() : 0;

        LineBoxDrawer drawer = new LineBoxDrawer(config, canvas);
        drawer.setOffsetX(unit);
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight() + factorTop);
        drawer.drawBox(factorBottom, config.getButtonWidth());
        // Moves right by minSize − buttonWidth from the first box's x. For example, 10 − 3 puts
        // the second box 7 units over.
        drawer.setOffsetX(drawer.getX() + (config.getMinSize() - config.getButtonWidth()));
        drawer.setOffsetY(offsetY + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight() + config.getGutter());
        drawer.drawBox(factorBottom + extra, config.getButtonWidth());
    }

    private void drawScaleMarksAlt(@NonNull Canvas canvas) {
        // Compact mode moves the lineSpacing from the top offset into factorBottom. factorTop +
        // factorBottom − lineSpacing therefore stays gutter + marginStart + buttonHeight.
        float factorTop = AppSettings.instance.getCompactMode() ? config.getGutter() : config.getGutter() + config.getLineSpacing();
        float factorBottom = AppSettings.instance.getCompactMode()
                ? config.getMarginStart() + config.getLineSpacing() + config.getButtonHeight()
                : config.getMarginStart() + config.getButtonHeight();

        // Only exactly four columns lengthen the second box and add one line. With screen layout D
        // = 2, that gives 2 lines, then 4.
        float extra = AppSettings.instance.getColumnCount() == 4 ? config.getLineSpacing() : 0;
        int extraCount = AppSettings.instance.getColumnCount() == 4 ? 1 : 0;

        LineBoxDrawer drawer = new LineBoxDrawer(config, canvas);
        drawer.setOffsetX(unit + config.getMinSize() + config.getGapSize());
        drawer.setOffsetY(offsetY + factorTop);
        drawer.drawBox(factorBottom - config.getLineSpacing(), config.getButtonWidth());
        drawer.drawLines(AppSettings.instance.getScreenLayoutD());
        drawer.setOffsetX(drawer.getX() + (config.getMinSize() - config.getButtonWidth()));
        // offsetY is not reset here, so the second box shares the first box's top.
        drawer.drawBox(factorBottom + extra, config.getButtonWidth());
        drawer.drawLines(AppSettings.instance.getScreenLayoutD() + 1 + extraCount);
    }

    /**
     * Draws the second-column gauge, marker and side tick flipped horizontally, without touching
     * the caller's canvas state.
     */
    public void drawMirrored(@NonNull Canvas canvas) {
        float halfWidth = unit + config.getGapSize() + config.getMinSize();
        // save/restore wraps the transform so later passes draw unflipped.
        canvas.save();
        // The flip pivots on x = halfWidth, and the translate applies to coordinates before the
        // flip. For example, with unit 8, gap 2 and minSize 10, the pivot is 20 and a drawer at x
        // = 20 lands at 2·20 − (20 − 10) = 30.
        canvas.scale(-1, 1, halfWidth, 0);
        canvas.translate(-config.getMinSize(), 0);
        drawGaugeAlt(canvas);

        // A positive margin wins first. Otherwise a gutter of zero or less picks the up marker,
        // and anything else falls back to the gauge.
        if (1 == (AppSettings.instance.getMargin() > 0 ? 1 : 0)) {
            drawDownMarker(canvas);
        } else if (1 == (AppSettings.instance.getGutterSize() <= 0 ? 1 : 0)) {
            drawUpMarker(canvas);
        } else {
            drawGaugeAlt(canvas);
        }
        drawSideTickAlt(canvas);
        canvas.restore();
    }

    /** Draw the board base. */
    public void drawBackground(@NonNull Canvas canvas) {
        BoardRenderer renderer = new BoardRenderer(config);
        renderer.setOffsetX(unit);
        renderer.setOffsetY(offsetY);
        renderer.drawBase(canvas, config.getIconInset());
    }

    /**
     * Canvas paints in call order, so the base from drawBackground lands over the markers, labels,
     * tick and ring. The scale comes last, on top of everything.
     */
    public void drawFront(@NonNull Canvas canvas) {
        // Same margin, then gutter priority as the label choice below, so marker and label always
        // come from the same branch.
        if (1 == (AppSettings.instance.getMargin() > 0 ? 1 : 0)) {
            drawRightMarker(canvas);
        } else if (1 == (AppSettings.instance.getGutterSize() <= 0 ? 1 : 0)) {
            drawLeftMarker(canvas);
        } else {
            drawGauge(canvas);
        }

        if (1 == (AppSettings.instance.getMargin() > 0 ? 1 : 0)) {
            drawTopAltLabel(canvas);
        } else if (1 == (AppSettings.instance.getGutterSize() <= 0 ? 1 : 0)) {
            drawTopLabel(canvas);
        } else {
            drawScaleMarks(canvas);
        }

        drawSideTick(canvas);
        drawRing(canvas);
        drawBackground(canvas);
        drawScale(canvas, AppSettings.instance.getShowShadows());
    }

    /**
     * Fixed order with no setting-based choice: hub, stairs, then badge on top.
     */
    public void drawBack(@NonNull Canvas canvas) {
        drawHub(canvas);
        drawSpur(canvas);
        drawBadge(canvas);
    }

    /**
     * Unlike drawFront, this has no fallback branch. With margin ≤ 0 and gutter > 0, no label is
     * drawn before the ring.
     */
    public void drawSide(@NonNull Canvas canvas) {
        if (1 == (AppSettings.instance.getMargin() > 0 ? 1 : 0)) {
            drawBottomAltLabel(canvas);
        } else if (1 == (AppSettings.instance.getGutterSize() <= 0 ? 1 : 0)) {
            drawBottomLabel(canvas);
        }
        drawRingAlt(canvas);
        drawScaleMarksAlt(canvas);
    }

    public ScaledMetrics getConfig() {
        return config;
    }

    /** Render the ruler scale and its floor lines. */
    public void drawScale(@NonNull Canvas canvas, boolean showShadows) {
        ScalePainter painter = new ScalePainter(config, canvas, offsetY, showShadows);
        painter.setTopPadding(unit / 2);
        painter.setLeftPadding(unit / 2);
        painter.setBottomPadding(unit / 2);
        painter.setRightPadding(unit);

        float baseX = unit + config.getIconInset();
        painter.drawLabel(baseX, 18f);

        // The sub-label needs at least two entries in screen layout H. Its y omits offsetY, and
        // the painter was given offsetY at construction.
        if (1 < AppSettings.instance.getScreenLayoutH()) {
            painter.drawSubLabel(unit + config.getMinSize() + config.getButtonHeight(),
                    config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight()
                            + config.getGutter() + config.getButtonHeight());
        }

        // Floor / baseline under the ruler itself.
        FloorDimensions floor = new FloorDimensions(config, canvas, showShadows);
        // The floor starts at the second-column x, at marginStart below offsetY.
        floor.drawSideBottom(unit + config.getMinSize() + config.getGapSize(),
                offsetY + config.getMarginStart(), 2);

        // Three columns get a second floor end.
        if (3 == AppSettings.instance.getColumnCount()) {
            floor.drawFloorEnd(unit + config.getMinSize() + config.getGapSize()
                            + config.getTabSpacing() + config.getButtonHeight(),
                    offsetY + config.getMarginStart());
        }
    }
}
