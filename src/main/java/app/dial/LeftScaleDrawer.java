/*
 * Builds a two-flight dimension scale. The constructor reads settings once into run lengths,
 * heights and a shared reference. drawHand then draws the tilted upper marker with its labels, and
 * drawSecondHand draws the tilted lower hook with its labels. Layouts with four or more segments
 * get trimmed runs and capped heights. The reference is the longer of the two untrimmed runs;
 * lengths on screen come from scaleLength against it, and label values are turned back through
 * DimensionUtil.scaleValue against it. Values read in the constructor stay fixed, while settings
 * read inside the draw methods are live.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.DimensionUtil;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.CanvasTextDrawer;
import app.chart.core.StringLineDrawer;
import app.chart.labels.HookMarker;
import app.chart.labels.SlopedMarker;
import app.chart.math.MathUtil;
import kotlin.jvm.internal.Intrinsics;

public final class LeftScaleDrawer {
    private final Context context;
    private final int upperSegments;
    private final int lowerSegments;
    private final float originY;
    private final float originX;
    /**
     * A shift in dp that moves the first label of each row left by 7 when shadows are on.
     */
    private final float shadowShift;
    private ScaledMetrics metrics;

    private float lowerRun;
    private float upperRun;
    private float reference;
    private float bottomLength;
    private float topLength;
    private float lowerHeight;
    private float upperHeight;

    public LeftScaleDrawer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        AppSettings settings = AppSettings.INSTANCE;
        // Upper segments come from layout F and lower segments from layout D. Both are fixed at
        // construction.
        this.upperSegments = settings.getScreenLayoutF();
        this.lowerSegments = settings.getScreenLayoutD();
        FloatHolder scale = FloatHolder.INSTANCE;
        // Both origins are twice the width scale, so the drawing starts on a diagonal inset.
        this.originY = scale.getWidthScale() * 2.0f;
        this.originX = scale.getWidthScale() * 2;
        if (settings.getShowShadows()) {
            this.shadowShift = 7.0f;
        } else {
            this.shadowShift = 0.0f;
        }
        this.metrics = new ScaledMetrics(context);

        // The number of steps used for the lower height in four-or-more layouts: 3 in compact
        // mode, otherwise 4.
        int yOffset = settings.getCompactMode() ? 3 : 4;
        // The tile spacing projected at half the radian stair angle. It is added only to the
        // trimmed lower run.
        float textShift = MathUtil.lengthAt(settings.getTileSpacing(), (double) settings.getStairAngleRadians() / 2);

        // Below 4 segments the full footer run is used. Otherwise the run of the extra segments is
        // subtracted: with layout C at 6 and scroll speed 10, footerRun(20) is taken off before
        // textShift is added.
        if (this.lowerSegments < 4) {
            this.lowerRun = footerRun(settings.getFooterSize());
        } else {
            this.lowerRun = textShift + (footerRun(settings.getFooterSize()) - footerRun((settings.getScreenLayoutC() - 4) * settings.getScrollSpeed()));
        }

        if (this.upperSegments < 4) {
            this.upperRun = bodyRun(settings.getBodySize());
        } else {
            // Trimmed the same way from layout E, but with no textShift added.
            this.upperRun = bodyRun(settings.getBodySize()) - bodyRun(settings.getScrollSpeed() * (settings.getScreenLayoutE() - 4));
        }

        // The untrimmed runs are compared; on a tie the lower run becomes the reference.
        if (footerRun(settings.getFooterSize()) >= bodyRun(settings.getBodySize())) {
            this.reference = this.lowerRun;
        } else {
            this.reference = this.upperRun;
        }

        this.metrics.setReference(this.reference);
        // Both on-screen lengths are scaled against the same reference, so they stay in proportion
        // to each other.
        this.bottomLength = this.metrics.scaleLength(this.lowerRun, this.reference);
        this.topLength = this.metrics.scaleLength(this.upperRun, this.reference);

        if (this.lowerSegments < 4) {
            // Below 4 segments the height is one step fewer than layout C: with C at 3 it is two
            // step heights.
            this.lowerHeight = (this.metrics.getStepHeight()) * (settings.getScreenLayoutC() - 1);
        } else {
            this.lowerHeight = yOffset * this.metrics.getStepHeight();
        }

        if (this.upperSegments < 4) {
            // Below 4 segments the height is layout E step heights; otherwise it is capped at
            // four.
            this.upperHeight = this.metrics.getStepHeight() * settings.getScreenLayoutE();
        } else {
            this.upperHeight = this.metrics.getStepHeight() * 4.0f;
        }
    }

    /**
     * Subtracts the gutter and the icon size, then divides by the sine of the stair angle in radians,
     * read as an angle in radians. A sine of zero gives an infinite or NaN result.
     */
    private float bodyRun(float r) {
        AppSettings settings = AppSettings.INSTANCE;
        return (r - settings.getGutterSize() - settings.getIconSizeD()) / (float) Math.sin(settings.getStairAngleRadians());
    }

    /**
     * Converts a footer size to a sloped length. In non-compact mode the scroll speed is
     * subtracted first, then the tile spacing is added, the sum is divided by the sine, and the
     * tile spacing's projection is taken off. For example, in compact mode with r 100, tile
     * spacing 10 and a sine of 0.5, the result is 220 minus MathUtil.projection(10, angle).
     */
    private float footerRun(float r) {
        AppSettings settings = AppSettings.INSTANCE;
        float length = r;
        if (!settings.getCompactMode()) {
            length = r - settings.getScrollSpeed();
        }

        length += settings.getTileSpacing();
        return (float) ((double) length / Math.sin((double) settings.getStairAngleRadians()) - MathUtil.projection(settings.getTileSpacing(), settings.getStairAngleRadians()));
    }

    /**
     * Draws three rows: the depth tick labelled with the tile spacing, the full top length
     * labelled with pivotY, and a bottom row split into projection, middle and tail segments.
     */
    private void drawUpperLabels(Canvas canvas) {
        CanvasTextDrawer tickDrawer = new CanvasTextDrawer(this.metrics, canvas, false, 4, null);
        float depth = this.metrics.getDepth();
        AppSettings settings = AppSettings.INSTANCE;
        float projection2 = MathUtil.projection(depth, (double) settings.getStairAngleRadians());
        // Uses half of the radian stair angle, whereas drawLowerLabels converts degrees.
        float tail = MathUtil.lengthAt(this.metrics.getDepth(), (double) settings.getStairAngleRadians() * 0.5D);
        tickDrawer.setX(this.originX - this.metrics.dpToPx(15.0f));
        tickDrawer.setY(this.originY);
        CanvasTextDrawer.drawHorizontal(tickDrawer, this.metrics.getDepth(), tickDrawer.getFormatter().format(settings.getTileSpacing()), this.metrics.dpToPx(0.0f - this.shadowShift), this.metrics.dpToPx(3.0f), null, 16, null);

        tickDrawer.setX(this.originX);
        tickDrawer.setY(this.originY - this.metrics.dpToPx(15.0f));
        CanvasTextDrawer.drawHorizontal(tickDrawer, this.topLength, tickDrawer.getFormatter().format(settings.getPivotY()), this.metrics.dpToPx(-2.0f), 0.0f, null, 24, null);

        tickDrawer.setX(this.originX);
        tickDrawer.setY(this.originY + this.metrics.getDepth() + this.metrics.dpToPx(4.0f));
        float scaled = DimensionUtil.scaleValue(projection2, this.reference);
        CanvasTextDrawer.drawHorizontal(tickDrawer, projection2, tickDrawer.getFormatter().format(scaled), this.metrics.dpToPx(22.0f), 0.0f, null, 24, null);

        tickDrawer.setX(this.originX + projection2);
        // Chosen so that the projection, middle and tail segments, placed left to right, tile
        // topLength exactly.
        float middle = this.topLength - projection2 - tail;
        scaled = DimensionUtil.scaleValue(projection2 + tail, this.reference);
        // The middle label is pivotY less the scaled combined width of the two outer segments.
        CanvasTextDrawer.drawHorizontal(tickDrawer, middle, tickDrawer.getFormatter().format(settings.getPivotY() - scaled), this.metrics.dpToPx(22.0f), 0.0f, null, 24, null);

        tickDrawer.setX(this.originX + projection2 + middle);
        scaled = DimensionUtil.scaleValue(tail, this.reference);
        CanvasTextDrawer.drawHorizontal(tickDrawer, tail, tickDrawer.getFormatter().format(scaled), this.metrics.dpToPx(22.0f), 0.0f, null, 24, null);
    }

    /**
     * Same layout as the upper labels, but the top row is split by halfTail and the bottom row by
     * the full-angle tail. A further row 30 dp down shows the whole bottomLength labelled with
     * rotationZ.
     */
    private void drawLowerLabels(Canvas canvas) {
        CanvasTextDrawer drawer = new CanvasTextDrawer(this.metrics, canvas, false, 4, null);
        float depth = this.metrics.getDepth();
        AppSettings settings = AppSettings.INSTANCE;
        // Here the stair angle is taken in degrees and converted to radians, unlike the stair
        // angle in radians above, which is passed to sin directly.
        float halfTail = MathUtil.lengthAt(depth, Math.toRadians((double) settings.getStairAngle() * 0.5D));
        float tail = MathUtil.lengthAt(this.metrics.getDepth(), Math.toRadians((double) settings.getStairAngle()));
        drawer.setX(this.originX - this.metrics.dpToPx(15.0f));
        drawer.setY(this.originY);
        CanvasTextDrawer.drawHorizontal(drawer, this.metrics.getDepth(), drawer.getFormatter().format(settings.getTileSpacing()), this.metrics.dpToPx(0.0f - this.shadowShift), this.metrics.dpToPx(3.0f), null, 16, null);

        drawer.setX(this.originX);
        drawer.setY(this.originY - this.metrics.dpToPx(15.0f));
        float scaled = DimensionUtil.scaleValue(halfTail, this.reference);
        CanvasTextDrawer.drawHorizontal(drawer, halfTail, drawer.getFormatter().format(scaled), this.metrics.dpToPx(-2.0f), 0.0f, null, 24, null);

        drawer.setX(this.originX + halfTail);
        scaled = DimensionUtil.scaleValue(halfTail, this.reference);
        // The right part of the top row spans bottomLength minus halfTail and is labelled
        // rotationZ less the scaled halfTail.
        CanvasTextDrawer.drawHorizontal(drawer, this.bottomLength - halfTail, drawer.getFormatter().format(settings.getRotationZ() - scaled), this.metrics.dpToPx(-2.0f), 0.0f, null, 24, null);

        drawer.setX(this.originX);
        drawer.setY(this.originY + this.metrics.getDepth() + this.metrics.dpToPx(4.0f));
        // The lower part and then the tail tile bottomLength from originX.
        float lowerPart = this.bottomLength - tail;
        scaled = DimensionUtil.scaleValue(tail, this.reference);
        CanvasTextDrawer.drawHorizontal(drawer, lowerPart, drawer.getFormatter().format(settings.getRotationZ() - scaled), this.metrics.dpToPx(22.0f), 0.0f, null, 24, null);

        drawer.setX(this.originX + lowerPart);
        scaled = DimensionUtil.scaleValue(tail, this.reference);
        CanvasTextDrawer.drawHorizontal(drawer, tail, drawer.getFormatter().format(scaled), this.metrics.dpToPx(22.0f), 0.0f, null, 24, null);

        drawer.setX(this.originX);
        drawer.setY(this.originY + this.metrics.getDepth() + this.metrics.dpToPx(30.0f));
        CanvasTextDrawer.drawHorizontal(drawer, this.bottomLength, drawer.getFormatter().format(settings.getRotationZ()), this.metrics.dpToPx(22.0f), 0.0f, null, 24, null);
    }

    private void drawCenterLine(Canvas canvas, float length) {
        StringLineDrawer line = new StringLineDrawer(this.metrics);
        // Places a tick at the midpoint of the given length, 5 dp above the origin.
        line.setX(this.originX + length / 2);
        line.setY(this.originY - this.metrics.dpToPx(5.0f));
        line.draw(canvas);
    }

    public final void drawHand(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        SlopedMarker marker = new SlopedMarker(this.metrics);
        marker.setX(this.originX);
        marker.setY(this.originY + this.upperHeight);
        float height = this.upperHeight;
        float pivotX = this.originX;
        float pivotY = this.originY + height;
        // tilt the marker by the configured angle around its base point
        canvas.save();
        // Canvas pre-concatenates these transforms, so the marker's base at originY plus height is
        // the rotation pivot, stays fixed while rotating, and is then moved up to originY.
        canvas.translate(0.0F, -height);
        canvas.rotate(AppSettings.INSTANCE.getStairAngle(), pivotX, pivotY);
        marker.drawSlope(canvas, this.upperHeight, true);
        // Restored before drawing labels so that the centre line and all text stay upright.
        canvas.restore();
        // The centre line is drawn only in the trimmed layouts with four or more segments.
        if (this.upperSegments > 3) {
            this.drawCenterLine(canvas, this.topLength);
        }

        this.drawUpperLabels(canvas);
    }

    public final void drawSecondHand(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float depth = this.metrics.getDepth();
        AppSettings settings = AppSettings.INSTANCE;
        // Shifts the hook right by the half-angle length, as the label rows in drawLowerLabels do.
        float halfTail = MathUtil.lengthAt(depth, Math.toRadians((double) settings.getStairAngle() / 2));
        HookMarker hook = new HookMarker(this.metrics);
        hook.setX(this.originX + halfTail);
        hook.setY(this.originY + this.lowerHeight);
        float shift = this.lowerHeight - this.metrics.getDepth();
        float pivotX = this.originX + halfTail;
        // The pivot sits one depth above the hook's y. Translating by the same shift brings that
        // pivot to originY, which keeps the rotated hook's base on the origin line.
        float pivotY = this.originY + this.lowerHeight - this.metrics.getDepth();
        // tilt the hook by the configured angle around its base point
        canvas.save();
        canvas.translate(0.0F, -shift);
        canvas.rotate(settings.getStairAngle(), pivotX, pivotY);
        hook.drawHook(canvas, this.lowerHeight, true);
        canvas.restore();

        if (this.lowerSegments > 3) {
            this.drawCenterLine(canvas, this.bottomLength);
        }

        this.drawLowerLabels(canvas);
    }

    public final ScaledMetrics getModel() {
        return this.metrics;
    }

    /**
     * The scaled upper run that drawUpperLabels splits into segments.
     */
    public final float getTopLength() {
        return this.topLength;
    }

    public final float getBottomLength() {
        return this.bottomLength;
    }
}
