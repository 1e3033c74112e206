/*
 * Produces the grid variants of three bitmaps. The constructor fixes padding and totalWidth from
 * global settings. Each render call builds its layer, allocates a new ARGB_8888 bitmap sized from
 * that layer's settings, flips the canvas about the bitmap's centre when getShowShadows is set,
 * and draws the layer's parts in order. Every call overwrites the bitmap and canvas fields, so the
 * instance keeps only the most recent result.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.layers.BackPanelLayer;
import app.layers.BadgeBlock;
import app.layers.RowLayer;
import kotlin.jvm.internal.Intrinsics;

public final class GridBitmapRenderer {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int margin = (int) FloatHolder.instance.getWidthScale();
    private final int iconSize = AppSettings.instance.getMaxItems();
    private final int spacing = (int) FloatHolder.instance.getHeightScale();
    private final int padding;
    private final int totalWidth;

    public GridBitmapRenderer() {
        // A layout value of 0 or 1 gives margin * 2, 2 gives margin, and 3 gives margin / 2 with
        // integer division. Anything else keeps the initial 0, so margin 9 yields 18, 9, 4 or 0.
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
        // Shared by renderStandard and renderCompact. With iconSize 300, margin 10 and spacing 8
        // the width is 338.
        this.totalWidth = this.iconSize + (this.margin * 3) + this.spacing;
    }

    public final Bitmap renderStandard(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BackPanelLayer gridHeader = new BackPanelLayer(context, this.padding);
        int ys = (int) gridHeader.getSettings().getBaseTextA();
        // The truncated base text, the truncated result of toPixels(22.0f) and padding are added.
        // For example, 200 + 30 + 20 gives 250 rows.
        int finishingHeight = ys + ((int) gridHeader.getSettings().toPixels(22.0f)) + this.padding;
        Bitmap bitmap = Bitmap.createBitmap(this.totalWidth, finishingHeight, Bitmap.Config.ARGB_8888);
        this.bitmap = bitmap;
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                // The pivot at half the width maps x to totalWidth - x, keeping the flipped
                // drawing inside the bitmap. It applies to every draw call below because it is set
                // first.
                it.scale(-1.0f, 1.0f, (float) this.totalWidth / 2, 0.0f);
            }
        }
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        // The order sets the stacking: the full panel goes underneath, then badges and the side
        // group, with drawScale last on top.
        gridHeader.drawFull(it2);
        Canvas it3 = this.canvas;
        Intrinsics.checkNotNull(it3);
        gridHeader.drawBadges(it3);
        Canvas it4 = this.canvas;
        Intrinsics.checkNotNull(it4);
        gridHeader.drawSideGroup(it4);
        Canvas it5 = this.canvas;
        Intrinsics.checkNotNull(it5);
        gridHeader.drawScale(it5);
        return this.bitmap;
    }

    public final Bitmap renderCompact(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RowLayer table = new RowLayer(context);
        int fabHeight = (int) table.getSettings().getFooterSize();
        // Height is the truncated footer size doubled plus five margins, so footer 40.9 and margin
        // 10 give 80 + 50 = 130. Unlike the card renderer, no spacing start is added.
        int arrowMargin = fabHeight * 2;
        int tabHeight = (this.margin * 5) + arrowMargin;
        this.bitmap = Bitmap.createBitmap(this.totalWidth, tabHeight, Bitmap.Config.ARGB_8888);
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
        table.drawLeftRow(it2);
        Canvas it3 = this.canvas;
        Intrinsics.checkNotNull(it3);
        table.drawRightRow(it3);
        Canvas it4 = this.canvas;
        Intrinsics.checkNotNull(it4);
        table.drawBottomRow(it4);
        return this.bitmap;
    }

    public final Bitmap renderIcon(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BadgeBlock header = new BadgeBlock(context);
        // The bitmap is margin * 4 wider than iconSize, and the mirror pivot is centred on this
        // bitmap's width.
        int width = this.iconSize + (this.margin * 4);
        int topBorder = (int) header.getSettings().getFooterSize();
        // Icon height is the truncated footer size doubled plus four margins. Footer 40 and margin
        // 10 give 120, one margin less than renderCompact under the same settings.
        int columns = topBorder * 2;
        int innerHeight = columns + (this.margin * 4);
        int finishingHeight = innerHeight;
        this.bitmap = Bitmap.createBitmap(width, finishingHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        if (AppSettings.instance.getShowShadows()) {
            // Mirror horizontally.
            Canvas it = this.canvas;
            if (it != null) {
                it.scale(-1.0f, 1.0f, (float) width / 2, 0.0f);
            }
        }
        Canvas it2 = this.canvas;
        Intrinsics.checkNotNull(it2);
        header.drawBlock(it2);
        return this.bitmap;
    }
}
