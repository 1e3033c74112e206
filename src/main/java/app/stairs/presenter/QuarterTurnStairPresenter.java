/*
 * Builds the screens for one stair type with no optional rows. The input panel always gets the
 * header, side, turn, dimensions, gutter and elevation rows. The result panel always lists turn
 * start and end, step count, tread and a turn summary. updateResults sets the title, a font-name
 * subtitle and the label, then fills a ShaftStairReport. buildDrawings puts the side and top
 * drawings in lv and the tread drawing in lv2.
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
import app.stairs.ShaftStairReport;
import app.view.StairView;
import com.brivetor.stairscalculator.R;

import java.util.List;

public final class QuarterTurnStairPresenter extends StairPresenter {
    public QuarterTurnStairPresenter(StairView mView) {
        super(mView);
    }

    /**
     * Initialized after super(mView) stores the view, so getView() is usable. Both helpers are
     * reused by every build call.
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
        // The label takes the title text read back after setText, so it holds the resolved string
        // rather than the resource id.
        LabelHolder.instance.setLabel(getView().getTitleView().getText().toString());

        ShaftStairReport r = new ShaftStairReport(getView().getHostActivity());
        r.addPrimaryRows();
        r.addSecondaryRows();
    }

    public void buildFrontViews(LinearLayout lv)
    {
        // The gutter and elevation rows are added whatever their values. Clearing first keeps
        // repeated calls from duplicating rows.
        lv.removeAllViews();
        drawer.addInputHeader(lv);
        drawer.addSideRow(lv);
        drawer.addQuarterTurnRow(lv);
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
        drawer.addTurnSummaryRow(lv);
    }

    public void openNextScreen(List lv)
    {
        // Resolves the title resource id captured at construction and passes it, with the list, to
        // ContextHolder.sendPdf.
        String name = getView().getContext().getString(getNameOfStair());


        new ContextHolder(getView().getHostActivity()).sendPdf(lv, name);
    }

    public void buildDrawings(LinearLayout lv, LinearLayout lv2)
    {
        // The validator dialog is requested before either container is cleared and refilled.
        new StairsValidator().showInvalidDialog();
        lv.removeAllViews();
        builder.addDivider(lv,5,10);
        builder.addCaption(lv, R.string.side_view, 10, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getSideView());
        builder.addDivider(lv, 20,10);
        builder.addCaption(lv, R.string.top_view, 2, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getTopView());

        lv2.removeAllViews();
        builder.addDivider(lv2,5,10);
        builder.addCaption(lv2, R.string.tread_view, 2, 0);
        builder.addImage(lv2, DrawingRegistry.INSTANCE.getTreadView());
    }
}
