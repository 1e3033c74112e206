/*
 * Renders three card images into new ARGB_8888 bitmaps. Each bitmap's height comes from a
 * renderer's config, and its width is totalWidth, which the constructor computes once from the
 * FloatHolder and AppSettings singletons. Every draw method builds its renderer, sizes and
 * allocates the bitmap, and wraps it in a Canvas stored in the shared fields. It may then shift
 * and mirror that canvas, and finally lets the renderer paint in a fixed order, with later calls
 * painting over earlier ones. Every call replaces the bitmap and canvas fields, so the caller's
 * only handle is the returned reference.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.ChartRenderer;
import app.chart.ChartSummaryRenderer;
import app.chart.WideScaleRenderer;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import kotlin.jvm.internal.Intrinsics;

public final class BannerBitmapBuilder {
   private final int unit;
   /**
    * Reassigned by every draw method, so it always refers to the bitmap from the most recent call.
    */
   private Bitmap bitmap;
   private Canvas canvas;
   private final int baseWidth;
   private final int margin;
   private final int inset;
   /**
    * baseWidth + 3 * unit + margin, the width of every bitmap built here; for example 200 + 3 * 10
    * + 6 = 236.
    */
   private final int totalWidth;

   public final Bitmap drawNoteCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      float padding = (float)this.inset;
      WideScaleRenderer contBack = new WideScaleRenderer(context, padding);
      // Each float term is truncated to int before summing, so 12.7 and 57.75 with an inset of 20
      // give 12 + 57 + 20 = 89 pixels; a height of zero or less makes createBitmap throw.
      int height = (int)contBack.getConfig().getSpacingSmall() + (int)contBack.getConfig().dpToPx(22.0F) + this.inset;
      // Used only when mirroring; it goes negative when the icon inset exceeds baseWidth, and the
      // translate then moves content right instead of left.
      float shadowInset = (float)this.baseWidth - contBack.getConfig().getIconInset();
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      // Translate then scale means each drawn point is first flipped about the bitmap centre, then
      // moved left by shadowInset: with a width of 236, x = 0 lands at 236 - shadowInset.
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.translate(-shadowInset, 0.0F);
         }

         mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)this.totalWidth / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      // Order matters because each step paints over whatever the earlier steps left on the same
      // canvas.
      contBack.drawSideBack(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contBack.drawBack(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contBack.drawFront(output);
      return this.bitmap;
   }

   public final Bitmap drawTipCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ChartSummaryRenderer contRect = new ChartSummaryRenderer(context, 0.0F);
      int height = (int)contRect.getMetrics().getIconInset() + (int)contRect.getMetrics().dpToPx(30.0F) + 0;
      // margin / 2 is integer division done before the float conversion, so a margin of 7
      // contributes 3.
      float shadowInset = (float)this.baseWidth - (contRect.getMetrics().getRatioY() + contRect.getMetrics().getIconPadding() + (float)(this.margin / 2));
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.translate(-shadowInset, 0.0F);
         }

         mirror = this.canvas;
         if (mirror != null) {
            // The pivot expression equals totalWidth / 2, written out from its parts.
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 3 + this.margin) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      contRect.draw(output);
      return this.bitmap;
   }

   public final Bitmap drawHintCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      float chartSize = (float)this.inset;
      ChartRenderer chartChart = new ChartRenderer(context, chartSize);
      int height = (int)chartChart.getMetrics().getSpacingSmall() + (int)chartChart.getMetrics().dpToPx(22.0F) + this.inset;
      float shadowInset = (float)this.baseWidth - (chartChart.getMetrics().getRatioY() + chartChart.getMetrics().getIconPadding() + (float)this.margin);
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      // In this method the shift and flip run only when getShowShadows() returns false.
      if (!AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.translate(-shadowInset, 0.0F);
         }

         mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 3 + this.margin) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      chartChart.drawHeader(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      chartChart.drawFooter(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      chartChart.draw(output);
      return this.bitmap;
   }

   /**
    * Every width is read once here into final fields, so later changes to the settings leave an
    * existing builder unchanged.
    */
   public BannerBitmapBuilder() {
      FloatHolder scales = FloatHolder.INSTANCE;
      // The cast truncates the float scale, so 10.8 becomes 10, and every width derived below
      // inherits that truncation.
      this.unit = (int)scales.getWidthScale();
      AppSettings settings = AppSettings.INSTANCE;
      this.baseWidth = settings.getMaxItems();
      this.margin = (int)scales.getHeightScale();
      int layoutC = settings.getScreenLayoutC();
      // Extra padding chosen by the screen layout setting
      this.inset = switch(layoutC) {
         // With a unit of 10, layouts 0 and 1 give 20, layout 2 gives 10 and layout 3 gives 5 (a
         // unit of 11 also gives 5 through integer division).
         case 0, 1 -> this.unit * 2;
         case 2 -> this.unit;
         case 3 -> this.unit / 2;
         default -> 0;
      };
      // Must come after unit and margin are assigned, because it reads both.
      this.totalWidth = this.baseWidth + this.unit * 3 + this.margin;
   }
}
