/*
 * Builds the screens for one stair type with fixed rows and no optional ones. The input panel adds
 * an inside-radius row, and the result panel adds a winder result row before the turn summary.
 * updateResults sets the title, a font-name subtitle and the label, then fills a
 * SpiralStairReport. buildDrawings shows the top and tread drawings in lv, with no side view, and
 * the info drawing in lv2.
 */
package app.stairs.presenter;

import android.widget.LinearLayout;

import app.chart.config.AppSettings;
import app.chart.config.DrawingRegistry;
import app.chart.config.LabelHolder;
import app.chart.device.StairsValidator;
import app.fonts.ContextHolder;
import app.fonts.FontSettings;
import app.legend.StairResultRowView;
import app.panel.PanelDrawer;
import app.stairs.SpiralStairReport;
import app.view.StairView;
import com.brivetor.stairscalculator.R;

import java.util.List;

public final class WinderStairPresenter extends StairPresenter {
    public WinderStairPresenter(StairView mView) {
        super(mView);
    }

    /**
     * Created after super(mView) has stored the view, so getView() returns it. Both helpers are
     * shared by all build calls.
     */
    private final PanelDrawer drawer = new PanelDrawer(getView().getContext());
    private StairResultRowView builder = new StairResultRowView(getView().getContext());

    public void openDetails(List lv, String name)
    {

        new FontSettings(getView().getHostActivity()).writePdf(lv, name);
    }

    public void updateResults()
    {
        getView().getTitleView().setText(getNameOfStair());
        getView().getSubtitleView().setText(AppSettings.instance.getFontName());
        // The label takes the title text read back after setText, so it is the resolved string,
        // not the resource id.
        LabelHolder.instance.setLabel(getView().getTitleView().getText().toString());

        SpiralStairReport r = new SpiralStairReport(getView().getHostActivity());
        r.addPrimaryRows();
        r.addSecondaryRows();
    }

    public void buildFrontViews(LinearLayout lv)
    {
        // Gutter and elevation rows are added whatever their values. Clearing first keeps repeated
        // calls from stacking rows.
        lv.removeAllViews();
        drawer.addInputHeader(lv);
        drawer.addSideRow(lv);
        drawer.addInsideRadiusRow(lv);
        drawer.addDimensionsRow(lv);
        drawer.addGutterSizeRow(lv);
        drawer.addElevationRow(lv);
    }

    public void buildBackViews(LinearLayout lv)
    {
        lv.removeAllViews();
        drawer.addResultHeader(lv);
        drawer.addTurnStartRow(lv);
        drawer.addTurnEndRow(lv);
        drawer.addStepCountRow(lv);
        drawer.addTreadRow(lv);
        drawer.addWinderResultRow(lv);
        drawer.addTurnSummaryRow(lv);
    }

    public void openNextScreen(List lv)
    {
        // The title resource id captured at construction is resolved and handed with the list to
        // ContextHolder.sendPdf.
        String name = getView().getContext().getString(getNameOfStair());


        new ContextHolder(getView().getHostActivity()).sendPdf(lv, name);
    }

    public void buildDrawings(LinearLayout lv, LinearLayout lv2)
    {
        // The validator dialog is requested before lv and lv2 are cleared and refilled.
        new StairsValidator().showInvalidDialog();
        lv.removeAllViews();
        builder.addDivider(lv,5,10);
        builder.addCaption(lv, R.string.top_view, 0, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getTopView());
        builder.addDivider(lv, 20,10);
        builder.addCaption(lv, R.string.tread_view, 2, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getTreadView());

        lv2.removeAllViews();
        builder.addDivider(lv2,5,10);
        builder.addCaption(lv2, R.string.info_view, 10, 0);
        builder.addImage(lv2, DrawingRegistry.INSTANCE.getInfoView());
    }
}
