/*
 * Runs the two-stringer winder preset on the same view and inputs, then empties the fifth input
 * and writes the one-stringer width, height and offset values. These steps must come after
 * layoutTwoStringer so that their values are the ones that remain.
 */
package app.plan;

import app.model.view.FormView;
import form.StairInputs;

/**
 * Demo preset of the one-stringer stairs with two winder turns (Z and C): the flights and steps
 * of the two-stringer winder preset, with the one-stringer fields and no riser thickness.
 */
public final class OneStringerWinderZDrawer extends BasePlan {
    public OneStringerWinderZDrawer(FormView formView, StairInputs stairInputs) {
        super(formView, stairInputs);
    }

    public final void draw() {
        new TwoStringerPlan(getView(), getResultView()).layoutTwoStringer();
        getView().getFifthInput().setText(null);
        showOneStringerWidthField();
        showOneStringerHeightField();
        showOneStringerOffsetField();
    }
}
