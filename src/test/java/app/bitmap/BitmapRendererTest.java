/*
 * Every test starts from the same computed stair. The setup fills a proxy FormView, runs
 * WinderStairCalculator, then sets the drawing width and scales on the shared AppSettings and
 * FloatHolder singletons before any renderer runs. A bitmap passes when its width matches the
 * expected value and more than 100 of its pixels are not fully transparent.
 */
package app.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.EditText;

import app.calc.WinderStairCalculator;
import app.chart.config.AppSettings;
import app.chart.config.FloatHolder;
import app.model.view.FormView;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The drawings of a computed simple stair: each renderer family gives a sized bitmap with paint on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapRendererTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void computeStair() {
        Map<String, EditText> fields = new HashMap<>();
        // The proxy answers every EditText getter with one EditText per method name, made on the
        // first call and returned again afterwards, so text set here is what the calculator reads.
        // All other getters return null.
        FormView form = (FormView) Proxy.newProxyInstance(FormView.class.getClassLoader(), new Class<?>[]{FormView.class},
                (proxy, method, args) -> method.getReturnType() == EditText.class
                        ? fields.computeIfAbsent(method.getName(), name -> new EditText(context)) : null);
        form.getEighteenthInput().setText("2800");
        form.getFourthInput().setText("16");
        form.getThirteenthInput().setText("250");
        form.getFirstInput().setText("900");
        new WinderStairCalculator(form).computeStairs();
        AppSettings.instance.setMaxItems(600);
        FloatHolder.instance.setWidthScale(10f);
        FloatHolder.instance.setHeightScale(15f);
    }

    /**
     * Checks only the width; the height may be anything. A pixel counts as painted when its ARGB
     * value is not 0, so any colour or partial transparency counts but fully transparent black
     * does not.
     */
    private static void assertDrawn(Bitmap bitmap, int width) {
        assertEquals(width, bitmap.getWidth());
        int painted = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    painted++;
                }
            }
        }
        assertTrue("painted pixels: " + painted, painted > 100);
    }

    /**
     * 625 is the 600 set through setMaxItems plus 25 for the padding and gap together.
     */
    @Test
    public void chartRendererDrawsTheSideViewAcrossTheDrawingWidth() {
        // the drawing width plus one padding and one gap
        assertDrawn(new ChartBitmapRenderer().renderTop(context), 625);
    }

    /**
     * 600 / 1.2 is cast to int, giving 500.
     */
    @Test
    public void signRendererDrawsTheInfoView() {
        // the drawing width over 1.2
        assertDrawn(new SignBitmapRenderer().renderMirrored(context), (int) (600 / 1.2f));
    }

    /**
     * Expects the same width as the chart renderer: 600 plus 25.
     */
    @Test
    public void detailRendererDrawsTheBowstringSideView() {
        assertDrawn(new DetailBitmapRenderer().renderWide(context), 625);
    }
}
