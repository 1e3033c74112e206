/*
 * Renders one side of a stringer and winder drawing per call, either lower, middle or upper. The
 * drawer is given the mirror flag. When mirroring is on, the canvas is flipped about its centre
 * and shifted left by the distance between the base width and that side's pixel position, before
 * the side is drawn. The first two methods take the flag from the shadows setting;
 * renderDirectional takes it from its argument.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.view.stringer.StringerWinderDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreBitmapRenderer {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int padding = (int) FloatHolder.instance.getWidthScale();
    private final int baseWidth = AppSettings.instance.getMaxItems();

    public final Bitmap renderDefault(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppSettings settings = AppSettings.instance;
        boolean mirrored = settings.getShowShadows();
        StringerWinderDrawer sm = new StringerWinderDrawer(context, mirrored);
        int POSX = this.baseWidth + (this.padding * 4);
        // The 50 value goes through the scale's scaled method and is truncated apart from the
        // button size.
        int POSY = ((int) sm.getScale().getButtonSize()) + (this.padding * 4) + ((int) sm.getScale().scaled(50.0f));
        // With base width 600 and a lower side at 450 the shift is 150; a side beyond the base
        // width gives a negative value, and the translate below then moves the drawing right.
        float OFFX = this.baseWidth - sm.getLowerPx();
        this.bitmap = Bitmap.createBitmap(POSX, POSY, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // Translate is set before scale, so each drawn point is first flipped about POSX/2
                // and then shifted left, e.g. POSX 648 and OFFX 150 send x = 100 to 548 and then
                // to 398.
                canvas.translate(-OFFX, 0.0f);
            }
            Canvas canvas2 = this.canvas;
            if (canvas2 != null) {
                float f = 2;
                float f2 = POSX / f;
                canvas2.scale(-1.0f, 1.0f, f2, 0.0f);
            }
        }
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sm.drawLowerSide(canvas3);
        return this.bitmap;
    }

    public final Bitmap renderAlternate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppSettings settings = AppSettings.instance;
        boolean mirrored = settings.getShowShadows();
        StringerWinderDrawer sw = new StringerWinderDrawer(context, mirrored);
        int POSX = this.baseWidth + (this.padding * 4);
        int POSY = ((int) sw.getScale().getButtonSize()) + (this.padding * 4) + ((int) sw.getScale().scaled(50.0f));
        // Same shift as renderDefault, measured to the middle side's position instead.
        float OFFX2 = this.baseWidth - sw.getMiddlePx();
        this.bitmap = Bitmap.createBitmap(POSX, POSY, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.translate(-OFFX2, 0.0f);
            }
            Canvas canvas2 = this.canvas;
            if (canvas2 != null) {
                float f = 2;
                float f2 = POSX / f;
                canvas2.scale(-1.0f, 1.0f, f2, 0.0f);
            }
        }
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sw.drawMiddleSide(canvas3);
        return this.bitmap;
    }

    /**
     * sh stands in for the shadows setting in both the drawer and the transform, so the caller
     * picks the orientation.
     */
    public final Bitmap renderDirectional(Context context, boolean sh) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringerWinderDrawer sl = new StringerWinderDrawer(context, sh);
        int POSX = this.baseWidth + (this.padding * 4);
        int POSY = ((int) sl.getScale().getButtonSize()) + (this.padding * 4) + ((int) sl.getScale().scaled(50.0f));
        float OFFX3 = this.baseWidth - sl.getUpperPx();
        this.bitmap = Bitmap.createBitmap(POSX, POSY, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        // Keeps the new canvas in a local too, so the translate runs on it without a null check.
        Canvas canvas = this.canvas = new Canvas(bitmap);
        if (sh) {
            canvas.translate(-OFFX3, 0.0f);
            Canvas canvas2 = this.canvas;
            if (canvas2 != null) {
                float f = 2;
                float f2 = POSX / f;
                canvas2.scale(-1.0f, 1.0f, f2, 0.0f);
            }
        }
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sl.drawUpperSide(canvas3);
        return this.bitmap;
    }
}
