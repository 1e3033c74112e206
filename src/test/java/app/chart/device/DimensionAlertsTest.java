/*
 * Sets the five AppSettings values the zigzag checks read and confirms all three checks pass with
 * them. It then moves one value just past each limit in turn and reads the latest toast for the
 * message. Earlier changes are not undone, so each later check runs with them still in place.
 */
package app.chart.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.chart.config.AppSettings;
import app.model.view.FormView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The zigzag checks after a calculation: the tread must fit the stringer, and each failed check
 * names its limit.
 */
@RunWith(RobolectricTestRunner.class)
public class DimensionAlertsTest {

    @Test
    public void eachCheckPassesAtItsLimitAndNamesItWhenExceeded() {
        Context context = RuntimeEnvironment.getApplication();
        // The form proxy supplies only a Context, used for the toasts; every other getter returns
        // null.
        FormView form = (FormView) Proxy.newProxyInstance(FormView.class.getClassLoader(), new Class<?>[]{FormView.class},
                (proxy, method, args) -> method.getReturnType() == Context.class ? context : null);
        DimensionAlerts alerts = new DimensionAlerts(form);
        AppSettings settings = AppSettings.instance;
        settings.setTileSpacing(40f);
        settings.setOpacity(40f);
        settings.setTrackHeight(200f);
        settings.setMarginRight(240f);
        settings.setMarginTop(40f);
        // The starting values sit exactly on the limits, so this shows that each check allows
        // equality.
        assertTrue(alerts.validateWidth() && alerts.validateDepth() && alerts.validateThickness());
        settings.setOpacity(39.5f);
        assertFalse(alerts.validateWidth());
        // The message shows the limit as 39.5, while whole limits appear without a decimal part,
        // as 240 and 40 below.
        assertEquals("Stringer width must be less than or equal to 39.5", ShadowToast.getTextOfLatestToast());
        settings.setMarginRight(240.5f);
        assertFalse(alerts.validateDepth());
        assertEquals("Tread depth must be less than or equal to 240", ShadowToast.getTextOfLatestToast());
        settings.setMarginTop(41f);
        assertFalse(alerts.validateThickness());
        assertEquals("Tread thickness must be less than or equal to 40", ShadowToast.getTextOfLatestToast());
    }
}
