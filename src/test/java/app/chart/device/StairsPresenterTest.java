/*
 * Checks StairsPresenter.validateStairs against a proxy FormView and a StairInputs, with the unit
 * written to the units file through LanguageResolver. The proxy hands out lazily made EditTexts,
 * the application Context and a fixed getText message. A failed check shows one toast, which the
 * tests read through ShadowToast.
 */
package app.chart.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import app.chart.config.AppSettings;
import app.model.view.FormController;
import app.model.view.FormView;
import form.StairInputs;
import locale.LanguageResolver;
import stairs.presenter.CalculationRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The limits checked before a calculation, and the message of the first field out of range.
 */
@RunWith(RobolectricTestRunner.class)
public class StairsPresenterTest {
    private final Map<String, EditText> fields = new HashMap<>();
    private FormView form;
    private StairInputs inputs;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        form = (FormView) Proxy.newProxyInstance(FormView.class.getClassLoader(), new Class<?>[]{FormView.class},
                (proxy, method, args) -> method.getReturnType() == EditText.class
                        ? fields.computeIfAbsent(method.getName(), name -> new EditText(context))
                        : method.getReturnType() == Context.class ? context
                        : method.getName().equals("getText") ? "Fill in more inputs." : null);
        inputs = new StairInputs(context);
        // Stores cm in the file before each test; the third test switches it to in.
        new LanguageResolver(context).setUnit("cm");
        AppSettings.instance.setUseRiserHeight(true);
    }

    private boolean validate() {
        // Builds a new presenter on every call, so each validation starts from the current fields,
        // unit and flags.
        return new StairsPresenter(inputs, form).validateStairs();
    }

    @Test
    public void emptyAndLimitValuesPass() {
        assertTrue(validate());
        // 10 and 400 equal their limits and still pass, so the limits are inclusive.
        form.getTenthInput().setText("10");
        inputs.getExtraInput().setText("400");
        assertTrue(validate());
    }

    @Test
    public void firstFieldOutOfRangeIsReportedWithItsLimitAndUnit() {
        form.getFourthInput().setText("31");
        form.getFirstInput().setText("401");
        // The first input is also out of range at 401, yet the riser message appears, so the
        // fourth input is checked before the first.
        assertFalse(validate());
        assertEquals("Riser height must not exceed 30.0 cm", ShadowToast.getTextOfLatestToast());
        form.getTenthInput().setText("-1");
        // The fourth input is still 31, yet the nosing message wins, so the tenth input is checked
        // before it; a value below zero fails this check too.
        assertFalse(validate());
        assertEquals("Nosing must not exceed 10.0 cm", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStepCountHasItsOwnLimitAndInchesTheirs() {
        AppSettings.instance.setUseRiserHeight(false);
        // As a step count, 100 passes the check that 31 failed as a riser height.
        form.getFourthInput().setText("100");
        assertTrue(validate());
        new LanguageResolver(RuntimeEnvironment.getApplication()).setUnit("in");
        // After the unit switch, 8.5 is over the limit of 8.0 in.
        inputs.getStringerBottomInput().setText("8.5");
        assertFalse(validate());
        assertEquals("Stringer with bottom must not exceed 8.0 in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIncompleteFormShowsTheViewsMessage() {
        // isValid returning false must stop the run before any dismiss; dismiss throws
        // AssertionError so the test fails if it is reached.
        FormController controller = new FormController() {
            public boolean isValid() { return false; }
            public void show() { }
            public void dismiss() { throw new AssertionError(); }
        };
        new CalculationRunner(form).calculateShowingErrors(inputs, controller);
        assertEquals("Fill in more inputs.", ShadowToast.getTextOfLatestToast());
    }
}
