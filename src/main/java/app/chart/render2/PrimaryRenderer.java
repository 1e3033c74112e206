/*
 * Draws the primary face of a scale onto an Android Canvas: board, marker ladders, stair lines,
 * decorations, outline and label arcs. Each piece is positioned from startX, the caller's offset
 * and one shared ScaledMetrics. The constructor sizes the metrics from the largest of the icon
 * span and the two spacings, then writes the metrics' small spacing into the shared FloatHolder
 * font scale. drawFront, drawBack and drawSides run fixed sequences of private steps. drawFront
 * ends in drawCore, which paints the outline, then the mirrored side labels, the main labels and
 * the right caption. Layout counts and branches are read from AppSettings.instance at draw time.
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

/**
 * Draws the primary face: background board, marker ladders, corner
 * decorations and label painters.
 */
public final class PrimaryRenderer {

    private final Context context;
    /**
     * Created in the constructor and never replaced; getConfig returns this instance.
     */
    private ScaledMetrics config;

    /** Horizontal origin of this face: twice the width scale. */
    private float startX;

    /** Scaled icon size. */
    private float size;

    /** Vertical offset handed in by the caller. */
    private final float offset;

    public PrimaryRenderer(Context context, float offsetY) {
        this.context = context;
        this.offset = offsetY;
        this.config = new ScaledMetrics(context);

        FloatHolder fl = FloatHolder.instance;
        this.startX = fl.getWidthScale() * 2;

        AppSettings settings = AppSettings.instance;

        // larger of (span, max(end, bottom)).
        float span = settings.getIconSizeA();
        // Example: span 40, end 50 and bottom 30 give base 50 and rawSize 50; span 60 would give
        // 60. Ties keep the second value, which is equal.
        float base = settings.getSpacingEnd() > settings.getSpacingBottom()
                ? settings.getSpacingEnd() : settings.getSpacingBottom();
        float rawSize = span > base ? span : base;

        // Both loads come before the font scale is read from the metrics.
        config.loadScaled(rawSize);
        config.loadTertiary(rawSize);
        // Writes to the shared FloatHolder instance, so each construction changes the font scale
        // for its other readers.
        fl.setFontScale(config.getSpacingSmall());
        // The unscaled value, passed as the size of every label arc.
        this.size = rawSize;
    }


    //  Bevel marker below the label rows.
    private void drawBands(Canvas canvas) {
        // r insets the marker from startX by the minimum size less the border width.
        float r = config.getMinSize() - config.getBorderWidth();
        float rx = config.getPaddingTop() + config.getLineSpacing();
        BeveledMarker bm = new BeveledMarker(config);
        bm.setX(startX + r);
        // Y stacks the margin, top padding plus a line, a divider, then gutter, small radius and
        // button height; that last sum is also used as h in drawCaption.
        bm.setY(offset + config.getMarginStart() + rx
                + config.getDividerHeight()
                + (config.getGutter() + config.getRadiusSmall() + config.getButtonHeight()));
        bm.drawBevel(canvas, config.getPaddingTop());
    }

    //  Stair ticks near the right-hand edge.
    private void drawTicks(Canvas canvas) {
        ClassicStairDrawer cd = new ClassicStairDrawer(config);
        cd.setX(config.getMinSize() - config.getElevation() - config.getStrokeWidth() + startX);
        // The line spacing is subtracted here, the reverse of drawBands, where it is added.
        cd.setY(offset + config.getMarginStart() + config.getPaddingTop()
                - config.getLineSpacing() + config.getDividerHeight());
        // The tick count is the H layout count with nothing added.
        cd.drawStairs(canvas, AppSettings.instance.getScreenLayoutH(), false);
    }

    //  Step ladder just inside the right edge.
    private void drawHands(Canvas canvas) {
        float r = config.getMinSize() - config.getBorderWidth();
        float y = config.getPaddingTop() + config.getLineSpacing();
        StairRenderer sr = new StairRenderer(config);
        // Elevation pulls the ladder left of the bevel marker's X.
        sr.setX(startX + r - config.getElevation());
        // Adding y and then subtracting line spacing leaves Y at margin, top padding, divider and
        // gutter past the offset.
        sr.setY(offset + config.getMarginStart() + y + config.getDividerHeight()
                - config.getLineSpacing() + config.getGutter());
        // An H layout of 1 gives 3 steps, two more than the ticks.
        sr.drawSteps(canvas, AppSettings.instance.getScreenLayoutH() + 2, false);
    }

    //  Step line at the left column.
    private void drawMarks(Canvas canvas) {
        ClassicStairDrawer cd = new ClassicStairDrawer(config);
        cd.setX(startX);
        cd.setY(offset + config.getMarginStart() + config.getPaddingTop()
                + config.getDividerHeight() * 2);
        // Uses the E layout count with no extra step, while drawBorder adds one to its count.
        cd.drawStepLine(canvas, AppSettings.instance.getScreenLayoutE());
    }

    //  Step line past the gap, at the top.
    private void drawBorder(Canvas canvas) {
        ClassicStairDrawer cd = new ClassicStairDrawer(config);
        cd.setX(startX + config.getMinSize() + config.getGapSize());
        // Y is just the offset, at the top of the face.
        cd.setY(offset);
        cd.drawStepLine(canvas, AppSettings.instance.getScreenLayoutC() + 1);
    }

    //  Bar marker centred on the face; shifted when more than two columns are shown.
    private void drawArc(Canvas canvas) {
        float d;
        // Example: 3 columns give d equal to the scale factor; 2 columns with gutter 6 give d =
        // -6, moving the bar 6 down and making it 6 shorter.
        if (AppSettings.instance.getColumnCount() > 2) {
            d = config.getScaleFactor();
        } else {
            d = - config.getGutter();
        }

        BarMarker wm = new BarMarker(config);
        wm.setX(startX + config.getMinSize() / 2);
        // Subtracting d from Y and adding it to the length keeps their sum fixed across both
        // branches.
        wm.setY(offset + config.getMarginStart() + config.getPaddingTop()
                + config.getDividerHeight() * 2 - d);
        wm.drawBar(canvas, config.getPaddingStart() + d);
    }

    //  Bar marker centred on the second column past the gap.
    private void drawSide(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        // Compact mode moves the line spacing from Y into the bar length, leaving Y plus length
        // unchanged.
        float ry = settings.getCompactMode()
                ? config.getGutter()
                : config.getGutter() + config.getLineSpacing();
        // rz runs from the margin down through small radius, button height and a divider, less one
        // line.
        float rz = config.getMarginStart() + config.getRadiusSmall()
                + config.getButtonHeight() + config.getDividerHeight()
                - config.getLineSpacing();
        BarMarker wm = new BarMarker(config);
        wm.setX(startX + config.getMinSize() + config.getGapSize()
                + config.getMinSize() / 2);
        wm.setY(offset + ry);
        wm.drawBar(canvas, settings.getCompactMode() ? rz + config.getLineSpacing() : rz);
    }

    //  Decoration mirrored about the gap column.
    private void drawCenterDot(Canvas canvas) {
        DecorPainter dp = new DecorPainter(context, config, offset);
        float r = startX + config.getMinSize() + config.getGapSize();
        float sy = config.getMarginStart();
        // Mirror about x = r after a shift left by minSize: a point drawn at x lands at 2r - x +
        // minSize, so with r 100 and minSize 40 the decoration at 100 lands at 140.
        canvas.save();
        canvas.scale(-1.0F, 1.0F, r, 0.0F);
        canvas.translate(-config.getMinSize(), 0.0F);
        dp.draw(canvas, r, sy, false);
        // Only the decoration is drawn under this mirror; drawSideScale sets up its own.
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
        // Half the stair angle, in degrees. For example, 24 gives 12°
        // before the conversion to radians.
        double angle = Math.toRadians(
                (double) AppSettings.instance.getStairAngle() / 2);
        // step is the horizontal reach added past the face's right edge.
        float step = MathUtil.angledLength(height, angle);
        float h = config.getGutter() + config.getRadiusSmall()
                + config.getButtonHeight();

        // Only an H layout count of 2 or more places the caption; step and h are computed either
        // way.
        if (AppSettings.instance.getScreenLayoutH() > 1) {
            cg.drawRightCaption(
                startX + config.getMinSize() + step,
                    config.getMarginStart() + config.getPaddingTop()
                            + config.getDividerHeight()
                            + h);
        }
    }

    //  Main label arcs below the top padding.
    private void drawScale(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        TopLabelPainter lg = new TopLabelPainter(config, canvas, offset, settings.getShowShadows());
        BottomLabelPainter dg = new BottomLabelPainter(config, canvas, offset, settings.getShowShadows());

        // anchorY is the Y for both side arcs and, one line lower, for the optional header.
        float anchorY = config.getPaddingTop() + config.getDividerHeight();

        // Sides are drawn before the header here, so the header paints over them where they
        // overlap.
        lg.drawLeftSide(startX, anchorY, size);
        lg.drawRightSide(startX, anchorY, size);
        // The header is drawn only with exactly three columns.
        if (settings.getColumnCount() == 3) {
            lg.drawHeader(startX + config.getMinSize() / 2,
                    anchorY + config.getLineSpacing(), size, false);
        }
        // The angled arc moves down one line spacing when the header exists.
        float headerShift = (settings.getColumnCount() == 3)
                ? config.getLineSpacing() : 0.0F;
        // 18.0F matches the last argument drawCore passes to drawEndCap.
        dg.drawAngledRight(startX + config.getMinSize(),
                config.getPaddingStart() + headerShift, size, 18.0F);
    }

    //  Mirrored label arcs, drawn with the inverted shadow flag.
    private void drawSideScale(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        // Shadow flags are inverted relative to drawScale's.
        TopLabelPainter lg = new TopLabelPainter(
                config, canvas, offset, !settings.getShowShadows());
        BottomLabelPainter dg = new BottomLabelPainter(
                config, canvas, offset, !settings.getShowShadows());

        // cx is two minimum sizes plus the gap past startX, one minimum size further right than
        // the r that drawCenterDot mirrors about.
        float cx = startX + config.getGapSize() + config.getMinSize() * 2;
        canvas.save();
        // A pure mirror about cx: x maps to 2cx - x, so cx stays put and cx plus 4 dp lands 4 dp
        // to its left.
        canvas.scale(-1.0F, 1.0F, cx, 0.0F);

        dg.drawCenterRight(cx, 0, size);
        dg.drawCenterLeft(cx, 0, size);
        // Y is measured from the small spacing without the top padding, unlike drawScale's
        // anchorY.
        dg.drawAngledRight(cx + config.dpToPx(4.0F),
                config.getSpacingSmall() - config.getPadding()
                        - config.getMarginStart() - config.getDividerHeight(),
                size, 4.0F);

        if (settings.getColumnCount() == 3) {
            lg.drawHeader(cx + config.getMinSize() / 2,
                    config.getLineSpacing(), size, false);
        }
        // The restore undoes only this method's mirror, so drawScale, called after this in
        // drawCore, draws unmirrored.
        canvas.restore();
    }

    /**
     * Draws the board at startX and the offset, with the icon inset as its size argument.
     */
    public final void drawBackground(Canvas canvas) {
        BoardRenderer ct = new BoardRenderer(config);
        ct.setX(startX);
        ct.setY(offset);
        ct.drawBase(canvas, config.getIconInset());
    }

    public final void drawFront(Canvas canvas) {
        // Canvas paints in call order: arc and marks first, then the board over them, then the
        // core on top.
        drawArc(canvas);
        drawMarks(canvas);
        drawBackground(canvas);
        drawCore(canvas, AppSettings.instance.getShowShadows());
    }

    public final void drawBack(Canvas canvas) {
        // Painting order: ladder, bevel, ticks, corner decoration.
        drawHands(canvas);
        drawBands(canvas);
        drawTicks(canvas);
        drawLegend(canvas);
    }

    public final void drawSides(Canvas canvas) {
        // Border line, mirrored decoration, then the side bar; the decoration's save/restore keeps
        // the bar unmirrored.
        drawBorder(canvas);
        drawCenterDot(canvas);
        drawSide(canvas);
    }

    public final ScaledMetrics getConfig() {
        return config;
    }

    /**
     * The shadow argument only reaches scaleGuide; the label methods read the shadow setting
     * themselves.
     */
    public final void drawCore(Canvas canvas, boolean shadow) {
        ScalePainter scaleGuide = new ScalePainter(config, canvas, offset, shadow);
        // Edges take half of startX, the body uses the full startX, and the end cap sits the icon
        // inset past it.
        scaleGuide.drawTopEdge(startX / 2);
        scaleGuide.drawLeftEdge(startX / 2);
        scaleGuide.drawBottomEdge(startX / 2);
        scaleGuide.drawBody(startX);
        scaleGuide.drawEndCap(startX + config.getIconInset(), 18.0F);
        // Side labels come before the main labels, so the main ones paint on top where they
        // overlap.
        drawSideScale(canvas);
        drawScale(canvas);
        // The caption reuses scaleGuide and its shadow flag.
        drawCaption(scaleGuide);
    }
}
