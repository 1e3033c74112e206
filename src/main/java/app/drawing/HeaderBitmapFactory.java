/*
 * Builds two off-screen ARGB_8888 bitmaps, one from a label painter and one from a chart value
 * layer, each sized from layout values read once in the constructor plus the painter's own
 * metrics. Both render methods create a fresh bitmap and canvas. When shadows are on they mirror
 * the canvas horizontally about its centre, then let the painter draw in a fixed order so that
 * later layers cover earlier ones. The bitmap and canvas fields are replaced on every call and
 * hold only the latest result.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.overlay.LabelPainter;
import app.chart2.ValueChartLayer;

/**
 * Renders the header and footer label layers into bitmaps sized to the current layout.
 */
public final class HeaderBitmapFactory {

    private final int unit;
    private final int baseWidth;
    private final int sideSpace;
    /**
     * Shared bitmap width: for example baseWidth 300, unit 10 and sideSpace 20 give 300 + 30 + 20
     * = 350 pixels.
     */
    private final int totalWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    public HeaderBitmapFactory() {
        FloatHolder holder = FloatHolder.instance;
        unit = (int) holder.getWidthScale();
        baseWidth = AppSettings.instance.getMaxItems();
        sideSpace = (int) holder.getHeightScale();
        totalWidth = baseWidth + unit * 3 + sideSpace;
    }

    /* ---------------------------------------------------------- *
     *  Header Renderer
     * ---------------------------------------------------------- */

    /** Renders the header bitmap: bottom, top and tick labels. */
    public Bitmap renderHeader(Context context) {
        AppSettings settings = AppSettings.instance;
        int layoutCode = settings.getScreenLayoutD();

        // Layout codes below 3, negative ones included, reserve two units of extra height; code 3
        // and above reserve none.
        int paintHeight = layoutCode < 3 ? unit * 2 : 0;

        LabelPainter renderer = new LabelPainter(context, paintHeight);

        // Each metric is truncated to int before the sum, so fractional parts are dropped
        // separately; a zero or negative total makes Bitmap.createBitmap throw.
        int totalHeight = (int) renderer.getMetrics().getBaseHeight()
                + (int) renderer.getMetrics().scaledSize(22F)
                + paintHeight;

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (settings.getShowShadows()) {
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) totalWidth / 2, 0F);
            }
        }

        renderer.drawBottom(canvas);

        renderer.drawTop(canvas);

        renderer.drawTicks(canvas);
        return bitmap;
    }

    /* ---------------------------------------------------------- *
     *  Footer Renderer
     * ---------------------------------------------------------- */

    /** Renders the footer bitmap: caption, end marks, values, tail marks and stringer lines. */
    public Bitmap renderFooter(Context context) {
        ValueChartLayer renderer = new ValueChartLayer(context);

        // The sum stays a float until createBitmap truncates it once: cell size 40.5, caption 20.3
        // and unit 10 give 81 + 20.3 + 50 = 151.3, so 151 rows.
        float totalHeight =
                (float) renderer.getMetrics().getCellSize() * 2F
                        + (float) renderer.getMetrics().getCaptionHeight()
                        + (float) unit * 5F;

        bitmap = Bitmap.createBitmap(totalWidth, (int) totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        boolean showShadow = AppSettings.instance.getShowShadows();

        if (showShadow) {
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) totalWidth / 2.0F, 0F);
            }
        }

        renderer.drawCaption(canvas);

        renderer.drawEndMarks(canvas);

        renderer.drawUpperValues(canvas);

        renderer.drawTailMarks(canvas);

        renderer.drawLowerValues(canvas);

        renderer.drawStringerLines(canvas);
        return bitmap;
    }
}
