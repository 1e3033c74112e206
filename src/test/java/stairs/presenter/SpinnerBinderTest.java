/*
 * Checks what SpinnerBinder does when each spinner position is chosen: which setting of the shared
 * AppSettings.instance changes, and which symbols, hints, input types and field visibilities
 * follow. FormView is a dynamic proxy whose EditText getters each return one EditText, created the
 * first time that method name is called. Each setup method puts a listener on one plain Spinner.
 * The select helper then calls that listener directly, with no adapter, views or looper. Because
 * AppSettings is a singleton, every test chooses a position before reading the setting it checks.
 */
package stairs.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;
import app.model.view.FormView;
import form.StairInputs;
import form.SymbolsView;
import locale.LanguageResolver;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Which spinner position sets which setting, and what the unit symbols and fields then show.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinnerBinderTest {
    /**
     * Holds one EditText per FormView method name, so repeated calls such as getFourthInput return
     * the same field that the binder changed.
     */
    private final Map<String, EditText> fields = new HashMap<>();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * AppSettings.instance is shared with the binder and kept between tests, so assertions read
     * values that the listener just wrote.
     */
    private final AppSettings settings = AppSettings.instance;
    private FormView form;
    private SymbolsView symbols;
    private StairInputs inputs;
    private Spinner spinner;

    @Before
    public void setUp() {
        // Methods that return EditText get the cached field, methods that return Context get the
        // application, and all others get null. A FormView method with a primitive return type
        // would therefore throw NullPointerException if the binder called it.
        form = (FormView) Proxy.newProxyInstance(FormView.class.getClassLoader(), new Class<?>[]{FormView.class},
                (proxy, method, args) -> method.getReturnType() == EditText.class
                        ? fields.computeIfAbsent(method.getName(), name -> new EditText(context))
                        : method.getReturnType() == Context.class ? context : null);
        // The unit is set before SymbolsView and StairInputs are built, and the expected symbols
        // and hints below are the ones shown under this setting.
        new LanguageResolver(context).setUnit("fr");
        symbols = new SymbolsView(context);
        inputs = new StairInputs(context);
        spinner = new Spinner(context);
    }

    /**
     * The listener is called directly, with a null view and an id equal to the position. Calling
     * select before a setup method installs a listener throws NullPointerException.
     */
    private void select(int position) {
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void heightOrStepsSwitchesBetweenRiserHeightAndStepCount() {
        SpinnerBinder binder = new SpinnerBinder(form, symbols);
        binder.setupHeightOrStepsSpinner(spinner, inputs);
        form.getFourthInput().setText("17");
        select(0);
        assertTrue(settings.getUseRiserHeight());
        // "17" was entered before the selection, so a length of 0 shows that choosing riser height
        // clears the fourth field.
        assertEquals(0, form.getFourthInput().length());
        // At position 0 the field takes decimal numbers; at position 1 it takes whole numbers
        // only, and the unit label reads "pcs".
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, form.getFourthInput().getInputType());
        assertEquals("in", symbols.getHeightSymbol().getText().toString());
        assertEquals(View.VISIBLE, inputs.getInput4().getVisibility());
        select(1);
        assertFalse(settings.getUseRiserHeight());
        assertEquals(InputType.TYPE_CLASS_NUMBER, form.getFourthInput().getInputType());
        assertEquals("pcs", inputs.getHeightUnitLabel().getText().toString());
        assertEquals(View.GONE, inputs.getInput4().getVisibility());
    }

    @Test
    public void landingAndTreadCountTakeALengthOnlyAtTheirLengthPositions() {
        SpinnerBinder binder = new SpinnerBinder(form, symbols);
        binder.setupLandingSpinner(spinner, inputs);
        // Position 1 stores 1 header line and shows a count symbol. Position 2 instead asks for a
        // length, shown by the 0" hint and the "in" label.
        select(1);
        assertEquals(1, settings.getHeaderLines());
        assertEquals("pcs", symbols.getLandingSymbol().getText().toString());
        select(2);
        assertEquals("0\"", form.getEleventhInput().getHint().toString());
        assertEquals("in", inputs.getLandingUnitLabel().getText().toString());
        // The same spinner is bound again, now with the height_or_steps array. Later selections
        // reach the tread count listener, so position 0 stores 0 footer lines and position 1 shows
        // input 17.
        binder.setupTreadCountSpinner(spinner, R.array.height_or_steps, inputs);
        select(0);
        assertEquals(0, settings.getFooterLines());
        assertEquals("pcs", symbols.getTreadCountSymbol().getText().toString());
        select(1);
        assertEquals(View.VISIBLE, inputs.getInput17().getVisibility());
    }

    @Test
    public void stepAndUnitSpinnersStoreTheirPositionAndClearTheirField() {
        SpinnerBinder binder = new SpinnerBinder(form, symbols);
        binder.setupStepSpinner(spinner, R.array.tread_run_depth);
        form.getThirteenthInput().setText("250");
        // Position 0 sets useRtl and clears the thirteenth field that had "250" in it; position 1
        // clears useRtl again.
        select(0);
        assertTrue(settings.getUseRtl());
        assertEquals(0, form.getThirteenthInput().length());
        select(1);
        assertFalse(settings.getUseRtl());
        binder.setupUnitSpinner(spinner, R.array.tread_run_depth);
        // Position 1 of the unit spinner both stores 1 body line and turns animations off.
        select(1);
        assertEquals(1, settings.getBodyLines());
        assertFalse(settings.getUseAnimations());
    }
}
