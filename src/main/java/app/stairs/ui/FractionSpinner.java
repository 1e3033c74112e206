/*
 * Binds a spinner to the fraction list resource and converts the selected fraction text to a
 * float. bindSpinner installs the adapter and a FractionSelectionListener. That listener calls
 * back into parseFraction through the static parseFractionFor and stores the result as an offset.
 */
package app.stairs.ui;

import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.model.view.FormView;

import com.brivetor.stairscalculator.R;

import form.StairInputs;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FractionSpinner {

    private final FormView view;

    private final StairInputs inputs;

    public FractionSpinner(FormView mView, StairInputs etInputs) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        Intrinsics.checkNotNullParameter(etInputs, "etInputs");
        this.view = mView;
        this.inputs = etInputs;
    }

    public final StairInputs getInputs() {
        return this.inputs;
    }

    public final void bindSpinner(Spinner spinner) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.view.getContext(), R.array.fractions, R.layout.spin_selected_value);
        Intrinsics.checkNotNullExpressionValue(adapter, "createFromResource(mView\u2026yout.spin_selected_value)");
        adapter.setDropDownViewResource(R.layout.spin_drop_down_value);
        spinner.setAdapter(adapter);
        // A new listener per call, carrying this spinner so the listener can tell which input slot
        // it feeds.
        spinner.setOnItemSelectedListener(new FractionSelectionListener(spinner,this));
    }

    // Lets the selection listener reach the private parser.
    public static final float parseFractionFor(FractionSpinner fractionSpinner, AdapterView<?> parent, int position) {
        return fractionSpinner.parseFraction(parent, position);
    }

    private final float parseFraction(AdapterView<?> parent, int position) {
        // A null parent becomes the text "null", which has no slash and so yields 0.
        String part = String.valueOf(parent != null ? parent.getItemAtPosition(position) : null);
        float value = 0;
        // Only text containing '/' is parsed: "3/4" splits into "3" and "4" and gives 0.75, while
        // text such as "0" returns 0. Parts after a second slash are ignored, and a non-numeric
        // part makes Float.parseFloat throw NumberFormatException.
        if (StringsKt.contains(part, '/', false)) {
            List<String> split = StringsKt.split(part, new char[]{'/'}, false, 0);
            value = Float.parseFloat(split.get(0)) / Float.parseFloat(split.get(1));
        }
        return value;
    }
}
