/*
 * Draws three closed stair-shaped arrow outlines, pointing up, right and down, on a Canvas. Each
 * build method traces a Path from the cursor held in BaseDrawer and moves that cursor without
 * restoring it, so the result of a draw depends on which draws came before. Slant offsets come
 * from MathUtil using the stair angle in AppSettings.
 */
package app.chart.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.config.AppSettings;
import app.chart.config.ScaledMetrics;
import app.chart.core.BaseDrawer;
import app.chart.math.MathUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ArrowShapeRenderer extends BaseDrawer {
  public ArrowShapeRenderer(ScaledMetrics convert) {
    super(convert);

    Intrinsics.checkNotNullParameter(convert, "convert");
  }

  /**
   * The cursor jumps right and then back by the same amount, so the first edge is horizontal at
   * the starting Y and the cursor returns to its start X. The tip point sits getDialogWidth above
   * the cursor after the cursor has risen one stepHeight.
   */
  private final Path buildUpArrowPath(int extraSegments) {
    // The stair angle, in degrees, sets the slant.
    double angleRad = Math.toRadians(AppSettings.instance.getStairAngle());
    Path path = new Path();

    float topSegment = MathUtil.verticalOffset(getMetrics().getCardMargin(), angleRad);
    float bottomSegment = MathUtil.slantWidth(topSegment + getTopHeight(), angleRad);
    float bottomSpread = MathUtil.horizontalOffset(getMetrics().getCardPadding(), angleRad);

    setCurrentX(getCurrentX() + (getCellWidth() + getGap() + bottomSegment));
    path.moveTo(getCurrentX() + getMetrics().getCardPadding(), getCurrentY());

    setCurrentX(getCurrentX() - (getCellWidth() + getGap() + bottomSegment));
    path.lineTo(getCurrentX(), getCurrentY());

    setCurrentY(getCurrentY() - getStepHeight());
    path.lineTo(getCurrentX(), getCurrentY() - getMetrics().getDialogWidth());

    setCurrentX(getCurrentX() + getMetrics().getCardPadding());
    // The loop adds no points; only its end position matters. With extraSegments 2, stepWidth 10
    // and stepHeight 5, the cursor moves 20 right and 10 up. A value of 0 or less skips the loop.
    for (int i = 0; i < extraSegments; i++) {
      setCurrentX(getCurrentX() + getStepWidth());
      setCurrentY(getCurrentY() - getStepHeight());
    }

    path.lineTo(getCurrentX() - bottomSpread, getCurrentY());
    setCurrentX(getCurrentX() + (getCellWidth() + getGap()));
    path.lineTo(getCurrentX(), getCurrentY());


    // The net Y change of the cursor over the whole path is topHeight + topSegment - extraSegments
    // * stepHeight.
    setCurrentY(getCurrentY() + (getTopHeight() + getStepHeight() + topSegment));
    path.lineTo(getCurrentX(), getCurrentY());

    path.close();
    return path;
  }

  /**
   * The path starts below the cursor, rises to it, then runs right. Each segment moves the cursor
   * down-right. The two points after the loop bracket the tip, getDialogWidth above and one
   * stepHeight below, offset right by getCardPadding.
   */
  private final Path buildRightArrowPath(int extraSegments) {
    double angleRad = Math.toRadians(AppSettings.instance.getStairAngle());

    Path path = new Path();

    path.moveTo(getCurrentX(), getCurrentY() + getTopHeight() + getStepHeight() + MathUtil.verticalOffset(getMetrics().getCardMargin(), angleRad));
    path.lineTo(getCurrentX(), getCurrentY());

    setCurrentX(getCurrentX() + (getCellWidth() + getGap()));
    path.lineTo(getCurrentX() + MathUtil.horizontalOffset(getMetrics().getCardPadding(), angleRad), getCurrentY());

    for (int i = 0; i < extraSegments; i++) {
      setCurrentX(getCurrentX() + getStepWidth());
      setCurrentY(getCurrentY() + getStepHeight());
    }

    path.lineTo(getCurrentX() + getMetrics().getCardPadding(), getCurrentY() - getMetrics().getDialogWidth());
    path.lineTo(getCurrentX() + getMetrics().getCardPadding(), getCurrentY() + getStepHeight());

    // The net X change is extraSegments * stepWidth minus both slant widths. Y ends one stepHeight
    // past the loop.
    setCurrentX(getCurrentX() - (getCellWidth() + getGap() + MathUtil.slantWidth(getTopHeight(), angleRad) + MathUtil.horizontalOffset(getMetrics().getCardMargin(), angleRad)));
    setCurrentY(getCurrentY() + getStepHeight());

    path.lineTo(getCurrentX(), getCurrentY());

    path.close();
    return path;
  }

  private final Path buildDownArrowPath(int extraSegments) {
    double angleRad = Math.toRadians(AppSettings.instance.getStairAngle());

    Path path = new Path();

    // The cursor moves down and straight back, so the path starts below it while the cursor keeps
    // its Y.
    setCurrentY(getCurrentY() + (getTopHeight() + MathUtil.verticalOffset(getMetrics().getCardMargin(), angleRad)));
    path.moveTo(getCurrentX(), getCurrentY());

    setCurrentY(getCurrentY() - (getTopHeight() + MathUtil.verticalOffset(getMetrics().getCardMargin(), angleRad)));
    path.lineTo(getCurrentX(), getCurrentY());

    setCurrentX(getCurrentX() - (getGap() + getCellWidth()));
    path.lineTo(getCurrentX() - getMetrics().getCardPadding(), getCurrentY());

    setCurrentY(getCurrentY() - getStepHeight());
    path.lineTo(getCurrentX() - getMetrics().getCardPadding(), getCurrentY() - getMetrics().getDialogWidth());

    for (int i = 0; i < extraSegments; i++) {
      setCurrentX(getCurrentX() + getStepWidth());
      setCurrentY(getCurrentY() - getStepHeight());
    }

    path.lineTo(getCurrentX() - MathUtil.horizontalOffset(getMetrics().getCardPadding(), angleRad), getCurrentY());

    setCurrentX(getCurrentX() + (getCellWidth() + getGap()));
    path.lineTo(getCurrentX(), getCurrentY());


    setCurrentY(getCurrentY() + (getTopHeight() + getStepHeight() + MathUtil.verticalOffset(getMetrics().getCardMargin(), angleRad)));
    path.lineTo(getCurrentX(), getCurrentY());

    path.close();
    return path;
  }

  /**
   * The shared paint is reconfigured between the two passes, so the 0.6 dp outline is drawn over
   * the edge of the fill.
   */
  public final void drawUpArrow(Canvas canvas, int extraSegments) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");

    setupPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
    Path path = buildUpArrowPath(extraSegments);
    canvas.drawPath(path, getPaint());
    setupPaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx((float) 0.6d), Paint.Style.STROKE);
    canvas.drawPath(path, getPaint());
  }

  public final void drawRightArrow(Canvas canvas, int extraSegments) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    setupPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
    Path path = buildRightArrowPath(extraSegments);
    canvas.drawPath(path, getPaint());
    setupPaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx((float) 0.6d), Paint.Style.STROKE);
    canvas.drawPath(path, getPaint());
  }

  public final void drawDownArrow(Canvas canvas, int extraSegments) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    setupPaint(Color.parseColor("#FBF2C9"), 2.0f, Paint.Style.FILL);
    Path path = buildDownArrowPath(extraSegments);
    canvas.drawPath(path, getPaint());
    setupPaint(Color.parseColor("#9A9A7D"), getMetrics().dpToPx((float) 0.6d), Paint.Style.STROKE);
    canvas.drawPath(path, getPaint());
  }
}
