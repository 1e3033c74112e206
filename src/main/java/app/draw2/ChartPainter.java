/*
 * Lays out one stair chart. It fixes an origin and sizes a shared ScaledMetrics from the largest
 * configured icon or spacing value. Each public draw method then creates a fresh drawer, positions
 * it relative to that origin and hands the painting to it. Positions reuse a few anchors: originX
 * for the first column, originX + minSize + gapSize for the second, and originY + marginStart +
 * paddingTop for the content top. AppSettings.INSTANCE layout values skip or switch many steps,
 * and the constructor writes a font scale into the global FloatHolder, which every other reader
 * then sees.
 */
package app.draw2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.device.ZigzagChecker;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.StepMarker;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class ChartPainter {
    private final Context context;
    /**
     * Every drawer this painter creates receives this same metrics instance.
     */
    private ScaledMetrics convert;
    private final float originY;
    /**
     * Twice the FloatHolder width scale. drawGrid uses half of it as the margin for its top and
     * bottom lines.
     */
    private float originX;

    public ChartPainter(Context context, float startY) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.originY = startY;
        this.convert = new ScaledMetrics(context);
        FloatHolder scale = FloatHolder.INSTANCE;
        this.originX = scale.getWidthScale() * 2;
        AppSettings settings = AppSettings.INSTANCE;
        float size = settings.getIconSizeA();
        // size ends up as the largest of iconSizeA, spacingEnd and spacingBottom; for example, 40,
        // 30 and 50 give 50. The negated comparison also falls back to spacing when size is NaN.
        float spacing = settings.getSpacingEnd() > settings.getSpacingBottom() ? settings.getSpacingEnd() : settings.getSpacingBottom();
        if (!(size > spacing)) {
            size = spacing;
        }
        // Both loads take the same size. The font scale is set afterwards from spacingSmall, so it
        // reflects the metrics as they stand after loading.
        this.convert.loadScaled(size);
        this.convert.loadTertiary(size);
        scale.setFontScale(this.convert.getSpacingSmall());
    }

    private final void drawLeftMarks(Canvas canvas) {
        // Two blocks, each 1.6 button widths wide. The second is moved left by its own width so
        // its right edge lands on originX + minSize.
        float width = this.convert.getButtonWidth() * 1.6f;
        // A screenLayoutF above 1 gets two full line spacings, and lower values lose one gutter.
        // For example, lineSpacing 10 and gutter 3 give 20 against 17.
        float padding = AppSettings.INSTANCE.getScreenLayoutF() > 1 ? this.convert.getLineSpacing() * 2 : (this.convert.getLineSpacing() * 2) - this.convert.getGutter();
        BlockDrawer marker = new BlockDrawer(this.convert, canvas);
        marker.setOriginX(this.originX);
        // Starts one gutter below the content top.
        marker.setOriginY((this.originY + this.convert.getMarginStart()) + this.convert.getPaddingTop() + this.convert.getGutter());
        marker.drawBlock(width, padding);
        marker.setOriginX((this.originX + this.convert.getMinSize()) - width);
        marker.drawBlock(width, padding);
    }

    private final void drawTopMarks(Canvas canvas) {
        float width = this.convert.getButtonWidth() * 1.6f;
        float height = this.convert.getLineSpacing() * 2;
        BlockDrawer marker = new BlockDrawer(this.convert, canvas);
        // The same pair of blocks as drawLeftMarks, placed in the second column one gutter below
        // originY + marginStart, without paddingTop. The second block ends at originX + gapSize +
        // 2 × minSize.
        marker.setOriginX(this.originX + this.convert.getMinSize() + this.convert.getGapSize());
        marker.setOriginY(this.originY + this.convert.getMarginStart() + this.convert.getGutter());
        marker.drawBlock(width, height);
        marker.setOriginX(this.originX + this.convert.getGapSize() + (this.convert.getMinSize() * 2) - width);
        marker.drawBlock(width, height);
    }

    public final void drawFrame(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ArrowShapeRenderer arrow = new ArrowShapeRenderer(this.convert);
        // The arrow sits at the first column's right edge, while the roof column is shifted right
        // by iconSize from originX.
        arrow.setOriginX(this.originX + this.convert.getMinSize());
        arrow.setOriginY(this.originY + this.convert.getMarginStart() + this.convert.getPaddingTop());
        arrow.drawDownArrow(canvas, this.convert.getDensityBucket());
        BoardRenderer board = new BoardRenderer(this.convert);
        board.setOriginX(this.originX + this.convert.getIconSize());
        board.setOriginY(this.originY);
        board.drawRoofSection(canvas);
    }

    public final void drawSideRail(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BoardRenderer board = new BoardRenderer(this.convert);
        board.setOriginX(this.originX);
        board.setOriginY(this.originY);
        board.drawBase(canvas, this.convert.getIconInset());
    }

    public final void drawRoof(Canvas canvas, float height, boolean large) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float padding;
        // Left marks are drawn only for a positive screenLayoutF, and the same condition removes
        // the gutter from the bar height.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            drawLeftMarks(canvas);
        }
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            padding = 0.0f;
        } else {
            padding = this.convert.getGutter();
        }
        BeamRenderer beam = new BeamRenderer(this.convert, canvas);
        beam.setOriginX(this.originX);
        beam.setOriginY((this.originY + this.convert.getMarginStart()) + this.convert.getPaddingTop());
        // Mask 4 makes BeamRenderer use its thickness as the width, so the 0.0f never applies. The
        // body height is height minus the padding chosen above.
        BeamRenderer.drawFillBarDefaults(beam, height - padding, large, 0.0f, 4, null);
    }

    public final void drawStand(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The marks are drawn before the bar, so the bar lies on top wherever they overlap.
        // Passing large = true extends the bar's top band left by strokeWidth + elevation.
        drawTopMarks(canvas);
        BeamRenderer beam = new BeamRenderer(this.convert, canvas);
        beam.setOriginX(this.originX + this.convert.getMinSize() + this.convert.getGapSize());
        beam.setOriginY(this.originY + this.convert.getMarginStart());
        beam.drawLeftBar(this.convert.getLineSpacing(), true);
    }

    public final void drawMiddleBeam(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        FrameDrawer frame = new FrameDrawer(this.convert);
        frame.setOriginX(this.originX);
        // drawMiddleBeam, drawLowerBeam and drawLowerJoint share one anchor, the content top plus
        // dividerHeight, and all take their count from getScreenHeightDp().
        frame.setOriginY((this.originY + this.convert.getMarginStart() + this.convert.getPaddingTop()) + this.convert.getDividerHeight());
        frame.drawFrames(canvas, this.convert.getScreenHeightDp(), false);
    }

    public final void drawTopRail(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        FrameDrawer frame = new FrameDrawer(this.convert);
        // The upper counterparts sit in the second column at originY and take their count from
        // screenLayoutC.
        frame.setOriginX(this.originX + this.convert.getMinSize() + this.convert.getGapSize());
        frame.setOriginY(this.originY);
        frame.drawFrames(canvas, AppSettings.INSTANCE.getScreenLayoutC(), false);
    }

    public final void drawGuide(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        FrameDrawer frame = new FrameDrawer(this.convert);
        // Same x as drawJoint, strokeWidth + elevation left of the first column's right edge. The
        // y is one lineSpacing above the content top, then one gutter back down.
        frame.setOriginX(this.convert.getMinSize() - this.convert.getStrokeWidth() - this.convert.getElevation() + this.originX);
        frame.setOriginY(((this.originY + this.convert.getMarginStart() + this.convert.getPaddingTop()) - this.convert.getLineSpacing()) + this.convert.getGutter());
        frame.drawTopBars(canvas, AppSettings.INSTANCE.getScreenLayoutG(), true);
    }

    public final void drawLowerBeam(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        FrameDrawer frame = new FrameDrawer(this.convert);
        frame.setOriginX(this.originX);
        frame.setOriginY((this.originY + this.convert.getMarginStart() + this.convert.getPaddingTop()) + this.convert.getDividerHeight());
        frame.drawBottomBars(canvas, this.convert.getScreenHeightDp());
    }

    public final void drawUpperBeam(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        FrameDrawer frame = new FrameDrawer(this.convert);
        frame.setOriginX(this.originX + this.convert.getMinSize() + this.convert.getGapSize());
        frame.setOriginY(this.originY);
        frame.drawBottomBars(canvas, AppSettings.INSTANCE.getScreenLayoutC());
    }

    public final void drawBottomRail(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        StepMarker marker = new StepMarker(this.convert);
        marker.setOriginX(this.convert.getMinSize() + this.originX);
        marker.setOriginY(this.originY + this.convert.getPaddingTop());
        // Steps are drawn only for a positive screenLayoutH, which is also passed on as the value.
        if (AppSettings.INSTANCE.getScreenLayoutH() > 0) {
            marker.drawStep(canvas, AppSettings.INSTANCE.getScreenLayoutH());
        }
    }

    public final void drawJoint(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ClassicStairDrawer stair = new ClassicStairDrawer(this.convert);
        stair.setOriginX(this.convert.getMinSize() - this.convert.getElevation() - this.convert.getStrokeWidth() + this.originX);
        stair.setOriginY((this.originY + this.convert.getMarginStart() + this.convert.getPaddingTop()) - this.convert.getLineSpacing());
        ZigzagChecker zigzag = new ZigzagChecker();
        // Full stairs are drawn when transitions are animated or the layout is not a zigzag type.
        // Only zigzag layouts without animation get the partial set.
        if (AppSettings.INSTANCE.getAnimatedTransitions() || !zigzag.isZigzagType()) {
            ClassicStairDrawer.drawStairs$default(stair, canvas, AppSettings.INSTANCE.getScreenLayoutH(), false, 4, null);
        } else {
            ClassicStairDrawer.drawPartialStairs$default(stair, canvas, AppSettings.INSTANCE.getScreenLayoutH(), false, 4, null);
        }
    }

    public final void drawLowerJoint(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ClassicStairDrawer stair = new ClassicStairDrawer(this.convert);
        stair.setOriginX(this.originX);
        stair.setOriginY((this.originY + this.convert.getMarginStart() + this.convert.getPaddingTop()) + this.convert.getDividerHeight());
        stair.drawStepLine(canvas, this.convert.getScreenHeightDp());
    }

    public final void drawUpperJoint(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ClassicStairDrawer stair = new ClassicStairDrawer(this.convert);
        stair.setOriginX(this.originX + this.convert.getMinSize() + this.convert.getGapSize());
        stair.setOriginY(this.originY);
        // Passes screenLayoutC + 1, one more than drawUpperBeam passes for the same layout.
        stair.drawStepLine(canvas, AppSettings.INSTANCE.getScreenLayoutC() + 1);
    }

    public final void drawBracket(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BlockDrawer marker = new BlockDrawer(this.convert, canvas);
        marker.setOriginX(this.originX);
        marker.setOriginY((this.originY + this.convert.getMarginStart() + this.convert.getPaddingTop()) + this.convert.getLineSpacing());
        // Drawn only for a positive screenLayoutF, with a length of paddingStart less one
        // lineSpacing.
        if (AppSettings.INSTANCE.getScreenLayoutF() > 0) {
            BlockDrawer.drawBar$default(marker, this.convert.getPaddingStart() - this.convert.getLineSpacing(), false, 0.0f, 6, null);
        }
    }

    public final void drawLowerBracket(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BlockDrawer marker = new BlockDrawer(this.convert, canvas);
        marker.setOriginX(this.originX + this.convert.getMinSize() + this.convert.getGapSize());
        // Compact mode moves the start up by lineSpacing and adds that to the length, so start
        // plus length is gutter + lineSpacing + marginStart in both modes.
        marker.setOriginY(this.originY + (AppSettings.INSTANCE.getCompactMode() ? this.convert.getGutter() : this.convert.getGutter() + this.convert.getLineSpacing()));
        float length = AppSettings.INSTANCE.getCompactMode() ? this.convert.getMarginStart() + this.convert.getLineSpacing() : this.convert.getMarginStart();
        if (AppSettings.INSTANCE.getScreenLayoutD() > 0) {
            BlockDrawer.drawBar$default(marker, length, false, 0.0f, 6, null);
        }
    }

    /**
     * Returns the same instance that every drawer created here uses, not a separate one.
     */
    public final ScaledMetrics getConvert() {
        return this.convert;
    }

    public final void drawGrid(Canvas canvas, boolean isVertical) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ScalePainter grid = new ScalePainter(this.convert, canvas, this.originY, isVertical);
        // The grid shifts by half of originX only when screenLayoutC is positive; the top and
        // bottom lines always use that half margin.
        if (AppSettings.INSTANCE.getScreenLayoutC() > 0) {
            grid.shiftBy(this.originX / 2);
        }
        grid.drawTopLine(this.originX / 2);
        grid.drawBottomLine(this.originX / 2);
        grid.drawLeftLine(this.originX);
        // The label sits at the base band's right end, since drawSideRail draws that band
        // iconInset wide from originX.
        grid.drawLabel(this.originX + this.convert.getIconInset(), 18.0f);
        // Middle ticks need a screenLayoutH of at least 2. They start at the first column's right
        // edge with a vertical offset of marginStart + paddingTop + lineSpacing + gutter.
        if (AppSettings.INSTANCE.getScreenLayoutH() > 1) {
            grid.drawMiddleTicks(this.originX + this.convert.getMinSize(), this.convert.getMarginStart() + this.convert.getPaddingTop() + this.convert.getLineSpacing() + this.convert.getGutter());
        }
    }
}
