/*
 * Builds the three-run stair report from the shared AppSettings.instance across five sections:
 * main, lower level (addLower*), riser (addUpper*), middle level (addTop*) and upper level
 * (addBottom*). getBodyLines chooses which run length the main section shows. Each level section
 * leaves out its own run length in the matching case, so the lengths are spread across sections.
 * getUseRiserHeight moves the step count between the main and riser sections in the same way.
 */
package app.stairs;

import android.content.Context;

import app.chart.config.AppSettings;
import app.chart.device.ZigzagChecker;
import com.brivetor.stairscalculator.R;

public final class ThreeRunStairReport extends StairReportBuilder {
    public ThreeRunStairReport(Context context) {
        super(context);
    }

    @Override // app.stairs.StairReportBuilder
    public final void addMainDetails() {
        AppSettings appSettings = AppSettings.instance;
        addLength(appSettings.getOffsetX() > 0.0f ? R.string.total_rise_and_upper_floor : R.string.total_rise, appSettings.getHeaderSize());
        // Traced: 0 shows the upper stair length here, 1 the middle one, and 2 or any other value
        // the lower one. The level sections then skip whichever length was chosen for 0, 1 and 2.
        int bodyLines = appSettings.getBodyLines();
        if (bodyLines == 0) {
            addLength(R.string.upper_stair_length, appSettings.getSpacingEnd());
        } else if (bodyLines != 1) {
            addLength(R.string.lower_stair_length, appSettings.getSpacingBottom());
        } else {
            addLength(R.string.middle_stair_length, appSettings.getIconSizeA());
        }
        // The step count appears here only when getUseRiserHeight is false. Otherwise
        // addRiserDetails shows it, so it appears exactly once.
        if (!appSettings.getUseRiserHeight()) {
            addCount(R.string.num_steps, appSettings.getScreenLayoutB());
        }
        // The winder count is added only when at least one winder is set. A count of zero leaves
        // the row out.
        if (appSettings.getColumnCount() > 0) {
            addCount(R.string.num_winders, appSettings.getColumnCount());
        }
        // A new ZigzagChecker is made on each call, and the stringer width is added only when it
        // reports a zigzag type.
        if (new ZigzagChecker().isZigzagType()) {
            addLength(R.string.stringer_width, appSettings.getTileSpacing());
        }
        addLength(R.string.tread_length, appSettings.getSliderMax());
        // The optional rows below need values strictly above 0.0f. getMarginTop and getGutterSize
        // both produce tread_thickness rows.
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
        // When getBodyLines is 2, the main section already shows the lower stair length, so it is
        // left out here.
        if (appSettings.getBodyLines() != 2) {
            addLowerLength(R.string.lower_stair_length, appSettings.getSpacingBottom());
        }
        // The counts are always added, and the stringer length only when the lower level has
        // treads.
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
        if (appSettings.getUseHaptics() && appSettings.getScaleX() > appSettings.getScrollSpeed()) {
            addUpperLength(R.string.height_floor_riser, appSettings.getScaleX());
        }
        // Tread depth needs animated transitions, but run depth is always shown in this section.
        if (appSettings.getAnimatedTransitions()) {
            addUpperLength(R.string.tread_depth, appSettings.getDividerWidth());
        }
        addUpperLength(R.string.run_depth, appSettings.getTrackHeight());
        // This is the other half of the getUseRiserHeight split in addMainDetails: the step count
        // goes here only when the flag is set.
        if (appSettings.getUseRiserHeight()) {
            addUpperCount(R.string.num_steps, appSettings.getScreenLayoutB());
        }
        addUpperAngle(R.string.stair_angle, appSettings.getStairAngle());
    }

    @Override // app.stairs.StairReportBuilder
    public final void addMiddleLevelDetails() {
        AppSettings appSettings = AppSettings.instance;
        addTopLength(R.string.total_rise_middle_level, appSettings.getCaptionSize());
        addTopLength(R.string.total_run_middle_level, appSettings.getTickSpacing());
        // A getBodyLines value of 1 means the main section took the middle stair length, so it is
        // skipped here.
        if (appSettings.getBodyLines() != 1) {
            addTopLength(R.string.middle_stair_length, appSettings.getIconSizeA());
        }
        addTopCount(R.string.number_risers, appSettings.getScreenLayoutG());
        addTopCount(R.string.number_treads, appSettings.getScreenLayoutH());
        // The middle stringer length depends on its own value being positive, not on the middle
        // tread count as the lower level does.
        if (appSettings.getBaseTextA() > 0.0f) {
            addTopLength(R.string.stringer_length, appSettings.getBaseTextA());
        }
    }

    @Override // app.stairs.StairReportBuilder
    public final void addUpperLevelDetails() {
        AppSettings appSettings = AppSettings.instance;
        addBottomLength(R.string.total_rise_upper_level, appSettings.getFooterSize());
        addBottomLength(R.string.total_run_upper_level, appSettings.getStepSize());
        // A getBodyLines value of 0 means the main section took the upper stair length.
        if (appSettings.getBodyLines() != 0) {
            addBottomLength(R.string.upper_stair_length, appSettings.getSpacingEnd());
        }
        // The top run depth needs compact mode and a thumb size strictly below the track height.
        // Equal sizes leave it out.
        if (appSettings.getCompactMode() && appSettings.getThumbSize() < appSettings.getTrackHeight()) {
            addBottomLength(R.string.top_run_depth, appSettings.getThumbSize());
        }
        addBottomCount(R.string.number_risers, appSettings.getScreenLayoutC());
        addBottomCount(R.string.number_treads, appSettings.getScreenLayoutD());
        // The upper stringer length is skipped when getRotationZ is zero or below.
        if (appSettings.getRotationZ() > 0.0f) {
            addBottomLength(R.string.stringer_length, appSettings.getRotationZ());
        }
    }
}
