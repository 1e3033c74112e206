/*
 * Fills the L-shaped stair result screen. Each draw*Layers method clears one LinearLayout and
 * refills it with PanelDrawer rows chosen from the current AppSettings values. drawLStringers
 * picks a StairsResultLayouts arrangement from the type held in StairSelection. updateHeader sets
 * the title, stores the resolved text in LabelHolder and builds a WinderStairReport. Settings are
 * read on each call, so a redraw is what reflects a settings change.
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
import app.stairs.WinderStairReport;
import app.view.StairView;
import app.panel.PanelDrawer;
import stairs.result.StairsResultHolder;
import stairs.result.StairsResultLayouts;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LStairPresenter extends StairPresenter {

    private final PanelDrawer builder;
    private StairResultRowView drawer;
    private final StairsResultHolder calculator;

   public LStairPresenter(StairView view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "mView");
      builder = new PanelDrawer(view.getContext());
      drawer = new StairResultRowView(view.getContext());
      calculator = new StairsResultHolder();
   }

   /**
    * Forwards the layouts and the chosen name unchanged to FontSettings.writePdf, built on the
    * host activity.
    */
   public void showNameDialog( List lv,  String name) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      Intrinsics.checkNotNullParameter(name, "name");
      new FontSettings(this.getView().getHostActivity()).writePdf(lv, name);
   }

   /**
    * getNameOfStair is applied as a resource id and the title text is read back, so LabelHolder
    * receives the resolved string rather than the id.
    */
   public void updateHeader() {
      this.getView().getTitleView().setText(this.getNameOfStair());
      LabelHolder.instance.setLabel(this.getView().getTitleView().getText().toString());
      WinderStairReport report = new WinderStairReport(this.getView().getHostActivity());
      report.addMainDetails();
      report.addRiserDetails();
      report.addUpperLevelDetails();
      report.addLowerLevelDetails();
   }

   /**
    * Clearing first keeps redraws from stacking; without removeAllViews each call would append a
    * second copy of every row.
    */
   public void drawPlanLayers( LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addInputHeader(lv);
      AppSettings appSettings = AppSettings.instance;


     // With getUseAnimations true the upper landing is here and drawSideLayers adds the lower one.
     // With it false the lower landing is here and drawTreadLayers adds the upper one.
     if(appSettings.getUseAnimations()){
        builder.addUpperLandingRow(lv);
      } else {
        builder.addLowerLandingRow(lv);
      }


     // Headroom is here only when getUseRiserHeight is false; drawRiserLayers adds it when true,
     // so it shows in exactly one panel.
     if(!appSettings.getUseRiserHeight()){
        builder.addHeadroomRow(lv);
      }

     // All numeric tests here are strict: a value of exactly zero, or below, leaves its row out.
     if(appSettings.getColumnCount() > 0){
        builder.addWinderRow(lv);
      }


      if (appSettings.getMarginBottom() > 0.0F) {
         builder.addCornerPostRow(lv);
      }

      ZigzagChecker zigzagChecker = new ZigzagChecker();
      if (zigzagChecker.isZigzagType()) {
         builder.addStringerCutRow(lv);
      }

      // The dimensions row is always present; the optional rows after it keep this fixed order
      // whatever subset is shown.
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
    * Rebuilds the lower-flight panel: title and rise first, then the gated landing, start and end
    * rows.
    */
   public void  drawSideLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
       builder.addLowerFlightTitleRow(lv);
      builder.addLowerRiseRow(lv);

      AppSettings appSettings = AppSettings.instance;
      if (appSettings.getUseAnimations()) {
         builder.addLowerLandingRow(lv);
      }

      builder.addLowerFlightStartRow(lv);
      builder.addLowerFlightEndRow(lv);

      if (appSettings.getScreenLayoutF() > 0) {
         builder.addLowerStringerRow(lv);
      }

   }

  public void drawTreadLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addUpperFlightTitleRow(lv);
      builder.addUpperRiseRow(lv);

      AppSettings appSettings = AppSettings.instance;
      if(!appSettings.getUseAnimations()){
         builder.addUpperLandingRow(lv);
      }

      // Both parts must hold: compact mode on and thumb size strictly less than track height;
      // equal sizes add no warning.
      if (appSettings.getCompactMode() && appSettings.getThumbSize() < appSettings.getTrackHeight()) {
         builder.addUpperFlightWarningRow(lv);
      }

      builder.addUpperFlightStartRow(lv);
      builder.addUpperFlightEndRow(lv);

      if (appSettings.getRotationZ() > 0.0F) {
         builder.addStringerRow(lv);
      }

   }

   /**
    * Rebuilds the results panel under its header; headroom joins it only when drawPlanLayers
    * skipped it.
    */
   public void drawRiserLayers(LinearLayout lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");
      lv.removeAllViews();
      builder.addResultHeader(lv);

      AppSettings appSettings = AppSettings.instance;
      // The warning needs haptics on and scaleX strictly greater than scroll speed; with haptics
      // off the sizes are not compared.
      if (appSettings.getUseHaptics()) {
         if (appSettings.getScaleX() > appSettings.getScrollSpeed()) {
            builder.addWarningRow(lv);
         }
      }

      if (appSettings.getAnimatedTransitions()) {
         builder.addSecondarySideRow(lv);
      }

      builder.addTotalRunRow(lv);
      if (appSettings.getUseRiserHeight()) {
         builder.addHeadroomRow(lv);
      }

      builder.addSubtotalRow(lv);
   }

   /**
    * getNameOfStair must be a valid string resource id; the not-null check throws if getString
    * yields null, before any PDF is sent.
    */
   public void showStairInfo(List lv) {
      Intrinsics.checkNotNullParameter(lv, "lv");

      String stairName = this.getView().getContext().getString(this.getNameOfStair());
      Intrinsics.checkNotNullExpressionValue(stairName, "mView.getContext().getString(nameOfStair)");
      new ContextHolder(this.getView().getHostActivity()).sendPdf(lv, stairName);
   }

   /**
    * The validator's dialog is triggered before any layout work, then at most one layouter method
    * runs for the selected type.
    */
   public void drawLStringers(LinearLayout lv1, LinearLayout lv2, LinearLayout lv3, LinearLayout lv4) {
      Intrinsics.checkNotNullParameter(lv1, "lv1");
      Intrinsics.checkNotNullParameter(lv2, "lv2");
      Intrinsics.checkNotNullParameter(lv3, "lv3");
      Intrinsics.checkNotNullParameter(lv4, "lv4");
      StairsValidator validator = new StairsValidator();
      validator.showInvalidDialog();
      StairsResultLayouts layouter = new StairsResultLayouts(drawer);
      StairSelection selection = StairSelection.instance;
      Enum type = selection.getSelectedType();

      // Enum constants are single instances, so == matches them; a type outside every branch
      // leaves all four layouts untouched, and layouts not passed, such as lv2 for the U types,
      // are not changed here.
      if(type == StairType.STRINGER_L || type == StairType.BOWSTRING_L || type == StairType.ONE_STRINGER_L) {
         layouter.layoutSideTopStringer(lv1, lv2, lv3, lv4);
      } else if(type == StairType.STRINGER_U || type == StairType.BOWSTRING_U || type == StairType.ONE_STRINGER_U){
          layouter.layoutStringerOnly(lv1, lv3, lv4);
      } else if(type == StairType.STRINGER_WINDER_L || type == StairType.ONE_STRINGER_WINDER_L||type == StairType.ONE_STRINGER_WINDER_U){
          layouter.layoutSideTopMiddle(lv1, lv2, lv3, lv4);
      } else if(type == StairType.STRINGER_WINDER_U || type == StairType.STRINGER_WINDER_ANGLED_U){
          layouter.layoutSidesTopStringer(lv1, lv2, lv3, lv4);
      }  else if(type == StairType.ZIGZAG_L || type == StairType.ZIGZAG_L_TREAD_IN){
          layouter.layoutSideTopLowerInfo(lv1, lv2, lv4);
      } else if(type == StairType.ZIGZAG_U || type == StairType.ZIGZAG_U_TREAD_IN){
          layouter.layoutSideOnly(lv1, lv4);
      } else if(type == StairType.ZIGZAG_WINDER_L || type == StairType.ZIGZAG_WINDER_L_TREAD_IN){
          layouter.layoutSideTopWinderInfo(lv1, lv2, lv3, lv4);
      } else if(type == StairType.ZIGZAG_WINDER_U || type == StairType.ZIGZAG_WINDER_U_TREAD_IN){
          layouter.layoutSideWinderTop(lv1, lv2, lv4);
      } 
   }

}
