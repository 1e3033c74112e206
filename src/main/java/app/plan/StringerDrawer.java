/*
 * drawZ and drawC both run fillFlights. It clears every input, sets the flight length, total rise,
 * tread length and riser count, then splits the treads between the two outer flights. The tread
 * length must already be filled when countSteps reads it as the width.
 */
package app.plan;

import app.chart.config.AppSettings;
import app.model.view.FormView;
import form.StairInputs;

/**
 * Demo preset of the stairs with two turns (Z and C): three flights, the middle one of four steps.
 */
public final class StringerDrawer extends BasePlan {
    private static final int MIDDLE_STEPS = 4;

    public StringerDrawer(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);
    }

    public final void drawZ() {
        fillFlights();
    }

    /**
     * The C stair takes the same three flights as the Z stair; only its second turn goes the
     * other way, which the drawing shows.
     */
    public final void drawC() {
        fillFlights();
    }

    /**
     * The flight along the staircase length takes the steps that fit it; the other one takes the
     * rest of the 16 (15 outside compact mode) treads, less the middle flight and the two landings.
     */
    private void fillFlights() {
        clearFields();
        showDefaultFields();
        showCommonFields();
        showUnitFields();
        int first = countSteps(getView().getFirstInput());
        // Example in cm, compact mode: first = rint((250 - 90) / 25) = 6, so last = 16 - 2 - 4 - 6
        // = 4; outside compact mode last is 3.
        int last = (AppSettings.instance.getCompactMode() ? 16 : 15) - 2 - MIDDLE_STEPS - first;
        setStepCounts(String.valueOf(first), String.valueOf(last));
        getResultView().getMiddleStepsInput().setText(String.valueOf(MIDDLE_STEPS));
        showStringerFields();
        showTreadFields();
        showRiserFields();
        showNosingField();
    }
}
