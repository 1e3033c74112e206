/*
 * Renders stair drawings into ARGB_8888 bitmaps, one page per method. Each method builds its own
 * drawer from the chart packages and sizes a bitmap from that drawer's config. It then optionally
 * mirrors the canvas horizontally, runs the drawer's steps in a fixed order, and returns the
 * bitmap. Each call overwrites the bitmap and canvas fields. Most pages mirror when showShadows is
 * true, but the detail page mirrors when it is false.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart3.BackRenderer;
import app.chart3.FrontRenderer;
import app.chart3.StairDrawer;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.layers.HeaderLayer;

public final class FullStairRenderer {

    /**
     * These are read from the singletons once per instance, so later setting changes do not reach
     * an existing renderer.
     */
    private final int cell = (int) FloatHolder.INSTANCE.getWidthScale();
    private final int pageWidth = AppSettings.INSTANCE.getMaxItems();
    private final int gap = (int) FloatHolder.INSTANCE.getHeightScale();
    private final int extraMargin;
    private final int totalWidth;

    private Bitmap bitmap;

    private Canvas canvas;

    public FullStairRenderer() {
        // Extra bottom margin by layout. With cell 40, case 2 gives 40, case 3 gives 20, cases 0
        // and 1 give 80, and any other value gives 0.
        extraMargin = switch (AppSettings.INSTANCE.getScreenLayoutC()) {
            case 2 -> cell;
            case 3 -> cell / 2;
            case 0, 1 -> cell * 2;
            default -> 0;
        };
        // Shared width for the three stair pages. With cell 40, pageWidth 300 and gap 10, the
        // width is 430.
        totalWidth = cell * 3 + pageWidth + gap;
    }

    public Bitmap renderMainPage(Context ctx) {
        StairDrawer drawer = new StairDrawer(ctx, extraMargin);
        // Each term is cast to int separately, so fractions are dropped per term. The 22 dp is
        // converted to pixels before it is added.
        int h = (int) drawer.getSettings().getContentHeight()
                + (int) drawer.getSettings().dpToPx(22)
                + extraMargin;

        // gap / 2 is integer division, so a gap of 11 adds 5. With pageWidth 300, a start offset
        // of 50, unitSize 40 and gap 10, the offset is 300 - (50 + 80 + 5) = 165.
        float logicalOffset = pageWidth -
                (drawer.getSettings().getStartOffset() + drawer.getSettings().getUnitSize() * 2 + gap / 2);

        bitmap = Bitmap.createBitmap(totalWidth, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.getShowShadows()) {
            // Because Canvas concatenates transforms, drawing is first mirrored about x =
            // totalWidth / 2 and then shifted left by logicalOffset.
            if (canvas != null) canvas.translate(-logicalOffset, 0);
            if (canvas != null)
                canvas.scale(-1f, 1f, totalWidth / 2f, 0);
        }

        // Later steps paint over earlier ones, so reordering these calls changes which parts
        // appear on top.
        drawer.drawSideView(canvas);
        drawer.drawMirrored(canvas);
        drawer.drawFrame(canvas);
        drawer.drawStepSide(canvas);
        drawer.drawFullView(canvas);

        return bitmap;
    }

    public Bitmap renderSummaryPage(Context ctx) {
        BackRenderer backRenderer = new BackRenderer(ctx, 0);
        // The summary page uses no extra margin, and its BackRenderer is built with 0. It uses 30
        // dp of padding instead of 22.
        int h = (int) backRenderer.getConfig().getBaseHeight()
                + (int) backRenderer.getConfig().dpToPx(30)
                + 0;
        float logicalOffset = pageWidth - (
                backRenderer.getConfig().getLeftOffset() +
                backRenderer.getConfig().getRunWidth() +
                gap / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null) canvas.translate(-logicalOffset, 0);
            if (canvas != null)
                canvas.scale(-1f, 1f, (cell * 3 + pageWidth + gap) / 2f, 0);
        }

        backRenderer.drawTopTab(canvas);
        backRenderer.drawLeftPlate(canvas);
        backRenderer.drawDoubleSide(canvas);
        backRenderer.drawBottomTab(canvas);
        backRenderer.drawRightPlate(canvas);
        backRenderer.drawRotatedBase(canvas);
        backRenderer.drawMiddleTab(canvas);
        backRenderer.drawLeftTab(canvas);
        // The same showShadows flag that chose the mirroring is passed to the panel step.
        backRenderer.drawPanel(canvas, AppSettings.INSTANCE.getShowShadows());

        return bitmap;
    }

    public Bitmap renderDetailPage(Context ctx) {
        FrontRenderer frontRenderer = new FrontRenderer(ctx, extraMargin);
        int h = (int) frontRenderer.getConfig().getContentHeight()
                + (int) frontRenderer.getConfig().dpToPx(22)
                + extraMargin;
        float logicalOffset = pageWidth - (
                frontRenderer.getConfig().getLeftOffset() +
                frontRenderer.getConfig().getRunWidth() +
                gap / 2
        );

        bitmap = Bitmap.createBitmap(totalWidth, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // The condition is inverted here, so this page is mirrored only when showShadows is false.
        if (!AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null) canvas.translate(-logicalOffset, 0);
            if (canvas != null)
                canvas.scale(-1f, 1f, (cell * 3 + pageWidth + gap) / 2f, 0);
        }

        frontRenderer.drawAlt(canvas);
        frontRenderer.drawMirroredSide(canvas);
        frontRenderer.drawAux(canvas);
        frontRenderer.draw(canvas);
        frontRenderer.drawMirrored(canvas);

        return bitmap;
    }

    public Bitmap renderHeaderPage(Context ctx) {
        HeaderLayer headerLayer = new HeaderLayer(ctx);
        // The header bitmap is cell * 4 + pageWidth wide, not totalWidth. Its height is the unit
        // size plus four cells.
        int h = (int) headerLayer.getDimensions().getUnitSize()
                + cell * 4;
        bitmap = Bitmap.createBitmap(cell * 4 + pageWidth, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.getShowShadows()) {
            // This page is mirrored about its own centre with no translation, so the drawing is
            // not shifted.
            if (canvas != null)
                canvas.scale(-1f, 1f, (cell * 4 + pageWidth) / 2f, 0);
        }

        // the last flag keeps its default value, false
        headerLayer.drawChart(canvas, AppSettings.INSTANCE.getShowShadows(), false);
        return bitmap;
    }

    public Bitmap renderFooterPage(Context ctx) {
        HeaderLayer headerLayer = new HeaderLayer(ctx);
        // Unlike the other pages, the dimensions are summed as floats and cast to int once.
        int h = (int) (headerLayer.getDimensions().getUnitSize() + headerLayer.getDimensions().getMiddleHeight()
                + headerLayer.getDimensions().getBottomHeight() + cell * 4);

        bitmap = Bitmap.createBitmap(cell * 4 + pageWidth, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        if (AppSettings.INSTANCE.getShowShadows()) {
            if (canvas != null)
                canvas.scale(-1f, 1f, (cell * 4 + pageWidth) / 2f, 0);
        }

        headerLayer.drawMirrored(canvas);
        return bitmap;
    }
}
