/*
 * Drives the screens for a stair type whose results are split over more panels than a single
 * result list. buildFrontViews holds the inputs, buildBackViews the lower-flight rows,
 * buildMiddleViews the upper-flight rows and buildTopViews the totals. updateResults sets the
 * title, subtitle and label, then asks LandingStairReport for four row groups. buildDrawings adds
 * each stringer drawing only under its own AppSettings condition. Every build method clears its
 * container first, so repeated calls replace its contents.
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
import app.stairs.LandingStairReport;
import app.view.StairView;
import com.brivetor.stairscalculator.R;

import java.util.List;

public final class LandingStairPresenter extends StairPresenter {
    public LandingStairPresenter(StairView mView) {
        super(mView);
    }
    
        /**
         * These are created after super(mView) has stored the view, so getView() is set. Both
         * helpers are shared by all build calls.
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
            // The subtitle shows AppSettings.getFontName(). The label then takes the title text
            // read back after setText, which is the resolved string.
            getView().getSubtitleView().setText(AppSettings.instance.getFontName());
            LabelHolder.instance.setLabel(getView().getTitleView().getText().toString());

            // The report is built for the host activity, and its four row groups are requested in
            // this fixed order.
            LandingStairReport r = new LandingStairReport(getView().getHostActivity());
            r.addPrimaryRows();
            r.addTreadRows();
            r.addUpperRows();
            r.addLowerRows();
        }

        public void buildFrontViews(LinearLayout lv)
        {
            lv.removeAllViews();
            drawer.addInputHeader(lv);
            if (AppSettings.instance.getUseRtl()) {
                drawer.addPrimarySideRow(lv);
            } else {
                drawer.addSecondarySideRow(lv);
            }
            drawer.addLandingRow(lv);
            drawer.addDimensionsRow(lv);
            // Every optional input row here needs a value above 0, so a zero or negative setting
            // leaves that row out.
            if (AppSettings.instance.getGutterSize() > 0f) {
                drawer.addGutterSizeRow(lv);
            }
            if (AppSettings.instance.getMargin() > 0f) {
                drawer.addMarginRow(lv);
            }
            if (AppSettings.instance.getElevation() > 0f) {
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
            // Rows for the lower flight go into this container. The stringer row at the end
            // depends on screenLayoutF.
            drawer.addLowerFlightTitleRow(lv);
            drawer.addLowerRiseRow(lv);
            drawer.addLowerFlightStartRow(lv);
            drawer.addLowerFlightEndRow(lv);
            // This is the same test that adds the lower stringer drawing in buildDrawings, so the
            // row and the drawing appear together.
            if (AppSettings.instance.getScreenLayoutF() > 0)
            {
                drawer.addLowerStringerRow(lv);
            }
        }

        public void buildMiddleViews(LinearLayout lv)
        {
            lv.removeAllViews();
            drawer.addUpperFlightTitleRow(lv);
            drawer.addUpperRiseRow(lv);
            // The thumb row needs compact mode, a thumb size below the track height and a positive
            // screenLayoutC. For example, thumb 8 with track 12 passes the size test, and 12 with
            // 12 fails it.
            if (AppSettings.instance.getCompactMode() && AppSettings.instance.getThumbSize() < AppSettings.instance.getTrackHeight())
            {
                if (AppSettings.instance.getScreenLayoutC() > 0) {
                    drawer.addThumbRow(lv);
                }
            }
            drawer.addUpperFlightStartRow(lv);
            drawer.addUpperFlightEndRow(lv);
            // The upper stringer row depends on screenLayoutD, while the upper stringer drawing in
            // buildDrawings depends on rotationZ.
            if (AppSettings.instance.getScreenLayoutD() > 0) {
                drawer.addStringerRow(lv);
            }
        }

        public void buildTopViews(LinearLayout lv)
        {
            lv.removeAllViews();
            drawer.addResultHeader(lv);
            // The warning row needs haptics on and scaleX strictly above the scroll speed. The
            // side row that follows is always the secondary one, with no RTL switch.
            if (AppSettings.instance.getUseHaptics() && AppSettings.instance.getScaleX() > AppSettings.instance.getScrollSpeed()) {
                drawer.addWarningRow(lv);
            }
            drawer.addSecondarySideRow(lv);
            drawer.addTotalRunRow(lv);
            drawer.addSubtotalRow(lv);
        }

        public void openNextScreen(List lv)
        {
            // The title resource id captured at construction is resolved here and passed with the
            // list to ContextHolder.sendPdf.
            String name = getView().getContext().getString(getNameOfStair());


            new ContextHolder(getView().getHostActivity()).sendPdf(lv, name);
        }

        public void buildDrawings(LinearLayout lv, LinearLayout lv2)
        {
            new StairsValidator().showInvalidDialog();
            lv.removeAllViews();
            builder.addDivider(lv,5,10);
            builder.addCaption(lv, R.string.side_view, 2, 0);
            builder.addImage(lv, DrawingRegistry.INSTANCE.getSideView());
            builder.addDivider(lv, 10,10);
            builder.addCaption(lv, R.string.top_view, 0, 0);
            builder.addImage(lv, DrawingRegistry.INSTANCE.getTopView());
            builder.addDivider(lv, -10,10);
            // With rotationZ at 0 or below and screenLayoutF at 0 or below, lv ends after this
            // divider with no stringer drawings.
            if (AppSettings.instance.getRotationZ() > 0f)
            {
                builder.addCaption(lv, R.string.upper_stringer_length, 0, 0);
                builder.addImage(lv, DrawingRegistry.INSTANCE.getStringerView());
            }
            if (AppSettings.instance.getScreenLayoutF() > 0)
            {
                builder.addCaption(lv, R.string.lower_stringer_length, 0, -10);
                builder.addImage(lv, DrawingRegistry.INSTANCE.getLowerStringerView());
            }

            // lv2 is cleared separately and gets only the info drawing.
            lv2.removeAllViews();
            builder.addDivider(lv2,0,10);
            builder.addCaption(lv2, R.string.info_view, 10, 0);
            builder.addImage(lv2, DrawingRegistry.INSTANCE.getInfoView());
        }
}
