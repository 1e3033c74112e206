/*
 * Renders six narrow panels into new ARGB_8888 bitmaps, each from a new stair flight renderer or
 * scale drawer. The constructor reads the unit, spacing and edge offset from the scale and
 * settings singletons once. Every method takes its panel width as four units plus the spacing and
 * its height from the renderer's content height plus a few units. Its offset is the spacing minus
 * one horizontal position from the renderer. With the shadows setting on, the canvas is shifted
 * left by that offset and then mirrored about the panel centre, so that position lands four units
 * from the left edge. The bitmap and canvas fields are replaced on every call.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.dial.LeftScaleDrawer;
import app.draw.StairFlightRenderer;
import kotlin.jvm.internal.Intrinsics;

public final class TextStripComposer {
    private final int unit;
    private final int spacing;
    private final int edgeOffset;
    private final int width;
    private Bitmap bitmap;
    private Canvas canvas;

    public TextStripComposer() {
        FloatHolder scales = FloatHolder.instance;
        // Truncated to a whole number, so 12.7 becomes 12.
        this.unit = (int)scales.getWidthScale();
        AppSettings settings = AppSettings.instance;
        this.spacing = settings.getMaxItems();
        this.edgeOffset = (int)scales.getHeightScale();
        this.width = this.spacing + this.unit * 3 + this.edgeOffset;
    }

    public final Bitmap drawTopPanel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StairFlightRenderer renderer = new StairFlightRenderer(context);
        float contentHeight = renderer.getRenderer().getContentHeight();
        int unit = this.unit;
        int spacing = this.spacing;
        // The panel width leaves out the edge offset, so a unit of 12 and a spacing of 300 give
        // 348.
        int panelWidth = unit * 4 + spacing;
        // The offset is the spacing minus the renderer's left x, so 300 minus 100 gives 200.
        float offset = (float)spacing - renderer.getXLeft();
        // The height is 4.5 units plus the content height, summed as floats and truncated once. A
        // unit of 12 and content of 250.6 give 304.
        this.bitmap = Bitmap.createBitmap(panelWidth, (int)((float)unit * 4.5F + contentHeight), Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                // Translating and then mirroring puts a drawn x at panel width minus x minus
                // offset. With 348 and 200, the left x of 100 ends at 48, four units in. Reversing
                // the two calls would reverse the shift.
                canvas.translate(-offset, 0.0F);
            }

            canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)panelWidth / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        // Only the first flight is drawn here; the second, third and fourth flights go to the
        // bottom, footer and badge panels.
        renderer.drawFirstFlight(canvas);
        return this.bitmap;
    }

    public final Bitmap drawMiddlePanel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LeftScaleDrawer drawer = new LeftScaleDrawer(context);
        int contentHeight = (int)drawer.getModel().getContentHeight();
        int unit = this.unit;
        int spacing = this.spacing;
        int panelWidth = unit * 4 + spacing;
        // The anchor for this panel is the drawer's top length.
        float offset = (float)spacing - drawer.getTopLength();
        // The content height is truncated first, then four units are added.
        this.bitmap = Bitmap.createBitmap(panelWidth, contentHeight + unit * 4, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.translate(-offset, 0.0F);
            }

            canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)panelWidth / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        drawer.drawHand(canvas);
        return this.bitmap;
    }

    public final Bitmap drawBottomPanel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StairFlightRenderer renderer = new StairFlightRenderer(context);
        int contentHeight = (int)renderer.getRenderer().getContentHeight();
        int unit = this.unit;
        int spacing = this.spacing;
        int panelWidth = unit * 4 + spacing;
        // This panel anchors on the middle x and adds six units to the height.
        float offset = (float)spacing - renderer.getXMid();
        this.bitmap = Bitmap.createBitmap(panelWidth, contentHeight + unit * 6, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.translate(-offset, 0.0F);
            }

            canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)panelWidth / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawSecondFlight(canvas);
        return this.bitmap;
    }

    public final Bitmap drawFooter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StairFlightRenderer renderer = new StairFlightRenderer(context);
        int contentHeight = (int)renderer.getRenderer().getContentHeight();
        int unit = this.unit;
        int spacing = this.spacing;
        int panelWidth = unit * 4 + spacing;
        // Anchored on the right x, with six units of extra height.
        float offset = (float)spacing - renderer.getXRight();
        this.bitmap = Bitmap.createBitmap(panelWidth, contentHeight + unit * 6, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.translate(-offset, 0.0F);
            }

            canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)panelWidth / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawThirdFlight(canvas);
        return this.bitmap;
    }

    public final Bitmap drawSidebar(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LeftScaleDrawer drawer = new LeftScaleDrawer(context);
        int contentHeight = (int)drawer.getModel().getContentHeight();
        int unit = this.unit;
        int spacing = this.spacing;
        int panelWidth = unit * 4 + spacing;
        // Anchors on the bottom length rather than the top length used by the middle panel, and
        // adds six units to the height.
        float offset = (float)spacing - drawer.getBottomLength();
        this.bitmap = Bitmap.createBitmap(panelWidth, contentHeight + unit * 6, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.translate(-offset, 0.0F);
            }

            canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)panelWidth / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        drawer.drawSecondHand(canvas);
        return this.bitmap;
    }

    public final Bitmap drawBadge(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StairFlightRenderer renderer = new StairFlightRenderer(context);
        int contentHeight = (int)renderer.getRenderer().getContentHeight();
        int unit = this.unit;
        int spacing = this.spacing;
        int panelWidth = unit * 4 + spacing;
        // Anchored on the landing x, with six units of extra height, before the fourth flight is
        // drawn.
        float offset = (float)spacing - renderer.getLandingX();
        this.bitmap = Bitmap.createBitmap(panelWidth, contentHeight + unit * 6, Bitmap.Config.ARGB_8888);
        Bitmap target = this.bitmap;
        Intrinsics.checkNotNull(target);
        this.canvas = new Canvas(target);
        AppSettings settings = AppSettings.instance;
        if (settings.getShowShadows()) {
            Canvas canvas = this.canvas;
            if (canvas != null) {
                canvas.translate(-offset, 0.0F);
            }

            canvas = this.canvas;
            if (canvas != null) {
                canvas.scale(-1.0F, 1.0F, (float)panelWidth / (float)2, 0.0F);
            }
        }

        Canvas canvas = this.canvas;
        Intrinsics.checkNotNull(canvas);
        renderer.drawFourthFlight(canvas);
        return this.bitmap;
    }
}
