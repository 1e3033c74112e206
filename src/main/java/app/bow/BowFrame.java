/*
 * Draws frame parts of a stair chart into a Canvas, placing helpers such as BoardRenderer,
 * FrameDrawer, BlockDrawer and ArcCanvas at offsets built from getStartX(), the metrics and the
 * offsetY given at construction. Horizontal placement of many parts hinges on labelWidth, which
 * the constructor fixes once from the layout type. The getScreenLayoutC/D/E/F values of
 * AppSettings.instance and the selected stair type decide which parts appear and what counts the
 * helpers receive. The private band and arc helpers run only through drawDialFace and drawGrid.
 */
package app.bow;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.device.LayoutEligibility;
import app.chart.device.StairLayoutTypes;
import app.chart.device.ZigzagChecker;
import app.chart.grid.ArcCanvas;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.RidgeMarker;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;
import app.pattern.StairSelection;
import app.pattern.StairType;

import chart.view.BaseChartLayer;

import app.chart.math.MathUtil;

public final class BowFrame extends BaseChartLayer {

    private final float offsetY;

    /**
     * Width of the label column: list item height for U-type layouts, otherwise minSize. Being
     * final, it keeps the layout type seen at construction.
     */
    private final float labelWidth;

    public BowFrame(Context context, float offsetY) {
        super(context);
        this.offsetY = offsetY;
        this.labelWidth = StairLayoutTypes.isUType() ? this.getMetrics().getListItemHeight() : this.getMetrics().getMinSize();
    }

    private void drawArc(ArcCanvas arc) {
        float height = this.getMetrics().getButtonHeight();
        AppSettings settings = AppSettings.instance;
        // Horizontal shift derived from the button height and half the stair angle; it applies
        // only to one-stringer layouts and is zero otherwise.
        float delta = MathUtil.angleOffset(height, Math.toRadians((double)settings.getStairAngle() / (double)2));
        if (!StairLayoutTypes.isOneStringer()) {
            delta = 0.0F;
        }

        // anchor picks one of three vertical offsets by layout: a vertical span of the card margin
        // at the stair angle for bowstrings, small radius plus button height for one-stringers,
        // and line spacing otherwise. The arc is drawn only when layout D exceeds 1.
        float anchor = StairLayoutTypes.isBowstring() ? MathUtil.verticalSpan(this.getMetrics().getCardMargin(), settings.getStairAngleRadians())
                : StairLayoutTypes.isOneStringer() ? this.getMetrics().getRadiusSmall() + this.getMetrics().getButtonHeight() : this.getMetrics().getLineSpacing();
        if (settings.getScreenLayoutD() > 1) {
            arc.drawArcAt(this.getStartX() + this.labelWidth + delta, this.getMetrics().getMarginStart() + this.getMetrics().getGutter() + anchor);
        }

    }
    private void drawUpperBand(Canvas canvas) {
        float w = this.getMetrics().getButtonWidth() * 1.6F;
        float h;
        // This helper is reached only with layout F above 0 through drawDialFace, so the shorter
        // band applies exactly when F is 1. For example, lineSpacing 10 and gutter 4 give h 16 for
        // F = 1 and 20 for F >= 2.
        if (AppSettings.instance.getScreenLayoutF() > 1) {
            h = this.getMetrics().getLineSpacing() * 2;
        } else {
            h = this.getMetrics().getLineSpacing() * 2 - this.getMetrics().getGutter();
        }

        BlockDrawer drawer = new BlockDrawer(this.getMetrics(), canvas);
        drawer.setX(this.getStartX());
        drawer.setY(this.offsetY + this.getMetrics().getMarginStart() + this.getMetrics().getPaddingTop() + this.getMetrics().getGutter());
        drawer.drawBlock(w, h);
        // The second block is right-aligned to the label column: its left edge sits w before
        // startX + labelWidth.
        drawer.setX(this.getStartX() + this.labelWidth - w);
        drawer.drawBlock(w, h);
    }

    public final void drawScale(Canvas canvas) {
        ArrowShapeRenderer bar = new ArrowShapeRenderer(this.getMetrics());
        bar.setX(this.getStartX() + this.labelWidth);
        bar.setY(this.offsetY + this.getMetrics().getMarginStart());
        bar.drawRightArrow(canvas, AppSettings.instance.getScreenLayoutD());
        BoardRenderer board = new BoardRenderer(this.getMetrics());
        board.setX(this.getStartX() + this.getMetrics().getIconSize());
        board.setY(this.offsetY);
        board.drawRoofSection(canvas);
    }
    public final void drawNeedle(Canvas canvas) {
        BoardRenderer board = new BoardRenderer(this.getMetrics());
        board.setX(this.getStartX());
        board.setY(this.offsetY);
        board.drawBase(canvas, this.getMetrics().getIconSize());
    }
    public final void drawDialFace(Canvas canvas, float badgeText, boolean offset) {
        AppSettings settings = AppSettings.instance;
        // The two F tests are complementary. With F <= 0 the fill value loses one gutter (30 with
        // gutter 4 becomes 26); otherwise the upper band is drawn and the value is used as given.
        boolean shiftLeft = settings.getScreenLayoutF() <= 0;
        if (shiftLeft) {
            badgeText -= this.getMetrics().getGutter();
        }
        if (settings.getScreenLayoutF() > 0) {
            this.drawUpperBand(canvas);
        }

        BeamRenderer bar = new BeamRenderer(this.getMetrics(), canvas);
        bar.setX(this.getStartX());
        bar.setY(this.offsetY + this.getMetrics().getMarginStart());
        bar.drawFillBar(badgeText, offset, this.labelWidth);
    }
    public final void drawHeaderText(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(this.getMetrics());
        frame.setX(this.getStartX());
        frame.setY(this.offsetY + this.getMetrics().getMarginStart() + this.getMetrics().getDividerHeight());
        frame.drawFrames(canvas, AppSettings.instance.getScreenLayoutE(), false);
    }
    public final void drawFooter(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(this.getMetrics());
        // Starts left of the label column edge by stroke width plus elevation, and one line
        // spacing above the margin start, moved back down by a gutter.
        frame.setX(this.labelWidth - this.getMetrics().getStrokeWidth() - this.getMetrics().getElevation() + this.getStartX());
        frame.setY(this.offsetY + this.getMetrics().getMarginStart() - this.getMetrics().getLineSpacing() + this.getMetrics().getGutter());
        frame.drawTopBars(canvas, AppSettings.instance.getScreenLayoutC(), true);
    }
    public final void drawTitle(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(this.getMetrics());
        frame.setX(this.getStartX());
        frame.setY(this.offsetY + this.getMetrics().getMarginStart() + this.getMetrics().getDividerHeight());
        frame.drawFrameBars(canvas, AppSettings.instance.getScreenLayoutE());
    }
    public final void drawDigits(Canvas canvas) {
        RidgeMarker marker = new RidgeMarker(this.getMetrics());
        marker.setX(this.labelWidth + this.getStartX());
        marker.setY(this.offsetY);
        AppSettings settings = AppSettings.instance;
        if (settings.getScreenLayoutD() > 0) {
            marker.drawRidge(canvas, settings.getScreenLayoutD());
        }

        BoardRenderer board = new BoardRenderer(this.getMetrics());
        board.setX(this.getStartX() + this.getMetrics().getIconSize());
        board.setY(this.offsetY);
        board.drawRoofSection(canvas);
    }
    public final void drawBar(Canvas canvas) {
        ClassicStairDrawer chevrons = new ClassicStairDrawer(this.getMetrics());
        chevrons.setX(this.labelWidth - this.getMetrics().getElevation() - this.getMetrics().getStrokeWidth() + this.getStartX());
        chevrons.setY(this.offsetY + this.getMetrics().getMarginStart() - this.getMetrics().getLineSpacing());
        // count is used only by drawStairs. Eligible layouts get one less than layout D, so D = 5
        // gives 4.
        int count = new LayoutEligibility().isEligible() ? AppSettings.instance.getScreenLayoutD() - 1
                : AppSettings.instance.getScreenLayoutD();
        ZigzagChecker zigzag = new ZigzagChecker();
        AppSettings settings = AppSettings.instance;
        // Zigzag types without animated transitions draw partial stairs with the raw D value
        // instead of count.
        if (!settings.getAnimatedTransitions() && zigzag.isZigzagType()) {
            ClassicStairDrawer.drawPartialStairs$default(chevrons, canvas, settings.getScreenLayoutD(), false, 4, (Object)null);
        } else {
            chevrons.drawStairs(canvas, count, true);
        }
    }
    public final void drawBadge(Canvas canvas) {
        ClassicStairDrawer steps = new ClassicStairDrawer(this.getMetrics());
        steps.setX(this.getStartX());
        steps.setY(this.offsetY + this.getMetrics().getMarginStart() + this.getMetrics().getDividerHeight());
        steps.drawStepLine(canvas, AppSettings.instance.getScreenLayoutE());
    }
    public final void drawRim(Canvas canvas) {
        float offset;
        // Only BOWSTRING_L starts at the margin; other types begin one line spacing lower.
        if (StairSelection.instance.getSelectedType() == StairType.BOWSTRING_L) {
            offset = 0.0F;
        } else {
            offset = this.getMetrics().getLineSpacing();
        }

        BlockDrawer drawer = new BlockDrawer(this.getMetrics(), canvas);
        drawer.setX(this.getStartX());
        drawer.setY(this.offsetY + this.getMetrics().getMarginStart() + offset);
        // The Y shift is subtracted from the value passed to drawBar, so shift plus value always
        // totals paddingStart. Nothing is drawn unless layout F is positive.
        if (AppSettings.instance.getScreenLayoutF() > 0) {
            BlockDrawer.drawBar$default(drawer, this.getMetrics().getPaddingStart() - offset, false, 0.0F, 6, (Object)null);
        }

    }
    public final void drawGrid(Canvas canvas) {
        ArcCanvas arc = new ArcCanvas(this.getMetrics(), canvas, this.offsetY);
        AppSettings settings = AppSettings.instance;
        if (settings.getScreenLayoutC() > 0) {
            arc.drawTopMark(this.getStartX() / (float)2);
        }

        arc.drawCenterMark(this.getStartX() / (float)2);
        arc.drawBaseLine(this.getStartX());
        // Count marks start one icon size right of startX and take layout D, matching the roof
        // section placement in drawScale and drawDigits.
        arc.drawCountMarks(this.getStartX() + this.getMetrics().getIconSize(), settings.getScreenLayoutD());
        // The arc is drawn last, so it paints over the marks.
        this.drawArc(arc);
    }
}
