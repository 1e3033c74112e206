/*
 * Draws a stair drawing into a new bitmap in one of two variants. The variants differ only in
 * their first drawing pass and in the flag passed to drawCutouts. Both size the bitmap from
 * getMaxItems and the drawer's height, flip the canvas when getShowShadows is true, draw in a
 * fixed order, and store the result through setBitmap. getBitmap then returns the latest bitmap
 * and throws if no render has run yet.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.stairs.draw.StairDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class SignBitmapRenderer {
    private Canvas canvas;
    public Bitmap bitmap;
    /**
     * Read once at construction. Both render methods divide it by 1.2 to get the bitmap width.
     */
    private final int width = AppSettings.instance.getMaxItems();

    public final Bitmap renderPlain(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int pitch = (int) FloatHolder.instance.getWidthScale();
        StairDrawer drawer = new StairDrawer(context);
        // With width 300 this gives 250. The cast truncates, so 301 gives 250.83 and a 250-pixel
        // bitmap. The unrounded value is still used as the mirror pivot below.
        float coverRadius = width / 1.2f;
        // Height is the drawer's height plus two pitches, truncated after the addition, so height
        // 400.5 and pitch 10 give 420.
        Bitmap bmp = Bitmap.createBitmap((int) coverRadius, (int) (drawer.getHeight() + pitch * 2), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bmp, "createBitmap(bmpWidth.to\u2026 Bitmap.Config.ARGB_8888)");
        setBitmap(bmp);
        canvas = new Canvas(getBitmap());
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, coverRadius / 2, 0.0f);
            }
        }
        Canvas it2 = canvas;
        Intrinsics.checkNotNull(it2);
        // The stringer goes first, then tread supports and treads, with cutouts drawn last over
        // them.
        drawer.drawStringer(it2);
        Canvas it3 = canvas;
        Intrinsics.checkNotNull(it3);
        drawer.drawTreadSupports(it3);
        Canvas it4 = canvas;
        Intrinsics.checkNotNull(it4);
        drawer.drawTreads(it4);
        Canvas it5 = canvas;
        Intrinsics.checkNotNull(it5);
        // The value false here, against true in renderMirrored, is one of only two differences
        // between the methods.
        drawer.drawCutouts(it5, false);
        return getBitmap();
    }

    public final Bitmap renderMirrored(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int pitch = (int) FloatHolder.instance.getWidthScale();
        StairDrawer drawer = new StairDrawer(context);
        float coverRadius = width / 1.2f;
        Bitmap bmp = Bitmap.createBitmap((int) coverRadius, (int) (drawer.getHeight() + pitch * 2), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bmp, "createBitmap(bmpWidth.to\u2026 Bitmap.Config.ARGB_8888)");
        setBitmap(bmp);
        canvas = new Canvas(getBitmap());
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, coverRadius / 2, 0.0f);
            }
        }
        Canvas it2 = canvas;
        Intrinsics.checkNotNull(it2);
        // drawStringerSupport takes the place of the drawStringer pass from renderPlain, and the
        // remaining passes match it.
        drawer.drawStringerSupport(it2);
        Canvas it3 = canvas;
        Intrinsics.checkNotNull(it3);
        drawer.drawTreadSupports(it3);
        Canvas it4 = canvas;
        Intrinsics.checkNotNull(it4);
        drawer.drawTreads(it4);
        Canvas it5 = canvas;
        Intrinsics.checkNotNull(it5);
        drawer.drawCutouts(it5, true);
        return getBitmap();
    }

    public final Bitmap getBitmap() {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            return bitmap;
        }
        // This throws when no render has stored a bitmap yet, so the return after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("bmp");
        return null;
    }

    public final void setBitmap(Bitmap bitmap) {
        // Null is rejected, so once any render has run, getBitmap finds a bitmap.
        Intrinsics.checkNotNullParameter(bitmap, "<set-?>");
        this.bitmap = bitmap;
    }
}
