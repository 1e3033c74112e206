/*
 * Draws a second stair diagram onto a Canvas, shifted down by an offset the caller passes in. The
 * constructor scales a ScaledMetrics from the global settings and fixes a horizontal origin and
 * baseline height exactly as StairDrawer does. Each draw method then places a fresh helper at that
 * origin, with the caller's offset added into every vertical position.
 */
package app.stairs.draw;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.glyph.StairRenderer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.label.TreadDetailPainter;
import app.chart.labels.NotchedMarker;

public final class WidthStairDrawer {

    private final Context     context;
    /**
     * Used as a vertical offset: each helper's y includes it, and drawNosing uses it alone as y.
     */
    private final float       startX;

    private ScaledMetrics metrics;
    private float height;


    /**
     * The horizontal origin, three times the width scale, shared by every helper here.
     */
    private float width;
    public WidthStairDrawer(Context context, float startX) {
        this.context = context;
        this.startX  = startX;

        metrics = new ScaledMetrics(context);

        this.width  = FloatHolder.INSTANCE.getWidthScale() * 3;
        AppSettings minst = AppSettings.INSTANCE;

        var unit = minst.getTrackHeight()*5 + minst.getElevation() + minst.getMargin();

        metrics.loadScaled(unit);

        if ( minst.getCompactMode()){
            height = metrics.getLineSpacing() * 3;
        }else{
            height = metrics.getLineSpacing() * 4;
        }
    }

    public void drawStringer(Canvas c) {
        var stair = new StairRenderer(metrics);
        stair.setX(width );
        stair.setY(startX  + height -  metrics.getLineSpacing() + metrics.getGutter());
        stair.drawSteps(c, 3, true);
    }
    public void drawTreads(Canvas canvas) {
        var stair = new NotchedMarker(metrics);
        stair.setX(width );
        stair.setY(startX  + height);
        // The row gets the baseline height as an argument as well as a y of offset plus height.
        stair.drawRow(canvas,height,3);
    }
    public void drawTreadSupports(Canvas canvas) {
        var stair = new ClassicStairDrawer(metrics);
        stair.setX(width );
        stair.setY(startX  + height - metrics.getLineSpacing());
        stair.drawStairs(canvas, 3,true);

    }
    public float getHeight() { return height;}

    public void drawNosing(Canvas canvas) {
        var arrow = new BoardRenderer(metrics);
        // For example, width 30, elevation 4, stroke 2 and border 1 give 30+4+2+3 = 39, or 37 in
        // compact mode.
        var startX = this.width + metrics.getElevation() +
                metrics.getStrokeWidth() + metrics.getBorderWidth() * 3;
        startX = AppSettings.INSTANCE.getCompactMode() ? startX -  metrics.getStrokeWidth() : startX ;
        arrow.setX(startX);
        arrow.setY(this.startX);
        arrow.drawRoofSection(canvas);
    }

    public void drawCutouts(Canvas canvas) {
        // The painter gets the same origin and offset. Its calls run in this fixed order, and
        // later ones paint over earlier ones on the canvas.
        var dimension = new TreadDetailPainter(metrics, canvas, this.width, this.startX);
        dimension.drawTitle();
        dimension.drawSubtitle();
        dimension.drawHeightLabel();
        dimension.drawNumbers();
        dimension.drawStepCount();
        dimension.drawRiseValue();

        dimension.drawTreadValue();
        dimension.drawNosingValue();

        dimension.drawRiserValue();
        dimension.drawStepSize();
        dimension.drawWidthValue();
        dimension.drawDepthValue();
        dimension.drawAngleValue();

        dimension.drawOverview();
        dimension.drawGuides();
        dimension.drawBorder();

        var extra = AppSettings.INSTANCE;

        // Gutter size gates both the extra bar and the footer, while elevation gates the side
        // marks.
        if (extra.getGutterSize() > 0) dimension.drawExtraBar();

        if (extra.getElevation()  > 0)dimension.drawSideMarks();

        if (extra.getGutterSize() > 0) dimension.drawFooter();

    }

}
