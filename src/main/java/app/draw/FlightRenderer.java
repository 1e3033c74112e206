/*
 * Draws one stair chart row at a fixed vertical offset by placing short-lived marker and renderer
 * objects relative to the layer's origin. drawAll paints drawAbove first (top label, rail, tread,
 * frame bar) and drawMainPart second (base with icon and bottom beam, handrail or limb line,
 * stringer end, limb number, axes). Because of that order, the main part lands over the upper
 * pieces. The only state is the offset and a row height fixed at construction. AppSettings values
 * decide which optional pieces appear and how many steps are drawn.
 */
package app.draw;

import android.content.Context;
import android.graphics.Canvas;

import app.bow.BowFrame;
import app.bow.BowLimb;
import app.chart.config.AppSettings;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.device.StairLayoutTypes;
import app.chart.glyph.StairRenderer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.BarMarker;
import app.chart.labels.SlopedMarker;
import app.chart.labels.WedgeMarker;
import app.chart2.StringerChartLayer;

import chart.view.BaseChartLayer;

import app.chart.math.MathUtil;

public final class FlightRenderer extends BaseChartLayer {
    /**
     * Chosen once in the constructor from the stair type selected at that moment, so a later
     * change of selection does not resize an existing layer.
     */
    private final float rowHeight;
    private final float offsetY;

    public FlightRenderer(Context context, float y) {
        super(context);
        this.offsetY = y;
        this.rowHeight = StairLayoutTypes.isUType()
                ? getMetrics().getListItemHeight()
                : getMetrics().getMinSize();
    }

    private void drawTopLabel(Canvas canvas) {
        BeamRenderer barMarker = new BeamRenderer(this.getMetrics(), canvas);
        // Starts half a button height right of the row centre and passes rowHeight/2 -
        // buttonHeight/2 to drawShadowBar. With rowHeight 40 and buttonHeight 10, that gives x =
        // origin + 25 and a value of 15.
        barMarker.setX(this.getOriginX() + this.rowHeight / 2 + this.getMetrics().getButtonHeight() / 2);
        barMarker.setY(this.offsetY + this.getMetrics().getMarginStart());
        barMarker.drawShadowBar(canvas, 0F, this.rowHeight / 2 - this.getMetrics().getButtonHeight() / 2);
    }

    private void drawCenterBeam(Canvas canvas) {
        ClassicStairDrawer stairRenderer = new ClassicStairDrawer(this.getMetrics());
        stairRenderer.setX(this.getOriginX());
        stairRenderer.setY(this.offsetY + this.getMetrics().getMarginStart());
        stairRenderer.drawBase(canvas, rowHeight);

        // The icon and bottom beam are drawn after the base so they paint over it.
        drawIcon(canvas);
        drawBottomBeam(canvas);
    }

    private void drawIcon(Canvas canvas) {
        BarMarker barMarker = new BarMarker(this.getMetrics());
        barMarker.setX(this.getOriginX() + this.rowHeight / 2);
        // Sits one gutter further down than the base, which starts at marginStart below the
        // offset.
        barMarker.setY(this.offsetY + this.getMetrics().getMarginStart() + this.getMetrics().getGutter());
        barMarker.drawBar(canvas, this.getMetrics().getRadiusSmall());
    }

    private void drawHandrail(Canvas canvas) {
        BoardRenderer boardRenderer = new BoardRenderer(this.getMetrics());
        SlopedMarker slopedMarker = new SlopedMarker(this.getMetrics());
        slopedMarker.setX(this.getOriginX());
        slopedMarker.setY(this.offsetY + this.getMetrics().getSpacingSmall() - this.getMetrics().getSliderWidth());

        canvas.save();
        canvas.translate(this.getMetrics().getIconPadding(), 0.0F);
        // Mirrors horizontally about the slope marker's pivot X after shifting by the icon
        // padding. The surrounding save/restore limits both the shift and the flip to the slope
        // and side rail, so later draws see the normal canvas.
        canvas.scale(-1, 1, slopedMarker.getPivotX(), 0.0F);
        // Kotlin default-argument bridge: the masked boolean takes its default
        slopedMarker.drawSlope(canvas, this.getMetrics().getPaddingStart());
        boardRenderer.drawSideRail(canvas, this.getOriginX(), this.offsetY);
        canvas.restore();
    }

    private void drawRail(Canvas canvas) {
        WedgeMarker wedgeMarker = new WedgeMarker(this.getMetrics());
        wedgeMarker.setX(this.getOriginX() + this.getMetrics().getListItemHeight());
        // The y value stacks gutter, small radius and button height under the margin, which puts
        // the wedge further down than the icon bar that drawIcon places at margin plus gutter.
        wedgeMarker.setY(this.offsetY + this.getMetrics().getMarginStart()
                + (this.getMetrics().getGutter() + this.getMetrics().getRadiusSmall() + this.getMetrics().getButtonHeight()));
        // The wedge appears only when ScreenLayoutD is positive; drawTread uses the same setting
        // as its step count. The roof section below is drawn in every case.
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            wedgeMarker.drawWedge(canvas, this.getMetrics().getPadding());
        }

        BoardRenderer boardRenderer = new BoardRenderer(this.getMetrics());
        boardRenderer.setX(this.getOriginX() + this.getMetrics().getListItemHeight() + this.getMetrics().getPadding());
        boardRenderer.setY(this.offsetY);
        boardRenderer.drawRoofSection(canvas);
    }

    private void drawBottomBeam(Canvas canvas) {
        // Half the stair angle, converted from degrees, feeds the correction that is subtracted
        // from the beam's extent below.
        double beamAngleRad = Math.toRadians((double) AppSettings.instance.getStairAngle() / 2);
        float angleOffset = MathUtil.scaleByCos(this.getMetrics().getButtonHeight(), beamAngleRad);
        BeamRenderer barMarker = new BeamRenderer(this.getMetrics(), canvas);
        // Mirrors drawTopLabel's placement: it starts half a button height left of the row centre
        // (origin + 15 for rowHeight 40 and buttonHeight 10). Its value is rowHeight/2 +
        // buttonHeight/2, reduced by the border width and the angle correction.
        barMarker.setX(this.getOriginX() + this.rowHeight / 2 - this.getMetrics().getButtonHeight() / 2);
        barMarker.setY(this.offsetY + this.getMetrics().getMarginStart());
        barMarker.drawShadowBar(canvas, 0F, this.rowHeight / 2 + this.getMetrics().getButtonHeight() / 2 - this.getMetrics().getBorderWidth() - angleOffset);
    }

    private void drawStringerEnd(Canvas canvas) {
        StairRenderer stairRenderer = new StairRenderer(this.getMetrics());
        stairRenderer.setX(this.getOriginX() + this.getMetrics().getIconPadding());
        stairRenderer.setY(this.offsetY + this.getMetrics().getSpacingSmall() - this.getMetrics().getLineSpacing() - this.getMetrics().getSliderWidth() + this.getMetrics().getGutter());

        canvas.save();
        // With a y scale of 1 the pivot Y has no effect, so only the horizontal flip about pivot X
        // matters; restore undoes it before the next draw.
        canvas.scale(-1, 1, stairRenderer.getPivotX(), stairRenderer.getPivotY());
        // ScreenLayoutF gives the step count here; drawMainPart uses the same setting to choose
        // between handrail and limb line.
        stairRenderer.drawSteps(canvas, AppSettings.instance.getScreenLayoutF(), true);
        canvas.restore();
    }

    private void drawTread(Canvas canvas) {
        StairRenderer stairRenderer = new StairRenderer(this.getMetrics());
        stairRenderer.setX(this.getOriginX() + this.getMetrics().getListItemHeight() - this.getMetrics().getElevation());
        stairRenderer.setY(this.offsetY + this.getMetrics().getMarginStart() - this.getMetrics().getLineSpacing() + this.getMetrics().getGutter());
        // Uses ScreenLayoutD as the step count and, unlike drawStringerEnd, draws without a
        // mirror.
        StairRenderer.drawStepsDefault(stairRenderer, canvas, AppSettings.instance.getScreenLayoutD(), false, 4, null);
    }

    public final void drawMainPart(Canvas canvas) {
        BowLimb bowLimb = new BowLimb(getContext(), this.offsetY);
        this.drawCenterBeam(canvas);

        // A positive ScreenLayoutF draws the mirrored handrail, while zero or a negative value
        // draws the bow limb's line instead. The limb number follows the stringer end in both
        // cases.
        if (AppSettings.instance.getScreenLayoutF() > 0) {
            this.drawHandrail(canvas);
        } else {
            bowLimb.drawLimbLine(canvas);
        }

        this.drawStringerEnd(canvas);
        bowLimb.drawLimbNumber(canvas);

        // The axes come last, so they paint over everything else drawn for this row.
        StringerChartLayer stringerChartLayer = new StringerChartLayer(getContext(), this.offsetY);
        stringerChartLayer.drawAxes(canvas);
    }

    public final void drawAll(Canvas canvas) {
        drawAbove(canvas);
        drawMainPart(canvas);
    }

    public final void drawAbove(Canvas canvas) {
        BowFrame bowFrame = new BowFrame(getContext(), offsetY);

        drawTopLabel(canvas);
        drawRail(canvas);
        drawTread(canvas);

        bowFrame.drawBar(canvas);
    }

}
