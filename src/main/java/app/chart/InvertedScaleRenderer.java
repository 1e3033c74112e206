/*
 * Draws an inverted scale from shared ScaledMetrics with stair, beam, slope, hook, bar and label
 * painters, each created per call and placed from marginX, baseOffset and the metrics. The
 * constructor picks one unit size from the AppSettings singleton, loads the metrics with it and
 * writes the font scale back to the global FloatHolder. The caller runs three public passes,
 * drawAll, drawCenter and drawOuter, and drawAll ends with drawOverlay. Many parts are drawn only
 * for certain screen-layout, rotation and spacing settings, and mirrored parts flip the canvas
 * inside save/restore.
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
import app.chart.labels.HookMarker;
import app.chart.labels.SlopedMarker;
import app.chart.math.MathUtil;
import kotlin.jvm.internal.Intrinsics;

public final class InvertedScaleRenderer {

    private final Context context;
    /**
     * Vertical origin passed by the caller; every directly drawn y and every painter adds it.
     */
    private final float baseOffset;

    private ScaledMetrics config;
    private float marginX;
    private float unitSize;

    public InvertedScaleRenderer(final Context context, final float y) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.baseOffset = y;
        this.config = new ScaledMetrics(context);
        // Twice the shared width scale; used as the left margin, and as the painter offsets and
        // insets in drawOverlay.
        this.marginX = FloatHolder.instance.getWidthScale() * 2;

        // The unit size is the larger of the icon size and the bigger spacing value.
        AppSettings settings = AppSettings.instance;
        float iconSize = settings.getIconSizeA();
        // Example: iconSizeA 10, spacingEnd 14, spacingBottom 5 give sliderMax 14 and unit size
        // 14.
        float sliderMax = (settings.getSpacingEnd() > settings.getSpacingBottom())
                ? settings.getSpacingEnd()
                : settings.getSpacingBottom();
        float unitScale = (iconSize > sliderMax) ? iconSize : sliderMax;
        this.unitSize = unitScale;
        this.config.loadScaled(unitScale);
        this.config.loadTertiary(unitScale);
        // Global side effect: each renderer constructed overwrites the shared font scale, so the
        // last one built wins.
        FloatHolder.instance.setFontScale(this.config.getSpacingSmall());
    }

    private final void drawArcBase(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(this.config, canvas);
        beam.setX(this.marginX + this.config.getMinSize() / 2 - this.config.getButtonHeight() / 2);
        beam.setY(this.baseOffset + this.config.getMarginStart() + this.config.getPaddingTop());
        float yOffset = MathUtil.arcOffset(this.config.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        // The ticks are drawn before the slope shadow, so the shadow paints over them where they
        // overlap.
        drawTicks(canvas);
        // The negated offset and the borderWidth term mirror drawRing's upper arc, which uses a
        // positive offset and buttonHeight.
        beam.drawSlopeShadow(0.0f, -yOffset,
                this.config.getMinSize() / 2 - this.config.getBorderWidth()
                        + this.config.getButtonHeight() / 2, true);
    }

    private final void drawCenterValue(Canvas canvas) {
        BarMarker marker = new BarMarker(this.config);
        marker.setX(this.marginX + this.config.getMinSize() / 2);
        marker.setY(this.baseOffset + this.config.getMarginStart() + this.config.getGutter());
        // The bar spans paddingTop, small radius and button height down from one gutter below the
        // top margin.
        marker.drawBar(canvas, this.config.getPaddingTop()
                + this.config.getRadiusSmall() + this.config.getButtonHeight());
    }

    private final void drawLowerBar(Canvas canvas) {
        BoardRenderer renderer = new BoardRenderer(this.config);
        SlopedMarker marker = new SlopedMarker(this.config);
        marker.setX(this.marginX);
        marker.setY(this.baseOffset + this.config.getSpacingSmall() - this.config.getSliderWidth());
        // Shift and mirror so the slope and board are drawn from the opposite side.
        canvas.save();
        // The translate is applied first, so the whole mirrored group, slope and board, is shifted
        // right by iconPadding.
        canvas.translate(this.config.getIconPadding(), 0.0f);
        // Reflects x about the marker's pivot; both the slope and the board are drawn inside this
        // flipped frame, and restore ends it.
        canvas.scale(-1.0f, 1.0f, marker.getPivotX(), 0.0f);
        marker.drawSlope(canvas, this.config.getPaddingStart());
        renderer.drawBase(canvas, this.config.getIconPadding());
        canvas.restore();
    }

    private final void drawSideLabels(Canvas canvas) {
        HookMarker hook = new HookMarker(this.config);
        hook.setX(this.marginX + this.config.getMinSize());
        hook.setY(this.baseOffset + this.config.getMarginStart() + this.config.getGutter()
                + this.config.getRadiusSmall() + this.config.getButtonHeight());
        // The hook hangs at the same depth below the top margin as drawMarkers' marker, one
        // gutter, small radius and button height down.
        hook.drawHook(canvas, this.config.getMarginStart(), false);
        BoardRenderer roof = new BoardRenderer(this.config);
        roof.setX(this.marginX + this.config.getMinSize() + this.config.getPadding());
        roof.setY(this.baseOffset);
        roof.drawRoofSection(canvas);
    }

    private final void drawLeftFill(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(this.config);
        drawer.setX(this.marginX);
        drawer.setY(this.baseOffset + this.config.getMarginStart() + this.config.getPaddingTop());
        drawer.drawBase(canvas, this.config.getMinSize());
    }

    private final void drawRightFill(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(this.config);
        drawer.setX(this.marginX + this.config.getMinSize());
        drawer.setY(this.baseOffset + this.config.getMarginStart() + this.config.getPaddingTop());
        // Screen-layout F also decides whether drawTicks draws its extra ticks and whether
        // drawMarkers adds the edge marker.
        drawer.drawSteps(canvas, AppSettings.instance.getScreenLayoutF());
    }

    private final void drawMirroredBar(Canvas canvas) {
        StairRenderer renderer = new StairRenderer(this.config);
        renderer.setX(this.marginX + this.config.getIconPadding());
        renderer.setY(this.baseOffset + this.config.getSpacingSmall()
                - this.config.getLineSpacing() - this.config.getSliderWidth()
                + this.config.getGutter());
        canvas.save();
        // The y scale is 1, so only x is reflected about the pivot; the pivot y has no effect.
        canvas.scale(-1.0f, 1.0f, renderer.getPivotX(), renderer.getPivotY());
        // Draws the flipped steps with the flag set to true; drawTopLabel uses the default form.
        renderer.drawSteps(canvas, AppSettings.instance.getScreenLayoutF(), true);
        canvas.restore();
    }

    private final void drawTopLabel(Canvas canvas) {
        float pivot = this.marginX + this.config.getMinSize();
        StairRenderer renderer = new StairRenderer(this.config);
        renderer.setX(pivot - this.config.getElevation());
        renderer.setY(this.baseOffset + this.config.getMarginStart()
                - this.config.getLineSpacing() + this.config.getGutter());
        StairRenderer.drawStepsDefault(renderer, canvas,
                AppSettings.instance.getScreenLayoutD(), false, 4, null);
    }

    private final void drawMirroredLabel(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(this.config);
        drawer.setX(this.marginX + this.config.getMinSize() - this.config.getElevation());
        drawer.setY(this.baseOffset + this.config.getMarginStart() - this.config.getLineSpacing());
        // Draws the same stairs as drawTopLabel's steps at the same x and y, minus the gutter,
        // with the flag set to true.
        drawer.drawStairs(canvas, AppSettings.instance.getScreenLayoutD(), true);
    }

    private final void drawLeftRing(Canvas canvas) {
        ClassicStairDrawer drawer = new ClassicStairDrawer(this.config);
        drawer.setX(this.marginX);
        drawer.setY(this.baseOffset + this.config.getMarginStart());
        drawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutG());
    }

    private final void drawRing(Canvas canvas) {
        BeamRenderer beam = new BeamRenderer(this.config, canvas);
        beam.setX(this.marginX + this.config.getMinSize() / 2 + this.config.getButtonHeight() / 2);
        beam.setY(this.baseOffset + this.config.getMarginStart());
        AppSettings settings = AppSettings.instance;
        // With screen-layout D at 0 or below the offset is 0, so the arc is drawn without the
        // angle term.
        float yOffset = settings.getScreenLayoutD() > 0
                ? MathUtil.arcOffset(this.config.getButtonHeight(),
                Math.toRadians((double) settings.getStairAngle() / 2))
                : 0.0f;
        beam.drawSlopeShadow(0.0f, yOffset,
                this.config.getMinSize() / 2 - this.config.getButtonHeight() / 2, false);
    }

    /**
     * A separate pass; drawAll does not call it.
     */
    public final void drawCenter(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawCenterValue(canvas);
        drawLeftRing(canvas);
    }

    public final ScaledMetrics getConfig() {
        return this.config;
    }

    private final void drawMarkers(ScalePainter painter) {
        float curve = MathUtil.arcOffset(this.config.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2));
        float gap = this.config.getGutter() + this.config.getRadiusSmall()
                + this.config.getButtonHeight();
        // Two independent markers: the arc marker needs screen-layout D of 2 or more, the edge
        // marker screen-layout F of 2 or more.
        if (AppSettings.instance.getScreenLayoutD() > 1) {
            painter.addMarker(this.marginX + this.config.getMinSize() + curve, this.config.getMarginStart() + gap);
        }
        if (AppSettings.instance.getScreenLayoutF() > 1) {
            // The edge marker's x steps back by the painter's span from the icon-padding edge; its
            // y omits baseOffset, which the painter already holds.
            painter.addEdgeMarker(this.marginX + this.config.getIconPadding() - painter.getSpan(),
                    this.config.getSpacingSmall() - this.config.getSliderWidth());
        }
    }

    public final void drawOverlay(Canvas canvas, boolean shadows) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ScalePainter painter = new ScalePainter(this.config, canvas, this.baseOffset, shadows);
        // The top offset is set only when screen-layout C is positive; otherwise the painter keeps
        // whatever default it has.
        if (AppSettings.instance.getScreenLayoutC() > 0) {
            painter.setTopOffset(this.marginX / 2);
        }
        painter.setLeftOffset(this.marginX / 2);
        painter.setRightOffset(this.marginX / 2);
        painter.setLeftInset(this.marginX);
        painter.setRightInset(this.marginX);
        // Picks iconSize when spacingEnd is strictly larger than spacingBottom, and iconPadding on
        // a tie or otherwise; the choice is shared by the caption and the left angled tick.
        float inset = (AppSettings.instance.getSpacingEnd() > AppSettings.instance.getSpacingBottom())
                ? this.config.getIconSize()
                : this.config.getIconPadding();
        // Caption x is marginX plus that inset plus the height scale, less 2 dp; the 17 here
        // matches drawAngledLeft's last argument.
        painter.setCaption(this.marginX + inset
                + FloatHolder.instance.getHeightScale() - this.config.dpToPx(2.0f), 17.0f);
        // The shadows argument reaches both this tick painter and the ScalePainter.
        drawScaleTicks(canvas, shadows, inset);
        drawMarkers(painter);
    }

    private final void drawTicks(Canvas canvas) {
        BottomLabelPainter painter = new BottomLabelPainter(this.config, canvas, this.baseOffset,
                AppSettings.instance.getShowShadows());
        painter.drawCenterRight(this.marginX, this.config.getPaddingTop() + this.config.getDividerHeight(),
                this.unitSize);
        // With screen-layout F at 0 or below, only the centre-right tick is drawn.
        if (AppSettings.instance.getScreenLayoutF() > 0) {
            painter.drawCenterLeft(this.marginX, this.config.getPaddingTop() + this.config.getDividerHeight(),
                    this.unitSize);
            painter.drawAngledRight(this.marginX + this.config.dpToPx(16.0f),
                    this.config.getPaddingStart(), this.unitSize, 4.0f);
        }
    }

    private final void drawScaleTicks(Canvas canvas, boolean shadows, float inset) {
        BottomLabelPainter painter = new BottomLabelPainter(this.config, canvas, this.baseOffset, shadows);
        painter.drawLowerRight(this.marginX, 0.0f, this.unitSize);
        AppSettings settings = AppSettings.instance;
        // The lower-left tick needs screen-layout H of 2 or more.
        if (settings.getScreenLayoutH() > 1) {
            painter.drawLowerLeft(this.marginX, 0.0f, this.unitSize);
        }
        float yOffset = MathUtil.arcOffset(this.config.getButtonHeight(),
                Math.toRadians((double) settings.getStairAngle() / 2));
        // Shifted right by the same arc offset that drawMarkers adds to the arc marker's x.
        painter.drawAngledRight(this.marginX + this.config.getMinSize() + yOffset,
                this.config.getSpacingSmall() - this.config.getSliderWidth()
                        - this.config.getMarginStart(), this.unitSize, 18.0f);
        // The left angled tick is drawn only for a strictly positive rotation Z.
        if (settings.getRotationZ() > 0.0f) {
            painter.drawAngledLeft(this.marginX + inset, this.config.getSpacingSmall(),
                    this.unitSize, 17.0f);
        }
    }

    public final void drawAll(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Fills come first, the arc base with its ticks next, and the overlay last, so later parts
        // paint over earlier ones.
        drawLeftFill(canvas);
        drawMirroredBar(canvas);
        drawLowerBar(canvas);
        drawArcBase(canvas);
        drawRightFill(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        drawOverlay(canvas, showShadows);
    }

    /**
     * A separate pass for the outer labels and the upper arc; drawAll does not call it.
     */
    public final void drawOuter(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawTopLabel(canvas);
        drawSideLabels(canvas);
        drawMirroredLabel(canvas);
        drawRing(canvas);
    }
}
