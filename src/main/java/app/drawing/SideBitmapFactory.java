/*
 * Builds three off-screen ARGB_8888 bitmaps: a left panel from a value painter and two badge
 * bitmaps from a badge block. The left and centre bitmaps use the shared width fixed in the
 * constructor, while the right bitmap is baseWidth plus four units wide. Each mirrors horizontally
 * about its own centre when shadows are on, with no shift. Each call overwrites the bitmap and
 * canvas fields.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.overlay.ValuePainter;
import app.layers.BadgeBlock;

/**
 * Renders the value and badge layers into bitmaps sized to the current layout.
 * <p>
 * Includes bitmap variants for:
 * - Left panel
 * - Center badge
 * - Right badge
 */
public final class SideBitmapFactory {

    private final int unit;
    private final int baseWidth;
    private final int sideSpace;
    private final int offsetWidth;
    private final int totalWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    public SideBitmapFactory() {
        FloatHolder holder = FloatHolder.instance;
        unit = (int) holder.getWidthScale();
        baseWidth = AppSettings.instance.getMaxItems();
        sideSpace = (int) holder.getHeightScale();

        int layoutMode = AppSettings.instance.getScreenLayoutC();

        // Extra height that depends on the layout mode.
        int resolvedOffset;
        // Modes 0 and 1 give two units, mode 2 one unit, mode 3 unit / 2 rounded down, and other
        // modes zero; the result feeds only renderLeft.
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
     *  Panel Renderers
     * ---------------------------------------------------------- */

    /** Renders the left panel bitmap: value edge, base, labels and grid. */
    public Bitmap renderLeft(Context context) {
        ValuePainter renderer = new ValuePainter(context, offsetWidth);

        int totalHeight = (int) renderer.getMetrics().getBaseHeight()
                + (int) renderer.getMetrics().scaledSize(22F)
                + offsetWidth;

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.instance.getShowShadows()) {
            if (canvas != null) {
                // The pivot equals totalWidth / 2 as a float, so the panel flips about its centre.
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 3 + sideSpace) / 2, 0F);
            }
        }

        // Value layers are drawn edge, base, labels, then grid, each painting over the previous.
        renderer.drawValueEdge(canvas);

        renderer.drawValueBase(canvas);

        renderer.drawValueAll(canvas);

        renderer.drawValueGrid(canvas);
        return bitmap;
    }

    /** Renders the center badge bitmap, mirrored when shadows are shown. */
    public Bitmap renderCenter(Context context) {
        BadgeBlock renderer = new BadgeBlock(context);

        // The cast applies before the multiply, so a cell size of 40.6 gives 40 * 2 = 80, plus
        // five units.
        int totalHeight = (int) renderer.getMetrics().getCellSize() * 2
                + unit * 5;

        bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.instance.getShowShadows()) {
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) totalWidth / 2, 0F);
            }
        }

        // Body first, then block, then text, so the text stays on top.
        renderer.drawBadgeBody(canvas);

        renderer.drawBlock(canvas);

        renderer.drawBadgeText(canvas);
        return bitmap;
    }

    /** Renders the right badge bitmap, mirrored when shadows are shown. */
    public Bitmap renderRight(Context context) {
        BadgeBlock renderer = new BadgeBlock(context);

        // Height uses four units rather than five, and only the block layer is drawn, without body
        // or text.
        bitmap = Bitmap.createBitmap(
                baseWidth + unit * 4,
                (int) renderer.getMetrics().getCellSize() * 2 + unit * 4,
                Bitmap.Config.ARGB_8888
        );

        canvas = new Canvas(bitmap);

        if (AppSettings.instance.getShowShadows()) {
            if (canvas != null) {
                canvas.scale(-1F, 1F, (float) (baseWidth + unit * 4) / 2, 0F);
            }
        }

        renderer.drawBlock(canvas);
        return bitmap;
    }
}
