/*
 * Fills the calculator's spinners from string-array resources and attaches listeners that write
 * each selection into the shared AppSettings singleton. Most listeners also clear the form field
 * tied to their spinner. Several then reset that field's length filter, input type, hint and unit
 * label, so the order of steps inside a listener matters. The unit-label branches run only when
 * the resolved unit string is "fr". The tread level spinner starts work: it shows the form
 * controller after a delay and runs a calculation through CalculationRunner.
 */
package stairs.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;
import app.model.view.FormController;
import app.model.view.FormView;
import form.LabelFormatter;
import form.StairInputs;
import form.SymbolsView;
import locale.LanguageResolver;
import kotlin.collections.ArraysKt;

public final class SpinnerBinder {

    private final FormView view;
    private final SymbolsView symbolsTv;
    /**
     * Resolved once from the host context at construction. The listeners compare this stored value
     * with "fr", so a later change is not seen.
     */
    private final String language;

    public SpinnerBinder(FormView mView, SymbolsView symbolsTv) {
        view = mView;
        language = new LanguageResolver(view.getHostContext()).getUnit();
        this.symbolsTv = symbolsTv;
    }

    public final String getLanguage() {
        return language;
    }

    public final FormView getView() {
        return view;
    }

    public final SymbolsView getSymbolsTv() {
        return symbolsTv;
    }

    /**
     * Each selection stores the position as header lines, empties the eleventh input, and rebuilds
     * the landing symbol only after the setting is stored.
     */
    public void setupLandingSpinner(Spinner spinner, StairInputs inputs) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                view.getContext(),
                R.array.landing_spinner,
                R.layout.spinner_selected_name);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppSettings.instance.setHeaderLines(position);

                // Clearing drops any value entered under the previous choice.
                SpinnerBinder.this.view.getEleventhInput().setText(null);
                symbolsTv.getLandingSymbol().setText(LabelFormatter.landingSymbol(SpinnerBinder.this.view.getContext()));

                if ("fr".equals(language)) {
                    TextView tv;
                    Context ctx;
                    int res;
                    // Positions 0 and 1 hide the input 11 view and switch to a count with a plain
                    // 0 hint and a pcs label. Any later position shows that view and uses the inch
                    // hint and label.
                    if (position == 0 || position == 1) {
                        inputs.getInput11().setVisibility(View.GONE);
                        SpinnerBinder.this.view.getEleventhInput().setHint("0");
                        tv = inputs.getLandingUnitLabel();
                        ctx = SpinnerBinder.this.view.getContext();
                        res = R.string.pcs;
                    } else {
                        inputs.getInput11().setVisibility(View.VISIBLE);
                        SpinnerBinder.this.view.getEleventhInput().setHint("0\"");
                        tv = inputs.getLandingUnitLabel();
                        ctx = SpinnerBinder.this.view.getContext();
                        res = R.string.inch;
                    }
                    tv.setText(ctx.getString(res));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The caller supplies the array id. Its entries must be integers, because both the
     * preselection and the listener parse them, and an empty array would fail in ArraysKt.last.
     */
    public void setupWinderSpinner(Spinner spinner, int arrayItems) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                view.getContext(),
                arrayItems,
                R.layout.spin_selected_value);
        adapter.setDropDownViewResource(R.layout.spin_drop_down_value);
        spinner.setAdapter(adapter);

        String[] items = view.getContext().getResources().getStringArray(arrayItems);
        String lastItem = ((String) ArraysKt.last(items)).toString();
        int length = items.length;
        int index;
        // Preselect an entry counted from the end, depending on the last value of the array
        switch (Integer.parseInt(lastItem)) {
            // Example: an array ending in 4 with 5 entries preselects index 3, and one ending in 8
            // with 6 entries also preselects index 3. Any other last value preselects the last
            // entry.
            case 4:
                index = length - 2;
                break;
            case 8:
                index = length - 3;
                break;
            default:
                index = length - 1;
                break;
        }
        spinner.setSelection(index);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent != null ? parent.getItemAtPosition(position) : null;
                // The entry text, not its position, is stored as the column count, so selecting
                // the entry "6" stores 6 wherever it sits in the array.
                AppSettings.instance.setColumnCount(Integer.parseInt(String.valueOf(item)));
                symbolsTv.getWinderSymbol().setText(LabelFormatter.winderSymbol(SpinnerBinder.this.view.getContext()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Position 0 sets the riser height flag, and every other position clears it.
     */
    public void setupHeightOrStepsSpinner(Spinner spinner, StairInputs inputs) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                view.getContext(),
                R.array.height_or_steps,
                R.layout.spinner_selected_name);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppSettings settings = AppSettings.instance;
                settings.setUseRiserHeight(position == 0);

                // The field is emptied before the new filter is set, because LengthFilter only
                // limits new edits and would leave longer old text in place.
                SpinnerBinder.this.view.getFourthInput().setText(null);
                symbolsTv.getHeightSymbol().setText(LabelFormatter.heightSymbol(SpinnerBinder.this.view.getContext()));

                // Position 0 allows up to 6 characters of a decimal number; other positions allow
                // 2 digits. The limits are derived from the setting just stored,
                // so the two must stay in order.
                int maxLength = settings.getUseRiserHeight() ? 6 : 2;
                SpinnerBinder.this.view.getFourthInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                int inputType = settings.getUseRiserHeight() ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER;
                SpinnerBinder.this.view.getFourthInput().setInputType(inputType);

                if ("fr".equals(language)) {
                    View units = inputs.getInput4();
                    TextView tv;
                    Context ctx;
                    int res;
                    // Only position 1 hides the input 4 view and switches to the plain 0 hint and
                    // the pcs label. Every other position shows that view with the inch hint and
                    // label.
                    if (position == 1) {
                        units.setVisibility(View.GONE);
                        SpinnerBinder.this.view.getFourthInput().setHint("0");
                        tv = inputs.getHeightUnitLabel();
                        ctx = SpinnerBinder.this.view.getContext();
                        res = R.string.pcs;
                    } else {
                        units.setVisibility(View.VISIBLE);
                        SpinnerBinder.this.view.getFourthInput().setHint("0\"");
                        tv = inputs.getHeightUnitLabel();
                        ctx = SpinnerBinder.this.view.getContext();
                        res = R.string.inch;
                    }
                    tv.setText(ctx.getString(res));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Stores the raw position as body lines and sets the animations flag only for position 0. It
     * then empties the third input and touches nothing else on the form.
     */
    public void setupUnitSpinner(Spinner spinner, int arrayBodyLines) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                view.getContext(),
                arrayBodyLines,
                R.layout.spinner_selected_name);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppSettings settings = AppSettings.instance;
                settings.setBodyLines(position);
                settings.setUseAnimations(position == 0);

                SpinnerBinder.this.view.getThirdInput().setText(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The caller's index is selected before the listener is attached. Each selection turns compact
     * mode on for position 1 only and copies the entry text into the hint view.
     */
    public void setupTreadLevelSpinner(Spinner spinner, int selectedIndex, StairInputs inputs, FormController drawAndCalculate) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                view.getContext(),
                R.array.dropTreadLevel,
                R.layout.spinner_selected_name);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setSelection(selectedIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppSettings settings = AppSettings.instance;
                settings.setCompactMode(position == 1);

                android.widget.TextView hintView = SpinnerBinder.this.view.getHintView();
                hintView.setText(parent.getItemAtPosition(position).toString());

                // The font name is read back from the hint view, so it is exactly the entry text
                // just set there.
                settings.setFontName(SpinnerBinder.this.view.getHintView().getText().toString());

                // The no-argument Handler uses the calling thread's looper, so show runs about 100
                // ms later on that thread. By then the calculation below has already run and may
                // have dismissed the controller.
                new Handler().postDelayed(() -> drawAndCalculate.show(), 100L);

                // calculateSafely stays silent on invalid input and shows only a fixed toast on
                // exceptions, so changing the level never shows the view's error text.
                new CalculationRunner(SpinnerBinder.this.view).calculateSafely(inputs, drawAndCalculate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setupTreadCountSpinner(Spinner spinner, int arrayItems, StairInputs inputs) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                view.getContext(),
                arrayItems,
                R.layout.spinner_selected_name);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        String[] items = view.getContext().getResources().getStringArray(arrayItems);
        // Only the last position switches the field to the wider inch entry.
        int itemCount = ArraysKt.getLastIndex(items);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppSettings settings = AppSettings.instance;
                settings.setFooterLines(position);

                // Cleared before the filter changes, for the same reason as the fourth input in
                // the height spinner.
                SpinnerBinder.this.view.getSeventeenthInput().setText(null);
                // The formatter receives the last index, not the number of entries.
                symbolsTv.getTreadCountSymbol().setText(LabelFormatter.treadCountSymbol(SpinnerBinder.this.view.getContext(), itemCount));

                // Footer lines were just stored as the position, so this test is the same as
                // comparing the position with itemCount.
                int maxLength = settings.getFooterLines() == itemCount ? 6 : 2;
                SpinnerBinder.this.view.getSeventeenthInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                int inputType = settings.getFooterLines() == itemCount ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER;
                SpinnerBinder.this.view.getSeventeenthInput().setInputType(inputType);

                if ("fr".equals(language)) {
                    TextView tv;
                    Context ctx;
                    int res;
                    if (position == itemCount) {
                        inputs.getInput17().setVisibility(View.VISIBLE);
                        SpinnerBinder.this.view.getSeventeenthInput().setHint("0\"");
                        tv = inputs.getTreadCountUnitLabel();
                        ctx = SpinnerBinder.this.view.getContext();
                        res = R.string.inch;
                    } else {
                        inputs.getInput17().setVisibility(View.GONE);
                        SpinnerBinder.this.view.getSeventeenthInput().setHint("0");
                        tv = inputs.getTreadCountUnitLabel();
                        ctx = SpinnerBinder.this.view.getContext();
                        res = R.string.pcs;
                    }
                    tv.setText(ctx.getString(res));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The caller supplies the array id. Only position 0 sets the right-to-left flag, and every
     * selection empties the thirteenth input.
     */
    public void setupStepSpinner(Spinner spinner, int arraySteps) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                view.getContext(),
                arraySteps,
                R.layout.spinner_selected_name);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppSettings.instance.setUseRtl(position == 0);

                SpinnerBinder.this.view.getThirteenthInput().setText(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
