/*
 * Renders the stair plan into a bitmap sized from the plan drawer's title size and card padding
 * plus padding units, optionally flips it horizontally, then draws the stairs with the overlay on
 * top.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.stairs.drawing.PlanDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderBitmapRenderer {
    private Bitmap bitmap;
    private Canvas canvas;

    public final Bitmap render(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Read on every call rather than stored, so a change in the holder shows up on the next
        // render.
        int W = (int) FloatHolder.instance.getWidthScale();
        PlanDrawer pc = new PlanDrawer(context);
        int POSX = (int) pc.getSettings().getTitleSize() + (W * 2);
        // Height is the truncated card padding plus four units, e.g. 16 + 48 = 64 with W at 12.
        int POSY = (int) pc.getSettings().getCardPadding() + (W * 4);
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
        pc.drawStairs(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        // The overlay is drawn after the stairs and covers them where they overlap.
        pc.drawOverlay(canvas3);
        return this.bitmap;
    }
}
