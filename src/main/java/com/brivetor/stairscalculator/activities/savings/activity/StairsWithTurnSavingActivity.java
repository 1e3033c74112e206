/*
 * Shows a saved-results screen for a stair with a turn, selected in StairSelection.instance,
 * drawing it through an LStairPresenter and exporting it as a PDF. onCreate inflates
 * activity_base_saving, fixes subtitle and section visibility by stair type, then creates the
 * presenter, has it draw the input section, three result sections, the date and four canvases, and
 * wires five buttons. View lookups go through findViewWithId, which caches found views by id. On
 * export the presenter receives the canvas layouts in an order getCanvasLayouts picks per type,
 * and its timestamp names the saved document.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseCalculatorActivity;

import com.brivetor.stairscalculator.R;

import app.chart.config.AppSettings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.pattern.StairSelection;
import app.pattern.StairType;

import app.stairs.presenter.LStairPresenter;

import app.ids.ViewIds;

public final class StairsWithTurnSavingActivity extends BaseCalculatorActivity {
    /**
     * Maps boxed view ids to views already found; findViewWithId fills it lazily and this class
     * never clears it.
     */
    public Map viewCache;
    /**
     * Null until onCreate creates it; savePdf and onFileChosen check it before use.
     */
    private LStairPresenter pdfExporter;


    public StairsWithTurnSavingActivity() {
        viewCache = new LinkedHashMap();
    }

    /**
     * Used by setupTitle only for BOWSTRING_L and BOWSTRING_U; it hides the subtitle and the top
     * tread floor level label.
     */
    private void hideResultViews() {
        getSubtitleView().setVisibility(View.GONE);
        ((TextView) findViewWithId(ViewIds.tvTopTreadFloorLevelLabel)).setVisibility(View.GONE);
    }

    @Override
    public View findViewWithId(int id) {
        // A hit returns the cached view; on a miss the hierarchy is searched and only a non-null
        // view is stored, so an id missing from the layout is searched again on every call. Calls
        // made before setContentView find nothing.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Click targets for the lambdas in onCreate; the activity comes in as a parameter and the
     * clicked View is unused.
     */
    private static final void onExportClick(StairsWithTurnSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.savePdf();
    }

    private static final void onSaveClick(StairsWithTurnSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.checkStoragePermission();
    }

    private static final void viewSavedPdf(StairsWithTurnSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LStairPresenter jPdfExporter = activity.pdfExporter;
        String timestamp = jPdfExporter != null ? jPdfExporter.getTimestamp() : null;
        // Throws if the presenter is missing or has no timestamp; otherwise the saved document
        // with that timestamp is opened.
        Intrinsics.checkNotNull(timestamp);
        activity.openSaveDocument(timestamp);
    }

    private static final void shareSavedPdf(StairsWithTurnSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LStairPresenter jPdfExporter = activity.pdfExporter;
        String timestamp = jPdfExporter != null ? jPdfExporter.getTimestamp() : null;
        // Same path as viewSavedPdf: the checked presenter timestamp goes to openSaveDocument.
        Intrinsics.checkNotNull(timestamp);
        activity.openSaveDocument(timestamp);
    }

    private static final void onBackClick(StairsWithTurnSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    // Canvas layouts to export, ordered by the selected stair type.
    private final List getCanvasLayouts() {
        StairSelection instance = StairSelection.instance;
        Enum type = instance.getSelectedType();
        List layouts;
        // L types with stringer, bowstring or one stringer export all four canvases in the order
        // 1, 2, 3, 4.
        if (type == StairType.STRINGER_L || type == StairType.BOWSTRING_L || type == StairType.ONE_STRINGER_L) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4)});
        } else if (type == StairType.STRINGER_U || type == StairType.BOWSTRING_U || type == StairType.ONE_STRINGER_U) {
            // Their U counterparts export only canvases 1, 3 and 4, leaving canvas 2 out.
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4)});
        } else if (type == StairType.STRINGER_WINDER_L || type == StairType.ONE_STRINGER_WINDER_L || type == StairType.ONE_STRINGER_WINDER_U) {
            // One-stringer winder U shares this branch with the L winders, so it exports 1, 2, 3,
            // 4, while STRINGER_WINDER_U and STRINGER_WINDER_ANGLED_U below put canvas 2 last.
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4)});
        } else if (type == StairType.STRINGER_WINDER_U) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2)});
        } else if (type == StairType.STRINGER_WINDER_ANGLED_U) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2)});
        } else if (type == StairType.ZIGZAG_L || type == StairType.ZIGZAG_L_TREAD_IN) {
            // Zigzag L types export canvases 1, 2 and 4; zigzag U types in the next branch export
            // only two, canvas 4 before canvas 1.
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4)});
        } else if (type == StairType.ZIGZAG_U || type == StairType.ZIGZAG_U_TREAD_IN) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1)});
        } else if (type == StairType.ZIGZAG_WINDER_L || type == StairType.ZIGZAG_WINDER_L_TREAD_IN) {
            // Zigzag winder L types export canvas 3 last, while zigzag winder U types leave canvas
            // 3 out.
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3)});
        } else if (type == StairType.ZIGZAG_WINDER_U || type == StairType.ZIGZAG_WINDER_U_TREAD_IN) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4)});
        } else {
            // Any other type, including a null selection, exports canvases 4, 1, 2, in that order.
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2)});
        }

        return layouts;
    }

    /**
     * Makes visible the upper and lower result text views and sections and canvases 2 to 4; canvas
     * 1 and any middle section are not touched. It runs after setupTitle and touches none of the
     * views that setupTitle hides.
     */
    private final void showResultViews() {
        ((TextView) this.findViewWithId(ViewIds.tvResultUpper)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewWithId(ViewIds.tvResultLower)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultUpper)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultLower)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4)).setVisibility(View.VISIBLE);
    }

    private final void setupTitle() {
        StairSelection selection = StairSelection.instance;
        Enum type = selection.getSelectedType();
        boolean hideFor;
        // Both bowstring turn types go to hideResultViews; for every other type the subtitle stays
        // and takes its text from AppSettings.instance.getFontName().
        if (!(type == StairType.BOWSTRING_L)) {
            hideFor = type == StairType.BOWSTRING_U;
            if (!hideFor) {
                TextView textView = getSubtitleView();
                textView.setText(AppSettings.instance.getFontName());
                return;
            }
        }

        hideResultViews();
    }

    @Override
    public void onFileChosen(Uri uri) {
        // Passes the chosen URI's string form where savePdf passes a generated name; does nothing
        // while the presenter is null.
        Intrinsics.checkNotNullParameter(uri, "uri");
        LStairPresenter fileChosen = this.pdfExporter;
        if (fileChosen != null) {
            fileChosen.showNameDialog(this.getCanvasLayouts(), String.valueOf(uri));
        }
    }

    @Override
    public void savePdf() {
        // Email mode sends the ordered canvases to showStairInfo; otherwise the name dialog is
        // prefilled as file name, timestamp in parentheses, then .pdf, for example stairs and 7
        // give stairs(7).pdf.
        if (this.getEmailMode()) {
            LStairPresenter emailMode = this.pdfExporter;
            if (emailMode != null) {
                emailMode.showStairInfo(this.getCanvasLayouts());
            }
        } else {
            LStairPresenter saved = this.pdfExporter;
            if (saved != null) {
                // A null timestamp would be concatenated as the text null.
                saved.showNameDialog(this.getCanvasLayouts(), this.getFileName() + '(' + (saved != null ? saved.getTimestamp() : null) + ").pdf");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewWithId call, or every lookup returns null.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base_saving);
        // setupTitle may hide the subtitle and label; showResultViews then reveals the result
        // sections before the presenter draws into them.
        this.setupTitle();
        this.showResultViews();
        this.applyEmailMode();
        // Stored before the buttons are wired, so every click handler sees a non-null pdfExporter.
        final LStairPresenter presenter = new LStairPresenter(this);
        this.pdfExporter = presenter;
        presenter.updateHeader();
        LinearLayout layout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedInputs);
        presenter.drawPlanLayers(layout);
        // resultLayout is reused: the general, upper and lower sections each go to a different
        // draw method, and this file has no middle section.
        LinearLayout resultLayout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultGeneral);
        presenter.drawRiserLayers(resultLayout);
        resultLayout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultUpper);
        presenter.drawTreadLayers(resultLayout);
        resultLayout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultLower);
        presenter.drawSideLayers(resultLayout);
        presenter.setDateText((TextView) this.findViewWithId(ViewIds.tvSavedData));
        layout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1);

        LinearLayout canvas2 = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2);

        LinearLayout canvas3 = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3);

        LinearLayout canvas4 = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4);

        // All four canvases are drawn together here, independent of the export order
        // getCanvasLayouts later chooses.
        presenter.drawLStringers(layout, canvas2, canvas3, canvas4);
        final StairsWithTurnSavingActivity activity = this;
        ((ImageButton) this.findViewWithId(ViewIds.emailModeButtonFirst)).setOnClickListener((v) -> {
            StairsWithTurnSavingActivity.onExportClick(activity, v);
        });
        ((ImageButton) this.findViewWithId(ViewIds.emailModeButtonSecond)).setOnClickListener((v) -> {
            StairsWithTurnSavingActivity.onSaveClick(activity, v);
        });
        ((ImageButton) this.findViewWithId(ViewIds.saveModeButtonFirst)).setOnClickListener((v) -> {
            StairsWithTurnSavingActivity.viewSavedPdf(activity, v);
        });
        ((ImageButton) this.findViewWithId(ViewIds.saveModeButtonSecond)).setOnClickListener((v) -> {
            StairsWithTurnSavingActivity.shareSavedPdf(activity, v);
        });
        ((ImageButton) this.findViewWithId(ViewIds.btnBack)).setOnClickListener((v) -> {
            StairsWithTurnSavingActivity.onBackClick(activity, v);
        });
    }
}
