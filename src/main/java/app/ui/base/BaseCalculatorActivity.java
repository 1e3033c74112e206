/*
 * Base for the stair result screens. It ties the activity lifecycle to an AdManager and runs the
 * PDF save flow. Subclasses supply savePdf, onFileChosen and findViewWithId, and this class
 * locates its title, subtitle and save/email views through that lookup. checkStoragePermission
 * either requests write permission or calls savePdf directly. openSaveDocument opens the system
 * create-document picker, and onActivityResult hands the chosen Uri to onFileChosen. Back
 * navigation clears the shared ReportLists rows, cancels any exit timer and finishes with a slide
 * animation.
 */
package app.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.ads2.AdManager;
import app.chart.config.LabelHolder;
import app.ids.ViewIds;
import report.ReportLists;
import app.stairs.model.StairTitleResolver;
import app.timer.CountdownTimerHolder;
import app.view.StairView;

import com.google.android.gms.ads.AdView;
import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseCalculatorActivity extends AppCompatActivity implements StairView {
    private final int layoutId = StairTitleResolver.instance.getTitleResId();
    public Map resultCache = new LinkedHashMap<>();
    private CountdownTimerHolder exitTimer;
    /**
     * Both request codes are 100, but they are compared in different callbacks, permission results
     * and activity results, so the shared value does not mix them up.
     */
    private final int permissionRequestCode = 100;
    private final int activityRequestCode = 100;
    private AdManager adManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the application context. Every later use null-checks it.
        adManager = new AdManager(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null != adManager) {
            adManager.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad view is destroyed only when the subclass layout contains adsView2; the view is
        // looked up again for the call.
        final AdView adsView = (AdView) findViewWithId(ViewIds.adsView2);
        if(null != adsView) {
            if(null != adManager) {
                adManager.destroy(
                        (AdView) findViewWithId(ViewIds.adsView2)
                );
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // ReportLists is a shared singleton, so its row lists are emptied here. Otherwise they
        // would still hold this screen's rows afterwards.
        clearCaches();
        if(null != exitTimer) {
            final CountDownTimer timer = exitTimer.getCountDownTimer();
            if(null != timer) {
                timer.cancel();
            }
        }
        finish();
        // The slide-out transition is set after finish so that it applies to this activity's exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        if(null != adManager) {
            adManager.handleBackPressed(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // An empty grantResults array, as when the request is interrupted, is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePdf();
            } else {
                Toast.makeText(this, "Permission denied...!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void checkStoragePermission() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
        } else {
            savePdf();
        }
    }

    public final void openSaveDocument(final String dateFile) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        // The suggested name is the stair label followed by the date text in parentheses. For
        // example, label L and date text D give "L(D).pdf".
        intent.putExtra(Intent.EXTRA_TITLE, LabelHolder.instance.getLabel()
                + "(" + dateFile + ").pdf");
        startActivityForResult(intent, activityRequestCode);
    }

    // The saved file is named after the stair's label, as the document picker suggests.
    public final String getFileName() {
        return LabelHolder.instance.getLabel();
    }

    private boolean emailMode;

    public final boolean getEmailMode() { return this.emailMode; }

    public final void applyEmailMode() {
        // A missing "isEmail" extra defaults to false, which means save mode. In email mode
        // nothing here changes, so the layout's own visibility and texts remain.
        this.emailMode = getIntent().getBooleanExtra("isEmail", false);
        if (!emailMode) {
            ((ImageButton) findViewWithId(ViewIds.saveModeButtonFirst)).setVisibility(View.VISIBLE);
            ((ImageButton) findViewWithId(ViewIds.saveModeButtonSecond)).setVisibility(View.VISIBLE);
            ((ImageButton) findViewWithId(ViewIds.emailModeButtonFirst)).setVisibility(View.GONE);
            ((ImageButton) findViewWithId(ViewIds.emailModeButtonSecond)).setVisibility(View.GONE);
            ((TextView) findViewWithId(ViewIds.titleText)).setText(getString(R.string.save_calculation));
            ((TextView) findViewWithId(ViewIds.infoText)).setText(getString(R.string.info_to_saving));
        }
    }

    @Override
    public Context getHostActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, while getHostActivity returns the activity; use the
        // activity when a theme or window is needed.
        final Context context = getApplicationContext();
        return context;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a non-OK result or a missing Uri is ignored without calling
        // onFileChosen.
        if (requestCode == activityRequestCode && resultCode == RESULT_OK && data != null) {
            Uri getData = data.getData();
            if (getData != null) {
                this.onFileChosen(getData);
            }
        }
    }

    private void clearCaches() {
        ReportLists.instance.primaryRows().clear();
        ReportLists.instance.lowerRows().clear();
        ReportLists.instance.upperRows().clear();
        ReportLists.instance.topRows().clear();
        ReportLists.instance.bottomRows().clear();
    }

    public abstract void savePdf();

    public abstract void onFileChosen(final Uri uri);

    /**
     * The base class casts these results to ImageButton or TextView, so subclasses must return
     * views of those types for the ids used.
     */
    public abstract View findViewWithId(final int value);

    @Override
    public TextView getSubtitleView() {
        return (TextView) findViewWithId(
                ViewIds.tvTopTreadFloorLevel
        );
    }

    @Override
    public TextView getTitleView() {
        return (TextView) findViewWithId(
                ViewIds.tvSavedStairsType
        );
    }
}
