/*
 * Renders four gauge layers into separate bitmaps. Three of them share the width singleBitmapWidth
 * + padding + gap, while renderCompact uses singleBitmapWidth + 4 * padding. The width inputs are
 * read once in the constructor, but the shadows flag that decides horizontal mirroring is read on
 * every call. Each call replaces the bitmap and canvas fields and sets the transform before
 * drawing. It then issues the layer's draw calls in sequence, later ones painting over earlier
 * ones.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.gauge.ArrowScale;
import app.gauge.ShortDialLayer;
import app.gauge.StringPainter;
import app.gauge.TextDialLayer;
import kotlin.jvm.internal.Intrinsics;

public final class ChartBitmapRenderer {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int padding;
    private final int singleBitmapWidth;
    private final int gap;

    /**
     * Reads both scales from the same holder instance and truncates each toward zero; values
     * changed after construction are not seen here.
     */
    public ChartBitmapRenderer() {
        FloatHolder floatHolder = FloatHolder.instance;
        this.padding = (int) floatHolder.getWidthScale();
        this.singleBitmapWidth = AppSettings.instance.getMaxItems();
        this.gap = (int) floatHolder.getHeightScale();
    }

    public final Bitmap renderTop(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ShortDialLayer sl = new ShortDialLayer(context);
        // With base width 600, padding 12 and gap 8 this gives 620.
        int POSX = this.singleBitmapWidth + this.padding + this.gap;
        // The spacing is truncated first, then 1.32 padding units are added as a double and the
        // total is truncated again at createBitmap, e.g. 80.6 with padding 12 gives 80 + 15.84 =
        // 95.84, so 95 rows.
        double d = ((int) sl.getSettings().getSpacingSmall()) + (this.padding * 1.32d);
        this.bitmap = Bitmap.createBitmap(POSX, (int) d, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                float f = 2;
                float f2 = POSX / f;
                // The pivot is half the width, so with POSX 620 the point x = 20 maps to 600.
                canvas.scale(-1.0f, 1.0f, f2, 0.0f);
            }
        }
        Canvas canvas2 = this.canvas;
        Intrinsics.checkNotNull(canvas2);
        // Ticks follow the short layer, so they are drawn on top of it.
        sl.drawShort(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sl.drawShortTicks(canvas3);
        return this.bitmap;
    }

    public final Bitmap renderMiddle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TextDialLayer tl = new TextDialLayer(context);
        int POSX = this.singleBitmapWidth + this.padding + this.gap;
        double d = ((int) tl.getSettings().getSpacingSmall()) + (this.padding * 1.32d);
        this.bitmap = Bitmap.createBitmap(POSX, (int) d, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                float f = 2;
                float f2 = POSX / f;
                canvas.scale(-1.0f, 1.0f, f2, 0.0f);
            }
        }
        Canvas canvas2 = this.canvas;
        Intrinsics.checkNotNull(canvas2);
        // Four passes in this order; the grid comes last and lies over the indicators, sub dial
        // and numbers.
        tl.drawIndicators(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        tl.drawSubDial(canvas3);
        Canvas canvas4 = this.canvas;
        Intrinsics.checkNotNull(canvas4);
        tl.drawNumbers(canvas4);
        Canvas canvas5 = this.canvas;
        Intrinsics.checkNotNull(canvas5);
        tl.drawGrid(canvas5);
        return this.bitmap;
    }

    public final Bitmap renderBottom(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringPainter sp = new StringPainter(context);
        int POSX = this.singleBitmapWidth + this.padding + this.gap;
        // Height is the footer size plus two padding units, e.g. 60.7 with padding 12 gives 60 +
        // 24 = 84.
        int POSY = ((int) sp.getConfig().getFooterSize()) + (this.padding * 2);
        this.bitmap = Bitmap.createBitmap(POSX, POSY, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                float f = 2;
                float f2 = POSX / f;
                canvas.scale(-1.0f, 1.0f, f2, 0.0f);
            }
        }
        Canvas canvas2 = this.canvas;
        Intrinsics.checkNotNull(canvas2);
        // End marks first, then the main line, then the centre line, each over the one before.
        sp.drawEndMarks(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sp.drawMainLine(canvas3);
        Canvas canvas4 = this.canvas;
        Intrinsics.checkNotNull(canvas4);
        sp.drawCenterLine(canvas4);
        return this.bitmap;
    }

    public final Bitmap renderCompact(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrowScale sl = new ArrowScale(context);
        // Height is computed before width here, which has no effect since neither reads the other;
        // the footer size and the 50 value are truncated separately.
        int POSY = ((int) sl.getConfig().getFooterSize()) + (this.padding * 4) + ((int) sl.getConfig().dpToPx(50.0f));
        // This bitmap is wider than the other three by 3 * padding - gap, e.g. 648 versus 620 with
        // padding 12 and gap 8.
        int POSX = this.singleBitmapWidth + (this.padding * 4);
        this.bitmap = Bitmap.createBitmap(POSX, POSY, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                float f = 2;
                float f2 = POSX / f;
                canvas.scale(-1.0f, 1.0f, f2, 0.0f);
            }
        }
        Canvas canvas2 = this.canvas;
        Intrinsics.checkNotNull(canvas2);
        sl.drawScale(canvas2);
        return this.bitmap;
    }
}
