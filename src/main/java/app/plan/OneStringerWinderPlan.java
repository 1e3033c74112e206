/*
 * Shows the form fields for single-stringer stairs and fills in the two step counts. For
 * ONE_STRINGER_U, the run is measured from the fifteenth input instead of the first, a U offset
 * field is shown, and a center stringer field appears when auto layout is on. One side's count is
 * the rounded number of step heights in that run. The other side gets the maximum (15 in compact
 * mode, else 14) minus that count, and an AppSettings flag swaps the sides.
 */
package app.plan;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;

public final class OneStringerWinderPlan extends BasePlan {
    public OneStringerWinderPlan(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);
    }

    private final boolean isOneStringerU() {
        StairType stairType = StairSelection.instance.getSelectedType();
        return stairType == StairType.ONE_STRINGER_U;
    }

    private final String computeSpacing() {
        float totalValue = Float.parseFloat(getView().getThirdInput().getText().toString());
        float firstValue = isOneStringerU()
                ? Float.parseFloat(getView().getFifteenthInput().getText().toString())
                : Float.parseFloat(getView().getFirstInput().getText().toString());

        // Example: a third input of 250, a first input of 40 and a step height of 17.5 give 210 /
        // 17.5 = 12. With compact mode off, the other side then gets 14 - 12 = 2.
        return String.valueOf((int) Math.rint((totalValue - firstValue) / Float.parseFloat(getStepHeight())));
    }

    private final int getMaxCount() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getCompactMode() ? 15 : 14;
    }

    private final String computeTotalCount() {
        return String.valueOf(getMaxCount() - Integer.parseInt(computeSpacing()));
    }

    private final String getRightCount() {
        return AppSettings.instance.getUseAnimations()
                ? computeSpacing()
                : computeTotalCount();
    }

    private final String getLeftCount() {
        return AppSettings.instance.getUseAnimations()
                ? computeTotalCount()
                : computeSpacing();
    }

    public final void applyLayout() {
        clearFields();
        if (isOneStringerU()) {
            showUFields();
        } else {
            showDefaultFields();
        }
        showCommonFields();
        showUnitFields();

        if (isOneStringerU()) {
            showUOffsetField();
        }

        // Counts are parsed from the inputs at this point, so every input read must hold a number
        // or a NumberFormatException stops the layout.
        setStepCounts(getRightCount(), getLeftCount());
        showStringerFields();
        showOneStringerWidthField();
        showOneStringerHeightField();
        showOneStringerOffsetField();
        showTreadFields();
        showNosingField();

        if (AppSettings.instance.getAutoLayout() &&
                isOneStringerU()) {
            showCenterStringerField();
        }
    }
}
