/*
 * Renders two scale images into fresh ARGB_8888 bitmaps of one shared width. The constructor fixes
 * the unit, margins, marker offset and width from shared settings, so later setting changes need a
 * new renderer. Each render method replaces the bitmap and canvas fields, so the fields point at
 * the newest image, while a bitmap returned earlier stays with its caller. When shadows are on,
 * the canvas is mirrored horizontally before anything is drawn.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.overlay.ScalePainter;
import app.gauge.ScaleTicks;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleImageRenderer {
    private final int markerOffset;
    private final int unit;
    private final int topMargin;
    private final int bottomMargin;
    private final int totalWidth;

    private Bitmap bitmap;
    private Canvas canvas;

    public ScaleImageRenderer() {
        FloatHolder scale = FloatHolder.INSTANCE;
        unit = (int) scale.getWidthScale();

        int max = AppSettings.INSTANCE.getMaxItems();
        topMargin = max;
        bottomMargin = (int) scale.getHeightScale();

        int mode = AppSettings.INSTANCE.getScreenLayoutC();
        int offset = 0;
        // Modes 0 and 1 give two units, mode 2 one unit and mode 3 half a unit, using integer
        // division; any other mode leaves 0. With a unit of 24, mode 3 gives 12.
        switch (mode) {
            case 0:
            case 1: offset = unit * 2; break;
            case 2: offset = unit; break;
            case 3: offset = unit / 2; break;
        }
        markerOffset = offset;

        // With max items 10, a unit of 24 and a height scale of 30, the width is 10 + 72 + 30 =
        // 112. Bitmap.createBitmap throws if the width is zero or less.
        totalWidth = topMargin + unit * 3 + bottomMargin;
    }

    public final Bitmap renderPrimary(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ScalePainter painter = new ScalePainter(context, (float) markerOffset);
        // The spacing and the 15 dp are each truncated to int, then the marker offset and 0.32 of
        // a unit are added: 100 + 45 + 12 + 7.68 = 164.68, which createBitmap receives as 164.
        double height = (int) painter.getMetrics().getSpacingSmall()
                + (int) painter.getMetrics().dpToPx(15.0f)
                + markerOffset
                + (double) unit * 0.32d;
        bitmap = Bitmap.createBitmap(totalWidth, (int) height, Bitmap.Config.ARGB_8888);
        Bitmap bmp = bitmap;
        Intrinsics.checkNotNull(bmp);
        canvas = new Canvas(bmp);

        if (AppSettings.INSTANCE.getShowShadows() && canvas != null) {
            // Mirrors about the vertical centre before any drawing, so every later stroke is
            // flipped.
            canvas.scale(-1.0f, 1.0f, (float) totalWidth / 2.0f, 0.0f);
        }

        Intrinsics.checkNotNull(canvas);
        // The lower part is drawn first, so the upper part paints over it wherever they overlap.
        painter.drawScaleLower(canvas);
        Intrinsics.checkNotNull(canvas);
        painter.drawScaleUpper(canvas);

        return bitmap;
    }

    public final Bitmap renderSecondary(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ScaleTicks ticks = new ScaleTicks(context);
        // The height is the configured minimum size plus four units.
        int height = (int) ticks.getConfig().getMinSize() + unit * 4;
        bitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888);
        Bitmap bmp = bitmap;
        Intrinsics.checkNotNull(bmp);
        canvas = new Canvas(bmp);

        if (AppSettings.INSTANCE.getShowShadows() && canvas != null) {
            canvas.scale(-1.0f, 1.0f, (float) totalWidth / 2.0f, 0.0f);
        }

        Intrinsics.checkNotNull(canvas);
        // Later tick groups are painted over earlier ones, and the guides go on top.
        ticks.drawTopTicks(canvas);
        Intrinsics.checkNotNull(canvas);
        ticks.drawHeader(canvas);
        Intrinsics.checkNotNull(canvas);
        ticks.drawLeftTicks(canvas);
        Intrinsics.checkNotNull(canvas);
        ticks.drawBottomTicks(canvas);
        Intrinsics.checkNotNull(canvas);
        ticks.drawRightTicks(canvas);
        Intrinsics.checkNotNull(canvas);
        ticks.drawGuides(canvas);

        return bitmap;
    }
}
