/*
 * Drives the simple stair screen under Robolectric and checks it through what a user would see.
 * Before each test, setUp sets the shared StairSelection group and type and only then builds the
 * activity. The calculate helper clicks the button and then drains the main looper, so results and
 * toasts posted there exist before any assertion. Results are read by flattening the result
 * panel's text views. Saving and sharing are checked through the intents the shadow activity
 * records, and error messages through the latest toast.
 */
package com.brivetor.stairscalculator.activities.stairs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.savings.activity.StairsSimpleSavingActivity;

import app.pattern.StairSelection;
import app.pattern.StairType;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The simple stair screen as the list opens it: calculate, the empty-input message, save, the floor
 * check and demo.
 */
@RunWith(RobolectricTestRunner.class)
public class StairsSimpleActivityTest {
    /**
     * A fresh activity for every test, built by setUp, so no view state carries over between
     * tests.
     */
    private StairsSimpleActivity activity;

    @Before
    public void setUp() {
        // Both values go on the shared StairSelection.instance before the activity is built, so
        // each test starts from the simple type and not from whatever an earlier test in the same
        // run selected.
        StairSelection.instance.setSelectedGroup(StairType.StairGroup.EMPTY);
        StairSelection.instance.setSelectedType(StairType.SIMPLE);
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // views exist and are attached when a test begins.
        activity = Robolectric.buildActivity(StairsSimpleActivity.class).setup().get();
    }

    /**
     * The click alone can leave work queued on the main looper in Robolectric's paused looper
     * mode; idling runs it so the result panel and toasts are already updated when a test asserts.
     */
    private void calculate() {
        activity.findViewById(R.id.btnCalculate).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns every text in the result panel, in layout order, each followed by a newline, so a
     * label and its value read as "Riser height\n7 in".
     */
    private String resultText() {
        StringBuilder text = new StringBuilder();
        collect(activity.findViewById(R.id.layoutResultGeneral), text);
        return text.toString();
    }

    /**
     * TextView is tested first, so buttons and edit texts, which are TextView subclasses, add
     * their text; views that are neither are skipped. Visibility is not checked, so hidden rows
     * still add their text.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * NATIVE graphics mode makes drawing into the Bitmap produce real pixels, so the saved PNG
     * shows the rendered screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calculateShowsTheResultRows() throws Exception {
        assertEquals(activity.getString(R.string.title_simple_stair), ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        // total rise, riser height, total run, tread length (inches)
        activity.getEighteenthInput().setText("112");
        activity.getFourthInput().setText("7");
        activity.getThirteenthInput().setText("150");
        activity.getFirstInput().setText("36");
        calculate();
        LinearLayout panel = activity.findViewById(R.id.layoutResultGeneral);
        assertEquals(View.VISIBLE, panel.getVisibility());
        String rows = resultText();
        // Matching the joined string checks that each label is directly followed by its value. The
        // expected rows agree with 112 / 7 = 16 risers, and 150 run over 15 treads = 10 in. The
        // text is passed as the message, so a failure prints the whole panel.
        assertTrue(rows, rows.contains("Riser height\n7 in\nTread depth\n10 in"));
        assertTrue(rows, rows.contains("Number of risers\n16 pcs"));
        // The page is taken as the top bar's parent. createBitmap throws if the width or height is
        // zero, so this depends on setup() having laid the page out.
        View page = (View) activity.findViewById(R.id.layoutTopBar).getParent();
        Bitmap bmp = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bmp));
        // The path is relative to the working directory. mkdirs returns false when the folder
        // already exists, and that result is not checked.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/simple_stair.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect. The try block closes
            // the stream even if compress fails.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void emptyInputShowsTheMessageAndSaveNeedsAResult() {
        calculate();
        assertEquals(activity.getString(R.string.error_more_inputs), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.dont_have_calculation), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started, which shows that saving
        // without a result opens no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveAndShareOpenTheSavingScreen() {
        activity.getEighteenthInput().setText("112");
        activity.getFourthInput().setText("7");
        activity.getThirteenthInput().setText("150");
        activity.getFirstInput().setText("36");
        calculate();
        activity.findViewById(R.id.btnSave).performClick();
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(StairsSimpleSavingActivity.class.getName(), save.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing isEmail extra fails here
        // instead of passing by default.
        assertFalse(save.getBooleanExtra("isEmail", true));
        activity.findViewById(R.id.btnShare).performClick();
        // getNextStartedActivity removes the intent it returns, so this call sees the share intent
        // and not the earlier save intent.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isEmail", false));
    }

    @Test
    public void floorCheckShowsTheFloorInputs() {
        View floors = activity.findViewById(R.id.layoutFloorsInputsPanel);
        // The floor panel starts GONE, and each click of the check toggles it, so two clicks bring
        // it back to GONE.
        assertEquals(View.GONE, floors.getVisibility());
        activity.findViewById(R.id.checkFloor).performClick();
        assertEquals(View.VISIBLE, floors.getVisibility());
        activity.findViewById(R.id.checkFloor).performClick();
        assertEquals(View.GONE, floors.getVisibility());
    }

    @Test
    public void demoFillsAndCalculates() {
        activity.findViewById(R.id.btnOption).performClick();
        // The click opens a popup menu, and Robolectric records it as the latest one. Performing
        // the demo item's identifier takes the same path a tap on that item would.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_demo, 0);
        ShadowLooper.idleMainLooper();
        // A non-empty total rise shows that the demo filled the inputs. A visible result panel
        // shows that it also calculated, after the looper was drained.
        assertFalse(activity.getEighteenthInput().getText().toString().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutResultGeneral).getVisibility());
    }
}
