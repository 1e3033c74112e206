/*
 * Draws a filled half-disc in a sand colour, then outlines it with a brown stroke and repeats that
 * outline on ever smaller concentric bounds, giving ring bands inside the arch.
 */
package app.chart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.config.ScaledMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class ArchRenderer extends BaseDrawer {

    public ArchRenderer(ScaledMetrics convert) {
        super(convert);
        Intrinsics.checkNotNullParameter(convert, "convert");
    }

    public final void drawArch(Canvas canvas, float width) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        setPaint(Color.parseColor("#F4A460"), 2.0f, Paint.Style.FILL);
        float left = getConvert().dpToPx(1.3f);
        // The bounding box is centred on y = 0, so the 0 to 180 degree sweep, which runs clockwise
        // from the right, covers only the half below the origin.
        float top = -(width / 2);
        float right = width - getConvert().dpToPx(1.3f);
        float bottom = width / 2;
        float adj = getConvert().getScrollbarWidth() / 2.0f;
        canvas.drawArc(new RectF(left, top, right, bottom), 0.0f, 180.0f, true, getPaint());
        setPaint(Color.parseColor("#a05e20"), getConvert().dpToPx(1.3f), Paint.Style.STROKE);
        int iterations = getConvert().getSizeClass();
        // getSizeClass() sets the ring count, and zero or less draws no outline. Each pass moves
        // every side in by half the scrollbar width, so a 6 px width moves the left edge in 3 px
        // per ring.
        for (int i = 0; i < iterations; i++) {
            canvas.drawArc(new RectF(left, top, right, bottom), 0.0f, 180.0f, true, getPaint());
            left += adj;
            top += adj;
            right -= adj;
            bottom -= adj;
        }
    }
}
