/*
 * Sets up the form fields for winder stair types and fills in the two step counts from numbers
 * typed into the form. applyLayout clears the fields, shows the set for the selected StairType,
 * then reads the form inputs to compute counts. One side's count is the rounded number of step
 * heights that fit between two inputs. The other side gets what remains of a fixed maximum after
 * that count and the column count. An AppSettings flag swaps which side gets which.
 */
package app.plan;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;

public final class AngledWinderPlan extends BasePlan {
    public AngledWinderPlan(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);
    }

    public final void applyLayout() {
        clearFields();
        if (isOneStringerU()) {
            showWinderUFields();
        } else if (isAngledUOneStringer()) {
            showWinderAngledUFields();
        } else {
            showDefaultFields();
        }
        showCommonFields();
        showUnitFields();
        // Counts are computed here, after the fields are shown. Parsing throws
        // NumberFormatException if any input read is empty or not numeric.
        setStepCounts(getRightCount(), getLeftCount());
        showStringerFields();
        showOneStringerWidthField();
        showOneStringerHeightField();
        showOneStringerOffsetField();
        showTreadFields();
        showNosingField();
    }

    private final double getAngle() {
        StairType stairType = StairSelection.instance.getSelectedType();
        // The base is 90 for the listed L types and 180 otherwise, divided by the column count;
        // 180 with 4 columns gives 45.
        return (stairType == StairType.STRINGER_WINDER_L
                || stairType == StairType.ZIGZAG_WINDER_L
                || stairType == StairType.ZIGZAG_WINDER_L_TREAD_IN ? 90 : 180) / AppSettings.instance.getColumnCount();
    }

    private final boolean isAngledUOneStringer() {
        StairType stairType = StairSelection.instance.getSelectedType();
        return stairType == StairType.ONE_STRINGER_WINDER_ANGLED_U;
    }

    private final boolean isOneStringerU() {
        StairType stairType = StairSelection.instance.getSelectedType();
        return stairType == StairType.ONE_STRINGER_WINDER_U;
    }

    private final String computeSpacing() {
        float totalValue = Float.parseFloat(getView().getThirdInput().getText().toString());
        float firstValue = Float.parseFloat(getView().getFirstInput().getText().toString());
        double winderOffset = 0.0;

        // Angled U layouts also subtract the offset taken by the winder
        if (isAngledUOneStringer()) {
            double winderWidth = Float.parseFloat(getView().getTwelfthInput().getText().toString());
            double divisor = 2.0;

            double wideAngleA = getAngle();
            // With an angle of 45, (180 - 45) / 2 is 67.5 degrees, whose cosine is about 0.383. A
            // winder width of 80 then gives an offset of about 80 / 0.765, close to 104.5.
            winderOffset = winderWidth / (divisor * Math.cos(Math.toRadians((180 - wideAngleA) / divisor)));
        }

        // Math.rint rounds halves to the nearest even integer, so 2.5 becomes 2. For example, (300
        // - 20 - 0) / 17.5 is exactly 16, giving "16".
        return String.valueOf((int) Math.rint((totalValue - firstValue - winderOffset) / Float.parseFloat(getStepHeight())));
    }

    private final int getMaxCount() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getCompactMode() ? 16 : 15;
    }

    private final String computeTotalCount() {
        // With compact mode off, a spacing of 10 and 4 columns give 15 - 10 - 4 = 1. The result
        // goes below zero when spacing plus columns exceeds the maximum.
        return String.valueOf((getMaxCount() - Integer.parseInt(computeSpacing())) - AppSettings.instance.getColumnCount());
    }

    private final String getRightCount() {
        AppSettings appSettings = AppSettings.instance;
        // Each side re-reads and re-parses the inputs through computeSpacing. With the flag on,
        // the right side gets the spacing and the left gets the remainder; with it off, the
        // reverse.
        return appSettings.getUseAnimations() ? computeSpacing() : computeTotalCount();
    }

    private final String getLeftCount() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getUseAnimations() ? computeTotalCount() : computeSpacing();
    }
}
