/*
 * Draws the front view of the selected stair type onto a caller's Canvas, using a ScaledMetrics
 * sized the same way as the back view. The constructor also stores a font scale in the shared
 * FloatHolder. The public methods draw, drawAlt, drawAux, drawMirrored and drawMirroredSide each
 * combine several private helpers. Each helper builds a new painter, positions it relative to
 * margin and top, and draws one piece. Branches read global state at call time. StairSelection's
 * type chooses between the header and the stair stage. AppSettings margin and gutterSize choose
 * one of three variants. Layout counts gate the optional pieces.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.grid.ScalePainter;
import app.chart.device.LayoutEligibility;
import app.chart.device.ZigzagChecker;
import app.chart.core.BoardRenderer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.chart.icon.BrickStairDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.icon.ZigzagStairDrawer;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;
import app.pattern.StairSelection;
import app.pattern.StairType;

public final class FrontRenderer {
    private final Context context;
    private ScaledMetrics config;
    private float margin;
    private final float top;

    public FrontRenderer(Context context, float top) {
        this.context = context;
        this.top = top;
        this.config = new ScaledMetrics(context);
        FloatHolder holder = FloatHolder.INSTANCE;
        this.margin = holder.getWidthScale() * 2;
        float maxSize = AppSettings.INSTANCE.getIconSizeA();
        // Same size rule as the back view. Unlike BackRenderer, the chosen size is not kept as a
        // field.
        float baseSize = AppSettings.INSTANCE.getSpacingEnd() + AppSettings.INSTANCE.getSpacingBottom() - AppSettings.INSTANCE.getSliderMax();
        if (!(maxSize > baseSize)) {
            maxSize = baseSize;
        }
        this.config.loadScaled(maxSize);
        this.config.loadTertiary(maxSize);
        holder.setFontScale(this.config.getSpacingSmall());
    }

    private final void drawFrame(Canvas canvas, boolean hideShadow) {
        ScalePainter builder = new ScalePainter(this.config, canvas, this.top, hideShadow);
        // The top mark and both horizontal lines are inset by half the margin. The mid line and
        // the bottom edge use the full margin.
        builder.drawTopMark(this.margin / 2);
        builder.drawTopLine(this.margin / 2);
        builder.drawBottomLine(this.margin / 2);
        builder.drawMidLine(this.margin);
        builder.drawBottomEdge(this.margin);
        builder.addDimension(this.margin + this.config.getIconPadding() + this.config.getPadding() + FloatHolder.INSTANCE.getHeightScale(), 2.0f);
        // The first extra marker needs a layout D count of at least 2. The second needs a layout F
        // count of at least 3.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 1) {
            builder.addMarker(this.margin + this.config.getIconPadding(), this.config.getMarginStart() + this.config.getLineSpacing() + this.config.getGutter());
        }
        if (AppSettings.INSTANCE.getScreenLayoutF() > 2) {
            // getExtent is read from the same painter after the calls above, so its value is
            // whatever the painter reports at this point.
            builder.addMarker(this.margin + builder.getExtent(), this.config.getSpacingSmall() - this.config.getSliderWidth());
        }
    }

    private final void drawHeader(Canvas canvas) {
        ArrowShapeRenderer factory = new ArrowShapeRenderer(this.config);
        factory.setX(this.margin + this.config.getMinSize());
        factory.setY(this.top + this.config.getMarginStart());
        factory.drawRightArrow(canvas, this.config.getLayoutDirection());
    }

    private final void drawTopBars(Canvas canvas) {
        // Using the same layout F count, height = dividerHeight + lineSpacing * count − trimSize.
        // With divider 10, lineSpacing 8 and gutter 2: F = 0 gives 10 + 8 − 2 = 16, F = 1 gives 10
        // + 16 − 2 = 24, and F ≥ 2 gives 10 + 16 − 0 = 26.
        int count = AppSettings.INSTANCE.getScreenLayoutF() > 0 ? 2 : 1;
        float trimSize = AppSettings.INSTANCE.getScreenLayoutF() > 1 ? 0.0f : this.config.getGutter();
        // The outer blocks are 1.6 times the button width, so a button width of 20 gives 32.
        float leftWidth = this.config.getButtonWidth() * 1.6f;
        float height = (this.config.getDividerHeight() + this.config.getLineSpacing() * count) - trimSize;
        BlockDrawer rack = new BlockDrawer(this.config, canvas);
        rack.setX(this.margin + this.config.getRadiusLarge());
        rack.setY(this.top + this.config.getMarginStart() + this.config.getPaddingTop() + this.config.getDividerHeight() + this.config.getGutter());
        rack.drawBlock(leftWidth, height);
        float midHeight = AppSettings.INSTANCE.getColumnCount() > 2 ? this.config.getLineSpacing() * 2 : this.config.getLineSpacing();
        // No setX precedes this middle block, so it is placed wherever the BlockDrawer puts it
        // after the first block. It is two line spacings tall only when there are more than two
        // columns.
        rack.drawBlock(this.config.getButtonWidth(), midHeight);
        // The right block starts at leftWidth short of the left start plus minSize, so it ends
        // minSize to the right of where the left block begins.
        rack.setX(this.margin + this.config.getRadiusLarge() + this.config.getMinSize() - leftWidth);
        rack.drawBlock(leftWidth, height);
    }

    private final void drawBottomBars(Canvas canvas) {
        // This local top shadows the field and already includes marginStart and the gutter. For
        // two columns, the left block starts at top with the bias added. Otherwise it starts one
        // lineSpacing lower without it. Either way it ends at top + dividerHeight + 2 ×
        // lineSpacing − gutter.
        float bias = AppSettings.INSTANCE.getColumnCount() == 2 ? this.config.getLineSpacing() : 0.0f;
        float leftWidth = this.config.getButtonWidth() * 1.6f;
        float top = this.top + this.config.getMarginStart() + this.config.getGutter();
        float height = (this.config.getDividerHeight() + this.config.getLineSpacing()) + bias - this.config.getGutter();
        BlockDrawer rack = new BlockDrawer(this.config, canvas);
        rack.setX(this.margin + this.config.getRadiusLarge());
        rack.setY(AppSettings.INSTANCE.getColumnCount() == 2 ? top : top + this.config.getLineSpacing());
        rack.drawBlock(leftWidth, height);
        // The middle block is one lineSpacing shorter than the left block.
        rack.drawBlock(this.config.getButtonWidth(), height - this.config.getLineSpacing());
        // The right block always starts at top and ends on that same bottom line. For example,
        // with three columns its height is divider + lineSpacing − gutter + lineSpacing.
        float midHeight = AppSettings.INSTANCE.getColumnCount() == 2 ? height : height + this.config.getLineSpacing();
        rack.setX((this.margin + this.config.getRadiusLarge()) + this.config.getMinSize() - leftWidth);
        rack.setY(top);
        rack.drawBlock(leftWidth, midHeight);
    }

    private final void drawTitle(Canvas canvas) {
        BoardRenderer curve = new BoardRenderer(this.config);
        curve.setX(this.margin);
        curve.setY(this.top);
        curve.drawBase(canvas, this.config.getPadding() + this.config.getIconPadding());
    }

    private final void drawLeftMarks(Canvas canvas) {
        FrameDrawer group = new FrameDrawer(this.config);
        group.setX(this.margin + this.config.getRadiusLarge());
        group.setY(this.top + this.config.getMarginStart() + this.config.getDividerHeight());
        group.drawFrames(canvas, AppSettings.INSTANCE.getScreenLayoutG(), false);
    }

    private final void drawHeadRow(Canvas canvas) {
        LayerDrawer guide = new LayerDrawer(this.config);
        guide.setX(this.margin + this.config.getRadiusLarge());
        guide.setY(this.top + this.config.getMarginStart());
        guide.drawLayerA(canvas, AppSettings.INSTANCE.getScreenLayoutE());
    }

    private final void drawRightMarks(Canvas canvas) {
        LayerDrawer guide = new LayerDrawer(this.config);
        guide.setX(this.margin + this.config.getRadiusLarge());
        guide.setY(this.top + this.config.getMarginStart() + this.config.getPaddingTop() + this.config.getDividerHeight());
        guide.drawLayerB(canvas);
    }

    private final void drawLowerRow(Canvas canvas) {
        LayerDrawer guide = new LayerDrawer(this.config);
        guide.setX(this.margin + this.config.getRadiusLarge());
        guide.setY(this.top + this.config.getMarginStart() + this.config.getGutter() + this.config.getPaddingTop() + this.config.getDividerHeight());
        guide.drawLayerD(canvas);
    }

    private final void drawFootRow(Canvas canvas) {
        LayerDrawer guide = new LayerDrawer(this.config);
        guide.setX(this.margin + this.config.getRadiusLarge());
        guide.setY(this.top + this.config.getMarginStart());
        guide.drawLayerC(canvas);
    }

    private final void drawLeftEdge(Canvas canvas) {
        FrameDrawer group = new FrameDrawer(this.config);
        group.setX(this.margin - this.config.getElevation());
        group.setY((this.top + this.config.getSpacingSmall()) - this.config.getLineSpacing() + this.config.getGutter() - this.config.getSliderWidth());
        group.drawTopBars(canvas, AppSettings.INSTANCE.getScreenLayoutE(), true);
    }

    private final void drawRightEdge(Canvas canvas) {
        FrameDrawer group = new FrameDrawer(this.config);
        group.setX((this.margin + this.config.getIconPadding()) - this.config.getStrokeWidth() - this.config.getElevation());
        group.setY(this.top + this.config.getMarginStart() - this.config.getLineSpacing() + this.config.getGutter());
        group.drawTopBars(canvas, AppSettings.INSTANCE.getScreenLayoutC(), true);
    }

    private final void drawMarkRow(Canvas canvas) {
        FrameDrawer group = new FrameDrawer(this.config);
        group.setX(this.margin + this.config.getRadiusLarge());
        group.setY(this.top + this.config.getMarginStart() + this.config.getDividerHeight());
        group.drawBottomBars(canvas, AppSettings.INSTANCE.getScreenLayoutG());
    }

    private final void drawMiddle(Canvas canvas) {
        drawTopBars(canvas);
        // Uses the same one-or-two rule as drawTopBars' count, applied to the stacked blocks drawn
        // at the rack's own position.
        int gap = AppSettings.INSTANCE.getScreenLayoutF() > 0 ? 2 : 1;
        BlockDrawer rack = new BlockDrawer(this.config, canvas);
        rack.setX(this.margin + this.config.getRadiusLarge());
        rack.setY(this.top + this.config.getPaddingTop() + this.config.getDividerHeight() + this.config.getGutter());
        rack.drawStacked(rack.getX(), rack.getY(), gap);
    }

    private final void drawSideBars(Canvas canvas) {
        BlockDrawer rack = new BlockDrawer(this.config, canvas);
        rack.setX(this.margin + this.config.getRadiusLarge());
        rack.setY(this.top + this.config.getMarginStart() + this.config.getGutter());
        rack.drawTop();
        drawBottomBars(canvas);
    }

    private final void drawStringers(Canvas canvas) {
        ZigzagStairDrawer marks = new ZigzagStairDrawer(this.config);
        marks.setX(this.margin - this.config.getElevation());
        marks.setY(this.top + this.config.getSpacingSmall() - this.config.getSliderWidth());
        // The stringer stage is skipped entirely when the layout F count is zero or negative.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            marks.drawStage(canvas, AppSettings.INSTANCE.getScreenLayoutF());
        }
    }

    private final void drawWinderSide(Canvas canvas) {
        BrickStairDrawer marks = new BrickStairDrawer(this.config);
        marks.setX(this.margin + this.config.getIconPadding());
        marks.setY(this.top);
        // The stage is optional, but the roof section from drawWinderTop is always drawn after it.
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            marks.drawStage(canvas, AppSettings.INSTANCE.getScreenLayoutD());
        }
        drawWinderTop(canvas);
    }

    private final void drawPeaks(Canvas canvas) {
        LandingDrawer marks = new LandingDrawer(this.config);
        marks.setX(this.margin + this.config.getRadiusLarge());
        marks.setY(this.top + this.config.getMarginStart() + this.config.getPaddingTop() + this.config.getDividerHeight());
        marks.drawLandingSteps(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    private final void drawPeakRow(Canvas canvas) {
        LandingDrawer marks = new LandingDrawer(this.config);
        marks.setX(this.margin + this.config.getRadiusLarge());
        marks.setY(this.top + this.config.getMarginStart());
        marks.drawShadedSteps(canvas, AppSettings.INSTANCE.getColumnCount());
    }

    private final void drawLabelRow(Canvas canvas) {
        ClassicStairDrawer marks = new ClassicStairDrawer(this.config);
        marks.setX(this.margin - this.config.getElevation());
        marks.setY((this.top + this.config.getSpacingSmall()) - this.config.getLineSpacing() - this.config.getSliderWidth());
        ClassicStairDrawer.drawStairs$default(marks, canvas, AppSettings.INSTANCE.getScreenLayoutF(), false, 4, null);
    }

    private final void drawLabelRowAlt(Canvas canvas) {
        // One step fewer is used when LayoutEligibility reports eligible.
        int gap = new LayoutEligibility().isEligible() ? AppSettings.INSTANCE.getScreenLayoutD() - 1 : AppSettings.INSTANCE.getScreenLayoutD();
        ClassicStairDrawer marks = new ClassicStairDrawer(this.config);
        marks.setX((this.margin + this.config.getIconPadding()) - this.config.getElevation() - this.config.getStrokeWidth());
        marks.setY(this.top + this.config.getMarginStart() - this.config.getLineSpacing());
        ZigzagChecker checker = new ZigzagChecker();
        // Full stairs with the adjusted gap are drawn if animated transitions are on or the type
        // is not zigzag. Otherwise partial stairs are drawn from the unadjusted layout D count.
        if (AppSettings.INSTANCE.getAnimatedTransitions() || !checker.isZigzagType()) {
            marks.drawStairs(canvas, gap, true);
        } else {
            ClassicStairDrawer.drawPartialStairs$default(marks, canvas, AppSettings.INSTANCE.getScreenLayoutD(), false, 4, null);
        }
    }

    private final void drawCounts(Canvas canvas) {
        ClassicStairDrawer marks = new ClassicStairDrawer(this.config);
        marks.setX(this.margin + this.config.getRadiusLarge());
        marks.setY(this.top + this.config.getMarginStart() + this.config.getDividerHeight());
        // Draws one more step than the layout G count.
        marks.drawStepLine(canvas, AppSettings.INSTANCE.getScreenLayoutG() + 1);
    }

    private final void drawWinderTop(Canvas canvas) {
        BoardRenderer curve = new BoardRenderer(this.config);
        curve.setX(this.margin + this.config.getIconPadding() + this.config.getPadding());
        curve.setY(this.top);
        curve.drawRoofSection(canvas);
    }

    private final void drawTailLabels(Canvas canvas) {
        BlockDrawer rack = new BlockDrawer(this.config, canvas);
        rack.setX(this.margin + this.config.getRadiusLarge());
        rack.setY((this.top + this.config.getMarginStart() + this.config.getDividerHeight()) + this.config.getLineSpacing());
        BlockDrawer.drawBar$default(rack, this.config.getPaddingTop(), false, 0.0f, 6, null);
    }

    /** Draws the mirrored middle section, flipped horizontally around its left edge. */
    public final void drawMirrored(Canvas canvas) {
        // Shifting by −minSize and then mirroring about px maps an x to 2·px − (x − minSize). With
        // px 30 and minSize 50, x = 30 lands at 80 and x = 80 lands at 30, so a section spanning
        // minSize from px is flipped in place.
        float px = this.margin + this.config.getRadiusLarge();
        canvas.save();
        canvas.scale(-1.0f, 1.0f, px, 0.0f);
        canvas.translate(-this.config.getMinSize(), 0.0f);
        drawMiddle(canvas);
        // Each comparison with 1.0f is true exactly when its condition holds. A positive margin
        // wins first. Otherwise a gutter size at or below zero is checked. This is the same
        // three-way choice used in drawMirroredSide and drawAux.
        if (1.0f == (AppSettings.INSTANCE.getMargin() > 0.0f ? 1 : 0)) {
            drawLowerRow(canvas);
        } else if (1.0f == (AppSettings.INSTANCE.getGutterSize() <= 0.0f ? 1 : 0)) {
            drawRightMarks(canvas);
        } else {
            drawMiddle(canvas);
        }
        drawPeaks(canvas);
        // Restoring undoes the flip and shift so later drawing on the canvas is unaffected.
        canvas.restore();
    }

    public final void drawMirroredSide(Canvas canvas) {
        // Picks the foot row, head row or side bars by the same margin and gutter rule. The peak
        // row is always added afterwards.
        if (1.0f == (AppSettings.INSTANCE.getMargin() > 0.0f ? 1 : 0)) {
            drawFootRow(canvas);
        } else if (1.0f == (AppSettings.INSTANCE.getGutterSize() <= 0.0f ? 1 : 0)) {
            drawHeadRow(canvas);
        } else {
            drawSideBars(canvas);
        }
        drawPeakRow(canvas);
    }

    public final ScaledMetrics getConfig() {
        return this.config;
    }

    /** Draws the geometry onto the provided canvas. */
    public final void draw(Canvas canvas) {
        // For STRINGER_WINDER_Z the stringer stage replaces the arrow header. Every other type
        // gets the header.
        if (StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_WINDER_Z) {
            drawStringers(canvas);
        } else {
            drawHeader(canvas);
        }
        drawLabelRow(canvas);
        drawLeftEdge(canvas);
        drawTitle(canvas);
        // Later calls paint over earlier ones, so the frame is drawn last and lies on top. Shadows
        // are hidden when showShadows is false.
        drawFrame(canvas, !AppSettings.INSTANCE.getShowShadows());
    }

    public final void drawAux(Canvas canvas) {
        if (1.0f == (AppSettings.INSTANCE.getMargin() > 0.0f ? 1 : 0)) {
            drawMarkRow(canvas);
        } else if (1.0f == (AppSettings.INSTANCE.getGutterSize() <= 0.0f ? 1 : 0)) {
            drawLeftMarks(canvas);
        } else {
            drawTailLabels(canvas);
        }
        // Step-line counts are drawn whichever of the three variants was chosen.
        drawCounts(canvas);
    }

    public final void drawAlt(Canvas canvas) {
        if (StairSelection.INSTANCE.getSelectedType() == StairType.STRINGER_WINDER_Z) {
            // The winder side, which also draws the roof section, replaces the header for
            // STRINGER_WINDER_Z.
            drawWinderSide(canvas);
        } else {
            drawHeader(canvas);
        }
        drawLabelRowAlt(canvas);
        drawRightEdge(canvas);
    }
}
