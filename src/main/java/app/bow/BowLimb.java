/*
 * Draws the limb parts of a stair chart into a Canvas, working like BowFrame but measuring from
 * iconPadding where the frame uses iconSize. Several counts come from the metrics' layout
 * direction and screen size in dp. Each public method builds its own helper, positions it from
 * getStartX(), offsetY and labelWidth, and draws. drawLimbBase and drawLimbIcon end by drawing the
 * base board through drawLimbLine, and drawInnerFrame delegates to a new BowFrame at the same
 * offsetY.
 */
package app.bow;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.core.BoardRenderer;
import app.chart.device.StairLayoutTypes;
import app.chart.device.ZigzagChecker;
import app.chart.grid.ArcCanvas;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.CrestMarker;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;

import chart.view.BaseChartLayer;

public final class BowLimb extends BaseChartLayer {
    private final float offsetY;
    /**
     * Same rule as BowFrame: list item height for U-type layouts, else minSize, fixed at
     * construction.
     */
    private final float labelWidth;

    public BowLimb(Context context, float offsetY) {
        super(context);
        this.offsetY = offsetY;
        this.labelWidth = StairLayoutTypes.isUType() ? this.getMetrics().getListItemHeight() : this.getMetrics().getMinSize();
    }

    private void drawLimbTicks(ArcCanvas arc) {
        // The tick's leftward shift comes from the arc and depends on layout type. The tick is
        // drawn only when layout F exceeds 2, at a height of spacingSmall minus sliderWidth.
        float spacing = StairLayoutTypes.isBowstring() ? arc.getBowstringOffset() : (StairLayoutTypes.isOneStringer() ? arc.getStringerOffset() : arc.getDefaultOffset());
        if (AppSettings.instance.getScreenLayoutF() > 2) {
            arc.drawTickAt(this.getStartX() + this.getMetrics().getIconPadding() - spacing, this.getMetrics().getSpacingSmall() - this.getMetrics().getSliderWidth());
        }

    }
    public final void drawLimbBase(Canvas canvas) {
        ArrowShapeRenderer arrow = new ArrowShapeRenderer(this.getMetrics());
        arrow.setX(this.getStartX() + this.labelWidth);
        arrow.setY(this.offsetY + this.getMetrics().getMarginStart());
        arrow.drawRightArrow(canvas, this.getMetrics().getLayoutDirection());
        // The board is drawn after the arrow, so it paints over any overlap.
        this.drawLimbLine(canvas);
    }

    public final void drawLimbLine(Canvas canvas) {
        BoardRenderer board = new BoardRenderer(this.getMetrics());
        board.setX(this.getStartX());
        board.setY(this.offsetY);
        board.drawBase(canvas, this.getMetrics().getIconPadding());
    }

    public final void drawInnerFrame(Canvas canvas) {
        BowFrame frame = new BowFrame(this.getContext(), this.offsetY);
        // The new frame computes its own labelWidth and rereads the settings. It draws a fill bar
        // of lineSpacing, or lineSpacing minus a gutter when layout F is not positive.
        frame.drawDialFace(canvas, this.getMetrics().getLineSpacing(), true);
    }

    public final void drawLimbText(Canvas canvas) {
        FrameDrawer text = new FrameDrawer(this.getMetrics());
        text.setX(this.getStartX());
        text.setY(this.offsetY);
        text.drawFrames(canvas, this.getMetrics().getScreenWidthDp(), false);
    }

    public final void drawLimbLabel(Canvas canvas) {
        FrameDrawer text = new FrameDrawer(this.getMetrics());
        text.setX(this.getStartX() + this.labelWidth);
        text.setY(this.offsetY + this.getMetrics().getMarginStart() + this.getMetrics().getDividerHeight());
        text.drawBottomBars(canvas, this.getMetrics().getScreenHeightDp());
    }

    public final void drawLimbValue(Canvas canvas) {
        FrameDrawer text = new FrameDrawer(this.getMetrics());
        text.setX(this.getStartX());
        text.setY(this.offsetY);
        text.drawFrameBars(canvas, this.getMetrics().getScreenWidthDp());
    }

    public final void drawLimbIcon(Canvas canvas) {
        CrestMarker crest = new CrestMarker(this.getMetrics());
        crest.setX(this.getStartX() + this.labelWidth);
        crest.setY(this.offsetY + this.getMetrics().getMarginStart());
        crest.drawFlatCrest(canvas, this.getMetrics().getLayoutDirection());
        this.drawLimbLine(canvas);
    }

    public final void drawLimbNumber(Canvas canvas) {
        ClassicStairDrawer treads = new ClassicStairDrawer(this.getMetrics());
        treads.setX(this.getStartX() + this.labelWidth + this.getMetrics().getStrokeWidth());
        treads.setY(this.offsetY + this.getMetrics().getMarginStart() + this.getMetrics().getDividerHeight());
        ZigzagChecker zigzag = new ZigzagChecker();
        // Zigzag types without animated transitions draw treads; all others draw steps. Both start
        // from the same origin, past the label column and stroke.
        if (zigzag.isZigzagType() && !AppSettings.instance.getAnimatedTransitions()) {
            treads.drawTreads(canvas, this.getMetrics().getLayoutDirection());
        } else {
            treads.drawSteps(canvas, this.getMetrics().getLayoutDirection());
        }

    }
    public final void drawLimbMark(Canvas canvas) {
        ClassicStairDrawer template = new ClassicStairDrawer(this.getMetrics());
        template.setX(this.getStartX());
        template.setY(this.offsetY);
        template.drawStepLine(canvas, this.getMetrics().getScreenWidthDp() + 1);
    }
    public final void drawLimbBar(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        // In compact mode the bar sits at the gutter with value marginStart. Otherwise Y drops by
        // lineSpacing and the value shrinks by the same amount, so Y offset plus value stays
        // gutter + marginStart (for example 4 + 40 = 44 in both cases).
        float barY = settings.getCompactMode() ? this.getMetrics().getGutter() : this.getMetrics().getGutter() + this.getMetrics().getLineSpacing();
        float barStart = settings.getCompactMode() ? this.getMetrics().getMarginStart()
                : this.getMetrics().getMarginStart() - this.getMetrics().getLineSpacing();
        BlockDrawer drawer = new BlockDrawer(this.getMetrics(), canvas);
        drawer.setX(this.getStartX());
        drawer.setY(this.offsetY + barY);
        // Nothing is drawn when layout D is zero or negative.
        if (settings.getScreenLayoutD() > 0) {
            BlockDrawer.drawBar$default(drawer, barStart, false, 0.0F, 6, (Object)null);
        }

    }
    public final void drawLimbArc(Canvas canvas) {
        ArcCanvas arc = new ArcCanvas(this.getMetrics(), canvas, this.offsetY);
        AppSettings settings = AppSettings.instance;
        if (settings.getScreenLayoutC() > 0) {
            arc.drawTopMark(this.getStartX() / (float)2);
        }

        arc.drawCenterMark(this.getStartX() / (float)2);
        arc.drawSideLine(this.getStartX());
        // Unlike the frame grid, the count marks here start one icon padding from startX and take
        // layout F, and the closing ticks take the place of the frame's arc.
        arc.drawCountMarks(this.getStartX() + this.getMetrics().getIconPadding(), settings.getScreenLayoutF());
        this.drawLimbTicks(arc);
    }
}
