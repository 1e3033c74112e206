/*
 * Paints a side layer by delegating to two track renderers and to the BackRenderer from
 * app.chart3, each created once from the shared context and size. draw runs the side, back,
 * mirrored and front steps on the full track renderer. drawAlternate runs the same four steps on
 * the compact one, in a different order. drawOverlay runs eight fixed steps and then the panel,
 * which takes the shadow setting read at call time.
 */
package app.render.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.draw3.CompactTrackRenderer;
import app.draw3.TrackRenderer;
import app.chart.config.AppSettings;
import app.chart3.BackRenderer;

import kotlin.jvm.internal.Intrinsics;

public final class SideRenderer {
    private final Context context;
    private final float size;
    private final TrackRenderer primary;
    private final CompactTrackRenderer secondary;
    /**
     * This field's type is the BackRenderer imported from app.chart3, not the one in this package,
     * and the two classes have different methods.
     */
    private final BackRenderer tertiary;

    public SideRenderer(Context context, float size) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.size = size;
        this.primary = new TrackRenderer(context, size);
        this.secondary = new CompactTrackRenderer(context, size);
        this.tertiary = new BackRenderer(context, size);
    }

    public final TrackRenderer getPrimary() {
        return this.primary;
    }

    public final CompactTrackRenderer getSecondary() {
        return this.secondary;
    }

    public final BackRenderer getTertiary() {
        return this.tertiary;
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.primary.drawSide(canvas);
        this.primary.drawBack(canvas);
        this.primary.drawMirrored(canvas);
        this.primary.drawFront(canvas);
    }

    public void drawAlternate(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.secondary.drawSide(canvas);
        this.secondary.drawBack(canvas);
        // The compact path paints front before mirrored, the reverse of draw, so here the mirrored
        // part lands on top.
        this.secondary.drawFront(canvas);
        this.secondary.drawMirrored(canvas);
    }

    public void drawOverlay(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.tertiary.drawTopTab(canvas);
        this.tertiary.drawLeftPlate(canvas);
        this.tertiary.drawDoubleSide(canvas);
        this.tertiary.drawBottomTab(canvas);
        this.tertiary.drawRightPlate(canvas);
        this.tertiary.drawRotatedBase(canvas);
        this.tertiary.drawMiddleTab(canvas);
        this.tertiary.drawLeftTab(canvas);
        // The shadow flag is read fresh on each call, so the panel follows the current setting.
        boolean showShadows = AppSettings.instance.getShowShadows();
        this.tertiary.drawPanel(canvas, showShadows);
    }
}
