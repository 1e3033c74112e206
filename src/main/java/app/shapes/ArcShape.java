/*
 * Draws two sandy shapes, each filled first and then outlined in brown with a 1 dp stroke along
 * the same path. drawArcShape traces an arc on a circle of radius toolbarHeight/2, then runs
 * straight edges out to currentWidth() around a caption-height band. drawTriangleShape traces a
 * taper from full body height down to caption height over the indent distance, and adds a lighter
 * line near its base. Both move the inherited x/y cursor from SegmentBase while building the path.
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

public final class ArcShape extends SegmentBase {

    /**
     * Inset used as the shape's x and y origin: widthScale × 2.
     */
    private final float strokeSize;
    private final float radius;
    /**
     * Arc sweep in degrees: iconSizeC / layout B. For example, 90 / 3 gives 30.
     */
    private final float sweepAngle;

    public ArcShape(ScaledMetrics convert) {
        super(convert);
        this.strokeSize = FloatHolder.INSTANCE.getWidthScale() * 2f;
        this.radius = convert.getToolbarHeight() / 2f;
        this.sweepAngle = AppSettings.INSTANCE.getIconSizeC() / AppSettings.INSTANCE.getScreenLayoutB();
    }

    public final void drawArcShape(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        setPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);
        setX(strokeSize);
        // Places the circle so its centre sits at strokeSize + bodySize/2. The top of the bounding
        // square is that centre minus the radius.
        setY(strokeSize + metrics().getBodySize() / 2f - radius);
        
        RectF oval = new RectF(currentX(), currentY(), currentX() + radius * 2f, currentY() + radius * 2f);
        Path path = new Path();
        path.arcTo(oval, startAngle(), sweepAngle, false);
        
        // y moves to the top of a caption-high band centred on the same line. The edge then runs
        // right by currentWidth().
        setY(strokeSize + metrics().getBodySize() / 2f - metrics().getCaptionSize() / 2f);
        path.lineTo(currentX() + currentWidth(), currentY());
        setY(currentY() + metrics().getCaptionSize());
        path.lineTo(currentX() + currentWidth(), currentY());
        // Closing joins the band's lower corner back to the arc's start.
        path.close();
        canvas.drawPath(path, paint());
        
        // Second pass over the same path with a 1 dp stroke paints the outline on top of the fill.
        setPaint(Color.parseColor("#a05e20"), metrics().dpToPx(1f), Paint.Style.STROKE);
        canvas.drawPath(path, paint());
    }

    public final void drawTriangleShape(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        setPaint(Color.parseColor("#F4A460"), 2f, Paint.Style.FILL);
        float mid = strokeSize + metrics().getBodySize() / 2f;
        
        setX(strokeSize);
        setY(strokeSize + metrics().getBodySize());
        
        float baseY = currentY();
        Path path = new Path();
        // Path goes bottom-left, top-left, (x + indent, mid − caption/2), (x + indent, mid +
        // caption/2). For example, bodySize 40 and captionSize 10 taper from 40 tall to 10 tall.
        path.moveTo(currentX(), currentY());
        setY(currentY() - metrics().getBodySize());
        path.lineTo(currentX(), currentY());
        setY(mid - metrics().getCaptionSize() / 2f);
        path.lineTo(currentX() + metrics().getIndent(), currentY());
        setY(mid + metrics().getCaptionSize() / 2f);
        path.lineTo(currentX() + metrics().getIndent(), currentY());
        path.close();
        canvas.drawPath(path, paint());
        
        setPaint(Color.parseColor("#a05e20"), metrics().dpToPx(1f), Paint.Style.STROKE);
        canvas.drawPath(path, paint());
        setPaint(Color.parseColor("#DBA170"), metrics().dpToPx(3f), Paint.Style.FILL);
        // The highlight runs 4 dp above the lower edge, from the left bottom to the right end's
        // lower corner, which is still the current y.
        canvas.drawLine(currentX(), baseY - metrics().dpToPx(4f), currentX() + metrics().getIndent(), currentY() - metrics().dpToPx(4f), paint());
    }

    // Start angle that centres the sweep on 180 degrees.
    private final float startAngle() {
        // For example, a sweep of 60 starts at 150 and ends at 210.
        return (180f - sweepAngle) / 2f + 90f;
    }
}
