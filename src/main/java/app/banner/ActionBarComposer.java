/*
 * Renders three drawings, each into a new ARGB_8888 bitmap of one shared width. The constructor
 * reads the scale and settings singletons once and fixes a unit, a spacing, an edge offset, a
 * layout-based padding and that width. Each draw method builds its own renderer with an inset and
 * takes the bitmap height from that renderer's config plus the inset. It mirrors the canvas when
 * the shadows setting is on, then runs the renderer's drawing calls. The bitmap and canvas fields
 * are replaced on every call, so they hold only the latest drawing, while bitmaps returned earlier
 * stay as they were.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.bow.BowFace;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.draw.ScaleLeftRenderer;
import kotlin.jvm.internal.Intrinsics;

public final class ActionBarComposer {
    private final int unit;
    private final int spacing;
    private final int edgeOffset;
    private final int padding;
    private final int width;
    private Bitmap bitmap;
    private Canvas canvas;

    public ActionBarComposer() {
        FloatHolder scales = FloatHolder.instance;
        // Truncates the width scale, so 12.7 becomes 12; the padding and width below build on this
        // whole number.
        this.unit = (int)scales.getWidthScale();
        AppSettings settings = AppSettings.instance;
        this.spacing = settings.getMaxItems();
        this.edgeOffset = (int)scales.getHeightScale();
        int layout = settings.getScreenLayoutC();
        int layoutPadding;
        // Padding by layout: 0 or 1 give twice the unit, 2 gives the unit, 3 gives half of it by
        // integer division, and any other value gives 0. With a unit of 12 that is 24, 12, 6 or 0,
        // and a unit of 7 under layout 3 gives 3.
        if (layout != 0 && layout != 1) {
            if (layout != 2) {
                layoutPadding = layout != 3 ? 0 : this.unit / 2;
            } else {
                layoutPadding = this.unit;
            }
        } else {
            layoutPadding = this.unit * 2;
        }

        this.padding = layoutPadding;
        // Every bitmap in this class uses this width; spacing 300, unit 12 and edge offset 8 give
        // 344.
        this.width = this.spacing + this.unit * 3 + this.edgeOffset;
    }

    public final Bitmap drawIconRow(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ScaleLeftRenderer renderer = new ScaleLeftRenderer(context, (float)this.padding);
        // Each term is truncated on its own before the sum, and the padding handed to the renderer
        // is added on top.
        int height = (int)renderer.getConfig().getBodyHeight() + (int)renderer.getConfig().scaled(22.0F) + this.padding;
        this.bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // With shadows on, the canvas is flipped about its vertical centre line, so x
                // becomes width minus x. This has to come before drawing because a canvas
                // transform only affects later draws.
                canvas.scale(-1.0F, 1.0F, (float)this.width / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawFront(canvas);
        return this.bitmap;
    }

    public final Bitmap drawTitleRow(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ScaleLeftRenderer renderer = new ScaleLeftRenderer(context, (float)this.padding);
        int height = (int)renderer.getConfig().getBodyHeight() + (int)renderer.getConfig().scaled(22.0F) + this.padding;
        this.bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)(this.spacing + this.unit * 3 + this.edgeOffset) / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawBack(canvas);
        return this.bitmap;
    }

    public final Bitmap drawActionRow(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppSettings settings = AppSettings.instance;
        int inset;
        // Layout D values below 3 get an inset of twice the unit and others get none; the same
        // inset is added to the height.
        if (settings.getScreenLayoutD() < 3) {
            inset = this.unit * 2;
        } else {
            inset = 0;
        }

        BowFace face = new BowFace(context, inset);
        int height = (int)face.getConfig().getTotalHeight() + (int)face.getConfig().scaled(30.0F) + inset;
        this.bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)(this.spacing + this.unit * 3 + this.edgeOffset) / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        // The eight layers are drawn in this order onto one canvas, so where they overlap a later
        // call paints over an earlier one.
        face.drawFaceRing(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        face.drawFaceText(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        face.drawFaceTop(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        face.drawFaceLabel(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        face.drawFaceBase(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        face.drawFaceMark(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        face.drawFaceIcon(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        face.drawFaceValue(canvas);
        return this.bitmap;
    }
}
