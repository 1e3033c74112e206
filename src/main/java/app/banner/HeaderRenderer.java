/*
 * Draws one stair picture from a WidthStairDrawer into a new bitmap, mirrored when the shadows
 * setting is on. It draws in five passes whose order decides which parts cover others.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.stairs.draw.WidthStairDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderRenderer {
    public final Bitmap render(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FloatHolder scales = FloatHolder.instance;
        int unit = (int)scales.getWidthScale();
        AppSettings settings = AppSettings.instance;
        int maxItems = settings.getMaxItems();
        float widthScale = scales.getWidthScale();
        WidthStairDrawer drawer = new WidthStairDrawer(context, widthScale);
        // The width is the item count over 1.2, so 360 gives 300. The bitmap truncates it, while
        // the mirror pivot keeps the float.
        float width = (float)maxItems / 1.2F;
        // The height adds four truncated units to the drawer's height.
        Bitmap bitmap = Bitmap.createBitmap((int)width, (int)((float)(drawer.getHeight() + unit * 4)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (settings.getShowShadows()) {
            canvas.scale(-1.0F, 1.0F, width / (float)2, 0.0F);
        }

        drawer.drawTreads(canvas);
        drawer.drawTreadSupports(canvas);
        drawer.drawStringer(canvas);
        drawer.drawNosing(canvas);
        drawer.drawCutouts(canvas);
        return bitmap;
    }
}
