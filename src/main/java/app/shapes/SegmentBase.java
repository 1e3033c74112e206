/*
 * Base drawer for shapes. It draws a central post and pairs of horizontal segments whose lengths
 * follow the cosine of an angle that advances step degrees at a time. Which quadrant the angle is
 * in decides whether a segment sits left of the post or right of it. progress and the quadrant
 * boundaries are kept between calls, so repeated drawSegments calls carry on from the last angle.
 * updateSegment must run after each change to progress or segmentLength.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;

import kotlin.jvm.internal.Intrinsics;

public class SegmentBase extends BaseDrawer {

    /**
     * Left x of the next segment rectangle, set by updateSegment.
     */
    private float segmentX;
    private float segmentAngle;
    /**
     * Degrees added to progress each iteration: titleSize / orientation.
     */
    private float step;
    /**
     * Starts as currentWidth(), then is replaced by the cosine length before each draw.
     */
    private float segmentLength;
    /**
     * Quadrant edges start at 0, 90, 180, 270 and 360 degrees, and all of them shift together by
     * 360 on wrap.
     */
    private float boundary0;
    private float boundary1;
    private float boundary2;
    private float boundary3;
    private float boundary4;
    /**
     * Accumulated angle in degrees. It only ever increases, by step each iteration.
     */
    private float progress;

    public SegmentBase(ScaledMetrics convert) {
        super(convert);
        this.step = convert.getTitleSize() / convert.getOrientation();
        this.segmentLength = currentWidth();
        this.boundary1 = 90f;
        this.boundary2 = 180f;
        this.boundary3 = 270f;
        this.boundary4 = 360f;
    }

    public final void drawBase(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        setPaint(Color.parseColor("#a05e20"), 2f, Paint.Style.FILL);
        // The post is centred on toolbarHeight/2 and is subtitleSize wide. Its depth is set from
        // spacingSmall, so its bottom comes from bottomY().
        setX(metrics().getToolbarHeight() / 2f - metrics().getSubtitleSize() / 2f);
        setDepth(metrics().getSpacingSmall());
        canvas.drawRect(currentX(), currentY(), currentX() + metrics().getSubtitleSize(), bottomY(), paint());
    }

    public final void drawSegments(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // Rows start one step above spacingSmall and climb one currentStep per iteration.
        setY(metrics().getSpacingSmall() - currentStep());
        int count = metrics().getOrientation();
        for (int i = 0; i < count; i++) {
            // Length comes from the angle left by the last update. updateSegment then uses it,
            // because the left-side cases subtract it from currentWidth().
            segmentLength = xOffsetForAngle(segmentAngle);
            setPaint(Color.parseColor("#B47946"), 2f, Paint.Style.FILL);
            updateSegment();
            canvas.drawRect(segmentX, currentY(), segmentX + segmentLength, currentY() + currentHeight(), paint());
            // Advancing progress then updating twice lets the second update place segmentX with
            // the newly computed length.
            progress += step;
            updateSegment();
            segmentLength = xOffsetForAngle(segmentAngle);
            setPaint(Color.parseColor("#B47946"), 2f, Paint.Style.FILL);
            updateSegment();
            canvas.drawRect(segmentX, currentY(), segmentX + segmentLength, currentY() + currentHeight(), paint());
            setY(currentY() - currentStep());
        }
    }

    // Shifts the quadrant boundaries by a full turn once progress reaches the last one,
    // then picks the angle and x position for the quadrant progress is in.
    public final void updateSegment() {
        // Only one 360-degree shift happens per call, so progress must advance by less than a full
        // turn between calls. For example, progress 370 shifts the edges to 360–720 and gives an
        // angle of 10.
        if (progress >= boundary4) {
            boundary0 += 360f;
            boundary1 += 360f;
            boundary2 += 360f;
            boundary3 += 360f;
            boundary4 += 360f;
        }
        // Quadrants 0 and 3 put the segment left of the post, ending at currentWidth(). Quadrants
        // 1 and 2 start it right of the post. For example, progress 30 gives angle 30 on the left,
        // and progress 120 gives angle 60 on the right.
        if (progress >= boundary0 && progress < boundary1) {
            segmentAngle = progress - boundary0;
            segmentX = currentWidth() - segmentLength;
        }
        if (progress >= boundary1 && progress < boundary2) {
            segmentAngle = boundary2 - progress;
            segmentX = currentWidth() + metrics().getSubtitleSize();
        }
        if (progress >= boundary2 && progress < boundary3) {
            segmentAngle = progress - boundary2;
            segmentX = currentWidth() + metrics().getSubtitleSize();
        }
        if (progress >= boundary3 && progress < boundary4) {
            segmentAngle = boundary4 - progress;
            segmentX = currentWidth() - segmentLength;
        }
    }

    private final float xOffsetForAngle(float angle) {
        // Converts degrees to radians. An angle of 0 gives the full minSize, and 90 gives about
        // zero.
        return metrics().getMinSize() * (float) Math.cos(angle * 0.017453292519943295);
    }
}
