/*
 * Renders two bitmaps of the same width, which is fixed in the constructor. renderPrimary chooses
 * an extra padding from the screen layout setting, passes it into the complication layer and adds
 * it to the height. renderSecondary sizes its height from the tick config's footer size. When
 * shadows are on, both flip horizontally about half that width, then draw in a fixed order with
 * later passes on top.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.gauge.ComplicationLayer;
import app.gauge.ScaleTicks;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryBitmapRenderer {
    private Bitmap bitmap;
    private Canvas canvas;
    private final int padding;
    private final int baseWidth;
    private final int gap;
    private final int totalWidth;

    public SummaryBitmapRenderer() {
        FloatHolder floatHolder = FloatHolder.instance;
        this.padding = (int) floatHolder.getWidthScale();
        this.baseWidth = AppSettings.instance.getMaxItems();
        this.gap = (int) floatHolder.getHeightScale();
        // e.g. 600 + 36 + 8 = 644 with padding 12 and gap 8.
        this.totalWidth = this.baseWidth + (this.padding * 3) + this.gap;
    }

    public final Bitmap renderPrimary(Context context) {
        int p2p;
        Intrinsics.checkNotNullParameter(context, "context");
        AppSettings settings = AppSettings.instance;
        int customPadding = 0;
        // Layouts 0 and 1 give two padding units, 2 gives one, and 3 gives half by integer
        // division (13 becomes 6); any other value leaves 0.
        switch (settings.getScreenLayoutC()) {
            case 0:
                customPadding = this.padding * 2;
                break;
            case 1:
                customPadding = this.padding * 2;
                break;
            case 2:
                customPadding = this.padding;
                break;
            case 3:
                customPadding = this.padding / 2;
                break;
        }
        p2p = customPadding;
        // The chosen padding goes to the layer and is also added to the height below.
        ComplicationLayer gp = new ComplicationLayer(context, p2p);
        // e.g. spacing 80, a 15 value of 40 and layout 2 with padding 12 give 80 + 40 + 12 + 3.84
        // = 135.84, truncated to 135 rows.
        double totalHeight = ((int) gp.getSettings().getSpacingSmall()) + ((int) gp.getSettings().dpToPx(15.0f)) + p2p + (this.padding * 0.32d);
        this.bitmap = Bitmap.createBitmap(this.totalWidth, (int) totalHeight, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // Float division, so an odd width such as 645 gives a pivot of 322.5.
                float totalWidth = this.totalWidth / 2.0f;
                canvas.scale(-1.0f, 1.0f, totalWidth, 0.0f);
            }
        }
        Canvas canvas2 = this.canvas;
        Intrinsics.checkNotNull(canvas2);
        gp.drawTop(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        gp.drawMarks(canvas3);
        return this.bitmap;
    }

    public final Bitmap renderSecondary(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ScaleTicks sp = new ScaleTicks(context);
        // Footer size plus four padding units, e.g. 60 + 48 = 108.
        int totalHeight = ((int) sp.getConfig().getFooterSize()) + (this.padding * 4);
        this.bitmap = Bitmap.createBitmap(this.totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNull(bitmap);
        this.canvas = new Canvas(bitmap);
        if (AppSettings.instance.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                float totalWidth = this.totalWidth / 2.0f;
                canvas.scale(-1.0f, 1.0f, totalWidth, 0.0f);
            }
        }
        Canvas canvas2 = this.canvas;
        Intrinsics.checkNotNull(canvas2);
        // Six passes: top ticks, header, left, bottom and right ticks, then guides last over the
        // rest.
        sp.drawTopTicks(canvas2);
        Canvas canvas3 = this.canvas;
        Intrinsics.checkNotNull(canvas3);
        sp.drawHeader(canvas3);
        Canvas canvas4 = this.canvas;
        Intrinsics.checkNotNull(canvas4);
        sp.drawLeftTicks(canvas4);
        Canvas canvas5 = this.canvas;
        Intrinsics.checkNotNull(canvas5);
        sp.drawBottomTicks(canvas5);
        Canvas canvas6 = this.canvas;
        Intrinsics.checkNotNull(canvas6);
        sp.drawRightTicks(canvas6);
        Canvas canvas7 = this.canvas;
        Intrinsics.checkNotNull(canvas7);
        sp.drawGuides(canvas7);
        return this.bitmap;
    }
}
