/*
 * Shows one child row of a LinearLayout only while the autoLayout setting is on and the selected
 * stair is a U-turn type; otherwise it hides the row and empties the extra input. The row index
 * comes from the caller, and the stair type is read from StairSelection.instance on each call.
 */
package app.stairs.model;

import android.widget.LinearLayout;

import app.chart.config.AppSettings;
import form.StairInputs;
import app.pattern.StairSelection;
import app.pattern.StairType;
import app.model.view.FormView;

public final class UTurnPresenter {
    private final FormView view;
    private final StairInputs inputs;

    public UTurnPresenter(FormView view, StairInputs inputs) {
        this.view = view;
        this.inputs = inputs;
    }

    private void clearText() {
        inputs.getExtraInput().setText(null);
    }
    private void applyVisibility(boolean show, LinearLayout layout, int index, int visibility) {
        if (!show) {
            clearText();
        }
        layout.getChildAt(index).setVisibility(visibility);
    }

    public final void updateVisibility(LinearLayout layout, int index) {
        // && short-circuits, so the stair type is only looked up when the setting is on;
        // visibility 0 is View.VISIBLE and 8 is View.GONE.
        if (AppSettings.instance.getAutoLayout() && isUTurnStair()) {
            applyVisibility(true, layout, index, 0);
        } else {
            applyVisibility(false, layout, index, 8);
        }
    }
    /**
     * Only the five listed types count; winder and angled U types such as STRINGER_WINDER_U return
     * false, so with the setting on their row is still hidden and cleared.
     */
    private boolean isUTurnStair() {
        Enum type = StairSelection.instance.getSelectedType();
        if (type == StairType.STRINGER_U) {
            return true;
        } else if (type == StairType.ONE_STRINGER_U) {
            return true;
        } else if (type == StairType.BOWSTRING_U) {
            return true;
        } else if (type == StairType.ZIGZAG_U) {
            return true;
        } else return type == StairType.ZIGZAG_U_TREAD_IN;
    }
}
