/*
 * Draws the compact face of a scale onto an Android Canvas by handing positions to board, marker,
 * stair, decoration and label painters that all share one ScaledMetrics. The constructor picks a
 * raw size from AppSettings, loads it into the metrics and writes the metrics' small spacing into
 * the shared FloatHolder font scale. After that, the metrics stay as they are. The public
 * drawFront, drawBack and drawSides each run a fixed order of private steps. drawFront ends with
 * drawCore, which paints the scale outline, the label arcs and the caption. Each step reads
 * AppSettings.instance when it runs, so layout counts and branches follow the current settings.
 */
package app.chart.render2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.decor.CornerDecorPainter;
import app.chart.decor.DecorPainter;
import app.chart.glyph.StairRenderer;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.label.BottomLabelPainter;
import app.chart.label.TopLabelPainter;
import app.chart.labels.BarMarker;
import app.chart.labels.BeveledMarker;
import app.chart.math.MathUtil;
import app.chart.core.BoardRenderer;

/**
 * Compact face of the scale: background board, marker ladders, corner
 * decorations and label painters, sized from the combined spacing.
 */
public final class CompactRenderer {

    private final Context context;
    /**
     * Built once in the constructor and passed to every painter; getConfig hands out this same
     * object.
     */
    private ScaledMetrics config;

    /** Horizontal origin of this face: twice the width scale. */
    private float startX;

    /** Scaled icon size. */
    private float size;

    /** Vertical offset handed in by the caller. */
    private final float offset;

    public CompactRenderer(Context context, float offsetY) {
        this.context = context;
        this.offset = offsetY;
        this.config = new ScaledMetrics(context);

        FloatHolder fl = FloatHolder.instance;
        this.startX = fl.getWidthScale() * 2;

        AppSettings settings = AppSettings.instance;

        // rawSize = max(span, end + bottom - slider max).
        float span = settings.getIconSizeA();
        float raw = settings.getSpacingEnd();
        float bottom = settings.getSpacingBottom();
        float maxGuard = settings.getSliderMax();
        // Example: span 40, end 50, bottom 30 and slider max 60 give 50 + 30 - 60 = 20, so span 40
        // wins; with slider max 10 the sum 70 wins instead. A tie takes the second branch, which
        // has the same value.
        float rawSize = span > (raw + bottom - maxGuard)
                ? span : (raw + bottom - maxGuard);

        // Both loads take rawSize and run before the metrics are read for the font scale below.
        config.loadScaled(rawSize);
        config.loadTertiary(rawSize);
        // Writes to the shared FloatHolder instance rather than this object, so creating a
        // renderer changes the font scale seen by other readers of that instance.
        fl.setFontScale(config.getSpacingSmall());
        // The unscaled raw value is kept; label painters receive it as their size argument.
        this.size = rawSize;
    }


    //  Bevel marker below the label rows.
    private void drawBands(Canvas canvas) {
        // The marker is inset from startX by the minimum size less the border width, the same
        // inset drawHands starts from before taking off elevation.
        float inset = config.getMinSize() - config.getBorderWidth();
        float rx = config.getPaddingTop() + config.getLineSpacing();
        BeveledMarker bm = new BeveledMarker(config);
        bm.setX(startX + inset);
        // The Y stack ends with gutter plus small radius plus button height, the same sum
        // drawCaption names h.
        bm.setY(offset + config.getMarginStart() + rx
                + config.getDividerHeight()
                + (config.getGutter() + config.getRadiusSmall() + config.getButtonHeight()));
        bm.drawBevel(canvas, config.getPaddingTop());
    }

    //  Stair ticks near the right-hand edge.
    private void drawTicks(Canvas canvas) {
        ClassicStairDrawer cd = new ClassicStairDrawer(config);
        cd.setX(config.getMinSize() - config.getElevation() - config.getStrokeWidth() + startX);
        // Unlike drawBands, line spacing is subtracted here rather than added.
        cd.setY(offset + config.getMarginStart() + config.getPaddingTop()
                - config.getLineSpacing() + config.getDividerHeight());
        // The tick count comes straight from the H layout count.
        cd.drawStairs(canvas, AppSettings.instance.getScreenLayoutH(), false);
    }

    //  Step ladder just inside the right edge.
    private void drawHands(Canvas canvas) {
        float r = config.getMinSize() - config.getBorderWidth();
        float y = config.getPaddingTop() + config.getLineSpacing();
        StairRenderer sr = new StairRenderer(config);
        sr.setX(startX + r - config.getElevation());
        sr.setY(offset + config.getMarginStart() + y + config.getDividerHeight()
                - config.getLineSpacing() + config.getGutter());
        // Two steps more than drawTicks gets from the same count: H layout 3 gives 3 ticks there
        // and 5 steps here.
        sr.drawSteps(canvas, AppSettings.instance.getScreenLayoutH() + 2, false);
    }

    //  Step line at the left column.
    private void drawMarks(Canvas canvas) {
        ClassicStairDrawer cd = new ClassicStairDrawer(config);
        cd.setX(startX);
        // Divider height is counted twice, the same Y that drawArc starts from before its shift.
        cd.setY(offset + config.getMarginStart() + config.getPaddingTop()
                + config.getDividerHeight() * 2);
        cd.drawStepLine(canvas, AppSettings.instance.getScreenLayoutE());
    }

    //  Step line past the gap, at the top.
    private void drawBorder(Canvas canvas) {
        ClassicStairDrawer cd = new ClassicStairDrawer(config);
        cd.setX(startX + config.getMinSize() + config.getGapSize());
        // Y is only the offset, with no margins, so this line starts at the top of the face.
        cd.setY(offset);
        // One more step than the C layout count.
        cd.drawStepLine(canvas, AppSettings.instance.getScreenLayoutC() + 1);
    }

    //  Bar marker centred on the face; shifted when more than two columns are shown.
    private void drawArc(Canvas canvas) {
        float d;
        // With three or more columns d is the scale factor; otherwise d is the negated gutter,
        // e.g. gutter 6 gives d = -6.
        if (AppSettings.instance.getColumnCount() > 2) {
            d = config.getScaleFactor();
        } else {
            d = - config.getGutter();
        }

        BarMarker wm = new BarMarker(config);
        wm.setX(startX + config.getMinSize() / 2);
        // Y drops by d while the bar length grows by d, so Y plus length is the same in both
        // branches: with gutter 6 the bar starts 6 lower and is 6 shorter.
        wm.setY(offset + config.getMarginStart() + config.getPaddingTop()
                + config.getDividerHeight() * 2 - d);
        wm.drawBar(canvas, config.getPaddingStart() + d);
    }

    //  Bar marker centred on the second column past the gap.
    private void drawSide(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        // Compact mode moves the line spacing out of Y and into the bar length, so Y plus length
        // is offset + gutter + rz + line spacing either way.
        float ry = settings.getCompactMode()
                ? config.getGutter()
                : config.getGutter() + config.getLineSpacing();
        float rz = config.getMarginStart() + config.getDividerHeight()
                - config.getLineSpacing() + config.getRadiusSmall()
                + config.getButtonHeight();
        BarMarker wm = new BarMarker(config);
        wm.setX(startX + config.getMinSize() + config.getGapSize()
                + config.getMinSize() / 2);
        wm.setY(offset + ry);
        wm.drawBar(canvas, settings.getCompactMode() ? rz + config.getLineSpacing() : rz);
    }

    //  Decoration and side label arcs, mirrored about the gap column.
    private void drawCenterDot(Canvas canvas) {
        DecorPainter dp = new DecorPainter(context, config, offset);
        float r = startX + config.getMinSize() + config.getGapSize();
        float sy = config.getMarginStart();
        // Everything drawn before the matching restore, including drawSideScale, is mirrored.
        canvas.save();
        // Scale then translate means each point is first shifted left by minSize and then mirrored
        // about r, so x maps to 2r - x + minSize; with r 100 and minSize 40 the decoration drawn
        // at 100 lands at 140.
        canvas.scale(-1.0F, 1.0F, r, 0.0F);
        canvas.translate(-config.getMinSize(), 0.0F);
        dp.draw(canvas, r, sy, false);

        // drawSideScale sets up no mirror of its own, so it must stay inside this save/restore
        // pair.
        drawSideScale(canvas);

        canvas.restore();
    }

    //  Lower-left corner decoration.
    private void drawLegend(Canvas canvas) {
        // Anchored at startX, one divider below the top padding, with the flag set to true.
        new CornerDecorPainter(context, config, offset).draw(canvas, startX,
                config.getMarginStart() + config.getPaddingTop()
                        + config.getDividerHeight(),
                true);
    }

    //  Right caption, placed only when the H layout count exceeds one.
    private void drawCaption(ScalePainter cg) {
        float height = config.getButtonHeight();
        // Half the stair angle, converted to radians for MathUtil.
        double angle = Math.toRadians(
                (double) AppSettings.instance.getStairAngle() / 2);
        // step shifts the caption to the right of the face's right edge.
        float step = MathUtil.angledLength(height, angle);
        float h = config.getGutter() + config.getRadiusSmall()
                + config.getButtonHeight();


        // step and h are computed even when the caption is skipped; only an H layout count of 2 or
        // more draws it.
        if (AppSettings.instance.getScreenLayoutH() > 1) {
            cg.drawRightCaption(
                    startX + config.getMinSize() + step,
                    config.getMarginStart() + config.getPaddingTop()
                            + config.getDividerHeight() + h);
        }

    }

    //  Main label arcs below the top padding.
    private void drawScale(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        TopLabelPainter lg = new TopLabelPainter(config, canvas, offset, settings.getShowShadows());
        BottomLabelPainter dg = new BottomLabelPainter(config, canvas, offset, settings.getShowShadows());

        // Shared Y for the side arcs and, one line lower, for the header.
        float pinY = config.getPaddingTop() + config.getDividerHeight();

        // The header needs exactly three columns; two or four columns draw none.
        if (settings.getColumnCount() == 3) {
            lg.drawHeader(startX + config.getMinSize() / 2,
                    pinY + config.getLineSpacing(), size, false);
        }
        lg.drawLeftSide(startX, pinY, size);
        lg.drawRightSide(startX, pinY, size);
        // When the header is drawn, the angled arc is pushed down by one line spacing.
        float headerShift = (settings.getColumnCount() == 3)
                ? config.getLineSpacing() : 0.0F;
        // Anchored at the face's right edge; 18.0F is the same last argument drawCore gives
        // drawEndCap.
        dg.drawAngledRight(startX + config.getMinSize(),
                config.getPaddingStart() + headerShift, size, 18.0F);
    }

    //  Side label arcs with the inverted shadow flag; the caller supplies the mirroring.
    private void drawSideScale(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        // Shadow flags are the inverse of the setting, the opposite of drawScale.
        TopLabelPainter lg = new TopLabelPainter(config, canvas, offset,
                !settings.getShowShadows());
        BottomLabelPainter dg = new BottomLabelPainter(config, canvas, offset,
                !settings.getShowShadows());
        // cx equals the r that drawCenterDot mirrors about, so under that transform cx itself
        // lands minSize to its right.
        float cx = startX + config.getMinSize() + config.getGapSize();
        dg.drawCenterRight(cx, 0, size);
        dg.drawCenterLeft(cx, 0, size);
        // Shifted 4 dp right before the mirror; Y is measured back from the small spacing, without
        // the top padding.
        dg.drawAngledRight(cx + config.dpToPx(4.0F),
                config.getSpacingSmall() - config.getPadding()
                        - config.getMarginStart() - config.getDividerHeight(),
                size, 4.0F);
        if (settings.getColumnCount() == 3) {
            lg.drawHeader(cx + config.getMinSize() / 2,
                    config.getLineSpacing(), size, false);
        }
    }

    /**
     * Public so a caller can draw only the board; drawFront also calls it.
     */
    public final void drawBackground(Canvas canvas) {
        BoardRenderer ct = new BoardRenderer(config);
        ct.setX(startX);
        ct.setY(offset);
        ct.drawBase(canvas, config.getIconInset());
    }

    public final void drawFront(Canvas canvas) {
        // Canvas paints in call order, so the board drawn third covers the arc and marks wherever
        // they overlap, and the core is painted on top of the board.
        drawArc(canvas);
        drawMarks(canvas);
        drawBackground(canvas);
        drawCore(canvas, AppSettings.instance.getShowShadows());
    }

    public final void drawBack(Canvas canvas) {
        // Ladder, bevel, ticks and corner decoration, in painting order.
        drawHands(canvas);
        drawBands(canvas);
        drawTicks(canvas);
        drawLegend(canvas);
    }

    public final void drawSides(Canvas canvas) {
        // drawCenterDot's save/restore keeps its mirror from reaching anything drawn after it.
        drawSide(canvas);
        drawBorder(canvas);
        drawCenterDot(canvas);
    }

    public final ScaledMetrics getConfig() {
        return config;
    }

    /**
     * The shadow argument only reaches ScalePainter; drawScale reads the shadow setting itself.
     */
    public final void drawCore(Canvas canvas, boolean shadow) {
        ScalePainter cg = new ScalePainter(config, canvas, offset, shadow);
        // Edges take half of startX, while the body and end cap take the full startX.
        cg.drawTopEdge(startX / 2);
        cg.drawLeftEdge(startX / 2);
        cg.drawBottomEdge(startX / 2);
        cg.drawBody(startX);
        cg.drawEndCap(startX + config.getIconInset(), 18.0F);

        // Label arcs are painted over the outline; the caption follows, using the same painter cg.
        drawScale(canvas);

        drawCaption(cg);
    }
}
