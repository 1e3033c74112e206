/*
 * Draws a stair diagram onto an Android Canvas by placing shape and label helpers at positions
 * derived from shared settings. The constructor reads the global settings once, scales a
 * ScaledMetrics from them, and fixes a horizontal start and a baseline height. Each draw method
 * then builds fresh helpers from those metrics and places them relative to that start and height.
 * drawCutouts also moves the stored start to the right, so draw calls made after it land further
 * right.
 */
package app.stairs.draw;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.device.LayoutEligibility;
import app.chart.grid.StairDimensions;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.ZigzagMarker;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;

public final class StairDrawer {

    private final Context     context;
    private ScaledMetrics metrics;
    private  float startX;
    private  float height;

    public StairDrawer(Context context) {
        this.context = context;

        metrics = new ScaledMetrics(context);

        // These values are read once, so a later settings change needs a new StairDrawer.
        this.startX  = FloatHolder.INSTANCE.getWidthScale() * 3;
        AppSettings minst = AppSettings.INSTANCE;

        // For example, track height 2, elevation 1 and margin 3 give 2*5+1+3 = 14.
        var unit = minst.getTrackHeight()*5 + minst.getElevation() + minst.getMargin();

        metrics.loadScaled(unit);

        // Compact mode gives three line spacings, otherwise four, so a spacing of 20 gives 60 or
        // 80. drawTreads uses the same 3 or 4 as its bar count.
        if ( minst.getCompactMode()){
            height = metrics.getLineSpacing() * 3;
        }else{
            height = metrics.getLineSpacing() * 4;
        }
    }

    public void drawStringer(Canvas c) {

        var arrow = new ArrowShapeRenderer(metrics);
        arrow.setX(startX);
        arrow.setY(height);
        arrow.drawUpArrow(c, 3);

        var ar = new BoardRenderer(metrics);
        // This local shadows the field. In compact mode the board is pulled left of the arrow's x
        // by one stroke width.
        var startX = AppSettings.INSTANCE.getCompactMode() ? arrow.getX() - metrics.getStrokeWidth() : arrow.getX();
        ar.setX(startX);
        ar.drawRoofSection(c);
    }

    public  void drawTreads(Canvas canvas) {
        var prayer = new FrameDrawer(metrics);
        prayer.setX(startX + metrics.getCardPadding());
        prayer.setY(height - metrics.getLineSpacing() + metrics.getGutter());

        prayer.drawTopBars(canvas, AppSettings.INSTANCE.getCompactMode() ? 3 : 4,true);
    }

    public  void drawStringerSupport(Canvas canvas) {
        var arrow = new ZigzagMarker(metrics);
        arrow.setX(startX);
        arrow.setY(height);
        arrow.drawZigzagFlipped(canvas, 3);

        var ar = new BoardRenderer(metrics);
        ar.setX(arrow.getX());
        ar.drawRoofSection(canvas);

    }

    public  void drawTreadSupports(Canvas canvas) {
        var arrow = new ClassicStairDrawer(metrics);
        arrow.setX(startX + metrics.getCardPadding());
        arrow.setY(height - metrics.getLineSpacing());

        var x = new LayoutEligibility();
        // A new LayoutEligibility is asked on each call: two stairs when eligible, three
        // otherwise.
        arrow.drawStairs(canvas, x.isEligible() ? 2 : 3, true);
    }
    public float getHeight() { return height; }




    public  void drawCutouts(Canvas canvas,boolean angled) {

        // This adds card padding to the field itself, so every repeat call shifts this method and
        // all later draws by another padding.
        startX += metrics.getCardPadding();

        var dimension = new StairDimensions(metrics, canvas);
         /* Draw labels */
        dimension.drawBaseLabel(startX);
        dimension.drawNosingLabel(startX);

        // Angled uses the computed run length, and straight uses rise length less card padding.
        // The angle label sits that far right of startX and 6 dp above height.
        float reduce = angled
                ? dimension.computeRunLength()
                : dimension.getRiseLength() - metrics.getCardPadding();
        float startX2 = startX + reduce;
        float startY2 = height - metrics.dpToPx(6f);

        dimension.drawAngleLabel(startX2, startY2);

        var extra = AppSettings.INSTANCE;
        if (extra.getShowBadges()) {
            dimension.drawRiserLabel(startX);
            // Gutter size gates both the soffit and post labels, and margin gates both the
            // stringer label and the landing dimension.
            if (extra.getGutterSize() > 0) {
                dimension.drawSoffitLabel(startX);
            }
            dimension.drawLandingLabel(startX);
            if (extra.getTrackHeight() > 0) {
                dimension.drawHeadroomLabel(startX);
            }
            if (extra.getElevation() > 0) {
                dimension.drawTreadLabel(startX);
            }
            if (extra.getGutterSize() > 0) {
                dimension.drawPostLabel(startX);
            }
            if (extra.getMargin() > 0) {
                dimension.drawStringerLabel(startX);
            }
            if (extra.getMargin() > 0) {
                dimension.drawLandingDimension(startX);
            }
            // The floor label needs compact mode, a false eligibility answer and a positive screen
            // layout value. The handrail label needs a true answer, each taken from its own
            // LayoutEligibility.
            if (extra.getCompactMode() && !new LayoutEligibility().isEligible() && extra.getScreenLayoutC() > 0) {
                dimension.drawFloorLabel(startX);
            }
            if (new LayoutEligibility().isEligible()) {
                dimension.drawHandrailLabel(startX);
            }
        }
    }

}
