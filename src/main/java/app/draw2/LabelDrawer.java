/*
 * Draws a chart's label parts onto a Canvas. Each public draw method builds a fresh helper
 * renderer around the shared ScaledMetrics, positions it with setX and setY, and calls one drawing
 * routine on it. Every position is measured from two origins fixed at construction: margin
 * horizontally and offset vertically. Metric getters then place items in a first column at margin
 * and a second column that starts minSize plus gapSize to its right. Layout counts from
 * AppSettings.instance decide whether an item is drawn and how many repeats it gets. The
 * constructor sizes the metrics by passing this object to the ConvertTarget helper through layout.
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
import app.stairs.convert.ConvertTarget;

import kotlin.jvm.internal.Intrinsics;

public final class LabelDrawer implements ConvertTarget {

  private final Context context;
  /**
   * Vertical origin added to most y positions below; drawGridLabels instead hands it to the
   * ScalePainter constructor.
   */
  private final float offset;
  private ScaledMetrics config;
  /**
   * Horizontal origin, twice FloatHolder's width scale; a width scale of 3 gives 6, so the first
   * column starts at x = 6.
   */
  private float margin;

  public LabelDrawer(Context context, float offset) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.offset = offset;
    config = new ScaledMetrics(context);
    margin = FloatHolder.instance.getWidthScale() * 2;
    AppSettings appSettings = AppSettings.instance;
    float size = appSettings.getIconSizeA();
    // spacingEnd + spacingBottom − sliderMax, so 10, 6 and 4 give 12.
    float stair = appSettings.getSpacingEnd() + appSettings.getSpacingBottom() - appSettings.getSliderMax();
    // Runs last so that context, offset, config and margin are all assigned before the helper
    // receives this object.
    layout(config, size, stair);
  }

  /**
   * Draws two blocks, each w = 1.6 × buttonWidth wide, in the first column: one at margin and one
   * at margin + minSize − w. With buttonWidth 10, minSize 100 and margin 6 they start at 6 and 90.
   */
  private final void drawTicks(Canvas canvas) {
    float w = config.getButtonWidth() * 1.6f;
    // Full height 2 × lineSpacing only when layout F exceeds 1. drawMainScale calls this only for
    // F > 0, so F == 1 takes the shorter branch; lineSpacing 8 and gutter 3 give 13 instead of 16.
    float ticks = AppSettings.instance.getScreenLayoutF() > 1
        ? (config.getLineSpacing() * 2)
        : (config.getLineSpacing() * 2) - config.getGutter();

    BlockDrawer blockDrawer = new BlockDrawer(config, canvas);
    blockDrawer.setX(margin);
    // One gutter below the y that drawMainScale gives its beam.
    blockDrawer.setY(offset + config.getMarginStart() + config.getPaddingTop() + config.getGutter());
    blockDrawer.drawBlock(w, ticks);
    blockDrawer.setX(margin + config.getMinSize() - w);
    blockDrawer.drawBlock(w, ticks);
  }

  /**
   * Same block pair as drawTicks, shifted into the second column and raised by paddingTop, always
   * 2 × lineSpacing tall; only drawLabels calls it.
   */
  private final void drawMarks(Canvas canvas) {
    float w = config.getButtonWidth() * 1.6f;
    float ticks = config.getLineSpacing() * 2;

    BlockDrawer blockDrawer = new BlockDrawer(config, canvas);
    blockDrawer.setX((margin + config.getMinSize() + config.getGapSize()));
    blockDrawer.setY(offset + config.getMarginStart() + config.getGutter());
    blockDrawer.drawBlock(w, ticks);
    // Right-hand block of the second column: with margin 6, gapSize 4, minSize 100 and w 16 the
    // pair starts at 110 and 194.
    blockDrawer.setX((margin) + config.getGapSize() + (config.getMinSize() * 2) - w);
    blockDrawer.drawBlock(w, ticks);
  }

  /**
   * Arrow at the first column's right edge on the paddingTop row, given the density bucket, then a
   * roof section at margin + iconSize on the top edge.
   */
  public final void drawBarLabels(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    ArrowShapeRenderer renderer = new ArrowShapeRenderer(config);
    renderer.setX((margin + config.getMinSize()));
    renderer.setY((offset + config.getMarginStart() + config.getPaddingTop()));
    renderer.drawDownArrow(canvas, config.getDensityBucket());

    BoardRenderer board = new BoardRenderer(config);
    board.setX((margin + config.getIconSize()));
    board.setY(offset);
    board.drawRoofSection(canvas);
  }

  public final void drawLine(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    BoardRenderer board = new BoardRenderer(config);
    board.setX(margin);
    board.setY(offset);
    // Base at the top-left origin, sized by iconInset.
    board.drawBase(canvas, config.getIconInset());
  }

  /**
   * Returns the same ScaledMetrics instance that every draw method reads, not a copy.
   */
  public final ScaledMetrics getConfig() {
    return config;
  }
  /**
   * Unlike the other methods, the ScalePainter receives offset in its constructor, so no y here
   * adds it.
   */
  public final void drawGridLabels(Canvas canvas, boolean draw) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    // extra equals margin; the three edge marks get half of it and the center mark all of it.
    float extra = margin - 0f;
    ScalePainter scalePainter = new ScalePainter(config, canvas, offset, draw);
    // This local shadows the config field: AppSettings values come from it, metrics from
    // this.config.
    AppSettings config = AppSettings.instance;
    // Top mark only when layout C is positive; the left, right and center marks are always drawn.
    if (config.getScreenLayoutC() > 0) {
      scalePainter.drawTopMark(extra / 2);
    }
    scalePainter.drawLeftMark(extra / 2);
    scalePainter.drawRightMark(extra / 2);
    scalePainter.drawCenterMark(extra);
    scalePainter.drawLabelRow(extra + this.config.getIconInset(), 18f);
    // Mid label only when layout H is at least 2, placed at the second column's start.
    if (config.getScreenLayoutH() > 1) {
      scalePainter.drawMidLabel(margin + this.config.getMinSize(),
          (this.config.getMarginStart() + this.config.getPaddingTop() + this.config.getLineSpacing()) + this.config.getGutter());
    }
  }

  /**
   * Passes straight to the interface helper, which the constructor calls while this object is
   * still being built.
   */
  public void layout(ScaledMetrics metrics, float size, float stair) {
    ConvertTarget.ConvertHelper.applyMinimumSize(this, metrics, size, stair);
  }

  public final void drawMainScale(Canvas canvas, float value, boolean flag) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    // Placeholder; both branches below overwrite it.
    float topInset = 0f;
    AppSettings config = AppSettings.instance;
    // Ticks are drawn before the beam so the beam is painted over them.
    if (config.getScreenLayoutF() > 0) {
      drawTicks(canvas);
    }
    // When ticks are drawn the beam keeps its full length; otherwise one gutter is cut, so value
    // 20 and gutter 3 give 17.
    if (config.getScreenLayoutF() > 0) {
      topInset = 0f;
    } else {
      topInset = this.config.getGutter();
    }

    BeamRenderer beamRenderer = new BeamRenderer(this.config, canvas);
    beamRenderer.setX(margin);
    beamRenderer.setY(offset + this.config.getMarginStart() + this.config.getPaddingTop());
    // mask 4: the last argument takes its default
    BeamRenderer.drawFillBarDefaults(beamRenderer, value - topInset, flag, 0f, 4, null);
  }

  /**
   * Draws the second-column marks first, then a left bar one lineSpacing long, with flag true, on
   * the second column's marginStart row.
   */
  public final void drawLabels(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    drawMarks(canvas);

    BeamRenderer beamRenderer = new BeamRenderer(config, canvas);
    beamRenderer.setX((margin + config.getMinSize() + config.getGapSize()));
    beamRenderer.setY((offset + config.getMarginStart()));
    beamRenderer.drawLeftBar(config.getLineSpacing(), true);
  }

  /**
   * Sits a stroke width and an elevation inside the first column's right edge: margin 6, minSize
   * 100, stroke 2 and elevation 1 give x = 103. y rises one lineSpacing above the paddingTop row
   * and drops one gutter.
   */
  public final void drawHighlight(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    FrameDrawer frameDrawer = new FrameDrawer(config);
    frameDrawer.setX(((config.getMinSize() - config.getStrokeWidth()) - config.getElevation()) + margin);
    frameDrawer.setY((((offset + config.getMarginStart() + config.getPaddingTop()) - config.getLineSpacing()) + config.getGutter()));
    frameDrawer.drawTopBars(canvas, AppSettings.instance.getScreenLayoutG(), true);
  }

  /**
   * Frames below the divider in the first column; the count comes from the metrics'
   * screenHeightDp, not from AppSettings.
   */
  public final void drawUnit(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    FrameDrawer frameDrawer = new FrameDrawer(config);
    frameDrawer.setX(margin - 0f);
    frameDrawer.setY(offset + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
    frameDrawer.drawFrames(canvas, config.getScreenHeightDp(), false);
  }

  /**
   * Same frame routine at the second column's top edge, counted by layout C.
   */
  public final void drawCaption(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    FrameDrawer frameDrawer = new FrameDrawer(config);
    frameDrawer.setX((margin + config.getMinSize() + config.getGapSize()));
    frameDrawer.setY(offset);
    frameDrawer.drawFrames(canvas, AppSettings.instance.getScreenLayoutC(), false);
  }

  /**
   * Same anchor as drawUnit but with the frame-bar routine.
   */
  public final void drawMarker(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    FrameDrawer frameDrawer = new FrameDrawer(config);
    frameDrawer.setX(margin - 0f);
    frameDrawer.setY(offset + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
    frameDrawer.drawFrameBars(canvas, config.getScreenHeightDp());
  }

  /**
   * Same anchor as drawCaption but with the frame-bar routine.
   */
  public final void drawTail(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    FrameDrawer frameDrawer = new FrameDrawer(config);
    frameDrawer.setX((margin + config.getMinSize() + config.getGapSize()));
    frameDrawer.setY(offset);
    frameDrawer.drawFrameBars(canvas, AppSettings.instance.getScreenLayoutC());
  }

  /**
   * Unlike the other paddingTop rows here, y skips marginStart.
   */
  public final void drawBadge(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    StepMarker stepMarker = new StepMarker(config);
    stepMarker.setX((margin + config.getMinSize()));
    stepMarker.setY(offset + config.getPaddingTop());

    AppSettings config = AppSettings.instance;
    // Nothing is drawn when layout H is 0 or less; otherwise H is also the step count.
    if (config.getScreenLayoutH() > 0) {
      stepMarker.drawStep(canvas, config.getScreenLayoutH());
    }
  }

  public final void drawValue(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    ClassicStairDrawer stairs = new ClassicStairDrawer(config);
    stairs.setX(((config.getMinSize() - config.getElevation()) - config.getStrokeWidth()) + margin);
    stairs.setY((offset + config.getMarginStart() + config.getPaddingTop()) - config.getLineSpacing());

    // Partial stairs only when animated transitions are off and the device is a zigzag type; every
    // other case draws full stairs. Both are counted by layout H with flag false.
    ZigzagChecker zigzag = new ZigzagChecker();
    AppSettings layout = AppSettings.instance;
    // mask 4: the flag takes its default
    if (!layout.getAnimatedTransitions() && zigzag.isZigzagType()) {
      ClassicStairDrawer.drawPartialStairs$default(stairs, canvas, layout.getScreenLayoutH(), false, 4, null);
    } else {
      ClassicStairDrawer.drawStairs$default(stairs, canvas, layout.getScreenLayoutH(), false, 4, null);
    }
  }

  /**
   * Step line below the divider, counted by the metrics' screenHeightDp.
   */
  public final void drawRange(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    ClassicStairDrawer drawer = new ClassicStairDrawer(config);
    drawer.setX(margin - 0f);
    drawer.setY(offset + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
    drawer.drawStepLine(canvas, config.getScreenHeightDp());
  }

  public final void drawFooter(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    ClassicStairDrawer drawer = new ClassicStairDrawer(config);
    drawer.setX((margin + config.getMinSize() + config.getGapSize()));
    drawer.setY(offset);
    // One more step than layout C, so C = 0 still draws one.
    drawer.drawStepLine(canvas, AppSettings.instance.getScreenLayoutC() + 1);
  }

  /**
   * Bar one lineSpacing below the paddingTop row, drawn only when layout F is positive; its length
   * is paddingStart − lineSpacing, so 20 − 8 gives 12.
   */
  public final void drawEdge(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    BlockDrawer block = new BlockDrawer(config, canvas);
    block.setX(margin - 0f);
    block.setY(((offset + config.getMarginStart() + config.getPaddingTop()) + config.getLineSpacing()));
    if (AppSettings.instance.getScreenLayoutF() > 0) {
      // mask 6: the flag and the last argument take their defaults
      BlockDrawer.drawBar$default(block, (config.getPaddingStart() - config.getLineSpacing()), false, 0f, 6, null);
    }
  }

  public final void drawTitle(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    AppSettings config = AppSettings.instance;
    // Compact mode moves one lineSpacing from the y offset into the bar length. With gutter 3,
    // lineSpacing 8 and marginStart 20, compact gives y = offset + 3 and length 28, otherwise y =
    // offset + 11 and length 20. Either way y plus length is offset + 31.
    float offsetY = config.getCompactMode()
        ? this.config.getGutter()
        : this.config.getGutter() + this.config.getLineSpacing();
    float marginTop = config.getCompactMode()
        ? (this.config.getMarginStart() + this.config.getLineSpacing())
        : this.config.getMarginStart();

    BlockDrawer block = new BlockDrawer(this.config, canvas);
    block.setX(margin + this.config.getMinSize() + this.config.getGapSize());
    block.setY(offset + offsetY);

    // Bar only when layout D is positive.
    if (config.getScreenLayoutD() > 0) {
      // mask 6: the flag and the last argument take their defaults
      BlockDrawer.drawBar$default(block, marginTop, false, 0f, 6, null);
    }
  }
}
