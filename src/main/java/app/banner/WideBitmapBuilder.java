/*
 * Renders two card images into new ARGB_8888 bitmaps of width totalWidth, which the constructor
 * computes once. Each method builds a drawer and sizes the height from its model or config. It
 * then stores the bitmap and Canvas in fields, flips the canvas about its centre when the shadow
 * setting is on, and calls the drawer's paint steps in order.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.dial.CompositeDialDrawer;
import app.dial.ListBlock;
import kotlin.jvm.internal.Intrinsics;

public final class WideBitmapBuilder {
   private final int unit;
   private Bitmap bitmap;
   private Canvas canvas;
   private final int baseWidth;
   private final int margin;
   private final int totalWidth;

   public final Bitmap drawRatingCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      AppSettings instance = AppSettings.INSTANCE;
      // The inset is recomputed on every call instead of being stored, so it uses the layout value
      // current at call time; with a unit of 10, layouts 0 to 3 give 20, 20, 10 and 5, and other
      // values give 0.
      int layoutC = instance.getScreenLayoutC();
      int inset = switch(layoutC) {
         case 0, 1 -> this.unit * 2;
         case 2 -> this.unit;
         case 3 -> this.unit / 2;
         default -> 0;
      };
      CompositeDialDrawer miniChart = new CompositeDialDrawer(context, inset);
      // The first three terms are ints, and unit * 0.32 makes the sum a double that is truncated
      // once: 30 + 40 + 20 + 3.2 = 93.2 gives 93.
      double height = (int)miniChart.getModel().getSpacingSmall()
         + (int)miniChart.getModel().dpToPx(15.0F)
         + inset
         + this.unit * 0.32;
      this.bitmap = Bitmap.createBitmap(this.totalWidth, (int)height, Bitmap.Config.ARGB_8888);
      Bitmap target = this.bitmap;
      Intrinsics.checkNotNull(target);
      this.canvas = new Canvas(target);
      if (instance.getShowShadows()) {
         Canvas mirror = this.canvas;
         if (mirror != null) {
            mirror.scale(-1.0F, 1.0F, (float)this.totalWidth / 2.0F, 0.0F);
         }
      }

      Canvas output = this.canvas;
      Intrinsics.checkNotNull(output);
      miniChart.drawUpper(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      miniChart.drawLower(output);
      return this.bitmap;
   }

   public final Bitmap drawListCard(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ListBlock miniStrip = new ListBlock(context);
      // The height is the truncated footer size plus four units; 31.8 with a unit of 10 gives 71.
      this.bitmap = Bitmap.createBitmap(this.totalWidth, (int)miniStrip.getConfig().getFooterSize() + this.unit * 4, Bitmap.Config.ARGB_8888);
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
      // Seven paint steps in a fixed order on the same canvas, with later ones drawing over
      // earlier ones.
      miniStrip.drawHeader(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      miniStrip.drawTopRow(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      miniStrip.drawMiddleRow(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      miniStrip.drawBottomRow(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      miniStrip.drawSideRow(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      miniStrip.drawExtraRow(output);
      output = this.canvas;
      Intrinsics.checkNotNull(output);
      miniStrip.drawFooter(output);
      return this.bitmap;
   }

   /**
    * No inset field is kept here, because drawRatingCard derives its own on each call.
    */
   public WideBitmapBuilder() {
      FloatHolder scales = FloatHolder.INSTANCE;
      this.unit = (int)scales.getWidthScale();
      this.baseWidth = AppSettings.INSTANCE.getMaxItems();
      this.margin = (int)scales.getHeightScale();
      // baseWidth + 3 * unit + margin, for example 200 + 30 + 6 = 236, shared by both draw
      // methods.
      this.totalWidth = this.baseWidth + this.unit * 3 + this.margin;
   }
}
