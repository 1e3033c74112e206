/*
 * Draws every one-stringer and zigzag turn type from one shared calculation and checks that the
 * first and third DrawingRegistry slots hold painted bitmaps. computeStair fills the proxy form
 * and a StairInputs, runs StringerPresenter.prepareViews once for ONE_STRINGER_Z and sets the
 * drawing limits and scales; assertDrawn then switches the selected type and runs PatternRenderer
 * for each type in turn. The NATIVE graphics mode makes drawing calls change real bitmap pixels,
 * which the counts rely on.
 */
package app.stairs.ui;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.EditText;

import app.chart.config.AppSettings;
import app.chart.config.DrawingRegistry;
import app.chart.config.FloatHolder;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;
import form.StairInputs;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The one-stringer and zigzag layouts fill their slots with pictures of the computed stair. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneStringerZigzagPatternTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FormView form;

    @Before
    public void computeStair() {
        Map<String, EditText> fields = new HashMap<>();
        // Unlike the name check in the other tests, this proxy returns the context for any method
        // whose return type is Context; all other non-EditText methods get null.
        form = (FormView) Proxy.newProxyInstance(FormView.class.getClassLoader(), new Class<?>[]{FormView.class},
                (proxy, method, args) -> method.getReturnType() == EditText.class
                        ? fields.computeIfAbsent(method.getName(), name -> new EditText(context))
                        : method.getReturnType() == Context.class ? context : null);
        form.getEighteenthInput().setText("2800");
        form.getFourthInput().setText("16");
        form.getSeventeenthInput().setText("250");
        form.getThirdInput().setText("250");
        form.getFirstInput().setText("900");
        StairInputs inputs = new StairInputs(context);
        inputs.getMiddleStepsInput().setText("4");
        StairSelection.INSTANCE.setSelectedType(StairType.ONE_STRINGER_Z);
        new StringerPresenter(form).prepareViews(inputs);
        // These values are stored after prepareViews has run, so they are in place for every
        // applyPattern call that assertDrawn makes.
        AppSettings.instance.setMaxItems(600);
        FloatHolder.instance.setWidthScale(10f);
        FloatHolder.instance.setHeightScale(15f);
    }

    private void assertDrawn(StairType... types) {
        DrawingRegistry registry = DrawingRegistry.INSTANCE;
        for (StairType type : types) {
            StairSelection.INSTANCE.setSelectedType(type);
            // Both slots are cleared first so that a bitmap left by the previous type cannot pass;
            // a slot the renderer leaves null makes bitmap.getHeight() throw NullPointerException
            // and fails the test.
            registry.setFirst(null);
            registry.setThird(null);
            new PatternRenderer(form).applyPattern();
            for (Bitmap bitmap : new Bitmap[]{registry.getFirst(), registry.getThird()}) {
                int painted = 0;
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        // A pixel counts as painted when its ARGB value is not 0, which is fully
                        // transparent black; a single such pixel in each slot is enough here.
                        if (bitmap.getPixel(x, y) != 0) painted++;
                    }
                }
                assertTrue(type + ": " + painted, painted > 0);
            }
        }
    }

    @Test
    public void oneStringerLayoutsDrawEveryFlight() {
        assertDrawn(StairType.ONE_STRINGER_L, StairType.ONE_STRINGER_U, StairType.ONE_STRINGER_C, StairType.ONE_STRINGER_Z,
                StairType.ONE_STRINGER_WINDER_L, StairType.ONE_STRINGER_WINDER_U, StairType.ONE_STRINGER_WINDER_C,
                StairType.ONE_STRINGER_WINDER_Z);
    }

    @Test
    public void zigzagLayoutsDrawEveryFlight() {
        assertDrawn(StairType.ZIGZAG_L, StairType.ZIGZAG_U, StairType.ZIGZAG_Z, StairType.ZIGZAG_C,
                StairType.ZIGZAG_WINDER_L, StairType.ZIGZAG_WINDER_U, StairType.ZIGZAG_WINDER_Z, StairType.ZIGZAG_WINDER_C);
    }
}
