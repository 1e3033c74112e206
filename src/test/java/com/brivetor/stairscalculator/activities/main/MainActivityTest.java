/*
 * Tests the start screen: its list button, the number format it sets up from the stored unit, and
 * the rating prompt, which is counted over restarts and stops for good once it is answered.
 */
package com.brivetor.stairscalculator.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.ListOfStairsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.format.DecimalFormats;
import app.rating2.RatedPreferences;
import locale.LanguageResolver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void openListStartsListOfStairs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnOpenList).performClick();
        assertEquals(ListOfStairsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startKeepsTheStoredUnitsDecimals() {
        // DecimalFormats keeps static state, so the suffix is emptied and the unit stored before
        // the activity starts.
        DecimalFormats.setDecimalSuffix("");
        new LanguageResolver(RuntimeEnvironment.getApplication()).setUnit("mm");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two fraction digits are expected: 6.875 becomes 6.88.
        assertEquals("6.88", DecimalFormats.createDecimalFormat().format(6.875));
    }

    @Test
    public void ratingPromptOnThirdRestartUntilNever() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Each pause-stop-restart-start-resume chain counts as one restart; the first two show no
        // dialog.
        controller.pause().stop().restart().start().resume();
        controller.pause().stop().restart().start().resume();
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().restart().start().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click is handled on the main looper; after it runs, RatedPreferences must report
        // rated, so the negative button ends the prompts.
        ShadowLooper.idleMainLooper();
        assertTrue(new RatedPreferences(controller.get()).isRated());
        // Clearing Robolectric's record of shown dialogs means the final check sees only dialogs
        // from the three later restarts, and there must be none.
        ShadowDialog.reset();
        for (int i = 0; i < 3; i++) controller.pause().stop().restart().start().resume();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
