/*
 * Switches a form between two sets of tread rows by child index according to the
 * animatedTransitions setting, hiding one set and showing the other. Before switching it empties
 * one group of text fields: the right and top margin inputs when the flag is on, the view's
 * second, fifth and tenth inputs when it is off.
 */
package app.stairs.model;

import android.widget.LinearLayout;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.model.view.FormView;

public final class TreadPresenter {
    private final FormView view;
    private final StairInputs inputs;

    public TreadPresenter(FormView view, StairInputs inputs) {
        this.view = view;
        this.inputs = inputs;
    }

    private void clearInputFields() {
        inputs.getRightMarginInput().setText(null);
        inputs.getTopMarginInput().setText(null);
    }
    private void clearViewFields() {
        view.getSecondInput().setText(null);
        view.getFifthInput().setText(null);
        view.getTenthInput().setText(null);
    }

    /**
     * Each index is unboxed from Integer and passed to getChildAt; a null entry or an index with
     * no child ends in a NullPointerException.
     */
    private void setTreadVisibility(LinearLayout layout, Integer[] indexes, int visibility) {
        for (int i : indexes) {
            layout.getChildAt(i).setVisibility(visibility);
        }
    }

    public final void updateTreads(LinearLayout layout, Integer[] indexTreadIn, Integer[] indexTreadOn) {
        boolean treadIn = AppSettings.instance.getAnimatedTransitions();
        if (treadIn) {
            clearInputFields();
            // 8 is View.GONE and 0 is View.VISIBLE; hiding runs before showing, so an index listed
            // in both arrays ends up visible here and gone in the other branch.
            setTreadVisibility(layout, indexTreadIn, 8);
            setTreadVisibility(layout, indexTreadOn, 0);
        } else {
            clearViewFields();
            setTreadVisibility(layout, indexTreadIn, 0);
            setTreadVisibility(layout, indexTreadOn, 8);
        }
    }
}
