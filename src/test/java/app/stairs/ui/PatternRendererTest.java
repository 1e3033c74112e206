/*
 * Runs each type's demo through the whole drawing path and checks which DrawingRegistry slots end
 * up holding a picture. drawDemo selects the type, lets a new StringerPresenter run its drawers
 * and then prepare its views on one StairInputs, and finally PatternRenderer.applyPattern fills
 * the slots; assertDrawn counts non-transparent pixels in each named slot.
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
import locale.LanguageResolver;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A multi-flight stair computed from its demo values is drawn into the picture slots. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PatternRendererTest {
    private final Map<String, EditText> fields = new HashMap<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private FormView form;

    @Before
    public void setUp() {
        // Fields are cached by getter name in the fields map, so the presenter and the renderer
        // both see the same EditText objects through the form.
        form = (FormView) Proxy.newProxyInstance(FormView.class.getClassLoader(), new Class<?>[]{FormView.class},
                (proxy, method, args) -> method.getReturnType() == EditText.class
                        ? fields.computeIfAbsent(method.getName(), name -> new EditText(context))
                        : method.getName().equals("getContext") ? context : null);
        // AppSettings and FloatHolder are shared singletons, so the unit, drawing limit and scales
        // are set before each test draws.
        new LanguageResolver(context).setUnit("mm");
        AppSettings.instance.setMaxItems(600);
        FloatHolder.instance.setWidthScale(10f);
        FloatHolder.instance.setHeightScale(15f);
    }

    private void drawDemo(StairType type) {
        StairSelection.instance.setSelectedType(type);
        StringerPresenter presenter = new StringerPresenter(form);
        StairInputs inputs = new StairInputs(context);
        // The drawers run before prepareViews, and both get the same inputs object; the renderer
        // runs last, after both.
        presenter.runDrawers(inputs);
        presenter.prepareViews(inputs);
        new PatternRenderer(form).applyPattern();
    }

    private static void assertDrawn(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            int painted = 0;
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    if (bitmap.getPixel(x, y) != 0) {
                        painted++;
                    }
                }
            }
            // More than 100 painted pixels are required, so a blank or nearly blank bitmap fails;
            // a null slot throws NullPointerException at getHeight.
            assertTrue("painted pixels: " + painted, painted > 100);
        }
    }

    @Test
    public void stringerWinderCFillsFivePicturesAndTheScores() {
        // three winders, as the screen's winder spinner sets them
        AppSettings.instance.setColumnCount(3);
        drawDemo(StairType.STRINGER_WINDER_C);
        DrawingRegistry registry = DrawingRegistry.INSTANCE;
        // All eight numbered slots must hold a drawing after this demo.
        assertDrawn(registry.getFirst(), registry.getSecond(), registry.getThird(), registry.getFourth(),
                registry.getFifth(), registry.getSixth(), registry.getSeventh(), registry.getEighth());
    }

    @Test
    public void bowstringLFillsThreePicturesAndTheBadges() {
        drawDemo(StairType.BOWSTRING_L);
        DrawingRegistry registry = DrawingRegistry.INSTANCE;
        assertDrawn(registry.getFirst(), registry.getSecond(), registry.getThird(), registry.getSixth(),
                registry.getEighth());
    }

    @Test
    public void zigzagLFillsThreePicturesAndTheInfoView() {
        drawDemo(StairType.ZIGZAG_L);
        DrawingRegistry registry = DrawingRegistry.INSTANCE;
        // Besides the first three slots, the zigzag layout must also fill the extra slot.
        assertDrawn(registry.getFirst(), registry.getSecond(), registry.getThird(), registry.getExtra());
    }
}
