/*
 * Builds the winder stair report from the shared AppSettings.instance, filling the main,
 * lower-level, riser and upper-level sections. getUseAnimations splits the lower and upper run
 * lengths between the main section and the level sections. getUseRiserHeight splits the step count
 * between the main and riser sections. The winder count and the inside winder depth are added only
 * when positive. Each method reads the settings when it is called and keeps no state.
 */
package app.stairs;

import android.content.Context;

import app.chart.config.AppSettings;
import app.chart.device.ZigzagChecker;
import com.brivetor.stairscalculator.R;

/**
 * Fills the report sections for a winder stair. There is no middle level: addUpperLevelDetails
 * writes the upper-level rows into the bottom slots.
 */
public final class WinderStairReport extends StairReportBuilder {
    public WinderStairReport(Context context) {
        super(context);
    }

    @Override // app.stairs.StairReportBuilder
    public final void addMainDetails() {
        AppSettings appSettings = AppSettings.instance;
        // The upper-floor label is chosen when getOffsetX is positive, and that value is also
        // listed below as upper_floor_thickness.
        addLength(appSettings.getOffsetX() > 0.0f ? R.string.total_rise_and_upper_floor : R.string.total_rise, appSettings.getHeaderSize());
        // getUseAnimations chooses which run length goes in the main section. addLowerLevelDetails
        // and addUpperLevelDetails each show the other one, so both lengths appear exactly once.
        if (appSettings.getUseAnimations()) {
            addLength(R.string.upper_stair_length, appSettings.getSpacingEnd());
        } else {
            addLength(R.string.lower_stair_length, appSettings.getSpacingBottom());
        }
        // The step count appears here only when getUseRiserHeight is false. Otherwise
        // addRiserDetails shows it.
        if (!appSettings.getUseRiserHeight()) {
            addCount(R.string.num_steps, appSettings.getScreenLayoutB());
        }
        // The winder count appears only for one or more winders. With zero, no row is added.
        if (appSettings.getColumnCount() > 0) {
            addCount(R.string.num_winders, appSettings.getColumnCount());
        }
        // The inside winder depth is added only when getMarginBottom is strictly positive. Zero or
        // negative values skip it.
        if (appSettings.getMarginBottom() > 0.0f) {
            addLength(R.string.winder_depth_inside, appSettings.getMarginBottom());
        }
        // A fresh ZigzagChecker decides on each call whether the stringer width row is added.
        if (new ZigzagChecker().isZigzagType()) {
            addLength(R.string.stringer_width, appSettings.getTileSpacing());
        }
        addLength(R.string.tread_length, appSettings.getSliderMax());
        // The optional rows need values above 0.0f. The getMarginTop and getGutterSize rows share
        // the tread_thickness label, so both can appear.
        if (appSettings.getMarginRight() > 0.0f) {
            addLength(R.string.tread_depth, appSettings.getMarginRight());
        }
        if (appSettings.getMarginTop() > 0.0f) {
            addLength(R.string.tread_thickness, appSettings.getMarginTop());
        }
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
        addLowerLength(R.string.total_rise_lower_level, appSettings.getBodySize());
        addLowerLength(R.string.total_run_lower_level, appSettings.getIndentSize());
        // Traced: with getUseAnimations true, the main section shows the upper stair length, so
        // the lower one is shown here. With it false, main already has the lower length.
        if (appSettings.getUseAnimations()) {
            addLowerLength(R.string.lower_stair_length, appSettings.getSpacingBottom());
        }
        // Risers and treads are always listed, and the stringer length is added only when the
        // tread count is above zero.
        addLowerCount(R.string.number_risers, appSettings.getScreenLayoutE());
        addLowerCount(R.string.number_treads, appSettings.getScreenLayoutF());
        if (appSettings.getScreenLayoutF() > 0) {
            addLowerLength(R.string.stringer_length, appSettings.getPivotY());
        }
    }

    @Override // app.stairs.StairReportBuilder
    public final void addRiserDetails() {
        AppSettings appSettings = AppSettings.instance;
        addUpperLength(R.string.riser_height, appSettings.getScrollSpeed());
        // The floor-riser height is added only with getUseHaptics set and a value strictly greater
        // than the riser height.
        if (appSettings.getUseHaptics() && appSettings.getScaleX() > appSettings.getScrollSpeed()) {
            addUpperLength(R.string.height_floor_riser, appSettings.getScaleX());
        }
        // Tread depth appears only with animated transitions. Run depth and the stair angle are
        // always written.
        if (appSettings.getAnimatedTransitions()) {
            addUpperLength(R.string.tread_depth, appSettings.getDividerWidth());
        }
        addUpperLength(R.string.run_depth, appSettings.getTrackHeight());
        if (appSettings.getUseRiserHeight()) {
            addUpperCount(R.string.num_steps, appSettings.getScreenLayoutB());
        }
        addUpperAngle(R.string.stair_angle, appSettings.getStairAngle());
    }

    @Override // app.stairs.StairReportBuilder
    public final void addUpperLevelDetails() {
        AppSettings appSettings = AppSettings.instance;
        // The upper-level totals go through the addBottom* calls.
        addBottomLength(R.string.total_rise_upper_level, appSettings.getFooterSize());
        addBottomLength(R.string.total_run_upper_level, appSettings.getStepSize());
        // With getUseAnimations false, main shows the lower stair length, so the upper length is
        // added here instead.
        if (!appSettings.getUseAnimations()) {
            addBottomLength(R.string.upper_stair_length, appSettings.getSpacingEnd());
        }
        // The top run depth needs compact mode and a thumb size below the track height. There is
        // no riser-count check, unlike the landing report.
        if (appSettings.getCompactMode() && appSettings.getThumbSize() < appSettings.getTrackHeight()) {
            addBottomLength(R.string.top_run_depth, appSettings.getThumbSize());
        }
        addBottomCount(R.string.number_risers, appSettings.getScreenLayoutC());
        addBottomCount(R.string.number_treads, appSettings.getScreenLayoutD());
        // The upper stringer length is added only when getRotationZ is above zero.
        if (appSettings.getRotationZ() > 0.0f) {
            addBottomLength(R.string.stringer_length, appSettings.getRotationZ());
        }
    }
}
