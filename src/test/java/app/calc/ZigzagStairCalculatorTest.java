/*
 * Runs ZigzagStairCalculator for an L layout on a proxy FormView and a fresh StairInputs, then
 * checks the split flights through the shared AppSettings. The stair type is set on the
 * StairSelection singleton and the mode flags on AppSettings inside the test itself, because both
 * outlive it.
 */
package app.calc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import app.chart.config.AppSettings;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;
import form.StairInputs;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An L stair: 16 risers of 175 split between the flight along the staircase length and the other.
 */
@RunWith(RobolectricTestRunner.class)
public class ZigzagStairCalculatorTest {
    private final Map<String, EditText> fields = new HashMap<>();

    @Test
    public void stepsOfTheLowerFlightLeaveTheRestToTheUpperOne() {
        Context context = RuntimeEnvironment.getApplication();
        FormView form = (FormView) Proxy.newProxyInstance(FormView.class.getClassLoader(), new Class<?>[]{FormView.class},
                (proxy, method, args) -> method.getReturnType() == EditText.class
                        ? fields.computeIfAbsent(method.getName(), name -> new EditText(context)) : null);
        AppSettings settings = AppSettings.instance;
        settings.setUseRiserHeight(false);
        settings.setCompactMode(true);
        settings.setUseAnimations(true);
        settings.setFooterLines(0);
        StairSelection.instance.setSelectedType(StairType.ZIGZAG_L);
        // total rise, steps, tread length, staircase length, steps of the lower flight
        form.getEighteenthInput().setText("2800");
        form.getFourthInput().setText("16");
        form.getFirstInput().setText("900");
        form.getThirdInput().setText("2500");
        form.getSeventeenthInput().setText("9");
        // computeStairs also takes the StairInputs; a new one means its own fields and fraction
        // spinners are all empty.
        new ZigzagStairCalculator(form).computeStairs(new StairInputs(context));
        assertEquals(175f, settings.getScrollSpeed(), 0.01f);
        assertEquals(9, settings.getScreenLayoutF());
        assertEquals(10, settings.getScreenLayoutE());
        assertEquals(6, settings.getScreenLayoutC());
        // the upper flight's 6 treads fill the staircase length less the tread length: 1600 / 6
        assertEquals(266.67f, settings.getTrackHeight(), 0.01f);
        // 9 risers over 9 treads below the landing: atan(1575 / 2400)
        assertEquals(33.28f, settings.getStairAngle(), 0.01f);
    }
}
