/*
 * Builds a fresh ARGB_8888 bitmap for one of five dial drawers and has that drawer paint into it.
 * Every method takes the same path. It sizes the bitmap from the instance's padding and base width
 * plus the drawer's own button size, then wraps the bitmap in a Canvas stored on the instance. It
 * mirrors that canvas horizontally when the shadows setting is on and finally calls the drawer's
 * draw. The bitmap and canvas fields are replaced on each call, so a bitmap already returned is no
 * longer referenced here.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.render.dial.DialRenderer;
import app.render.dial.PrimaryDial;
import app.render.dial.SecondaryDial;
import app.render.dial.TertiaryDial;
import app.render.dial.StairDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeBitmapRenderer {
    /**
     * Holds the bitmap made by the latest render call and is overwritten by the next one.
     */
    private Bitmap bitmap;
    /**
     * Set just before drawing and read back for the draw call, so calls on one instance must not
     * overlap.
     */
    private Canvas canvas;
    /**
     * Read once at construction and truncated toward zero, e.g. 12.7 becomes 12; later changes in
     * the holder do not reach this instance.
     */
    private final int padding = (int) FloatHolder.instance.getWidthScale();
    /**
     * Also fixed at construction, whereas the shadows flag is read again on every render call.
     */
    private final int baseWidth = AppSettings.instance.getMaxItems();

    public final Bitmap renderOne(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DialRenderer dl = new DialRenderer(context);
        // Width is the base width plus four padding units, e.g. 600 + 12 * 4 = 648; a width of
        // zero or less makes Bitmap.createBitmap throw IllegalArgumentException.
        int POSX = baseWidth + (padding * 4);
        // Each float term is truncated on its own before adding, e.g. a button size of 120.9 and a
        // 50 value of 131.25 with padding 12 give 120 + 48 + 131 = 299.
        int POSY = ((int) dl.getConvert().getButtonSize()) + (padding * 4) + ((int) dl.getConvert().dpToPx(50.0f));
        this.bitmap = Bitmap.createBitmap(POSX, POSY, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                float f = 2;
                float f2 = POSX / f;
                // Flips left to right about the vertical centre line: with POSX 648 the pivot is
                // 324, so x = 0 lands at 648 and x = 100 at 548. Float division keeps a half-pixel
                // pivot for odd widths, e.g. 649 gives 324.5. The flip has to be in place before
                // drawing because a canvas applies its matrix only to later draws.
                canvas.scale(-1.0f, 1.0f, f2, 0.0f);
            }
        }
        Canvas canvas2 = this.canvas;
        Intrinsics.checkNotNull(canvas2);
        // The drawer paints through this canvas, so its output lands in this.bitmap, flipped when
        // the branch above ran.
        dl.draw(canvas2);
        return this.bitmap;
    }

    /**
     * Same steps as renderOne, but the height follows PrimaryDial's button size; the width never
     * reads the drawer, so all five badge bitmaps share one width.
     */
    public final Bitmap renderTwo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Identical sizing to render, using PrimaryDial's model.
        PrimaryDial dl = new PrimaryDial(context);
        int POSX = baseWidth + (padding * 4);
        int POSY = ((int) dl.getModel().getButtonSize()) + (padding * 4) + ((int) dl.getModel().dpToPx(50.0f));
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
        dl.draw(canvas2);
        return this.bitmap;
    }

    /**
     * Differs from renderTwo only in the drawer type, so only the height can change.
     */
    public final Bitmap renderThree(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Identical sizing to render, using SecondaryDial's model.
        SecondaryDial dl = new SecondaryDial(context);
        int POSX = baseWidth + (padding * 4);
        int POSY = ((int) dl.getModel().getButtonSize()) + (padding * 4) + ((int) dl.getModel().dpToPx(50.0f));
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
        dl.draw(canvas2);
        return this.bitmap;
    }

    /**
     * Only the height depends on the dial here, through TertiaryDial's button size.
     */
    public final Bitmap renderFour(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Identical sizing to render, using TertiaryDial's model.
        TertiaryDial dl = new TertiaryDial(context);
        int POSX = baseWidth + (padding * 4);
        int POSY = ((int) dl.getModel().getButtonSize()) + (padding * 4) + ((int) dl.getModel().dpToPx(50.0f));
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
        dl.draw(canvas2);
        return this.bitmap;
    }

    /**
     * Only the height depends on the drawer here, through StairDrawer's button size.
     */
    public final Bitmap renderFive(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Identical sizing to render, using StairDrawer's model.
        StairDrawer dl = new StairDrawer(context);
        int POSX = baseWidth + (padding * 4);
        int POSY = ((int) dl.getModel().getButtonSize()) + (padding * 4) + ((int) dl.getModel().dpToPx(50.0f));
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
        dl.draw(canvas2);
        return this.bitmap;
    }
}
