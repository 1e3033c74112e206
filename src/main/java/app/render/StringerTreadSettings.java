/*
 * Each create method builds a painter and calls newPage, which allocates a fresh bitmap and canvas
 * sized from the painter's layout. It then draws that page's parts in a fixed order and returns
 * the bitmap. The bitmap and canvas fields are replaced on every call, so a later call never draws
 * on a bitmap already returned. Cell, page width and gap are read from the global scale and
 * settings when the object is created.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart3.BackPainter;
import app.chart3.FrontPainter;

/**
 * The three pictures of a C stair on two stringers: the front of the flights, their far side and
 * the back. Sizes and mirroring follow SideStairRenderer; the C winder adds two pages
 * (StringerWinderSettings).
 */
public final class StringerTreadSettings {

    private final int cell = (int) FloatHolder.INSTANCE.getWidthScale();
    private final int pageWidth = AppSettings.INSTANCE.getMaxItems();
    private final int gap = (int) FloatHolder.INSTANCE.getHeightScale();
    private final int extraMargin;
    private final int totalWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    public StringerTreadSettings() {
        // Screen layout C picks the extra margin: 2 gives one cell, 3 half a cell (integer
        // division), 0 or 1 two cells, and any other value none. Example: with a cell of 40,
        // layout 3 gives 20.
        extraMargin = switch (AppSettings.INSTANCE.getScreenLayoutC()) {
            case 2 -> cell;
            case 3 -> cell / 2;
            case 0, 1 -> cell * 2;
            default -> 0;
        };
        // All three pages share this width: three cells plus pageWidth plus the gap.
        totalWidth = cell * 3 + pageWidth + gap;
    }

    private void newPage(ScaledMetrics layout, int margin, boolean mirror) {
        // Height is the content height plus 22 dp plus the margin, each part truncated to int
        // before adding.
        int h = (int) layout.getContentHeight() + (int) layout.dpToPx(22) + margin;
        float logicalOffset = pageWidth - (layout.getLeftOffset() + layout.getRunWidth() + gap / 2);
        bitmap = Bitmap.createBitmap(totalWidth, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (mirror) {
            // Canvas applies the later scale to drawn points first, so content is flipped about
            // the page centre and then shifted left by logicalOffset.
            canvas.translate(-logicalOffset, 0);
            canvas.scale(-1f, 1f, totalWidth / 2f, 0);
        }
    }

    public Bitmap createFirst(Context ctx) {
        FrontPainter front = new FrontPainter(ctx, extraMargin);
        // The front and back pages are mirrored when shadows are on.
        newPage(front.getLayout(), extraMargin, AppSettings.INSTANCE.getShowShadows());
        front.drawFront(canvas);
        front.drawDecor(canvas);
        front.drawMirrored(canvas);
        return bitmap;
    }

    public Bitmap createSecond(Context ctx) {
        FrontPainter front = new FrontPainter(ctx, extraMargin);
        // The far side is mirrored when shadows are off, as in SideStairRenderer.renderRight.
        newPage(front.getLayout(), extraMargin, !AppSettings.INSTANCE.getShowShadows());
        front.drawOutline(canvas);
        front.drawBack(canvas);
        return bitmap;
    }

    public Bitmap createThird(Context ctx) {
        BackPainter back = new BackPainter(ctx, 0);
        newPage(back.getLayout(), 0, AppSettings.INSTANCE.getShowShadows());
        back.drawBody(canvas);
        back.drawCore(canvas);
        back.drawHeader(canvas);
        back.drawRear(canvas);
        back.drawRearMarks(canvas);
        return bitmap;
    }
}
