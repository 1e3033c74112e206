/*
 * Drives the stair catalogue screen through Robolectric. The group held in the shared
 * StairSelection decides which list appears, so open sets it before the activity is built and
 * clearSelection resets it after each test. Taps then change the selection, start a calculator or
 * show a dialog fragment that is found by its tag, and started reads the intents the activity
 * fired.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brivetor.stairscalculator.R;
import com.brivetor.stairscalculator.activities.main.HelpActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.pattern.StairSelection;
import app.pattern.StairType;
import locale.LanguageResolver;

@RunWith(RobolectricTestRunner.class)
public class ListOfStairsActivityTest {

    @After
    public void clearSelection() {
        // StairSelection is shared between tests, so the group goes back to EMPTY, which shows the
        // top-level catalogue.
        StairSelection.INSTANCE.setSelectedGroup(StairType.StairGroup.EMPTY);
    }

    private static ListOfStairsActivity open(Enum group) {
        StairSelection.INSTANCE.setSelectedGroup(group);
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs work that was posted, such as dialog fragment commits.
        ListOfStairsActivity activity = Robolectric.buildActivity(ListOfStairsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View row(ListOfStairsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.stairsList);
        // A null convertView makes the adapter build a fresh row for the position, whatever rows
        // the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(ListOfStairsActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.stairsList)).performItemClick(row(activity, position), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static Intent started(ListOfStairsActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call gives the next intent
        // started, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static DialogFragment dialog(ListOfStairsActivity activity, String tag) {
        // Returns null when no fragment with that tag is attached.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void catalogListsGroupsAndTypes() {
        ListOfStairsActivity activity = open(StairType.StairGroup.EMPTY);
        // The top level has nine entries; row 0 is the first group and shows no lock.
        assertEquals(9, ((ListView) activity.findViewById(R.id.stairsList)).getAdapter().getCount());
        View row = row(activity, 0);
        assertEquals(activity.getString(R.string.title_stringer_stair), ((TextView) row.findViewById(R.id.rowTitle)).getText().toString());
        assertEquals(activity.getString(R.string.list_stringer_stairs), ((TextView) row.findViewById(R.id.rowDescription)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.lockLayout).getVisibility());
    }

    @Test
    public void groupOpensItsSubList() {
        tap(open(StairType.StairGroup.EMPTY), 0);
        assertEquals(StairType.StairGroup.STRINGER, StairSelection.INSTANCE.getSelectedGroup());
        // A new activity is opened with the group the tap stored, and it lists eleven entries.
        ListOfStairsActivity subList = open(StairSelection.INSTANCE.getSelectedGroup());
        assertEquals(11, ((ListView) subList.findViewById(R.id.stairsList)).getAdapter().getCount());
    }

    @Test
    public void openTypeStartsItsCalculator() {
        ListOfStairsActivity activity = open(StairType.StairGroup.STRINGER);
        tap(activity, 0);
        assertEquals(StairType.STRINGER, StairSelection.INSTANCE.getSelectedType());
        assertEquals("com.brivetor.stairscalculator.activities.stairs.activity.StairsOnStringersActivity", started(activity).getComponent().getClassName());
    }

    @Test
    public void lockedTypeShowsProDialogThatLinksTheStore() {
        ListOfStairsActivity activity = open(StairType.StairGroup.STRINGER);
        // Row 4 of the stringer group is locked; tapping it starts nothing and shows the dialog
        // tagged "pro", whose buy button opens the store page.
        assertEquals(View.VISIBLE, row(activity, 4).findViewById(R.id.lockLayout).getVisibility());
        tap(activity, 4);
        assertNull(started(activity));
        dialog(activity, "pro").getView().findViewById(R.id.proVersionBuyButton).performClick();
        assertEquals("market://details?id=com.brivetor.prostairscalculator", started(activity).getDataString());
    }

    @Test
    public void unitsDialogOnFirstStartStoresTheUnit() {
        ListOfStairsActivity activity = open(StairType.StairGroup.EMPTY);
        View view = dialog(activity, "units").getView();
        ((RadioButton) view.findViewById(R.id.radioCm)).setChecked(true);
        view.findViewById(R.id.buttonSave).performClick();
        assertEquals("cm", new LanguageResolver(activity).getUnit());
        assertNull(dialog(open(StairType.StairGroup.EMPTY), "units"));
    }

    @Test
    public void drawerItemsDoTheirJobs() {
        ListOfStairsActivity activity = open(StairType.StairGroup.EMPTY);
        // The first-start units dialog is dismissed so that the check after the units menu item
        // finds a dialog that this item opened, not the old one.
        dialog(activity, "units").dismiss();
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
        int[] dialogs = {R.id.nav_units, R.id.nav_about, R.id.nav_get_pro};
        String[] tags = {"units", "about", "pro"};
        for (int i = 0; i < dialogs.length; i++) {
            menu.performIdentifierAction(dialogs[i], 0);
            // Dialog fragments are committed on the main looper, so it is idled before each
            // lookup.
            ShadowLooper.idleMainLooper();
            assertNotNull(tags[i], dialog(activity, tags[i]));
        }
        // Help and the three link items start activities at once and are checked by class or data
        // string; the send item starts a chooser that wraps an ACTION_SEND intent with the
        // recipient address.
        menu.performIdentifierAction(R.id.nav_help, 0);
        assertEquals(HelpActivity.class.getName(), started(activity).getComponent().getClassName());
        int[] links = {R.id.nav_rate, R.id.nav_more_apps, R.id.nav_web};
        String[] uris = {"market://details?id=com.brivetor.stairscalculator", "market://search?q=pub:SampleStudio", "https://samplestudio.example"};
        for (int i = 0; i < links.length; i++) {
            menu.performIdentifierAction(links[i], 0);
            assertEquals(uris[i], started(activity).getDataString());
        }
        menu.performIdentifierAction(R.id.nav_send, 0);
        Intent email = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
