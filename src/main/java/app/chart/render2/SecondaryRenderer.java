/*
 * Draws the secondary face of a scale onto an Android Canvas from one ScaledMetrics built in the
 * constructor. There the raw size is the largest of the icon span and the two spacings, and the
 * metrics' small spacing is written to the shared FloatHolder font scale. draw paints the
 * decoration, a mirrored ladder, the sloped marker, a step ladder and the background board, then
 * drawMain's outline, label arcs and captions. drawFrontTicks and drawBack add further marker
 * groups. Whether end spacing exceeds bottom spacing decides, in both drawTop and drawMain,
 * whether the board edge uses the icon size or the icon padding. Layout counts from AppSettings
 * gate step counts, label arcs and captions at draw time.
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
import app.chart.labels.HookMarker;
import app.chart.labels.SlopedMarker;
import app.chart.math.MathUtil;

/**
 * Draws the secondary face: a board sized from the larger spacing, mirrored
 * marker ladders, corner decorations and label painters.
 */
public final class SecondaryRenderer {

    private final Context context;
    /**
     * Loaded once in the constructor; getConfig returns this same object.
     */
    private ScaledMetrics config;
    /**
     * Twice FloatHolder's width scale, the left edge that every position here starts from.
     */
    private float startX;
    /**
     * The raw unscaled size given to each label arc.
     */
    private float size;
    /**
     * The caller's vertical offset, added to each Y and handed to the painters.
     */
    private final float offset;

    public SecondaryRenderer(Context context, float offsetY) {
        this.context = context;
        this.offset = offsetY;
        this.config = new ScaledMetrics(context);
        FloatHolder fl = FloatHolder.instance;
        this.startX = fl.getWidthScale() * 2;

        AppSettings settings = AppSettings.instance;
        // larger of (span, max(end, bottom)).
        float span = settings.getIconSizeA();
        // Example: span 40, end 50 and bottom 30 make the inner choice 50, which beats 40, so
        // rawSize is 50; span 70 would win instead.
        float rawSize = span > (settings.getSpacingEnd() > settings.getSpacingBottom()
                ? settings.getSpacingEnd() : settings.getSpacingBottom())
                ? span : (settings.getSpacingEnd() > settings.getSpacingBottom()
                ? settings.getSpacingEnd() : settings.getSpacingBottom());
        // Both loads run before the font scale reads the metrics.
        config.loadScaled(rawSize);
        config.loadTertiary(rawSize);
        // Changes the shared FloatHolder font scale for everything that reads it.
        fl.setFontScale(config.getSpacingSmall());
        this.size = rawSize;
    }

    public final void draw(Canvas canvas) {
        // Canvas paints in call order, so the board from drawTop covers the decoration, side
        // marks, sloped marker and lower ladder where they overlap, and drawMain paints over the
        // board.
        drawSideRing(canvas);
        drawSideMarks(canvas);
        drawInner(canvas);
        drawLower(canvas);
        drawTop(canvas);
        drawMain(canvas, AppSettings.instance.getShowShadows());
    }

    public final void drawFrontTicks(Canvas canvas) {
        // Bar marker, then the step line at the left column.
        drawNeedle(canvas);
        drawUpper(canvas);
    }

    public final void drawBack(Canvas canvas) {
        // Right-edge ladder, hook and roof, ticks, then the top corner decoration.
        drawSideLegend(canvas);
        drawOuter(canvas);
        drawBottomTicks(canvas);
        drawSideArc(canvas);
    }

    public final ScaledMetrics getConfig() {
        return config;
    }

    //  Background board, as wide as the larger spacing asks for.
    private void drawTop(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        // An end spacing strictly larger picks the icon size; equal or smaller picks the icon
        // padding. drawMain makes the same choice for its end cap.
        float f = settings.getSpacingEnd() > settings.getSpacingBottom()
                ? config.getIconSize()
                : config.getIconPadding();
        BoardRenderer ct = new BoardRenderer(config);
        ct.setX(startX);
        ct.setY(offset);
        ct.drawBase(canvas, f);
    }

    //  Sloped marker, shifted by the icon padding and mirrored about its own x.
    private void drawInner(Canvas canvas) {
        SlopedMarker sg = new SlopedMarker(config);
        sg.setX(startX);
        // Y is measured from the small spacing less padding, not from the margins.
        sg.setY(offset + config.getSpacingSmall() - config.getPadding());
        canvas.save();
        // Translate then scale mirrors each point about sg's X first and then shifts it right by
        // the icon padding, so x becomes 2·startX - x + iconPadding; with startX 24 and padding
        // 30, the marker's own X of 24 lands at 54.
        canvas.translate(config.getIconPadding(), 0.0F);
        canvas.scale(-1.0F, 1.0F, sg.getX(), 0.0F);
        sg.drawSlope(canvas, config.getPaddingStart(), false);
        canvas.restore();
    }

    private void drawOuter(Canvas canvas) {
        float w = startX + config.getMinSize();
        // topY is shared by the hook's Y and its size argument.
        float topY = config.getMarginStart() + config.getLineSpacing();

        // Hook marker along the right edge.
        HookMarker dr = new HookMarker(config);
        // X is the right edge less the border width.
        dr.setX(startX + config.getMinSize() - config.getBorderWidth());
        dr.setY(offset + topY + config.getGutter()
                + config.getRadiusSmall() + config.getButtonHeight());
        dr.drawHook(canvas, topY, false);

        // Roof section just past the right edge.
        BoardRenderer ct = new BoardRenderer(config);
        // The roof starts outer padding beyond the right edge w.
        ct.setX(w + config.getOuterPadding());
        ct.setY(offset);
        ct.drawRoofSection(canvas);
    }

    //  Step ladder starting at the right edge.
    private void drawLower(Canvas canvas) {
        ClassicStairDrawer cd = new ClassicStairDrawer(config);
        // Starts at the right edge, two dividers below the top padding.
        cd.setX(startX + config.getMinSize());
        cd.setY(offset + config.getMarginStart()
                + config.getPaddingTop() + config.getDividerHeight() * 2);
        // F layout steps, one fewer than the mirrored ladder in drawSideMarks.
        cd.drawSteps(canvas, AppSettings.instance.getScreenLayoutF());
    }

    //  Mirrored step ladder at the icon padding.
    private void drawSideMarks(Canvas canvas) {
        StairRenderer sr = new StairRenderer(config);
        sr.setX(startX + config.getIconPadding());
        sr.setY(offset + config.getSpacingSmall() - config.getLineSpacing()
                - config.getPadding() + config.getGutter());
        canvas.save();
        // With a y scale of 1 the Y pivot changes nothing; only x is mirrored, about startX +
        // iconPadding, the ladder's own X.
        canvas.scale(-1.0F, 1.0F, sr.getX(), sr.getY());
        // F plus one steps, with the flag set to true.
        sr.drawSteps(canvas, AppSettings.instance.getScreenLayoutF() + 1, true);
        canvas.restore();
    }

    //  Step ladder just inside the right edge.
    private void drawSideLegend(Canvas canvas) {
        float w = startX + config.getMinSize();
        float topY = config.getMarginStart() + config.getLineSpacing();
        StairRenderer sr = new StairRenderer(config);
        // Inset from the right edge by the border width and the elevation.
        sr.setX(w - config.getBorderWidth() - config.getElevation());
        // topY minus line spacing leaves just the margin, so Y is offset + margin + gutter.
        sr.setY(offset + topY - config.getLineSpacing() + config.getGutter());
        // D plus one steps, one more than drawBottomTicks draws from the same count.
        sr.drawSteps(canvas, AppSettings.instance.getScreenLayoutD() + 1, false);
    }

    //  Stair ticks near the right edge.
    private void drawBottomTicks(Canvas canvas) {
        ClassicStairDrawer cd = new ClassicStairDrawer(config);
        // Only elevation is taken off the right edge, so the ticks sit the border width to the
        // right of drawSideLegend's ladder.
        cd.setX(startX + config.getMinSize() - config.getElevation());
        cd.setY(offset + config.getMarginStart() - config.getLineSpacing());
        cd.drawStairs(canvas, AppSettings.instance.getScreenLayoutD(), true);
    }

    //  Step line at the left column.
    private void drawUpper(Canvas canvas) {
        ClassicStairDrawer cd = new ClassicStairDrawer(config);
        cd.setX(startX);
        cd.setY(offset + config.getMarginStart() + config.getDividerHeight());
        // G plus one steps, starting one divider below the margin.
        cd.drawStepLine(canvas, AppSettings.instance.getScreenLayoutG() + 1);
    }

    //  Bar marker centred on the face; shifted when more than two columns are shown.
    private void drawNeedle(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        // With more than two columns, d is the scale factor and the length grows by a line;
        // otherwise d is the negated gutter.
        float d = settings.getColumnCount() > 2
                ? config.getScaleFactor()
                : - config.getGutter();
        BarMarker wm = new BarMarker(config);
        wm.setX(startX + config.getMinSize() / 2);
        wm.setY(offset + config.getMarginStart() + config.getDividerHeight() - d);
        float rz = config.getPaddingTop() + config.getDividerHeight()
                + config.getGutter() + config.getRadiusSmall();
        // With two columns and gutter 6, Y moves 6 down and the length is rz - 6, so Y plus length
        // is the base Y plus rz.
        wm.drawBar(canvas, settings.getColumnCount() > 2 ? rz + config.getLineSpacing() : rz - config.getGutter());
    }

    //  Decoration on the left edge.
    private void drawSideRing(Canvas canvas) {
        float sx = startX;
        // Left-edge decoration at startX, one divider below the top padding, with the flag set to
        // true.
        float sy = config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight();
        new DecorPainter(context, config, offset).draw(canvas, sx, sy, true);
    }

    //  Corner decoration at the top.
    private void drawSideArc(Canvas canvas) {
        float sx = startX;
        // Top decoration at the margin only, with the flag set to false.
        float sy = config.getMarginStart();
        new CornerDecorPainter(context, config, offset).draw(canvas, sx, sy, false);
    }

    //  Captions, each placed only when its layout count exceeds one.
    private void drawCaption(ScalePainter cg) {
        float height = config.getButtonHeight();
        // Half the stair angle, in radians.
        double angle = Math.toRadians((double) AppSettings.instance.getStairAngle() / 2);
        // step is how far the right caption sits past the right edge.
        float step = MathUtil.angledLength(height, angle);
        float h = config.getGutter() + config.getRadiusSmall()
                + config.getButtonHeight();

        // The right caption needs a D count of 2 or more; its Y is margin plus h, without the top
        // padding.
        if (AppSettings.instance.getScreenLayoutD() > 1) {
            cg.drawRightCaption(startX + config.getMinSize() + step,
                    config.getMarginStart() + h);
        }
        if (AppSettings.instance.getScreenLayoutF() > 1) {
            // The caption width is subtracted so the left caption ends at startX + iconPadding; it
            // needs an F count of 2 or more.
            cg.drawLeftCaption(startX + config.getIconPadding() - cg.getCaptionWidth(),
                    config.getSpacingSmall() - config.getPadding());
        }
    }

    //  Scale outline, label arcs and captions.
    private void drawMain(Canvas canvas, boolean shadow) {
        ScalePainter cg = new ScalePainter(config, canvas, offset, shadow);
        cg.drawTopEdge(startX / 2);
        cg.drawLeftEdge(startX / 2);
        cg.drawBottomEdge(startX / 2);
        // The step body is drawn only for a positive step size; the back body is drawn either way.
        if (AppSettings.instance.getStepSize() > 0) {
            cg.drawStepBody(startX);
        }
        cg.drawBackBody(startX);
        // Same choice as drawTop: an end spacing strictly larger picks the icon size, otherwise
        // the icon padding.
        float f = AppSettings.instance.getSpacingEnd()
                > AppSettings.instance.getSpacingBottom()
                ? config.getIconSize() : config.getIconPadding();
        // The end cap X adds the height scale to the chosen edge and takes off 2 dp.
        cg.drawEndCap(startX + f + FloatHolder.instance.getHeightScale()
                - config.dpToPx(2.0F), 18.0F);

        // f is passed on so drawRings anchors its left angled arc at the same edge.
        drawRings(canvas, shadow, f);
        drawDots(canvas);
        // Captions reuse cg and are drawn last, over the arcs.
        drawCaption(cg);
    }

    //  Label arcs along the top edge.
    private void drawRings(Canvas canvas, boolean shadow, float f) {
        // These painters use the shadow argument, while drawDots reads the setting.
        TopLabelPainter lg = new TopLabelPainter(config, canvas, offset, shadow);
        BottomLabelPainter dg = new BottomLabelPainter(config, canvas, offset, shadow);
        float cx = startX;
        // The header is drawn only with exactly three columns, and before the side arcs here.
        if (AppSettings.instance.getColumnCount() == 3) {
            lg.drawHeader(cx + config.getMinSize() / 2,
                    config.getLineSpacing(), size, false);
        }
        // Side arcs start at Y 0 from startX, unlike drawDots, which starts below the top padding.
        lg.drawLeftSide(cx, 0, size);
        lg.drawRightSide(cx, 0, size);
        // Pushes the angled right arc down one line when the header is drawn.
        float headerShift = AppSettings.instance.getColumnCount() == 3
                ? config.getLineSpacing() : 0.0F;
        // The angled right arc is drawn only when D is positive.
        if (AppSettings.instance.getScreenLayoutD() > 0) {
            dg.drawAngledRight(cx + config.getMinSize(),
                    config.getSpacingSmall() - config.getPadding()
                            - config.getMarginStart() - config.getDividerHeight() + headerShift,
                    size, 18.0F);
        }
        // The angled left arc is drawn only for a positive rotation, anchored at the chosen edge
        // f; its last argument 17.0F differs from the 18.0F of the right arc.
        if (AppSettings.instance.getRotationZ() > 0.0F) {
            dg.drawAngledLeft(cx + f,
                    config.getSpacingSmall(), size, 17.0F);
        }
    }

    //  Label arcs below the top padding, gated by the layout counts.
    private void drawDots(Canvas canvas) {
        AppSettings settings = AppSettings.instance;
        // Shadow flags come from the setting, not from drawMain's shadow argument.
        TopLabelPainter lg = new TopLabelPainter(config, canvas, offset, settings.getShowShadows());
        BottomLabelPainter dg = new BottomLabelPainter(config, canvas, offset, settings.getShowShadows());
        float cx = startX;
        // pincerY is the base Y for the centre arcs and, one line lower, for the header.
        float pincerY = config.getPaddingTop() + config.getDividerHeight();

        // The centre right arc is drawn only when H is positive.
        if (settings.getScreenLayoutH() > 0) {
            dg.drawCenterRight(cx, pincerY, size);
        }
        // A positive F adds both the centre left arc and an angled arc shifted 16 dp, at the start
        // padding.
        if (settings.getScreenLayoutF() > 0) {
            dg.drawCenterLeft(cx, pincerY, size);
            dg.drawAngledRight(cx + config.dpToPx(16.0F),
                    config.getPaddingStart(), size, 4.0F);
        }

        // The header is drawn only with exactly three columns.
        if (settings.getColumnCount() == 3) {
            lg.drawHeader(cx + config.getMinSize() / 2,
                    pincerY + config.getLineSpacing(), size, false);
        }
    }
}
