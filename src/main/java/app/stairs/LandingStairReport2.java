/*
 * Builds the landing-stair report by passing labelled values from the shared AppSettings.instance
 * to the StairReportBuilder helpers, one override per section. The main rows go through addLength,
 * lower-level rows through addLower*, riser and run rows through addUpper*, and upper-level rows
 * through addBottom*. Each override reads the settings at the moment it is called, and the class
 * holds no fields. Optional rows are skipped unless their value is above zero.
 */
package app.stairs;

import android.content.Context;

import app.chart.config.AppSettings;
import com.brivetor.stairscalculator.R;

/**
 * Fills the report for a stair with a landing. It shows a landing length and lower-level and
 * upper-level sections. The upper-level rows are written by addUpperLevelDetails.
 */
public final class LandingStairReport2 extends StairReportBuilder {
    public LandingStairReport2(Context context) {
        super(context);
    }

    @Override // app.stairs.StairReportBuilder
    public final void addMainDetails() {
        AppSettings appSettings = AppSettings.instance;
        // When getOffsetX is positive, for example 12, the label says the rise includes the upper
        // floor, and the same value also gets its own upper_floor_thickness row further down.
        addLength(appSettings.getOffsetX() > 0.0f ? R.string.total_rise_and_upper_floor : R.string.total_rise, appSettings.getHeaderSize());
        // addRiserDetails tests getUseRtl the other way round, so each run length shows in one of
        // the two sections. For example, animated and not RTL puts tread_depth here and total_run
        // in the riser section.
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
        // The landing length is always added, even when getMinHeight is zero. It is the only row
        // missing from StraightStairReport2's otherwise matching main section.
        addLength(R.string.landing_length, appSettings.getMinHeight());
        addLength(R.string.stringer_width, appSettings.getTileSpacing());
        addLength(R.string.tread_length, appSettings.getSliderMax());
        // Each optional row below needs a value strictly above 0.0f. Zero, negative and NaN values
        // all fail the comparison and add nothing.
        if (appSettings.getMarginRight() > 0.0f) {
            addLength(R.string.tread_depth, appSettings.getMarginRight());
        }
        if (appSettings.getMarginTop() > 0.0f) {
            addLength(R.string.tread_thickness, appSettings.getMarginTop());
        }
        // This uses the same tread_thickness label as the getMarginTop row, so if both values are
        // positive the section has two tread_thickness rows.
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
    public final void addLowerLevelDetails() {
        AppSettings appSettings = AppSettings.instance;
        // The lower-level totals and counts use their own settings values, separate from the
        // upper-level ones in addUpperLevelDetails.
        addLowerLength(R.string.total_rise_lower_level, appSettings.getBodySize());
        addLowerLength(R.string.total_run_lower_level, appSettings.getIndentSize());
        // Both counts are added even when they are zero.
        addLowerCount(R.string.number_risers, appSettings.getScreenLayoutE());
        addLowerCount(R.string.number_treads, appSettings.getScreenLayoutF());
        // The stringer length is shown only when the lower level has at least one tread. With a
        // tread count of 0, the section ends after the two counts.
        if (appSettings.getScreenLayoutF() > 0) {
            addLowerLength(R.string.stringer_length, appSettings.getPivotY());
        }
    }

    @Override // app.stairs.StairReportBuilder
    public final void addRiserDetails() {
        AppSettings appSettings = AppSettings.instance;
        addUpperLength(R.string.riser_height, appSettings.getScrollSpeed());
        // The floor-riser height is shown only if getUseHaptics is set and it is strictly greater
        // than the riser height. For example, 20 against 18 adds the row, while 18 against 18 does
        // not.
        if (appSettings.getUseHaptics() && appSettings.getScaleX() > appSettings.getScrollSpeed()) {
            addUpperLength(R.string.height_floor_riser, appSettings.getScaleX());
        }
        // This is the RTL test inverted from addMainDetails. Whichever run length the main section
        // chose, the other one is written here.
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
        // With animation on, run_depth is added as well, so the riser section then carries both a
        // tread or total-run row and a run-depth row.
        if (appSettings.getAnimatedTransitions()) {
            addUpperLength(R.string.run_depth, appSettings.getTrackHeight());
        }
        addUpperAngle(R.string.stair_angle, appSettings.getStairAngle());
    }

    @Override // app.stairs.StairReportBuilder
    public final void addUpperLevelDetails() {
        AppSettings appSettings = AppSettings.instance;
        addBottomLength(R.string.total_rise_upper_level, appSettings.getFooterSize());
        addBottomLength(R.string.total_run_upper_level, appSettings.getStepSize());
        // The top run depth needs all three conditions: compact mode, a thumb size below the track
        // height, and at least one upper-level riser. For example, 200 < 250 with 3 risers adds
        // the row, but the same sizes with 0 risers do not.
        if (appSettings.getCompactMode() && appSettings.getThumbSize() < appSettings.getTrackHeight() && appSettings.getScreenLayoutC() > 0) {
            addBottomLength(R.string.top_run_depth, appSettings.getThumbSize());
        }
        addBottomCount(R.string.number_risers, appSettings.getScreenLayoutC());
        addBottomCount(R.string.number_treads, appSettings.getScreenLayoutD());
        // As in the lower level, the upper stringer length depends on the upper tread count being
        // above zero.
        if (appSettings.getScreenLayoutD() > 0) {
            addBottomLength(R.string.stringer_length, appSettings.getRotationZ());
        }
    }
}
