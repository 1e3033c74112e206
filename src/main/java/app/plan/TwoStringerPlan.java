/*
 * Sets up the two-stringer form. The constructor picks spacing values from AppSettings and the
 * unit, and layoutTwoStringer writes one of them into the third input before computing the step
 * counts from it. The body-lines setting drives every choice: which spacing goes into the form,
 * which formula each side uses and how many middle steps are entered.
 */
package app.plan;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.model.view.FormView;

public final class TwoStringerPlan extends BasePlan {
    private final String firstSpacing;
    /**
     * Both values are fixed at construction, so settings changed later are not picked up by this
     * instance.
     */
    private final String secondSpacing;

    public TwoStringerPlan(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);

        AppSettings appSettings = AppSettings.instance;

        String defaultSpacing;
        if (appSettings.getCompactMode()) {
            defaultSpacing = pickByUnit("163", "1630", "64", "64");
        } else {
            defaultSpacing = pickByUnit("115", "1150", "45", "45");
        }

        firstSpacing = defaultSpacing;

        int bodyLines = appSettings.getBodyLines();
        String spacing = defaultSpacing;

        // Modes other than 0 replace the default spacing
        if (bodyLines != 0) {
            String cmValue;
            String mmValue;
            String inchValue;

            // Mode 1 takes the larger value set; any other non-zero mode takes the smaller one.
            if (bodyLines != 1) {
                cmValue = "140";
                mmValue = "1400";
                inchValue = "55";
            } else {
                cmValue = "255";
                mmValue = "2550";
                inchValue = "100";
            }

            spacing = pickByUnit(cmValue, mmValue, inchValue, inchValue);
        }

        secondSpacing = spacing;
    }

    private final String computeSpacingA() {
        float totalWidth = Float.parseFloat(getView().getThirdInput().getText().toString());
        float firstWidth = Float.parseFloat(getView().getFirstInput().getText().toString());
        float treadDepth = Float.parseFloat(getStepHeight());
        // The result is rounded with Math.rint, so an exact half goes to the even integer: 2.5
        // steps becomes 2.
        int spacing = (int) Math.rint((totalWidth - firstWidth) / treadDepth);
        return String.valueOf(spacing);
    }

    private final int getMaxSpacing() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getCompactMode() ? 16 : 15;
    }

    private final String computeSpacingB() {
        AppSettings appSettings = AppSettings.instance;
        int bodyLines = appSettings.getBodyLines();

        // Mode 1 ignores the inputs: 3 columns give (12 - 6) / 2 = 3. Otherwise the count is the
        // maximum less 4, less spacing A and twice the column count; with compact mode off,
        // spacing 5 and 2 columns, that is 15 - 4 - 5 - 4 = 2.
        return bodyLines == 1
            ? String.valueOf((12 - (appSettings.getColumnCount() * 2)) / 2)
            : String.valueOf((getMaxSpacing() - 4) - Integer.parseInt(computeSpacingA()) - (appSettings.getColumnCount() * 2));
    }

    private final String pickSpacingLeft() {
        // Mode 0 puts spacing A on the left and B on the right, mode 2 does the reverse, and any
        // other mode uses B on both sides.
        return AppSettings.instance.getBodyLines() == 0
            ? computeSpacingA()
            : computeSpacingB();
    }

    private final String pickSpacingRight() {
        return AppSettings.instance.getBodyLines() == 2
            ? computeSpacingA()
            : computeSpacingB();
    }

    public final void layoutTwoStringer() {
        clearFields();
        showStringerFields();
        showUnitFields();
        showTreadFields();
        showRiserFields();
        showNosingField();

        // The spacing is written before setStepCounts so that computeSpacingA divides this value,
        // not an older one, by the step height.
        getView().getThirdInput().setText(secondSpacing);
        showCommonFields();
        setStepCounts(pickSpacingLeft(), pickSpacingRight());

        // Mode 1 enters 3 middle steps; every other mode enters 4.
        String count = AppSettings.instance.getBodyLines() == 1 ? "3" : "4";

        getResultView().getMiddleStepsInput().setText(count);
    }
}
