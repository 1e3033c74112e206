/*
 * Shows a saved stair calculation through a StraightRunPresenter on the shared saving layout and
 * lets the user export it. onCreate sets the layout, creates the presenter and makes the fourth
 * canvas visible. The presenter then updates its header and fills the inputs panel, the general
 * results panel, the date label and two canvas views. Every view comes through the cached
 * findViewWithId. Export reaches the presenter from onFileChosen with a document URI, or from
 * savePdf, which calls showStairInfo in email mode and otherwise showNameDialog with a generated
 * PDF name.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.presenter.StairPresenter;
import app.stairs.presenter.StraightRunPresenter;
import app.ui.base.BaseCalculatorActivity;

import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class StairsSimpleSavingActivity extends BaseCalculatorActivity {


    private StraightRunPresenter presenter;
    /**
     * Maps resource ids to views for findViewWithId. Entries last for the life of this activity
     * instance.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public StairsSimpleSavingActivity() {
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
            this.presenter.showNameDialog(
                    getCanvasLayouts(),
                    String.valueOf(uri)
            );
        }

    }

    @Override
    public void savePdf() {
        // Email mode passes only the canvases to showStairInfo. The other branch also builds a
        // file name for showNameDialog.
        if (getEmailMode()) {
            if (this.presenter != null) {
                this.presenter.showStairInfo(
                        getCanvasLayouts()
                );
            }
        } else {
            if (this.presenter != null) {
                List<LinearLayout> canvasLayouts = this.getCanvasLayouts();
                String fileName = this.getFileName();
                StairPresenter stairPresenter = this.presenter;
                // For example, base name "stairs" with timestamp "1700000000" gives
                // "stairs(1700000000).pdf".
                this.presenter.showNameDialog(
                        canvasLayouts,
                        fileName + '(' + (stairPresenter != null ? stairPresenter.getTimestamp() : null) + ").pdf"
                );
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, which all read from it.
        setContentView(R.layout.activity_base_saving);

        this.presenter = new StraightRunPresenter(this);
        // Made visible before drawing, and the same reference is reused in drawViews.
        View canvas4 = this.findViewWithId(ViewIds.layoutSavedCanvas4);
        canvas4.setVisibility(View.VISIBLE);
        applyEmailMode();

        StraightRunPresenter runPresenter;
        runPresenter = this.presenter;
        if (runPresenter != null) {
            // Runs before the panels are filled, matching the order the other saving screens use
            // to recompute first.
            runPresenter.updateHeader();
        }

        runPresenter = this.presenter;
        if (runPresenter != null) {
            View layoutSavedInputs = this.findViewWithId(ViewIds.layoutSavedInputs);
            Intrinsics.checkNotNullExpressionValue(layoutSavedInputs, "layoutSavedInputs");
            // The inputs panel is filled by drawPlanLayers and the general results panel by
            // drawSideLayers.
            runPresenter.drawPlanLayers((LinearLayout) layoutSavedInputs);
        }

        runPresenter = this.presenter;
        if (runPresenter != null) {
            View layoutSavedResultGeneral = this.findViewWithId(ViewIds.layoutSavedResultGeneral);
            Intrinsics.checkNotNullExpressionValue(layoutSavedResultGeneral, "layoutSavedResultGeneral");
            runPresenter.drawSideLayers((LinearLayout) layoutSavedResultGeneral);
        }

        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            View tvSavedData = this.findViewWithId(ViewIds.tvSavedData);
            Intrinsics.checkNotNullExpressionValue(tvSavedData, "tvSavedData");
            stairPresenter.setDateText((TextView) tvSavedData);
        }

        runPresenter = this.presenter;
        if (runPresenter != null) {
            View layoutSavedCanvas1 = this.findViewWithId(ViewIds.layoutSavedCanvas1);
            Intrinsics.checkNotNullExpressionValue(layoutSavedCanvas1, "layoutSavedCanvas1");
            Intrinsics.checkNotNullExpressionValue(canvas4, "layoutSavedCanvas4");
            // The first canvas is passed first and the fourth second, the reverse of the order in
            // getCanvasLayouts.
            runPresenter.drawViews((LinearLayout) layoutSavedCanvas1, (LinearLayout) canvas4);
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
        // NullPointerException if no timestamp is available.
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
