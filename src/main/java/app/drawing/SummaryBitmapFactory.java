/*
 * Builds two off-screen ARGB_8888 bitmaps: a summary from a summary painter and a detail strip
 * from a string painter. Both use a width of baseWidth plus one unit plus sideSpace, computed per
 * call, and both mirror about that width's centre when shadows are on. Each call replaces the
 * bitmap and canvas fields.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.overlay.SummaryPainter;
import app.gauge.StringPainter;

/**
 * Renders the summary and detail layers into bitmaps sized to the current layout.
 */
public final class SummaryBitmapFactory {

    private final int unit;
    private final int baseWidth;
    private final int sideSpace;

    private Bitmap bitmap;
    private Canvas canvas;

    public SummaryBitmapFactory() {
        FloatHolder holder = FloatHolder.instance;
        unit = (int) holder.getWidthScale();
        baseWidth = AppSettings.instance.getMaxItems();
        sideSpace = (int) holder.getHeightScale();
    }

    /* ---------------------------------------------------------- *
     *  Summary Renderer
     * ---------------------------------------------------------- */

    /** Renders the summary bitmap: band, marker, text, line and grid. */
    public Bitmap renderSummary(Context context) {
        SummaryPainter renderer = new SummaryPainter(context);

        // Two units narrower than the baseWidth + 3 units + sideSpace width used by the other
        // factories.
        int totalWidth = baseWidth + unit + sideSpace;
        // The base height is truncated first, then the double sum is truncated: base 100.9 and
        // unit 10 give 100 + 13.2 = 113.2, so 113 rows.
        int textHeight = (int) ((int) renderer.getMetrics().getBaseHeight() + unit * 1.32);

        bitmap = Bitmap.createBitmap(totalWidth, textHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        boolean showShadow = AppSettings.instance.getShowShadows();

        if (showShadow) {
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) totalWidth / 2, 0F);
            }
        }

        // The five summary layers draw in sequence, so later ones cover earlier ones where they
        // overlap.
        renderer.drawSummaryBand(canvas);

        renderer.drawSummaryMarker(canvas);

        renderer.drawSummaryText(canvas);

        renderer.drawSummaryLine(canvas);

        renderer.drawSummaryGrid(canvas);
        return bitmap;
    }

    /* ---------------------------------------------------------- *
     *  Detail Renderer
     * ---------------------------------------------------------- */

    /** Renders the detail bitmap: end marks, main line and center line. */
    public Bitmap renderDetails(Context context) {
        StringPainter renderer = new StringPainter(context);

        int totalWidth = baseWidth + unit + sideSpace;
        // Height is the truncated cell size plus two units; with cell 40.6 and unit 10 that is 60.
        int textHeight = (int) renderer.getConfig().getCellSize() + unit * 2;

        bitmap = Bitmap.createBitmap(totalWidth, textHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        boolean showShadow = AppSettings.instance.getShowShadows();

        if (showShadow) {
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) totalWidth / 2, 0F);
            }
        }

        // End marks come first, with the main and centre lines drawn over them.
        renderer.drawEndMarks(canvas);

        renderer.drawMainLine(canvas);

        renderer.drawCenterLine(canvas);
        return bitmap;
    }
}
