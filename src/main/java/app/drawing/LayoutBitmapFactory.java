/*
 * Builds five off-screen ARGB_8888 bitmaps from side and header layers, sizing each from layout
 * values fixed in the constructor and from the layer's own metrics. The three side variants share
 * one width and shift their drawing by a body delta before mirroring. The panel and banner use a
 * width of baseWidth plus four units and only mirror. Mirroring depends on the shadow setting read
 * at render time, and the compact variant uses the opposite condition. Each call replaces the
 * shared bitmap and canvas fields, so they describe only the last bitmap made.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.layers.HeaderLayer;
import app.render.layers.SideRenderer;

/**
 * Renders side, header and banner layers into bitmaps sized to the current layout.
 * <p>
 * Includes bitmaps for:
 * - Front
 * - Back
 * - Compact
 * - Panel (header)
 * - Banner
 */
public final class LayoutBitmapFactory {

    private final int unit;
    private final int baseWidth;
    private final int sideSpace;
    private final int offsetWidth;
    private final int totalWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    public LayoutBitmapFactory() {
        FloatHolder holder = FloatHolder.instance;
        unit = (int) holder.getWidthScale();
        baseWidth = AppSettings.instance.getMaxItems();
        sideSpace = (int) holder.getHeightScale();

        int layoutMode = AppSettings.instance.getScreenLayoutC();

        // Extra height that depends on the layout mode.
        int resolvedOffset;
        // Maps the layout mode to an offset: modes 0 and 1 give two units, mode 2 one unit, and
        // mode 3 half a unit by integer division (unit 15 gives 7). Any other value gives zero.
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
        // Width of the side bitmaps; unit 10, baseWidth 300 and sideSpace 20 give 350.
        totalWidth = baseWidth + unit * 3 + sideSpace;
    }

    /** Renders the front bitmap, shifted and mirrored when shadows are shown. */
    public Bitmap renderFront(Context context) {
        SideRenderer renderer = new SideRenderer(context, offsetWidth);

        int textHeight = (int) renderer.getPrimary().getMetrics().getBaseHeight()
                + (int) renderer.getPrimary().getMetrics().scaledSize(22F) + offsetWidth;

        // Horizontal shift used before mirroring. baseWidth 300, inset 20, cell 40 and sideSpace
        // 25 give 300 - (20 + 80 + 12) = 188, since sideSpace / 2 is integer division.
        float bodyDelta = (float) baseWidth
                - ((float) renderer.getPrimary().getMetrics().getIconInset()
                + (float) renderer.getPrimary().getMetrics().getCellSize() * 2F
                + (float) (sideSpace / 2));

        bitmap = Bitmap.createBitmap(totalWidth, textHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.instance.getShowShadows()) {
            if (canvas != null) {
                // Translate comes before scale, so the drawing is mirrored first and then moved
                // left by bodyDelta in bitmap space; swapping the two calls would flip the
                // direction of the shift.
                canvas.translate(-bodyDelta, 0F);
            }
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) totalWidth / 2.0F, 0F);
            }
        }

        renderer.draw(canvas);
        return bitmap;
    }

    /** Renders the back bitmap, shifted and mirrored when shadows are shown. */
    public Bitmap renderBack(Context context) {
        // The back variant passes zero instead of the layout offset, so its height gains no
        // mode-dependent extra.
        SideRenderer renderer = new SideRenderer(context, 0);

        // Height is the caption height plus a scaled 30, each truncated to int before adding.
        int textHeight = (int) renderer.getTertiary().getConfig().getCaptionHeight()
                + (int) renderer.getTertiary().getConfig().scaledSize(30F)
                + 0;

        float bodyDelta = (float) baseWidth
                - ((float) renderer.getTertiary().getConfig().getLeadingSpace()
                + (float) renderer.getTertiary().getConfig().getBodyWidth()
                + (float) (sideSpace / 2));

        bitmap = Bitmap.createBitmap(totalWidth, textHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.instance.getShowShadows()) {
            if (canvas != null) {
                canvas.translate(-bodyDelta, 0F);
            }
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) totalWidth / 2, 0F);
            }
        }

        renderer.drawOverlay(canvas);
        return bitmap;
    }

    /** Renders the compact bitmap, shifted and mirrored when shadows are not shown. */
    public Bitmap renderCompact(Context context) {
        SideRenderer renderer = new SideRenderer(context, offsetWidth);

        int textHeight = (int) renderer.getSecondary().getMetrics().getBaseHeight()
                + (int) renderer.getSecondary().getMetrics().scaledSize(22F)
                + offsetWidth;

        float bodyDelta = (float) baseWidth
                - ((float) renderer.getSecondary().getMetrics().getLeadingSpace()
                + (float) renderer.getSecondary().getMetrics().getBodyWidth()
                + (float) (sideSpace / 2));

        bitmap = Bitmap.createBitmap(totalWidth, textHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // Unlike the front and back variants, this one shifts and mirrors only when shadows are
        // off, so for the same setting it comes out in the opposite orientation to them.
        if (!AppSettings.instance.getShowShadows()) {
            if (canvas != null) {
                canvas.translate(-bodyDelta, 0F);
            }
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) totalWidth / 2.0F, 0F);
            }
        }

        renderer.drawAlternate(canvas);
        return bitmap;
    }

    /** Renders the header panel bitmap, mirrored when shadows are shown. */
    public Bitmap renderPanel(Context context) {
        HeaderLayer panel = new HeaderLayer(context);

        // This bitmap is baseWidth + 4 units wide, not totalWidth, and flips about its own centre.
        bitmap = Bitmap.createBitmap(
                baseWidth + unit * 4,
                (int) panel.getMetrics().getCellSize() + unit * 4,
                Bitmap.Config.ARGB_8888
        );

        canvas = new Canvas(bitmap);

        AppSettings settings = AppSettings.instance;
        boolean showShadow = settings.getShowShadows();
        if (showShadow) {
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 4) / 2.0F, 0F);
            }
        }

        // The shadow flag is passed on as well, so the layer receives the same setting that
        // decided the mirroring.
        panel.drawChart(canvas, showShadow, false);
        return bitmap;
    }

    /** Renders the banner bitmap, mirrored when shadows are shown. */
    public Bitmap renderBanner(Context context) {
        HeaderLayer banner = new HeaderLayer(context);

        // Height adds the title and subtitle heights to the cell size and four units, and the
        // float sum is truncated once.
        bitmap = Bitmap.createBitmap(
                baseWidth + unit * 4,
                (int) (banner.getMetrics().getCellSize() + banner.getMetrics().getTitleHeight()
                        + banner.getMetrics().getSubtitleHeight() + unit * 4),
                Bitmap.Config.ARGB_8888
        );

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.getShowShadows()) {
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 4) / 2, 0F);
            }
        }

        banner.drawRotated(canvas);
        return bitmap;
    }
}
