/*
 * Builds the preview bitmaps for five face styles, each drawn into a new bitmap by a freshly made
 * renderer or layer. The constructor reads the shared scale values and app settings once into
 * integer pads, widths and a top offset. Each render method then uses those to size its bitmap,
 * flips the canvas horizontally for some settings, and hands the canvas to that face's draw calls.
 * The large, medium and small faces share totalWidth. The compact and wide faces size their own
 * width.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.layers.HeaderLayer;
import app.chart.render2.CompactRenderer;
import app.chart.render2.GaugeRenderer;
import app.chart.render2.RangeRenderer;

/**
 * Renders the individual layers into preview bitmaps.
 */
public final class PreviewRenderer {

    /**
     * Reassigned by every render method, so these only ever hold the most recent preview; the
     * returned bitmap belongs to the caller.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private final int pad;
    private final int faceWidth;
    private final int inset;
    private final int totalWidth;
    private final int topOffset;

    public PreviewRenderer() {
        // Truncated to int, so a width scale of 4.7 gives a pad of 4, and every pad multiple below
        // inherits that rounding.
        pad = (int) FloatHolder.INSTANCE.getWidthScale();
        faceWidth = AppSettings.INSTANCE.getMaxItems();
        inset = (int) FloatHolder.INSTANCE.getHeightScale();
        int flags = AppSettings.INSTANCE.getScreenLayoutC();
        int offset;
        // Picks a top margin from the layout flag: with pad 5, flags 0 and 1 give 10, flag 2 gives
        // 5, flag 3 gives 2 (integer division), and any other value gives 0.
        switch (flags) {
            case 0:
            case 1:
                offset = pad * 2;
                break;
            case 2:
                offset = pad;
                break;
            case 3:
                offset = pad / 2;
                break;
            default:
                offset = 0;
                break;
        }
        topOffset = offset;
        // Shared width of the large, medium and small previews: faceWidth 100, pad 4 and inset 6
        // give 118 pixels.
        totalWidth = faceWidth + (pad * 3) + inset;
    }

    public Bitmap renderLargeFace(Context context) {
        GaugeRenderer face = new GaugeRenderer(context, topOffset);
        // Each term is truncated to int on its own before adding, and topOffset is added after so
        // the face has room below its shifted top.
        int totalHeight = (int) face.getSettings().getSpacingSmall() + (int) face.getSettings().dpToPx(22f);
        totalHeight += topOffset;
        // The amount the canvas is shifted left before mirroring, so the mirrored face lands back
        // inside the bitmap.
        float translateOffset = faceWidth - (face.getSettings().getPadding() + face.getSettings().getIconPadding() + inset);
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // This face is mirrored when shadows are off, while the medium, small, compact and wide
        // faces mirror when shadows are on.
        if (!AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null) {
                canvas.translate(-translateOffset, 0f);
            }
            if (canvas != null) {
                // The pivot expression equals totalWidth / 2, so the flip is about the bitmap's
                // centre line.
                canvas.scale(-1f, 1f, (faceWidth + pad * 3 + inset) / 2f, 0f);
            }
        }

        // Order matters: each call paints over the earlier ones, so the main face ends up on top
        // of the extras and overlay.
        face.drawExtras(canvas);
        face.drawOverlay(canvas);
        face.draw(canvas);
        return bitmap;
    }

    public Bitmap renderMediumFace(Context context) {
        // Built with a zero offset, so unlike the large and small faces, this height gets no
        // topOffset.
        RangeRenderer face = new RangeRenderer(context, 0f);
        int totalHeight = (int) face.getSettings().getIconInset() + (int) face.getSettings().dpToPx(30f);
        float translateOffset = faceWidth - (face.getSettings().getPadding() + face.getSettings().getIconPadding() + inset);
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null) {
                canvas.translate(-translateOffset, 0f);
            }
            if (canvas != null) {
                canvas.scale(-1f, 1f, (faceWidth + pad * 3 + inset) / 2f, 0f);
            }
        }

        face.draw(canvas);
        return bitmap;
    }

    public Bitmap renderCompactFace(Context context) {
        HeaderLayer face = new HeaderLayer(context);
        // Four pads are added below the minimum size, matching the four pads added to the width.
        int totalHeight = (int) face.getConfig().getMinSize() + pad * 4;
        // The compact and wide faces are four pads wider than faceWidth and do not use totalWidth;
        // they flip about their own centre.
        bitmap = Bitmap.createBitmap(faceWidth + pad * 4, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (faceWidth + pad * 4) / 2f, 0f);
            }
        }

        face.drawChart(canvas, AppSettings.INSTANCE.getShowShadows(), false);
        return bitmap;
    }

    public Bitmap renderWideFace(Context context) {
        HeaderLayer face = new HeaderLayer(context);
        // Stroke width and elevation are added to the minimum size before the four pads, and the
        // sum is truncated once.
        float rawHeight = face.getConfig().getMinSize() + face.getConfig().getStrokeWidth() + face.getConfig().getElevation();
        int totalHeight = (int) (rawHeight + pad * 4);
        bitmap = Bitmap.createBitmap(faceWidth + pad * 4, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null) {
                canvas.scale(-1f, 1f, (faceWidth + pad * 4) / 2f, 0f);
            }
        }

        face.drawMirrored(canvas);
        return bitmap;
    }

    public Bitmap renderSmallFace(Context context) {
        CompactRenderer face = new CompactRenderer(context, topOffset);
        int totalHeight = (int) face.getConfig().getSpacingSmall() + (int) face.getConfig().dpToPx(22f);
        totalHeight += topOffset;
        // Only the icon inset is subtracted here, not the padding and inset used by the large and
        // medium faces.
        float translateOffset = faceWidth - face.getConfig().getIconInset();
        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null) {
                canvas.translate(-translateOffset, 0f);
            }
            if (canvas != null) {
                // Uses totalWidth / 2, the same pivot the large and medium faces write out in
                // full.
                canvas.scale(-1f, 1f, totalWidth / 2f, 0f);
            }
        }

        face.drawSides(canvas);
        face.drawBack(canvas);
        face.drawFront(canvas);
        return bitmap;
    }
}
