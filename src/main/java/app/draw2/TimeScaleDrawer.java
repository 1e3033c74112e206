/*
 * Draws stacked bars, block marks and a ruler onto a Canvas on a grid whose horizontal origin is
 * pad and vertical origin is gap, both derived from FloatHolder's width scale. The constructor
 * loads the ScaledMetrics with the largest of iconSizeA, spacingEnd and spacingBottom. It keeps
 * that value for getSize and writes spacingSmall into FloatHolder as its font scale. Each draw
 * method builds a new StackedBars or BlockMarks, places it from pad, gap and metric sizes, and
 * draws once. The second row starts gapSize + minSize below gap.
 */
package app.draw2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.grid.GridPainter;
import app.chart.marks.BlockMarks;
import app.chart.marks.StackedBars;

import kotlin.jvm.internal.Intrinsics;

public final class TimeScaleDrawer {

  private final Context context;
  private ScaledMetrics config;
  private float offset;
  /**
   * Vertical origin, 1.5 × width scale; pad is 2 × width scale, so a width scale of 4 gives gap 6
   * and pad 8.
   */
  private float gap;
  private float pad;

  /**
   * Largest of the three base sizes, the same value loaded into the metrics.
   */
  private float size;

  public TimeScaleDrawer(Context context, float offset) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    this.offset = offset;
    config = new ScaledMetrics(context);
    FloatHolder shared = FloatHolder.instance;
    gap = shared.getWidthScale() * 1.5f;
    pad = shared.getWidthScale() * 2;
    AppSettings appSettings = AppSettings.instance;
    float baseA = appSettings.getIconSizeA();
    float baseB;
    if (appSettings.getSpacingEnd() > appSettings.getSpacingBottom()) {
      baseB = appSettings.getSpacingEnd();
    } else {
      baseB = appSettings.getSpacingBottom();
    }
    float baseF = (baseA > baseB) ? baseA : baseB;
    size = baseF;
    config.loadScaled(size);
    config.loadTertiary(size);
    shared.setFontScale(config.getSpacingSmall());
  }

  public final void drawBar(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    StackedBars stackedBars = new StackedBars(config);
    // Column two, row two: pad 8, gap 6, minSize 100 and gapSize 4 give (108, 110); the rows are
    // counted by layout E.
    stackedBars.setX((config.getMinSize() + pad));
    stackedBars.setY((gap + config.getGapSize() + config.getMinSize()));
    stackedBars.drawStackedRowsInPlace(canvas, AppSettings.instance.getScreenLayoutE());
  }

  public final void drawLine(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    StackedBars stackedBars = new StackedBars(config);
    stackedBars.setX(pad);
    stackedBars.setY((config.getMinSize() + gap));
    // Columns counted by layout G.
    stackedBars.drawStackedColumnsInPlace(canvas, AppSettings.instance.getScreenLayoutG());
  }

  public final void drawMarker(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    StackedBars stackedBars = new StackedBars(config);
    stackedBars.setX(((pad + config.getMinSize()) - config.getStrokeWidth()));
    stackedBars.setY(gap);
    // Rows counted by the metrics' screenWidthDp rather than by AppSettings.
    stackedBars.drawStackedRowsInPlace(canvas, config.getScreenWidthDp());
  }

  public final void drawTop(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    BlockMarks blockMarks = new BlockMarks(config);
    blockMarks.setX(pad);
    blockMarks.setY(((gap + config.getGapSize()) + config.getMinSize()));
    blockMarks.drawWideBlock(canvas);
  }

  public final void drawBottom(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    BlockMarks blockMarks = new BlockMarks(config);
    blockMarks.setX(pad);
    blockMarks.setY(gap);
    blockMarks.drawTallBlock(canvas);
  }

  public final void drawText(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    BlockMarks blockMarks = new BlockMarks(config);
    // x moves past strokeWidth and elevation beyond the first column's right edge.
    blockMarks.setX(((pad + config.getMinSize() + config.getStrokeWidth()) + config.getElevation()));
    blockMarks.setY(((gap + config.getGapSize()) + config.getMinSize()));
    blockMarks.drawRepeatedRowsFixed(canvas, AppSettings.instance.getScreenLayoutF());
  }

  public final void drawValue(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    BlockMarks blockMarks = new BlockMarks(config);
    blockMarks.setX(pad);
    blockMarks.setY(((gap + config.getMinSize()) + config.getStrokeWidth()) + config.getElevation());
    blockMarks.drawFixedColumns(canvas, AppSettings.instance.getScreenLayoutH());
  }

  public final void drawTail(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    BlockMarks blockMarks = new BlockMarks(config);
    // Two draws run in order from one anchor: the repeated rows counted by densityBucket, then one
    // row chosen by compact mode.
    blockMarks.setX(((pad + config.getMinSize() - config.getElevation()) - config.getStrokeWidth()));
    blockMarks.setY(gap);
    AppSettings layout = AppSettings.instance;
    blockMarks.drawRepeatedRows(canvas, config.getDensityBucket());
    blockMarks.drawRow(canvas, layout.getCompactMode());
  }

  public final ScaledMetrics getConfig() {
    return config;
  }

  public final float getSize() {
    return size;
  }

  public final void drawRuler(Canvas canvas, boolean draw) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    // Gets gap as its vertical argument and has its base y set to gap again. The middle line uses
    // half of pad, and the bottom, side and center lines each need their layout count to be
    // positive.
    GridPainter painter = new GridPainter(config, canvas, gap, draw);
    painter.getBase().setY(gap);
    painter.drawTopLine(pad);
    painter.drawMiddleLine(pad / 2);
    painter.drawOuterLine(pad);
    painter.drawInnerLine(pad);
    AppSettings layout = AppSettings.instance;
    if (layout.getScreenLayoutD() > 0) {
      painter.drawBottomLine(pad);
    }
    if (layout.getScreenLayoutH() > 0) {
      painter.drawSideLine(pad);
    }
    if (layout.getScreenLayoutF() > 0) {
      painter.drawCenterLine(pad);
    }
  }
}
