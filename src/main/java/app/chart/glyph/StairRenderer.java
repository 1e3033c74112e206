/*
 * Draws a staircase profile on a Canvas as a row of filled grey step outlines. drawSteps sets up
 * the paint and derives a slanted card height from the total height and the elevation angle. It
 * then walks the cursor inherited from BaseDrawer: each step is drawn at the cursor, after which
 * the cursor moves right by the step run and up by the step rise. Only the first step can be given
 * a height of its own plus an extra corner. The cursor is set back to zero at the end, so repeated
 * calls do not accumulate offsets.
 */
package app.chart.glyph;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.math.MathUtil;

public final class StairRenderer extends BaseDrawer {
    public StairRenderer(ScaledMetrics scaledmetrics) {
        super(scaledmetrics);
        Intrinsics.checkNotNullParameter(scaledmetrics, "convert");
    }

    // Default-argument bridge: bit 4 of mask means hBool was left out and falls back to false.
    public static void drawStepsDefault(StairRenderer stairRenderer, Canvas canvas, int steps, boolean hBool, int mask, Object obj) {
        boolean hBool2 = (mask & 4) != 0 ? false : hBool;
        stairRenderer.drawSteps(canvas, steps, hBool2);
    }

    private float computeStepOffset(float stepHeight, float triangleHeight) {
        AppSettings settings = AppSettings.instance;
        // The result becomes drawOffset for a first step whose width is larger than the card
        // height.
        float offset = MathUtil.resolve(stepHeight - triangleHeight, settings.getButtonRatio());
        return MathUtil.project(offset, settings.getButtonRatio()) + MathUtil.project(offset, settings.getStairAngleRadians());
    }

    // Builds the closed outline of one step, slanted by the given angle.
    private android.graphics.Path createStepPath(float x, float y, float stepHeight, float stepWidth, float stepDepth, double angle, float triangleHeight) {
        float dx1 = stepHeight * (float) Math.cos(angle);
        float dy1 = stepHeight * (float) Math.sin(angle);
        float dx2 = stepWidth * (float) Math.cos(angle);
        float dy2 = stepWidth * (float) Math.sin(angle);
        Path path = new Path();
        path.moveTo(x + dx1, y + dy1);
        // x + dx1 - dx1 is x, so the outline goes from the slanted top corner back to (x, y),
        // along the depth, then out along the slanted thickness edge. With angle π/2, cos is 0 and
        // sin is 1, so the corners are (x, y+h), (x, y), (x+depth, y) and (x+depth, y+w).
        path.lineTo(x + dx1 - dx1, y + dy1 - dy1);
        path.lineTo(x + dx1 - dx1 + stepDepth, y + dy1 - dy1);
        path.lineTo(x + dx1 - dx1 + stepDepth + dx2, y + dy1 - dy1 + dy2);
        // A zero or negative triangleHeight leaves a four-corner outline, which close() joins back
        // to the starting point.
        if (triangleHeight > 0.0F) {
            // Once simplified, x + stepDepth + dx2 - deltaX is x + dx1 + triangleHeight, so the
            // extra corner sits triangleHeight beyond the first corner, at the same height y +
            // dy1.
            float deltaX = (stepDepth - (dx1 + triangleHeight)) + dx2;
            path.lineTo(x + dx1 - dx1 + stepDepth + dx2 - deltaX, y + dy1);
        }
        path.close();
        return path;
    }

    public final void drawSteps(Canvas canvas, int numSteps, boolean hBool) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setupPaint(Color.parseColor("#bfbfbf"), 2.0F, Paint.Style.FILL);
        // Dividing by the cosine of the elevation angle stretches the total height to its slanted
        // length. At 60 degrees the cosine is 0.5, so a total height of 100 becomes 200.
        float cardHeight = getMetrics().getTotalHeight() / (float) Math.cos(Math.toRadians(AppSettings.instance.getCardElevation()));
        float stepDepth = computeStepOffset(getMetrics().getStepWidth(), cardHeight);
        // Moves the cursor to where the first step begins: the start offset plus half of the
        // amount by which the step run exceeds the spacing.
        setCursorX(getCursorX() + (getStartOffset() + (getStepRun() - getMetrics().getSpacing()) / 2));
        for (int i = 0; i < numSteps; i++) {
            float x;
            float y;
            float stepHeight;
            float stepWidth;
            float depth;
            double angle;
            float drawOffset;
            // Only the first step, and only when hBool is set and the step width exceeds
            // cardHeight, uses cardHeight as its height and stepDepth as its corner offset. Every
            // other step uses the full step width and no extra corner.
            if (i == 0 && getMetrics().getStepWidth() > cardHeight && hBool) {
                x = getCursorX();
                y = getCursorY();
                stepWidth = getMetrics().getThickness();
                depth = getMetrics().getSpacing();
                angle = AppSettings.instance.getButtonRatio();
                stepHeight = cardHeight;
                drawOffset = stepDepth;
            } else {
                x = getCursorX();
                y = getCursorY();
                stepHeight = getMetrics().getStepWidth();
                stepWidth = getMetrics().getThickness();
                depth = getMetrics().getSpacing();
                angle = AppSettings.instance.getButtonRatio();
                drawOffset = 0f;
            }
            Path stepPath = createStepPath(x, y, stepHeight, stepWidth, depth, angle, drawOffset);
            canvas.drawPath(stepPath, getPaint());
            setCursorX(getCursorX() + getStepRun());
            float stepOffset = getMetrics().getDarkModeEnabled();
            float diff = getStepRise() - stepOffset;
            // stepOffset + (rise - stepOffset) equals the rise up to float rounding, so each
            // iteration lifts the cursor by getStepRise whatever value getDarkModeEnabled returns.
            setCursorY(getCursorY() - (stepOffset + diff));
        }
        // Leaves the shared cursor at the origin for the next drawing done with this instance.
        setCursorX(0f);
        setCursorY(0f);
    }
}
