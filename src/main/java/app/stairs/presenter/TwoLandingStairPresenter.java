/*
 * Builds the screens for one stair type from AppSettings values. updateResults sets the title, a
 * font-name subtitle and the label, then fills a TurningStairReport. buildFrontViews adds the
 * side, dimensions and optional input rows. buildBackViews adds the results, with a warning row
 * and a thumb row that appear only when their settings allow. buildDrawings puts the side, top and
 * stringer drawings in lv and the info drawing in lv2. Each build method clears its container
 * first, so calling it again replaces its rows.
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
import app.stairs.TurningStairReport;
import app.view.StairView;
import com.brivetor.stairscalculator.R;

import java.util.List;

public final class TwoLandingStairPresenter extends StairPresenter {
    public TwoLandingStairPresenter(StairView mView) {
        super(mView);
    }

    /**
     * Field initializers run after super(mView) returns, so getView() already holds the view. Both
     * helpers are reused by every build call.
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
        // The label is read back from the title view after setText, so LabelHolder gets the
        // resolved string, not the resource id.
        LabelHolder.instance.setLabel(getView().getTitleView().getText().toString());

        TurningStairReport r = new TurningStairReport(getView().getHostActivity());
        r.addPrimaryRows();
        r.addSecondaryRows();
    }

    public void buildFrontViews(LinearLayout lv)
    {
        lv.removeAllViews();
        drawer.addInputHeader(lv);
        // RTL picks the primary side row here and the secondary one in buildBackViews, so the
        // input and result panels show opposite sides.
        if (AppSettings.instance.getUseRtl()) {
            drawer.addPrimarySideRow(lv);
        } else {
            drawer.addSecondarySideRow(lv);
        }
        drawer.addDimensionsRow(lv);
        // Gutter, margin and elevation use != 0, so a negative value such as -3 still adds its
        // row. Offset and rotation need a value strictly above 0.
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
        // The warning row needs haptics on and scaleX strictly above the scroll speed: 1.5 against
        // 1.0 adds it, and equal values do not.
        if (AppSettings.instance.getUseHaptics() && AppSettings.instance.getScaleX() > AppSettings.instance.getScrollSpeed()) {
            drawer.addWarningRow(lv);
        }
        if (AppSettings.instance.getUseRtl()) {
            drawer.addSecondarySideRow(lv);
        } else {
            drawer.addPrimarySideRow(lv);
        }
        // The thumb row needs compact mode and a thumb size below the track height, for example 8
        // against 12. Equal sizes leave it out.
        if (AppSettings.instance.getCompactMode() && AppSettings.instance.getThumbSize() < AppSettings.instance.getTrackHeight()) {
            drawer.addThumbRow(lv);
        }
        drawer.addTotalRunRow(lv);
        drawer.addStepCountRow(lv);
        drawer.addTreadRow(lv);
        drawer.addStringerRow(lv);
        drawer.addSubtotalRow(lv);
    }

    public void openNextScreen(List lv)
    {
        // The title id captured at construction is resolved and passed with the list to
        // ContextHolder.sendPdf.
        String name = getView().getContext().getString(getNameOfStair());


        new ContextHolder(getView().getHostActivity()).sendPdf(lv, name);
    }

    public void buildDrawings(LinearLayout lv, LinearLayout lv2)
    {
        // The validator dialog is requested before either container is rebuilt. Each container is
        // cleared and then filled with divider, caption and image in sequence.
        new StairsValidator().showInvalidDialog();
        lv.removeAllViews();
        builder.addDivider(lv,5,10);
        builder.addCaption(lv, R.string.side_view, 2, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getSideView());
        builder.addDivider(lv, 20,10);
        builder.addCaption(lv, R.string.top_view, 8, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getTopView());
        builder.addDivider(lv, 14,10);
        builder.addCaption(lv, R.string.stringer_view, 4, 0);
        builder.addImage(lv, DrawingRegistry.INSTANCE.getStringerView());

        lv2.removeAllViews();
        builder.addDivider(lv2,5,10);
        builder.addCaption(lv2, R.string.info_view, 6, 0);
        builder.addImage(lv2, DrawingRegistry.INSTANCE.getInfoView());
    }
}
