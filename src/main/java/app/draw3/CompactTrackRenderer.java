/*
 * Draws a compact, single-section track chart onto an Android Canvas in four public passes:
 * drawFront, drawBack, drawSide and drawMirrored. The constructor picks one scale value from
 * AppSettings, loads it into a ScaledMetrics and pushes a font scale into the shared FloatHolder,
 * so construction must finish before any drawing. Each private helper builds a fresh drawer over
 * that same metrics object and places it at originX/originY plus metric offsets. It then passes a
 * count or flag read from AppSettings.instance at draw time, so counts and flags follow the
 * current settings while the scale stays fixed from construction.
 */
package app.draw3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.device.ZigzagChecker;
import app.chart.draw.ShelfDrawer;
import app.chart.draw.TickDrawer;
import app.chart.grid.FloorDimensions;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.chart.labels.LineBoxDrawer;
import app.chart.core.BoardRenderer;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class CompactTrackRenderer {
    private final Context appContext;
    /**
     * Fixed at construction; every helper's Y is originY plus metric offsets, with the
     * BoardRenderer helpers adding 0.0f.
     */
    private final float originY;
    /**
     * Loaded once in the constructor and read by every drawer the helpers create; getMetrics
     * returns this same instance.
     */
    private ScaledMetrics metrics;
    /**
     * Set to twice FloatHolder's width scale; drawGridLines uses half of it for top, bottom and
     * left spacing, so a width scale of 5 gives originX 10 and spacings of 5.
     */
    private float originX;

    public CompactTrackRenderer(Context context, float originY) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.originY = originY;
        this.metrics = new ScaledMetrics(context);
        FloatHolder fh = FloatHolder.instance;
        this.originX = fh.getWidthScale() * 2;
        AppSettings s = AppSettings.instance;
        float m = s.getIconSizeA();
        // c is the end plus bottom spacing left after the slider maximum, e.g. 12 + 8 - 6 = 14; an
        // icon size of 10 fails m > c and is replaced by 14, while 20 would be kept. A NaN icon
        // size also fails the test and falls back to c.
        float c = s.getSpacingEnd() + s.getSpacingBottom() - s.getSliderMax();
        // Use the larger of the icon size and the remaining spacing
        if (!(m > c)) {
            m = c;
        }
        // Both loads receive the same chosen value, and the font scale below is read from the
        // metrics only after them.
        this.metrics.loadScaled(m);
        this.metrics.loadTertiary(m);
        // FloatHolder.instance is process-wide, so building a renderer changes the font scale seen
        // by any other code reading it.
        fh.setFontScale(this.metrics.getSpacingSmall());
    }

    private final void drawBackdrop(Canvas canvas) {
        BoardRenderer c = new BoardRenderer(this.metrics);
        c.setX(this.originX);
        c.setY(this.originY + 0.0f);
        // drawBackdropMarks places its roof at originX plus iconPadding plus padding, the same sum
        // passed here.
        c.drawBase(canvas, this.metrics.getPadding() + this.metrics.getIconPadding());
    }

    /**
     * Shares its anchor with drawTopBox; drawBack draws at most one of this, drawTopBox or
     * drawBars per pass.
     */
    private final void drawTopLabel(Canvas canvas) {
        FrameDrawer f = new FrameDrawer(this.metrics);
        f.setX(this.originX + this.metrics.getRadiusLarge());
        f.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getDividerHeight());
        f.drawFrames(canvas, AppSettings.instance.getScreenLayoutG(), false);
    }

    private final void drawLeftPointer(Canvas canvas) {
        FrameDrawer f = new FrameDrawer(this.metrics);
        f.setX(this.originX - this.metrics.getElevation());
        // Same X as drawLeftNeedle and that needle's Y plus gutter, so these bars sit one gutter
        // below the left stairs.
        f.setY(this.originY + this.metrics.getSpacingSmall() - this.metrics.getLineSpacing() + this.metrics.getGutter() - this.metrics.getSliderWidth());
        f.drawTopBars(canvas, AppSettings.instance.getScreenLayoutE(), true);
    }

    private final void drawRightPointer(Canvas canvas) {
        FrameDrawer f = new FrameDrawer(this.metrics);
        // Same X as drawRightNeedle and that needle's Y plus gutter, mirroring how drawLeftPointer
        // relates to drawLeftNeedle.
        f.setX((this.originX + this.metrics.getIconPadding() - this.metrics.getStrokeWidth()) - this.metrics.getElevation());
        f.setY(this.originY + this.metrics.getMarginStart() - this.metrics.getLineSpacing() + this.metrics.getGutter());
        f.drawTopBars(canvas, AppSettings.instance.getScreenLayoutC(), true);
    }

    private final void drawTopBox(Canvas canvas) {
        FrameDrawer f = new FrameDrawer(this.metrics);
        f.setX(this.originX + this.metrics.getRadiusLarge());
        f.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getDividerHeight());
        f.drawBottomBars(canvas, AppSettings.instance.getScreenLayoutG());
    }

    private final void drawLeftBadge(Canvas canvas) {
        TickDrawer d = new TickDrawer(this.metrics);
        d.setX(this.originX + this.metrics.getStrokeWidth());
        d.setY(this.originY + this.metrics.getSpacingSmall() - this.metrics.getSliderWidth());
        AppSettings s = AppSettings.instance;
        // Draws only when layout F is positive, with one more tick than F: F = 3 gives a band of
        // 4, while F of 0 or less draws nothing.
        if (s.getScreenLayoutF() > 0) {
            d.drawTickBand(canvas, s.getScreenLayoutF() + 1, true);
        }
    }

    private final void drawRightBadge(Canvas canvas) {
        TickDrawer t = new TickDrawer(this.metrics);
        t.setX(this.originX + this.metrics.getIconPadding());
        t.setY(this.originY + this.metrics.getMarginStart());
        AppSettings s = AppSettings.instance;
        // The count here is D itself, not D + 1 as on the left; D of 0 or less skips the band, but
        // the roof section below is still drawn, so drawSide always paints it.
        if (s.getScreenLayoutD() > 0) {
            t.drawTickBand(canvas, s.getScreenLayoutD(), false);
        }
        drawBackdropMarks(canvas);
    }

    private final void drawLeftNeedle(Canvas canvas) {
        ClassicStairDrawer c = new ClassicStairDrawer(this.metrics);
        c.setX(this.originX - this.metrics.getElevation());
        c.setY(this.originY + this.metrics.getSpacingSmall() - this.metrics.getLineSpacing() - this.metrics.getSliderWidth());
        // In the Kotlin $default helper, mask 4 sets bit 2, marking the third parameter as
        // defaulted, so the false passed here is replaced by drawStairs' own default.
        ClassicStairDrawer.drawStairs$default(c, canvas, AppSettings.instance.getScreenLayoutF(), false, 4, null);
    }

    private final void drawRightNeedle(Canvas canvas) {
        ClassicStairDrawer c = new ClassicStairDrawer(this.metrics);
        c.setX((this.originX + this.metrics.getIconPadding() - this.metrics.getElevation()) - this.metrics.getStrokeWidth());
        c.setY(this.originY + this.metrics.getMarginStart() - this.metrics.getLineSpacing());
        ZigzagChecker zc = new ZigzagChecker();
        AppSettings settings = AppSettings.instance;
        // Partial stairs only when animated transitions are off and ZigzagChecker reports its
        // type; otherwise full stairs with the flag given explicitly as true, unlike the left
        // needle.
        if (!settings.getAnimatedTransitions() && zc.isZigzagType()) {
            ClassicStairDrawer.drawPartialStairs$default(c, canvas, settings.getScreenLayoutD(), false, 4, null);
        } else {
            c.drawStairs(canvas, settings.getScreenLayoutD(), true);
        }
    }

    private final void drawTopCounter(Canvas canvas) {
        ClassicStairDrawer cc = new ClassicStairDrawer(this.metrics);
        cc.setX(this.originX + this.metrics.getRadiusLarge());
        cc.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getDividerHeight());
        // One step more than layout G, at the same anchor where drawTopLabel and drawTopBox use G
        // directly.
        cc.drawStepLine(canvas, AppSettings.instance.getScreenLayoutG() + 1);
    }

    /**
     * Called only from drawRightBadge, so it runs as part of drawSide.
     */
    private final void drawBackdropMarks(Canvas canvas) {
        BoardRenderer bd = new BoardRenderer(this.metrics);
        bd.setX(this.originX + this.metrics.getIconPadding() + this.metrics.getPadding());
        bd.setY(this.originY + 0.0f);
        bd.drawRoofSection(canvas);
    }

    private final void drawBars(Canvas canvas) {
        float off = 0.0f;
        AppSettings s = AppSettings.instance;
        // More than two columns shift the first box down by an extra lineSpacing and shorten it by
        // the same amount. For example gutter 4, lineSpacing 2, paddingTop 10 and dividerHeight 6
        // with three columns give off = 6, a = 14, a second box of 20 and a third of 6; with two
        // columns off = 4 and a = 16.
        if (s.getColumnCount() > 2) {
            off = this.metrics.getGutter() + this.metrics.getLineSpacing();
        } else {
            off = this.metrics.getGutter();
        }
        float a = 0.0f;
        if (s.getColumnCount() > 2) {
            a = this.metrics.getPaddingTop() + this.metrics.getDividerHeight() - this.metrics.getLineSpacing();
        } else {
            a = this.metrics.getPaddingTop() + this.metrics.getDividerHeight();
        }
        float c = this.metrics.getDividerHeight();
        LineBoxDrawer dx = new LineBoxDrawer(this.metrics, canvas);
        dx.setX(this.originX + this.metrics.getRadiusLarge());
        dx.setY(this.originY + this.metrics.getMarginStart() + off);
        dx.drawBox(a, this.metrics.getButtonWidth());
        // Moves right by minSize minus buttonWidth, e.g. 40 - 8 = 32; the matching subtraction
        // below returns the third box to the first box's X.
        float xxx = dx.getX() + (this.metrics.getMinSize() - this.metrics.getButtonWidth());
        dx.setX(xxx);
        // Y drops back to marginStart plus gutter, without the lineSpacing that off may include,
        // and the extent grows by one dividerHeight.
        dx.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getGutter());
        dx.drawBox(a + c, this.metrics.getButtonWidth());
        float xxxx = dx.getX() - (this.metrics.getMinSize() - this.metrics.getButtonWidth());
        dx.setX(xxxx);
        // The third box starts paddingTop plus dividerHeight below the second and uses
        // buttonHeight instead of buttonWidth.
        dx.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight() + this.metrics.getGutter());
        dx.drawBox(c, this.metrics.getButtonHeight());
    }

    public final void drawMirrored(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Flip horizontally around the section's start
        float mx = this.originX + this.metrics.getRadiusLarge();
        // Scaling about mx and then translating by -minSize maps a local x to 2·mx + minSize - x.
        // With originX 10 and radiusLarge 6, mx is 16 and minSize 40 gives 72 - x, so the span
        // from 16 to 56 is reversed in place.
        canvas.save();
        canvas.scale(-1.0f, 1.0f, mx, 0.0f);
        canvas.translate(-this.metrics.getMinSize(), 0.0f);
        drawSeriesTop(canvas);
        AppSettings s = AppSettings.instance;
        float a = 1.0f;
        float b = 0.0f;
        float c = 1;
        // c == a is always true, so cond reduces to margin > 0; the next test reduces to
        // gutterSize <= 0. Margin 0 with gutterSize 4 reaches the last branch, which runs
        // drawSeriesTop a second time.
        boolean cond = (c == a) == (s.getMargin() > b);
        if (cond) {
            drawLowerBox(canvas);
        } else {
            cond = (c == a) == (s.getGutterSize() <= b);
            if (cond) {
                drawLowerMarker(canvas);
            } else {
                drawSeriesTop(canvas);
            }
        }
        drawDialMark(canvas);
        // Pairs with save so the flip does not carry over to later drawing on this canvas.
        canvas.restore();
    }

    /**
     * Returns the instance loaded in the constructor, the same one every helper reads.
     */
    public final ScaledMetrics getMetrics() {
        return this.metrics;
    }

    /**
     * The flag goes unchanged to both ScalePainter and FloorDimensions; originX sets all five
     * spacings, with inner and outer at its full value.
     */
    private final void drawGridLines(Canvas canvas, boolean isLightTheme) {
        ScalePainter g = new ScalePainter(this.metrics, canvas, this.originY, isLightTheme);
        g.setTopSpacing(this.originX / 2.0f);
        g.setBottomSpacing(this.originX / 2.0f);
        g.setLeftSpacing(this.originX / 2.0f);
        g.setInnerSpacing(this.originX);
        g.setOuterSpacing(this.originX);
        g.drawLabel(this.originX + this.metrics.getIconPadding() + this.metrics.getPadding() + FloatHolder.instance.getHeightScale(), 2.0f);
        AppSettings settings = AppSettings.instance;
        // The right sub-label needs D above 1. The left one needs F above 2 and starts at originX
        // plus the painter's end X, read after drawLabel has run.
        if (settings.getScreenLayoutD() > 1) {
            g.drawSubLabel(this.originX + this.metrics.getIconPadding() + this.metrics.getButtonHeight(), this.metrics.getMarginStart() + this.metrics.getButtonHeight() + this.metrics.getGutter());
        }
        if (settings.getScreenLayoutF() > 2) {
            float off = g.getEndX();
            g.drawSubLabel(this.originX + off, this.metrics.getSpacingSmall() - this.metrics.getSliderWidth());
        }
        FloorDimensions fl = new FloorDimensions(this.metrics, canvas, isLightTheme);
        fl.drawSideBottom(this.originX + this.metrics.getRadiusLarge(), this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight(), 2);
        // The side bottom always draws, at drawDialMark's anchor; the floor end is added only for
        // exactly three columns, shifted right by tabSpacing plus buttonHeight.
        if (settings.getColumnCount() == 3) {
            fl.drawFloorEnd(this.originX + this.metrics.getRadiusLarge() + this.metrics.getTabSpacing() + this.metrics.getButtonHeight(), this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight());
        }
    }

    /**
     * Alternative in drawMirrored; drawLowerBox sits one gutter lower at the same X.
     */
    private final void drawLowerMarker(Canvas canvas) {
        LayerDrawer l = new LayerDrawer(this.metrics);
        l.setX(this.originX + this.metrics.getRadiusLarge());
        l.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight());
        l.drawLayerB(canvas);
    }

    /**
     * drawUpperMarker and drawUpperBox both sit at marginStart and are the alternatives chosen in
     * drawBack.
     */
    private final void drawUpperMarker(Canvas canvas) {
        LayerDrawer l = new LayerDrawer(this.metrics);
        l.setX(this.originX + this.metrics.getRadiusLarge());
        l.setY(this.originY + this.metrics.getMarginStart());
        l.drawLayerA(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private final void drawLowerBox(Canvas canvas) {
        LayerDrawer l = new LayerDrawer(this.metrics);
        l.setX(this.originX + this.metrics.getRadiusLarge());
        l.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getGutter() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight());
        l.drawLayerD(canvas);
    }

    private final void drawUpperBox(Canvas canvas) {
        LayerDrawer l = new LayerDrawer(this.metrics);
        l.setX(this.originX + this.metrics.getRadiusLarge());
        l.setY(this.originY + this.metrics.getMarginStart());
        l.drawLayerC(canvas);
    }

    private final void drawSeriesTop(Canvas canvas) {
        ShelfDrawer a = new ShelfDrawer(this.metrics, canvas);
        a.setX(this.originX + this.metrics.getRadiusLarge());
        // Two divider heights plus gutter below paddingTop, drawn with the alt shelf;
        // drawSeriesBottom uses the plain capped shelf at marginStart plus gutter.
        a.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + (this.metrics.getDividerHeight() * 2) + this.metrics.getGutter());
        a.drawCappedAltShelf();
    }

    private final void drawSeriesBottom(Canvas canvas) {
        ShelfDrawer a = new ShelfDrawer(this.metrics, canvas);
        a.setX(this.originX + this.metrics.getRadiusLarge());
        a.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getGutter());
        a.drawCappedShelf();
    }

    private final void drawDialMark(Canvas canvas) {
        LandingDrawer l = new LandingDrawer(this.metrics);
        l.setX(this.originX + this.metrics.getRadiusLarge());
        l.setY(this.originY + this.metrics.getMarginStart() + this.metrics.getPaddingTop() + this.metrics.getDividerHeight());
        // Step count is the column count; drawDialMarkAlt uses the same count with shaded steps at
        // marginStart.
        l.drawLandingSteps(canvas, AppSettings.instance.getColumnCount());
    }

    private final void drawDialMarkAlt(Canvas canvas) {
        LandingDrawer lx = new LandingDrawer(this.metrics);
        lx.setX(this.originX + this.metrics.getRadiusLarge());
        lx.setY(this.originY + this.metrics.getMarginStart());
        lx.drawShadedSteps(canvas, AppSettings.instance.getColumnCount());
    }

    /**
     * Left-side pass: badge, needle, pointer, then the base board and grid, each drawn over what
     * came before.
     */
    public final void drawFront(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawLeftBadge(canvas);
        drawLeftNeedle(canvas);
        drawLeftPointer(canvas);
        drawBackdrop(canvas);
        // The grid's isLightTheme receives the negation of getShowShadows(), whereas
        // TrackRenderer.drawFront passes it unnegated.
        boolean dark = !AppSettings.instance.getShowShadows();
        drawGridLines(canvas, dark);
    }

    public final void drawBack(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        AppSettings s = AppSettings.instance;
        float a = 1.0f;
        float b = 0.0f;
        float c = 1;
        // Same reduction as in drawMirrored: margin > 0 picks the upper box, otherwise gutterSize
        // <= 0 picks the upper marker, else the bottom shelf.
        boolean cond = (c == a) == (s.getMargin() > b);
        if (cond) {
            drawUpperBox(canvas);
        } else {
            cond = (c == a) == (s.getGutterSize() <= b);
            if (cond) {
                drawUpperMarker(canvas);
            } else {
                drawSeriesBottom(canvas);
            }
        }
        AppSettings s2 = AppSettings.instance;
        // Settings are read again; with unchanged values the two choices pair up: upper box with
        // top box, upper marker with top label, and bottom shelf with the bars.
        cond = (c == a) == (s2.getMargin() > b);
        if (cond) {
            drawTopBox(canvas);
        } else {
            cond = (c == a) == (s2.getGutterSize() <= b);
            if (cond) {
                drawTopLabel(canvas);
            } else {
                drawBars(canvas);
            }
        }
        // These two draw on every pass, whichever branches ran above.
        drawDialMarkAlt(canvas);
        drawTopCounter(canvas);
    }

    /**
     * Right-side pass; drawRightBadge also paints the roof section before the needle and pointer.
     */
    public final void drawSide(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        drawRightBadge(canvas);
        drawRightNeedle(canvas);
        drawRightPointer(canvas);
    }
}
