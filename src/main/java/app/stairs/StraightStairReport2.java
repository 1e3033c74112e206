/*
 * Builds the straight-flight report from the shared AppSettings.instance. addMainDetails fills the
 * main section with addLength calls, and addRiserDetails writes the riser, run, count, stringer
 * and angle rows through the addUpper* helpers. Only these two sections are overridden, so the
 * flight's counts and stringer length all land in the riser section. Both methods read the
 * settings when they run and keep no state.
 */
package app.stairs;

import android.content.Context;

import app.chart.config.AppSettings;
import com.brivetor.stairscalculator.R;

/**
 * Fills the report for a straight flight. Riser and run rows go into addRiserDetails via the
 * addUpper* calls.
 */
public final class StraightStairReport2 extends StairReportBuilder {
    public StraightStairReport2(Context context) {
        super(context);
    }

    @Override // app.stairs.StairReportBuilder
    public final void addMainDetails() {
        AppSettings appSettings = AppSettings.instance;
        // The rise label includes the upper floor only when getOffsetX is positive. The same value
        // is repeated below as its own upper_floor_thickness row.
        addLength(appSettings.getOffsetX() > 0.0f ? R.string.total_rise_and_upper_floor : R.string.total_rise, appSettings.getHeaderSize());
        // The RTL test here is the inverse of the one in addRiserDetails, so each of the two run
        // lengths appears in one section and not both.
        if (appSettings.getAnimatedTransitions()) {
            if (!appSettings.getUseRtl()) {
                addLength(R.string.tread_depth, appSettings.getDividerWidth());
            } else {
                addLength(R.string.total_run, appSettings.getCornerSize());
            }
        } else if (!appSettings.getUseRtl()) {
            addLength(R.string.run_depth, appSettings.getTrackHeight());
        } else {
            addLength(R.string.total_run, appSettings.getCornerSize());
        }
        addLength(R.string.stringer_width, appSettings.getTileSpacing());
        addLength(R.string.tread_length, appSettings.getSliderMax());
        // Rows from here on need a value strictly above 0.0f, so zero, negative or NaN values
        // leave them out.
        if (appSettings.getMarginRight() > 0.0f) {
            addLength(R.string.tread_depth, appSettings.getMarginRight());
        }
        if (appSettings.getMarginTop() > 0.0f) {
            addLength(R.string.tread_thickness, appSettings.getMarginTop());
        }
        // This shares the tread_thickness label with the getMarginTop row, so two rows with that
        // label appear when both values are positive.
        if (appSettings.getGutterSize() > 0.0f) {
            addLength(R.string.tread_thickness, appSettings.getGutterSize());
        }
        if (appSettings.getMargin() > 0.0f) {
            addLength(R.string.rise_thickness, appSettings.getMargin());
        }
        if (appSettings.getElevation() > 0.0f) {
            addLength(R.string.nosing, appSettings.getElevation());
        }
        if (appSettings.getOffsetX() > 0.0f) {
            addLength(R.string.upper_floor_thickness, appSettings.getOffsetX());
        }
        if (appSettings.getRotationX() > 0.0f) {
            addLength(R.string.lower_floor_thickness, appSettings.getRotationX());
        }
    }

    @Override // app.stairs.StairReportBuilder
    public final void addRiserDetails() {
        AppSettings appSettings = AppSettings.instance;
        addUpperLength(R.string.riser_height, appSettings.getScrollSpeed());
        // The extra floor-riser height appears only when getUseHaptics is set and getScaleX
        // exceeds the riser height. Equal values show just the single riser_height row.
        if (appSettings.getUseHaptics() && appSettings.getScaleX() > appSettings.getScrollSpeed()) {
            addUpperLength(R.string.height_floor_riser, appSettings.getScaleX());
        }
        // getUseRtl is tested the opposite way from addMainDetails. For example, without animation
        // and with RTL, main shows total_run and this section shows run_depth.
        if (appSettings.getAnimatedTransitions()) {
            if (appSettings.getUseRtl()) {
                addUpperLength(R.string.tread_depth, appSettings.getDividerWidth());
            } else {
                addUpperLength(R.string.total_run, appSettings.getCornerSize());
            }
        } else if (appSettings.getUseRtl()) {
            addUpperLength(R.string.run_depth, appSettings.getTrackHeight());
        } else {
            addUpperLength(R.string.total_run, appSettings.getCornerSize());
        }
        if (appSettings.getAnimatedTransitions()) {
            addUpperLength(R.string.run_depth, appSettings.getTrackHeight());
        }
        // Unlike the landing and multi-level upper sections, there is no count check here. Compact
        // mode with a thumb size below the track height, such as 200 < 250, is enough to add the
        // row.
        if (appSettings.getCompactMode() && appSettings.getThumbSize() < appSettings.getTrackHeight()) {
            addUpperLength(R.string.top_run_depth, appSettings.getThumbSize());
        }
        // Both counts and the stringer length are always added, even when zero.
        addUpperCount(R.string.number_risers, appSettings.getScreenLayoutA());
        addUpperCount(R.string.number_treads, appSettings.getScreenLayoutB());
        addUpperLength(R.string.stringer_length, appSettings.getRotationZ());
        addUpperAngle(R.string.stair_angle, appSettings.getStairAngle());
    }
}
