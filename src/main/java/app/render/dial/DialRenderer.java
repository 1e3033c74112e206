/*
 * Draws a dial-style chart. The constructor reads counts and angles from AppSettings, then sizes
 * ScaledMetrics to the larger of two derived values. draw() paints three shape layers inside a
 * translated and rotated canvas, then draws an optional pin and the dimension labels in plain
 * canvas coordinates. Label positions come from small geometry helpers that re-read the stair
 * angle from AppSettings on every call. The labels therefore follow the current angle, while the
 * counts and scale stay fixed from construction.
 */
package app.render.dial;

import android.content.Context;
import android.graphics.Canvas;

import java.text.DecimalFormat;

import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.chart.config.ScaledMetrics;
import app.chart.config.DimensionUtil;
import app.chart.core.CanvasTextDrawer;
import app.chart.core.StringLineDrawer;
import app.chart.icon.ClassicStairDrawer;
import app.chart.shape.ArrowShapeRenderer;
import app.chart.text.FrameDrawer;
import app.format.DecimalFormats;
import app.chart.math.MathUtil;

public final class DialRenderer {
   private ScaledMetrics convert;
   private final DecimalFormat format;
   /**
    * These counts are read once in the constructor. labelCount is minorCount capped at 6 and
    * drives all three shape layers.
    */
   private final int majorCount;
   private final int minorCount;
   private final int labelCount;
   /**
    * ringWidth and ringInset scale with the global width scale. shadowOffset is 7 when shadows are
    * shown, else 0, and is subtracted before dp conversion to shift labels.
    */
   private final float ringWidth;
   private final float ringInset;
   private final float shadowOffset;
   private float startValue;
   private float endValue;
   /**
    * The larger of startValue and endValue. It sizes ScaledMetrics and converts drawn lengths back
    * into label values.
    */
   private float range;
   /**
    * endValue expressed as a length in the scale loaded for range; it is the reference span for
    * the tail and gap positions.
    */
   private float scaleFactor;
   private final Context context;

   public DialRenderer(Context context) {
      this.context = context;
      this.format = DecimalFormats.createSuffixFormat();
      AppSettings settings = AppSettings.instance;
      this.majorCount = settings.getScreenLayoutD();
      this.minorCount = settings.getScreenLayoutF();
      int mcount = this.minorCount;
      // For example, minorCount 9 gives 6 and minorCount 4 gives 4.
      this.labelCount = mcount < 6 ? mcount : 6;
      this.ringWidth = FloatHolder.instance.getWidthScale() * 2.2F;
      this.ringInset = FloatHolder.instance.getWidthScale() * 2;
      this.shadowOffset = settings.getShowShadows() ? 7.0F : 0.0F;
      convert = new ScaledMetrics(this.context);
      float rotation = settings.getRotationZ();
      int dCount = this.majorCount;
      // Each count above 6 lowers the value by iconTint: majorCount 8, rotation 100 and iconTint 5
      // give 100 - 2 * 5 = 90. Counts up to 6 keep rotation as is.
      this.startValue = dCount >= 6 ? rotation - (dCount - 6) * settings.getIconTint() : rotation;
      float refAngle = settings.getPivotY();
      int fCount = this.minorCount;
      this.endValue = fCount >= 6 ? refAngle - (fCount - 6) * settings.getIconTint() : refAngle;
      // Keeps the larger value so both fit the scale; on a tie endValue is taken, which is equal
      // anyway.
      this.range = this.startValue > this.endValue ? this.startValue : this.endValue;

      // The scale is loaded for range before scaleFactor is computed from it.
      convert.loadScaled(this.range);
      this.scaleFactor = convert.scaleValue(endValue, this.range);
   }

   /**
    * Each layer builds a fresh drawer starting at the top margin. The arrow gets labelCount, while
    * the frame in drawInnerRing gets one more.
    */
   private void drawOuterRing(Canvas canvas) {
      ArrowShapeRenderer arrow = new ArrowShapeRenderer(convert);
      arrow.setTop(convert.getMarginStart());
      arrow.drawRightArrow(canvas, labelCount);
   }

   /**
    * Call order sets overlap, since later layers paint over earlier ones.
    */
   private void drawLayers(Canvas canvas) {
      drawOuterRing(canvas);
      drawInnerRing(canvas);
      drawMarkers(canvas);
   }

   private void drawInnerRing(Canvas canvas) {
      FrameDrawer frame = new FrameDrawer(convert);
      frame.setTop(convert.getMarginStart());
      frame.drawFrameBars(canvas, labelCount + 1);
   }

   /**
    * This is the only layer offset on the left, by the stroke width.
    */
   private void drawMarkers(Canvas canvas) {
      ClassicStairDrawer stairs = new ClassicStairDrawer(convert);
      stairs.setLeft(convert.getStrokeWidth());
      stairs.setTop(convert.getMarginStart());
      stairs.drawSteps(canvas, labelCount);
   }

   /**
    * Equals minuteOffset + endX - endY. Added to endY and another minuteOffset in drawLabels, it
    * collapses to endX + 2 * minuteOffset.
    */
   private float tickSpan() {
      return minuteOffset() + endX() - endY();
   }

   /**
    * Angled length of endY at the stair angle. It also sets the vertical shift used in draw().
    */
   private float startX() {
      float angle = (float) (AppSettings.instance.getStairAngle());
      return MathUtil.angledLength(endY(), Math.toRadians(angle));
   }

   /**
    * Uses the part of the dial width left over after startX.
    */
   private float startY() {
      float span = dialWidth() - startX();
      float angle = (float) (AppSettings.instance.getStairAngle());
      return MathUtil.angledLength(span, Math.toRadians(angle));
   }

   private float endX() {
      float base = convert.getElevation() + convert.getStrokeWidth();
      float angle = (float) (AppSettings.instance.getStairAngle());
      return MathUtil.angledOffset(base, Math.toRadians(angle));
   }

   /**
    * Sum of the padding span and the angled offset of elevation plus stroke width, the same base
    * that endX uses.
    */
   private float endY() {
      float padding = convert.getCardPadding();
      float angle = (float) (AppSettings.instance.getStairAngle());
      float base = convert.getElevation() + convert.getStrokeWidth();
      return MathUtil.angledSpan(padding, Math.toRadians(angle)) + MathUtil.angledOffset(base, Math.toRadians(angle));
   }

   /**
    * Each label is placed by moving the shared text drawer's left/top and then drawing. Positions
    * carry over between labels, so changing one setLeft or setTop shifts every later label until
    * the next reset. Printed values are drawn lengths converted back through
    * DimensionUtil.scaleValue with range. The two chip settings and pivotY are the exceptions and
    * are formatted raw.
    */
   private void drawLabels(Canvas canvas) {
      CanvasTextDrawer text = new CanvasTextDrawer(convert, canvas, false, 4, null);
      text.setLeft(this.ringInset - convert.dpToPx(15.0F));
      text.setTop(this.ringWidth);
      var stext = text.getFormatter().format(DimensionUtil.scaleValue(startX(), this.range));
      // Mask 16 keeps the callee's default for the last parameter, mask 24 for the last two
      CanvasTextDrawer.drawHorizontal(text, startX(), stext, convert.dpToPx((float) 0 - shadowOffset), convert.dpToPx(2.0F), null, 16, null);
      text.setLeft(this.ringInset + startY());
      // Some labels appear only when minorCount exceeds 1, 2 or 3.
      if (minorCount > 1) {
         stext = text.getFormatter().format(DimensionUtil.scaleValue(dialWidth(), this.range));
         CanvasTextDrawer.drawHorizontal(text, dialWidth(), stext, convert.dpToPx((float) 2 - shadowOffset), 0.0F, null, 24, null);
      }
      text.setLeft(this.ringInset + endY() + tickSpan() + minuteOffset());
      AppSettings settings = AppSettings.instance;
      // Chip labels need both a positive setting and more than two minor steps.
      if (settings.getChipWidth() > 0.0F && minorCount > 2) {
         var label = text.getFormatter().format(settings.getChipWidth());
         CanvasTextDrawer.drawHorizontal(text, convert.getCardPadding(), label, convert.dpToPx(22.0F - shadowOffset), 0.0F, null, 24, null);
      }
      text.setLeft(this.ringInset + endY() + tickSpan() + minuteOffset() - hourOffset());
      text.setTop(this.ringWidth + convert.getButtonHeight() - convert.getCardMargin());
      if (settings.getChipRadius() > 0.0F && minorCount > 2) {
         var label = text.getFormatter().format(settings.getChipRadius());
         CanvasTextDrawer.drawHorizontal(text, convert.getCardMargin(), label, convert.dpToPx( 0.0F - shadowOffset), 0.0F, null, 24, null);
      }
      text.setLeft(this.ringInset + this.scaleFactor);
      text.setTop(this.ringWidth);
      stext = text.getFormatter().format(DimensionUtil.scaleValue(tailX(), this.range));
      CanvasTextDrawer.drawHorizontal(text, tailX(), stext,  convert.dpToPx(22.0F - shadowOffset), convert.dpToPx(2.0F), null, 16, null);
      text.setTop(ringWidth - convert.dpToPx(15.0F));
      text.setLeft(this.ringInset + endY());
      stext = text.getFormatter().format(DimensionUtil.scaleValue(tickSpan(), this.range));
      CanvasTextDrawer.drawVertical(text, tickSpan(), stext, convert.dpToPx(minorCount > 1 ? -8.0F : 0.0F), convert.dpToPx(-2.0F), null, 16, null);
      text.setLeft(ringInset + endY() + tickSpan() + minuteOffset() - hourOffset());
      if (minorCount > 3) {
         stext = text.getFormatter().format(DimensionUtil.scaleValue(hourOffset(), this.range));
         CanvasTextDrawer.drawVertical(text, hourOffset(), stext, convert.dpToPx((float) 0 + 2.0f), convert.dpToPx(-0.0F), null, 16, null);
      }
      text.setLeft(ringInset + scaleFactor -  tailOffsetX() - minuteOffset() - markerHeight());
      if (minorCount > 2) {
         stext = text.getFormatter().format(DimensionUtil.scaleValue(minuteOffset(), this.range));
         CanvasTextDrawer.drawVertical(text, minuteOffset(), stext, convert.dpToPx((float) 0 + 2.0f), convert.dpToPx((float) 0 - 2.0F), null, 16, null);
      }
      text.setLeft(ringInset + scaleFactor -  tailOffsetX());
      stext = text.getFormatter().format(DimensionUtil.scaleValue(tailOffsetX(), this.range));
      CanvasTextDrawer.drawVertical(text, tailOffsetX(), stext, convert.dpToPx((float) 0 - 8.0F), convert.dpToPx((float) 0 + 2.0f), null, 16, null);
      text.setLeft(this.ringInset);
      // The second label row sits below the dial by its width plus 4 dp; the last row sits at 34
      // dp.
      text.setTop(this.ringWidth + dialWidth() + convert.dpToPx(4.0F));
      stext = text.getFormatter().format(DimensionUtil.scaleValue(startY(), this.range));
      CanvasTextDrawer.drawVertical(text, startY(), stext,  convert.dpToPx((float) 0 + 24.0f), convert.dpToPx((float) 0 - 2.0f), null, 16, null);
      text.setLeft(ringInset + scaleFactor - tailY() - innerGap());
      if (minorCount > 1) {
         stext = text.getFormatter().format(DimensionUtil.scaleValue(outerGap(), this.range));
         CanvasTextDrawer.drawVertical(text, innerGap(), stext,  convert.dpToPx((float) 0 + 24.0f), 0.0F, null, 24, null);
      }
      text.setLeft(ringInset + scaleFactor - tailY());
      stext = text.getFormatter().format(DimensionUtil.scaleValue(tailY(), this.range));
      CanvasTextDrawer.drawVertical(text, tailY(), stext, convert.dpToPx((float) 0 + 24.0f), convert.dpToPx((float) 0 + 4.0F), null, 16, null);
      text.setLeft(this.ringInset);
      text.setTop(this.ringWidth + dialWidth() + convert.dpToPx(34.0F));
      // Prints the raw pivotY setting, not the derived endValue, across the full scaleFactor span.
      stext = text.getFormatter().format(settings.getPivotY());
      CanvasTextDrawer.drawVertical(text, scaleFactor, stext, convert.dpToPx(22.0F), 0.0F, null, 24, null);
   }

   /**
    * scaleFactor minus startY and tailY: what remains of the reference span after those two
    * labelled pieces.
    */
   private float innerGap() {
      return scaleFactor - startY() - tailY();
   }

   private float outerGap() {
      return scaleFactor - startY() - tailY();
   }

   private float tailX() {
      float base = convert.getLineSpacing() + convert.getDialogWidth();
      float angle = (float) (AppSettings.instance.getStairAngle());
      return MathUtil.angledOffset(base, Math.toRadians(angle));
   }

   /**
    * Angled span of the dial width left over after tailX.
    */
   private float tailY() {
      float span = dialWidth() - tailX();
      float angle = (float) (AppSettings.instance.getStairAngle());
      return MathUtil.angledSpan(span, Math.toRadians(angle));
   }

   private float tailOffsetX() {
      float base = convert.getLineSpacing() + convert.getDialogWidth();
      float angle = (float) (AppSettings.instance.getStairAngle());
      return MathUtil.angledDepth(base, Math.toRadians(angle));
   }

   private float markerHeight() {
      return convert.getDialogWidth();
   }

   private float dialWidth() {
      return convert.getButtonHeight();
   }

   private float hourOffset() {
      float base = convert.getScrollbarWidth();
      float angle = (float) (AppSettings.instance.getStairAngle());
      return MathUtil.angledOffset(base, Math.toRadians(angle));
   }

   private float minuteOffset() {
      float inset = convert.getBorderWidth();
      float angle = (float) (AppSettings.instance.getStairAngle());
      return MathUtil.angledExtent(inset, Math.toRadians(angle));
   }

   /**
    * The pin is centred at half the scaleFactor span, 4 dp above ringWidth.
    */
   private void drawCenterPin(Canvas canvas) {
      StringLineDrawer pin = new StringLineDrawer(convert);
      pin.setLeft(ringInset + this.scaleFactor / 2);
      pin.setTop(ringWidth - convert.dpToPx(4.0F));
      pin.draw(canvas);
   }

   /**
    * Shifts content by ringInset horizontally and by ringWidth + startX - marginStart vertically,
    * then rotates by the negative stair angle about (0, marginStart). save/restore confines both
    * transforms to the shape layers, so the pin and labels use unrotated coordinates.
    */
   public final void draw(Canvas canvas) {
      var xOff = ringInset;
      var yOff = (convert.getMarginStart() -ringWidth) - startX();
      var margin = convert.getMarginStart();
      canvas.save();
      canvas.translate(xOff, -yOff);
      canvas.rotate((float) -AppSettings.instance.getStairAngle(), 0f, margin);
      drawLayers(canvas);
      canvas.restore();

      // labelCount is capped at 6, but the pin tests minorCount itself, so it appears only for
      // more than six minor steps.
      if (minorCount > 6) {
         drawCenterPin(canvas);
      }

      drawLabels(canvas);
   }

   /**
    * Returns the metrics built in the constructor, which already hold the scale loaded for range.
    */
   public final ScaledMetrics getConvert() {
      return convert;
   }

}
