/*
 * Renders four strip chart bitmaps, each from a different chart layer built per call. The
 * constructor fixes padding from getScreenLayoutC and the shared width. Every render method
 * allocates an ARGB_8888 bitmap, mirrors its canvas about the centre when getShowShadows is true,
 * and runs the layer's draw methods in order. renderStandard and renderWide share one height
 * formula, renderCompact takes its own top padding from getScreenLayoutD, and renderIcon is wider
 * than the rest. The bitmap and canvas fields are overwritten by every call.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.layers.AxisLayer;
import app.chart.layers.GridLayer;
import app.chart.layers.HeaderLayer;
import app.chart.layers.SeriesLayer;
import kotlin.jvm.internal.Intrinsics;

public final class StripBitmapRenderer {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin = (int) FloatHolder.instance.getWidthScale();
    private final int iconSize = AppSettings.instance.getMaxItems();
    private final int spacing = (int) FloatHolder.instance.getHeightScale();
    private final int padding;
    private final int totalWidth;

    public StripBitmapRenderer() {
        // A layout value of 0 or 1 gives margin * 2, 2 gives margin, and 3 gives margin / 2
        // rounded down. Any other value leaves 0, so margin 10 gives 20, 10, 5 or 0.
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
        // Width for every method except renderIcon. With iconSize 300, margin 10 and spacing 8 it
        // is 338.
        this.totalWidth = this.iconSize + (this.margin * 3) + this.spacing;
    }

    public final Bitmap renderStandard(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SeriesLayer strip = new SeriesLayer(context, this.padding);
        int ws = (int) strip.getSettings().getBaseTextA();
        // Base text, the toPixels(22.0f) result and padding are each an int here, so 200.8 + 30.9
        // + 20 gives 250, not 251.
        int finishingHeight = ws + ((int) strip.getSettings().toPixels(22.0f)) + this.padding;
        Bitmap bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.bitmap = bitmap;
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                // The pivot expression equals totalWidth, so the flip happens about half the
                // bitmap width and stays inside the bitmap.
                it.scale(-1.0f, 1.0f, (float) (this.iconSize + (this.margin * 3) + this.spacing) / 2, 0.0f);
            }
        }
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        // drawFull runs after drawMainLayer and therefore lies over it.
        strip.drawMainLayer(it2);
        Canvas it3 = this.canvas;
        Intrinsics.checkNotNull(it3);
        strip.drawFull(it3);
        return this.bitmap;
    }

    public final Bitmap renderCompact(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int guard = AppSettings.instance.getScreenLayoutD();
        // Top padding is margin * 2 when getScreenLayoutD is below 3, including negative values,
        // and 0 otherwise. The same value is passed to the layer and added to the height.
        int topPadding = guard < 3 ? this.margin * 2 : 0;
        GridLayer axis = new GridLayer(context, topPadding);
        int stagger = (int) axis.getSettings().getStepSize();
        int arrowMargin = (int) axis.getSettings().toPixels(30.0f);
        // With step size 200, a toPixels(30.0f) result of 45.3, margin 10 and a layout value of 1,
        // the height is 200 + 45 + 20 = 265.
        int finishingHeight = stagger + arrowMargin + topPadding;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        boolean guard2 = AppSettings.instance.getShowShadows();
        if (guard2) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, (float) (this.iconSize + (this.margin * 3) + this.spacing) / 2, 0.0f);
            }
        }
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        axis.drawSeries(it2);
        Canvas it3 = this.canvas;
        Intrinsics.checkNotNull(it3);
        axis.drawBoxes(it3);
        Canvas it4 = this.canvas;
        Intrinsics.checkNotNull(it4);
        axis.drawAll(it4);
        return this.bitmap;
    }

    public final Bitmap renderIcon(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        HeaderLayer footer = new HeaderLayer(context);
        // This icon is margin * 4 wider than iconSize, and mirroring pivots on this bitmap's
        // centre.
        int listSpacing = this.iconSize + (this.margin * 4);
        int dialPadding = (int) footer.getSettings().getFooterSize();
        // Height is the truncated footer size plus four margins, with no doubling, so footer 40
        // and margin 10 give 80.
        int footerSize = dialPadding + (this.margin * 4);
        int finishingHeight = footerSize;
        this.bitmap = Bitmap.createBitmap(listSpacing, finishingHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        // The same setting both decides the canvas flip here and is passed to drawChart below, so
        // the two always use the same value within one call.
        boolean withShadows = AppSettings.instance.getShowShadows();
        if (withShadows) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, (float) listSpacing / 2, 0.0f);
            }
        }
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        // The third parameter keeps its default value, false.
        footer.drawChart(it2, AppSettings.instance.getShowShadows(), false);
        return this.bitmap;
    }

    public final Bitmap renderWide(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AxisLayer footer = new AxisLayer(context, this.padding);
        int ws = (int) footer.getSettings().getBaseTextA();
        // This is the same height rule as renderStandard, and AxisLayer also receives the padding.
        int finishingHeight = ws + ((int) footer.getSettings().toPixels(22.0f)) + this.padding;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, (float) (this.iconSize + (this.margin * 3) + this.spacing) / 2, 0.0f);
            }
        }
        // The comparison against 1 reduces to hasMargin itself. A positive getMargin selects
        // drawBody. Otherwise, a getGutterSize of zero or less selects drawHeader and a positive
        // one selects drawTextRows, so exactly one of the three runs.
        boolean hasMargin = AppSettings.instance.getMargin() > 0.0f;
        boolean condition = 1 == (hasMargin ? 1 : 0);
        if (condition) {
            Canvas it2 = this.canvas;
            Intrinsics.checkNotNull(it2);
            footer.drawBody(it2);
        } else {
            boolean noGutter = AppSettings.instance.getGutterSize() <= 0.0f;
            boolean condition2 = 1 == (noGutter ? 1 : 0);
            Canvas it3 = this.canvas;
            Intrinsics.checkNotNull(it3);
            if (condition2) {
                footer.drawHeader(it3);
            } else {
                footer.drawTextRows(it3);
            }
        }
        // These five passes run whichever branch was taken, and they come after it, so they paint
        // over the chosen body.
        Canvas it4 = this.canvas;
        Intrinsics.checkNotNull(it4);
        footer.drawBottomGuide(it4);
        Canvas it5 = this.canvas;
        Intrinsics.checkNotNull(it5);
        footer.drawTickMarks(it5);
        Canvas it6 = this.canvas;
        Intrinsics.checkNotNull(it6);
        footer.drawSidePanel(it6);
        Canvas it7 = this.canvas;
        Intrinsics.checkNotNull(it7);
        footer.drawSummary(it7);
        Canvas it8 = this.canvas;
        Intrinsics.checkNotNull(it8);
        footer.drawBase(it8);
        return this.bitmap;
    }
}
