/*
 * Renders OverlayPainter's step detail into a new ARGB bitmap. The bitmap's width comes from the
 * item count and the width and height scales, and its height from the painter's base line plus two
 * units. Each renderZigzag call creates a fresh painter, bitmap and canvas and keeps the last
 * bitmap and canvas in fields. The painter's five draw calls run in a fixed order, so later ones
 * paint over earlier ones. createAdapter is the same call.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.overlay.OverlayPainter;
import kotlin.jvm.internal.Intrinsics;

/**
 * The zigzag stairs' info view: the step detail that OverlayPainter draws, scaled from the tread
 * and riser values the zigzag calculators set. Each call renders a fresh bitmap.
 */
public final class ZigzagAdapter {
    /**
     * Truncated to int once per instance, so a later width scale change does not resize bitmaps
     * from this adapter.
     */
    private final int unit = (int) FloatHolder.INSTANCE.getWidthScale();
    // As in the scale image renderer: the drawing width plus three units and the bottom margin.
    private final int totalWidth = AppSettings.INSTANCE.getMaxItems() + unit * 3 + (int) FloatHolder.INSTANCE.getHeightScale();

    private Bitmap bitmap;
    private Canvas canvas;

    public final Bitmap renderZigzag(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        OverlayPainter painter = new OverlayPainter(context);
        bitmap = Bitmap.createBitmap(totalWidth, (int) painter.getBaseY() + unit * 2, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (AppSettings.INSTANCE.getShowShadows()) {
            // With shadows on, mirrors the whole canvas about the bitmap's vertical centre line,
            // so every painter call below is drawn flipped left to right.
            canvas.scale(-1.0f, 1.0f, (float) totalWidth / 2.0f, 0.0f);
        }
        painter.drawHeader(canvas);
        painter.drawFooter(canvas);
        painter.drawMarkers(canvas);
        painter.drawLines(canvas);
        painter.drawGrid(canvas);
        return bitmap;
    }

    /**
     * The multi-flight screens' info view: the same step detail.
     */
    public final Bitmap createAdapter(Context context) {
        return renderZigzag(context);
    }
}
