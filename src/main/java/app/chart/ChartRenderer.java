/*
 * Paints a composite chart figure onto an Android Canvas. It creates short-lived board, beam,
 * stair, marker and label painters and places each at coordinates summed from ScaledMetrics
 * values, a horizontal inset and the fixed topOffset. The constructor fixes sizeLimit and loads
 * the metrics once, so later draws reuse those sizes. Layout counts, the stair angle and the
 * shadow flag are read from the shared AppSettings singleton on every draw. draw() is the main
 * pass, while drawHeader and drawFooter are separate public passes built from other helpers;
 * within each pass, later calls paint over earlier ones.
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

public final class ChartRenderer {
    /**
     * Larger of the icon size and the settings span, fixed in the constructor; it scales the
     * metrics and is passed to every BottomLabelPainter call.
     */
    private float sizeLimit;
    private ScaledMetrics metrics;
    /**
     * Left margin, twice the shared width scale; e.g. a width scale of 1.5 gives 3. It is the
     * starting x for each sub-renderer.
     */
    private float inset;
    private final Context context;
    private final float topOffset;

    public ChartRenderer(Context context, float topOffset) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.topOffset = topOffset;
        metrics = new ScaledMetrics(context);
        FloatHolder holder = FloatHolder.instance;
        inset = (float)2 * holder.getWidthScale();
        AppSettings settings = AppSettings.instance;
        float iconA = settings.getIconSizeA();
        // Worked example: spacing end 10 plus spacing bottom 8 minus slider max 4 gives 14, so an
        // icon size of 24 makes sizeLimit 24, while an icon size of 12 makes it 14.
        float spanB = settings.getSpacingEnd() + settings.getSpacingBottom() - settings.getSliderMax();
        // the larger of the icon size and the remaining span
        sizeLimit = (iconA > spanB) ? iconA : spanB;
        metrics.loadScaled(sizeLimit);
        metrics.loadTertiary(sizeLimit);
        // Read only after both load calls, so the font scale stored in the shared holder comes
        // from metrics loaded at sizeLimit.
        holder.setFontScale(metrics.getSpacingSmall());
    }

    private void drawScale(Canvas canvas) {
        BoardRenderer boardRenderer = new BoardRenderer(this.metrics);
        boardRenderer.setX(this.inset);
        boardRenderer.setY(this.topOffset);
        boardRenderer.drawBase(canvas, metrics.getPadding() + metrics.getIconPadding());
    }

    private void drawHand(Canvas canvas) {
        BeamRenderer beamRenderer = new BeamRenderer(this.metrics, canvas);
        // Beam centre x is inset plus radiusLarge, half of minSize and half of buttonHeight;
        // drawCentre uses the same x but a y without paddingTop.
        beamRenderer.setX(inset + metrics.getRadiusLarge() + metrics.getMinSize() / (float)2 + metrics.getButtonHeight() / (float)2);
        beamRenderer.setY(topOffset + metrics.getMarginStart() + metrics.getPaddingTop());
        float buttonHeight = metrics.getButtonHeight();
        AppSettings settings = AppSettings.instance;
        // Half the stair angle goes through Math.toRadians, so the setting is taken as degrees;
        // e.g. 60 gives 30 degrees, about 0.524 rad.
        float offset = MathUtil.scaledSine(buttonHeight, Math.toRadians((double)settings.getStairAngle() / 2.0));
        // Paired with the restore below so the mirroring covers only the segments and this shadow
        // and does not carry into renderers drawn afterwards.
        canvas.save();
        // mirrored horizontally around the beam's centre
        canvas.scale(-1.0F, 1.0F, beamRenderer.getCenterX(), 0.0F);
        drawSegments(canvas);
        // Drawn with a negative offset and flag true inside the mirror; drawCentre draws the
        // unmirrored counterpart with a positive offset and flag false.
        beamRenderer.drawSlopeShadow(0.0F, -offset, metrics.getMinSize() / (float)2
                - metrics.getBorderWidth() + metrics.getButtonHeight() / (float)2, true);
        canvas.restore();
    }

    @SuppressWarnings("SameParameterValue")
    private void drawLabels(Canvas canvas) {
        BoardRenderer boardRenderer = new BoardRenderer(this.metrics);
        SlopedMarker slopedMarker = new SlopedMarker(this.metrics);
        slopedMarker.setX(inset);
        slopedMarker.setY(topOffset + metrics.getSpacingSmall() - metrics.getSliderWidth());
        // mask 4 leaves the flag at its default value
        slopedMarker.drawSlope(canvas, metrics.getPaddingStart());

        // The side rail takes inset and topOffset as arguments, so this board renderer's own x and
        // y are not set.
        boardRenderer.drawSideRail(canvas, this.inset, this.topOffset);
    }

    @SuppressWarnings("SameParameterValue")
    private void drawTicks(Canvas canvas) {
        float var2 = inset + metrics.getIconPadding();
        HookMarker hookMarker = new HookMarker(this.metrics);
        hookMarker.setX(inset + metrics.getIconPadding());
        // The hook's y stacks marginStart, gutter, radiusSmall and buttonHeight below topOffset,
        // the same sum drawScaleLabels uses for its first label.
        hookMarker.setY(topOffset + metrics.getMarginStart() + metrics.getGutter() + metrics.getRadiusSmall() + metrics.getButtonHeight());
        hookMarker.drawHook(canvas, metrics.getMarginStart(), false);

        BoardRenderer boardRenderer = new BoardRenderer(this.metrics);
        boardRenderer.setX(var2 + metrics.getPadding());
        boardRenderer.setY(topOffset);
        boardRenderer.drawRoofSection(canvas);
    }

    private void drawMarkers(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);
        // Shifted left of the beam's radiusLarge position by the elevation; drawPointer and
        // drawDial apply the same left shift at the icon-padding position.
        stairDrawer.setX(inset + metrics.getRadiusLarge() - metrics.getElevation());
        stairDrawer.setY(topOffset + metrics.getMarginStart() + metrics.getPaddingTop());
        stairDrawer.drawBase(canvas, metrics.getMinSize());
    }

    @SuppressWarnings("SameParameterValue")
    private void drawRing(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);
        stairDrawer.setX(inset);
        // Shares its y base with drawBadge, which sits one gutter lower and passes true where this
        // call leaves the flag at its default.
        stairDrawer.setY(topOffset + metrics.getSpacingSmall() - metrics.getLineSpacing() - metrics.getSliderWidth());
        // mask 4 leaves the flag at its default value
        ClassicStairDrawer.drawStairs$default(stairDrawer, canvas, AppSettings.instance.getScreenLayoutF(), false, 4, null);
    }

    @SuppressWarnings("SameParameterValue")
    private void drawBadge(Canvas canvas) {
        StairRenderer stairRenderer = new StairRenderer(metrics);
        stairRenderer.setX(inset);
        stairRenderer.setY(topOffset + metrics.getSpacingSmall() - metrics.getLineSpacing() - metrics.getSliderWidth() + metrics.getGutter());

        stairRenderer.drawSteps(canvas, AppSettings.instance.getScreenLayoutF(), true);
    }

    @SuppressWarnings("SameParameterValue")
    private void drawDial(Canvas canvas) {
        float var3 = inset + metrics.getIconPadding();
        StairRenderer stairRenderer = new StairRenderer(metrics);
        stairRenderer.setX(var3 - metrics.getElevation());
        stairRenderer.setY(topOffset + metrics.getMarginStart() - metrics.getLineSpacing() + metrics.getGutter());
        // mask 4 leaves the flag at its default value
        StairRenderer.drawStepsDefault(stairRenderer, canvas, AppSettings.instance.getScreenLayoutD(), false, 4, null);
    }

    private void drawPointer(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);
        stairDrawer.setX(inset + metrics.getIconPadding() - metrics.getElevation());
        stairDrawer.setY(topOffset + metrics.getMarginStart() - metrics.getLineSpacing());
        stairDrawer.drawStairs(canvas, AppSettings.instance.getScreenLayoutD(), true);
    }

    private void drawTail(Canvas canvas) {
        ClassicStairDrawer stairDrawer = new ClassicStairDrawer(metrics);
        stairDrawer.setX(inset + metrics.getRadiusLarge());
        stairDrawer.setY(topOffset + metrics.getMarginStart());
        stairDrawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutG());
    }

    private void drawCentre(Canvas canvas) {
        BeamRenderer beamRenderer = new BeamRenderer(metrics, canvas);
        beamRenderer.setX(inset + metrics.getRadiusLarge() + metrics.getMinSize() / (float)2 + metrics.getButtonHeight() / (float)2);
        beamRenderer.setY(topOffset + metrics.getMarginStart());

        beamRenderer.drawSlopeShadow(0.0F,
                MathUtil.scaledSine(metrics.getButtonHeight(), Math.toRadians((double)AppSettings.instance.getStairAngle() / 2.0)),
                ((float)(metrics.getMinSize() / (float)2) - (metrics.getButtonHeight() / (float)2)), false);
    }

    public final void drawFooter(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.drawBase(canvas);
        this.drawTail(canvas);
    }

    public final void drawHeader(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Order sets the overlap: dial, then hook and roof, then pointer stairs, then the beam
        // shadow painted over them.
        this.drawDial(canvas);
        this.drawTicks(canvas);
        this.drawPointer(canvas);
        this.drawCentre(canvas);
    }

    private void drawBase(Canvas canvas) {
        BarMarker barMarker = new BarMarker(metrics);
        // Bar x lies half a button height left of the beam centre used in drawHand; its length
        // stacks paddingTop, radiusSmall and buttonHeight.
        barMarker.setX(inset + metrics.getRadiusLarge() + metrics.getMinSize() / (float)2);
        barMarker.setY(topOffset + metrics.getMarginStart() + metrics.getGutter());
        barMarker.drawBar(canvas, metrics.getPaddingTop() + metrics.getRadiusSmall() + metrics.getButtonHeight());
    }

    private void drawScaleLabels(ScalePainter scalePainter) {
        float offset = MathUtil.scaledSine(metrics.getButtonHeight(),
                Math.toRadians((double)AppSettings.instance.getStairAngle() / 2.0));
        float var3 = metrics.getGutter() + metrics.getRadiusSmall() + metrics.getButtonHeight();
        // A label is placed only when its layout count exceeds one; e.g. D = 1 skips this label,
        // while F = 2 still places the second one.
        if (AppSettings.instance.getScreenLayoutD() > 1) {
            // This x lies past the beam by minSize plus the half-angle offset, matching the angled
            // highlight drawn for layout D in drawHighlights.
            scalePainter.placeLabel(inset + metrics.getRadiusLarge()
                    + metrics.getMinSize() + offset, metrics.getMarginStart() + var3);
        }

        if (AppSettings.instance.getScreenLayoutF() > 1) {
            scalePainter.placeLabel(inset + scalePainter.getWidth(),
                    metrics.getSpacingSmall() - metrics.getSliderWidth());
        }
    }

    private void drawRuler(Canvas canvas, boolean isDark) {
        ScalePainter scalePainter = new ScalePainter(metrics, canvas, topOffset, isDark);
        // Top, left and right paddings are each half the inset, e.g. 1.5 for an inset of 3; the
        // start padding below takes the full inset.
        final float halfInset = inset / 2.0F;
        scalePainter.setTopPadding(halfInset);
        scalePainter.setLeftPadding(inset / 2.0F);
        scalePainter.setRightPadding(inset / 2.0F);
        // A label gap is set only for a positive step size; otherwise the painter keeps the gap it
        // was built with.
        if (AppSettings.instance.getStepSize() > 0.0F) {
            scalePainter.setLabelGap(inset);
        }
        scalePainter.setStartPadding(inset);
        float labelX = inset + metrics.getIconPadding() + metrics.getPadding()
                + FloatHolder.instance.getHeightScale() - metrics.dpToPx(2.0F);
        scalePainter.drawLabelAt(labelX, 17.0F);
        drawHighlights(canvas, isDark);
        drawScaleLabels(scalePainter);
    }

    @SuppressWarnings("SameParameterValue")
    private void drawSegments(Canvas canvas) {
        // Uses the showShadows flag as given, whereas draw passes its inverse to the ruler and
        // highlights.
        BottomLabelPainter painter = new BottomLabelPainter(metrics, canvas, topOffset, AppSettings.instance.getShowShadows());
        float base = inset + metrics.getRadiusLarge() + metrics.getButtonHeight();
        float span = metrics.getPaddingTop() + metrics.getDividerHeight();
        painter.drawCenterRight(base, span, sizeLimit);
        // With layout F at 0, only the right centre segment is drawn; any positive F adds the left
        // segment and an angled one 16 dp further right.
        if (AppSettings.instance.getScreenLayoutF() > 0) {
            painter.drawCenterLeft(base, span, sizeLimit);
            painter.drawAngledRight(base + metrics.dpToPx(16.0F), metrics.getPaddingStart(), sizeLimit, 4.0F);
        }
    }

    private void drawHighlights(Canvas canvas, boolean isDark) {
        BottomLabelPainter painter = new BottomLabelPainter(metrics, canvas, topOffset, isDark);
        float base = inset + metrics.getRadiusLarge();

        painter.drawLowerRight(base, 0F, sizeLimit);
        painter.drawLowerLeft(base, 0F, sizeLimit);

        float offset = MathUtil.scaledSine(metrics.getButtonHeight(),
                Math.toRadians((double) AppSettings.instance.getStairAngle() / 2.0));

        // The angled right highlight needs layout D above 0, and the angled left one below needs a
        // positive rotationZ; each check is independent of the other.
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            painter.drawAngledRight(base + metrics.getMinSize() + offset,
                    metrics.getSpacingSmall() - metrics.getSliderWidth() - metrics.getMarginStart(), sizeLimit, 18F);
        }

        if (AppSettings.instance.getRotationZ() > 0) {
            painter.drawAngledLeft(base + metrics.getIconSize(), metrics.getSpacingSmall(), sizeLimit, 17F);
        }
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Fixed order: markers, badge, labels and the mirrored hand, then ring and board base, and
        // last the ruler with its highlights and labels, so the ruler paints over everything
        // before it.
        this.drawMarkers(canvas);
        this.drawBadge(canvas);
        this.drawLabels(canvas);
        this.drawHand(canvas);
        this.drawRing(canvas);
        this.drawScale(canvas);
        boolean isDark = !AppSettings.instance.getShowShadows();
        this.drawRuler(canvas, isDark);
    }

    public final ScaledMetrics getMetrics() {
        return this.metrics;
    }
}
