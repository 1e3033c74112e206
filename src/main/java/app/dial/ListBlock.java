/*
 * Draws a top-down plan of a stair with a landing onto the caller's canvas, offset by baseX on
 * both axes. The constructor sets both ScaledMetrics references to the corner size and fixes
 * baseX. Every draw method then reads its sizes from convert and AppSettings when it is called, so
 * later settings changes still move lengths but never baseX. The draw methods are independent and
 * share one Paint whose colour and style each overwrites. The caller chooses which layers to draw
 * and in what order, and later layers paint over earlier ones.
 */
package app.dial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import kotlin.jvm.internal.Intrinsics;

/**
 * The landing stair seen from above: the lower flight's treads, the landing and the upper flight's
 * treads in a row from the rail offset (twice the width scale), one stair width deep, with the
 * stringer under them and the upper floor's edge. Like the other landing drawers, it scales by the
 * corner size.
 */
public final class ListBlock {
    private final ScaledMetrics convert;
    private final float baseX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ListBlock(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        convert = new ScaledMetrics(context);
        float corner = AppSettings.INSTANCE.getCornerSize();
        convert.setReference(corner);
        convert.setSecondaryReference(corner);
        // Fixed once at construction and used as both the left and the top offset of the whole
        // plan.
        baseX = FloatHolder.INSTANCE.getWidthScale() * 2;
    }

    /** The block sizes its own bitmap. */
    public final ListBlock getConfig() {
        return this;
    }

    /** The stair width, the plan's depth. */
    public final float getFooterSize() {
        // Recomputed on every call through convert.scaleValue, so the plan's depth follows the
        // current slider maximum and corner size.
        return convert.scaleValue(AppSettings.INSTANCE.getSliderMax(), AppSettings.INSTANCE.getCornerSize());
    }

    private float upperStart() {
        // The upper flight's left edge: baseX plus the lower run plus the landing width.
        return baseX + convert.getLowerRun() + convert.getLandingWidth();
    }

    /** Where the upper flight ends at the upper floor. */
    private float upperFloor() {
        return upperStart() + convert.getPadding();
    }

    /**
     * Fills only when a colour is given. The brown one-dp outline is always drawn over the same
     * rectangle, so a null fill gives a bare outline. Example: left 10, length 40 spans x from 10
     * to 50.
     */
    private void rect(Canvas canvas, float left, float length, float top, float depth, String fill) {
        if (fill != null) {
            paint.setColor(Color.parseColor(fill));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, left + length, top + depth, paint);
        }
        paint.setColor(Color.parseColor("#B47946"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(convert.dpToPx(1));
        canvas.drawRect(left, top, left + length, top + depth, paint);
    }

    private void treads(Canvas canvas, float left, int count) {
        for (int i = 0; i < count; i++) {
            // Treads are one border width long and laid edge to edge from left, each the full
            // depth. A count of zero or less draws nothing.
            rect(canvas, left + i * convert.getBorderWidth(), convert.getBorderWidth(), baseX, getFooterSize(), "#F4A460");
        }
    }

    /** The stair's outline, from the first riser to the upper floor. */
    public final void drawHeader(Canvas canvas) {
        rect(canvas, baseX, upperFloor() - baseX, baseX, getFooterSize(), null);
    }

    /** The lower flight's treads. */
    public final void drawTopRow(Canvas canvas) {
        treads(canvas, baseX, AppSettings.INSTANCE.getScreenLayoutF());
    }

    /** The landing. */
    public final void drawMiddleRow(Canvas canvas) {
        rect(canvas, baseX + convert.getLowerRun(), convert.getLandingWidth(), baseX, getFooterSize(), "#E49A5A");
    }

    /** The upper flight's treads. */
    public final void drawBottomRow(Canvas canvas) {
        treads(canvas, upperStart(), AppSettings.INSTANCE.getScreenLayoutD());
    }

    /** The stringer, hidden under the treads, as an outline along the middle. */
    public final void drawSideRow(Canvas canvas) {
        float width = convert.getStringerWidth();
        // Centres a band of stringer width inside the depth. Example: depth 100 and width 20 put
        // its top at baseX + 40.
        rect(canvas, baseX, upperFloor() - baseX, baseX + (getFooterSize() - width) / 2, width, null);
    }

    /** The upper floor's edge, one unit past the last riser. */
    public final void drawExtraRow(Canvas canvas) {
        rect(canvas, upperFloor(), FloatHolder.INSTANCE.getWidthScale(), baseX, getFooterSize(), "#C0C0C0");
    }

    /** The walking line up the middle, with its arrow at the upper floor. */
    public final void drawFooter(Canvas canvas) {
        float y = baseX + getFooterSize() / 2;
        float end = upperFloor();
        // Head size for both arrow strokes. Each stroke runs from 5 dp back and 5 dp up or down to
        // the line's end. Stroke width is whatever an earlier rect call left on the shared paint,
        // or the Paint default.
        float head = convert.dpToPx(5);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(baseX, y, end, y, paint);
        canvas.drawLine(end - head, y - head, end, y, paint);
        canvas.drawLine(end - head, y + head, end, y, paint);
    }
}
