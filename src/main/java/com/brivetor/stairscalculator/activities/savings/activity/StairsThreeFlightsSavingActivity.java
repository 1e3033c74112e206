/*
 * Shows a saved-results screen for the stair design selected in StairSelection.instance, draws it
 * through a ZStairPresenter and exports it as a PDF. onCreate inflates activity_base_saving,
 * adjusts the subtitle and result sections by stair type, then creates the presenter, has it fill
 * the input, result and four canvas layouts, and wires five buttons. Every view lookup goes
 * through findViewWithId, which caches found views by id. Export requests reach the presenter with
 * the canvas layouts in an order that getCanvasLayouts picks for the selected type, and the
 * presenter's timestamp names the saved document.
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

import app.stairs.presenter.ZStairPresenter;

import app.ids.ViewIds;

public final class StairsThreeFlightsSavingActivity extends BaseCalculatorActivity {
    /**
     * Maps boxed view ids to views already found; findViewWithId fills it lazily and this class
     * never clears it, so entries live as long as the activity.
     */
    public Map viewCache;
    /**
     * Created in onCreate and null before that, which is why savePdf and onFileChosen check it
     * before use.
     */
    private ZStairPresenter pdfExporter;


    public StairsThreeFlightsSavingActivity() {
        viewCache = new LinkedHashMap();
    }

    /**
     * Called by setupTitle only for the bowstring types; it hides the subtitle and the top tread
     * floor level label, not the result sections.
     */
    private void hideResultViews() {
        getSubtitleView().setVisibility(View.GONE);
        ((TextView) findViewWithId(ViewIds.tvTopTreadFloorLevelLabel)).setVisibility(View.GONE);
    }

    @Override
    public View findViewWithId(int id) {
        // A cache hit returns at once; on a miss the hierarchy is searched and only a non-null
        // view is stored, so an absent id is searched again on every call. Lookups made before
        // setContentView find and cache nothing.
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
     * Click targets for the lambdas in onCreate; the activity arrives as a parameter and the
     * clicked View is unused.
     */
    private static final void onExportClick(StairsThreeFlightsSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.savePdf();
    }

    private static final void onSaveClick(StairsThreeFlightsSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.checkStoragePermission();
    }

    private static final void viewSavedPdf(StairsThreeFlightsSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ZStairPresenter jPdfExporter = activity.pdfExporter;
        String timestamp = jPdfExporter != null ? jPdfExporter.getTimestamp() : null;
        // Throws if the presenter was never created or has no timestamp yet; otherwise the saved
        // document with that timestamp is opened.
        Intrinsics.checkNotNull(timestamp);
        activity.openSaveDocument(timestamp);
    }

    private static final void shareSavedPdf(StairsThreeFlightsSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ZStairPresenter jPdfExporter = activity.pdfExporter;
        String timestamp = jPdfExporter != null ? jPdfExporter.getTimestamp() : null;
        // Same path as viewSavedPdf: the presenter timestamp, checked for null, goes to
        // openSaveDocument.
        Intrinsics.checkNotNull(timestamp);
        activity.openSaveDocument(timestamp);
    }

    private static final void onBackClick(StairsThreeFlightsSavingActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    // Canvas layouts to export, ordered by the selected stair type.
    private final List getCanvasLayouts() {
        StairSelection instance = StairSelection.instance;
        Enum type = instance.getSelectedType();
        List layouts;
        // Every Z and C stringer variant, single or double stringer, winder or not, yields
        // canvases 1, 3, 4, 2; for example STRINGER_WINDER_C lands in the second branch and
        // exports canvas 2 last.
        if (type == StairType.STRINGER_Z || type == StairType.STRINGER_WINDER_Z) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2)});
        } else if (type == StairType.STRINGER_C || type == StairType.STRINGER_WINDER_C) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2)});
        } else if (type == StairType.ONE_STRINGER_Z || type == StairType.ONE_STRINGER_WINDER_Z) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2)});
        } else if (type == StairType.ONE_STRINGER_C || type == StairType.ONE_STRINGER_WINDER_C) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2)});
        } else if (type == StairType.ZIGZAG_WINDER_C || type == StairType.ZIGZAG_WINDER_Z) {
            // Zigzag winders export canvas 3 last, while plain zigzag types in the next branch
            // export only canvases 1, 2 and 4.
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3)});
        } else if (type == StairType.ZIGZAG_C || type == StairType.ZIGZAG_Z) {
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4)});
        } else {
            // Any other type, including a null selection since every comparison above is then
            // false, exports three canvases in the order 4, 2, 1.
            layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2), (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1)});
        }

        return layouts;
    }

    /**
     * Makes visible the three result text views, the three result sections and canvases 2 to 4;
     * canvas 1 is not touched. It runs after setupTitle, so it does not undo what setupTitle
     * hides.
     */
    private final void showResultViews() {
        ((TextView) this.findViewWithId(ViewIds.tvResultUpper)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewWithId(ViewIds.tvResultLower)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewWithId(ViewIds.tvResultMiddle)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultUpper)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultLower)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultMiddle)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3)).setVisibility(View.VISIBLE);
        ((LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4)).setVisibility(View.VISIBLE);
    }

    private final void setupTitle() {
        StairSelection selection = StairSelection.instance;
        Enum type = selection.getSelectedType();
        boolean hideFor;
        // BOWSTRING_L and BOWSTRING_U both reach hideResultViews; every other type keeps the
        // subtitle and sets its text from AppSettings.instance.getFontName().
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
        // Passes the chosen URI's string form where savePdf passes a generated file name; nothing
        // happens if the presenter does not exist yet.
        Intrinsics.checkNotNullParameter(uri, "uri");
        ZStairPresenter fileChosen = this.pdfExporter;
        if (fileChosen != null) {
            fileChosen.showNameDialog(this.getCanvasLayouts(), String.valueOf(uri));
        }
    }

    @Override
    public void savePdf() {
        // Email mode hands the ordered canvases to showStairInfo; otherwise the name dialog is
        // prefilled with the file name, the timestamp in parentheses and .pdf, so name stairs and
        // timestamp 1 give stairs(1).pdf.
        if (this.getEmailMode()) {
            ZStairPresenter emailMode = this.pdfExporter;
            if (emailMode != null) {
                emailMode.showStairInfo(this.getCanvasLayouts());
            }
        } else {
            ZStairPresenter saved = this.pdfExporter;
            if (saved != null) {
                // A null timestamp would be concatenated as the text null.
                saved.showNameDialog(this.getCanvasLayouts(), this.getFileName() + '(' + (saved != null ? saved.getTimestamp() : null) + ").pdf");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the first findViewWithId call, or lookups return null.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base_saving);
        // Visibility is settled before drawing: setupTitle may hide the subtitle and label, then
        // showResultViews reveals the result sections.
        this.setupTitle();
        this.showResultViews();
        this.applyEmailMode();
        // The presenter is stored before the buttons are wired, so their handlers find a non-null
        // pdfExporter.
        final ZStairPresenter presenter = new ZStairPresenter(this);
        this.pdfExporter = presenter;
        presenter.updateHeader();
        LinearLayout layout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedInputs);
        presenter.drawPlanLayers(layout);
        // resultLayout is reused for each section; the general, upper, middle and lower layouts
        // each go to a different draw method, and that pairing is the only link between them.
        LinearLayout resultLayout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultGeneral);
        presenter.drawStringerLayers(resultLayout);
        resultLayout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultUpper);
        presenter.drawRiserLayers(resultLayout);
        resultLayout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultMiddle);
        presenter.drawTreadLayers(resultLayout);
        resultLayout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedResultLower);
        presenter.drawSideLayers(resultLayout);
        presenter.setDateText((TextView) this.findViewWithId(ViewIds.tvSavedData));
        layout = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1);

        LinearLayout canvas2 = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2);

        LinearLayout canvas3 = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas3);

        LinearLayout canvas4 = (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas4);

        // All four canvases are drawn here together, whatever order getCanvasLayouts later exports
        // them in.
        presenter.drawZStringers(layout, canvas2, canvas3, canvas4);
        final StairsThreeFlightsSavingActivity activity = this;
        ((ImageButton) this.findViewWithId(ViewIds.emailModeButtonFirst)).setOnClickListener((v) -> {
            StairsThreeFlightsSavingActivity.onExportClick(activity, v);
        });
        ((ImageButton) this.findViewWithId(ViewIds.emailModeButtonSecond)).setOnClickListener((v) -> {
            StairsThreeFlightsSavingActivity.onSaveClick(activity, v);
        });
        ((ImageButton) this.findViewWithId(ViewIds.saveModeButtonFirst)).setOnClickListener((v) -> {
            StairsThreeFlightsSavingActivity.viewSavedPdf(activity, v);
        });
        ((ImageButton) this.findViewWithId(ViewIds.saveModeButtonSecond)).setOnClickListener((v) -> {
            StairsThreeFlightsSavingActivity.shareSavedPdf(activity, v);
        });
        ((ImageButton) this.findViewWithId(ViewIds.btnBack)).setOnClickListener((v) -> {
            StairsThreeFlightsSavingActivity.onBackClick(activity, v);
        });
    }
}
