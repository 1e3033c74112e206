/*
 * Makes three differently sized bitmaps for stair drawers and fills each with several draw calls
 * in a fixed order, optionally mirrored first. Unlike the badge renderer, both width and height
 * come from the drawer's settings plus multiples of the padding, which is read once at
 * construction. Later draw calls paint over earlier ones wherever they overlap, so changing the
 * call order can change what is visible.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.stairs.drawing.FrameDrawer;
import app.stairs.drawing.LayoutDrawer;
import app.stairs.drawing.SecondaryDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class CardBitmapRenderer2 {
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Truncated toward zero when the instance is built, e.g. 12.7 gives 12.
     */
    private final int padding = (int) FloatHolder.instance.getWidthScale();

    public final Bitmap renderLeft(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutDrawer sp = new LayoutDrawer(context);
        // Width is title size plus two padding units, e.g. 300.4 with padding 12 gives 324; height
        // is small spacing plus one unit, e.g. 40.9 gives 52.
        int POSX = (int) sp.getSettings().getTitleSize() + (this.padding * 2);
        int POSY = ((int) sp.getSettings().getSpacingSmall()) + this.padding;
        this.bitmap = Bitmap.createBitmap(POSX, POSY, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                float f = 2;
                float f2 = POSX / f;
                // Flips about the horizontal centre; with POSX 324 the pivot is 162.0, and the
                // flip affects only the draws that follow.
                canvas.scale(-1.0f, 1.0f, f2, 0.0f);
            }
        }
        Canvas canvas2 = this.canvas;
        Intrinsics.checkNotNull(canvas2);
        // Treads first, then risers, then labels, so the labels are painted over any tread or
        // riser pixels they share.
        sp.drawTreads(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sp.drawRisers(canvas3);
        Canvas canvas4 = this.canvas;
        Intrinsics.checkNotNull(canvas4);
        sp.drawLabels(canvas4);
        return this.bitmap;
    }

    public final Bitmap renderRight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SecondaryDrawer sp = new SecondaryDrawer(context);
        // Footer size sets the width and caption size the height, each padded by four units, e.g.
        // 200.5 with padding 12 gives 248.
        int POSX = ((int) sp.getSettings().getFooterSize()) + (this.padding * 4);
        int POSY = ((int) sp.getSettings().getCaptionSize()) + (this.padding * 4);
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
        // Annotations come after the mode-dependent drawing and sit on top of it where they
        // overlap.
        sp.drawByMode(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sp.drawAnnotations(canvas3);
        return this.bitmap;
    }

    public final Bitmap renderCenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FrameDrawer sp = new FrameDrawer(context);
        int POSX = ((int) sp.getSettings().getTitleSize()) + (this.padding * 2);
        // Both sides start from the title size, but the height gets two more padding units, so the
        // bitmap is taller than wide by exactly 2 * padding, e.g. 24 pixels with padding 12.
        int POSY = ((int) sp.getSettings().getTitleSize()) + (this.padding * 4);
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
        // Marks, then frame, then summary; the summary is painted last and covers both where they
        // overlap.
        sp.drawMarks(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sp.drawFrame(canvas3);
        Canvas canvas4 = this.canvas;
        Intrinsics.checkNotNull(canvas4);
        sp.drawSummary(canvas4);
        return this.bitmap;
    }
}
