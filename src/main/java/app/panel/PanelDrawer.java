/*
 * Appends result rows to a LinearLayout, each a label text and a value text built by the inherited
 * addLine; titles go through addValueRow. Values are read from the shared AppSettings when each
 * add method runs, so the calculation must store its results first. Lengths are formatted as
 * fractions, have their decimal comma normalized and get the length unit; counts get the pieces
 * string. Angles use a decimal format and the degree string. warn recolours the last appended row,
 * so it must come right after the row it marks.
 */
package app.panel;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;

import java.text.DecimalFormat;

import app.chart.config.AppSettings;
import app.format.DecimalFormats;
import app.format.DecimalSeparators;
import app.legend.LegendView;
import app.legend.StairInputRowView;
import fraction.FractionFormatter;

/**
 * Rows of the result panels. Each add*Row adds a label and the value the last calculation left in
 * AppSettings, formatted as in the reports (lengths with the unit, counts in pieces, angles in
 * degrees); titles are orange captions.
 */
public final class PanelDrawer extends LegendView {
    /**
     * Cached reference to the shared settings. Each row still calls its getter at the moment it is
     * added.
     */
    private final AppSettings s = AppSettings.instance;
    /**
     * One formatter per drawer, reused for every length row; the degree format below is likewise
     * shared by all angle rows.
     */
    private final FractionFormatter lengthFormat = new FractionFormatter();
    private final DecimalFormat degreeFormat = DecimalFormats.createDecimalFormat();

    public PanelDrawer(Context context) {
        super(context);
    }

    private void row(LinearLayout lv, int labelId, String value) {
        addLine(lv, text(getContext().getString(labelId)), text(value));
    }

    private void length(LinearLayout lv, int labelId, float value) {
        // Value path: fraction text, then comma normalized, then a space and the unit suffix. With
        // the fr theme the suffix is empty, so the value ends in a trailing space.
        row(lv, labelId, DecimalSeparators.normalizeDecimalComma(lengthFormat.format(value)) + " " + StairInputRowView.unitSuffix(getContext()));
    }

    private void count(LinearLayout lv, int labelId, int value) {
        // Example: a value of 12 shows as 12, a space and the pieces string.
        row(lv, labelId, value + " " + getContext().getString(R.string.pcs));
    }

    private void angle(LinearLayout lv, int labelId, float value) {
        row(lv, labelId, DecimalSeparators.normalizeDecimalComma(degreeFormat.format(value)) + " " + getContext().getString(R.string.deg));
    }

    /** Colours the row just added as a warning. */
    private void warn(LinearLayout lv) {
        // Casts the last child to ViewGroup and each of its children to TextView, so it relies on
        // addLine having appended one row made only of text views.
        ViewGroup row = (ViewGroup) lv.getChildAt(lv.getChildCount() - 1);
        for (int i = 0; i < row.getChildCount(); i++) ((TextView) row.getChildAt(i)).setTextColor(Color.RED);
    }

    private void totalRise(LinearLayout lv) {
        // A positive upper floor thickness switches to the label that includes the upper floor.
        // Zero or negative uses the plain total rise label, and the value is the header size
        // either way.
        length(lv, s.getOffsetX() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise, s.getHeaderSize());
    }

    // Titles

    public final void addTitleRow(LinearLayout lv) {
        addValueRow(lv, R.string.results);
    }

    public final void addInputHeader(LinearLayout lv) {
        addValueRow(lv, R.string.input_data);
        // The input header always carries the total rise row directly under its title.
        totalRise(lv);
    }

    public final void addResultHeader(LinearLayout lv) {
        addValueRow(lv, R.string.results);
        length(lv, R.string.riser_height, s.getScrollSpeed());
    }

    public final void addLowerFlightTitleRow(LinearLayout lv) {
        addValueRow(lv, R.string.result_lower);
    }

    public final void addUpperFlightTitleRow(LinearLayout lv) {
        addValueRow(lv, R.string.result_upper);
    }

    // Inputs echoed back

    public final void addDimensionsRow(LinearLayout lv) {
        length(lv, R.string.tread_length, s.getSliderMax());
    }

    public final void addGutterSizeRow(LinearLayout lv) {
        length(lv, R.string.tread_thickness, s.getGutterSize());
    }

    public final void addMarginRow(LinearLayout lv) {
        length(lv, R.string.rise_thickness, s.getMargin());
    }

    public final void addElevationRow(LinearLayout lv) {
        length(lv, R.string.nosing, s.getElevation());
    }

    public final void addOffsetXRow(LinearLayout lv) {
        length(lv, R.string.upper_floor_thickness, s.getOffsetX());
    }

    public final void addRotationXRow(LinearLayout lv) {
        length(lv, R.string.lower_floor_thickness, s.getRotationX());
    }

    public final void addLandingRow(LinearLayout lv) {
        length(lv, R.string.landing_length, s.getMinHeight());
    }

    public final void addStraightRow(LinearLayout lv) {
        // Shown as a diameter, twice the stored slider minimum. Example: 15 displays as 30.
        length(lv, R.string.top_tread_diameter, s.getSliderMin() * 2);
    }

    public final void addSideRow(LinearLayout lv) {
        // Formatted as an angle, so the value gets the degree sign instead of the length unit.
        angle(lv, R.string.rotation_angle, s.getIconSizeC());
    }

    public final void addQuarterTurnRow(LinearLayout lv) {
        length(lv, R.string.shaft_diameter, s.getCardWidth());
    }

    public final void addInsideRadiusRow(LinearLayout lv) {
        length(lv, R.string.spiral_inside_radius, s.getTileSize());
    }

    public final void addWinderRow(LinearLayout lv) {
        count(lv, R.string.num_winders, s.getColumnCount());
    }

    public final void addHeadroomRow(LinearLayout lv) {
        // Reads the same value as addTreadRow, under the steps label instead of the treads label.
        count(lv, R.string.num_steps, s.getScreenLayoutB());
    }

    public final void addCornerPostRow(LinearLayout lv) {
        length(lv, R.string.winder_depth_inside, s.getMarginBottom());
    }

    public final void addFloorThicknessRow(LinearLayout lv) {
        length(lv, R.string.tread_depth, s.getMarginRight());
    }

    public final void addCeilingThicknessRow(LinearLayout lv) {
        // Same label as addGutterSizeRow, but the value comes from the top margin.
        length(lv, R.string.tread_thickness, s.getMarginTop());
    }

    public final void addLowerLandingRow(LinearLayout lv) {
        length(lv, R.string.lower_stair_length, s.getSpacingBottom());
    }

    public final void addMiddleLandingRow(LinearLayout lv) {
        length(lv, R.string.middle_stair_length, s.getIconSizeA());
    }

    public final void addUpperLandingRow(LinearLayout lv) {
        length(lv, R.string.upper_stair_length, s.getSpacingEnd());
    }

    // Results

    public final void addWarningRow(LinearLayout lv) {
        // Added as an ordinary length row, then all its texts are turned red.
        length(lv, R.string.height_floor_riser, s.getScaleX());
        warn(lv);
    }

    /** Riser height and tread depth: the run was given. */
    public final void addRiseAndTreadRow(LinearLayout lv) {
        length(lv, R.string.riser_height, s.getScrollSpeed());
        // Riser height, then tread depth. addPlainRiseRow shows total run in the second row
        // instead.
        addSecondarySideRow(lv);
    }

    /** Riser height and total run: the tread depth was given. */
    public final void addPlainRiseRow(LinearLayout lv) {
        length(lv, R.string.riser_height, s.getScrollSpeed());
        addPrimarySideRow(lv);
    }

    public final void addPrimarySideRow(LinearLayout lv) {
        length(lv, R.string.total_run, s.getCornerSize());
    }

    public final void addSecondarySideRow(LinearLayout lv) {
        length(lv, R.string.tread_depth, s.getDividerWidth());
    }

    public final void addTotalRunRow(LinearLayout lv) {
        length(lv, R.string.run_depth, s.getTrackHeight());
    }

    public final void addThumbRow(LinearLayout lv) {
        length(lv, R.string.top_run_depth, s.getThumbSize());
    }

    public final void addUpperFlightWarningRow(LinearLayout lv) {
        // The upper flight's run row, turned red right after it is added.
        addThumbRow(lv);
        warn(lv);
    }

    public final void addSpiralDetailsRow(LinearLayout lv) {
        length(lv, R.string.top_tread_depth, s.getSliderMin());
    }

    public final void addStepCountRow(LinearLayout lv) {
        count(lv, R.string.number_risers, s.getScreenLayoutA());
    }

    public final void addTreadRow(LinearLayout lv) {
        count(lv, R.string.number_treads, s.getScreenLayoutB());
    }

    public final void addStringerCutRow(LinearLayout lv) {
        length(lv, R.string.stringer_width, s.getTileSpacing());
    }

    public final void addStringerRow(LinearLayout lv) {
        length(lv, R.string.stringer_length, s.getRotationZ());
    }

    public final void addSubtotalRow(LinearLayout lv) {
        angle(lv, R.string.stair_angle, s.getStairAngle());
    }

    public final void addDimensionRow(LinearLayout lv, int index) {
        // The index must lie within the settings list. The item is read as a Number and shown as a
        // float length.
        length(lv, R.string.riser_circumference, ((Number) s.getItems().get(index)).floatValue());
    }

    // Spiral and helical results

    public final void addTurnStartRow(LinearLayout lv) {
        length(lv, R.string.tread_depth_inner, s.getCardRadius());
    }

    public final void addTurnEndRow(LinearLayout lv) {
        length(lv, R.string.tread_depth_outer, s.getCardPadding());
    }

    public final void addWinderResultRow(LinearLayout lv) {
        length(lv, R.string.spiral_inside_length, s.getButtonSize());
    }

    public final void addTurnSummaryRow(LinearLayout lv) {
        length(lv, R.string.spiral_outside_length, s.getButtonRadius());
    }

    // Flights of a stair with a landing or a turn

    public final void addLowerFlightRiserRow(LinearLayout lv) {
        length(lv, R.string.total_rise_lower_level, s.getBodySize());
    }

    public final void addLowerFlightTreadRow(LinearLayout lv) {
        length(lv, R.string.total_run_lower_level, s.getIndentSize());
    }

    public final void addLowerFlightStepsRow(LinearLayout lv) {
        // Lower flight risers, then treads, each as a pieces count.
        addLowerFlightStartRow(lv);
        addLowerFlightEndRow(lv);
    }

    public final void addLowerStringerRow(LinearLayout lv) {
        length(lv, R.string.stringer_length, s.getPivotY());
    }

    public final void addUpperFlightRiserRow(LinearLayout lv) {
        length(lv, R.string.total_rise_upper_level, s.getFooterSize());
    }

    public final void addUpperFlightTreadRow(LinearLayout lv) {
        length(lv, R.string.total_run_upper_level, s.getStepSize());
    }

    public final void addUpperFlightStepsRow(LinearLayout lv) {
        // Upper flight risers, then treads, each as a pieces count.
        addUpperFlightStartRow(lv);
        addUpperFlightEndRow(lv);
    }

    public final void addLowerFlightStartRow(LinearLayout lv) {
        // Lower flight counts read screen layouts E and F, upper C and D, and middle G and H.
        count(lv, R.string.number_risers, s.getScreenLayoutE());
    }

    public final void addLowerFlightEndRow(LinearLayout lv) {
        count(lv, R.string.number_treads, s.getScreenLayoutF());
    }

    public final void addUpperFlightStartRow(LinearLayout lv) {
        count(lv, R.string.number_risers, s.getScreenLayoutC());
    }

    public final void addUpperFlightEndRow(LinearLayout lv) {
        count(lv, R.string.number_treads, s.getScreenLayoutD());
    }

    public final void addLowerRiseRow(LinearLayout lv) {
        // Rise, then run, of the lower flight.
        addLowerFlightRiserRow(lv);
        addLowerFlightTreadRow(lv);
    }

    public final void addUpperRiseRow(LinearLayout lv) {
        addUpperFlightRiserRow(lv);
        addUpperFlightTreadRow(lv);
    }

    public final void addMiddleFlightTitleRow(LinearLayout lv) {
        addValueRow(lv, R.string.result_middle);
    }

    public final void addMiddleRiseRow(LinearLayout lv) {
        // The middle flight's rise and run come from one call, unlike the lower and upper flights,
        // whose rows are also available separately.
        length(lv, R.string.total_rise_middle_level, s.getCaptionSize());
        length(lv, R.string.total_run_middle_level, s.getTickSpacing());
    }

    public final void addMiddleFlightStartRow(LinearLayout lv) {
        count(lv, R.string.number_risers, s.getScreenLayoutG());
    }

    public final void addMiddleFlightEndRow(LinearLayout lv) {
        count(lv, R.string.number_treads, s.getScreenLayoutH());
    }

    public final void addMiddleStringerRow(LinearLayout lv) {
        // Same stringer label as the lower flight, with the middle flight's value.
        length(lv, R.string.stringer_length, s.getBaseTextA());
    }
}
