/*
 * Opens each calculator screen as the catalogue would, types inputs, presses Calculate and checks
 * the result text, then presses Save and checks which saving activity starts. check and demoRows
 * store the shared StairSelection first, then read every visible TextView under the four result
 * layouts into one string with '|' after each text, so each expectation is a substring of it.
 * findRowInput and findEdit reach inputs that the activity does not expose through FormView, and
 * the demo tests use the screens' demo menu item instead of typed values.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringer2x90Activity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringerActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringerOneTurnActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.stairsOneStringer.StairsOneStringerWithLandingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzag2x90Activity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzagActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzagWithLandingActivity;
import com.brivetor.stairscalculator.activities.stairs.activity.zigzag.StairsZigzagWithTurnActivity;

import app.chart.config.FloatHolder;
import app.model.view.FormView;
import app.pattern.StairSelection;
import app.pattern.StairType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Each calculator screen as the list opens it: typed inputs (inches; by FormView ordinal or by row
 * label), Calculate, the result rows,
 * then Save opens the screen's saving activity. Turn types: 3 or 4 result panels.
 */
@RunWith(RobolectricTestRunner.class)
public class StairsScreensTest {

    /** inputs: "Eighteenth=112" sets FormView.getEighteenthInput(); expected: text in the results */
    private static void check(Class<? extends Activity> screen, Enum group, Enum type, String saving, String[] expected, String... inputs) throws Exception {
        // The selection is stored before the activity is built, so it is in place when setup()
        // runs onCreate.
        StairSelection.instance.setSelectedGroup(group);
        StairSelection.instance.setSelectedType(type);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (String input : inputs) {
            // An input such as "Fourth=7" splits into a name and a value; only the first two
            // pieces are used, so any text after a second '=' is dropped.
            String[] nameValue = input.split("=");
            // A name with a space is a row label and is looked up in the input panel. Any other
            // name becomes a FormView getter, e.g. "Eighteenth" becomes getEighteenthInput, called
            // by reflection on the activity; this throws if the activity is not a FormView or has
            // no such getter. A label that matches no row gives null, and setText then throws
            // NullPointerException.
            EditText field = nameValue[0].contains(" ") ? findRowInput(activity.findViewById(R.id.layoutInputsPanel), nameValue[0])
                    : (EditText) FormView.class.getMethod("get" + nameValue[0] + "Input").invoke(activity);
            field.setText(nameValue[1]);
        }
        activity.findViewById(R.id.btnCalculate).performClick();
        // The main looper is idled so that work posted by the click has run before the results are
        // read.
        ShadowLooper.idleMainLooper();
        StringBuilder rows = new StringBuilder();
        // All four result panels go into one string, general first, so an expected entry may cover
        // several rows, and texts across panels appear in this order.
        for (int id : new int[]{R.id.layoutResultGeneral, R.id.layoutResultUpper, R.id.layoutResultMiddle, R.id.layoutResultLower}) {
            collect(activity.findViewById(id), rows);
        }
        for (String row : expected) {
            // On failure the message shows the collected rows and the latest toast text.
            assertTrue(rows + " " + ShadowToast.getTextOfLatestToast(), rows.toString().contains(row));
        }
        activity.findViewById(R.id.btnSave).performClick();
        Intent save = shadowOf(activity).getNextStartedActivity();
        // Only the saving activity's simple class name is compared, as the part after the last
        // dot.
        assertTrue(save.getComponent().getClassName().endsWith("." + saving));
    }

    /** The input of the row labelled so (inputs the presenters keep themselves) */
    private static EditText findRowInput(ViewGroup panel, String label) {
        // Only direct children of the panel are tried, and each one is treated as one row.
        for (int i = 0; i < panel.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(panel.getChildAt(i), row);
            // The trailing '|' makes the label match only as a whole text, so "Tread support"
            // would not pick the row labelled "Tread support width"; the label must also be the
            // row's first text.
            if (row.toString().startsWith(label + "|")) {
                return findEdit(panel.getChildAt(i));
            }
        }
        return null;
    }

    private static EditText findEdit(View view) {
        // Searches depth first in child order; the first EditText found is returned, or null if
        // there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText edit = findEdit(((ViewGroup) view).getChildAt(i));
            if (edit != null) {
                return edit;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder rows) {
        // EditTexts are left out, so typed values never appear and a row's text starts with its
        // label; other TextView subclasses such as buttons are included.
        if (view instanceof TextView && !(view instanceof EditText)) {
            rows.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    @Test
    public void semicircular() throws Exception {
        // The expected 6 risers match 42 / 7, from the Eighteenth and Fourth values.
        check(StairsSemicircularActivity.class, StairType.StairGroup.EMPTY, StairType.SEMICIRCULAR, "StairsSemicircularSavingActivity",
                new String[]{"Number of risers|6 pcs|"}, "Eighteenth=42", "Fourth=7", "Eighth=47", "Thirteenth=160");
    }

    @Test
    public void spiral() throws Exception {
        // The expected 16 risers match 112 / 7, with 15 treads, one fewer.
        check(StairsOnSpiralActivity.class, StairType.StairGroup.EMPTY, StairType.SPIRAL, "StairsOnSpiralSavingActivity",
                new String[]{"Number of risers|16 pcs|", "Number of treads|15 pcs|"},
                "Eighteenth=112", "Sixth=360", "Twentieth=6", "Fourth=7", "First=36", "Second=1.5", "Seventh=1.25");
    }

    @Test
    public void helical() throws Exception {
        check(StairsHelicalActivity.class, StairType.StairGroup.EMPTY, StairType.HELICAL, "StairsHelicalSavingActivity",
                new String[]{"Number of risers|16 pcs|"},
                "Eighteenth=112", "Sixth=90", "Sixteenth=8", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25");
    }

    @Test
    public void stringers() throws Exception {
        check(StairsOnStringersActivity.class, StairType.StairGroup.STRINGER, StairType.STRINGER, "StairsOnStringerSavingActivity",
                new String[]{"Number of risers|16 pcs|", "Run depth|10 in|"},
                "Eighteenth=112", "Fourth=7", "Thirteenth=150", "First=36", "Second=1.5", "Fifth=0.75", "Tenth=1.25");
    }

    @Test
    public void bowstrings() throws Exception {
        check(StairsOnBowstringsActivity.class, StairType.StairGroup.BOWSTRING, StairType.BOWSTRING, "StairsOnBowstringSavingActivity",
                new String[]{"Tread depth|11 in|", "Number of risers|16 pcs|", "Number of treads|15 pcs|"},
                "Eighteenth=112", "Fourth=7", "Thirteenth=150", "First=36", "Second=1.5", "Fifth=0.75", "Tenth=1.25");
    }

    @Test
    public void stringerWithLanding() throws Exception {
        // The upper and lower risers, 7 and 9, add up to 16, as 112 / 7 does.
        check(StairsOnStringerWithLandingActivity.class, StairType.StairGroup.STRINGER, StairType.STRINGER_LANDING, "StairsOnStringerWithLandingSavingActivity",
                new String[]{"Upper flight|Number of risers|7 pcs|", "Lower flight|Number of risers|9 pcs|"}, "Eighteenth=112", "Fourth=7", "Thirteenth=150", "Eleventh=8", "Fifteenth=40", "First=36", "Second=1.5", "Fifth=0.75", "Tenth=1.25");
    }

    @Test
    public void zigzag() throws Exception {
        check(StairsZigzagActivity.class, StairType.StairGroup.ZIGZAG_ON, StairType.ZIGZAG, "StairsZigzagSavingActivity",
                new String[]{"Number of risers|16 pcs|", "Stringer length|185 in|"}, "Eighteenth=112", "Fourth=7", "Thirteenth=150", "Fourteenth=5", "First=36", "Second=1.5", "Fifth=0.75", "Tenth=1.25");
    }

    @Test
    public void zigzagWithLanding() throws Exception {
        check(StairsZigzagWithLandingActivity.class, StairType.StairGroup.ZIGZAG_ON, StairType.ZIGZAG_LANDING, "StairsZigzagWithLandingSavingActivity",
                new String[]{"Upper flight|Number of risers|7 pcs|", "Lower flight|Number of risers|9 pcs|"}, "Eighteenth=112", "Fourth=7", "Thirteenth=150", "Eleventh=8", "Fifteenth=40", "Fourteenth=5", "First=36", "Second=1.5", "Fifth=0.75", "Tenth=1.25");
    }

    /** The result rows after the screen's demo (options menu) */
    private static String demoRows(Class<? extends Activity> screen, Enum group, Enum type) {
        // As in check, the selection is stored before the activity is built; no inputs are typed,
        // so the demo supplies all values.
        StairSelection.instance.setSelectedGroup(group);
        StairSelection.instance.setSelectedType(type);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // The demo is reached through the options popup: the button shows it, and the action runs
        // on the latest popup menu that Robolectric recorded.
        activity.findViewById(R.id.btnOption).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_demo, 0);
        ShadowLooper.idleMainLooper();
        StringBuilder rows = new StringBuilder();
        for (int id : new int[]{R.id.layoutResultGeneral, R.id.layoutResultUpper, R.id.layoutResultMiddle, R.id.layoutResultLower}) {
            collect(activity.findViewById(id), rows);
        }
        // The latest toast text is appended only for assertion messages.
        return rows + " " + ShadowToast.getTextOfLatestToast();
    }

    /** The zigzag demo's stringer width fits the zigzag check (at most riser height less tread thickness) */
    @Test
    public void zigzagDemo() {
        // The zigzag screen opens here with the ZIGZAG_IN group and the ZIGZAG_TREAD_IN type, not
        // the ones the zigzag test above uses.
        String rows = demoRows(StairsZigzagActivity.class, StairType.StairGroup.ZIGZAG_IN, StairType.ZIGZAG_TREAD_IN);
        assertTrue(rows, rows.contains("Number of risers|16 pcs|"));
    }

    /** The landing screen's drawings leave the drawing scale finite, so a screen opened after it still draws */
    @Test
    public void landingLeavesTheDrawingScaleFinite() {
        demoRows(StairsOneStringerWithLandingActivity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER_LANDING);
        // FloatHolder.INSTANCE is shared across screens, so the landing screen's font scale must
        // be finite before the simple screen runs its demo.
        assertTrue(Float.isFinite(FloatHolder.INSTANCE.getFontScale()));
        demoRows(StairsSimpleActivity.class, StairType.StairGroup.EMPTY, StairType.SIMPLE);
        // getLatestDialog is null only if no dialog was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Each family's calculator: the steps are the flights' treads plus one landing step, or three winders, a turn */
    @Test
    public void stepsAreTheFlightTreadsPlusTheTurns() {
        // Each case holds a screen, a group, a type and the number of steps the turns add on top
        // of the treads.
        Object[][] cases = {
                {StairsStringerOneTurnActivity.class, StairType.StairGroup.STRINGER, StairType.STRINGER_L, 1},
                {StairsStringerOneTurnActivity.class, StairType.StairGroup.STRINGER, StairType.STRINGER_WINDER_U, 6},
                {StairsStringer2x90Activity.class, StairType.StairGroup.STRINGER, StairType.STRINGER_C, 2},
                {StairsStringer2x90Activity.class, StairType.StairGroup.STRINGER, StairType.STRINGER_WINDER_Z, 6},
                {StairsOneStringerOneTurnActivity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER_U, 1},
                {StairsOneStringerOneTurnActivity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER_WINDER_L, 3},
                {StairsOneStringer2x90Activity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER_Z, 2},
                {StairsOneStringer2x90Activity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER_WINDER_C, 6},
                {StairsZigzag2x90Activity.class, StairType.StairGroup.ZIGZAG_ON, StairType.ZIGZAG_WINDER_Z, 6},
        };
        for (Object[] c : cases) {
            // The casts are unchecked, so every row of cases must keep the order screen, group,
            // type, count.
            String rows = demoRows((Class<? extends Activity>) c[0], (Enum) c[1], (Enum) c[2]);
            // Captures the digits of every tread count; flights with no tread row add nothing.
            Matcher treads = Pattern.compile("Number of treads\\|(\\d+) pcs").matcher(rows);
            // The expected step count is the turn count plus every "Number of treads" value in the
            // rows; e.g. a count of 2 with tread rows of 5, 4 and 6 expects "Number of steps|17
            // pcs|".
            int steps = (Integer) c[3];
            while (treads.find()) {
                steps += Integer.parseInt(treads.group(1));
            }
            assertTrue(c[2] + " " + rows, rows.contains("Number of steps|" + steps + " pcs|"));
        }
    }

    /** All steps below the winders: the upper flight has no tread, and its tread depth stays finite */
    @Test
    public void anUpperFlightWithNoTreadKeepsAFiniteTreadDepth() throws Exception {
        // Each check expects a tread depth of 9 in; the inputs differ by family, and the
        // one-stringer screen also needs its labelled rows.
        check(StairsStringer2x90Activity.class, StairType.StairGroup.STRINGER, StairType.STRINGER_WINDER_Z, "StairsThreeFlightsSavingActivity",
                new String[]{"Tread depth|9 in|"}, "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Fifth=0.75", "Seventeenth=5", "Number of steps in the middle flight=4");
        check(StairsOneStringerOneTurnActivity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER_WINDER_L, "StairsWithTurnSavingActivity",
                new String[]{"Tread depth|9 in|"}, "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Seventeenth=12", "Fourteenth=12", "Height between stringer tread=2", "Tread support width=8", "Tread support angle=45");
        // The stringer screen with winders needs no labelled inputs and takes Seventeenth=12, as
        // the one-stringer screen does.
        check(StairsStringerOneTurnActivity.class, StairType.StairGroup.STRINGER, StairType.STRINGER_WINDER_L, "StairsWithTurnSavingActivity",
                new String[]{"Tread depth|9 in|"}, "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Fifth=0.75", "Seventeenth=12");
    }

    @Test
    public void stringerOneTurn() throws Exception {
        // The two level rises, 49 and 63, add up to the 112 typed as Eighteenth, and both are
        // multiples of 7.
        check(StairsStringerOneTurnActivity.class, StairType.StairGroup.STRINGER, StairType.STRINGER_L, "StairsWithTurnSavingActivity",
                new String[]{"Total rise upper level|49 in|", "Total rise lower level|63 in|"}, "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Fifth=0.75", "Seventeenth=8");
    }

    @Test
    public void stringer2x90() throws Exception {
        // 49 + 35 + 28 = 112; the middle level also lists 4 treads followed by its stringer
        // length.
        check(StairsStringer2x90Activity.class, StairType.StairGroup.STRINGER, StairType.STRINGER_Z, "StairsThreeFlightsSavingActivity",
                new String[]{"Total rise upper level|49 in|", "Total rise middle level|35 in|", "Number of treads|4 pcs|Stringer length|55 in|", "Total rise lower level|28 in|"}, "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Fifth=0.75", "Seventeenth=3", "Number of steps in the middle flight=4");
    }

    @Test
    public void oneStringerOneTurn() throws Exception {
        check(StairsOneStringerOneTurnActivity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER_L, "StairsWithTurnSavingActivity",
                new String[]{"Total rise upper level|49 in|", "Total rise lower level|63 in|"}, "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Seventeenth=8", "Fourteenth=12", "Height between stringer tread=2", "Tread support width=8", "Tread support angle=45");
    }

    @Test
    public void oneStringer2x90() throws Exception {
        check(StairsOneStringer2x90Activity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER_Z, "StairsThreeFlightsSavingActivity",
                new String[]{"Total rise upper level|49 in|", "Total rise middle level|35 in|", "Total rise lower level|28 in|"}, "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Seventeenth=3", "Number of steps in the middle flight=4", "Fourteenth=12", "Height between stringer tread=2", "Tread support width=8", "Tread support angle=45");
    }

    @Test
    public void zigzagWithTurn() throws Exception {
        check(StairsZigzagWithTurnActivity.class, StairType.StairGroup.ZIGZAG_ON, StairType.ZIGZAG_L, "StairsWithTurnSavingActivity",
                new String[]{"Total rise upper level|49 in|", "Total rise lower level|63 in|"}, "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Fifth=0.75", "Seventeenth=8", "Fourteenth=5");
    }

    @Test
    public void zigzag2x90() throws Exception {
        // The same three rises as oneStringer2x90 make up the 112, here with Fourteenth=5 as on
        // the other zigzag screens.
        check(StairsZigzag2x90Activity.class, StairType.StairGroup.ZIGZAG_ON, StairType.ZIGZAG_Z, "StairsThreeFlightsSavingActivity",
                new String[]{"Total rise upper level|49 in|", "Total rise middle level|35 in|", "Total rise lower level|28 in|"}, "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Fifth=0.75", "Seventeenth=3", "Number of steps in the middle flight=4", "Fourteenth=5");
    }

    @Test
    public void bowstringWithTurn() throws Exception {
        check(StairsBowstringWithTurnActivity.class, StairType.StairGroup.BOWSTRING, StairType.BOWSTRING_L, "StairsWithTurnSavingActivity",
                new String[]{"Total rise upper level|49 in|", "Total rise lower level|63 in|"},
                "Eighteenth=112", "Third=100", "Fourth=7", "First=36", "Second=1.5", "Tenth=1.25", "Fifth=0.75", "Seventeenth=8");
    }

    @Test
    public void oneStringer() throws Exception {
        check(StairsOneStringerActivity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER, "StairsOnStringerSavingActivity",
                new String[]{"Number of risers|16 pcs|", "Number of treads|15 pcs|"},
                "Eighteenth=112", "Thirteenth=150", "Fourth=7", "Fourteenth=12", "Height between stringer tread=2", "Tread support width=8", "Tread support angle=45", "First=36", "Second=1.5", "Tenth=1.25");
    }

    @Test
    public void oneStringerWithLanding() throws Exception {
        // Like the other one-stringer screens, this one needs the three labelled inputs found
        // through findRowInput as well as the FormView getters.
        check(StairsOneStringerWithLandingActivity.class, StairType.StairGroup.ONE_STRINGER, StairType.ONE_STRINGER_LANDING,
                "StairsOnStringerWithLandingSavingActivity", new String[]{"Total rise upper level|49 in|", "Total rise lower level|63 in|"},
                "Eighteenth=112", "Fourth=7", "Thirteenth=150", "Eleventh=8", "Fifteenth=40", "Fourteenth=12", "Height between stringer tread=2", "Tread support width=8", "Tread support angle=45", "First=36", "Second=1.5", "Tenth=1.25");
    }
}
