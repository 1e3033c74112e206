package app.plan;

import app.chart.config.AppSettings;
import app.model.view.FormView;
import form.StairInputs;

/**
 * Demo preset of the one-stringer stairs with two winder turns (Z and C): the winders take the
 * column count of steps at each turn, the middle flight three steps.
 */
public final class OneStringerWinderZDrawer extends BasePlan {
    private static final int MIDDLE_STEPS = 3;

    public OneStringerWinderZDrawer(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);
    }

    public final void draw() {
        clearFields();
        showDefaultFields();
        showCommonFields();
        showUnitFields();
        AppSettings settings = AppSettings.instance;
        int first = countSteps(getView().getFirstInput());
        int last = (settings.getCompactMode() ? 16 : 15) - MIDDLE_STEPS - first - settings.getColumnCount() * 2;
        setStepCounts(String.valueOf(first), String.valueOf(last));
        getResultView().getMiddleStepsInput().setText(String.valueOf(MIDDLE_STEPS));
        showStringerFields();
        showOneStringerWidthField();
        showOneStringerHeightField();
        showOneStringerOffsetField();
        showTreadFields();
        showNosingField();
    }
}
