/*
 * Both presets start from BowstringPlan.setupBase on the same view and inputs and then add the
 * one-stringer values. The landing preset first sets the landing position and the offset field.
 */
package app.plan;

import app.model.view.FormView;
import form.StairInputs;

/**
 * Demo presets of the straight one-stringer stairs, without and with a landing.
 */
public final class StairCalcRunner extends BasePlan {
    public StairCalcRunner(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);
    }

    public final void runStraight() {
        new BowstringPlan(getView(), getResultView()).setupBase();
        showOneStringerFields();
    }

    /**
     * The landing sits halfway up, and the flight above it starts a landing length further on.
     */
    public final void runLanding() {
        new BowstringPlan(getView(), getResultView()).setupBase();
        showSecondFlightFields();
        showUOffsetField();
        showOneStringerFields();
    }

    /**
     * The stringer, width, height, offset, tread and nosing values that both presets share.
     */
    private void showOneStringerFields() {
        showStringerFields();
        showOneStringerWidthField();
        showOneStringerHeightField();
        showOneStringerOffsetField();
        showTreadFields();
        showNosingField();
    }
}
