/*
 * Draws a two-section track chart on an Android Canvas: a left section at originX and a right
 * section starting at originX plus minSize plus gapSize. The constructor fixes the scale in a
 * ScaledMetrics and sets the shared FloatHolder font scale in the same way as
 * CompactTrackRenderer. drawFront paints the left section, then the background board and grid;
 * drawSide paints the right section, and drawMirrored paints it again reversed in place. drawBack
 * paints the dial, stairs badge and footer label near originX plus minSize. Each helper builds a
 * fresh drawer over the shared metrics and reads counts and flags from AppSettings.instance at
 * draw time.
 */
package app.draw3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.device.ZigzagChecker;
import app.chart.draw.RungDrawer;
import app.chart.draw.ShelfDrawer;
import app.chart.grid.FloorDimensions;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.chart.labels.LineBoxDrawer;
import app.chart.core.BoardRenderer;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class TrackRenderer {
    private final Context appContext;
    /**
     * Fixed at construction; every helper's Y is measured from here.
     */
    private final float originY;
    private ScaledMetrics metrics;
    /**
     * Twice FloatHolder's width scale; drawGrid uses half of it for top, bottom and left spacing
     * and the full value on the right.
     */
    private float originX;

    public TrackRenderer(Context context, float originY) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.originY = originY;
        this.metrics = new ScaledMetrics(context);
        FloatHolder fh = FloatHolder.instance;
        this.originX = fh.getWidthScale() * 2;
        AppSettings s = AppSettings.instance;
        float m = s.getIconSizeA();
        // Any value of m that fails m > c, including NaN, is replaced by c, e.g. icon size 10
        // against 12 + 8 - 6 = 14 yields 14.
        float c = s.getSpacingEnd() + s.getSpacingBottom() - s.getSliderMax();
        // Use the larger of the icon size and the remaining spacing
        if (!(m > c)) {
            m = c;
        }
        this.metrics.loadScaled(m);
        this.metrics.loadTertiary(m);
        // Writes the process-wide FloatHolder, so constructing a renderer changes the font scale
        // for all its readers.
        fh.setFontScale(this.metrics.getSpacingSmall());
    }

    private final void drawTitle(Canvas canvas) {
        LayerDrawer l = new LayerDrawer(this.metrics);
        l.setX(this.originX);
        // Left anchor shared by drawLeftMarker and drawNeedle; drawFront draws only one of
        // drawLeftMarker, this method or drawSeries.
        l.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight());
        l.drawLayerA(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private final void drawRightMarker(Canvas canvas) {
        LayerDrawer l = new LayerDrawer(this.metrics);
        // Right-section X, one gutter below marginStart; drawRightBox uses the same spot and
        // drawMirrored draws only one of them.
        l.setX(this.originX + this.metrics.getGapSize() + this.metrics.getMinSize());
        l.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getGutter());
        l.drawLayerB(canvas);
    }

    private final void drawLeftMarker(Canvas canvas) {
        LayerDrawer l = new LayerDrawer(this.metrics);
        l.setX(this.originX);
        l.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight());
        l.drawLayerC(canvas);
    }

    private final void drawRightBox(Canvas canvas) {
        LayerDrawer l = new LayerDrawer(this.metrics);
        l.setX(this.originX + this.metrics.getGapSize() + this.metrics.getMinSize());
        l.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getGutter());
        l.drawLayerD(canvas);
    }

    private final void drawFooterLabel(Canvas canvas) {
        FrameDrawer f = new FrameDrawer(this.metrics);
        // Same X as drawBadge, and that badge's Y plus gutter, so the bars sit one gutter below
        // the stairs.
        f.setX(this.metrics.getMinSize() - this.metrics.getStrokeWidth() - this.metrics.getElevation() + this.originX);
        f.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() - this.metrics.getLineSpacing() + this.metrics.getGutter() + this.metrics.getDividerHeight());
        f.drawTopBars(canvas, AppSettings.instance.getScreenLayoutG(), true);
    }

    private final void drawSmallLabel(Canvas canvas) {
        FrameDrawer f = new FrameDrawer(this.metrics);
        f.setX(this.originX);
        // Left anchor two divider heights below paddingTop, shared with drawSmallBox and
        // drawCounter.
        f.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + (this.metrics.getDividerHeight() * 2));
        f.drawFrames(canvas, AppSettings.instance.getScreenLayoutE(), false);
    }

    private final void drawHeader(Canvas canvas) {
        FrameDrawer f = new FrameDrawer(this.metrics);
        // Right-section top at originY itself, shared with drawHeaderBox and drawCounterAlt.
        f.setX(this.originX + this.metrics.getMinSize() + this.metrics.getGapSize());
        f.setY(this.originY + 0.0f);
        f.drawFrames(canvas, AppSettings.instance.getScreenLayoutC(), false);
    }

    private final void drawSmallBox(Canvas canvas) {
        FrameDrawer f = new FrameDrawer(this.metrics);
        f.setX(this.originX);
        f.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + (this.metrics.getDividerHeight() * 2));
        f.drawBottomBars(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private final void drawHeaderBox(Canvas canvas) {
        FrameDrawer f = new FrameDrawer(this.metrics);
        f.setX(this.originX + this.metrics.getMinSize() + this.metrics.getGapSize());
        f.setY(this.originY + 0.0f);
        f.drawBottomBars(canvas, AppSettings.instance.getScreenLayoutC());
    }

    private final void drawSeries(Canvas canvas) {
        ShelfDrawer a = new ShelfDrawer(this.metrics, canvas);
        a.setX(this.originX);
        // Left section, one divider and one gutter below paddingTop, using the plain capped shelf.
        a.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight() + this.metrics.getGutter());
        a.drawCappedShelf();
    }

    private final void drawSeriesInverted(Canvas canvas) {
        ShelfDrawer ad = new ShelfDrawer(this.metrics, canvas);
        // Starts exactly at drawMirrored's pivot, so the flip reverses it in place.
        ad.setX(this.originX + this.metrics.getGapSize() + this.metrics.getMinSize());
        ad.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getDividerHeight() + this.metrics.getGutter());
        ad.drawCappedAltShelf();
    }

    private final void drawDial(Canvas canvas) {
        RungDrawer r = new RungDrawer(this.metrics);
        r.setX(this.originX + this.metrics.getMinSize());
        r.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight() + this.metrics.getGutter());
        // Rung band at the seam X (originX plus minSize), counted by layout H with the flag false.
        r.drawRungBand(canvas, AppSettings.instance.getScreenLayoutH(), false);
    }

    private final void drawNeedle(Canvas canvas) {
        LandingDrawer l = new LandingDrawer(this.metrics);
        l.setX(this.originX);
        l.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight());
        // Shaded steps on the left; drawNeedleMirror draws landing steps at the right-section top,
        // both counted by column count.
        l.drawShadedSteps(canvas, AppSettings.instance.getColumnCount());
    }

    private final void drawNeedleMirror(Canvas canvas) {
        LandingDrawer ld = new LandingDrawer(this.metrics);
        ld.setX(this.originX + this.metrics.getGapSize() + this.metrics.getMinSize());
        ld.setY(this.originY + this.metrics.getMarginStart());
        ld.drawLandingSteps(canvas, AppSettings.instance.getColumnCount());
    }

    private final void drawBadge(Canvas canvas) {
        ClassicStairDrawer c = new ClassicStairDrawer(this.metrics);
        c.setX(this.metrics.getMinSize() - this.metrics.getElevation() - this.metrics.getStrokeWidth() + this.originX);
        c.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() - this.metrics.getLineSpacing() + this.metrics.getDividerHeight());
        ZigzagChecker zc = new ZigzagChecker();
        AppSettings settings = AppSettings.instance;
        // Both branches pass H with default mask 4, so the false is replaced by the callee's
        // default; the only difference is partial versus full stairs.
        if (!settings.getAnimatedTransitions() && zc.isZigzagType()) {
            ClassicStairDrawer.drawPartialStairs$default(c, canvas, settings.getScreenLayoutH(), false, 4, null);
        } else {
            ClassicStairDrawer.drawStairs$default(c, canvas, settings.getScreenLayoutH(), false, 4, null);
        }
    }

    private final void drawCounter(Canvas canvas) {
        ClassicStairDrawer cs = new ClassicStairDrawer(this.metrics);
        cs.setX(this.originX);
        cs.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + (this.metrics.getDividerHeight() * 2));
        // Uses layout E directly, while drawCounterAlt uses C + 1.
        cs.drawStepLine(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private final void drawCounterAlt(Canvas canvas) {
        ClassicStairDrawer cs = new ClassicStairDrawer(this.metrics);
        cs.setX(this.originX + this.metrics.getGapSize() + this.metrics.getMinSize());
        cs.setY(this.originY + 0.0f);
        cs.drawStepLine(canvas, AppSettings.instance.getScreenLayoutC() + 1);
    }

    private final void drawBarsLeft(Canvas canvas) {
        float off = 0.0f;
        AppSettings s = AppSettings.instance;
        // With three columns, gutter 4, lineSpacing 2, columnHeight 30 and dividerHeight 6: off =
        // 6, a = 30, x = 2. The first box starts 6 down with extent 30, and the second starts 4
        // down with extent 32. With two or fewer columns off = 4 and x = 0, so both boxes share
        // start and extent.
        if (s.getColumnCount() > 2) {
            off = this.metrics.getGutter() + this.metrics.getLineSpacing();
        } else {
            off = this.metrics.getGutter();
        }
        float a = 0.0f;
        if (s.getColumnCount() > 2) {
            a = this.metrics.getColumnHeight() + this.metrics.getDividerHeight() - this.metrics.getGutter() - this.metrics.getLineSpacing();
        } else {
            a = this.metrics.getColumnHeight() + this.metrics.getDividerHeight() - this.metrics.getGutter();
        }
        float x = 0.0f;
        if (s.getColumnCount() > 2) {
            x = this.metrics.getLineSpacing();
        }
        LineBoxDrawer bx = new LineBoxDrawer(this.metrics, canvas);
        bx.setX(this.originX);
        bx.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight() + off);
        bx.drawBox(a, this.metrics.getButtonWidth());
        float xxx = bx.getX();
        // Moves right by minSize minus buttonWidth; this method does not move back afterwards.
        bx.setX(xxx + (this.metrics.getMinSize() - this.metrics.getButtonWidth()));
        bx.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight() + this.metrics.getGutter());
        bx.drawBox(a + x, this.metrics.getButtonWidth());
    }

    private final void drawBarsRight(Canvas canvas) {
        float yS = 0.0f;
        AppSettings s = AppSettings.instance;
        // Compact mode uses gutter for Y and marginStart for extent. Otherwise, for example gutter
        // 4, lineSpacing 2, marginStart 20, dividerHeight 6 and three columns give Y 6, a first
        // box of 18, gap 4 and a second box of 22.
        if (s.getCompactMode()) {
            yS = this.metrics.getGutter();
        } else {
            yS = this.metrics.getGutter() + this.metrics.getLineSpacing();
        }
        float xS = 0.0f;
        if (s.getCompactMode()) {
            xS = this.metrics.getMarginStart();
        } else {
            xS = this.metrics.getMarginStart() - this.metrics.getLineSpacing();
        }
        float gap = 0.0f;
        if (s.getColumnCount() > 2) {
            gap = this.metrics.getDividerHeight() - this.metrics.getLineSpacing();
        } else {
            gap = this.metrics.getDividerHeight();
        }
        LineBoxDrawer bx = new LineBoxDrawer(this.metrics, canvas);
        bx.setX(this.originX + this.metrics.getMinSize() + this.metrics.getGapSize());
        bx.setY(this.originY + yS);
        bx.drawBox(xS, this.metrics.getButtonWidth());
        float xxx = bx.getX();
        bx.setX(xxx + (this.metrics.getMinSize() - this.metrics.getButtonWidth()));
        // Y is not reset, so the second box shares the first box's top.
        bx.drawBox(xS + gap, this.metrics.getButtonWidth());
    }

    /**
     * Public and also called from drawFront after the left-section parts.
     */
    public final void drawBackground(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        BoardRenderer c = new BoardRenderer(this.metrics);
        c.setX(this.originX);
        c.setY(this.originY + 0.0f);
        c.drawBase(canvas, this.metrics.getIconInset());
    }

    public final void drawFront(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        AppSettings s = AppSettings.instance;
        float a = 1.0f;
        float b = 0.0f;
        float c = 1;
        // c == a is always true, so this reduces to margin > 0, and the next test to gutterSize <=
        // 0; margin 0 with gutterSize 3 falls through to drawSeries.
        boolean cond = (c == a) == (s.getMargin() > b);
        if (cond) {
            drawLeftMarker(canvas);
        } else {
            cond = (c == a) == (s.getGutterSize() <= b);
            if (cond) {
                drawTitle(canvas);
            } else {
                drawSeries(canvas);
            }
        }
        AppSettings s2 = AppSettings.instance;
        // Settings are read again; with unchanged values the choices pair up: left marker with
        // small box, title with small label, series with the left bars.
        cond = (c == a) == (s2.getMargin() > b);
        if (cond) {
            drawSmallBox(canvas);
        } else {
            cond = (c == a) == (s2.getGutterSize() <= b);
            if (cond) {
                drawSmallLabel(canvas);
            } else {
                drawBarsLeft(canvas);
            }
        }
        drawNeedle(canvas);
        drawCounter(canvas);
        // Canvas paints later calls over earlier ones, so the background and grid come after the
        // left-section parts.
        drawBackground(canvas);
        AppSettings t = AppSettings.instance;
        // Passes getShowShadows() unnegated as isLightTheme; CompactTrackRenderer.drawFront
        // negates it.
        drawGrid(canvas, t.getShowShadows());
    }

    /**
     * Three fixed seam elements; only drawBadge branches, on the zigzag check.
     */
    public final void drawBack(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawDial(canvas);
        drawBadge(canvas);
        drawFooterLabel(canvas);
    }

    public final void drawSide(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        AppSettings s = AppSettings.instance;
        float a = 1.0f;
        float b = 0.0f;
        float c = 1;
        // Same margin/gutter reduction as drawFront; drawCounterAlt draws whichever branch ran.
        boolean cond = (c == a) == (s.getMargin() > b);
        if (cond) {
            drawHeaderBox(canvas);
        } else {
            cond = (c == a) == (s.getGutterSize() <= b);
            if (cond) {
                drawHeader(canvas);
            } else {
                drawBarsRight(canvas);
            }
        }
        drawCounterAlt(canvas);
    }

    public final void drawMirrored(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Flip horizontally around the right section's start
        float mx = this.originX + this.metrics.getGapSize() + this.metrics.getMinSize();
        canvas.save();
        // A local x maps to 2·mx + minSize - x. With originX 10, gapSize 5 and minSize 40, mx is
        // 55 and the map is 150 - x, so the span from 55 to 95 is reversed in place.
        canvas.scale(-1.0f, 1.0f, mx, 0.0f);
        canvas.translate(-this.metrics.getMinSize(), 0.0f);
        // Drawn before the choice and drawn again when margin is not positive and gutterSize is
        // positive.
        drawSeriesInverted(canvas);
        AppSettings s = AppSettings.instance;
        float a = 1.0f;
        float b = 0.0f;
        float c = 1;
        boolean cond = (c == a) == (s.getMargin() > b);
        if (cond) {
            drawRightBox(canvas);
        } else {
            cond = (c == a) == (s.getGutterSize() <= b);
            if (cond) {
                drawRightMarker(canvas);
            } else {
                drawSeriesInverted(canvas);
            }
        }
        drawNeedleMirror(canvas);
        // Pairs with save so the flip does not carry over to later drawing on this canvas.
        canvas.restore();
    }

    public final ScaledMetrics getMetrics() {
        return this.metrics;
    }

    /**
     * Public, unlike CompactTrackRenderer's grid method; the flag goes unchanged to both
     * ScalePainter and FloorDimensions.
     */
    public final void drawGrid(Canvas canvas, boolean isLightTheme) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ScalePainter g = new ScalePainter(this.metrics, canvas, this.originY, isLightTheme);
        g.setTopSpacing(this.originX / 2.0f);
        g.setBottomSpacing(this.originX / 2.0f);
        g.setLeftSpacing(this.originX / 2.0f);
        g.setRightSpacing(this.originX);
        g.drawLabel(this.originX + this.metrics.getIconInset(), 18.0f);
        AppSettings s = AppSettings.instance;
        // Sub-label only when H exceeds 1, placed past the seam by buttonHeight.
        if (s.getScreenLayoutH() > 1) {
            g.drawSubLabel(this.originX + this.metrics.getMinSize() + this.metrics.getButtonHeight(), this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight() + this.metrics.getButtonHeight() + this.metrics.getGutter());
        }
        FloorDimensions fl = new FloorDimensions(this.metrics, canvas, isLightTheme);
        fl.drawSideBottom(this.originX + this.metrics.getMinSize() + this.metrics.getGapSize(), this.originY + this.metrics.getMarginStart(), 2);
        // The side bottom is always drawn at the right-section top; the floor end is added only
        // for exactly three columns, shifted by tabSpacing plus buttonHeight.
        if (s.getColumnCount() == 3) {
            fl.drawFloorEnd(this.originX + this.metrics.getMinSize() + this.metrics.getGapSize() + this.metrics.getTabSpacing() + this.metrics.getButtonHeight(), this.originY + this.metrics.getMarginStart());
        }
    }
}
