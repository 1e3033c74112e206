/*
 * Opens the help screen, checks the number and order of the views in its container, and checks
 * that the back button finishes the activity.
 */
package com.brivetor.stairscalculator.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void showsHelpTextAndGoesBack() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        LinearLayout container = activity.findViewById(R.id.helpContainer);
        // 3 section titles, each with its divider, and 25 paragraphs
        assertEquals(31, container.getChildCount());
        assertEquals(activity.getString(R.string.help_steps_title), ((TextView) container.getChildAt(0)).getText().toString());
        // Child 14 must be a TextView holding the limit_steps string; adding or removing a view
        // before it shifts this index.
        assertEquals(activity.getString(R.string.limit_steps), ((TextView) container.getChildAt(14)).getText().toString());
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
