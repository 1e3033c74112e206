/*
 * Draws the pieces of a stair diagram onto an Android Canvas, placing each helper drawer from one
 * shared ScaledMetrics plus the AppSettings, FloatHolder and StairSelection singletons. The
 * constructor picks a scale, loads it into the metrics and sets the font scale on FloatHolder, so
 * creating a drawer changes that shared state. Each public draw method picks private helpers by
 * reading settings, often through the same three-way test: AppSettings margin above zero first,
 * else gutter size at or below zero, else a third helper. Each helper builds a fresh drawer, sets
 * its x and y from top plus sums of metrics, and draws. The left column starts at margin and the
 * right column at margin + minSize + gapSize.
 */
package app.chart3;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BoardRenderer;
import app.chart.device.ZigzagChecker;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.icon.LandingDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.StepMarker;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;
import app.chart.text.LayerDrawer;
import app.pattern.StairSelection;
import app.pattern.StairType;

/**
 * Holds a fixed top offset and one ScaledMetrics that every helper reads, so metric values set in
 * the constructor shape every later draw call.
 */
public final class StairDrawer {

    private final Context context;
    private final float top;
    private ScaledMetrics settings;
    /**
     * Horizontal start of the left column, set to twice the FloatHolder width scale;
     * drawDimensions uses half of it for most guide lines.
     */
    private float margin;

    public StairDrawer(Context context, float top) {
        this.context = context;
        this.top = top;
        settings = new ScaledMetrics(context);
        FloatHolder floatHolder = FloatHolder.instance;
        margin = (2 * floatHolder.getWidthScale());
        AppSettings appSettings = AppSettings.instance;
        float iconSizeA = appSettings.getIconSizeA();
        // The scale is the larger of iconSizeA and (spacingEnd + spacingBottom - sliderMax); for
        // example iconSizeA 10, spacingEnd 8, spacingBottom 6, sliderMax 2 gives spBase 12, so the
        // scale is 12.
        float spBase = (appSettings.getSpacingEnd() + appSettings.getSpacingBottom()) - appSettings.getSliderMax();
        float scale = iconSizeA > spBase ? iconSizeA : spBase;
        settings.loadScaled(scale);
        settings.loadTertiary(scale);
        // Writes to the shared FloatHolder instance, so building a drawer changes the font scale
        // seen by anything else that reads that singleton.
        floatHolder.setFontScale(settings.getSpacingSmall());
    }

    /**
     * Draws three edge bars: a wide and a narrow bar at the left margin, then a wide bar
     * right-aligned so it ends minSize past the margin.
     */
    private final void drawTreadEdges(Canvas canvas) {
        AppSettings appSettings = AppSettings.instance;
        // Each gap adds one line spacing to the bar height only when its setting calls for it: a
        // positive layout F for flightGap and exactly two columns for columnGap.
        float flightGap = appSettings.getScreenLayoutF() > 0 ? settings.getLineSpacing() : 0.0f;
        float columnGap = appSettings.getColumnCount() == 2 ? settings.getLineSpacing() : 0.0f;
        float edgeWidth = settings.getButtonWidth() * 1.6f;
        float edgeTop = (top + settings.getMarginStart()) + settings.getPaddingTop() + settings.getDividerHeight() + settings.getGutter();
        // With dividerHeight 20, lineSpacing 4, gutter 2, layout F above zero and two columns,
        // edgeHeight is 20 + 4 + 4 - 2 = 26.
        float edgeHeight = settings.getDividerHeight() + flightGap + columnGap - settings.getGutter();
        BlockDrawer edgeBar = new BlockDrawer(settings, canvas);
        edgeBar.setX(margin);
        // With any column count other than two, the left bars start one line spacing lower, and
        // the right bar below is one line spacing taller to make up for it.
        edgeBar.setY(appSettings.getColumnCount() == 2 ? edgeTop : edgeTop + settings.getLineSpacing());
        edgeBar.drawBlock(edgeWidth, edgeHeight);
        // Second bar reuses edgeBar's current position with the plain button width and one line
        // spacing less height.
        edgeBar.drawBlock(settings.getButtonWidth(), edgeHeight - settings.getLineSpacing());
        // The x is chosen so the bar's right edge sits at margin + minSize, the right side of the
        // left column.
        edgeBar.setX((margin + settings.getMinSize()) - edgeWidth);
        edgeBar.setY(edgeTop);
        edgeBar.drawBlock(edgeWidth, appSettings.getColumnCount() == 2 ? edgeHeight : edgeHeight + settings.getLineSpacing());
    }

    /**
     * Draws notch blocks across the right column: a wide one at its left edge, a narrow one, and a
     * wide one whose right edge sits at margin + gapSize + 2 * minSize.
     */
    private final void drawStringerNotches(Canvas canvas) {
        float notchWidth = settings.getButtonWidth() * 1.6f;
        float notchHeight = settings.getDividerHeight() + (2 * settings.getLineSpacing());
        BlockDrawer blockDrawer = new BlockDrawer(settings, canvas);
        blockDrawer.setX((margin + settings.getMinSize()) + settings.getGapSize());
        blockDrawer.setY(top + settings.getMarginStart() + settings.getGutter());
        blockDrawer.drawBlock(notchWidth, notchHeight);
        // The narrow block is two line spacings tall when there are more than two columns,
        // otherwise one.
        blockDrawer.drawBlock(settings.getButtonWidth(), AppSettings.instance.getColumnCount() > 2 ? 2 * settings.getLineSpacing() : settings.getLineSpacing());
        blockDrawer.setX(((margin + settings.getGapSize()) + (2 * settings.getMinSize())) - notchWidth);
        blockDrawer.drawBlock(notchWidth, notchHeight);
    }

    private final void drawHandrailLeft(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(settings);
        frameDrawer.setX(margin);
        frameDrawer.setY(top + settings.getMarginStart() + settings.getPaddingTop() + (2 * settings.getDividerHeight()));
        frameDrawer.drawFrames(canvas, AppSettings.instance.getScreenLayoutE(), false);
    }

    private final void drawHandrailRight(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(settings);
        frameDrawer.setX((margin + settings.getMinSize()) + settings.getGapSize());
        frameDrawer.setY(top);
        frameDrawer.drawFrames(canvas, AppSettings.instance.getScreenLayoutC(), false);
    }

    private final void drawRailTop(Canvas canvas) {
        LayerDrawer layerDrawer = new LayerDrawer(settings);
        layerDrawer.setX(margin);
        layerDrawer.setY(top + settings.getMarginStart() + settings.getPaddingTop() + settings.getDividerHeight());
        layerDrawer.drawLayerA(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private final void drawRailBottom(Canvas canvas) {
        LayerDrawer layerDrawer = new LayerDrawer(settings);
        layerDrawer.setX((margin + settings.getGapSize()) + settings.getMinSize());
        layerDrawer.setY(top + settings.getMarginStart() + settings.getGutter());
        layerDrawer.drawLayerB(canvas);
    }

    private final void drawRailInner(Canvas canvas) {
        LayerDrawer layerDrawer = new LayerDrawer(settings);
        layerDrawer.setX(margin);
        layerDrawer.setY(top + settings.getMarginStart() + settings.getPaddingTop() + settings.getDividerHeight());
        layerDrawer.drawLayerC(canvas);
    }

    private final void drawRailOuter(Canvas canvas) {
        LayerDrawer layerDrawer = new LayerDrawer(settings);
        layerDrawer.setX((margin + settings.getGapSize()) + settings.getMinSize());
        layerDrawer.setY(top + settings.getMarginStart() + settings.getGutter());
        layerDrawer.drawLayerD(canvas);
    }

    private final void drawNosing(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(settings);
        // Starts strokeWidth + scaleFactor to the left of the column boundary at margin + minSize,
        // the same x that drawSupport computes.
        frameDrawer.setX(((settings.getMinSize() - settings.getStrokeWidth()) - settings.getScaleFactor()) + margin);
        // One line spacing higher than the divider row, plus the gutter that drawSupport leaves
        // out.
        frameDrawer.setY((((top + settings.getMarginStart()) + settings.getPaddingTop()) - settings.getLineSpacing()) + settings.getGutter() + settings.getDividerHeight());
        frameDrawer.drawTopBars(canvas, AppSettings.instance.getScreenLayoutG(), true);
    }

    private final void drawBalusterTop(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(settings);
        frameDrawer.setX(margin);
        frameDrawer.setY(top + settings.getMarginStart() + settings.getPaddingTop() + (2 * settings.getDividerHeight()));
        frameDrawer.drawBottomBars(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private final void drawBalusterBottom(Canvas canvas) {
        FrameDrawer frameDrawer = new FrameDrawer(settings);
        frameDrawer.setX((margin + settings.getMinSize()) + settings.getGapSize());
        frameDrawer.setY(top);
        frameDrawer.drawBottomBars(canvas, AppSettings.instance.getScreenLayoutC());
    }

    /**
     * Draws the stringer notches first, then a stack of two blocks at the right column, passing
     * the drawer's own x and y back into drawStacked.
     */
    private final void drawTreadsFront(Canvas canvas) {
        drawStringerNotches(canvas);
        BlockDrawer blockDrawer = new BlockDrawer(settings, canvas);
        blockDrawer.setX(margin + settings.getGapSize() + settings.getMinSize());
        blockDrawer.setY(top + settings.getGutter());
        blockDrawer.drawStacked(blockDrawer.getX(), blockDrawer.getY(), 2);
    }

    /**
     * Draws the top block of the left column, then the tread edges, which build their own drawer
     * and position.
     */
    private final void drawStepOutline(Canvas canvas) {
        BlockDrawer blockDrawer = new BlockDrawer(settings, canvas);
        blockDrawer.setX(margin);
        blockDrawer.setY(top + settings.getMarginStart() + settings.getPaddingTop() + settings.getDividerHeight() + settings.getGutter());
        blockDrawer.drawTop();
        drawTreadEdges(canvas);
    }

    private final void drawStringerBody(Canvas canvas) {
        StepMarker stepArrow = new StepMarker(settings);
        stepArrow.setX(settings.getMinSize() + margin);
        // Unlike most left-column helpers, this y leaves out marginStart.
        stepArrow.setY(top + settings.getPaddingTop() + settings.getDividerHeight());
        AppSettings appSettings = AppSettings.instance;
        // Nothing is drawn unless layout H is positive; the same value sets how many steps the
        // marker draws.
        if (appSettings.getScreenLayoutH() > 0) {
            stepArrow.drawStep(canvas, appSettings.getScreenLayoutH());
        }
    }

    private final void drawTextLabel(Canvas canvas) {
        LandingDrawer landingDrawer = new LandingDrawer(settings);
        landingDrawer.setX(margin);
        landingDrawer.setY(top + settings.getMarginStart() + settings.getPaddingTop() + settings.getDividerHeight());
        landingDrawer.drawShadedSteps(canvas, AppSettings.instance.getColumnCount());
    }

    private final void drawTextBack(Canvas canvas) {
        LandingDrawer landingDrawer = new LandingDrawer(settings);
        landingDrawer.setX((margin + settings.getGapSize()) + settings.getMinSize());
        landingDrawer.setY(top + settings.getMarginStart());
        landingDrawer.drawLandingSteps(canvas, AppSettings.instance.getColumnCount());
    }

    private final void drawSupport(Canvas canvas) {
        ClassicStairDrawer classicDrawer = new ClassicStairDrawer(settings);
        classicDrawer.setX(((settings.getMinSize() - settings.getScaleFactor()) - settings.getStrokeWidth()) + margin);
        classicDrawer.setY((((top + settings.getMarginStart()) + settings.getPaddingTop()) - settings.getLineSpacing()) + settings.getDividerHeight());
        ZigzagChecker zigzagChecker = new ZigzagChecker();
        AppSettings appSettings = AppSettings.instance;
        // Kotlin default-argument stubs: mask 4 leaves the boolean argument at its default
        if (appSettings.getAnimatedTransitions() || !zigzagChecker.isZigzagType()) {
            ClassicStairDrawer.drawStairs$default(classicDrawer, canvas, appSettings.getScreenLayoutH(), false, 4, null);
        } else {
            ClassicStairDrawer.drawPartialStairs$default(classicDrawer, canvas, appSettings.getScreenLayoutH(), false, 4, null);
        }
    }

    private final void drawTopLabel(Canvas canvas) {
        ClassicStairDrawer classicDrawer = new ClassicStairDrawer(settings);
        classicDrawer.setX(margin);
        classicDrawer.setY(top + settings.getMarginStart() + settings.getPaddingTop() + (2 * settings.getDividerHeight()));
        classicDrawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutE());
    }

    private final void drawBottomLabel(Canvas canvas) {
        ClassicStairDrawer classicDrawer = new ClassicStairDrawer(settings);
        classicDrawer.setX((margin + settings.getMinSize()) + settings.getGapSize());
        classicDrawer.setY(top);
        // The step count is one more than layout C, while drawTopLabel passes layout E unchanged.
        classicDrawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutC() + 1);
    }

    private final void drawTreadPlates(Canvas canvas) {
        BlockDrawer blockDrawer = new BlockDrawer(settings, canvas);
        blockDrawer.setX(margin);
        // One line spacing below the row used by drawHandrailLeft and drawBalusterTop, so the
        // plates sit under that row.
        blockDrawer.setY((top + settings.getMarginStart() + settings.getPaddingTop() + (2 * settings.getDividerHeight())) + settings.getLineSpacing());
        // Kotlin default-argument stub: mask 6 leaves the last two arguments at their defaults
        BlockDrawer.drawBar$default(blockDrawer, settings.getPaddingStart() - settings.getLineSpacing(), false, 0.0f, 6, null);
    }

    private final void drawTreadCaption(Canvas canvas) {
        AppSettings appSettings = AppSettings.instance;
        // Compact mode moves one line spacing from the offset to the length, so offset + length
        // always equals gutter + marginStart + lineSpacing; with gutter 2, lineSpacing 4 and
        // marginStart 30 it is y = top + 2 and length 34 when compact, or y = top + 6 and length
        // 30 otherwise.
        float captionOffset = appSettings.getCompactMode() ? settings.getGutter() : settings.getGutter() + settings.getLineSpacing();
        float captionLength = appSettings.getCompactMode() ? settings.getMarginStart() + settings.getLineSpacing() : settings.getMarginStart();
        BlockDrawer blockDrawer = new BlockDrawer(settings, canvas);
        blockDrawer.setX((margin + settings.getMinSize()) + settings.getGapSize());
        blockDrawer.setY(top + captionOffset);
        BlockDrawer.drawBar$default(blockDrawer, captionLength, false, 0.0f, 6, null);
    }

    /**
     * Draws the right-column tread, rail and landing parts mirrored left to right; save and
     * restore keep the flip and shift off anything drawn later on this canvas.
     */
    public final void drawMirrored(Canvas canvas) {
        float pivotX = margin + settings.getGapSize() + settings.getMinSize();
        canvas.save();
        // Flips x around pivotX, the right column's left edge.
        canvas.scale(-1.0f, 1.0f, pivotX, 0.0f);
        // Because the translate comes after the scale, it applies in flipped space: a point at x
        // lands at 2 * pivotX - x + minSize, so the mirrored image moves right by minSize on
        // screen.
        canvas.translate(-settings.getMinSize(), 0.0f);
        drawTreadsFront(canvas);
        AppSettings appSettings = AppSettings.instance;
        // Same three-way test used by drawStepSide, drawFullView and drawSideView, so one pair of
        // settings chooses the variant in all four views.
        if (appSettings.getMargin() > 0.0f) {
            drawRailOuter(canvas);
        } else if (appSettings.getGutterSize() <= 0.0f) {
            drawRailBottom(canvas);
        } else {
            drawTreadsFront(canvas);
        }
        drawTextBack(canvas);
        canvas.restore();
    }

    /**
     * Left-column counterpart of drawMirrored, drawn without any canvas transform: a rail or step
     * outline, then the shaded landing steps.
     */
    public final void drawStepSide(Canvas canvas) {
        AppSettings appSettings = AppSettings.instance;
        if (appSettings.getMargin() > 0.0f) {
            drawRailInner(canvas);
        } else if (appSettings.getGutterSize() <= 0.0f) {
            drawRailTop(canvas);
        } else {
            drawStepOutline(canvas);
        }
        drawTextLabel(canvas);
    }

    /**
     * Returns the drawer's own metrics object, so changes made through it affect later draws by
     * this drawer.
     */
    public final ScaledMetrics getSettings() {
        return settings;
    }

    /**
     * Draws dimension guides; the top, middle and bottom lines get half the margin, while the left
     * line and the label get the full margin.
     */
    public final void drawDimensions(Canvas canvas, boolean withShadows) {
        ScalePainter scalePainter = new ScalePainter(settings, canvas, top, withShadows);
        scalePainter.drawTopLine(margin / 2);
        scalePainter.drawMidLine(margin / 2);
        scalePainter.drawBottomLine(margin / 2);
        scalePainter.drawLeftLine(margin);
        scalePainter.drawLabel(margin + settings.getIconInset(), 18.0f);
        // The sub-label needs layout H of at least 2; its y is a distance from top that the
        // painter was given in its constructor.
        if (AppSettings.instance.getScreenLayoutH() > 1) {
            scalePainter.drawSubLabel(margin + settings.getMinSize(), (settings.getMarginStart() + settings.getPaddingTop() + settings.getDividerHeight() + settings.getLineSpacing()) + settings.getGutter());
        }
    }

    /**
     * Draws a down arrow at the column boundary sized by the density bucket, then a roof section
     * from a board renderer placed iconSize past the margin at the bare top.
     */
    public final void drawFrontView(Canvas canvas) {
        ArrowShapeRenderer areaRenderer = new ArrowShapeRenderer(settings);
        areaRenderer.setX(margin + settings.getMinSize());
        areaRenderer.setY(top + settings.getMarginStart() + settings.getPaddingTop());
        areaRenderer.drawDownArrow(canvas, settings.getDensityBucket());
        BoardRenderer areaRenderer2 = new BoardRenderer(settings);
        areaRenderer2.setX(margin + settings.getIconSize());
        areaRenderer2.setY(top);
        areaRenderer2.drawRoofSection(canvas);
    }

    public final void drawBackView(Canvas canvas) {
        BoardRenderer areaRenderer = new BoardRenderer(settings);
        areaRenderer.setX(margin);
        areaRenderer.setY(top);
        areaRenderer.drawBase(canvas, settings.getIconInset());
    }

    /**
     * Draws the baluster, handrail or plate variant, then the top step line and the base, and the
     * dimension guides last so they sit over the rest, with shadows following the settings.
     */
    public final void drawFullView(Canvas canvas) {
        AppSettings appSettings = AppSettings.instance;
        if (appSettings.getMargin() > 0.0f) {
            drawBalusterTop(canvas);
        } else if (appSettings.getGutterSize() <= 0.0f) {
            drawHandrailLeft(canvas);
        } else {
            drawTreadPlates(canvas);
        }
        drawTopLabel(canvas);
        drawBackView(canvas);
        drawDimensions(canvas, appSettings.getShowShadows());
    }

    /**
     * The stringer marker is drawn only for the STRINGER_WINDER_Z type and the front view for
     * every other type; support and nosing are drawn after either one.
     */
    public final void drawFrame(Canvas canvas) {
        if (StairSelection.instance.getSelectedType() == StairType.STRINGER_WINDER_Z) {
            drawStringerBody(canvas);
        } else {
            drawFrontView(canvas);
        }
        drawSupport(canvas);
        drawNosing(canvas);
    }

    /**
     * Right-column counterpart of drawFullView, drawn without the base or dimension guides.
     */
    public final void drawSideView(Canvas canvas) {
        AppSettings appSettings = AppSettings.instance;
        if (appSettings.getMargin() > 0.0f) {
            drawBalusterBottom(canvas);
        } else if (appSettings.getGutterSize() <= 0.0f) {
            drawHandrailRight(canvas);
        } else {
            drawTreadCaption(canvas);
        }
        drawBottomLabel(canvas);
    }
}
