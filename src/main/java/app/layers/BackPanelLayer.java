/*
 * Builds the back panel from a set of helper drawers, placing each one from the layer's x (getX())
 * and the constructor's topOffset plus offsets read from metrics(). The public entry points
 * (drawFull, drawBadges, drawSideGroup, drawHead, drawFrame, drawRightStrip, drawTailBand,
 * drawScale) create fresh drawers on every call. topOffset is the only state the layer keeps, and
 * the branches read global values from AppSettings.INSTANCE. Because a Canvas paints later draws
 * over earlier ones, the order of calls inside each method sets what ends up on top.
 */
package app.layers;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.core.BoardRenderer;
import app.chart.device.LayoutEligibility;
import app.chart.grid.ArcCanvas;
import app.chart.icon.BrickStairDrawer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.CrestMarker;
import app.chart.labels.DualTypeDrawer;
import app.chart.labels.RidgeMarker;
import app.chart.text.BarDrawer;
import app.chart.text.FrameDrawer;
import app.chart.text.PaleBandPainter;

import chart.view.BaseChartLayer;

import kotlin.jvm.internal.Intrinsics;

public final class BackPanelLayer extends BaseChartLayer {

    /**
     * Vertical origin added to every y position in this layer. It is fixed at construction.
     */
    private final float topOffset;

    public BackPanelLayer(Context context, float topOffset) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.topOffset = topOffset;
    }

    private final void drawGroupA(Canvas canvas) {
        // Line multiplier for the side blocks: 2 lines when layout F is positive, otherwise 1.
        int itemHeight = AppSettings.INSTANCE.getScreenLayoutF() > 0 ? 2 : 1;
        // The gutter is subtracted from the block height unless layout F exceeds 1. With
        // lineSpacing 10 and gutter 4, F=0 gives 6, F=1 gives 16 and F=2 gives 20.
        float subtitleIncrement = AppSettings.INSTANCE.getScreenLayoutF() > 1
                ? 0f
                : metrics().getGutter();
        float itemWidth = metrics().getButtonWidth() * 1.6f;
        float itemHeightValue = metrics().getLineSpacing() * itemHeight - subtitleIncrement;
        BlockDrawer blocks = new BlockDrawer(metrics(), canvas);
        blocks.setX(getX());
        // Blocks start below the divider, one gutter past marginStart + dividerHeight.
        blocks.setY(topOffset + metrics().getMarginStart() + metrics().getDividerHeight() + metrics().getGutter());
        blocks.drawBlock(itemWidth, itemHeightValue);
        // The second block is right-aligned, so its right edge falls on getX() + minSize.
        blocks.setX(getX() + metrics().getMinSize() - itemWidth);
        blocks.drawBlock(itemWidth, itemHeightValue);
    }

    private final void drawGroupB(Canvas canvas) {
        float itemWidth = metrics().getButtonWidth() * 1.6f;
        float baselineY = topOffset + metrics().getMarginStart() + metrics().getGutter();
        float itemHeight = AppSettings.INSTANCE.getColumnCount() > 4
                ? metrics().getDividerHeight() - metrics().getLineSpacing() * 2f
                : metrics().getDividerHeight();
        BlockDrawer blocks = new BlockDrawer(metrics(), canvas);
        blocks.setX(getX());
        blocks.setY(AppSettings.INSTANCE.getColumnCount() > 4 ? metrics().getLineSpacing() + baselineY : baselineY);
        blocks.drawBlock(itemWidth, itemHeight);
        // Drawn without resetting x or y after the first block.
        blocks.drawBlock(metrics().getButtonWidth(), itemHeight);
        // The right block always uses the full divider height at baselineY, whatever the column
        // count.
        float rowHeight = metrics().getDividerHeight();
        blocks.setX(getX() + metrics().getMinSize() - itemWidth);
        blocks.setY(baselineY);
        blocks.drawBlock(itemWidth, rowHeight);
    }

    public final void drawHead(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BoardRenderer base = new BoardRenderer(metrics());
        base.setX(getX());
        base.setY(topOffset);
        // The base board is drawn at topOffset, with iconPadding passed in.
        base.drawBase(canvas, metrics().getIconPadding());
    }

    public final void drawSideGroup(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Stairs are drawn first, so the frame bars paint over any overlap.
        drawTailStrip(canvas);
        drawStrip(canvas);
    }

    private final void drawMiddleRow(Canvas canvas) {
        // The inner band is painted after the base layer and covers it where they overlap.
        drawBaseLayer(canvas);
        drawInnerBand(canvas);
    }

    private final void drawInnerBand(Canvas canvas) {
        PaleBandPainter painter = new PaleBandPainter(metrics());
        painter.setX(getX());
        painter.setY(topOffset + metrics().getMarginStart());
        // The column count is passed through as the band level.
        painter.drawLevel(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    private final void drawOuterBand(Canvas canvas) {
        BarDrawer bars = new BarDrawer(metrics());
        bars.setX(getX());
        // The outer band starts one gutter lower than the inner band.
        bars.setY(topOffset + metrics().getMarginStart() + metrics().getGutter());
        bars.drawPatternByType(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    public final void drawTailBand(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        FrameDrawer frames = new FrameDrawer(metrics());
        // x is inset from the right edge (getX() + minSize) by elevation + strokeWidth. y sits one
        // line spacing above marginStart + gutter.
        frames.setX(metrics().getMinSize() - metrics().getElevation() - metrics().getStrokeWidth() + getX());
        frames.setY(topOffset + metrics().getMarginStart() - metrics().getLineSpacing() + metrics().getGutter());
        frames.drawTopBars(canvas, AppSettings.INSTANCE.getScreenLayoutC(), false);
    }

    private final void drawStrip(Canvas canvas) {
        FrameDrawer frames = new FrameDrawer(metrics());
        frames.setX(getX() + metrics().getMinSize());
        // Frame bars start at the right edge, below the divider.
        frames.setY(topOffset + metrics().getMarginStart() + metrics().getDividerHeight());
        frames.drawFrameBars(canvas, AppSettings.INSTANCE.getScreenLayoutE());
    }

    private final void drawLowerHalf(Canvas canvas) {
        drawBaseLayer(canvas);
        drawOuterBand(canvas);
    }

    private final void drawBaseLayer(Canvas canvas) {
        // Order is group A, then the dual-type drawer, then group B on top.
        drawGroupA(canvas);
        DualTypeDrawer dual = new DualTypeDrawer(metrics(), canvas);
        dual.setX(getX());
        // drawAll receives the drawer's current x, just set to getX(), and topOffset.
        dual.drawAll(dual.currentX(), topOffset);
        drawGroupB(canvas);
    }

    public final void drawFrame(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        RidgeMarker ridge = new RidgeMarker(metrics());
        ridge.setX(metrics().getMinSize() + getX());
        ridge.setY(topOffset);
        // The ridge is drawn only when layout D is positive, with D as its count. The roof section
        // is always drawn after it.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            ridge.drawRidge(canvas, AppSettings.INSTANCE.getScreenLayoutD());
        }
        BoardRenderer roof = new BoardRenderer(metrics());
        roof.setX(getX() + metrics().getIconSize());
        roof.setY(topOffset);
        roof.drawRoofSection(canvas);
    }

    private final void drawHeadRing(Canvas canvas) {
        CrestMarker crest = new CrestMarker(metrics());
        crest.setX(getX() + metrics().getMinSize());
        crest.setY(topOffset + metrics().getMarginStart() + metrics().getDividerHeight());
        // The crest is drawn first and the head base board is painted over it.
        crest.drawFlatCrest(canvas, AppSettings.INSTANCE.getScreenLayoutF());
        drawHead(canvas);
    }

    private final void drawSideRing(Canvas canvas) {
        BrickStairDrawer stage = new BrickStairDrawer(metrics());
        stage.setX(getX());
        stage.setY(topOffset + metrics().getMarginStart());
        stage.drawStage(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    private final void drawTailStrip(Canvas canvas) {
        ClassicStairDrawer stairs = new ClassicStairDrawer(metrics());
        // The stairs start one stroke width past the right edge.
        stairs.setX(getX() + metrics().getMinSize() + metrics().getStrokeWidth());
        stairs.setY(topOffset + metrics().getMarginStart() + metrics().getDividerHeight());
        stairs.drawSteps(canvas, AppSettings.INSTANCE.getScreenLayoutF());
    }

    public final void drawRightStrip(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // One fewer stair when the layout is eligible. For example, D=3 gives 2 stairs when
        // eligible and 3 otherwise.
        int stairCount = new LayoutEligibility().isEligible()
                ? AppSettings.INSTANCE.getScreenLayoutD() - 1
                : AppSettings.INSTANCE.getScreenLayoutD();
        ClassicStairDrawer stairs = new ClassicStairDrawer(metrics());
        stairs.setX(metrics().getMinSize() - metrics().getElevation() - metrics().getStrokeWidth() + getX());
        stairs.setY(topOffset + metrics().getMarginStart() - metrics().getLineSpacing());
        stairs.drawStairs(canvas, stairCount, true);
    }

    public final void drawFull(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Order: frame (ridge and roof), then right stairs, then top bars last.
        drawFrame(canvas);
        drawRightStrip(canvas);
        drawTailBand(canvas);
    }

    public final void drawBadges(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // A positive margin wins over gutter size. Margin 2 with gutter 0 takes the lower-half
        // branch, and margin 0 with gutter 0 takes the middle row. If neither holds, only the base
        // layer is drawn.
        boolean isMiddle = 1 == (AppSettings.INSTANCE.getMargin() > 0.0f ? 1 : 0);
        boolean isFull = 1 == (AppSettings.INSTANCE.getGutterSize() <= 0.0f ? 1 : 0);
        if (isMiddle) {
            drawLowerHalf(canvas);
        } else if (isFull) {
            drawMiddleRow(canvas);
        } else {
            drawBaseLayer(canvas);
        }
        // A positive layout F adds the crest ring under the head. Otherwise only the head base is
        // drawn.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            drawHeadRing(canvas);
        } else {
            drawHead(canvas);
        }
        // The side ring is always drawn last, over everything else.
        drawSideRing(canvas);
    }

    public final void drawScale(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // iconSize is used when it exceeds iconPadding, otherwise iconPadding minus elevation. For
        // example, iconSize 8, iconPadding 12 and elevation 2 give 10.
        float textPad = metrics().getIconSize() > metrics().getIconPadding()
                ? metrics().getIconSize()
                : metrics().getIconPadding() - metrics().getElevation();
        ArcCanvas arc = new ArcCanvas(metrics(), canvas, topOffset);
        // Optional parts depend on layout: start when D > 0, head when D > 1, tail when F > 2.
        // With D=1 and F=0, only start, center, span and end are placed.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            arc.placeStart(getX() / 2);
        }
        arc.placeCenter(getX() / 2);
        arc.placeSpan(getX() + textPad, 1);
        arc.placeEnd(getX());
        if (AppSettings.INSTANCE.getScreenLayoutD() > 1) {
            arc.placeHead(getX() + metrics().getMinSize(),
                    metrics().getMarginStart() + metrics().getLineSpacing() + metrics().getGutter());
        }
        if (AppSettings.INSTANCE.getScreenLayoutF() > 2) {
            // The tail x moves left by the arc's measured width.
            arc.placeTail(getX() + metrics().getIconPadding() - arc.measureWidth(),
                    metrics().getSpacingSmall() - metrics().getSliderWidth());
        }
    }
}
