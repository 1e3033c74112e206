/*
 * Shows the form fields for stringer and zigzag winder stairs and fills in the two step counts.
 * applyStringerLayout clears the form and picks U, angled U or default fields by the selected
 * StairType. It then adds common and unit fields, computes the counts from the current inputs, and
 * chooses between the zigzag and tread-riser-nosing groups. For the angled U type, the run also
 * loses the space a winder takes, derived from the twelfth input and a turn angle set by the
 * column count. The remaining count is a fixed maximum less the computed count and the column
 * count.
 */
package app.plan;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;

public final class StringerWinderPlan extends BasePlan {
    public StringerWinderPlan(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);
    }

    public final void applyStringerLayout() {
        clearFields();
        if (isStringerU()) {
            showWinderUFields();
        } else if (isStringerAngledU()) {
            showWinderAngledUFields();
        } else {
            showDefaultFields();
        }
        showCommonFields();
        showUnitFields();

        if (isStringerAngledU()) {
            // Angled winder fields are added before the counts are computed, on top of the angled
            // U set chosen above.
            showAngledWinderFields();
        }

        // Both values re-read the third, first and step-height inputs. A blank or non-numeric
        // input throws NumberFormatException, and the rest of the layout is not shown.
        setStepCounts(getRightValue(), getLeftValue());

        // The stringer fields are filled for the zigzag types only.
        if (getOptions().isZigzagType()) {
            showStringerFields();
        }

        AppSettings appSettings = AppSettings.instance;
        // Zigzag fields replace the tread, riser and nosing fields only for a zigzag type with
        // animated transitions off.
        if (!appSettings.getAnimatedTransitions() && getOptions().isZigzagType()) {
            showZigzagFields();
            showZigzagTreadFields();
        } else {
            showTreadFields();
            showRiserFields();
            showNosingField();
        }
    }

    private final double getAngle() {
        StairSelection sel = StairSelection.instance;
        StairType stairType = sel.getSelectedType();

        AppSettings appSettings = AppSettings.instance;
        // ZIGZAG_WINDER_L with 3 columns gives 90 / 3 = 30, while STRINGER_WINDER_U with 4 columns
        // gives 180 / 4 = 45.
        return (
            stairType == StairType.STRINGER_WINDER_L ||
                stairType == StairType.ZIGZAG_WINDER_L ||
                stairType == StairType.ZIGZAG_WINDER_L_TREAD_IN
        )
            ? 90 / appSettings.getColumnCount()
            : 180 / appSettings.getColumnCount();
    }

    private final boolean isStringerAngledU() {
        StairSelection sel = StairSelection.instance;
        StairType stairType = sel.getSelectedType();
        return stairType == StairType.STRINGER_WINDER_ANGLED_U;
    }

    private final boolean isStringerU() {
        StairSelection sel = StairSelection.instance;
        StairType stairType = sel.getSelectedType();
        return stairType == StairType.STRINGER_WINDER_U ||
            stairType == StairType.ZIGZAG_WINDER_U;
    }

    private final String computeSpacing() {
        float totalValue = Float.parseFloat(getView().getThirdInput().getText().toString());
        float firstValue = Float.parseFloat(getView().getFirstInput().getText().toString());

        // Angled U layouts also subtract the offset taken by the winder
        double winderOffset = 0.0;
        if (isStringerAngledU()) {
            double winderWidth = Float.parseFloat(getView().getTwelfthInput().getText().toString());

            double wideAngleA = getAngle();

            // The offset grows as the angle shrinks. At 45 the half-angle is 67.5 degrees, so the
            // offset is about 1.31 times the winder width; at 90 the half-angle is 45 degrees,
            // giving about 0.71 times.
            winderOffset = winderWidth / (2.0 * Math.cos(Math.toRadians((180 - wideAngleA) / 2.0)));
        }

        return String.valueOf((int) Math.rint((totalValue - firstValue - winderOffset) / Float.parseFloat(getStepHeight())));
    }

    private final int getMaxCount() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getCompactMode() ? 16 : 15;
    }

    private final String computeTotalCount() {
        // With compact mode on, a spacing of 9 and 4 columns give 16 - 9 - 4 = 3.
        return String.valueOf((getMaxCount() - Integer.parseInt(computeSpacing())) - AppSettings.instance.getColumnCount());
    }

    private final String getRightValue() {
        AppSettings appSettings = AppSettings.instance;
        // With animations on, the right side gets the computed count and the left gets the
        // remainder; with them off, the sides swap.
        return appSettings.getUseAnimations() ? computeSpacing() : computeTotalCount();
    }

    private final String getLeftValue() {
        AppSettings appSettings = AppSettings.instance;
        return appSettings.getUseAnimations() ? computeTotalCount() : computeSpacing();
    }
}
