/*
 * Renders four card images into new ARGB_8888 bitmaps, using widths fixed in the constructor. Each
 * method creates a renderer or layer, derives the height from its config, and stores the new
 * bitmap and its Canvas in fields shared by all methods. When the shadow setting is on, it flips
 * the canvas horizontally about its centre, then calls the paint steps. drawMeterCard and
 * drawMeterStrip build the same renderer type with the same size and height but call drawBack and
 * drawFront respectively.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.draw.ScaleRightRenderer;
import kotlin.jvm.internal.Intrinsics;
import app.chart.layers.GridLayer;
import app.chart.layers.HeaderLayer;

public final class TileBitmapBuilder {
   private final int unit;
   private Bitmap bitmap;
   private Canvas canvas;
   private final int baseWidth;
   private final int margin;
   private final int inset;
   private final int totalWidth;

   public final Bitmap drawMeterCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The size is the layout-dependent inset from the constructor, which is 0 for layout values
      // outside 0 to 3.
      float pieSize = (float)this.inset;
      ScaleRightRenderer contTile = new ScaleRightRenderer(context, pieSize);
      // Each float term is truncated before summing: 14.6, 44.0 and an inset of 20 give 78.
      int height = (int)contTile.getConfig().getBaseTextA() + (int)contTile.getConfig().scaled(22.0F) + this.inset;
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 3 + this.margin) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      contTile.drawBack(output);
      return this.bitmap;
   }

   public final Bitmap drawFooterCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      AppSettings instance = AppSettings.INSTANCE;
      // This local inset shadows the field and follows getScreenLayoutD() instead: any value below
      // 3, negatives included, gives 2 * unit, and everything else gives 0.
      int inset = instance.getScreenLayoutD() < 3 ? this.unit * 2 : 0;
      GridLayer contRect = new GridLayer(context, inset);
      // The truncated padding plus the truncated scaled(30) plus the local inset; 8.5, 60.2 and 20
      // give 8 + 60 + 20 = 88.
      int height = (int)contRect.getConfig().getPadding() + (int)contRect.getConfig().scaled(30.0F) + inset;
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      // The same AppSettings reference supplies both the layout value above and this flag.
      if (instance.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 3 + this.margin) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      // Five paint steps in a fixed order; each later step draws over what the earlier ones left.
      contRect.drawSeries(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contRect.drawBoxes(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contRect.drawAll(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contRect.drawAuxSeries(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contRect.drawMainSeries(output);
      return this.bitmap;
   }

   public final Bitmap drawSummaryStrip(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      HeaderLayer darkChart = new HeaderLayer(context);
      // The width is baseWidth + 4 * unit and ignores margin; the height is the truncated footer
      // size plus four units.
      this.bitmap = Bitmap.createBitmap(this.baseWidth + this.unit * 4, (int)darkChart.getConfig().getFooterSize() + this.unit * 4, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      AppSettings instance = AppSettings.INSTANCE;
      if (instance.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 4) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      // The flag that chose mirroring is forwarded to drawChart along with a fixed false.
      darkChart.drawChart(output, instance.getShowShadows(), false);
      return this.bitmap;
   }

   public final Bitmap drawMeterStrip(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      float chartSize = (float)this.inset;
      // The same renderer type and size as drawMeterCard, so both cards get identical bitmap
      // dimensions.
      ScaleRightRenderer chartChart = new ScaleRightRenderer(context, chartSize);
      int height = (int)chartChart.getConfig().getBaseTextA() + (int)chartChart.getConfig().scaled(22.0F) + this.inset;
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 3 + this.margin) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      chartChart.drawFront(output);
      return this.bitmap;
   }

   /**
    * Fixes unit, baseWidth, margin, inset and totalWidth once; later settings changes do not reach
    * an existing builder.
    */
   public TileBitmapBuilder() {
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
