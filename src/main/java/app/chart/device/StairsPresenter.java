/*
 * Validates ten stair inputs, read through the inherited readEditText from both the FormView and
 * StairInputs. Each input is checked against an upper limit chosen by the unit string from
 * LanguageResolver. Checks run in a fixed order and stop at the first value outside zero to its
 * limit. That value gets a centred Toast naming its label, the maximum message, the limit and the
 * unit. The message and the unit are resolved once at construction, so later locale changes are
 * not seen by an existing instance.
 */
package app.chart.device;

import android.view.Gravity;
import android.widget.Toast;

import app.calc.CalculatorBase;
import app.chart.config.AppSettings;
import form.StairInputs;
import locale.LanguageResolver;
import app.model.view.FormView;
import kotlin.ranges.RangesKt;

import com.brivetor.stairscalculator.R;

public final class StairsPresenter extends CalculatorBase {

    private final StairInputs inputs;
    private final FormView view;
    private final String maxNosingMessage;
    private final String unitName;

    public StairsPresenter(StairInputs injectedInputs, FormView injectedView) {
        super();
        inputs = injectedInputs;
        view = injectedView;
        // The same message text is appended to every alert, whichever field failed.
        maxNosingMessage = view.getContext().getString(
                R.string.error_rise_nosing_max
        );
        // unitName feeds both the alert text and pickByUnit.
        unitName = new LanguageResolver(view.getContext()).getUnit();
    }

    /**
     * Checks the closed range from 0.0 to max, so both ends pass. With max 10, the value 10 passes
     * while 10.5 and -1 fail. NaN is not contained, so it fails too.
     */
    private boolean isWithinRange(double max, double value) {
        return RangesKt.rangeTo(
                0.0,
                max
        ).contains(value);
    }

    private String getNosingLabel() {
        return view.getContext().getString(R.string.nosing);
    }

    private String getRiseThicknessLabel() {
        return view.getContext().getString(R.string.rise_thickness);
    }

    private String getTreadThicknessLabel() {
        return view.getContext().getString(R.string.tread_thickness);
    }

    private String getTreadDepthLabel() {
        return view.getContext().getString(R.string.tread_depth);
    }

    private String getRiserHeightLabel() {
        return view.getContext().getString(R.string.riser_height);
    }

    private String getStringerWithTopLabel() {
        return view.getContext().getString(R.string.stringer_with_top);
    }

    private String getStringerWithBottomLabel() {
        return view.getContext().getString(R.string.stringer_with_bottom);
    }

    private String getTreadLengthLabel() {
        return view.getContext().getString(R.string.tread_length);
    }

    private String getSpaceBetweenFlightsLabel() {
        return view.getContext().getString(R.string.space_between_flights);
    }

    /**
     * The double limit is concatenated directly, so a limit of 10.0 prints as "10.0". An example
     * result is "label message 10.0 cm".
     */
    private void showAlert(String target, double max) {
        final Toast toast = Toast.makeText(view.getContext(),
                target
                        + " "
                        + maxNosingMessage
                        + " "
                        + max
                        + " "
                        + unitName,
                Toast.LENGTH_LONG);
        toast.setGravity(
                Gravity.CENTER,
                0,
                0
        );
        toast.show();
    }

    /**
     * Picks the limit by unit: cm and mm take their own values, and "in" and "fr" share the third.
     * Any other unit string returns 500.0 whatever the field. For example, nosing in "mm" gets
     * 100.0, and in an unlisted unit it gets 500.0.
     */
    private double pickByUnit(double cm, double mm, double f) {
        final String value = this.unitName;
        switch (value) {
            case "cm":
                return cm;
            case "mm":
                return mm;
            case "in":
            case "fr":
                return f;
            default:
                return 500.0;
        }
    }

    public boolean validateStairs() {
        double max = 0.0;
        String missing = "";
        final double nosingMax = pickByUnit(
                10.0,
                100.0,
                4.0
        );
        final double riseMax = pickByUnit(
                5.0,
                50.0,
                2.0
        );
        final double treadMax = pickByUnit(
                10.0,
                100.0,
                4.0
        );
        final double flightMax = pickByUnit(
                50.0,
                500.0,
                20.0
        );
        // When getUseRiserHeight is false, the riser height limit is a fixed 100.0 regardless of
        // unit.
        final double heightMax = AppSettings
                .instance.getUseRiserHeight() ? pickByUnit(
                30.0,
                300.0,
                12.0
        ) : 100.0;
        final double rNosingMax = pickByUnit(
                30.0,
                300.0,
                12.0
        );
        final double topStringerMax = pickByUnit(
                20.0,
                200.0,
                8.0
        );
        final double lengthMax = pickByUnit(
                400.0,
                4000.0,
                160.0
        );
        // All ten values are read before any check, so every input is parsed even when an early
        // check fails.
        final double riserHeight = readEditText(view.getFourthInput());
        final double treadDepth = readEditText(view.getSeventeenthInput());
        final double thickness = readEditText(view.getSecondInput());
        final double riseThickness = readEditText(view.getFifthInput());
        final double nosing = readEditText(view.getTenthInput());
        final double rNosing = readEditText(view.getSeventhInput());
        final double topStringer = readEditText(inputs.getStringerTopInput());
        final double bottomStringer = readEditText(inputs.getStringerBottomInput());
        final double treadLength = readEditText(view.getFirstInput());
        final double flightSpace = readEditText(inputs.getExtraInput());
        // The order of the branches decides which single alert appears when several fields are out
        // of range.
        if (!isWithinRange(nosingMax, nosing)) {
            showAlert(
                    getNosingLabel(),
                    nosingMax
            );
        } else if (!isWithinRange(riseMax, riseThickness)) {
            showAlert(
                    getRiseThicknessLabel(),
                    riseMax
            );
        } else if (!isWithinRange(treadMax, thickness)) {
            showAlert(
                    getTreadThicknessLabel(),
                    treadMax
            );
        } else if (!isWithinRange(flightMax, treadDepth)) {
            // Tread depth is bounded by flightMax, which is 50 in cm, 500 in mm and 20 in
            // "in"/"fr".
            missing = getTreadDepthLabel();
            max = flightMax;
            showAlert(
                    missing,
                    max
            );
        } else if (!isWithinRange(heightMax, riserHeight)) {
            missing = getRiserHeightLabel();
            max = heightMax;
            showAlert(
                    missing,
                    max
            );
        } else if (!isWithinRange(rNosingMax, rNosing)) {
            // This input reuses the nosing label with the larger rNosingMax limit, so two
            // different checks can show the same label.
            missing = getNosingLabel();
            max = rNosingMax;
            showAlert(
                    missing,
                    max
            );
        } else if (!isWithinRange(topStringerMax, topStringer)) {
            missing = getStringerWithTopLabel();
            max = topStringerMax;
            showAlert(
                    missing,
                    max
            );
        } else if (!isWithinRange(topStringerMax, bottomStringer)) {
            // The bottom stringer shares topStringerMax with the top stringer.
            missing = getStringerWithBottomLabel();
            max = topStringerMax;
            showAlert(
                    missing,
                    max
            );
        } else if (!isWithinRange(lengthMax, treadLength)) {
            missing = getTreadLengthLabel();
            max = lengthMax;
            showAlert(
                    missing,
                    max
            );
        } else if (!isWithinRange(lengthMax, flightSpace)) {
            // The space between flights shares lengthMax with the tread length.
            missing = getSpaceBetweenFlightsLabel();
            max = lengthMax;
            showAlert(
                    missing,
                    max
            );
        } else {
            return true;
        }
        // Reached after any alert has been shown.
        return false;
    }
}
