/*
 * Fills the three-run stair result screen. Five draw methods each clear the LinearLayout they
 * receive and add PanelDrawer rows chosen from AppSettings. getBodyLines spreads the upper, middle
 * and lower landing rows between the plan and flight panels. drawZStringers picks a
 * StairsResultLayouts method by the selected StairType. updateHeader stores the resolved title in
 * LabelHolder and fills a ThreeRunStairReport in five sections.
 */
package app.stairs.presenter;

import android.widget.LinearLayout;

import app.chart.config.AppSettings;
import app.chart.config.LabelHolder;
import app.chart.device.StairsValidator;
import app.chart.device.ZigzagChecker;
import app.fonts.ContextHolder;
import app.fonts.FontSettings;
import app.legend.StairResultRowView;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.stairs.ThreeRunStairReport;
import app.view.StairView;
import app.panel.PanelDrawer;
import stairs.result.StairsResultHolder;
import stairs.result.StairsResultLayouts;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ZStairPresenter extends StairPresenter {

   private final PanelDrawer builder;
   private StairResultRowView drawer;
   private final StairsResultHolder calculator;

   public ZStairPresenter(StairView view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "mView");
      builder = new PanelDrawer(view.getContext());
      drawer = new StairResultRowView(view.getContext());
      calculator = new StairsResultHolder();

   }

   public void showNameDialog(List lv, String name) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      Intrinsics.checkNotNullParameter(name, "name");
      new FontSettings(this.getView().getHostActivity()).writePdf(lv, name);
   }

   /**
    * Report sections go main, riser, upper, middle, lower; the title text is read back so
    * LabelHolder gets the resolved string.
    */
   public void updateHeader() {
      this.getView().getTitleView().setText(this.getNameOfStair());
      LabelHolder.instance.setLabel(this.getView().getTitleView().getText().toString());
      ThreeRunStairReport report = new ThreeRunStairReport(this.getView().getHostActivity());
      report.addMainDetails();
      report.addRiserDetails();
      report.addUpperLevelDetails();
      report.addMiddleLevelDetails();
      report.addLowerLevelDetails();
   }

   public void drawPlanLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addInputHeader(lv);
      AppSettings appSettings = AppSettings.instance;
          // 0 puts the upper landing row here, 1 the middle one, anything else the lower one
          int landingPosition = appSettings.getBodyLines();
          // The flight panels gate their own landing rows on the same value, so for 0, 1 or 2 each
          // landing row shows in exactly one panel. For example, 1 puts middle here, lower in
          // drawSideLayers and upper in drawRiserLayers.
          if (landingPosition != 0) {
            if (landingPosition != 1) {
               builder.addLowerLandingRow(lv);
            } else {
               builder.addMiddleLandingRow(lv);
            }
         } else {
            builder.addUpperLandingRow(lv);
         }

      // Headroom sits here when getUseRiserHeight is false and in drawStringerLayers when true.
      if(!appSettings.getUseRiserHeight()){
         builder.addHeadroomRow(lv);
      }


      if (appSettings.getColumnCount() > 0) {
         builder.addWinderRow(lv);
      }

      // A fresh ZigzagChecker per call decides the stringer cut row.
      ZigzagChecker zigzagChecker = new ZigzagChecker();
      if (zigzagChecker.isZigzagType()) {
         builder.addStringerCutRow(lv);
      }

     // The dimensions row is always shown; each later row needs its value strictly above 0.0F, so
     // zero omits it.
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

   public void drawSideLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addLowerFlightTitleRow(lv);
      builder.addLowerRiseRow(lv);

      AppSettings appSettings = AppSettings.instance;
      if (appSettings.getBodyLines()!= 2){
         builder.addLowerLandingRow(lv);
      }


      builder.addLowerFlightStartRow(lv);
      builder.addLowerFlightEndRow(lv);

      appSettings = AppSettings.instance;
      if (appSettings.getScreenLayoutF() > 0) {
         builder.addLowerStringerRow(lv);
      }

   }

   public void drawTreadLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addMiddleFlightTitleRow(lv);
      builder.addMiddleRiseRow(lv);

      AppSettings appSettings = AppSettings.instance;
      if(appSettings.getBodyLines()!= 1){
         builder.addMiddleLandingRow(lv);
      }

      
      builder.addMiddleFlightStartRow(lv);
      builder.addMiddleFlightEndRow(lv);



     appSettings = AppSettings.instance;
      // The middle stringer row is gated on getBaseTextA, not on the screen-layout values the
      // other presenters use for stringer rows.
      if (appSettings.getBaseTextA() > 0.0F) {
         builder.addMiddleStringerRow(lv);
      }

   }

   public void drawRiserLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addUpperFlightTitleRow(lv);
      builder.addUpperRiseRow(lv);


      AppSettings appSettings = AppSettings.instance;
      if(appSettings.getBodyLines()!= 0){
         builder.addUpperLandingRow(lv);
      }

      appSettings = AppSettings.instance;
      // The warning needs compact mode on and thumb size strictly below track height.
      if (appSettings.getCompactMode() && appSettings.getThumbSize() < appSettings.getTrackHeight()) {
         builder.addUpperFlightWarningRow(lv);
      }

      builder.addUpperFlightStartRow(lv);
      builder.addUpperFlightEndRow(lv);
      if(appSettings.getRotationZ() > 0.0F) {
         builder.addStringerRow(lv);
      }

   }

   /**
    * Results panel: header, optional warning and secondary side rows, then total run, optional
    * headroom and subtotal.
    */
   public void drawStringerLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addResultHeader(lv);

      AppSettings appSettings = AppSettings.instance;

      // scaleX is compared with scroll speed only when haptics is on; equal values add no warning.
      if(appSettings.getUseHaptics()){
            if(appSettings.getScaleX() > appSettings.getScrollSpeed()){
            builder.addWarningRow(lv);
         }
      }

      appSettings = AppSettings.instance;
      if (appSettings.getAnimatedTransitions()) {
         builder.addSecondarySideRow(lv);
      }

      builder.addTotalRunRow(lv);

      appSettings = AppSettings.instance;
      if (appSettings.getUseRiserHeight()) {
         builder.addHeadroomRow(lv);
      }

      builder.addSubtotalRow(lv);
   }

   public void showStairInfo(List lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      String stairName = this.getView().getContext().getString(this.getNameOfStair());
      Intrinsics.checkNotNullExpressionValue(stairName, "mView.getContext().getString(nameOfStair)");
      new ContextHolder(this.getView().getHostActivity()).sendPdf(lv, stairName);
   }

   /**
    * Triggers the validator's dialog, then runs at most one layouter method; a type outside every
    * branch changes none of the four layouts.
    */
   public void drawZStringers(LinearLayout lv1, LinearLayout lv2, LinearLayout lv3, LinearLayout lv4) {
      Intrinsics.checkNotNullParameter(lv1, "lv1");
      Intrinsics.checkNotNullParameter(lv2, "lv2");
      Intrinsics.checkNotNullParameter(lv3, "lv3");
      Intrinsics.checkNotNullParameter(lv4, "lv4");
      StairsValidator validator = new StairsValidator();
      validator.showInvalidDialog();
      StairsResultLayouts layouter = new StairsResultLayouts(drawer);
      StairSelection selection = StairSelection.instance;
      Enum type = selection.getSelectedType();
      // Plain and single-stringer types share a layout, as do their winder variants: STRINGER_Z
      // and ONE_STRINGER_Z both use layoutSideTopLower.
      if(type == StairType.STRINGER_Z || type == StairType.STRINGER_C){
         layouter.layoutSideTopLower(lv1, lv2, lv3, lv4);
      }else if(type == StairType.STRINGER_WINDER_Z || type == StairType.STRINGER_WINDER_C){
         layouter.layoutSideTopWinder(lv1, lv2, lv3, lv4);
      }else if(type == StairType.ONE_STRINGER_Z || type == StairType.ONE_STRINGER_C){
         layouter.layoutSideTopLower(lv1, lv2, lv3, lv4);
      }else if(type == StairType.ONE_STRINGER_WINDER_Z || type == StairType.ONE_STRINGER_WINDER_C){
         layouter.layoutSideTopWinder(lv1, lv2, lv3, lv4);
      }else if(type == StairType.ZIGZAG_Z || type == StairType.ZIGZAG_C){
         // Plain zigzag types pass only lv1, lv2 and lv4, so lv3 is not touched here.
         layouter.layoutSideTopInfo(lv1, lv2, lv4);
      }else if(type == StairType.ZIGZAG_WINDER_Z || type == StairType.ZIGZAG_WINDER_C){
         layouter.layoutSideTopWinderLower(lv1, lv2, lv3, lv4);
      }
   }

}
