/*
 * Renders three stair views into bitmaps, each with one FrontRenderer. renderLeft, renderCenter
 * and renderRight use its primary, tertiary and secondary parts. Sizing, offset and mirroring
 * follow the same arithmetic as the full renderer's pages. Each call replaces the bitmap and
 * canvas fields and returns the new bitmap.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.render.layers.FrontRenderer;

public final class SideStairRenderer {

    private Canvas canvas;
    private Bitmap bitmap;

    private final int cell = (int) FloatHolder.INSTANCE.getWidthScale();
    private final int pageWidth = AppSettings.INSTANCE.getMaxItems();
    private final int gap = (int) FloatHolder.INSTANCE.getHeightScale();

    private final int extraMargin;
    private final int totalWidth;

    /**
     * Margin by layout. With cell 40, layout 2 gives 40, layout 3 gives 20, layouts 0 and 1 give
     * 80, and anything else gives 0.
     */
    public SideStairRenderer() {
        extraMargin = switch (AppSettings.INSTANCE.getScreenLayoutC()) {
            case 2 -> cell;
            case 3 -> cell / 2;
            case 0, 1 -> cell * 2;
            default -> 0;
        };
        totalWidth = cell * 3 + pageWidth + gap;
    }

    public Bitmap renderLeft(Context ctx) {
        FrontRenderer r = new FrontRenderer(ctx, extraMargin);
        // Height is the primary content height plus 22 dp in pixels plus the margin, with each
        // term truncated to int.
        int h = (int) r.getPrimary().getConfig().getContentHeight()
                + (int) r.getPrimary().getConfig().dpToPx(22)
                + extraMargin;

        // gap / 2 truncates, so a gap of 7 adds 3.
        float logicalOffset = pageWidth - (
                r.getPrimary().getConfig().getStartOffset() + r.getPrimary().getConfig().getUnitSize() * 2 + gap / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // mirror horizontally around the bitmap's center
        if (AppSettings.INSTANCE.getShowShadows()) {
            // The translate comes before the scale, so after mirroring the drawing is shifted left
            // by logicalOffset.
            if (canvas != null) canvas.translate(-logicalOffset, 0);
            if (canvas != null)
                canvas.scale(-1f, 1f, totalWidth / 2f, 0);
        }

        r.draw(canvas);
        return bitmap;
    }


    public Bitmap renderCenter(Context ctx) {
        // The centre view is built with 0 margin and uses the tertiary metrics with 30 dp of
        // padding.
        FrontRenderer r = new FrontRenderer(ctx, 0);
        int h = (int) r.getTertiary().getMetrics().getBaseHeight()
                + (int) r.getTertiary().getMetrics().dpToPx(30)
                + 0;

        float logicalOffset = pageWidth - (
                r.getTertiary().getMetrics().getLeftOffset() +
                r.getTertiary().getMetrics().getRunWidth() +
                gap / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null) canvas.translate(-logicalOffset, 0);
            // This pivot is the same value as totalWidth / 2.
            if (canvas != null)
                canvas.scale(-1f, 1f, (cell * 3 + pageWidth + gap) / 2f, 0);
        }

        r.drawOverlay(canvas);
        return bitmap;
    }

    public Bitmap renderRight(Context ctx) {
        FrontRenderer r = new FrontRenderer(ctx, extraMargin);
        // The right view sizes itself from the secondary config, using the same formula as the
        // left view.
        int h = (int) r.getSecondary().getConfig().getContentHeight()
                + (int) r.getSecondary().getConfig().dpToPx(22)
                + extraMargin;

        float logicalOffset = pageWidth - (
                r.getSecondary().getConfig().getLeftOffset() +
                r.getSecondary().getConfig().getRunWidth() +
                gap / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // This check is inverted, so the right view is mirrored only when showShadows is false.
        if (!AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null) canvas.translate(-logicalOffset, 0);
            if (canvas != null)
                canvas.scale(-1f, 1f, (cell * 3 + pageWidth + gap) / 2f, 0);
        }

        r.drawAlternate(canvas);
        return bitmap;
    }
}
