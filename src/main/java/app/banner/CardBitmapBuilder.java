/*
 * Renders three card images whose widths come from baseWidth, unit and margin, all read once in
 * the constructor. Each method creates a drawer and allocates an ARGB_8888 bitmap sized from that
 * drawer's model. It then wraps the bitmap in a Canvas kept in a field, flips the canvas about its
 * vertical centre line when the shadow setting is on, and calls the drawer's paint steps in order.
 * The bitmap and canvas fields are overwritten on every call.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.dial.InnerRingDrawer;
import app.dial.OuterRingDrawer;
import app.dial.RightScaleDrawer;
import kotlin.jvm.internal.Intrinsics;

public final class CardBitmapBuilder {
   private final int unit;
   private Bitmap bitmap;
   private Canvas canvas;
   private final int baseWidth;
   private final int margin;

   public final Bitmap drawTagCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      InnerRingDrawer digiRect = new InnerRingDrawer(context);
      // baseWidth + unit + margin; for example 200 + 10 + 6 = 216.
      int width = this.baseWidth + this.unit + this.margin;
      // The inner cast truncates spacingSmall, and unit * 1.32 turns the sum into a double that
      // the outer cast truncates: 40 + 13.2 gives 53.
      this.bitmap = Bitmap.createBitmap(
         width,
         (int)((int)digiRect.getModel().getSpacingSmall() + this.unit * 1.32),
         Bitmap.Config.ARGB_8888
      );
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      // A scale of -1 about width / 2 flips the image in place, so the content stays inside the
      // bitmap without any translation.
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)width / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      // Four paint steps in a fixed order on one canvas; each later step draws over the earlier
      // ones.
      digiRect.drawRoof(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      digiRect.drawStairs(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      digiRect.drawSteps(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      digiRect.drawGrid(output);
      return this.bitmap;
   }

   public final Bitmap drawStatCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      OuterRingDrawer digiStrip = new OuterRingDrawer(context);
      int width = this.baseWidth + this.unit + this.margin;
      // The height is the truncated footer size plus two units; a footer of 48.9 with a unit of 10
      // gives 68.
      this.bitmap = Bitmap.createBitmap(width, (int)digiStrip.getModel().getFooterSize() + this.unit * 2, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)width / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      digiStrip.drawRows(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      digiStrip.drawBlocks(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      digiStrip.drawBars(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      digiStrip.drawGrid(output);
      return this.bitmap;
   }

   public final Bitmap drawRatingCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      RightScaleDrawer digiTerrace = new RightScaleDrawer(context);
      int base = this.baseWidth;
      int step = this.unit;
      // This card ignores margin and is four units wider than baseWidth, for example 200 + 40 =
      // 240.
      int width = base + step * 4;
      // The truncated footer size plus four units; a footer of 30.5 with a step of 10 gives 70.
      int height = (int)digiTerrace.getModel().getFooterSize() + step * 4;
      this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      if (AppSettings.INSTANCE.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)width / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      digiTerrace.draw(output);
      return this.bitmap;
   }

   /**
    * Only unit, baseWidth and margin are stored, and each method derives its own bitmap width from
    * them.
    */
   public CardBitmapBuilder() {
      FloatHolder scales = FloatHolder.INSTANCE;
      this.unit = (int)scales.getWidthScale();
      AppSettings settings = AppSettings.INSTANCE;
      this.baseWidth = settings.getMaxItems();
      this.margin = (int)scales.getHeightScale();
   }
}
