/*
 * Renders three card bitmaps, each from a layer object built fresh for that call. Every render
 * method first sizes an ARGB_8888 bitmap from the shared margin, icon size and spacing values plus
 * the layer's own settings. It then wraps the bitmap in a Canvas, flips that canvas when
 * getShowShadows is true, and calls the layer's draw methods in a fixed order, so later calls
 * paint over earlier ones. The constructor fixes padding and totalWidth once, while each render
 * call overwrites the bitmap and canvas fields, so they hold only the latest result.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.layers.BadgeBlock;
import app.layers.FrontPanelLayer;
import app.layers.HeadLayer;
import kotlin.jvm.internal.Intrinsics;

public final class CardBitmapRenderer {
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * margin, iconSize and spacing are read once when the renderer is created, so an existing
     * instance does not see later settings changes. The casts truncate the float scales, so 10.7
     * becomes 10.
     */
    private final int margin = (int) FloatHolder.instance.getWidthScale();
    private final int iconSize = AppSettings.instance.getMaxItems();
    private final int spacing = (int) FloatHolder.instance.getHeightScale();
    private final int padding;
    private final int totalWidth;

    public CardBitmapRenderer() {
        // padding follows getScreenLayoutC. A value of 0 or 1 gives margin * 2, 2 gives margin, 3
        // gives margin / 2 with integer division, and any other value leaves 0. With margin 10
        // these are 20, 10, 5 or 0; with margin 5 and value 3 the result is 2.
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
        // renderStandard and renderCompact use this width. With iconSize 300, margin 10 and
        // spacing 8 it is 338.
        this.totalWidth = this.iconSize + (this.margin * 3) + this.spacing;
    }

    public final Bitmap renderStandard(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FrontPanelLayer infield = new FrontPanelLayer(context, this.padding);
        int ret = (int) infield.getSettings().getBaseTextA();
        // Height adds the truncated getBaseTextA, the truncated result of toPixels(22.0f) and the
        // same padding handed to the layer. Base text 200, a converted value of 30.6 and padding
        // 20 give 250.
        int finishingHeight = ret + ((int) infield.getSettings().toPixels(22.0f)) + this.padding;
        Bitmap bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.bitmap = bitmap;
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                // Scaling by -1 about x = totalWidth / 2 maps each x to totalWidth - x. With width
                // 338 a point at 0 lands at 338, so the drawing is flipped inside the bitmap
                // instead of being pushed off it. The scale must be set before the draw calls to
                // affect them.
                it.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0.0f);
            }
        }
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        // The canvas was assigned just above, so each null check passes. drawBadges runs last and
        // ends up on top of the full, side group and head passes.
        infield.drawFull(it2);
        Canvas it3 = this.canvas;
        Intrinsics.checkNotNull(it3);
        infield.drawSideGroup(it3);
        Canvas it4 = this.canvas;
        Intrinsics.checkNotNull(it4);
        infield.drawHead(it4);
        Canvas it5 = this.canvas;
        Intrinsics.checkNotNull(it5);
        infield.drawBadges(it5);
        return this.bitmap;
    }

    public final Bitmap renderCompact(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        HeadLayer header = new HeadLayer(context);
        int fabHeight = (int) header.getSettings().getFooterSize();
        int buttonAlpha = fabHeight;
        int headerThickness = (int) header.getSettings().getSpacingStart();
        // Height is twice the sum of the truncated footer size and spacing start, plus five
        // margins. Footer 40, spacing start 12 and margin 10 give 104 + 50 = 154.
        int railLength = (buttonAlpha + headerThickness) * 2;
        int arrowMargin = railLength + (this.margin * 5);
        int finishingHeight = arrowMargin;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0.0f);
            }
        }
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        header.drawTailRow(it2);
        Canvas it3 = this.canvas;
        Intrinsics.checkNotNull(it3);
        header.drawHeadRow(it3);
        Canvas it4 = this.canvas;
        Intrinsics.checkNotNull(it4);
        header.drawAll(it4);
        return this.bitmap;
    }

    public final Bitmap renderIcon(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BadgeBlock badge = new BadgeBlock(context);
        // The icon is margin * 4 wider than iconSize, and the mirror pivot uses the
        // half-width of the icon width.
        int integerWidth = this.iconSize + (this.margin * 4);
        float midBorder = badge.getSettings().getFooterSize();
        float bevelWidth = badge.getSettings().getSpacingStart();
        // Here the sum stays in float and is truncated only once at the end, unlike renderCompact.
        // Footer 40.6, spacing start 12.2 and margin 10 give 105.6 + 40 = 145.6, so the bitmap has
        // 145 rows.
        float innerWidth = (midBorder + bevelWidth) * 2;
        float listTabs = innerWidth + (this.margin * 4);
        int finishingHeight = (int) listTabs;
        this.bitmap = Bitmap.createBitmap(integerWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, (float) integerWidth / 2, 0.0f);
            }
        }
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        // drawBlock is the only pass, so the bitmap holds just the badge block, flipped when
        // shadows are on.
        badge.drawBlock(it2);
        return this.bitmap;
    }
}
