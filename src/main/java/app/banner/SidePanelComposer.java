/*
 * Renders two side panels into new ARGB_8888 bitmaps of one shared width, set up by the
 * constructor from the scale and settings singletons. The header panel hands the layout-based
 * padding to its renderer as an inset and adds it to the height. The stats panel builds a chart
 * layer without that padding and sizes its height from two rows, five units of gap and a footer.
 * Both mirror the canvas about its centre before drawing when the shadows setting is on. Both
 * replace the bitmap and canvas fields.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart2.ValueChartLayer;
import app.draw.FlightRenderer;
import kotlin.jvm.internal.Intrinsics;

public final class SidePanelComposer {
    private final int unit;
    private final int spacing;
    private final int edgeOffset;
    private final int padding;
    private final int width;
    private Bitmap bitmap;
    private Canvas canvas;

    public SidePanelComposer() {
        FloatHolder scales = FloatHolder.instance;
        this.unit = (int)scales.getWidthScale();
        AppSettings settings = AppSettings.instance;
        this.spacing = settings.getMaxItems();
        this.edgeOffset = (int)scales.getHeightScale();
        int layout = settings.getScreenLayoutC();
        int layoutPadding;
        // Layouts 0 or 1 give twice the unit, 2 the unit, and 3 half of it by integer division.
        // Other values give 0, so a unit of 12 yields 24, 12, 6 or 0.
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

    public final Bitmap drawHeaderPanel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FlightRenderer renderer = new FlightRenderer(context, (float)this.padding);
        int bodyHeight = (int)renderer.getConfig().getBodyHeight();
        int extraHeight = (int)renderer.getConfig().scaled(22.0F);
        // Body height and the scaled 22 are each truncated before the padding is added.
        int height = bodyHeight + extraHeight + this.padding;
        this.bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // Mirroring must come before the drawing, since canvas transforms only apply to
                // later draws.
                canvas.scale(-1.0F, 1.0F, (float)this.width / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawAll(canvas);
        return this.bitmap;
    }

    public final Bitmap drawStatsPanel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ValueChartLayer layer = new ValueChartLayer(context);
        float rowHeight = layer.getConfig().getRowHeight();
        float two = (float)2;
        float gaps = this.unit * 5;
        // The height is two rows plus five units plus the footer. Rows of 40, a unit of 12 and a
        // footer of 30 give 170, truncated when the bitmap is made.
        float height = rowHeight * two + gaps + layer.getConfig().getFooterSize();
        this.bitmap = Bitmap.createBitmap(this.width, (int)height, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)this.width / two, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        // Seven passes in this order on one canvas; later ones paint over earlier ones where they
        // overlap.
        layer.drawTitleBlock(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        layer.drawUpperValues(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        layer.drawLowerValues(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        layer.drawCaption(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        layer.drawEndMarks(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        layer.drawTailMarks(canvas);
        canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        layer.drawStringerLines(canvas);
        return this.bitmap;
    }
}
