/*
 * Builds four off-screen ARGB_8888 bitmaps from a bar painter, two grid layer configurations and a
 * header layer. Heights come from each layer's metrics plus one of two extras: the layout-mode
 * offset fixed in the constructor, or a paint height chosen per call from the second layout code.
 * The first three methods share one width and, when shadows are on, shift by a body delta and then
 * mirror. The fourth is four units wider than baseWidth and only mirrors. Each call overwrites the
 * bitmap and canvas fields.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.layers.GridLayer;
import app.chart.layers.HeaderLayer;
import app.chart.overlay.BarPainter;

/**
 * Renders the bar, grid, detail and header layers into bitmaps sized to the current layout.
 */
public final class QuadBitmapFactory {

    private final int unit;
    private final int baseWidth;
    private final int sideSpace;
    private final int offsetWidth;
    private final int totalWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    public QuadBitmapFactory() {
        FloatHolder holder = FloatHolder.instance;
        unit = (int) holder.getWidthScale();
        baseWidth = AppSettings.instance.getMaxItems();
        sideSpace = (int) holder.getHeightScale();

        int layoutMode = AppSettings.instance.getScreenLayoutC();

        // Extra height that depends on the layout mode.
        int resolvedOffset;
        // Modes 0 and 1 give two units, 2 one unit, and 3 half a unit rounded down by integer
        // division. Any other mode gives zero.
        switch (layoutMode) {
            case 0:
            case 1:
                resolvedOffset = unit * 2;
                break;
            case 3:
                resolvedOffset = unit / 2;
                break;
            case 2:
                resolvedOffset = unit;
                break;
            default:
                resolvedOffset = 0;
                break;
        }

        offsetWidth = resolvedOffset;
        totalWidth = baseWidth + unit * 3 + sideSpace;
    }

    /* ---------------------------------------------------------- *
     *  Bar and Grid Renderers
     * ---------------------------------------------------------- */

    /** Renders the bar bitmap, shifted and mirrored when shadows are shown. */
    public Bitmap renderFirst(Context context) {
        BarPainter renderer = new BarPainter(context, offsetWidth);

        int totalHeight = (int) renderer.getMetrics().getBaseHeight()
                + (int) renderer.getMetrics().scaledSize(22F)
                + offsetWidth;

        // Shift used before mirroring; baseWidth 300, block size 60 and sideSpace 25 give 300 -
        // (60 + 12) = 228.
        float bodyDelta = (float) baseWidth
                - ((float) renderer.getMetrics().getBlockSize()
                + (float) (sideSpace / 2));

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.instance.getShowShadows()) {
            if (canvas != null) {
                canvas.translate(-bodyDelta, 0F);
            }
            if (canvas != null) {
                // The pivot recomputes totalWidth, so this mirrors about the same centre as the
                // other shared-width bitmaps.
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 3 + sideSpace) / 2, 0F);
            }
        }

        renderer.drawBarAll(canvas);
        return bitmap;
    }

    /** Renders the grid bitmap: series, boxes and the remaining grid parts. */
    public Bitmap renderSecond(Context context) {
        AppSettings settings = AppSettings.instance;
        int codeIndex = settings.getScreenLayoutD();
        // Layout codes below 3 add two units of height, and that value also goes to the grid
        // layer's constructor; higher codes add nothing.
        int paintHeight = codeIndex < 3 ? unit * 2 : 0;

        GridLayer renderer = new GridLayer(context, paintHeight);

        // Each term is truncated separately; a zero or negative total makes Bitmap.createBitmap
        // throw.
        int totalHeight = (int) renderer.getMetrics().getBlockSize()
                + (int) renderer.getMetrics().scaledSize(30F)
                + paintHeight;

        float bodyDelta = (float) baseWidth
                - ((float) renderer.getMetrics().getBodyWidth()
                + (float) (sideSpace / 2));

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (settings.getShowShadows()) {
            if (canvas != null) {
                // Because translate precedes scale, the drawing is mirrored first and then moved
                // by -bodyDelta in bitmap space.
                canvas.translate(-bodyDelta, 0F);
            }
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 3 + sideSpace) / 2, 0F);
            }
        }

        // Drawing order sets the layering: boxes paint over the series, and drawAll paints over
        // both.
        renderer.drawSeries(canvas);

        renderer.drawBoxes(canvas);

        renderer.drawAll(canvas);
        return bitmap;
    }

    /* ---------------------------------------------------------- *
     *  Detail and Header Renderers
     * ---------------------------------------------------------- */

    /** Renders the detail bitmap, shifted and mirrored when shadows are shown. */
    public Bitmap renderThird(Context context) {
        // This grid layer gets the constructor's layout-mode offset rather than the per-call paint
        // height used by renderSecond.
        GridLayer renderer = new GridLayer(context, offsetWidth);

        int totalHeight = (int) renderer.getMetrics().getBaseHeight()
                + (int) renderer.getMetrics().scaledSize(22F)
                + offsetWidth;

        float bodyDelta = (float) baseWidth
                - ((float) renderer.getMetrics().getBodyWidth()
                + (float) (sideSpace / 2));

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.instance.getShowShadows()) {
            if (canvas != null) {
                canvas.translate(-bodyDelta, 0F);
            }
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 3 + sideSpace) / 2, 0F);
            }
        }

        // The auxiliary series is drawn after, and so on top of, the main series.
        renderer.drawMainSeries(canvas);
        renderer.drawAuxSeries(canvas);
        return bitmap;
    }

    /** Renders the header panel bitmap, mirrored when shadows are shown. */
    public Bitmap renderFourth(Context context) {
        HeaderLayer renderer = new HeaderLayer(context);

        // Width is baseWidth plus four units, so the mirror pivot below is that width halved;
        // height is the truncated cell size plus four units.
        bitmap = Bitmap.createBitmap(
                baseWidth + unit * 4,
                (int) renderer.getMetrics().getCellSize() + unit * 4,
                Bitmap.Config.ARGB_8888
        );

        canvas = new Canvas(bitmap);

        AppSettings settings = AppSettings.instance;
        boolean showShadow = settings.getShowShadows();
        if (showShadow) {
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 4) / 2, 0F);
            }
        }

        // The shadow flag is passed to the layer too, matching the mirroring decision above.
        renderer.drawChart(canvas, showShadow, false);
        return bitmap;
    }
}
