/*
 * Displays one quarter-turn stair calculation on the shared saving layout and exports it as a PDF.
 * onCreate creates QuarterTurnStairPresenter, shows the second canvas and applies email mode. It
 * then has the presenter update results and fill inputs, results, date text and drawings into the
 * layout. The close buttons start checkStoragePermission and the PDF buttons open a save-document
 * picker named by the presenter's timestamp. The base class's calls to savePdf and onFileChosen
 * pass the canvas list to the presenter.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.presenter.QuarterTurnStairPresenter;
import app.stairs.presenter.StairPresenter;
import app.ui.base.BaseCalculatorActivity;

import com.brivetor.stairscalculator.R;

import java.util.Arrays;

import app.ids.ViewIds;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class StairsOnSpiralSavingActivity extends BaseCalculatorActivity {
    /**
     * Null until onCreate assigns it; each later use reads it into a local and checks it before
     * calling.
     */
    private QuarterTurnStairPresenter pdfExporter;
    public Map viewCache;

    public StairsOnSpiralSavingActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_saving);

        // Every build step below checks this field for null, so it must be created before any of
        // them.
        this.pdfExporter = new QuarterTurnStairPresenter(this);
        ((LinearLayout) findViewWithId(ViewIds.layoutSavedCanvas2))
                .setVisibility(View.VISIBLE);

        applyEmailMode();

        QuarterTurnStairPresenter pdfExporter = this.pdfExporter;
        if (pdfExporter != null) {
            pdfExporter.updateResults();
        }

        pdfExporter = this.pdfExporter;
        if (pdfExporter != null) {
            LinearLayout layoutSavedInputs = (LinearLayout) findViewWithId(ViewIds.layoutSavedInputs);
            pdfExporter.buildFrontViews(layoutSavedInputs);
        }

        pdfExporter = this.pdfExporter;
        if (pdfExporter != null) {
            LinearLayout layoutSavedResultGeneral = (LinearLayout) findViewWithId(ViewIds.layoutSavedResultGeneral);
            pdfExporter.buildBackViews(layoutSavedResultGeneral);
        }

        StairPresenter presenter = this.pdfExporter;
        if (presenter != null) {
            TextView tvSavedData = (TextView) findViewWithId(ViewIds.tvSavedData);
            presenter.setDateText(tvSavedData);
        }

        pdfExporter = this.pdfExporter;
        if (pdfExporter != null) {
            LinearLayout layoutSavedCanvas1 = (LinearLayout) findViewWithId(ViewIds.layoutSavedCanvas1);
            LinearLayout layoutSavedCanvas2 = (LinearLayout) findViewWithId(ViewIds.layoutSavedCanvas2);
            // This screen draws into canvas 1 and canvas 2 rather than canvas 4; canvas 2 was made
            // visible above.
            pdfExporter.buildDrawings(layoutSavedCanvas1, layoutSavedCanvas2);
        }

        ((ImageButton) findViewWithId(ViewIds.btnCloseSaving))
                .setOnClickListener(view -> checkStoragePermission());
        ((ImageButton) findViewWithId(ViewIds.btnCloseSaving2))
                .setOnClickListener(view -> checkStoragePermission());
        ((ImageButton) findViewWithId(ViewIds.btnRequestPdf))
                .setOnClickListener(view -> {
                    StairPresenter current = this.pdfExporter;
                    // requireNonNull throws a NullPointerException when the presenter is null or
                    // getTimestamp returns null, so the picker is never opened with a null name.
                    openSaveDocument(Objects.requireNonNull(current != null ? current.getTimestamp() : null));
                });
        ((ImageButton) findViewWithId(ViewIds.btnRequestPdf2))
                .setOnClickListener(view -> {
                    StairPresenter current = this.pdfExporter;
                    openSaveDocument(Objects.requireNonNull(current != null ? current.getTimestamp() : null));
                });
        ((ImageButton) findViewWithId(ViewIds.btnBack))
                .setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void savePdf() {
        if (this.getEmailMode()) {
            QuarterTurnStairPresenter pdfExporter = this.pdfExporter;
            if (pdfExporter != null) {
                pdfExporter.openNextScreen(this.getCanvasLayouts());
            }
        } else {
            QuarterTurnStairPresenter pdfExporter = this.pdfExporter;
            if (pdfExporter != null) {
                StairPresenter presenter = this.pdfExporter;
                pdfExporter.openDetails(this.getCanvasLayouts(), this.getFileName() + '(' + (presenter != null ? presenter.getTimestamp() : null) + ").pdf");
            }
        }
    }

    /**
     * Canvas 2 comes first and canvas 1 second, the reverse of the buildDrawings arguments.
     * Arrays.asList gives a fixed-size list.
     */
    private List<LinearLayout> getCanvasLayouts() {
        return Arrays.asList(new LinearLayout[]{
                (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas2),
                (LinearLayout) this.findViewWithId(ViewIds.layoutSavedCanvas1)});
    }

    @Override
    public void onFileChosen(Uri uri) {
        QuarterTurnStairPresenter pdfExporter = this.pdfExporter;
        if (pdfExporter != null) {
            pdfExporter.openDetails(this.getCanvasLayouts(), String.valueOf(uri));
        }
    }

    @Override
    public View findViewWithId(int id) {
        Map cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
}
