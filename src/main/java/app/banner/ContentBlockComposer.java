/*
 * Renders three card parts into new ARGB_8888 bitmaps of one shared width, each with its own chart
 * renderer. The constructor fixes the unit, spacing, edge offset, layout-based padding and width
 * once for all methods. Each method sizes the height from its renderer's config and an inset. It
 * works out a horizontal offset as the spacing minus a width from that config. When the shadows
 * setting is on, it shifts the canvas left by that offset and then mirrors it, all before the
 * renderer draws. The bitmap and canvas fields are replaced on each call.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.CompactScaleRenderer;
import app.chart.DualScaleRenderer;
import app.chart.InvertedScaleRenderer;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ContentBlockComposer {
    private final int unit;
    private final int spacing;
    private final int edgeOffset;
    private final int padding;
    private final int width;
    private Bitmap bitmap;
    private Canvas canvas;

    public ContentBlockComposer() {
        FloatHolder scales = FloatHolder.instance;
        this.unit = (int)scales.getWidthScale();
        AppSettings settings = AppSettings.instance;
        this.spacing = settings.getMaxItems();
        this.edgeOffset = (int)scales.getHeightScale();
        int layout = settings.getScreenLayoutC();
        int layoutPadding;
        // Layouts 0 or 1 give twice the unit, 2 gives the unit, and 3 gives half of it by integer
        // division. Anything else gives 0, so a unit of 12 yields 24, 12, 6 or 0.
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
        this.width = this.spacing + this.unit * 3 + this.edgeOffset;
    }

    public final Bitmap drawCardBody(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DualScaleRenderer renderer = new DualScaleRenderer(context, (float)this.padding);
        int height = (int)renderer.getConfig().getBodyHeight() + (int)renderer.getConfig().dpToPx(22.0F) + this.padding;
        // The offset is the spacing minus the renderer's extent, so 300 minus 280 gives 20.
        float offset = (float)this.spacing - renderer.getConfig().getExtent();
        this.bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // Translating and then scaling means a drawn x lands at width minus x minus
                // offset. With width 344 and offset 20, x 0 ends at 324. Swapping the two calls
                // would mirror the shift as well and move it the other way.
                canvas.translate(-offset, 0.0F);
            }

            canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)this.width / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        // Side back, then back, then front: later passes cover earlier ones where they overlap.
        renderer.drawSideBack(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawBack(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawFront(canvas);
        return this.bitmap;
    }

    public final Bitmap drawCardHeader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This inset keeps the fraction of the width scale instead of the truncated unit, so 12.7
        // times 1.5 gives 19.05.
        float inset = FloatHolder.instance.getWidthScale() * 1.5F;
        CompactScaleRenderer renderer = new CompactScaleRenderer(context, inset);
        // The height stays a float and is truncated only when the bitmap is made.
        float height = renderer.getConfig().getExtent() + renderer.getConfig().dpToPx(30.0F) + inset;
        // Here the offset subtracts body width, margin width and edge offset from the spacing.
        float offset = (float)this.spacing - (renderer.getConfig().getBodyWidth() + renderer.getConfig().getMarginWidth() + (float)this.edgeOffset);
        this.bitmap = Bitmap.createBitmap(this.width, (int)height, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.translate(-offset, 0.0F);
            }

            canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)(this.spacing + this.unit * 3 + this.edgeOffset) / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawAll(canvas);
        return this.bitmap;
    }

    public final Bitmap drawCardFooter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The footer inset is twice the truncated unit, and it is also added to the height.
        int inset = this.unit * 2;
        InvertedScaleRenderer renderer = new InvertedScaleRenderer(context, inset);
        int height = (int)renderer.getConfig().getBodyHeight() + (int)renderer.getConfig().dpToPx(22.0F) + inset;
        float offset = (float)this.spacing - (renderer.getConfig().getBodyWidth() + renderer.getConfig().getMarginWidth() + (float)this.edgeOffset);
        this.bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.translate(-offset, 0.0F);
            }

            canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)(this.spacing + this.unit * 3 + this.edgeOffset) / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        // Outer, then centre, then all, with later passes covering earlier ones.
        renderer.drawOuter(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawCenter(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawAll(canvas);
        return this.bitmap;
    }
}
