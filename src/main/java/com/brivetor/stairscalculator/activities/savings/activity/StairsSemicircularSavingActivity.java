/*
 * Shows a saved stair calculation through a StraightStairPresenter on the shared saving layout and
 * lets the user export it. onCreate sets the layout, creates the presenter and makes the fourth
 * canvas visible. The presenter then recomputes results and fills the inputs panel, the general
 * results panel, the date label and two canvas drawings. At the end, onCreate hides the landing
 * text. Every view comes through the cached findViewWithId. Export reaches the presenter from
 * onFileChosen with a document URI, or from savePdf, which chooses email or a named PDF by the
 * email mode.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.presenter.StairPresenter;
import app.stairs.presenter.StraightStairPresenter;
import app.ui.base.BaseCalculatorActivity;

import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class StairsSemicircularSavingActivity extends BaseCalculatorActivity {

    private StraightStairPresenter presenter;
    /**
     * Maps resource ids to views for findViewWithId. Entries last for the life of this activity
     * instance.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public StairsSemicircularSavingActivity() {
        super();
    }


    // Canvas layouts that are rendered into the exported document.
    private final List<LinearLayout> getCanvasLayouts() {
        // The fourth canvas comes first and the first canvas second. Both export paths pass the
        // presenter this same order.
        return CollectionsKt.mutableListOf(
                        (LinearLayout) findViewWithId(ViewIds.layoutSavedCanvas4),
                        (LinearLayout) findViewWithId(ViewIds.layoutSavedCanvas1)
                );
    }

    @Override
    public void onFileChosen(Uri uri) {
        // Throws a NullPointerException for a null uri before the presenter is reached.
        Intrinsics.checkNotNullParameter(uri, "uri");

        if (this.presenter != null) {
            // The URI string fills the argument where savePdf passes a generated file name.
            this.presenter.openDetails(
                    getCanvasLayouts(),
                    String.valueOf(uri)
            );
        }

    }

    @Override
    public void savePdf() {
        // Email mode passes only the canvases to openNextScreen. Otherwise a file name is built
        // for openDetails.
        if (getEmailMode()) {
            if (this.presenter != null) {
                this.presenter.openNextScreen(getCanvasLayouts());
            }

        } else if (this.presenter != null) {
            List<LinearLayout> canvasLayouts = this.getCanvasLayouts();
            String fileName = this.getFileName();
            StairPresenter stairPresenter = this.presenter;
            // For example, base name "stairs" with timestamp "1700000000" gives
            // "stairs(1700000000).pdf".
            this.presenter.openDetails(
                    canvasLayouts,
                    fileName + '(' + (stairPresenter != null ? stairPresenter.getTimestamp() : null) + ").pdf"
            );
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, which all read from it.
        setContentView(R.layout.activity_base_saving);

        this.presenter = new StraightStairPresenter(this);
        // Made visible before drawing, and the same reference is reused in buildDrawings.
        View canvas4 = this.findViewWithId(ViewIds.layoutSavedCanvas4);
        canvas4.setVisibility(View.VISIBLE);
        applyEmailMode();

        StraightStairPresenter straightPresenter;
        straightPresenter = this.presenter;
        if (straightPresenter != null) {
            // Results are recomputed before any panel is built, so the panels and drawings read
            // current values.
            straightPresenter.updateResults();
        }

        straightPresenter = this.presenter;
        if (straightPresenter != null) {
            View layoutSavedInputs = this.findViewWithId(ViewIds.layoutSavedInputs);
            Intrinsics.checkNotNullExpressionValue(layoutSavedInputs, "layoutSavedInputs");
            straightPresenter.buildFrontViews((LinearLayout) layoutSavedInputs);
        }

        straightPresenter = this.presenter;
        if (straightPresenter != null) {
            View layoutSavedResultGeneral = this.findViewWithId(ViewIds.layoutSavedResultGeneral);
            Intrinsics.checkNotNullExpressionValue(layoutSavedResultGeneral, "layoutSavedResultGeneral");
            straightPresenter.buildBackViews((LinearLayout) layoutSavedResultGeneral);
        }

        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            View tvSavedData = this.findViewWithId(ViewIds.tvSavedData);
            Intrinsics.checkNotNullExpressionValue(tvSavedData, "tvSavedData");
            stairPresenter.setDateText((TextView) tvSavedData);
        }

        straightPresenter = this.presenter;
        if (straightPresenter != null) {
            View layoutSavedCanvas1 = this.findViewWithId(ViewIds.layoutSavedCanvas1);
            Intrinsics.checkNotNullExpressionValue(layoutSavedCanvas1, "layoutSavedCanvas1");
            Intrinsics.checkNotNullExpressionValue(canvas4, "layoutSavedCanvas4");
            // The first canvas is passed first and the fourth second, the reverse of the order in
            // getCanvasLayouts.
            straightPresenter.buildDrawings((LinearLayout) layoutSavedCanvas1, (LinearLayout) canvas4);
        }

        ImageButton ibBottomIcon = (ImageButton) this.findViewWithId(ViewIds.ibShareIcon);
        // The share and email buttons both run the same storage permission check.
        ibBottomIcon.setOnClickListener(v -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    checkStoragePermission();
                }
        );

        ImageButton ibEmailIcon = (ImageButton) this.findViewWithId(ViewIds.ibEmailIcon);
        ibEmailIcon.setOnClickListener(v -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    checkStoragePermission();
                }
        );

        ImageButton ibTopIcon = (ImageButton) this.findViewWithId(ViewIds.ibSaveIcon);
        // Both save buttons read the presenter when clicked. checkNotNull throws a
        // NullPointerException if no timestamp is available, so openSaveDocument never receives
        // null.
        ibTopIcon.setOnClickListener(v -> {
                    StairPresenter currentPresenter = presenter;
                    String timestamp = currentPresenter != null ? currentPresenter.getTimestamp() : null;

                    Intrinsics.checkNotNull(timestamp);
                    openSaveDocument(timestamp);
                }
        );

        ImageButton ibBackIcon = (ImageButton) this.findViewWithId(ViewIds.ibSaveIconAlt);
        ibBackIcon.setOnClickListener(v -> {
                    StairPresenter currentPresenter = presenter;
                    String timestamp = currentPresenter != null ? currentPresenter.getTimestamp() : null;
                    Intrinsics.checkNotNull(timestamp);
                    openSaveDocument(timestamp);
                }
        );

        ImageButton ibBackArrow = (ImageButton) this.findViewWithId(ViewIds.ibBackArrow);
        ibBackArrow.setOnClickListener(v -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    onBackPressed();
                }
        );

        View tvLandingText = this.findViewWithId(ViewIds.tvLandingText);
        // GONE also removes the label's space from the layout, not just its text.
        tvLandingText.setVisibility(View.GONE);
    }

    // Looks up a view once and serves later requests from the cache.
    @Override
    public View findViewWithId(int id) {
        // On a miss the view is looked up in the layout.
        View cached = viewCache.get(id);

        if (cached == null) {
            cached = findViewById(id);
            // Only found views are cached, so an id absent from the layout is searched again on
            // every call.
            if (cached != null) {
                viewCache.put(id, cached);
            }
        }

        return cached;
    }
}
