/*
 * Builds the screens for one stair type whose results end with one dimension row per entry of
 * AppSettings.getItems(). updateResults sets the title, hides the subtitle, copies the title into
 * LabelHolder and fills a CurvedStairReport. The input panel holds only the header, the straight
 * row and one side row. The result panel shows the opposite side row and then appends the per-item
 * rows.
 */
package app.stairs.presenter;

import android.view.View;
import android.widget.LinearLayout;

import app.chart.config.AppSettings;
import app.chart.config.DrawingRegistry;
import app.chart.config.LabelHolder;
import app.chart.device.StairsValidator;
import app.fonts.ContextHolder;
import app.fonts.FontSettings;
import app.legend.StairResultRowView;
import app.panel.PanelDrawer;
import app.stairs.CurvedStairReport;
import app.view.StairView;
import com.brivetor.stairscalculator.R;

import java.util.List;

public final class StraightStairPresenter extends StairPresenter {
    public StraightStairPresenter(StairView mView) {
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
        // The subtitle is hidden rather than filled, so only the title text, read back after
        // setText as a resolved string, reaches LabelHolder.
        getView().getSubtitleView().setVisibility(View.GONE);

        LabelHolder.instance.setLabel(getView().getTitleView().getText().toString());

        CurvedStairReport r = new CurvedStairReport(getView().getHostActivity());
        r.addPrimaryRows();
        r.addSecondaryRows();
    }

    public void buildFrontViews(LinearLayout lv)
    {
        lv.removeAllViews();
        drawer.addInputHeader(lv);

        drawer.addStraightRow(lv);

        // The RTL flag picks the primary side row here and the secondary one in buildBackViews, so
        // the two panels show opposite sides.
        if (AppSettings.instance.getUseRtl()) {
            drawer.addPrimarySideRow(lv);
        } else {
            drawer.addSecondarySideRow(lv);
        }
    }

    public void buildBackViews(LinearLayout lv)
    {
        lv.removeAllViews();
        drawer.addResultHeader(lv);
        if (AppSettings.instance.getUseRtl()) {
            drawer.addSecondarySideRow(lv);
        } else {
            drawer.addPrimarySideRow(lv);
        }
        drawer.addSpiralDetailsRow(lv);

        drawer.addStepCountRow(lv);
        drawer.addTreadRow(lv);
        // The item count is read once before the loop. An empty list adds no dimension rows, and 3
        // items pass indexes 0, 1 and 2.
        int size = AppSettings.instance.getItems().size();
        for (int index=0;index<size; index++) {
            drawer.addDimensionRow(lv, index);
        }
    }

    public void openNextScreen(List lv)
    {
        // The title resource id captured at construction becomes the name passed with the list to
        // ContextHolder.sendPdf.
        String name = getView().getContext().getString(getNameOfStair());


        new ContextHolder(getView().getHostActivity()).sendPdf(lv, name);
    }

    public void buildDrawings(LinearLayout lv, LinearLayout lv2)
    {
        // The validator dialog comes first. Then lv gets the side and top drawings and lv2 the
        // info drawing, each container cleared before it is filled.
        new StairsValidator().showInvalidDialog();
        lv.removeAllViews();
        builder.addDivider(lv,5,10);
        builder.addCaption(lv, R.string.side_view, 2, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getSideView());
        builder.addDivider(lv, 20,10);
        builder.addCaption(lv, R.string.top_view, 10, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getTopView());

        lv2.removeAllViews();
        builder.addDivider(lv2,10,10);
        builder.addCaption(lv2, R.string.info_view, 10, 0);
        builder.addImage(lv2, DrawingRegistry.INSTANCE.getInfoView());
    }
}
