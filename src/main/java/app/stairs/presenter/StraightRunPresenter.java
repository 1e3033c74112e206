/*
 * Fills the straight-run stair result screen. drawPlanLayers and drawSideLayers rebuild the input
 * and result panels from PanelDrawer rows chosen by AppSettings. drawViews rebuilds two layouts
 * with captioned drawings from DrawingRegistry. updateHeader sets the title and subtitle, stores
 * the resolved title in LabelHolder and builds a SimpleStairReport.
 */
package app.stairs.presenter;

import android.widget.LinearLayout;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;
import app.chart.config.DrawingRegistry;
import app.chart.config.LabelHolder;
import app.chart.device.StairsValidator;
import app.fonts.ContextHolder;
import app.fonts.FontSettings;
import app.legend.StairResultRowView;
import app.stairs.SimpleStairReport;
import app.view.StairView;
import app.panel.PanelDrawer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StraightRunPresenter extends StairPresenter {

   private final PanelDrawer builder;
   private StairResultRowView drawer;

   public StraightRunPresenter(StairView view)  {
      super(view);
      Intrinsics.checkNotNullParameter(view, "mView");
      drawer = new StairResultRowView(view.getContext());
      builder = new PanelDrawer(view.getContext());
   }

   /**
    * Writes the report and the given layouts as a PDF to the chosen document or file name.
    */
   public void showNameDialog(List lv, String name) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      Intrinsics.checkNotNullParameter(name, "name");
      new FontSettings(this.getView().getHostActivity()).writePdf(lv, name);
   }

   /**
    * The title comes from the stair name resource and the subtitle from AppSettings.getFontName;
    * the title is read back so LabelHolder gets resolved text.
    */
   public void updateHeader() {
      this.getView().getTitleView().setText(this.getNameOfStair());
      AppSettings appSettings = AppSettings.instance;
      this.getView().getSubtitleView().setText(appSettings.getFontName());
      LabelHolder.instance.setLabel(this.getView().getTitleView().getText().toString());
      SimpleStairReport report = new SimpleStairReport(this.getView().getHostActivity());
      report.addPrimaryRows();

      report.addSecondaryRows();

   }

   public void drawPlanLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addInputHeader(lv);
      AppSettings appSettings = AppSettings.instance;

      // getUseRtl decides which side row sits in the input panel; drawSideLayers adds the other
      // one, so each side row appears once.
      if(appSettings.getUseRtl()){
         builder.addPrimarySideRow(lv);
      } else{
         builder.addSecondarySideRow(lv);
      }

      // The dimensions row is always shown; offset and rotation rows follow only for values
      // strictly above 0.0F.
      builder.addDimensionsRow(lv);

      appSettings = AppSettings.instance;
      if (appSettings.getOffsetX() > 0.0F) {
         builder.addOffsetXRow(lv);
      }

      appSettings = AppSettings.instance;
      if (appSettings.getRotationX() > 0.0F) {
         builder.addRotationXRow(lv);
      }

   }

   /**
    * Rebuilds the results panel; clearing first keeps repeated calls from duplicating rows.
    */
   public void drawSideLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addResultHeader(lv);

      AppSettings appSettings = AppSettings.instance;
      // Both must hold: haptics on and scaleX strictly greater than scroll speed.
      if(appSettings.getUseHaptics() && appSettings.getScaleX()>appSettings.getScrollSpeed()){
            builder.addWarningRow(lv);
      }
      

      if (appSettings.getUseRtl()){
         builder.addSecondarySideRow(lv);
      } else {
         builder.addPrimarySideRow(lv);
      }

      // Step count, tread, stringer and subtotal rows always close the panel in this order.
      builder.addStepCountRow(lv);
      builder.addTreadRow(lv);
      builder.addStringerRow(lv);
      builder.addSubtotalRow(lv);
   }

   /**
    * Sends the report and the given layouts as a PDF named after the stair.
    */
   public void showStairInfo(List lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      // getNameOfStair is resolved as a string resource; the not-null guard throws before sending
      // if getString returns null.
      String stairName = this.getView().getContext().getString(this.getNameOfStair());
      Intrinsics.checkNotNullExpressionValue(stairName, "mView.getContext().getString(nameOfStair)");
      new ContextHolder(this.getView().getHostActivity()).sendPdf(lv, stairName);
   }

   /**
    * Triggers the validator's dialog, then rebuilds lv with the side, top and stringer drawings
    * and lv2 with the info drawing, each as a divider, caption and image.
    */
   public void drawViews(LinearLayout lv, LinearLayout lv2) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      Intrinsics.checkNotNullParameter(lv2, "lv2");
      StairsValidator validator = new StairsValidator();
      validator.showInvalidDialog();
      lv.removeAllViews();
      drawer.addDivider(lv, 5.0F, 10.0F);
      // Kotlin default-argument call; the mask marks the parameters left at their defaults
      StairResultRowView.addCaption$default(drawer, lv, R.string.side_view, 2.0F, 0.0F, 8, null);
      drawer.addImage(lv, DrawingRegistry.instance.getSideView());
      drawer.addDivider(lv, 20.0F, 10.0F);
      StairResultRowView.addCaption$default(drawer, lv, R.string.top_view, 8.0F, 0.0F, 8, null);
      drawer.addImage(lv, DrawingRegistry.instance.getTopView());
      drawer.addDivider(lv, 14.0F, 10.0F);
      StairResultRowView.addCaption$default(drawer, lv, R.string.stringer_view, 10.0F, 0.0F, 8, null);
      drawer.addImage(lv, DrawingRegistry.instance.getStringerView() );
      // lv2 is cleared only after lv is filled, so a failure while filling lv leaves lv2's old
      // content in place.
      lv2.removeAllViews();
      drawer.addDivider(lv2, 5.0F, 10.0F);
      StairResultRowView.addCaption$default(drawer, lv2, R.string.info_view, 10.0F, 0.0F, 8, null);
      drawer.addImage(lv2, DrawingRegistry.instance.getInfoView());
   }
}
