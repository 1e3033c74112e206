/*
 * Drives WinderStairCalculator through a proxy FormView and reads its results back from the
 * AppSettings singleton. That singleton outlives each test, so setUp resets the three mode flags
 * every time. The second and third tests change those flags, and without the reset a later test
 * would see their values.
 */
package app.calc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import app.chart.config.AppSettings;
import app.model.view.FormView;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The simple stair's rules: step count, riser, run, angle and stringer for a 2800 rise.
 */
@RunWith(RobolectricTestRunner.class)
public class WinderStairCalculatorTest {
    private final Map<String, EditText> fields = new HashMap<>();
    private FormView form;
    private final AppSettings settings = AppSettings.instance;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        form = (FormView) Proxy.newProxyInstance(FormView.class.getClassLoader(), new Class<?>[]{FormView.class},
                (proxy, method, args) -> method.getReturnType() == EditText.class
                        ? fields.computeIfAbsent(method.getName(), name -> new EditText(context)) : null);
        settings.setUseRiserHeight(false);
        settings.setUseRtl(false);
        settings.setCompactMode(true);
        // total rise, steps, tread depth, tread length
        form.getEighteenthInput().setText("2800");
        form.getFourthInput().setText("16");
        form.getThirteenthInput().setText("250");
        form.getFirstInput().setText("900");
    }

    @Test
    public void countOfStepsGivesRiserRunAndStringer() {
        new WinderStairCalculator(form).computeStairs();
        // Expected values: 2800 / 16 = 175 in scrollSpeed, 16 × 250 = 4000 in cornerSize,
        // atan(2800 / 4000) = atan(0.7) = 34.99° in stairAngle, and the rise of 2800 in
        // headerSize.
        assertEquals(16, settings.getScreenLayoutA());
        assertEquals(16, settings.getScreenLayoutB());
        assertEquals(175f, settings.getScrollSpeed(), 0.01f);
        assertEquals(4000f, settings.getCornerSize(), 0.01f);
        assertEquals(34.99f, settings.getStairAngle(), 0.01f);
        // 16 treads of sqrt(250^2 + 175^2) = 305.16 along the slope
        assertEquals(4882.6f, settings.getRotationZ(), 0.5f);
        assertEquals(2800f, settings.getHeaderSize(), 0.01f);
    }

    @Test
    public void outsideCompactModeTheTopStepIsTheFloor() {
        // Out of compact mode, 15 entered steps still give 16 in screenLayoutA and 175 per riser,
        // while the run is 15 × 250 = 3750 and the slope length is 15 × 305.16 = 4577.4.
        settings.setCompactMode(false);
        form.getFourthInput().setText("15");
        new WinderStairCalculator(form).computeStairs();
        assertEquals(16, settings.getScreenLayoutA());
        assertEquals(15, settings.getScreenLayoutB());
        assertEquals(3750f, settings.getCornerSize(), 0.01f);
        // the rise less the top riser over the run: atan(2625 / 3750)
        assertEquals(34.99f, settings.getStairAngle(), 0.01f);
        assertEquals(4577.4f, settings.getRotationZ(), 0.5f);
    }

    @Test
    public void riserHeightAndTotalRunModesWithAnUpperFloor() {
        // Riser-height mode reads 176 as a height, and total-run mode reads 4000 as the whole run;
        // the ninth input's 20 is added to the 2800 rise to give 2820.
        settings.setUseRiserHeight(true);
        settings.setUseRtl(true);
        form.getFourthInput().setText("176");
        form.getThirteenthInput().setText("4000");
        form.getNinthInput().setText("20");
        new WinderStairCalculator(form).computeStairs();
        // round(2820 / 176) = 16 risers of 176.25, the run split into 16 treads of 250
        assertEquals(16, settings.getScreenLayoutA());
        assertEquals(176.25f, settings.getScrollSpeed(), 0.01f);
        assertEquals(250f, settings.getDividerWidth(), 0.01f);
        assertEquals(2820f, settings.getHeaderSize(), 0.01f);
    }
}
