/*
 * Exercises the simple stair's saving screen in both modes. open selects SIMPLE in the shared
 * StairSelection and builds StairsSimpleSavingActivity with the isEmail extra. In save mode the
 * screen asks for a document and writes the PDF into it; in email mode it asks for storage
 * permission and then shares the PDF. Back finishes the screen and empties the shared ReportLists.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import androidx.core.content.FileProvider;

import app.fonts.ShadowPdfDocument;
import app.pattern.StairSelection;
import app.pattern.StairType;
import report.ReportLists;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = ShadowPdfDocument.class)
public class SavingScreenTest {

    // The intent the calculator screen's Save (isEmail false) or Share (true) button sends.
    private StairsSimpleSavingActivity open(boolean isEmail) {
        // The type is stored before the activity is built, since the screen shows the selected
        // type's title.
        StairSelection.instance.setSelectedType(StairType.SIMPLE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StairsSimpleSavingActivity.class)
                .putExtra("isEmail", isEmail);
        return Robolectric.buildActivity(StairsSimpleSavingActivity.class, intent).setup().get();
    }

    private int children(Activity activity, int id) {
        // Counts the direct children of a LinearLayout; used to check that a section was filled.
        return ((LinearLayout) activity.findViewById(id)).getChildCount();
    }

    @Test
    public void showsTheStairWithInputsResultsAndDrawingsInSaveMode() {
        StairsSimpleSavingActivity activity = open(false);

        assertEquals(activity.getString(R.string.save_calculation), ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals(activity.getString(R.string.title_simple_stair), ((TextView) activity.findViewById(R.id.tvSavedStairsType)).getText().toString());
        assertTrue(children(activity, R.id.layoutSavedInputs) > 0);
        assertTrue(children(activity, R.id.layoutSavedResultGeneral) > 0);
        assertTrue(children(activity, R.id.layoutSavedCanvas1) > 0);
        assertTrue(children(activity, R.id.layoutSavedCanvas4) > 0);
        // In save mode only the Save button shows and the export button is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSavedSave).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSavedExport).getVisibility());
    }

    @Test
    public void saveWritesThePdfToTheChosenDocument() {
        StairsSimpleSavingActivity activity = open(false);
        activity.findViewById(R.id.btnSavedSave).performClick();

        // Save does not write at once: it starts a picker for a PDF document.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());
        Uri uri = Uri.parse("content://documents/simple.pdf");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The shadow content resolver hands out this stream for the uri, so whatever the activity
        // writes ends up in out.
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, out);
        // Returning RESULT_OK with the uri as data acts as the user picking that document.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        // The raw PDF bytes are read as text, which must begin with the PDF header; n page markers
        // inside the text split it into n + 1 pieces, hence the minus one below.
        String pdf = out.toString();
        assertTrue(pdf.startsWith("%PDF"));
        // The report rows, then canvas 4 and canvas 1.
        assertEquals(3, pdf.split("/Type /Page").length - 1);
    }

    @Test
    public void shareAsksForStorageThenSendsThePdf() {
        // Each test has its own cache folder, which the provider must not keep from an earlier one.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        StairsSimpleSavingActivity activity = open(true);
        activity.findViewById(R.id.btnSavedExport).performClick();

        // Export first asks for storage write permission with request code 100; the test answers
        // as the system would, by calling onRequestPermissionsResult with a grant.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // Once permission is granted, the activity starts a chooser around an ACTION_SEND intent
        // typed as a PDF.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
    }

    @Test
    public void backClearsTheReportRows() {
        StairsSimpleSavingActivity activity = open(false);
        // ReportLists.instance is shared; opening the screen fills its primary rows and Back must
        // empty them again.
        assertTrue(ReportLists.instance.primaryRows().size() > 0);

        activity.findViewById(R.id.btnBack).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(0, ReportLists.instance.primaryRows().size());
    }
}
