/*
 * Draws one of two dial layers into a new bitmap and keeps it in the public bitmap field, which a
 * getter guards until the first render. render uses a width with four padding units and a
 * footer-based height; renderWide uses base width + padding + gap and a spacing-based height. Both
 * store the new bitmap through setBitmap and return it through getBitmap, so the result is always
 * the bitmap just drawn.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.gauge.DialLayer;
import app.gauge.SimpleDialLayer;
import kotlin.jvm.internal.Intrinsics;

public final class DetailBitmapRenderer {
    /**
     * Public and starts out null, so reading it directly skips the getter's check and can give
     * null before the first render.
     */
    public Bitmap bitmap;
    private Canvas canvas;
    private final int padding;
    private final int baseWidth;
    private final int gap;

    public DetailBitmapRenderer() {
        FloatHolder floatHolder = FloatHolder.instance;
        padding = (int) floatHolder.getWidthScale();
        baseWidth = AppSettings.instance.getMaxItems();
        gap = (int) floatHolder.getHeightScale();
    }

    /**
     * Returns the stored bitmap or throws UninitializedPropertyAccessException when none has been
     * set; the return after the throw is never reached.
     */
    public final Bitmap getBitmap() {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            return bitmap;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bmp");
        return null;
    }

    public final void setBitmap(Bitmap bitmap) {
        // Throws on null, so a null can reach the field only by direct assignment.
        Intrinsics.checkNotNullParameter(bitmap, "<set-?>");
        this.bitmap = bitmap;
    }

    public final Bitmap render(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DialLayer dl = new DialLayer(context);
        int POSX = baseWidth + (padding * 4);
        int POSY = ((int) dl.getSettings().getFooterSize()) + (padding * 4) + ((int) dl.getSettings().dpToPx(50.0f));
        Bitmap createBitmap = Bitmap.createBitmap(POSX, POSY, Bitmap.Config.ARGB_8888);
        // Throws NullPointerException if createBitmap gave null, before the stored bitmap is
        // replaced.
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(bmpWidth, b… Bitmap.Config.ARGB_8888)");
        setBitmap(createBitmap);
        // Wraps the bitmap just stored, fetched back through the getter.
        this.canvas = new Canvas(getBitmap());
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
        dl.draw(canvas2);
        return getBitmap();
    }

    public final Bitmap renderWide(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SimpleDialLayer dl = new SimpleDialLayer(context);
        int POSX = baseWidth + padding + gap;
        // Truncated spacing plus 1.32 padding units as a double, truncated again at createBitmap,
        // e.g. 80 + 15.84 gives 95 rows.
        double d = ((int) dl.getSettings().getSpacingSmall()) + (padding * 1.32d);
        Bitmap createBitmap = Bitmap.createBitmap(POSX, (int) d, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(bmpWidth, b… Bitmap.Config.ARGB_8888)");
        setBitmap(createBitmap);
        this.canvas = new Canvas(getBitmap());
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
        // Base, hands, ticks, then centre; each later pass covers earlier ones where they overlap,
        // so the centre ends up on top.
        dl.drawBase(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        dl.drawHands(canvas3);
        Canvas canvas4 = this.canvas;
        Intrinsics.checkNotNull(canvas4);
        dl.drawTicks(canvas4);
        Canvas canvas5 = this.canvas;
        Intrinsics.checkNotNull(canvas5);
        dl.drawCenter(canvas5);
        return getBitmap();
    }
}
