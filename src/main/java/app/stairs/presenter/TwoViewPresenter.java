/*
 * Fills the two-flight landing stair result screen. Four draw*Layers methods each clear one
 * LinearLayout and add PanelDrawer rows gated on AppSettings values. The plan and riser panels
 * share the getAnimatedTransitions and getUseRtl flags, so their side and total-run rows
 * complement each other. drawViews fills two layouts with side, top and info drawings.
 * updateHeader stores the resolved title in LabelHolder and fills a LandingStairReport2.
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
import app.stairs.LandingStairReport2;
import app.view.StairView;
import app.panel.PanelDrawer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TwoViewPresenter extends StairPresenter  {

    private final PanelDrawer builder;
    private StairResultRowView drawer;

    public TwoViewPresenter(StairView view)  {
        super(view);
        Intrinsics.checkNotNullParameter(view, "mView");
        builder = new PanelDrawer(view.getContext());
        drawer = new StairResultRowView(view.getContext());

    }

  public void showNameDialog(List lv, String name) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    Intrinsics.checkNotNullParameter(name, "name");
    new FontSettings(this.getView().getHostActivity()).writePdf(lv, name);
  }

  /**
   * The report is filled in the order main, riser, upper level, lower level, after the title and
   * subtitle are set.
   */
  public void updateHeader() {
    this.getView().getTitleView().setText(this.getNameOfStair());
    AppSettings appSettings = AppSettings.instance;
    this.getView().getSubtitleView().setText(appSettings.getFontName());
    LabelHolder.instance.setLabel(this.getView().getTitleView().getText().toString());
    LandingStairReport2 report = new LandingStairReport2(this.getView().getHostActivity());
    report.addMainDetails();
    report.addRiserDetails();
    report.addUpperLevelDetails();
    report.addLowerLevelDetails();
  }

  public void drawPlanLayers(LinearLayout lv) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    lv.removeAllViews();
    builder.addInputHeader(lv);
    AppSettings appSettings = AppSettings.instance;

    // The two blocks test opposite values of getAnimatedTransitions, so exactly one runs. With
    // getUseRtl true both add the primary side row; with it false the row is secondary when
    // animated and total run otherwise.
    if (appSettings.getAnimatedTransitions()) {
      if (appSettings.getUseRtl()) {
        builder.addPrimarySideRow(lv);
      } else {
        builder.addSecondarySideRow(lv);
      }
    }

    if (!appSettings.getAnimatedTransitions()) {
      if (appSettings.getUseRtl()) {
        builder.addPrimarySideRow(lv);
      } else {
        builder.addTotalRunRow(lv);
      }
    }

    // Landing, stringer cut and dimensions rows are always added; the rows after them need a value
    // strictly above 0.0F.
    builder.addLandingRow(lv);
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
   * Lower-flight panel with no landing row; only the lower stringer row is optional, shown when
   * getScreenLayoutF is above 0.
   */
  public void drawSideLayers(LinearLayout lv) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    lv.removeAllViews();
    builder.addLowerFlightTitleRow(lv);
    builder.addLowerRiseRow(lv);
    builder.addLowerFlightStartRow(lv);
    builder.addLowerFlightEndRow(lv);

    AppSettings appSettings = AppSettings.instance;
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
    // The upper flight warning needs three things: compact mode on, thumb size strictly below
    // track height, and getScreenLayoutC above 0.
    if (appSettings.getCompactMode() && appSettings.getThumbSize() < appSettings.getTrackHeight()) {
      if (appSettings.getScreenLayoutC() > 0) {
        builder.addUpperFlightWarningRow(lv);
      }
    }

    builder.addUpperFlightStartRow(lv);
    builder.addUpperFlightEndRow(lv);

    if (appSettings.getScreenLayoutD() > 0) {
      builder.addStringerRow(lv);
    }

  }

  public void drawRiserLayers(LinearLayout lv) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    lv.removeAllViews();
    builder.addResultHeader(lv);

    AppSettings appSettings = AppSettings.instance;
    if (appSettings.getUseHaptics()) {
      if(appSettings.getScaleX()>appSettings.getScrollSpeed()) {
        builder.addWarningRow(lv);
      }
    }

    
    // These blocks mirror drawPlanLayers. rtl true with animation gives secondary here and primary
    // there, and rtl true without animation puts total run here. rtl false puts the primary side
    // row here in both cases.
    if (appSettings.getAnimatedTransitions()) {
      if (appSettings.getUseRtl()) {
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

    // Together with the blocks above, total run lands in this panel in every case except animation
    // off with rtl false, where drawPlanLayers shows it instead.
    if(appSettings.getAnimatedTransitions()) {
    builder.addTotalRunRow(lv);
  }

  builder.addSubtotalRow(lv);
}


public void showStairInfo(List lv) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    // Resolves the stair name resource through the view's context and sends the layouts as a PDF
    // under that name.
    String stairName = this.getView().getContext().getString(this.getNameOfStair());
    Intrinsics.checkNotNullExpressionValue(stairName, "mView.getContext().getString(nameOfStair)");
    new ContextHolder(this.getView().getHostActivity()).sendPdf(lv, stairName);
  }

  /**
   * Draws only the side and top views into lv and the info view into lv2, after the validator's
   * dialog.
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
    drawer.addDivider(lv, 10.0F, 10.0F);
    // Mask 12 sets one bit more than 8, so under Kotlin's default-argument scheme the 0.0F in the
    // third position is ignored and that parameter's default is used.
    StairResultRowView.addCaption$default(drawer, lv, R.string.top_view, 0.0F, 0.0F, 12, null);
    drawer.addImage(lv, DrawingRegistry.instance.getTopView());
    lv2.removeAllViews();
    drawer.addDivider(lv2, 0.0F, 10.0F);
    StairResultRowView.addCaption$default(drawer, lv2, R.string.info_view, 10.0F, 0.0F, 8, null);
    drawer.addImage(lv2, DrawingRegistry.instance.getInfoView());
  }
}
