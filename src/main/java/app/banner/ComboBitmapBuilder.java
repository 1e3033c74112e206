/*
 * Renders six card images into new ARGB_8888 bitmaps, using widths fixed at construction from
 * FloatHolder and AppSettings. Each method builds a renderer or layer, some of which take a size
 * argument, and derives the bitmap height from that object's config. It then allocates the bitmap
 * and a Canvas into the shared fields. When the shadow setting is on, the canvas is mirrored
 * horizontally, and three of the methods shift it left by a computed offset first. Painting
 * follows a fixed order, with later steps covering earlier ones, and since every call overwrites
 * bitmap and canvas, only the returned reference survives.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import kotlin.jvm.internal.Intrinsics;
import app.chart.layers.HeaderLayer;
import app.chart.render2.PrimaryRenderer;
import app.chart.render2.SecondaryRenderer;
import app.chart.render2.TertiaryRenderer;

public final class ComboBitmapBuilder {
   private final int unit;
   private Bitmap bitmap;
   private Canvas canvas;
   private final int baseWidth;
   private final int margin;
   private final int inset;
   private final int totalWidth;

   public final Bitmap drawHeaderCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The renderer size here is 2 * unit rather than the layout inset, and the same value is
      // added to the height.
      int width = this.unit * 2;
      SecondaryRenderer contChart = new SecondaryRenderer(context, width);
      int height = (int)contChart.getConfig().getSpacingSmall() + (int)contChart.getConfig().dpToPx(22.0F) + width;
      // margin is an int added into the float sum; the offset turns negative when the config
      // values exceed baseWidth.
      float shadowInset = (float)this.baseWidth
         - (contChart.getConfig().getRatioY() + contChart.getConfig().getIconPadding() + this.margin);
      this.bitmap = Bitmap.createBitmap(this.totalWidth, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      // Each point is flipped about totalWidth / 2 and then moved left by shadowInset: with a
      // totalWidth of 236 and a shadowInset of 50, x = 0 lands at 186.
      if (AppSettings.INSTANCE.getShowShadows()) {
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
      contChart.drawBack(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contChart.drawFrontTicks(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contChart.draw(output);
      return this.bitmap;
   }

   public final Bitmap drawSummaryCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // One and a half units as a float; a unit of 10 gives 15.0, which is passed to the renderer
      // and also added to the height.
      float dashSize = (float)this.unit * 1.5F;
      TertiaryRenderer contStrip = new TertiaryRenderer(context, dashSize);
      // The height stays a float and is truncated only once at createBitmap, so 20.4 + 60.3 + 15.0
      // gives 95.
      float height = contStrip.getConfig().getIconInset() + contStrip.getConfig().dpToPx(30.0F) + dashSize;
      // Takes the larger of padding and iconPadding; when they are equal, iconPadding is taken,
      // which is the same number.
      float shadowInset = contStrip.getConfig().getPadding() > contStrip.getConfig().getIconPadding()
         ? contStrip.getConfig().getPadding()
         : contStrip.getConfig().getIconPadding();
      // margin / 2 truncates before widening, so a margin of 7 adds 3: a baseWidth of 200 and a
      // maximum of 20 give 200 - 23 = 177.
      shadowInset = (float)this.baseWidth - (shadowInset + (float)(this.margin / 2));
      this.bitmap = Bitmap.createBitmap(this.totalWidth, (int)height, Bitmap.Config.ARGB_8888);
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
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 3 + this.margin) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      contStrip.draw(output);
      return this.bitmap;
   }

   public final Bitmap drawDetailCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      HeaderLayer darkChart = new HeaderLayer(context);
      // The width is baseWidth + 4 * unit and ignores margin; the height is the truncated footer
      // size plus four units.
      this.bitmap = Bitmap.createBitmap(this.baseWidth + this.unit * 4, (int)darkChart.getConfig().getFooterSize() + this.unit * 4, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      AppSettings instance = AppSettings.INSTANCE;
      // The same shadow flag decides the flip here and is also forwarded to drawChart below,
      // together with a fixed false.
      if (instance.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)(this.baseWidth + this.unit * 4) / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      darkChart.drawChart(output, instance.getShowShadows(), false);
      return this.bitmap;
   }

   public final Bitmap drawChartCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      HeaderLayer darkStrip = new HeaderLayer(context);
      // The height adds elevation and ellipsis width to the footer size plus four units, and the
      // float sum is truncated once.
      this.bitmap = Bitmap.createBitmap(
         this.baseWidth + this.unit * 4,
         (int)(
            darkStrip.getConfig().getFooterSize()
               + darkStrip.getConfig().getElevation()
               + darkStrip.getConfig().getEllipsisWidth()
               + (float)this.unit * 4.0F
         ),
         Bitmap.Config.ARGB_8888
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
      darkStrip.drawRotated(output);
      return this.bitmap;
   }

   public final Bitmap drawCompactCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The layout-dependent inset from the constructor, which is 0 for any layout value outside 0
      // to 3.
      float pieSize = (float)this.inset;
      PrimaryRenderer contTile = new PrimaryRenderer(context, pieSize);
      int height = (int)contTile.getConfig().getSpacingSmall() + (int)contTile.getConfig().dpToPx(22.0F) + this.inset;
      // The offset is baseWidth minus the icon inset; after the flip about totalWidth / 2, point x
      // lands at totalWidth - x - shadowInset.
      float shadowInset = (float)this.baseWidth - contTile.getConfig().getIconInset();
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
            mirror.scale(-1.0F, 1.0F, (float)this.totalWidth / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      contTile.drawSides(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contTile.drawBack(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      contTile.drawFront(output);
      return this.bitmap;
   }

   /**
    * inset depends on getScreenLayoutC() at construction time, and totalWidth needs unit and
    * margin assigned first.
    */
   public ComboBitmapBuilder() {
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
