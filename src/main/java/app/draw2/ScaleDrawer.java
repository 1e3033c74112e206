/*
 * Draws scale parts onto a Canvas. Each public method makes a new helper around the shared
 * ScaledMetrics, places it from the origins margin and offset, and draws once. The constructor
 * loads the metrics with the largest of iconSizeA, spacingEnd and spacingBottom. It then writes
 * the resulting spacingSmall into the shared FloatHolder as its font scale, so building one
 * changes that singleton. Layout counts from AppSettings.instance gate the optional parts and set
 * their repeat counts. Most parts stay in the first column at margin, whose right edge is margin +
 * minSize.
 */
package app.draw2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.core.BeamRenderer;
import app.chart.core.BoardRenderer;
import app.chart.device.LayoutEligibility;
import app.chart.device.ZigzagChecker;
import app.chart.grid.ScalePainter;
import app.chart.icon.ClassicStairDrawer;
import app.chart.labels.BlockDrawer;
import app.chart.labels.CrestMarker;
import app.chart.labels.RidgeMarker;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleDrawer {

  private final Context context;
  private final float offset;
  private ScaledMetrics config;
  private float margin;

  public ScaleDrawer(Context context, float offset) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.offset = offset;
    config = new ScaledMetrics(context);
    FloatHolder shared = FloatHolder.instance;
    margin = shared.getWidthScale() * 2;
    AppSettings appSettings = AppSettings.instance;
    float baseA = appSettings.getIconSizeA();
    // Largest of the three sizes: 12, 9 and 14 give 14. On a tie either branch yields the same
    // value.
    float baseB = (appSettings.getSpacingEnd() > appSettings.getSpacingBottom())
        ? appSettings.getSpacingEnd()
        : appSettings.getSpacingBottom();
    float baseF = (baseA > baseB) ? baseA : baseB;
    // spacingSmall is read only after both loads have run.
    config.loadScaled(baseF);
    config.loadTertiary(baseF);
    shared.setFontScale(config.getSpacingSmall());
  }

  /**
   * Two first-column blocks, each w = 1.6 × buttonWidth wide; the second is inset by w from margin
   * + minSize.
   */
  private final void drawTicks(Canvas canvas) {
    float w = config.getButtonWidth() * 1.6f;
    // drawScale calls this only for F > 0, so F == 1 takes the gutter-shortened height.
    float ticks = AppSettings.instance.getScreenLayoutF() > 1
        ? (config.getLineSpacing() * 2)
        : (config.getLineSpacing() * 2) - config.getGutter();

    BlockDrawer blockDrawer = new BlockDrawer(config, canvas);
    blockDrawer.setX(margin - 0f);
    blockDrawer.setY(offset + config.getMarginStart() + config.getPaddingTop() + config.getGutter());
    blockDrawer.drawBlock(w, ticks);
    blockDrawer.setX(margin + config.getMinSize() - w);
    blockDrawer.drawBlock(w, ticks);
  }

  /**
   * Like drawTicks but without paddingTop and with a fixed height of 2 × lineSpacing; only
   * drawSecondary calls it.
   */
  private final void drawMinorTicks(Canvas canvas) {
    float w = config.getButtonWidth() * 1.6f;
    float ticks = config.getLineSpacing() * 2;

    BlockDrawer blockDrawer = new BlockDrawer(config, canvas);
    blockDrawer.setX(margin - 0f);
    blockDrawer.setY(offset + config.getMarginStart() + config.getGutter());
    blockDrawer.drawBlock(w, ticks);
    blockDrawer.setX(margin + config.getMinSize() - w);
    blockDrawer.drawBlock(w, ticks);
  }

  /**
   * Right arrow at the first column's right edge on the marginStart row, given layout F as its
   * argument.
   */
  public final void drawBar(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    ArrowShapeRenderer renderer = new ArrowShapeRenderer(config);
    renderer.setX(margin + config.getMinSize());
    renderer.setY(offset + config.getMarginStart());
    renderer.drawRightArrow(canvas, AppSettings.instance.getScreenLayoutF());
  }

  public final void drawScale(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    float topInset = 0f;
    AppSettings config = AppSettings.instance;
    // Ticks are drawn before the beam so the beam is painted over them.
    if (config.getScreenLayoutF() > 0) {
      drawTicks(canvas);
    }
    // Beam length is lineSpacing, less one gutter when no ticks were drawn: lineSpacing 8, gutter
    // 3 and F = 0 give 5.
    if (config.getScreenLayoutF() > 0) {
      topInset = 0f;
    } else {
      topInset = this.config.getGutter();
    }

    BeamRenderer beamRenderer = new BeamRenderer(this.config, canvas);
    beamRenderer.setX(margin - 0f);
    beamRenderer.setY(offset + this.config.getMarginStart() + this.config.getPaddingTop());
    // mask 4: the last argument takes its default
    BeamRenderer.drawFillBarDefaults(beamRenderer, this.config.getLineSpacing() - topInset, true, 0f, 4, null);
  }

  public final void drawSecondary(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    // Draws the minor ticks first, then a left bar one lineSpacing long with flag false on the
    // marginStart row.
    drawMinorTicks(canvas);

    BeamRenderer beamRenderer = new BeamRenderer(config, canvas);
    beamRenderer.setX(margin - 0f);
    beamRenderer.setY(offset + config.getMarginStart());
    beamRenderer.drawLeftBar(config.getLineSpacing(), false);
  }

  /**
   * drawMarkers and drawHighlight share this anchor and the layout G count; they differ only in
   * the frame versus frame-bar routine.
   */
  public final void drawMarkers(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    FrameDrawer frameDrawer = new FrameDrawer(config);
    frameDrawer.setX(margin - 0f);
    frameDrawer.setY(offset + config.getMarginStart());
    frameDrawer.drawFrames(canvas, AppSettings.instance.getScreenLayoutG(), false);
  }

  public final void drawTextTop(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    FrameDrawer frameDrawer = new FrameDrawer(config);
    frameDrawer.setX((margin - 0f) + config.getMinSize());
    frameDrawer.setY(offset + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());
    // Bottom bars below the divider at the first column's right edge, counted by layout E.
    frameDrawer.drawBottomBars(canvas, AppSettings.instance.getScreenLayoutE());
  }

  public final void drawTextBottom(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    FrameDrawer frameDrawer = new FrameDrawer(config);
    // x = margin + minSize − strokeWidth − elevation. y rises one lineSpacing above marginStart
    // and drops one gutter. The top bars are counted by layout C with flag true.
    frameDrawer.setX(((config.getMinSize() - config.getStrokeWidth()) - config.getElevation()) + margin);
    frameDrawer.setY(((offset + config.getMarginStart()) - config.getLineSpacing()) + config.getGutter());
    frameDrawer.drawTopBars(canvas, AppSettings.instance.getScreenLayoutC(), true);
  }

  public final void drawHighlight(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    FrameDrawer frameDrawer = new FrameDrawer(config);
    frameDrawer.setX(margin - 0f);
    frameDrawer.setY(offset + config.getMarginStart());
    frameDrawer.drawFrameBars(canvas, AppSettings.instance.getScreenLayoutG());
  }

  public final void drawIndicator(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    CrestMarker marker = new CrestMarker(config);
    marker.setX((margin - 0f) + config.getMinSize());
    marker.setY(offset + config.getMarginStart() + config.getPaddingTop());

    AppSettings config = AppSettings.instance;
    // Crest only when layout F is positive; the base below is drawn regardless and sized by
    // iconPadding.
    if (config.getScreenLayoutF() > 0) {
      marker.drawFlatCrest(canvas, config.getScreenLayoutF());
    }

    BoardRenderer board = new BoardRenderer(this.config);
    board.setX(margin - 0f);
    board.setY(offset);
    board.drawBase(canvas, this.config.getIconPadding());
  }

  public final void drawEnd(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    RidgeMarker ridgeMarker = new RidgeMarker(config);
    ridgeMarker.setX((margin - 0f) + config.getMinSize());
    ridgeMarker.setY(offset - 0f);

    AppSettings config = AppSettings.instance;
    // Ridge only when layout D is positive; the roof section at margin + iconSize is drawn
    // regardless.
    if (config.getScreenLayoutD() > 0) {
      ridgeMarker.drawRidge(canvas, config.getScreenLayoutD());
    }

    BoardRenderer board = new BoardRenderer(this.config);
    board.setX(margin + this.config.getIconSize());
    board.setY(offset);
    board.drawRoofSection(canvas);
  }

  public final void drawLabel(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    ClassicStairDrawer stairs;
    stairs = new ClassicStairDrawer(config);
    stairs.setX(((margin - 0f) + config.getMinSize()) + config.getStrokeWidth());
    stairs.setY(offset + config.getMarginStart() + config.getPaddingTop() + config.getDividerHeight());

    AppSettings layout = AppSettings.instance;
    // Treads only for a zigzag type with animated transitions off. A non-zigzag type, or a zigzag
    // type with animations on, draws steps. All are counted by layout F.
    if (!new ZigzagChecker().isZigzagType()) {
      stairs.drawSteps(canvas, layout.getScreenLayoutF());
    } else if (layout.getAnimatedTransitions()) {
      stairs.drawSteps(canvas, layout.getScreenLayoutF());
    } else {
      stairs.drawTreads(canvas, layout.getScreenLayoutF());
    }
  }

  public final void drawSubScale(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    // One fewer step when the layout is eligible: D = 3 gives 2, and D = 0 gives −1, which is
    // passed on as is.
    int step = new LayoutEligibility().isEligible()
        ? AppSettings.instance.getScreenLayoutD() - 1
        : AppSettings.instance.getScreenLayoutD();

    ClassicStairDrawer stairs = new ClassicStairDrawer(config);
    stairs.setX((((config.getMinSize() - config.getElevation()) - config.getStrokeWidth()) + margin));
    stairs.setY((offset + config.getMarginStart() - config.getLineSpacing()));

    ZigzagChecker zigzag = new ZigzagChecker();
    AppSettings layout = AppSettings.instance;

    // The partial branch uses layout D directly; only the full-stairs branch, with flag true, uses
    // the adjusted step.
    if (!layout.getAnimatedTransitions() && zigzag.isZigzagType()) {
      // mask 4: the flag takes its default
      ClassicStairDrawer.drawPartialStairs$default(stairs, canvas, layout.getScreenLayoutD(), false, 4, null);
    } else {
      stairs.drawStairs(canvas, step, true);
    }
  }

  public final void drawCaption(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    ClassicStairDrawer stairs = new ClassicStairDrawer(config);
    stairs.setX(margin - 0f);
    stairs.setY(offset + config.getMarginStart());
    // Step line on the marginStart row, counted by layout G.
    stairs.drawStepLine(canvas, AppSettings.instance.getScreenLayoutG());
  }

  public final void drawUnit(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    BlockDrawer blockDrawer = new BlockDrawer(config, canvas);
    blockDrawer.setX(margin - 0f);
    // Bar one lineSpacing below marginStart with length paddingTop − lineSpacing, so 12 − 8 gives
    // 4.
    blockDrawer.setY(offset + config.getMarginStart() + config.getLineSpacing());
    // mask 6: the flag and the last argument take their defaults
    BlockDrawer.drawBar$default(blockDrawer, config.getPaddingTop() - config.getLineSpacing(), false, 0f, 6, null);
  }

  public final ScaledMetrics getConfig() {
    return config;
  }

  public final void drawGrid(Canvas canvas, boolean draw) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    float h;
    // The painter takes offset in its constructor, so the y values below omit it.
    ScalePainter scalePainter = new ScalePainter(config, canvas, offset, draw);

    AppSettings config = AppSettings.instance;

    float topOffset = margin - 0f;
    // Edge marks use half of margin and the wide and narrow marks all of it; the top mark also
    // needs layout C positive.
    float halfOffset = (margin - 0f) / 2;
    if (config.getScreenLayoutC() > 0) {
      scalePainter.drawTopMark(halfOffset);
    }
    scalePainter.drawLeftMark(halfOffset);
    scalePainter.drawRightMark(halfOffset);
    scalePainter.drawWideMark(topOffset);
    scalePainter.drawNarrowMark(topOffset);

    // iconSize when spacingEnd exceeds spacingBottom, else iconPadding; a tie goes to iconPadding.
    if (config.getSpacingEnd() > config.getSpacingBottom()) {
      h = this.config.getIconSize();
    } else {
      h = this.config.getIconPadding();
    }
    // Margin 6, h 40 and a height scale of 2 put the label row at 48.
    float top = margin + h + FloatHolder.instance.getHeightScale();
    scalePainter.drawLabelRow(top, 2f);

    // Mid label only when layout D is at least 2, at the first column's right edge.
    if (config.getScreenLayoutD() > 1) {
      scalePainter.drawMidLabel(margin + this.config.getMinSize(),
          this.config.getMarginStart() + this.config.getLineSpacing() + this.config.getGutter());
    }

    // Bottom label only when layout F is at least 3. It is shifted left by the painter's mark
    // width from margin + iconPadding, and its second argument is spacingSmall − sliderWidth.
    if (config.getScreenLayoutF() > 2) {
      float f = this.config.getSpacingSmall() - this.config.getSliderWidth();
      scalePainter.drawBottomLabel(margin + this.config.getIconPadding() - scalePainter.getMarkWidth(), f);
    }
  }
}
