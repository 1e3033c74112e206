/*
 * Draws the step shapes of three stringer sections, each in its own translated and rotated canvas
 * frame, then the matching labels from StringerDrawer. Each public side method computes a
 * translation from the gutter, spans and offsets. It rotates around a pivot by the stair angle,
 * negated for the lower side, draws the section and restores the canvas. It may add an extra line,
 * and draws the labels last in the unrotated frame. For the three winder types the upper and
 * middle sections are stepped blocks and the lower one a flat crest; other types use one marker
 * per position.
 */
package app.view.stringer;

import app.pattern.StairSelection;
import app.pattern.StairType;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;

import app.chart.core.StringLineDrawer;

import app.chart.math.MathUtil;

import app.chart.labels.CrestMarker;
import app.chart.labels.RidgeMarker;
import app.chart.labels.StepEdgeDrawer;
import app.chart.labels.StepMarker;

import position.StringPosition;

public final class StringerWinderDrawer extends StringerDrawer {

    // At most six steps are drawn per section
    private final int upperClamped = this.getMiddleCount() < 6 ? this.getMiddleCount() : 6;
    /**
     * Field initializers run after the super constructor, so the counts are already set; each
     * clamp reads a differently named count, e.g. middleClamped comes from the lower count.
     */
    private final int middleClamped = this.getLowerCount() < 6 ? this.getLowerCount() : 6;
    private final int lowerClamped = this.getUpperCount() < 6 ? this.getUpperCount() : 6;

    public StringerWinderDrawer(Context ctx, boolean offset) {
        super(ctx, offset);
    }

    /**
     * The three winder types go through drawWinderSection, every other type through
     * drawByPosition.
     */
    private void drawSection(Canvas canvas, StringPosition position) {
        Enum<?> selected = StairSelection.instance.getSelectedType();

        boolean isWinder =
                selected == StairType.STRINGER_WINDER_L ||
                        selected == StairType.STRINGER_WINDER_U;

        boolean isWinderA =
                selected == StairType.STRINGER_WINDER_ANGLED_U;

        if (isWinder || isWinderA) {
            drawWinderSection(canvas, position);
        } else {
            drawByPosition(canvas, position);
        }
    }

    /**
     * Positions other than the three cases draw nothing.
     */
    private void drawByPosition(Canvas canvas, StringPosition position) {
        switch (position) {
            case UPPER:
                drawUpperPart(canvas);
                break;

            case MIDDLE:
                drawMiddlePart(canvas);
                break;

            case LOWER:
                drawLowerPart(canvas);
                break;
        }
    }

    private void drawLowerPart(Canvas canvas) {
        new CrestMarker(getScale())
                .drawFlatCrest(canvas, lowerClamped);
    }

    private void drawMiddlePart(Canvas canvas) {
        new StepMarker(getScale())
                .drawStep(canvas, middleClamped);
    }

    private void drawUpperPart(Canvas canvas) {
        new RidgeMarker(getScale())
                .drawRidge(canvas, upperClamped);
    }

    /**
     * In winder mode the lower section still draws the flat crest, and only the upper and middle
     * sections become stepped blocks.
     */
    private void drawWinderSection(Canvas canvas, StringPosition position) {
        StepEdgeDrawer edge = new StepEdgeDrawer(getScale());
        int steps;

        switch (position) {
            case UPPER:
                steps = upperClamped;
                break;

            case MIDDLE:
                steps = middleClamped;
                break;

            case LOWER:
                drawLowerPart(canvas);
                return;

            default:
                return;
        }

        edge.drawSteppedBlock(canvas, steps);
    }

    /**
     * The line's x is the midpoint of the given length from the origin, and its y is the origin.
     */
    private void drawExtraLine(Canvas canvas, float length) {
        StringLineDrawer lineDrawer =
                new StringLineDrawer(getScale());

        lineDrawer.setX(getOffsetX() + length / 2);
        lineDrawer.setY(getOffsetY());
        lineDrawer.draw(canvas);
    }

    /**
     * Stroke width divided by the tangent of the angle; 0 is used instead for non-winder types.
     */
    private float computeWinderShift() {
        return MathUtil.divideByTan(
                getScale().getStrokeWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle())
        );
    }

    /**
     * Draws the upper section in a frame rotated by the stair angle. The canvas is restored before
     * the extra line and labels, so those are drawn unrotated.
     */
    public void drawUpperSide(Canvas canvas) {

        Enum<?> selected = StairSelection.instance.getSelectedType();
        float shift;

        boolean isWinder =
                selected == StairType.STRINGER_WINDER_L ||
                        selected == StairType.STRINGER_WINDER_U;

        boolean isWinderA =
                selected == StairType.STRINGER_WINDER_ANGLED_U;

        if (isWinder || isWinderA) {
            shift = computeWinderShift();
        } else {
            shift = 0f;
        }

        float left = getOffsetX();

        // top equals the pivot bottom minus offsetY and the total span, so after translating by
        // -top the pivot lands at y = offsetY + total span.
        float top = getScale().getGutter()
                + computeHalfSpan()
                + shift
                - getOffsetY()
                - computeTotalSpan();

        float bottom = getScale().getGutter()
                + computeHalfSpan()
                + shift;

        canvas.save();
        canvas.translate(left, -top);
        canvas.rotate(AppSettings.instance.getStairAngle(), 0f, bottom);

        drawSection(canvas, StringPosition.UPPER);

        canvas.restore();

        // The extra line appears only beyond six middle steps and is centred on upperPx.
        if (getMiddleCount() > 6) {
            drawExtraLine(canvas, getUpperPx());
        }

        drawUpperLabels(canvas);
    }

    /**
     * Draws the lower section rotated the opposite way, pivoting at gutter plus line spacing.
     */
    public void drawLowerSide(Canvas canvas) {

        float drop = MathUtil.divideByCos(
                getScale().getBorderWidth(),
                Math.toRadians(AppSettings.instance.getStairAngle())
        );

        float left = getOffsetX();

        // Translating by -top puts the pivot at y = offsetY + drop, the slanted border height.
        float top = getScale().getGutter()
                + getScale().getLineSpacing()
                - getOffsetY()
                - drop;

        float bottom = getScale().getGutter()
                + getScale().getLineSpacing();

        canvas.save();
        canvas.translate(left, -top);
        canvas.rotate(-AppSettings.instance.getStairAngle(), 0f, bottom);

        drawSection(canvas, StringPosition.LOWER);

        canvas.restore();

        // The extra line appears only beyond six upper steps and is centred on middlePx.
        if (getUpperCount() > 6) {
            drawExtraLine(canvas, getMiddlePx());
        }

        drawLowerLabels(canvas);
    }

    /**
     * Uses the same frame as drawUpperSide, with the middle section, the lower count and lowerPx.
     */
    public void drawMiddleSide(Canvas canvas) {

        Enum<?> selected = StairSelection.instance.getSelectedType();
        float shift;

        boolean isWinder =
                selected == StairType.STRINGER_WINDER_L ||
                        selected == StairType.STRINGER_WINDER_U;

        boolean isWinderA =
                selected == StairType.STRINGER_WINDER_ANGLED_U;

        if (isWinder || isWinderA) {
            shift = computeWinderShift();
        } else {
            shift = 0f;
        }

        float left = getOffsetX();

        float top = getScale().getGutter()
                + computeHalfSpan()
                + shift
                - getOffsetY()
                - computeTotalSpan();

        float bottom = getScale().getGutter()
                + computeHalfSpan()
                + shift;

        canvas.save();
        canvas.translate(left, -top);
        canvas.rotate(AppSettings.instance.getStairAngle(), 0f, bottom);

        drawSection(canvas, StringPosition.MIDDLE);

        canvas.restore();

        if (getLowerCount() > 6) {
            drawExtraLine(canvas, getLowerPx());
        }

        drawMiddleLabels(canvas);
    }
}
