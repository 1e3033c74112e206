/*
 * Fills the screens for one stair type. updateResults sets the title and label and adds report
 * rows. buildFrontViews and buildBackViews rebuild the input and result panels from AppSettings
 * values. buildDrawings fills two containers with captioned images from DrawingRegistry. The
 * PanelDrawer and StairResultRowView fields are created once and reused by every build call. Each
 * build method clears its container first, so calling it again replaces the rows rather than
 * appending to them.
 */
package app.stairs.presenter;

import android.view.View;
import android.widget.LinearLayout;

import app.chart.config.AppSettings;
import app.chart.config.LabelHolder;
import app.chart.config.DrawingRegistry;
import app.chart.device.StairsValidator;
import app.fonts.ContextHolder;
import app.fonts.FontSettings;
import app.legend.StairResultRowView;
import app.panel.PanelDrawer;
import app.stairs.StraightStairReport;
import app.view.StairView;
import com.brivetor.stairscalculator.R;

import java.util.List;

public final class HalfTurnStairPresenter extends StairPresenter {
    public HalfTurnStairPresenter(StairView mView) {
        super(mView);
    }

    /**
     * Field initializers run after super(mView) has stored the view, so getView() already returns
     * it here.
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
        getView().getSubtitleView().setVisibility(View.GONE);

        // The label is read back from the title view after setText, so LabelHolder gets the
        // resolved string, not the resource id.
        LabelHolder.instance.setLabel(getView().getTitleView().getText().toString());

        StraightStairReport r = new StraightStairReport(getView().getHostActivity());
        r.addPrimaryRows();
        r.addSecondaryRows();
    }

    public void buildFrontViews(LinearLayout lv)
    {
        lv.removeAllViews();
        drawer.addInputHeader(lv);
        // The RTL flag picks the primary side row here and the secondary one in buildBackViews, so
        // the two panels show opposite sides.
        if (AppSettings.instance.getUseRtl()) {
            drawer.addPrimarySideRow(lv);
        } else {
            drawer.addSecondarySideRow(lv);
        }
        drawer.addDimensionsRow(lv);
        // Gutter, margin and elevation use != 0, so a negative value such as -2 still adds the
        // row. The offset and rotation rows below need a value above 0.
        if (AppSettings.instance.getGutterSize() != 0f) {
            drawer.addGutterSizeRow(lv);
        }
        if (AppSettings.instance.getMargin() != 0f) {
            drawer.addMarginRow(lv);
        }
        if (AppSettings.instance.getElevation() != 0f) {
            drawer.addElevationRow(lv);
        }
        if (AppSettings.instance.getOffsetX() > 0f) {
            drawer.addOffsetXRow(lv);
        }
        if (AppSettings.instance.getRotationX() > 0f)
        {
            drawer.addRotationXRow(lv);
        }
    }

    public void buildBackViews(LinearLayout lv)
    {
        lv.removeAllViews();
        drawer.addResultHeader(lv);

        // The warning row needs haptics on and scaleX strictly above the scroll speed: scaleX 1.5
        // with speed 1.0 shows it, and equal values do not.
        if (AppSettings.instance.getUseHaptics() && AppSettings.instance.getScaleX() > AppSettings.instance.getScrollSpeed()) {
            drawer.addWarningRow(lv);
        }
        if (AppSettings.instance.getUseRtl()) {
            drawer.addSecondarySideRow(lv);
        } else {
            drawer.addPrimarySideRow(lv);
        }
        drawer.addStepCountRow(lv);
        drawer.addTreadRow(lv);
        drawer.addStringerCutRow(lv);
        drawer.addStringerRow(lv);
        drawer.addSubtotalRow(lv);
    }

    public void openNextScreen(List lv)
    {
        String name = getView().getContext().getString(getNameOfStair());


        new ContextHolder(getView().getHostActivity()).sendPdf(lv, name);
    }

    public void buildDrawings(LinearLayout lv, LinearLayout lv2)
    {
        // The validator dialog is requested before any container is rebuilt. lv then gets the
        // side, top and stringer drawings, and lv2 only the info drawing.
        new StairsValidator().showInvalidDialog();
        lv.removeAllViews();
        builder.addDivider(lv,5,10);
        builder.addCaption(lv, R.string.side_view, 2, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getSideView());
        builder.addDivider(lv, 20,10);
        builder.addCaption(lv, R.string.top_view, 8, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getTopView());
        builder.addDivider(lv, 14,10);
        builder.addCaption(lv, R.string.bowstring_view, 10, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getStringerView());

        lv2.removeAllViews();
        builder.addDivider(lv2,5,10);
        builder.addCaption(lv2, R.string.info_view, 10, 0);
        builder.addImage(lv2, DrawingRegistry.INSTANCE.getInfoView());
    }
}
