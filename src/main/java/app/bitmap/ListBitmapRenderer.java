/*
 * Renders two list chart bitmaps, a standard one and a compact one, each from a chart layer built
 * per call. The constructor computes padding from getScreenLayoutC and a shared width. Each render
 * allocates an ARGB_8888 bitmap of that width with a height taken from the layer's settings, flips
 * the canvas horizontally when getShowShadows is true, and calls the layer's draw methods in a
 * fixed order. The bitmap and canvas fields hold only the latest render.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart2.StringerChartLayer;
import app.chart2.ValueChartLayer;
import kotlin.jvm.internal.Intrinsics;

public final class ListBitmapRenderer {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin = (int) FloatHolder.instance.getWidthScale();
    private final int iconSize = AppSettings.instance.getMaxItems();
    private final int spacing = (int) FloatHolder.instance.getHeightScale();
    private final int padding;
    private final int totalWidth;

    public ListBitmapRenderer() {
        // Layout values 0 or 1 give margin * 2, 2 gives margin, and 3 gives margin / 2 with
        // integer division. Any other value leaves padding at 0.
        int guard = AppSettings.instance.getScreenLayoutC();
        int gap = 0;
        if (guard != 0 && guard != 1) {
            if (guard != 2) {
                if (guard == 3) {
                    gap = this.margin / 2;
                }
            } else {
                gap = this.margin;
            }
        } else {
            gap = this.margin * 2;
        }
        this.padding = gap;
        // With iconSize 300, margin 10 and spacing 8 the width is 338, used by both render
        // methods.
        this.totalWidth = this.iconSize + (this.margin * 3) + this.spacing;
    }

    public final Bitmap renderStandard(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringerChartLayer chart = new StringerChartLayer(context, this.padding);
        int ys = (int) chart.getSettings().getBaseTextA();
        // Height is the truncated base text plus the truncated toPixels(22.0f) plus padding, for
        // example 200 + 30 + 20 = 250.
        int finishingHeight = ys + ((int) chart.getSettings().toPixels(22.0f)) + this.padding;
        Bitmap bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.bitmap = bitmap;
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                // The flip about totalWidth / 2 sends x to totalWidth - x, so the mirrored chart
                // still fills the same bitmap.
                it.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0.0f);
            }
        }
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        // The back pass comes first so the front and axes are drawn over it.
        chart.drawBack(it2);
        Canvas it3 = this.canvas;
        Intrinsics.checkNotNull(it3);
        chart.drawFront(it3);
        Canvas it4 = this.canvas;
        Intrinsics.checkNotNull(it4);
        chart.drawAxes(it4);
        return this.bitmap;
    }

    public final Bitmap renderCompact(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ValueChartLayer chart = new ValueChartLayer(context);
        // All three terms are summed in float and truncated once. Footer 40.5, margin 10 and a
        // settings margin of 6.8 give 81 + 50 + 6.8 = 137.8, so the bitmap has 137 rows.
        float tabHeight = (chart.getSettings().getFooterSize() * 2) + (this.margin * 5) + chart.getSettings().getMargin();
        int finishingHeight = (int) tabHeight;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0.0f);
            }
        }
        // Six passes run in this order, and drawStringerLines, being last, paints over everything
        // drawn before it.
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        chart.drawCaption(it2);
        Canvas it3 = this.canvas;
        Intrinsics.checkNotNull(it3);
        chart.drawEndMarks(it3);
        Canvas it4 = this.canvas;
        Intrinsics.checkNotNull(it4);
        chart.drawUpperValues(it4);
        Canvas it5 = this.canvas;
        Intrinsics.checkNotNull(it5);
        chart.drawTailMarks(it5);
        Canvas it6 = this.canvas;
        Intrinsics.checkNotNull(it6);
        chart.drawLowerValues(it6);
        Canvas it7 = this.canvas;
        Intrinsics.checkNotNull(it7);
        chart.drawStringerLines(it7);
        return this.bitmap;
    }
}
