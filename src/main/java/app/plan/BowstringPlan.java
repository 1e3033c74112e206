/*
 * Builds the visible form for straight, bowstring, turning and spiral stairs by chaining BasePlan
 * show calls. setupBase clears the form and shows the base set. prepareBase adds tread, riser and
 * nosing fields and, when an AppSettings flag is on, bowstring fields. Each layout method starts
 * by clearing the fields, either directly or through setupBase, and then adds its own groups.
 */
package app.plan;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;

public final class BowstringPlan extends BasePlan {
    public BowstringPlan(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);
    }

    public final void prepareBase() {
        setupBase();
        showTreadFields();
        showRiserFields();
        showNosingField();
        if (AppSettings.instance.getUseSystemFont()) {
            applyBowstringSpacing();
        }
    }

    public final void fillLabels() {
        // pickByUnit chooses one of the four values for the current unit. The fourth and
        // thirteenth inputs take defaults from BasePlan instead.
        getView().getEighteenthInput().setText(pickByUnit("100", "1000", "40", "40"));
        getView().getFourthInput().setText(getDefaultFourthValue());
        getView().getEighthInput().setText(pickByUnit("120", "1200", "47", "47"));
        getView().getThirteenthInput().setText(getDefaultThirteenthValue());
    }

    public final void layoutAngled90() {
        clearFields();
        // The turn angle is set before the quarter-turn fields are shown.
        setTurnAngle(90);
        showQuarterTurnFields();
        showCommonFields();
        showUnitFields();
        showTreadFields();
        showNosingField();
    }

    public final void layoutStandard() {
        prepareBase();
        showSecondFlightFields();
        showUOffsetField();
    }

    public final void layoutPlainC() {
        // layoutPlainC and layoutFull start from setupBase rather than prepareBase. They therefore
        // skip the tread, riser and nosing fields and show zigzag fields instead.
        setupBase();
        showStringerFields();
        showZigzagFields();
        showZigzagTreadFields();
    }

    public final void layoutShort() {
        prepareBase();
        showStringerFields();
    }

    public final void layoutFull() {
        setupBase();
        showStringerFields();
        showSecondFlightFields();
        showUOffsetField();
        showZigzagFields();
        showZigzagTreadFields();
    }

    public final void layoutCompact() {
        prepareBase();
        showStringerFields();
        showSecondFlightFields();
        showUOffsetField();
    }

    public final void layoutAngled360() {
        clearFields();
        setTurnAngle(360);
        showSpiralFields();
        showCommonFields();
        showUnitFields();
        showTreadFields();
        showSpiralNosingField();
    }

    public final void setupBase() {
        clearFields();
        showStraightFields();
        showCommonFields();
        showUnitFields();
    }

    private final void applyBowstringSpacing() {
        // Only the three bowstring types get the extra fields; the caller has already checked the
        // system font flag.
        StairType stairType = StairSelection.instance.getSelectedType();

        if (
                stairType == StairType.BOWSTRING ||
                        stairType == StairType.BOWSTRING_L ||
                        stairType == StairType.BOWSTRING_U
        ) {
            showBowstringFields();
            showBowstringOffsetField();
        }
    }
}
