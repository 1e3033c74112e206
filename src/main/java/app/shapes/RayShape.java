/*
 * Draws a ring of rays turned about the point (baseOffset + halfHeight, baseOffset + halfHeight).
 * drawRays saves the canvas once, then rotates it before each ray, so the rotations add up. Each
 * ray is either a straight taper or an arc-backed one, chosen by AppSettings curvedTread.
 * Restoring after the loop removes all the rotations together. drawCenterDisk fills a circle at an
 * offset from the origin.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class RayShape extends SegmentBase {

    private float sweepStep;
    private float baseOffset;
    private float halfHeight;

    public RayShape(ScaledMetrics convert) {
        super(convert);
        // Degrees per ray, used both as the rotation step and as the arc sweep. For example,
        // titleSize 360 with orientation 8 gives 45.
        this.sweepStep = convert.getTitleSize() / convert.getOrientation();
        this.baseOffset = FloatHolder.INSTANCE.getWidthScale();
        this.halfHeight = convert.getToolbarHeight() / 2f;
    }

    private final void drawRay(Canvas canvas) {
        setPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);
        setX(baseOffset);
        float mid = baseOffset + halfHeight;
        // The ray starts at its bottom-left corner, bodySize/2 below the centre line.
        setY(mid + metrics().getBodySize() / 2f);
        float poseY = currentY();
        Path path = new Path();
        path.moveTo(currentX(), currentY());
        setY(currentY() - metrics().getBodySize());
        path.lineTo(currentX(), currentY());
        // The far end narrows to captionSize, centred on the same line, currentWidth() to the
        // right.
        setY(baseOffset + halfHeight - metrics().getCaptionSize() / 2f);
        path.lineTo(currentX() + currentWidth(), currentY());
        setY(currentY() + metrics().getCaptionSize());
        path.lineTo(currentX() + currentWidth(), currentY());
        path.close();
        canvas.drawPath(path, paint());
        setPaint(Color.parseColor("#a05e20"), metrics().dpToPx(1f), Paint.Style.STROKE);
        canvas.drawPath(path, paint());
        setPaint(Color.parseColor("#DBA170"), metrics().dpToPx(3f), Paint.Style.FILL);
        // A highlight runs 4 dp above the lower edge, from the start corner to the far end.
        canvas.drawLine(currentX(), poseY - metrics().dpToPx(4f), currentX() + currentWidth(), currentY() - metrics().dpToPx(4f), paint());
    }

    private final void drawArcRay(Canvas canvas) {
        setPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);
        setX(baseOffset);
        float mid = baseOffset + halfHeight;
        setY(mid + metrics().getBodySize() / 2f);
        // The square of side 2 × halfHeight has the same centre as the rotation pivot.
        RectF arc = new RectF(baseOffset, baseOffset, baseOffset + halfHeight * 2f, baseOffset + halfHeight * 2f);
        Path path = new Path();
        // forceMoveTo true starts a new contour at the arc's start, so the following lines join
        // from the arc's end.
        path.arcTo(arc, startAngle(), sweepStep, true);
        setY(baseOffset + halfHeight - metrics().getCaptionSize() / 2f);
        path.lineTo(currentX() + currentWidth(), currentY());
        setY(currentY() + metrics().getCaptionSize());
        path.lineTo(currentX() + currentWidth(), currentY());
        path.close();
        canvas.drawPath(path, paint());
        setPaint(Color.parseColor("#a05e20"), metrics().dpToPx(1f), Paint.Style.STROKE);
        canvas.drawPath(path, paint());
        setPaint(Color.parseColor("#DBA170"), metrics().dpToPx(3f), Paint.Style.FILL);
    }

    public final void drawRays(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.save();
        int count = metrics().getOrientation();
        for (int i = 0; i < count; i++) {
            // the first ray is offset by half a step
            float angle = sweepStep;
            if (i == 0) {
                angle /= 2f;
            }
            // The pivot is the shared centre, so every ray swings around the same point.
            canvas.rotate(angle, baseOffset + halfHeight, baseOffset + halfHeight);
            if (AppSettings.INSTANCE.getCurvedTread()) {
                drawArcRay(canvas);
            } else {
                drawRay(canvas);
            }
        }
        canvas.restore();
    }

    public final void drawCenterDisk(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setPaint(Color.parseColor("#a05e20"), 2f, Paint.Style.FILL);
        setX(baseOffset);
        setY(baseOffset);
        // Square of side subtitleSize, with its top-left at (baseOffset + currentWidth(),
        // baseOffset + currentWidth()). The 0–360 sweep with useCenter fills a whole disk.
        RectF disk = new RectF(currentX() + currentWidth(), currentY() + currentWidth(), currentX() + currentWidth() + metrics().getSubtitleSize(), currentY() + currentWidth() + metrics().getSubtitleSize());
        canvas.drawArc(disk, 0f, 360f, true, paint());
    }

    // Start angle that centres the sweep on 180 degrees.
    private final float startAngle() {
        // For example, a step of 45 starts at 157.5 and ends at 202.5.
        return (180f - sweepStep) / 2f + 90f;
    }
}
