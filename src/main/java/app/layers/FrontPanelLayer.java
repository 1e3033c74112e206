/*
 * Builds the front panel from helper drawers placed relative to getX() and topOffset, taking
 * getX() + minSize + ellipsisWidth as the panel's right edge. drawFull chooses one of three base
 * variants from the margin and gutter settings, then draws the frame (crest and base board) and a
 * zigzag outer ring. drawSideGroup draws ridge and roof, right stairs and top bars, and drawHead
 * draws steps and frame bars. drawBadges places the arc elements. Every call builds fresh drawers,
 * and topOffset is the only state kept.
 */
package app.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.core.BoardRenderer;
import app.chart.device.LayoutEligibility;
import app.chart.grid.ArcCanvas;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.ZigzagStairDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.CrestMarker;
import app.chart.labels.DualTypeDrawer;
import app.chart.labels.RidgeMarker;
import app.chart.text.BrownBandPainter;
import app.chart.text.CreamBandPainter;
import app.chart.text.FrameDrawer;

import chart.view.BaseChartLayer;

import kotlin.jvm.internal.Intrinsics;

public final class FrontPanelLayer extends BaseChartLayer {

    /**
     * Vertical origin added to every y position in this layer. It is set once in the constructor.
     */
    private final float topOffset;

    public FrontPanelLayer(Context context, float topOffset) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.topOffset = topOffset;
    }

    private final void drawGroupA(Canvas canvas) {
        int itemHeight = AppSettings.INSTANCE.getScreenLayoutF() > 0 ? 2 : 1;
        float subtitleIncrement = AppSettings.INSTANCE.getScreenLayoutF() > 1
                ? 0f
                : metrics().getGutter();
        float itemWidth = metrics().getButtonWidth() * 1.6f;
        // Height is lineSpacing × itemHeight + gutter − subtitleIncrement. With lineSpacing 10 and
        // gutter 4, layout F=0 gives 10, F=1 gives 20 and F≥2 gives 24.
        float itemHeightValue = metrics().getLineSpacing() * itemHeight + metrics().getGutter() - subtitleIncrement;
        BlockDrawer blocks = new BlockDrawer(metrics(), canvas);
        blocks.setX(getX());
        blocks.setY(topOffset + metrics().getMarginStart() + metrics().getDividerHeight() + metrics().getGutter());
        blocks.drawBlock(itemWidth, itemHeightValue);
        // The right block's right edge lands on getX() + minSize + ellipsisWidth.
        blocks.setX(getX() + metrics().getMinSize() + metrics().getEllipsisWidth() - itemWidth);
        blocks.drawBlock(itemWidth, itemHeightValue);
        // The third block keeps the right-aligned x from the previous setX and moves up to
        // marginStart + gutter, two line spacings tall.
        float startY = topOffset + metrics().getMarginStart() + metrics().getGutter();
        float footerHeight = metrics().getLineSpacing() * 2f;
        blocks.setY(startY);
        blocks.drawBlock(itemWidth, footerHeight);
    }

    private final void drawGroupB(Canvas canvas) {
        float itemWidth = metrics().getButtonWidth() * 1.6f;
        float baselineY = topOffset + metrics().getMarginStart() + metrics().getGutter();
        // With more than 4 columns, the blocks lose two line spacings of height and start one line
        // spacing lower.
        float itemHeight = AppSettings.INSTANCE.getColumnCount() > 4
                ? metrics().getDividerHeight() - metrics().getLineSpacing() * 2f
                : metrics().getDividerHeight();
        BlockDrawer blocks = new BlockDrawer(metrics(), canvas);
        blocks.setX(getX());
        blocks.setY(AppSettings.INSTANCE.getColumnCount() > 4 ? baselineY + metrics().getLineSpacing() : baselineY);
        blocks.drawBlock(itemWidth, itemHeight);
        // Drawn without resetting x or y after the first block.
        blocks.drawBlock(metrics().getButtonWidth(), itemHeight);
    }

    private final void drawMiddle(Canvas canvas) {
        drawBaseLayer(canvas);
        // The cream band is painted after the base layer and covers it.
        drawCoreShape(canvas);
    }

    private final void drawCoreShape(Canvas canvas) {
        CreamBandPainter painter = new CreamBandPainter(metrics());
        painter.setX(getX());
        painter.setY(topOffset + metrics().getMarginStart());
        painter.drawLevel(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    private final void drawInnerBand(Canvas canvas) {
        BrownBandPainter painter = new BrownBandPainter(metrics());
        painter.setX(getX());
        // The brown band starts one gutter lower than the cream band.
        painter.setY(topOffset + metrics().getMarginStart() + metrics().getGutter());
        painter.drawLevel(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    private final void drawStrip(Canvas canvas) {
        FrameDrawer frames = new FrameDrawer(metrics());
        // Frame bars start at the right edge, below the divider.
        frames.setX(getX() + metrics().getMinSize() + metrics().getEllipsisWidth());
        frames.setY(topOffset + metrics().getMarginStart() + metrics().getDividerHeight());
        frames.drawFrameBars(canvas, AppSettings.INSTANCE.getScreenLayoutE());
    }

    private final void drawTopHalf(Canvas canvas) {
        drawBaseLayer(canvas);
        drawInnerBand(canvas);
    }

    private final void drawBaseLayer(Canvas canvas) {
        // Order is group A, then the dual-type drawer at the drawer's current x and topOffset,
        // then group B on top.
        drawGroupA(canvas);
        DualTypeDrawer dual = new DualTypeDrawer(metrics(), canvas);
        dual.setX(getX());
        dual.drawAll(dual.currentX(), topOffset);
        drawGroupB(canvas);
    }

    private final void drawFrame(Canvas canvas) {
        CrestMarker crest = new CrestMarker(metrics());
        crest.setX(getX() + metrics().getMinSize() + metrics().getEllipsisWidth());
        crest.setY(topOffset + metrics().getMarginStart() + metrics().getDividerHeight());
        // The crest is drawn only when layout F is positive. The base board is always drawn
        // afterwards, at topOffset with iconPadding.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            crest.drawFlatCrest(canvas, AppSettings.INSTANCE.getScreenLayoutF());
        }
        BoardRenderer roof = new BoardRenderer(metrics());
        roof.setX(getX());
        roof.setY(topOffset);
        roof.drawBase(canvas, metrics().getIconPadding());
    }

    private final void drawOuterRing(Canvas canvas) {
        ZigzagStairDrawer stage = new ZigzagStairDrawer(metrics());
        stage.setX(getX());
        stage.setY(topOffset + metrics().getMarginStart());
        // The zigzag stage uses the column count as its argument.
        stage.drawStage(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    private final void drawRightStrip(Canvas canvas) {
        ClassicStairDrawer stairs = new ClassicStairDrawer(metrics());
        // The steps start one stroke width past the right edge.
        stairs.setX(getX() + metrics().getMinSize() + metrics().getEllipsisWidth() + metrics().getStrokeWidth());
        stairs.setY(topOffset + metrics().getMarginStart() + metrics().getDividerHeight());
        stairs.drawSteps(canvas, AppSettings.INSTANCE.getScreenLayoutF());
    }

    public final void drawSideGroup(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Order is ridge and roof, then right stairs, then top bars painted last.
        drawTailLeft(canvas);
        drawTailRight(canvas);
        drawTail(canvas);
    }

    public final void drawHead(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Steps are drawn first, so the frame bars cover them where they overlap.
        drawRightStrip(canvas);
        drawStrip(canvas);
    }

    public final void drawTail(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        FrameDrawer frames = new FrameDrawer(metrics());
        // x is inset from the right edge by elevation + strokeWidth. y sits one line spacing above
        // marginStart + gutter.
        frames.setX(metrics().getMinSize() + metrics().getEllipsisWidth() - metrics().getElevation() - metrics().getStrokeWidth() + getX());
        frames.setY(topOffset + metrics().getMarginStart() - metrics().getLineSpacing() + metrics().getGutter());
        frames.drawTopBars(canvas, AppSettings.INSTANCE.getScreenLayoutC(), false);
    }

    public final void drawTailLeft(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        RidgeMarker ridge = new RidgeMarker(metrics());
        ridge.setX(getX() + metrics().getMinSize() + metrics().getEllipsisWidth());
        ridge.setY(topOffset);
        // The ridge is drawn only when layout D is positive. The roof section, offset by iconSize,
        // is always drawn.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            ridge.drawRidge(canvas, AppSettings.INSTANCE.getScreenLayoutD());
        }
        BoardRenderer roof = new BoardRenderer(metrics());
        roof.setX(getX() + metrics().getIconSize());
        roof.setY(topOffset);
        roof.drawRoofSection(canvas);
    }

    public final void drawTailRight(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // One fewer stair when the layout is eligible. For example, D=4 gives 3 stairs when
        // eligible and 4 otherwise.
        int stairCount = new LayoutEligibility().isEligible()
                ? AppSettings.INSTANCE.getScreenLayoutD() - 1
                : AppSettings.INSTANCE.getScreenLayoutD();
        ClassicStairDrawer stairs = new ClassicStairDrawer(metrics());
        stairs.setX(metrics().getMinSize() + metrics().getEllipsisWidth() - metrics().getElevation() - metrics().getStrokeWidth() + getX());
        stairs.setY(topOffset + metrics().getMarginStart() - metrics().getLineSpacing());
        stairs.drawStairs(canvas, stairCount, true);
    }

    public final void drawFull(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // A positive margin takes precedence over gutter size. The middle variant is used only
        // when margin is not positive and gutter ≤ 0, and otherwise the base layer alone is drawn.
        boolean isMiddle = 1 == (AppSettings.INSTANCE.getMargin() > 0.0f ? 1 : 0);
        boolean isFull = 1 == (AppSettings.INSTANCE.getGutterSize() <= 0.0f ? 1 : 0);
        if (isMiddle) {
            drawTopHalf(canvas);
        } else if (isFull) {
            drawMiddle(canvas);
        } else {
            drawBaseLayer(canvas);
        }
        // Frame and outer ring come after the base variant, so they paint over it.
        drawFrame(canvas);
        drawOuterRing(canvas);
    }

    public final void drawBadges(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // iconSize is used when it exceeds iconPadding, otherwise iconPadding minus elevation. For
        // example, 8, 12 and 2 give 10.
        float textPad = metrics().getIconSize() > metrics().getIconPadding()
                ? metrics().getIconSize()
                : metrics().getIconPadding() - metrics().getElevation();
        ArcCanvas arc = new ArcCanvas(metrics(), canvas, topOffset);
        // Start is placed only for D > 0, head only for D > 1 and tail only for F > 2. Center,
        // span and end are always placed.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            arc.placeStart(getX() / 2);
        }
        arc.placeCenter(getX() / 2);
        arc.placeSpan(getX() + textPad, 1);
        arc.placeEnd(getX());
        if (AppSettings.INSTANCE.getScreenLayoutD() > 1) {
            arc.placeHead(getX() + metrics().getMinSize() + metrics().getEllipsisWidth(),
                    metrics().getMarginStart() + metrics().getLineSpacing() + metrics().getGutter());
        }
        if (AppSettings.INSTANCE.getScreenLayoutF() > 2) {
            // The tail x moves left by the arc's measured width.
            arc.placeTail(getX() + metrics().getIconPadding() - arc.measureWidth(),
                    metrics().getSpacingSmall() - metrics().getSliderWidth());
        }
    }
}
