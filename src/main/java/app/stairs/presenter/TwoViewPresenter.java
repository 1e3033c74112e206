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
import view.StairView;
import panel.PanelDrawer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Presenter for a two-flight stair with a platform; it uses the same rise and run rules as
 * UStairPresenter and adds platform rows.
 */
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
    new FontSettings(this.getView().getActivity());
  }

  public void updateHeader() {
    this.getView().getTitleView().setText(this.getNameOfStair());
    AppSettings appSettings = AppSettings.instance;
    this.getView().getFontNameView().setText(appSettings.getFontName());
    LabelHolder.instance.setLabel(this.getView().getTitleView().getText().toString());
    LandingStairReport2 report = new LandingStairReport2(this.getView().getActivity());
    report.addMainDetails();
    report.addRiserDetails();
    report.addUpperLevelDetails();
    report.addLowerLevelDetails();
  }

  public void drawPlanLayers(LinearLayout lv) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    lv.removeAllViews();
    builder.addPlanTitle(lv);
    AppSettings appSettings = AppSettings.instance;

    if (appSettings.isDetailedRun()) {
      if (appSettings.isRiseInPlan()) {
        builder.addRiseRow(lv);
      } else {
        builder.addRunRow(lv);
      }
    }

    if (!appSettings.isDetailedRun()) {
      if (appSettings.isRiseInPlan()) {
        builder.addRiseRow(lv);
      } else {
        builder.addTotalRunRow(lv);
      }
    }

    // The platform, stringer cut and totals rows are added in every case.
    builder.addPlatformRow(lv);
    builder.addStringerCutRow(lv);
    builder.addTotalsRow(lv);
    if (appSettings.getNosing() > 0.0F) {
      builder.addNosingRow(lv);
    }

    if (appSettings.getTreadThickness() > 0.0F) {
      builder.addTreadThicknessRow(lv);
    }

    if (appSettings.getRiserThickness() > 0.0F) {
      builder.addRiserThicknessRow(lv);
    }

    if (appSettings.getFloorThickness() > 0.0F) {
      builder.addFloorThicknessRow(lv);
    }

    if (appSettings.getCeilingThickness() > 0.0F) {
      builder.addCeilingThicknessRow(lv);
    }

    if (appSettings.getHandrailHeight() > 0.0F) {
      builder.addHandrailRow(lv);
    }

    if (appSettings.getBalusterSpacing() > 0.0F) {
      builder.addBalusterRow(lv);
    }

  }

  public void drawSideLayers(LinearLayout lv) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    lv.removeAllViews();
    builder.addLowerFlightTitle(lv);
    builder.addLowerRiseRow(lv);
    builder.addLowerStepsRow(lv);
    builder.addLowerAngleRow(lv);

    AppSettings appSettings = AppSettings.instance;
    // The length rows are added only for flights with a step count above zero.
    if (appSettings.getLowerStepCount() > 0) {
      builder.addLowerLengthRow(lv);
    }

  }

  public void drawTreadLayers(LinearLayout lv) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    lv.removeAllViews();
    builder.addUpperFlightTitle(lv);
    builder.addUpperRiseRow(lv);

    AppSettings appSettings = AppSettings.instance;
    if (appSettings.isMinTreadEnabled() && appSettings.getTreadDepth() < appSettings.getMinTreadDepth()) {
      // Besides the enabled minimum and the depth check, the warning also needs at least one
      // tread.
      if (appSettings.getTreadCount() > 0) {
        builder.addTreadWarningRow(lv);
      }
    }

    builder.addUpperStepsRow(lv);
    builder.addUpperAngleRow(lv);

    if (appSettings.getUpperStepCount() > 0) {
      builder.addLengthRow(lv);
    }

  }

  public void drawRiserLayers(LinearLayout lv) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    lv.removeAllViews();
    builder.addStringerTitle(lv);

    AppSettings appSettings = AppSettings.instance;
    if (appSettings.isMaxRiserEnabled()) {
      if(appSettings.getRiserHeight()>appSettings.getMaxRiserHeight()) {
        builder.addRiserWarningRow(lv);
      }
    }

    
    // The per-step row in detailed mode, or the total row in plain mode, is the opposite of the
    // one the plan panel shows.
    if (appSettings.isDetailedRun()) {
      if (appSettings.isRiseInPlan()) {
        builder.addRunRow(lv);
      } else {
        builder.addRiseRow(lv);
      }
    }

    if (!appSettings.isDetailedRun()) {
      if (appSettings.isRiseInPlan()) {
        builder.addTotalRunRow(lv);
      } else {
        builder.addRiseRow(lv);
      }
    }

    if(appSettings.isDetailedRun()) {
    builder.addTotalRunRow(lv);
  }

  builder.addStringerRow(lv);
}


public void showStairInfo(List lv) {
    Intrinsics.checkNotNullParameter(lv, "lv");
    String stairName = this.getView().getContext().getString(this.getNameOfStair());
    Intrinsics.checkNotNullExpressionValue(stairName, "mView.getContext().getString(nameOfStair)");
    ContextHolder holder = new ContextHolder(this.getView().getActivity());
  }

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
    // The top caption passes mask 12 instead of 8 and a first spacing of 0, unlike the other
    // captions.
    StairResultRowView.addCaption$default(drawer, lv, R.string.top_view, 0.0F, 0.0F, 12, null);
    drawer.addImage(lv, DrawingRegistry.instance.getTopView());
    lv2.removeAllViews();
    // The info divider uses a top spacing of 0 here, not the 5 used by the other presenters.
    drawer.addDivider(lv2, 0.0F, 10.0F);
    StairResultRowView.addCaption$default(drawer, lv2, R.string.info_view, 10.0F, 0.0F, 8, null);
    drawer.addImage(lv2, DrawingRegistry.instance.getInfoView());
  }
}
