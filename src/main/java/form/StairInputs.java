/*
 * Creates every spinner, length field and label the calculator form needs beyond the FormView in
 * one constructor pass, then gives them out only through getters. Whoever holds this object
 * therefore hands the same view instances to each reader. The fraction spinners live in one array
 * indexed by the number of the input they belong to; the other views are single final fields.
 * Nothing is created lazily and nothing is replaced afterwards, so view state such as typed text
 * or a chosen spinner item stays in one place for the whole screen.
 */
package form;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The input views a calculator form holds besides the FormView's twenty inputs: the fraction
 * spinners of the "fr" unit, the form's own length fields and the unit labels of the selection
 * rows. Built once per presenter, so every section, calculator and preset of a screen reads and
 * writes the same views.
 */
public final class StairInputs {
    /**
     * Fraction spinner N (1..20) belongs to the N-th FormView input; 21..26 to the own fields
     * height, base, angle, top margin, right margin and extra. FractionSelectionListener puts the
     * chosen fraction of spinner N into CalcOffsets slot N.
     */
    private final Spinner[] fractions = new Spinner[27];
    /**
     * Unit spinners of the stringer top and bottom rows, kept apart from the numbered fraction
     * spinners and never stored in the array.
     */
    private final Spinner stringerTopUnitSpinner;
    private final Spinner stringerBottomUnitSpinner;
    // Height between stringer and tread (one stringer).
    private final EditText heightInput;
    // Tread support width (one stringer).
    private final EditText baseInput;
    // Tread support angle (one stringer).
    private final EditText angleInput;
    // Thickness of the second tread (zigzag).
    private final EditText topMarginInput;
    // Tread depth (zigzag).
    private final EditText rightMarginInput;
    // Space between flights (U layouts).
    private final EditText extraInput;
    /**
     * The stringer top and bottom lengths take decimals like the other own fields;
     * middleStepsInput is the one own field limited to whole numbers.
     */
    private final EditText stringerTopInput;
    private final EditText stringerBottomInput;
    private final EditText middleStepsInput;
    // Unit labels ("pcs" or inch) of the height-or-steps, tread count and landing rows.
    private final TextView heightUnitLabel;
    private final TextView treadCountUnitLabel;
    private final TextView landingUnitLabel;

    /**
     * All views are built here with the same Context, so no getter can return null; only
     * fractions[0] is never filled.
     */
    public StairInputs(Context context) {
        // Starts at 1 so that the index equals the input number: an array of 27 gives slots 1 to
        // 26.
        for (int i = 1; i < fractions.length; i++) {
            fractions[i] = new Spinner(context);
        }
        stringerTopUnitSpinner = new Spinner(context);
        stringerBottomUnitSpinner = new Spinner(context);
        // The number class plus the decimal flag lets the keyboard offer digits and a decimal
        // point but no minus sign.
        int decimal = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        heightInput = field(context, decimal);
        baseInput = field(context, decimal);
        angleInput = field(context, decimal);
        topMarginInput = field(context, decimal);
        rightMarginInput = field(context, decimal);
        extraInput = field(context, decimal);
        stringerTopInput = field(context, decimal);
        stringerBottomInput = field(context, decimal);
        // Without the decimal flag a step count can only be typed as whole digits, e.g. 3 but not
        // 3.5.
        middleStepsInput = field(context, InputType.TYPE_CLASS_NUMBER);
        heightUnitLabel = new TextView(context);
        treadCountUnitLabel = new TextView(context);
        landingUnitLabel = new TextView(context);
    }

    /**
     * Builds one EditText with the given input type, so all nine fields are set up the same way.
     */
    private static EditText field(Context context, int inputType) {
        EditText input = new EditText(context);
        input.setInputType(inputType);
        return input;
    }

    /**
     * Each getInputN returns slot N of the fraction array, so getInput7 is the spinner beside the
     * seventh FormView input.
     */
    public final Spinner getInput1() { return fractions[1]; }
    public final Spinner getInput2() { return fractions[2]; }
    public final Spinner getInput3() { return fractions[3]; }
    public final Spinner getInput4() { return fractions[4]; }
    public final Spinner getInput5() { return fractions[5]; }
    public final Spinner getInput6() { return fractions[6]; }
    public final Spinner getInput7() { return fractions[7]; }
    public final Spinner getInput8() { return fractions[8]; }
    public final Spinner getInput9() { return fractions[9]; }
    public final Spinner getInput10() { return fractions[10]; }
    public final Spinner getInput11() { return fractions[11]; }
    public final Spinner getInput12() { return fractions[12]; }
    public final Spinner getInput13() { return fractions[13]; }
    public final Spinner getInput14() { return fractions[14]; }
    public final Spinner getInput15() { return fractions[15]; }
    public final Spinner getInput16() { return fractions[16]; }
    public final Spinner getInput17() { return fractions[17]; }
    public final Spinner getInput18() { return fractions[18]; }
    public final Spinner getInput19() { return fractions[19]; }
    public final Spinner getInput20() { return fractions[20]; }
    /**
     * getInput21 to getInput26 return the spinners placed beside heightInput through extraInput.
     */
    public final Spinner getInput21() { return fractions[21]; }
    public final Spinner getInput22() { return fractions[22]; }
    public final Spinner getInput23() { return fractions[23]; }
    public final Spinner getInput24() { return fractions[24]; }
    public final Spinner getInput25() { return fractions[25]; }
    public final Spinner getInput26() { return fractions[26]; }

    public final Spinner getStringerTopUnitSpinner() { return stringerTopUnitSpinner; }
    public final Spinner getStringerBottomUnitSpinner() { return stringerBottomUnitSpinner; }

    /**
     * These getters return the fields made in the constructor, never a new view, so text set
     * through one caller is seen by all.
     */
    public final EditText getHeightInput() { return heightInput; }
    public final EditText getBaseInput() { return baseInput; }
    public final EditText getAngleInput() { return angleInput; }
    public final EditText getTopMarginInput() { return topMarginInput; }
    public final EditText getRightMarginInput() { return rightMarginInput; }
    public final EditText getExtraInput() { return extraInput; }
    public final EditText getStringerTopInput() { return stringerTopInput; }
    public final EditText getStringerBottomInput() { return stringerBottomInput; }
    public final EditText getMiddleStepsInput() { return middleStepsInput; }

    /**
     * The constructor gives the unit labels no text; they stay empty until set elsewhere.
     */
    public final TextView getHeightUnitLabel() { return heightUnitLabel; }
    public final TextView getTreadCountUnitLabel() { return treadCountUnitLabel; }
    public final TextView getLandingUnitLabel() { return landingUnitLabel; }
}
