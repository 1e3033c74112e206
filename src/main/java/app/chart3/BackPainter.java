/*
 * Draws the rear-view chart pieces onto a Canvas by placing short-lived helper drawers (block,
 * frame, layer, stair, landing, marker, board and ruler) from one shared ScaledMetrics and a fixed
 * horizontal padding. The constructor scales the metrics by the largest of three settings values
 * and writes a font scale into the FloatHolder singleton, so building a painter changes that
 * shared value. Each public draw method reads AppSettings and StairSelection on every call, picks
 * one variant by margin and gutter size or by stair type, then draws fixed follow-up pieces. Each
 * helper builds a fresh drawer per call, so no drawer state carries between calls. Y positions are
 * topOffset plus sums of metric values.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.device.LayoutEligibility;
import app.chart.device.ZigzagChecker;
import app.chart.grid.ScalePainter;
import app.chart.core.BoardRenderer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.CrestMarker;
import app.chart.labels.RidgeMarker;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.pattern.StairSelection;
import app.pattern.StairType;

/**
 * Renders rear-facing chart components.
 */
public final class BackPainter {

    private final Context context;
    /**
     * Vertical origin added to the y of every rear piece; fixed for the painter's life.
     */
    private final float topOffset;
    /**
     * Scaled once in the constructor. Every drawer reads its spacing from it, and getLayout hands
     * out this same instance, so changes made through it reach later draws.
     */
    private ScaledMetrics layout;
    /**
     * Left inset of twice the width scale, read once at construction; a later change to the
     * FloatHolder width scale does not move an existing painter.
     */
    private float padding;

    public BackPainter(Context context, float topOffset) {
        this.context = context;
        this.topOffset = topOffset;
        this.layout = new ScaledMetrics(context);
        this.padding = 2 * FloatHolder.instance.getWidthScale();
        AppSettings settings = AppSettings.getInstance();
        // Largest of iconSizeA, spacingEnd and spacingBottom. Example: iconSizeA 3, spacingEnd 5,
        // spacingBottom 4 gives inner max 5, then 3 > 5 fails, so density is 5.
        float density = (settings.getIconSizeA() > (settings.getSpacingEnd() > settings.getSpacingBottom() ? settings.getSpacingEnd() : settings.getSpacingBottom())) ? settings.getIconSizeA() : (settings.getSpacingEnd() > settings.getSpacingBottom() ? settings.getSpacingEnd() : settings.getSpacingBottom());
        // Both metric sets load at the same factor before any drawer reads them.
        layout.loadScaled(density);
        layout.loadTertiary(density);
        // Runs after both loads, so the font scale comes from the loaded metrics. It writes a
        // shared singleton that any painter built later overwrites.
        FloatHolder.instance.setFontScale(layout.getSpacingSmall());
    }

    /**
     * Draws the lower struct.
     */
    public void drawBody(Canvas canvas) {

        // A positive margin wins whatever the gutter is; the gutter is tested only when margin is
        // zero or less. Example: margin 0 and gutter 0 draws the nut, margin 0 and gutter 3 the
        // plate, margin 1 the peg row.
        if (AppSettings.getInstance().getMargin() > 0) {
            drawPegRow(canvas);
        } else if (AppSettings.getInstance().getGutterSize() <= 0) {
            drawNut(canvas);
        } else {
            drawPlate(canvas);
        }

        // Drawn in every branch and after the variant, so it paints over it.
        drawRing(canvas);

    }

    public ScaledMetrics getLayout() {
        return layout;
    }

    /**
     * Draws the upper struct.
     */
    public void drawHeader(Canvas canvas) {

        // Only the winder C stair type gets the rail; every other type, including none, falls to
        // the logo.
        if (StairSelection.instance.getSelectedType() == StairType.STRINGER_WINDER_C) {
            drawRail(canvas);
        } else {
            drawLogo(canvas);
        }

        // Later calls paint over earlier ones, so the ruler from drawTopFrame ends up on top.
        drawHoles(canvas);

        drawFrame(canvas);

        drawTopFrame(canvas, AppSettings.getInstance().getShowShadows());

    }

    public void drawCore(Canvas canvas) {

        // Same three-way choice and precedence as drawBody, with different pieces per branch.
        if (AppSettings.getInstance().getMargin() > 0) {
            drawRearBack(canvas);
        } else if (AppSettings.getInstance().getGutterSize() <= 0) {
            drawBase(canvas);
        } else {
            drawSpacing(canvas);
        }

        drawSide(canvas);

    }

    /**
     * Uses the same stair-type split as drawHeader, but the winder case draws the rail tail
     * instead of the rail.
     */
    public void drawRear(Canvas canvas) {
        if (StairSelection.instance.getSelectedType() == StairType.STRINGER_WINDER_C) {
            drawRailTail(canvas);
        } else {
            drawLogo(canvas);
        }
        drawKnobs(canvas);
        drawFrameEdge(canvas);
    }

    public void drawRearMarks(Canvas canvas) {

        // Runs before the branch, so the frets and stacked base line appear under whichever
        // variant follows.
        drawBaseLine(canvas);

        // Comparing 1 with the 1-or-0 result is the same as testing margin > 0 directly; the
        // precedence matches drawBody.
        if (1 == (AppSettings.getInstance().getMargin() > 0 ? 1 : 0)) {
            drawFretLine(canvas);
        } else if (1 == (AppSettings.getInstance().getGutterSize() <= 0 ? 1 : 0)) {
            drawRearBridge(canvas);
        } else {
            drawBaseLine(canvas);
        }

        drawRearTail(canvas);

    }

    private void drawSpacing(Canvas canvas) {
        BlockDrawer block = new BlockDrawer(layout, canvas);
        block.setX(padding);
        // Sits one divider and one line below the margin start. Example: topOffset 10, marginStart
        // 30, divider 20, lineSpacing 6 puts it at 66.
        block.setY(topOffset + layout.getMarginStart() + (layout.getDividerHeight()) + (layout.getLineSpacing()));
        block.drawBar(layout.getPaddingTop(),false, 0);
    }

    private void drawRearBack(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(layout);
        frame.setX(padding);
        frame.setY(topOffset + layout.getMarginStart() + (layout.getDividerHeight()));
        // Same origin as drawBase; only the drawing call differs, with screenLayoutG passed
        // through as given.
        frame.drawBottomBars(canvas, AppSettings.getInstance().getScreenLayoutG());
    }

    private void drawBase(Canvas canvas) {
        FrameDrawer frame = new FrameDrawer(layout);
        frame.setX(padding);
        frame.setY(topOffset + layout.getMarginStart() + (layout.getDividerHeight()));
        frame.drawFrames(canvas, AppSettings.getInstance().getScreenLayoutG(), false);
    }

    private void drawSide(Canvas canvas) {
        ClassicStairDrawer stair = new ClassicStairDrawer(layout);
        stair.setX(padding);
        stair.setY(topOffset + layout.getMarginStart() + (layout.getDividerHeight()));
        // Passes one more than screenLayoutG.
        stair.drawStepLine(canvas, 1 + AppSettings.getInstance().getScreenLayoutG());
    }

    private void drawRearBridge(Canvas canvas) {
        LayerDrawer string = new LayerDrawer(layout);
        string.setX(padding);
        string.setY(topOffset + layout.getMarginStart() + (layout.getPaddingTop()) + (layout.getDividerHeight()));
        string.drawLayerB(canvas);
    }

    private void drawFretLine(Canvas canvas) {
        LayerDrawer string = new LayerDrawer(layout);
        string.setX(padding);
        // Same as drawRearBridge's position plus one gutter, so the fret line sits lower.
        string.setY(topOffset + layout.getMarginStart() + layout.getGutter() + (layout.getPaddingTop()) + (layout.getDividerHeight()));
        string.drawLayerD(canvas);
    }

    private void drawNut(Canvas canvas) {
        LayerDrawer string = new LayerDrawer(layout);
        string.setX(padding);
        // Shares its origin with drawPegRow; the two differ only in layer and arguments.
        string.setY(topOffset + layout.getMarginStart());
        string.drawLayerA(canvas, AppSettings.getInstance().getScreenLayoutE());
    }

    private void drawPlate(Canvas canvas) {
        BlockDrawer block = new BlockDrawer(layout, canvas);
        block.setX(padding);
        block.setY(topOffset + layout.getMarginStart() + layout.getGutter());
        block.drawTop();
        // Pins come after the top block so they paint over it.
        drawRearPins(canvas);
    }

    private void drawPegRow(Canvas canvas) {
        LayerDrawer string = new LayerDrawer(layout);
        string.setX(padding);
        string.setY(topOffset + layout.getMarginStart());
        string.drawLayerC(canvas);
    }

    private void drawLogo(Canvas canvas) {

        ArrowShapeRenderer arrow = new ArrowShapeRenderer(layout);
        // Starts at the right edge of the minSize span.
        arrow.setX(padding + layout.getMinSize());
        arrow.setY(topOffset + layout.getMarginStart());
        arrow.drawRightArrow(canvas, layout.getLayoutDirection());

    }

    private void drawTopFrame(Canvas canvas, boolean show) {
        ScalePainter ruler = new ScalePainter(layout, canvas, topOffset, show);
        ruler.setTopMargin(padding / 2f);
        ruler.setLeftMargin(padding / 2f);
        ruler.setRightMargin(padding / 2f);
        ruler.setTickSize(padding);
        ruler.setLabelGap(padding);

        // Uses iconSize when spacingEnd exceeds spacingBottom, else iconPadding. Example: padding
        // 4, iconSize 10, heightScale 2 gives extra 16.
        float title = (AppSettings.getInstance().getSpacingEnd() > AppSettings.getInstance().getSpacingBottom()) ? layout.getIconSize() : layout.getIconPadding();
        float extra = padding + title + FloatHolder.instance.getHeightScale();

        // bottom ruler
        ruler.drawScale(extra, 2f);

        // side ruler
        if (AppSettings.getInstance().getScreenLayoutD() > 1) {
            // The side ruler appears only when screenLayoutD is 2 or more.
            ruler.drawTicks(padding + layout.getMinSize(), layout.getMarginStart() + layout.getLineSpacing() + layout.getGutter());
        }
        // side labels
        if (AppSettings.getInstance().getScreenLayoutF() > 2) {
            // The label row needs screenLayoutF of 3 or more, and its x is shifted left by the
            // ruler's centre x.
            ruler.drawLabelRow(padding + layout.getIconPadding() - ruler.getCenterX(), layout.getSpacingSmall() - layout.getSliderWidth());
        }

    }

    private void drawRail(Canvas canvas) {
        CrestMarker crest = new CrestMarker(layout);
        crest.setX(padding + layout.getMinSize());
        crest.setY(topOffset + layout.getMarginStart() + layout.getPaddingTop() + layout.getDividerHeight() * 2);
        // The crest is skipped when screenLayoutF is 0 or less; the board is drawn either way.
        if (AppSettings.getInstance().getScreenLayoutF() > 0) {
            crest.drawCrest(canvas, layout.getLayoutDirection());
        }
        BoardRenderer board = new BoardRenderer(layout);
        board.setX(padding);
        board.setY(topOffset);
        board.drawBase(canvas, layout.getIconPadding());
    }

    private void drawRailTail(Canvas canvas) {
        RidgeMarker ridge = new RidgeMarker(layout);
        ridge.setX(padding + layout.getMinSize());
        ridge.setY(topOffset);
        AppSettings settings = AppSettings.getInstance();
        // The ridge is drawn only for a positive screenLayoutD, while the board edge is always
        // drawn.
        if (settings.getScreenLayoutD() > 0) {
            ridge.drawRidge(canvas, settings.getScreenLayoutD());
        }
        drawBoardEdge(canvas);
    }

    private void drawBoardEdge(Canvas canvas) {
        BoardRenderer board = new BoardRenderer(layout);
        // Shifted right of the padding by one iconSize.
        board.setX(padding + layout.getIconSize());
        board.setY(topOffset);
        board.drawRoofSection(canvas);
    }

    private void drawKnobs(Canvas canvas) {
        // one step fewer when the layout is eligible
        int count = new LayoutEligibility().isEligible() ? AppSettings.getInstance().getScreenLayoutD() - 1 : AppSettings.getInstance().getScreenLayoutD();
        ClassicStairDrawer stair = new ClassicStairDrawer(layout);
        // Pulled left from the span's right edge by elevation and stroke width.
        stair.setX(padding + layout.getMinSize() - layout.getElevation() - layout.getStrokeWidth());
        stair.setY(topOffset + layout.getMarginStart() - layout.getLineSpacing());
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        AppSettings settings = AppSettings.getInstance();
        if (!settings.getAnimatedTransitions() && zigzagChecker.isZigzagType()) {
            stair.drawPartialStairs(canvas, settings.getScreenLayoutD(), false);
        } else {
            stair.drawStairs(canvas, count, true);
        }
    }

    private void drawRearPins(Canvas canvas) {

        AppSettings settings = AppSettings.getInstance();
        // The extra line is added only for exactly two columns.
        float above = settings.getColumnCount() == 2 ? layout.getLineSpacing() : 0f;

        float size = layout.getButtonWidth();
        // Example: a button width of 10 gives outer blocks 16 wide.
        float width = size * 1.6f;

        float top = topOffset + layout.getMarginStart() + layout.getGutter();
        // Block height. Example: divider 20, lineSpacing 6, gutter 4 gives 28 with two columns and
        // 22 otherwise.
        float bottom = layout.getDividerHeight() + layout.getLineSpacing() + above - layout.getGutter();

        BlockDrawer block = new BlockDrawer(layout, canvas);

        // left side
        block.setX(padding);
        // With a column count other than two, the left blocks start one line lower.
        block.setY(settings.getColumnCount() == 2 ? top : top + layout.getLineSpacing());
        block.drawBlock(width, bottom);
        block.drawBlock(size, bottom - layout.getLineSpacing());
        // right side
        float additional = (settings.getColumnCount() != 2) ? bottom + layout.getLineSpacing() : bottom;
        // Right-aligned, so the block's right edge meets padding + minSize.
        block.setX(padding + layout.getMinSize() - width);
        block.setY(top);
        block.drawBlock(width, additional);

    }

    private void drawFrame(Canvas canvas) {

        FrameDrawer sides = new FrameDrawer(layout);
        sides.setX(padding + layout.getMinSize());
        // Drops below paddingTop and two dividers, the same y that drawHoles uses.
        sides.setY(topOffset + layout.getMarginStart() + (layout.getPaddingTop()) + (2 * (layout.getDividerHeight())));
        sides.drawFrameBars(canvas, layout.getScreenHeightDp());

    }

    private void drawFrameEdge(Canvas canvas) {

        FrameDrawer edges = new FrameDrawer(layout);
        edges.setX(padding + layout.getMinSize() - layout.getStrokeWidth() - layout.getElevation());
        // Same x as drawKnobs, lowered by one gutter.
        edges.setY(topOffset + layout.getMarginStart() - (layout.getLineSpacing()) + layout.getGutter());
        edges.drawTopBars(canvas, AppSettings.getInstance().getScreenLayoutC(),true);

    }

    private void drawHoles(Canvas canvas) {

        ClassicStairDrawer shape = new ClassicStairDrawer(layout);
        shape.setX(padding + layout.getMinSize() + layout.getStrokeWidth());
        shape.setY(topOffset + layout.getMarginStart() + (layout.getPaddingTop()) + (2 * (layout.getDividerHeight())));
        shape.drawSteps(canvas, layout.getLayoutDirection());

    }

    private void drawBaseLine(Canvas canvas) {

        drawFrets(canvas);

        // Two stacked lines when screenLayoutF is positive, otherwise one; drawFrets computes the
        // same count.
        int lines = AppSettings.getInstance().getScreenLayoutF() > 0 ? 2 : 1;

        BlockDrawer block = new BlockDrawer(layout, canvas);
        block.setX(padding);
        // Unlike the other rear pieces, this y adds no marginStart.
        block.setY(topOffset + (layout.getPaddingTop()) + (layout.getDividerHeight()) + layout.getGutter());
        block.drawStacked(block.getX(), block.getY(), lines);

    }

    private void drawFrets(Canvas canvas) {

        int lines = AppSettings.getInstance().getScreenLayoutF() > 0 ? 2 : 1;

        // The gutter is subtracted from block height unless screenLayoutF is above 1.
        float above = AppSettings.getInstance().getScreenLayoutF() > 1 ? 0 : layout.getGutter();

        float size = layout.getButtonWidth();
        float width = size * 1.6f;
        // Example with lineSpacing 6, divider 20, gutter 4: F 0 gives 26 - 4 = 22, F 1 gives 32 -
        // 4 = 28, and F 2 gives 32.
        float pitch = (lines * layout.getLineSpacing()) + layout.getDividerHeight();

        BlockDrawer block = new BlockDrawer(layout, canvas);
        // left side
        block.setX(padding);
        block.setY(topOffset + layout.getMarginStart() + (layout.getPaddingTop()) + (layout.getDividerHeight()) + layout.getGutter());
        block.drawBlock(width, pitch - above);
        // More than two columns doubles the second block's height to two lines.
        float paddling = AppSettings.getInstance().getColumnCount() > 2 ? (2 * layout.getLineSpacing()) : layout.getLineSpacing();
        block.drawBlock(size, paddling);
        // right side
        block.setX(padding + layout.getMinSize() - width);
        // Reuses the left side's y, so both outer blocks share top and height.
        block.drawBlock(width, pitch - above);
    }

    private void drawRearTail(Canvas canvas) {

        LandingDrawer tile = new LandingDrawer(layout);
        tile.setX(padding);
        tile.setY(topOffset + layout.getMarginStart() + (layout.getPaddingTop()) + (layout.getDividerHeight()));
        // Column count goes straight to the landing drawer; drawRing passes it to the shaded
        // variant.
        tile.drawLandingSteps(canvas, AppSettings.getInstance().getColumnCount());

    }

    private void drawRing(Canvas canvas) {

        LandingDrawer tile = new LandingDrawer(layout);
        tile.setX(padding);
        tile.setY(topOffset + layout.getMarginStart());
        tile.drawShadedSteps(canvas, AppSettings.getInstance().getColumnCount());

    }

}
