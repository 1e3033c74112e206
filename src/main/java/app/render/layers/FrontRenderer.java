/*
 * Paints the front layer of a chart through a label drawer, a scale drawer and a chart builder,
 * each created once from the shared context and size. draw runs the label drawer's steps,
 * drawAlternate runs the scale drawer's, and drawOverlay runs the builder's, each in a fixed order
 * in which later calls paint over earlier ones on the Canvas. Besides the margin and gutter read
 * from AppSettings, several steps branch on the stair type currently chosen in the StairSelection
 * singleton. STRINGER_Z draws a badge, indicator or label, and every other type draws bar labels
 * or a scale. Both singletons are read at draw time, not stored.
 */
package app.render.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.draw2.ChartBuilder;
import app.draw2.LabelDrawer;
import app.draw2.ScaleDrawer;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.chart.config.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class FrontRenderer {
    private final Context context;
    private final float size;
    private final LabelDrawer primary;
    private final ScaleDrawer secondary;
    private final ChartBuilder tertiary;

    public FrontRenderer(Context context, float size) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.size = size;
        this.primary = new LabelDrawer(context, size);
        this.secondary = new ScaleDrawer(context, size);
        this.tertiary = new ChartBuilder(context, size);
    }

    private final void drawPrimary(Canvas canvas) {
        LabelDrawer labelDrawer = this.primary;
        // The main scale is drawn at the layout height taken from the drawer's own config, with
        // the last flag fixed to false.
        float screenLayoutH = labelDrawer.getConfig().getScreenLayoutH();
        labelDrawer.drawMainScale(canvas, screenLayoutH, false);
        // This is the same three-way layout choice: a margin above zero draws the marker, else a
        // gutter of zero or less draws the unit, else the edge is drawn. For example, margin 0 and
        // gutter 0 gives drawUnit.
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.primary.drawMarker(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.primary.drawUnit(canvas);
        } else {
            this.primary.drawEdge(canvas);
        }
        this.primary.drawRange(canvas);
        this.primary.drawLine(canvas);
        this.primary.drawGridLabels(canvas, AppSettings.instance.getShowShadows());
    }

    private final void drawBase(Canvas canvas) {
        StairSelection stairSelection = StairSelection.instance;
        StairType stairType = stairSelection.getSelectedType();
        // Only STRINGER_Z takes the badge. Any other type, and also a null selection, falls
        // through to drawBarLabels, because the comparison is by reference.
        if (stairType == StairType.STRINGER_Z) {
            this.primary.drawBadge(canvas);
        } else {
            this.primary.drawBarLabels(canvas);
        }
        this.primary.drawValue(canvas);
        this.primary.drawHighlight(canvas);
    }

    private final void drawMiddle(Canvas canvas) {
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.primary.drawTail(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.primary.drawCaption(canvas);
        } else {
            this.primary.drawTitle(canvas);
        }
        this.primary.drawFooter(canvas);
        this.primary.drawLabels(canvas);
    }

    private final void drawSecondary(Canvas canvas) {
        StairSelection stairSelection = StairSelection.instance;
        StairType stairType = stairSelection.getSelectedType();
        if (stairType == StairType.STRINGER_Z) {
            this.secondary.drawIndicator(canvas);
        } else {
            this.secondary.drawScale(canvas);
        }
        this.secondary.drawBar(canvas);
        this.secondary.drawTextTop(canvas);
        this.secondary.drawMarkers(canvas);
        this.secondary.drawTextBottom(canvas);
        boolean showShadows = AppSettings.instance.getShowShadows();
        // The grid receives the inverse of the shadow setting: showShadows true passes false,
        // whereas drawPrimary hands the setting to drawGridLabels unchanged.
        boolean showOverlay = !showShadows;
        this.secondary.drawGrid(canvas, showOverlay);
    }

    private final void drawTertiary(Canvas canvas) {
        this.secondary.drawSecondary(canvas);
        boolean verticalLabels = AppSettings.instance.getMargin() > 0.0f;
        if ((verticalLabels)) {
            this.secondary.drawHighlight(canvas);
        } else if (AppSettings.instance.getGutterSize() <= 0.0f) {
            this.secondary.drawCaption(canvas);
        } else {
            this.secondary.drawUnit(canvas);
        }
        // drawEnd is also called by drawTertiaryBase, so one drawAlternate call runs it twice,
        // once after the base scale and once after this layout branch.
        this.secondary.drawEnd(canvas);
    }

    private final void drawTertiaryBase(Canvas canvas) {
        StairSelection stairSelection = StairSelection.instance;
        StairType stairType = stairSelection.getSelectedType();
        if (stairType == StairType.STRINGER_Z) {
            this.secondary.drawLabel(canvas);
        } else {
            // For types other than STRINGER_Z, drawScale runs here and again in drawSecondary,
            // which drawAlternate calls afterwards.
            this.secondary.drawScale(canvas);
        }
        this.secondary.drawSubScale(canvas);
        this.secondary.drawEnd(canvas);
    }

    /**
     * The getters hand out the live drawers, so changes made through them affect the next draw.
     */
    public final LabelDrawer getPrimary() {
        return this.primary;
    }

    public final ScaleDrawer getSecondary() {
        return this.secondary;
    }

    public final ChartBuilder getTertiary() {
        return this.tertiary;
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Middle runs before base here, so the footer and labels sit under the badge or bar
        // labels, value and highlight, and drawPrimary's main scale and grid labels end up on top.
        this.drawMiddle(canvas);
        this.drawBase(canvas);
        this.drawPrimary(canvas);
    }

    public void drawAlternate(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.drawTertiaryBase(canvas);
        this.drawTertiary(canvas);
        this.drawSecondary(canvas);
    }

    /**
     * The builder steps always run in this fixed order, and drawSeries comes last so the key sits on
     * top.
     */
    public void drawOverlay(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.tertiary.drawBackground(canvas);
        this.tertiary.drawCaption(canvas);
        this.tertiary.drawBase(canvas);
        this.tertiary.drawHeader(canvas);
        this.tertiary.drawFooter(canvas);
        this.tertiary.drawOverlay(canvas);
        this.tertiary.drawBorder(canvas);
        this.tertiary.drawLegend(canvas);
        this.tertiary.drawSeries(canvas, AppSettings.instance.getShowShadows());
    }
}
