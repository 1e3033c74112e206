/*
 * Fills the U-shaped stair result screen with two row panels and two drawing layouts.
 * drawPlanLayers builds the input rows, and drawSideLayers builds a single results panel from
 * PanelDrawer rows gated on AppSettings. Both share the getAnimatedTransitions and getUseRtl
 * flags, so the side and total-run rows split between them. drawViews shows the validator's dialog
 * and fills the drawing layouts from DrawingRegistry. updateHeader stores the resolved title in
 * LabelHolder and fills a StraightStairReport2.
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
import app.stairs.StraightStairReport2;
import app.view.StairView;
import app.panel.PanelDrawer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UStairPresenter extends StairPresenter {


    private final PanelDrawer builder;
    private StairResultRowView drawer;

   public UStairPresenter( StairView view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "mView");
      builder = new PanelDrawer(view.getContext());
      drawer = new StairResultRowView(view.getContext());
   }

   public void  showNameDialog(List lv, String name) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      Intrinsics.checkNotNullParameter(name, "name");
      new FontSettings(this.getView().getHostActivity()).writePdf(lv, name);
   }

   /**
    * Same header flow as elsewhere, but StraightStairReport2 gets only the main and riser details.
    */
   public void  updateHeader() {
      this.getView().getTitleView().setText(this.getNameOfStair());
        AppSettings appSettings = AppSettings.instance;
      this.getView().getSubtitleView().setText(appSettings.getFontName());
      LabelHolder.instance.setLabel(this.getView().getTitleView().getText().toString());
      StraightStairReport2 report = new StraightStairReport2(this.getView().getHostActivity());
      report.addMainDetails();
      report.addRiserDetails();
   }

   public void  drawPlanLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addInputHeader(lv);  
      AppSettings appSettings = AppSettings.instance;
      // Exactly one of the two blocks runs. rtl true gives the primary side row; rtl false gives
      // secondary with animation or total run without.
      if (appSettings.getAnimatedTransitions()) {
         if (appSettings.getUseRtl()) {
            builder.addPrimarySideRow(lv);
         } else {
            builder.addSecondarySideRow(lv);
         }
      }

      if (!appSettings.getAnimatedTransitions()) {
         if(appSettings.getUseRtl()){
         builder.addPrimarySideRow(lv);
         }  else {
         builder.addTotalRunRow(lv);
         }
      }

      // There is no landing row here; stringer cut and dimensions are always added, then each
      // numeric row only for values above 0.0F.
      builder.addStringerCutRow(lv);
      builder.addDimensionsRow(lv);
      if (appSettings.getElevation() > 0.0F) {
         builder.addElevationRow(lv);
      }

      if (appSettings.getGutterSize() > 0.0F) {
         builder.addGutterSizeRow(lv);
      }

      if (appSettings.getMargin() > 0.0F) {
         builder.addMarginRow(lv);
      }

      if (appSettings.getMarginRight() > 0.0F) {
         builder.addFloorThicknessRow(lv);
      }

      if (appSettings.getMarginTop() > 0.0F) {
         builder.addCeilingThicknessRow(lv);
      }

      if (appSettings.getOffsetX() > 0.0F) {
         builder.addOffsetXRow(lv);
      }

      if (appSettings.getRotationX() > 0.0F) {
         builder.addRotationXRow(lv);
      }

   }

   /**
    * A single results panel holds both the side and total-run rows and the step, tread, stringer
    * and subtotal rows.
    */
   public void drawSideLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addResultHeader(lv);
      AppSettings appSettings = AppSettings.instance;

      if (appSettings.getUseHaptics()) {
         if (appSettings.getScaleX() > appSettings.getScrollSpeed()) {
            builder.addWarningRow(lv);
         }
      }

      // Mirrors drawPlanLayers: rtl false puts the primary row here; rtl true puts secondary here
      // with animation, or total run without.
      if (appSettings.getAnimatedTransitions()){
         if(appSettings.getUseRtl()){
            builder.addSecondarySideRow(lv);
         } else {
            builder.addPrimarySideRow(lv); 
         }
      } 

      if (!appSettings.getAnimatedTransitions()) {
         if (appSettings.getUseRtl()) {
            builder.addTotalRunRow(lv); 
         } else {
            builder.addPrimarySideRow(lv);
         }
      }

      // With animation on, total run follows the side row, so total run appears here except when
      // animation is off and rtl is false, where drawPlanLayers shows it.
      if (appSettings.getAnimatedTransitions()) {
         builder.addTotalRunRow(lv);
      }

      // The warning needs compact mode and thumb size strictly below track height; unlike the
      // two-view presenter there is no screen-layout check.
      if (appSettings.getCompactMode() && appSettings.getThumbSize() < appSettings.getTrackHeight()) {
         builder.addUpperFlightWarningRow(lv);
      }

      // The closing four rows are unconditional and keep this order.
      builder.addStepCountRow(lv);
      builder.addTreadRow(lv);
      builder.addStringerRow(lv);
      builder.addSubtotalRow(lv);

   }

   public void  showStairInfo(List lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");

      String stairName = this.getView().getContext().getString(this.getNameOfStair());
      Intrinsics.checkNotNullExpressionValue(stairName, "mView.getContext().getString(nameOfStair)");
      new ContextHolder(this.getView().getHostActivity()).sendPdf(lv, stairName);
   }

   /**
    * After the validator's dialog, lvSide gets the side and top drawings and lvInfo the info
    * drawing; each block is divider, caption, image.
    */
   public void  drawViews(LinearLayout lvSide, LinearLayout lvInfo) {
      Intrinsics.checkNotNullParameter(lvSide, "lvSide");
      Intrinsics.checkNotNullParameter(lvInfo, "lvInfo");

      StairsValidator validator = new StairsValidator();
      validator.showInvalidDialog();
      lvSide.removeAllViews();
      drawer.addDivider(lvSide, 5.0F, 10.0F);
      // Kotlin default-argument call; the mask marks the parameters left at their defaults
      StairResultRowView.addCaption$default(drawer, lvSide, R.string.side_view, 2.0F, 0.0F, 8, null);
      drawer.addImage(lvSide, DrawingRegistry.instance.getSideView());
      drawer.addDivider(lvSide, 20.0F, 10.0F);
      StairResultRowView.addCaption$default(drawer, lvSide, R.string.top_view, 8.0F, 0.0F, 8, null);
      drawer.addImage(lvSide, DrawingRegistry.instance.getTopView());
      // lvInfo is cleared only after lvSide is filled.
      lvInfo.removeAllViews();
      drawer.addDivider(lvInfo, 5.0F, 10.0F);
      StairResultRowView.addCaption$default(drawer, lvInfo, R.string.info_view, 10.0F, 0.0F, 8, null);
      drawer.addImage(lvInfo, DrawingRegistry.instance.getInfoView());
   }
}
