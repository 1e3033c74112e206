/*
 * Turns each fraction spinner's selection into a number and stores it in the shared
 * CalcOffsets.instance. FractionSpinner.bindSpinner creates one listener per spinner, passing that
 * spinner and itself. When an item is selected, the listener finds which of the twenty-six
 * StairInputs slots holds its own spinner. It parses the chosen item through
 * FractionSpinner.parseFractionFor and writes the result with the matching setOffsetN. The offset
 * slot is fixed by which input the spinner is, not by the adapter passed to the callback.
 */
package app.stairs.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.chart.config.CalcOffsets;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance is tied to the spinner given to its constructor. The parent passed to the
 * callbacks is only used to read the chosen item, so setting this listener on another spinner
 * would still write to the first spinner's slot.
 */
public final class FractionSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Supplies the StairInputs used to identify the slot and the parser for the chosen item.
     */
    final FractionSpinner fractionSpinner;
    /**
     * The spinner this listener was created for, compared against each StairInputs getter to pick
     * the offset slot.
     */
    final Spinner spinner;
    FractionSelectionListener(Spinner spinner, FractionSpinner fractionSpinner){
        this.spinner = spinner;
        this.fractionSpinner = fractionSpinner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner to match is read from the field, not from the parent argument that raised
        // the event.
        Spinner spinner = this.spinner;
        // Intrinsics.areEqual is a null-tolerant equals. The chain tests input1 through input26 in
        // order and stops at the first match, so if two getters returned the same spinner only the
        // lower-numbered offset would be written. A spinner matching none of them leaves every
        // offset unchanged. Example: the spinner stored as input3 selecting "3/4" fails the first
        // two tests and calls setOffset3(0.75f).
        if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput1())) {
            // The parsed value is written even when it is 0, so picking an item without a slash
            // sets this offset to 0.
            CalcOffsets.instance.setOffset1(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput2())) {
            CalcOffsets.instance.setOffset2(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput3())) {
            CalcOffsets.instance.setOffset3(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput4())) {
            CalcOffsets.instance.setOffset4(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput5())) {
            CalcOffsets.instance.setOffset5(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput6())) {
            CalcOffsets.instance.setOffset6(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput7())) {
            CalcOffsets.instance.setOffset7(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput8())) {
            CalcOffsets.instance.setOffset8(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput9())) {
            CalcOffsets.instance.setOffset9(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput10())) {
            CalcOffsets.instance.setOffset10(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput11())) {
            CalcOffsets.instance.setOffset11(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput12())) {
            CalcOffsets.instance.setOffset12(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput13())) {
            CalcOffsets.instance.setOffset13(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput14())) {
            CalcOffsets.instance.setOffset14(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput15())) {
            CalcOffsets.instance.setOffset15(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput16())) {
            CalcOffsets.instance.setOffset16(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput17())) {
            CalcOffsets.instance.setOffset17(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput18())) {
            CalcOffsets.instance.setOffset18(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput19())) {
            CalcOffsets.instance.setOffset19(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput20())) {
            CalcOffsets.instance.setOffset20(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput21())) {
            CalcOffsets.instance.setOffset21(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput22())) {
            CalcOffsets.instance.setOffset22(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput23())) {
            CalcOffsets.instance.setOffset23(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput24())) {
            CalcOffsets.instance.setOffset24(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput25())) {
            CalcOffsets.instance.setOffset25(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        } else if (Intrinsics.areEqual(spinner, fractionSpinner.getInputs().getInput26())) {
            CalcOffsets.instance.setOffset26(FractionSpinner.parseFractionFor(fractionSpinner, parent, position));
        }
    }

    /**
     * Clearing the selection keeps whatever offsets were last written; no slot is reset.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
