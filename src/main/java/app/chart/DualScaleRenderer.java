/*
 * Lays out a two-sided scale from shared ScaledMetrics and a set of stair, beam, bar and label
 * painters, each created per call and positioned from marginX, baseOffset and the metrics. The
 * constructor picks one unit size from the AppSettings singleton, loads the metrics with it and
 * writes the font scale back to the global FloatHolder. Drawing is split into public passes
 * (drawFront, drawBack, drawSideBack, drawBase, drawOverlay) that the caller runs separately;
 * drawFront already includes drawBase and drawOverlay. Mirrored parts flip the canvas around a
 * pivot inside save/restore so the flip does not leak into later draws.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.glyph.StairRenderer;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.label.BottomLabelPainter;
import app.chart.labels.BarMarker;
import app.chart.labels.BeveledMarker;
import app.chart.math.MathUtil;
import kotlin.jvm.internal.Intrinsics;

public final class DualScaleRenderer {

    private final Context context;
    /**
     * Vertical origin passed by the caller; every directly drawn y and every painter adds it.
     */
    private final float baseOffset;

    private ScaledMetrics config;
    private float marginX;
    private float unitSize;

    public DualScaleRenderer(final Context context, final float y) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.baseOffset = y;
        this.config = new ScaledMetrics(context);
        // Twice the shared width scale, used as the horizontal margin and, halved, as the painter
        // offsets in drawOverlay.
        this.marginX = FloatHolder.instance.getWidthScale() * 2;

        // The unit size is the larger of the icon size and the bigger spacing value.
        AppSettings settings = AppSettings.instance;
        float iconSize = settings.getIconSizeA();
        // Example: iconSizeA 10, spacingEnd 6, spacingBottom 12 give sliderMax 12 and unit size
        // 12; on a tie either value is the same number.
        float sliderMax = (settings.getSpacingEnd() > settings.getSpacingBottom())
                ? settings.getSpacingEnd()
                : settings.getSpacingBottom();
        float unitScale = (iconSize > sliderMax) ? iconSize : sliderMax;
        this.unitSize = unitScale;
        // Both loads take the same unit size; getters such as getSpacingSmall are read only after
        // them.
        this.config.loadScaled(unitScale);
        this.config.loadTertiary(unitScale);
        // Global side effect: each renderer constructed overwrites the shared font scale, so the
        // last one built wins.
        FloatHolder.instance.setFontScale(this.config.getSpacingSmall());
    }

    private final void drawTopArc(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(this.config, canvas);
        beam.setX(this.marginX + this.config.getMinSize() / 2 + this.config.getButtonHeight() / 2);
        beam.setY(this.baseOffset + this.config.getMarginStart() + this.config.getPaddingTop());
        // The same arc offset, from the button height and half the stair angle in radians, is
        // recomputed in drawMarkers; both must change together or the marker drifts off the arc
        // end.
        float yOffset = MathUtil.arcOffset(this.config.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        // The flag is true here and false in the mirrored arc, and the y offset is positive here
        // and negated there.
        beam.drawSlopeShadow(0.0f, yOffset,
                this.config.getMinSize() / 2 - this.config.getButtonHeight() / 2, true);
    }

    private final void drawUnitLabel(Canvas canvas) {
        BeveledMarker marker = new BeveledMarker(this.config);
        marker.setX(this.marginX + this.config.getMinSize());
        marker.setY(this.baseOffset
                + this.config.getMarginStart()
                + this.config.getPaddingTop()
                + (this.config.getGutter()
                + this.config.getRadiusSmall()
                + this.config.getButtonHeight()));
        // The bevel sits one gutter, small radius and button height below the top row, the same
        // gap drawMarkers uses for its marker.
        marker.drawBevel(canvas, this.config.getPaddingTop());
    }

    private final void drawLeftValue(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(this.config);
        // Shifted by gapSize from the stair line in drawRightValue, so the two stair drawings sit
        // one gap apart.
        drawer.setX(this.marginX + this.config.getGapSize() + this.config.getMinSize()
                - this.config.getElevation());
        drawer.setY(this.baseOffset + this.config.getMarginStart());
        drawer.drawBase(canvas, this.config.getMinSize());
    }

    private final void drawRightValue(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(this.config);
        drawer.setX(this.config.getMinSize() - this.config.getElevation()
                - this.config.getStrokeWidth() + this.marginX);
        drawer.setY(this.baseOffset
                + this.config.getMarginStart()
                + this.config.getPaddingTop()
                - this.config.getLineSpacing());
        // Both stair drawings on this side take the screen-layout H setting, as does the marker
        // condition in drawMarkers.
        ClassicStairDrawer.drawStairs$default(drawer, canvas,
                AppSettings.instance.getScreenLayoutH(), false, 4, null);
    }

    private final void drawLeftUnit(Canvas canvas) {
        StairRenderer renderer = new StairRenderer(this.config);
        renderer.setX(this.marginX + this.config.getMinSize() - this.config.getElevation());
        renderer.setY(this.baseOffset
                + this.config.getMarginStart()
                + this.config.getPaddingTop()
                - this.config.getLineSpacing()
                + this.config.getGutter());
        // Starts one gutter lower than drawRightValue's stairs at nearly the same x, so the two
        // step sets stack.
        StairRenderer.drawStepsDefault(renderer, canvas,
                AppSettings.instance.getScreenLayoutH(), false, 4, null);
    }

    private final void drawLeftTitle(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(this.config);
        drawer.setX(this.marginX);
        drawer.setY(this.baseOffset + this.config.getMarginStart() + this.config.getPaddingTop());
        // Left title uses screen-layout E and right title screen-layout C; they differ only in x,
        // y and that value.
        drawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private final void drawRightTitle(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(this.config);
        drawer.setX(this.marginX + this.config.getMinSize() + this.config.getGapSize());
        drawer.setY(this.baseOffset);
        drawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutC());
    }

    private final void drawMirroredArc(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(this.config, canvas);
        beam.setX(this.marginX + this.config.getGapSize() + this.config.getMinSize() / 2
                + this.config.getButtonHeight() / 2);
        beam.setY(this.baseOffset + this.config.getMarginStart());
        float yOffset = MathUtil.arcOffset(this.config.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        // Mirror horizontally around the beam so the arc opens the other way.
        canvas.save();
        // After the flip, the translate by -minSize moves the drawing to the right on screen: a
        // point x lands at 2·pivot - x + minSize.
        canvas.scale(-1.0f, 1.0f, beam.getPivotX(), 0.0f);
        canvas.translate(-this.config.getMinSize(), 0.0f);
        // Unlike drawTopArc, the length subtracts borderWidth rather than buttonHeight before
        // adding half a button.
        beam.drawSlopeShadow(0.0f, -yOffset,
                this.config.getMinSize() / 2 - this.config.getBorderWidth()
                        + this.config.getButtonHeight() / 2, false);
        canvas.restore();
    }

    private final void drawCenterLabel(Canvas canvas) {
        BarMarker marker = new BarMarker(this.config);
        marker.setX(this.marginX + this.config.getMinSize() / 2);
        marker.setY(this.baseOffset + this.config.getMarginStart() + this.config.getPaddingTop());
        marker.drawBar(canvas, this.config.getPaddingStart());
    }

    private final void drawRightLabel(Canvas canvas) {
        float total = this.config.getMarginStart() + this.config.getRadiusSmall()
                + this.config.getButtonHeight();
        // In compact mode the bar starts at the gutter; otherwise it starts one lineSpacing lower
        // and total is shortened by the same amount below, so start plus length gives the same
        // bottom end in both modes.
        float offset = AppSettings.instance.getCompactMode()
                ? this.config.getGutter()
                : this.config.getGutter() + this.config.getLineSpacing();
        BarMarker marker = new BarMarker(this.config);
        marker.setX(this.marginX + this.config.getMinSize() + this.config.getGapSize()
                + this.config.getMinSize() / 2);
        marker.setY(this.baseOffset + offset);
        if (!AppSettings.instance.getCompactMode()) {
            total -= this.config.getLineSpacing();
        }
        marker.drawBar(canvas, total);
    }

    private final void drawMarkers(ScalePainter painter) {
        float curve = MathUtil.arcOffset(this.config.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        float gap = this.config.getGutter() + this.config.getRadiusSmall()
                + this.config.getButtonHeight();
        // The marker is added only when screen-layout H is 2 or more; at 0 or 1 the painter gets
        // no marker.
        if (AppSettings.instance.getScreenLayoutH() > 1) {
            // The y passed here omits baseOffset, which the ScalePainter already received at
            // construction.
            painter.addMarker(this.marginX + this.config.getMinSize() + curve,
                    this.config.getMarginStart() + this.config.getPaddingTop() + gap);
        }
    }

    private final void drawLeftTicks(Canvas canvas) {
        // This painter reads the global shadow flag, not the shadows argument of drawOverlay.
        BottomLabelPainter painter = new BottomLabelPainter(this.config, canvas, this.baseOffset,
                AppSettings.instance.getShowShadows());
        painter.drawLowerRight(this.marginX, this.config.getPaddingTop(), this.unitSize);
        painter.drawLowerLeft(this.marginX, this.config.getPaddingTop(), this.unitSize);
        painter.drawAngledRight(this.marginX + this.config.getMinSize(),
                this.config.getPaddingStart(), this.unitSize, 18.0f);
    }

    private final void drawMirroredTicks(Canvas canvas) {
        BottomLabelPainter painter = new BottomLabelPainter(this.config, canvas, this.baseOffset,
                !AppSettings.instance.getShowShadows());
        float pivot = this.marginX + this.config.getGapSize() + this.config.getMinSize() * 2;
        canvas.save();
        // Flips about pivot; ticks drawn at x = pivot stay in place, and the angled tick at pivot
        // + 4 dp appears 4 dp left of the pivot.
        canvas.scale(-1.0f, 1.0f, pivot, 0.0f);
        painter.drawCenterRight(pivot, 0.0f, this.unitSize);
        painter.drawCenterLeft(pivot, 0.0f, this.unitSize);
        painter.drawAngledRight(pivot + this.config.dpToPx(4.0f),
                this.config.getSpacingSmall() - this.config.getSliderWidth()
                        - this.config.getMarginStart(), this.unitSize, 4.0f);
        canvas.restore();
    }

    public final void drawBase(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BoardRenderer renderer = new BoardRenderer(this.config);
        renderer.setX(this.marginX);
        renderer.setY(this.baseOffset);
        // Public and also called by drawFront; calling both on one canvas draws the board twice.
        renderer.drawBase(canvas, this.config.getIconInset());
    }

    public final void drawFront(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawTopArc(canvas);
        drawCenterLabel(canvas);
        drawLeftTitle(canvas);
        drawBase(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        // drawFront passes the global shadow flag; callers of drawOverlay may pass a different
        // one.
        drawOverlay(canvas, showShadows);
    }

    public final void drawBack(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawLeftUnit(canvas);
        drawUnitLabel(canvas);
        drawRightValue(canvas);
    }

    public final void drawSideBack(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawRightTitle(canvas);
        drawLeftValue(canvas);
        drawMirroredArc(canvas);
        drawRightLabel(canvas);
    }

    public final ScaledMetrics getConfig() {
        return this.config;
    }

    public final void drawOverlay(Canvas canvas, boolean shadows) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Only this painter receives the shadows argument; the tick painters below read the global
        // flag instead.
        ScalePainter painter = new ScalePainter(this.config, canvas, this.baseOffset, shadows);
        painter.setTopOffset(this.marginX / 2);
        painter.setLeftOffset(this.marginX / 2);
        painter.setRightOffset(this.marginX / 2);
        painter.setBottomOffset(this.marginX);
        // Caption starts one icon inset right of the margin; the second argument is 18, the same
        // value given to the left angled tick.
        painter.setCaption(this.marginX + this.config.getIconInset(), 18.0f);
        // Mirrored ticks come first and the left ticks paint over them; markers are added last.
        drawMirroredTicks(canvas);
        drawLeftTicks(canvas);
        drawMarkers(painter);
    }
}
