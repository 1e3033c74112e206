/*
 * Runs the stair calculation behind a form controller and turns failures into short toasts. Both
 * public entry points calculate only when the controller reports valid input. performCalculation
 * builds a StairsPresenter over the inputs and view, and it dismisses the controller only when
 * validateStairs returns true. calculateSafely shows a fixed message on any exception.
 * calculateShowingErrors appends the exception message, and for invalid input it shows the view's
 * text.
 */
package stairs.presenter;

import android.widget.Toast;

import app.chart.device.StairsPresenter;
import app.model.view.FormController;
import app.model.view.FormView;
import form.StairInputs;

public final class CalculationRunner {
    private final FormView view;

    public CalculationRunner(FormView mView) {
        view = mView;
    }

    private void performCalculation(StairInputs inputs, FormController drawAndCalculate) {
        if (new StairsPresenter(inputs, view).validateStairs()) {
            drawAndCalculate.dismiss();
        }
    }

    public final void calculateSafely(StairInputs inputs, FormController drawAndCalculate) {
        if (drawAndCalculate.isValid()) {
            try {
                performCalculation(inputs, drawAndCalculate);
            } catch (Exception e) {
                Toast.makeText(view.getContext(), "Incorrect values", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void calculateShowingErrors(StairInputs inputs, FormController drawAndCalculate) {
        Toast toast;
        if (drawAndCalculate.isValid()) {
            try {
                performCalculation(inputs, drawAndCalculate);
                // Returning here skips the shared show call below. A run that completes therefore
                // shows no toast, even when validation returned false and nothing was dismissed.
                return;
            } catch (Exception e) {
                toast = Toast.makeText(view.getContext(), "Incorrect values " + e.getMessage(), Toast.LENGTH_SHORT);
            }
        } else {
            toast = Toast.makeText(view.getContext(), view.getText(), Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
