/*
 * Checks the demo presets against a real calculation. setUp builds a proxy FormView that hands out
 * one lazily created EditText per getter name, stores millimetres as the unit and fixes several
 * AppSettings flags, which live in a shared singleton and so must be reset for each test; each
 * test then fills the form from a plan and reads the results back from that same settings object.
 */
package app.plan;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import app.calc.WinderStairCalculator;
import app.chart.config.AppSettings;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;
import form.StairInputs;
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
 * The demo presets fill a form a calculator can run on, in the unit the user chose.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
    private final Map<String, EditText> fields = new HashMap<>();
    private Context context;
    private FormView form;
    private final AppSettings settings = AppSettings.instance;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A method returning EditText gets the field cached under its name, so two calls to one
        // getter share one field; getContext returns the context and every other method returns
        // null, which throws NullPointerException if that method's return type is a primitive.
        form = (FormView) Proxy.newProxyInstance(FormView.class.getClassLoader(), new Class<?>[]{FormView.class},
                (proxy, method, args) -> method.getReturnType() == EditText.class
                        ? fields.computeIfAbsent(method.getName(), name -> new EditText(context))
                        : method.getName().equals("getContext") ? context : null);
        new LanguageResolver(context).setUnit("mm");
        settings.setUseRiserHeight(false);
        settings.setUseRtl(false);
        settings.setCompactMode(true);
        settings.setUseAnimations(true);
        settings.setFooterLines(0);
    }

    @Test
    public void simpleStairDemoCalculatesSixteenRisers() {
        new BowstringPlan(form, new StairInputs(context)).setupBase();
        assertEquals("2800", form.getEighteenthInput().getText().toString());
        new WinderStairCalculator(form).computeStairs();
        assertEquals(16, settings.getScreenLayoutA());
        // 175 × 16 = 2800, the value setupBase wrote into the eighteenth input.
        assertEquals(175f, settings.getScrollSpeed(), 0.01f);
        assertEquals(4000f, settings.getCornerSize(), 0.01f);
    }

    @Test
    public void turningDemoSplitsTheStepsByTheFirstFlightLength() {
        StairSelection.instance.setSelectedType(StairType.ZIGZAG_L);
        new ZigzagPlan(form, new StairInputs(context)).applyLayout();
        // (2500 - 900) / 250 = 6 steps fit the first flight, so 15 - 6 = 9 are left for the second
        assertEquals("9", form.getSeventeenthInput().getText().toString());
        // With footer lines set to 1, the same preset writes 6, the first-flight count from the
        // comment above, instead of the remainder 9.
        settings.setFooterLines(1);
        new ZigzagPlan(form, new StairInputs(context)).applyLayout();
        assertEquals("6", form.getSeventeenthInput().getText().toString());
    }
}
