/*
 * Draws a two-flight stair diagram onto a Canvas, shifted down by a fixed vertical offset and
 * right by a rail offset taken from the shared width scale. The constructor builds one
 * ScaledMetrics, sets both of its references to the configured corner size, and writes its small
 * spacing into the shared FloatHolder font scale, so creating a drawer changes global state that
 * other drawers read. drawLower paints the landing, slope, steps and lower stairs. drawUpper
 * paints the hook, upper steps, upper stairs and then the measurement layer. Each helper builds a
 * fresh renderer over the same metrics and places it by adding metric values to the two offsets,
 * so x positions chain: rail offset, then lower run, then landing width.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.device.StairLayoutTypes;
import app.chart.device.ZigzagChecker;
import app.chart.glyph.StairRenderer;
import app.chart.grid.ArcCanvas;
import app.chart.grid.GridTicksPainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.label.LabelMeasurer;
import app.chart.grid.PathPainter;
import app.chart.labels.HookMarker;
import app.chart.labels.SlopedMarker;
import app.chart.math.MathUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeDialDrawer {
    private final Context context;
    /**
     * Added to every y position below, so the whole drawing moves down by this amount.
     */
    private final float offsetY; // vertical offset
    private ScaledMetrics metrics;
    /**
     * Read once from the width scale, so later changes to that scale do not move an existing
     * drawer; a width scale of 12 gives a 24 px left margin.
     */
    private float railOffset; // rail offset

    private final ZigzagChecker ringDrawer;

    public CompositeDialDrawer(Context context, float offsetY) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.offsetY = offsetY;
        this.metrics = new ScaledMetrics(context);
        this.ringDrawer = new ZigzagChecker();

        FloatHolder holder = FloatHolder.INSTANCE;
        // Twice the shared width scale. Every x position in this class starts from this value.
        this.railOffset = holder.getWidthScale() * 2;

        AppSettings settings = AppSettings.INSTANCE;
        float corner = settings.getCornerSize();
        // The primary and secondary references both get the same corner size.
        this.metrics.setReference(corner);
        this.metrics.setSecondaryReference(corner);
        // This is a write to the shared holder, so anything that reads the font scale afterwards
        // sees this drawer's small spacing.
        holder.setFontScale(this.metrics.getSpacingSmall());
    }

    private final void drawLowerSlope(Canvas canvas) {
        SlopedMarker marker = new SlopedMarker(this.metrics);
        marker.setX(this.railOffset);
        // Lower-flight baseline: with offsetY 10, spacingSmall 200 and baseOffset 8, the slope
        // starts at y 202.
        marker.setY(this.offsetY + this.metrics.getSpacingSmall() - this.metrics.getBaseOffset());
        marker.drawSlope(canvas, this.metrics.getSlopeLength());

        BoardRenderer board = new BoardRenderer(this.metrics);
        // The board's own x and y are not set here, because the rail position is passed directly
        // as arguments.
        board.drawSideRail(canvas, this.railOffset, this.offsetY);
    }

    private final void drawLowerStairs(Canvas canvas) {
        ClassicStairDrawer stairs = new ClassicStairDrawer(this.metrics);
        stairs.setX(this.railOffset);
        // Placed one step height above the slope baseline used in drawLowerSlope.
        stairs.setY(this.offsetY + this.metrics.getSpacingSmall() - this.metrics.getStepHeight() - this.metrics.getBaseOffset());
        // The trailing mask of 4 tells the synthetic default method to use the declared default
        // for the third argument.
        ClassicStairDrawer.drawStairs$default(stairs, canvas, this.metrics.getLowerStairCount(), false, 4, null);
    }

    private final void drawLanding(Canvas canvas) {
        StairRenderer steps = new StairRenderer(this.metrics);
        // The single step sits at the far edge of the landing, pulled back by one stringer width.
        steps.setX(this.railOffset + this.metrics.getLowerRun() + this.metrics.getLandingWidth() - this.metrics.getStringerWidth());
        steps.setY(this.offsetY + this.metrics.getLowerHeight() + this.metrics.getStepOffset());
        StairRenderer.drawStepsDefault(steps, canvas, 1, false, 4, null);

        BeamRenderer beams = new BeamRenderer(this.metrics, canvas);
        // One BeamRenderer is reused, so x must be set again before each bar. The shadow bar
        // starts one stringer width past the lower run, and the cap bar starts exactly at it.
        beams.setX(this.railOffset + this.metrics.getLowerRun() + this.metrics.getStringerWidth());
        beams.setY(this.offsetY + this.metrics.getLowerHeight());
        beams.drawShadowBar(canvas, this.metrics.getStringerWidth(), this.metrics.getLandingWidth());
        beams.setX(this.railOffset + this.metrics.getLowerRun());
        beams.drawCapBar(this.metrics.getLandingWidth());
    }

    private final void drawLowerSteps(Canvas canvas) {
        StairRenderer steps = new StairRenderer(this.metrics);
        steps.setX(this.railOffset);
        steps.setY(this.offsetY + this.metrics.getSpacingSmall() - this.metrics.getStepHeight() - this.metrics.getBaseOffset() + this.metrics.getStepOffset());
        // Draws one step more than the screen layout F value, with the flag set to true.
        steps.drawSteps(canvas, AppSettings.INSTANCE.getScreenLayoutF() + 1, true);
    }

    private final void drawUpperSteps(Canvas canvas) {
        StairRenderer steps = new StairRenderer(this.metrics);
        // The upper flight starts back from the landing's far end by the metrics rail offset plus
        // the upper run offset. drawUpperStairs uses the same x with its terms in a different
        // order.
        steps.setX((this.railOffset + this.metrics.getLowerRun() + this.metrics.getLandingWidth() - this.metrics.getRailOffset()) - this.metrics.getUpperRunOffset());
        steps.setY(this.offsetY + this.metrics.getLowerHeight() - this.metrics.getStepHeight() + this.metrics.getStepOffset());
        StairRenderer.drawStepsDefault(steps, canvas, AppSettings.INSTANCE.getScreenLayoutD(), false, 4, null);
    }

    private final void drawUpperHook(Canvas canvas) {
        HookMarker hook = new HookMarker(this.metrics);
        hook.setX(this.railOffset + this.metrics.getLowerRun() + this.metrics.getLandingWidth());
        hook.setY(this.offsetY + this.metrics.getLowerHeight() + (this.metrics.getStepOffset() + this.metrics.getLandingThickness() + this.metrics.getDepth()));
        // The hook is drawn only when layout D is positive. The roof section below is drawn in
        // every case.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            hook.drawHookFlipped(canvas, this.metrics.getLowerHeight());
        }

        BoardRenderer board = new BoardRenderer(this.metrics);
        board.setX(this.railOffset + this.metrics.getBoardX());
        board.setY(this.offsetY);
        board.drawRoofSection(canvas);
    }

    private final void drawUpperStairs(Canvas canvas) {
        ClassicStairDrawer stairs = new ClassicStairDrawer(this.metrics);
        // Must match the x of drawUpperSteps so that the steps and the stair glyphs line up.
        stairs.setX((this.metrics.getLowerRun() + this.metrics.getLandingWidth() - this.metrics.getRailOffset()) - this.metrics.getUpperRunOffset() + this.railOffset);
        stairs.setY(this.offsetY + this.metrics.getLowerHeight() - this.metrics.getStepHeight());
        stairs.drawStairs(canvas, this.metrics.getUpperStairCount(), true);
    }

    private final void placeSideGrid(GridTicksPainter grid) {
        LabelMeasurer measurer = new LabelMeasurer(this.metrics);
        float left = measurer.getLeftWidth();
        float right = measurer.getRightWidth();

        // The centre line appears only when layout F is greater than 1. Its x is the rail offset
        // plus both label widths.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 1) {
            float x = this.railOffset + left + right;
            float y = this.offsetY + this.metrics.getSpacingSmall() - this.metrics.getBaseOffset();
            grid.drawCenterLine(x, this.offsetY, y);
        }
    }

    private final void placeArcLabel(ArcCanvas arc) {
        float depth = this.metrics.getDepth();
        AppSettings settings = AppSettings.INSTANCE;
        // The half-angle is given in degrees and converted here before the length is computed.
        float radius = MathUtil.lengthAt(depth, Math.toRadians((double) settings.getStairAngle() * 0.5D));
        // Zeroing the radius means only one-stringer layouts shift the arc label right by the
        // half-angle length.
        if (!StairLayoutTypes.isOneStringer()) {
            radius = 0.0F;
        }

        // The top offset depends on the layout type. A bowstring uses the stringer height at the
        // stair angle, a single stringer uses the landing thickness plus depth, and other layouts
        // use the step height.
        float topOffset = StairLayoutTypes.isBowstring() ? MathUtil.heightAt(this.metrics.getStringerLength(), settings.getStairAngleRadians()) : (StairLayoutTypes.isOneStringer() ? this.metrics.getLandingThickness() + this.metrics.getDepth() : this.metrics.getStepHeight());
        // The arc label is drawn only when layout D is greater than 1.
        if (settings.getScreenLayoutD() > 1) {
            arc.drawArcLabel(this.railOffset + this.metrics.getLowerRun() + this.metrics.getLandingWidth() + radius, this.metrics.getLowerHeight() + this.metrics.getStepOffset() + topOffset);
        }
    }

    public final void drawLower(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Canvas paints in call order, so each later part covers the earlier ones where they
        // overlap; the landing ends up underneath.
        drawLanding(canvas);
        drawLowerSlope(canvas);
        drawLowerSteps(canvas);
        drawLowerStairs(canvas);
    }

    public final void drawUpper(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawUpperHook(canvas);
        drawUpperSteps(canvas);
        drawUpperStairs(canvas);
        // Measurements are drawn last so that ticks and labels sit on top of the stair glyphs.
        drawMeasurements(canvas);
    }

    /**
     * Returns the live metrics object held by this drawer, so changes a caller makes to it affect
     * later draws.
     */
    public final ScaledMetrics getModel() {
        return metrics;
    }

    public final void drawMeasurements(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ArcCanvas arc = new ArcCanvas(this.metrics, canvas, this.offsetY);
        float left = this.railOffset;

        // The top and bottom offsets are both half the rail offset.
        arc.setTopOffset(left / 2.0F);
        arc.setBottomOffset(this.railOffset / 2.0F);
        placeArcLabel(arc);
        GridTicksPainter grid = new GridTicksPainter(this.metrics, canvas);
        grid.drawTop(this.railOffset, this.offsetY);
        grid.drawBottom(this.railOffset, this.offsetY);
        placeSideGrid(grid);
        PathPainter labels = new PathPainter(this.metrics, canvas, this.offsetY);
        labels.drawTopLabel(this.railOffset);
        // The left tick depends on layout D and the bottom label on layout F; each needs a value
        // greater than zero.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            labels.drawLeftTick(this.railOffset);
        }

        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            labels.drawBottomLabel(this.railOffset);
        }
    }
}
