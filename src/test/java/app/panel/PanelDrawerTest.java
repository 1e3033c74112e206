/*
 * Robolectric tests of text rows built into a LinearLayout: PanelDrawer's result rows show numbers
 * from the shared AppSettings.instance with a unit, and StairInputRowView.addNumberWithUnitRow
 * puts a caller-owned EditText between a label and a unit.
 */
package app.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chart.config.AppSettings;
import app.legend.StairInputRowView;

@RunWith(RobolectricTestRunner.class)
public class PanelDrawerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads one cell's text by taking child row of lv, then child cell of that row; a row that is
     * not a LinearLayout or a cell that is not a TextView throws ClassCastException, but an
     * EditText passes because it is a TextView.
     */
    private static String cell(LinearLayout lv, int row, int cell) {
        return ((TextView) ((LinearLayout) lv.getChildAt(row)).getChildAt(cell)).getText().toString();
    }

    @Test
    public void resultRowsShowTheCalculatedValuesWithTheirUnits() {
        AppSettings.instance.setScrollSpeed(17f);
        AppSettings.instance.setDividerWidth(28f);
        AppSettings.instance.setScreenLayoutA(16);
        AppSettings.instance.setStairAngle(32f);
        LinearLayout lv = new LinearLayout(context);
        PanelDrawer drawer = new PanelDrawer(context);

        // Three calls give four rows, so one call adds two; the checks expect riser, tread, step
        // count and angle in that order, each value from a setter above plus its unit, e.g.
        // setScrollSpeed(17f) shown as "17 in".
        drawer.addRiseAndTreadRow(lv);
        drawer.addStepCountRow(lv);
        drawer.addSubtotalRow(lv);

        assertEquals(4, lv.getChildCount());
        assertEquals("Riser height", cell(lv, 0, 0));
        assertEquals("17 in", cell(lv, 0, 1));
        assertEquals("Tread depth", cell(lv, 1, 0));
        assertEquals("28 in", cell(lv, 1, 1));
        assertEquals("16 pcs", cell(lv, 2, 1));
        assertEquals("Stair angle", cell(lv, 3, 0));
        assertEquals("32 °", cell(lv, 3, 1));
    }

    @Test
    public void rebuildingAnInputPanelMovesTheFormFieldIntoTheNewRow() {
        EditText edit = new EditText(context);
        StairInputRowView rows = new StairInputRowView(context);
        LinearLayout lv = new LinearLayout(context);

        StairInputRowView.addNumberWithUnitRow(rows, lv, R.string.total_rise, edit, null, 8, null);
        // This removes only the rows from lv, so edit keeps its old row as parent; Android's
        // addView throws IllegalStateException for a child that still has a parent, so the second
        // call passes only if it detaches edit first.
        lv.removeAllViews();
        StairInputRowView.addNumberWithUnitRow(rows, lv, R.string.total_rise, edit, null, 8, null);

        assertEquals("Total rise", cell(lv, 0, 0));
        assertSame(edit, ((LinearLayout) lv.getChildAt(0)).getChildAt(1));
        assertEquals("in", cell(lv, 0, 2));
    }
}
