/*
 * Renders four card images into new ARGB_8888 bitmaps, using widths fixed in the constructor. Each
 * method builds a renderer and sizes the bitmap from that renderer's converter or config. It wraps
 * the bitmap in a Canvas held in a field, and when the shadow setting is on it flips the canvas
 * horizontally about its centre with no extra shift. The renderer then paints. drawBadgeCard uses
 * a width of baseWidth plus four units, and the other three use totalWidth.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.layers.BadgeBlock;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import kotlin.jvm.internal.Intrinsics;
import app.chart.render.DialRenderer;
import app.chart.render.LabelBlock;
import app.chart.render.LabelRenderer;

public final class StripBitmapBuilder {
   private final int unit;
   private Bitmap bitmap;
   private Canvas canvas;
   private final int baseWidth;
   private final int margin;
   private final int inset;
   private final int totalWidth;

   public final Bitmap drawTitleCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The layout-dependent inset is passed as the renderer size and also added to the height, so
      // layout values above 3 pass 0.
      float title = (float)this.inset;
      DialRenderer titleChart = new DialRenderer(context, title);
      // Each term is truncated before summing: 12.7, 57.75 and an inset of 20 give 12 + 57 + 20 =
      // 89.
      int height = (int)titleChart.getConverter().getSpacingSmall()
         + (int)titleChart.getConverter().dpToPx(22.0F)
         + this.inset;
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      // The pivot equals totalWidth / 2, so the flip keeps the content inside the bitmap.
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 3 + this.margin) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      titleChart.drawDetails(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      titleChart.drawMain(output);
      return this.bitmap;
   }

   public final Bitmap drawLabelCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      float labelSize = (float)this.inset;
      LabelBlock titleStrip = new LabelBlock(context, labelSize);
      // The truncated base text size plus the truncated scaled(22) plus the inset; 14.6, 44.0 and
      // 20 give 14 + 44 + 20 = 78.
      int height = (int)titleStrip.getConverter().getBaseTextA()
         + (int)titleStrip.getConverter().scaled(22.0F)
         + this.inset;
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)this.totalWidth / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      // Four paint steps in a fixed order on the same canvas, with each later call drawing over
      // the earlier ones.
      titleStrip.drawBottomAnnotations(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      titleStrip.drawHeader(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      titleStrip.drawLeftStack(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      titleStrip.drawAll(output);
      return this.bitmap;
   }

   public final Bitmap drawGaugeCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Three units as a float; a unit of 10 gives 30.0.
      float padding = (float)this.unit * 2.0F * 1.5F;
      LabelRenderer labelPie = new LabelRenderer(context, padding);
      // The cast binds before the multiply: a footer of 24.7 becomes 24, is doubled to 48, and
      // five units of 10 bring the height to 98.
      int height = (int)labelPie.getConverter().getFooterSize() * 2 + this.unit * 5;
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)this.totalWidth / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      labelPie.draw(output);
      return this.bitmap;
   }

   public final Bitmap drawBadgeCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      BadgeBlock strip = new BadgeBlock(context);
      // The width ignores margin; the height doubles the truncated footer size and adds four
      // units.
      this.bitmap = Bitmap.createBitmap(
         this.baseWidth + this.unit * 4, (int)strip.getConfig().getFooterSize() * 2 + this.unit * 4, Bitmap.Config.ARGB_8888
      );
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 4) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      strip.draw(output);
      return this.bitmap;
   }

   /**
    * Reads every width once; inset and totalWidth follow the same derivation the other methods
    * rely on.
    */
   public StripBitmapBuilder() {
      FloatHolder scales = FloatHolder.INSTANCE;
      this.unit = (int)scales.getWidthScale();
      AppSettings settings = AppSettings.INSTANCE;
      this.baseWidth = settings.getMaxItems();
      this.margin = (int)scales.getHeightScale();
      int layoutC = settings.getScreenLayoutC();
      // Extra padding chosen by the screen layout setting
      this.inset = switch(layoutC) {
         case 0, 1 -> this.unit * 2;
         case 2 -> this.unit;
         case 3 -> this.unit / 2;
         default -> 0;
      };
      this.totalWidth = this.baseWidth + this.unit * 3 + this.margin;
   }
}
