/*
 * Produces two bitmaps from one gauge layer: a ring with guides that is flipped when shadows are
 * on, and an arc strip that is never flipped. Sizes come from values read once in the constructor
 * plus the layer's own settings. Each call replaces the bitmap and canvas fields and returns the
 * new bitmap.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.gauge.SingleLayer;
import kotlin.jvm.internal.Intrinsics;

public final class StripBitmapRenderer2 {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int padding;
    private final int singleBitmapWidth;
    private final int gap;

    /**
     * Both scales are truncated toward zero once, so later changes in the holder are not seen.
     */
    public StripBitmapRenderer2() {
        FloatHolder floatHolder = FloatHolder.instance;
        this.padding = (int) floatHolder.getWidthScale();
        this.singleBitmapWidth = AppSettings.instance.getMaxItems();
        this.gap = (int) floatHolder.getHeightScale();
    }

    public final Bitmap renderFirst(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SingleLayer sm = new SingleLayer(context);
        int POSX = this.singleBitmapWidth + this.padding + this.gap;
        // Height is the truncated small spacing plus the truncated 15 value, with no padding
        // added.
        int POSY = ((int) sm.getSettings().getSpacingSmall()) + ((int) sm.getSettings().dpToPx(15.0f));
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
        // Guides are drawn after the ring and sit on top of it.
        sm.drawRing(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sm.drawGuides(canvas3);
        return this.bitmap;
    }

    public final Bitmap renderSecond(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SingleLayer sw = new SingleLayer(context);
        // Width is the base width alone, without padding or gap.
        int POSX = this.singleBitmapWidth;
        // Half the width by integer division plus the truncated 1.3 value, e.g. a width of 601
        // gives 300 plus that term.
        int POSY = (POSX / 2) + ((int) sw.getSettings().dpToPx(1.3f));
        this.bitmap = Bitmap.createBitmap(POSX, POSY, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        // No shadows check comes before this draw; the layer receives the width along with the
        // canvas.
        sw.drawArc(canvas, this.singleBitmapWidth);
        return this.bitmap;
    }
}
