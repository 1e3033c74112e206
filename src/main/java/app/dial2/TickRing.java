/*
 * Draws a dial of triangular ticks and their labels around a centre point. Each tick is drawn by
 * rotating the canvas about that point, drawing in the rotated frame and restoring. Angles step by
 * halfAngle, which is read once from AppSettings at construction, while sizes come from the
 * inherited getSize(), getBaseWidth() and getWidth(). Each shape reconfigures the shared paint
 * before drawing.
 */
package app.dial2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.core.CanvasTextDrawer;

public final class TickRing extends BaseDrawer {

    /**
     * Half of the settings ratio, used as degrees by canvas.rotate. Later settings changes do not
     * affect an existing ring.
     */
    private final float halfAngle = (float) AppSettings.instance.getRatioDouble() / 2;

    public TickRing(ScaledMetrics convert) {
        super(convert);
    }
    private float getLeadX() {
        int cols = AppSettings.instance.getColumnCount();
        // Column counts 2, 4, 6 and 8 use the full size; any other count, including 0 or 10, uses
        // the triangle height.
        return cols == 2 || cols == 4 || cols == 6 || cols == 8 ? this.getSize() : (float)this.getTriangleHeight();
    }

    private float getLeadY() {
        AppSettings settings = AppSettings.instance;
        int cols = settings.getColumnCount();
        return cols == 2 || cols == 4 || cols == 6 || cols == 8 ? settings.getSpacingStart() : (float)this.getAltHeight();
    }
    // Height of the isosceles triangle with legs getSize() and base getBaseWidth().
    private double getTriangleHeight() {
        // For example, size 10 and base width 12 give sqrt(100 - 144 / 4) = 8; a base wider than
        // twice the size gives NaN.
        return Math.sqrt(Math.pow(this.getSize(), 2.0D) - Math.pow(this.getBaseWidth(), 2.0D) / (double)4.0F);
    }
    private double getAltHeight() {
        AppSettings settings = AppSettings.instance;
        return Math.sqrt(Math.pow(settings.getSpacingStart(), 2.0D) - Math.pow(settings.getMarginBottom(), 2.0D) / (double)4.0F);
    }
    private Path createTriangle(float x, float y) {
        Path path = new Path();
        // The apex sits at (x, y) and the base lies one triangle height below it, centred on x, so
        // the tick points up before rotation.
        path.moveTo(x - this.getBaseWidth() / (float)2.0F, (float)this.getTriangleHeight() + y);
        path.lineTo(x, y);
        path.lineTo(x + this.getBaseWidth() / (float)2.0F, y + (float)this.getTriangleHeight());
        path.close();
        return path;
    }
    private void drawStem(float x, float y, Canvas canvas) {
        this.configurePaint(Color.parseColor("#B47946"), 2.0F, Style.FILL);
        // Traces the triangle's base, so stems line up with the ticks drawn at the same rotation.
        canvas.drawLine(x - this.getBaseWidth() / (float)2.0F, y + (float)this.getTriangleHeight(), x + this.getBaseWidth() / (float)2.0F, y + (float)this.getTriangleHeight(), this.getPaint());
    }
    private void drawTriangle(float x, float y, Canvas canvas) {
        this.configurePaint(Color.parseColor("#D5E9EF"), 2.0F, Style.FILL);
        canvas.drawPath(this.createTriangle(x, y), this.getPaint());
    }
    private void drawTrack(float x, float y, Canvas canvas) {
        this.configurePaint(Color.parseColor("#D5E9EF"), 2.0F, Style.FILL);
        canvas.drawRect(x, y - this.getSize(), x + this.getWidth(), y + this.getSize() - this.getMetrics().dpToPx(1.0F), this.getPaint());
    }
    private void drawHub(float x, float y, Canvas canvas) {
        CanvasTextDrawer slice = new CanvasTextDrawer(this.getMetrics(), canvas, false, 4, (Object)null);
        slice.setX(x - this.getBaseWidth() / (float)2);
        // Labels the rotated tick with the settings' marginBottom value, spanning the base width
        // and starting 14 dp above the base.
        slice.setY(y + (float)this.getTriangleHeight() - this.getMetrics().dpToPx(14.0F));
        CanvasTextDrawer.drawHorizontal(slice, this.getBaseWidth(), slice.getFormatter().format(AppSettings.instance.getMarginBottom()), this.getMetrics().dpToPx(2.0F), 0.0F, (Paint)null, 24, (Object)null);
    }

    public final void drawValue(float x, float y, Canvas canvas) {
        CanvasTextDrawer slice = new CanvasTextDrawer(this.getMetrics(), canvas, false, 4, (Object)null);
        slice.setX(x - this.getLeadX());
        slice.setY(y - this.getMetrics().dpToPx(10.0F));
        CanvasTextDrawer.drawHorizontal(slice, this.getLeadX(), slice.getFormatter().format(this.getLeadY()), this.getMetrics().dpToPx(2.0F), 0.0F, (Paint)null, 24, (Object)null);
    }

    public final void drawSpoke(float x, float y, Canvas canvas) {
        canvas.save();
        // save and restore keep the rotation from affecting later drawing on the canvas.
        canvas.rotate(this.halfAngle, x, y);
        this.drawHub(x, y, canvas);
        canvas.restore();
    }

    public final void drawDial(float x, float y, Canvas canvas) {
        int count = AppSettings.instance.getColumnCount() * 2;
        float total = 0.0F;

        for(int t = 0; t < count; ++t) {
            // Each tick sits halfway into its own 2 * halfAngle slot. With 3 columns and ratio 20,
            // six ticks go to 10, 30, 50, 70, 90 and 110 degrees, and only the first three get
            // stems.
            float step = total + this.halfAngle;
            canvas.save();
            canvas.rotate(step, x, y);
            this.drawTriangle(x, y, canvas);
            if (t < AppSettings.instance.getColumnCount()) {
                this.drawStem(x, y, canvas);
            }

            canvas.restore();
            total = step + this.halfAngle;
        }

        // The track is drawn after the last restore, so it is not rotated.
        this.drawTrack(x, y, canvas);
    }
}
