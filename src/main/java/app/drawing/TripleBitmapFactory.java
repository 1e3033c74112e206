/*
 * Builds three off-screen ARGB_8888 bitmaps: two axis bitmaps from separate axis painters and a
 * face bitmap between them. Every method picks a paint height from the second layout code and
 * sizes its bitmap with the shared width fixed in the constructor. When shadows are on, each
 * shifts the canvas by a body delta before mirroring it about its centre. The top axis measures
 * that delta from the block size, the bottom from the body width. Each call overwrites the bitmap
 * and canvas fields.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.overlay.AxisPainter;
import app.bow.BowFace;

/**
 * Renders the axis and face layers into bitmaps sized to the current layout.
 * <p>
 * Includes bitmap variants for:
 * - Top axis
 * - Middle face
 * - Bottom axis
 */
public final class TripleBitmapFactory {

    private final int unit;
    private final int baseWidth;
    private final int sideSpace;
    private final int totalWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    public TripleBitmapFactory() {
        FloatHolder holder = FloatHolder.instance;
        unit = (int) holder.getWidthScale();
        baseWidth = AppSettings.instance.getMaxItems();
        sideSpace = (int) holder.getHeightScale();
        // Shared width; baseWidth 300, unit 10 and sideSpace 20 give 350.
        totalWidth = baseWidth + unit * 3 + sideSpace;
    }

    /* ---------------------------------------------------------- *
     *  Top Axis Renderer
     * ---------------------------------------------------------- */

    /** Renders the top axis bitmap, shifted and mirrored when shadows are shown. */
    public Bitmap renderTop(Context context) {
        AppSettings settings = AppSettings.instance;
        int codeIndex = settings.getScreenLayoutD();
        // Codes below 3 reserve two units of height and pass the same value to the painter; other
        // codes reserve none.
        int paintHeight = codeIndex < 3 ? unit * 2 : 0;

        AxisPainter renderer = new AxisPainter(context, paintHeight);
        int totalHeight = (int) renderer.getMetrics().getBaseHeight()
                + (int) renderer.getMetrics().scaledSize(22F)
                + paintHeight;

        // Shift used before mirroring; baseWidth 300, block size 60 and sideSpace 25 give 300 -
        // (60 + 12) = 228, as sideSpace / 2 is integer division.
        float bodyDelta = (float) baseWidth
                - ((float) renderer.getMetrics().getBlockSize()
                + (float) (sideSpace / 2));

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (settings.getShowShadows()) {
            if (canvas != null) {
                // Translate precedes scale, so coordinates are mirrored first and then moved by
                // -bodyDelta; swapping the calls would reverse the shift.
                canvas.translate(-bodyDelta, 0F);
            }
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) totalWidth / 2, 0F);
            }
        }

        renderer.drawAxisLines(canvas);
        return bitmap;
    }

    /* ---------------------------------------------------------- *
     *  Middle Face Renderer
     * ---------------------------------------------------------- */

    /** Renders the middle face bitmap: ring, text, top, label, base and mark. */
    public Bitmap renderMiddle(Context context) {
        AppSettings settings = AppSettings.instance;
        int codeIndex = settings.getScreenLayoutD();
        int paintHeight = codeIndex < 3 ? unit * 2 : 0;

        BowFace renderer = new BowFace(context, paintHeight);
        // Unlike the axis bitmaps, height uses the block size and a scaled 30, each truncated
        // before adding.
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
                canvas.translate(-bodyDelta, 0F);
            }
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 3 + sideSpace) / 2, 0F);
            }
        }

        // Six face layers draw in a fixed order, each over the ones before it, ending with the
        // mark.
        renderer.drawFaceRing(canvas);

        renderer.drawFaceText(canvas);

        renderer.drawFaceTop(canvas);

        renderer.drawFaceLabel(canvas);

        renderer.drawFaceBase(canvas);

        renderer.drawFaceMark(canvas);
        return bitmap;
    }

    /* ---------------------------------------------------------- *
     *  Bottom Axis Renderer
     * ---------------------------------------------------------- */

    /** Renders the bottom axis bitmap, shifted and mirrored when shadows are shown. */
    public Bitmap renderBottom(Context context) {
        AppSettings settings = AppSettings.instance;
        int codeIndex = settings.getScreenLayoutD();
        int paintHeight = codeIndex < 3 ? unit * 2 : 0;

        AxisPainter renderer = new AxisPainter(context, paintHeight);
        int totalHeight = (int) renderer.getMetrics().getBaseHeight()
                + (int) renderer.getMetrics().scaledSize(22F)
                + paintHeight;

        // The bottom axis subtracts the body width rather than the block size used by renderTop,
        // so the two can shift by different amounts.
        float bodyDelta = (float) baseWidth
                - ((float) renderer.getMetrics().getBodyWidth()
                + (float) (sideSpace / 2));

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (settings.getShowShadows()) {
            if (canvas != null) {
                canvas.translate(-bodyDelta, 0F);
            }
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 3 + sideSpace) / 2, 0F);
            }
        }

        // Only the fill layer is drawn here; renderTop draws the lines with its own painter
        // instance.
        renderer.drawAxisFill(canvas);
        return bitmap;
    }
}
