/*
 * Shows a saved stair calculation on the shared saving layout and lets the user export it.
 * onCreate sets the layout and creates the presenter. It then has the presenter recompute results
 * and fill the inputs panel, the general results panel, the date label and two canvas drawings.
 * Every view is found through the cached findViewWithId. Export reaches the presenter in one of
 * two ways: onFileChosen passes a chosen document URI, and savePdf sends the canvases either to
 * email or to a named PDF, depending on the email mode.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.presenter.StairPresenter;
import app.stairs.presenter.TwoLandingStairPresenter;
import app.ui.base.BaseCalculatorActivity;

import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class StairsOnStringerSavingActivity extends BaseCalculatorActivity {

    private TwoLandingStairPresenter presenter;
    /**
     * Maps resource ids to views for findViewWithId. Entries last as long as this activity
     * instance, and an id that finds no view is never stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public StairsOnStringerSavingActivity() {
        super();
    }

    // Canvas layouts that are rendered into the exported document.
    private final List<LinearLayout> getCanvasLayouts() {
        // The fourth canvas comes first and the first canvas second. Both export paths pass this
        // same list to the presenter.
        return CollectionsKt.mutableListOf(
                (LinearLayout) findViewWithId(ViewIds.layoutSavedCanvas4),
                (LinearLayout) findViewWithId(ViewIds.layoutSavedCanvas1)
        );
    }

    @Override
    public void onFileChosen(Uri uri) {
        // Throws a NullPointerException for a null uri before the presenter is reached.
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (presenter != null) {
            // The URI string fills the second argument, where savePdf passes a generated file
            // name.
            presenter.openDetails(
                    getCanvasLayouts(),
                    String.valueOf(uri)
            );
        }
    }

    @Override
    public void savePdf() {
        // Email mode passes only the canvases to openNextScreen. The other branch also builds a
        // file name for openDetails.
        if (getEmailMode()) {
            if (presenter != null) {
                presenter.openNextScreen(getCanvasLayouts()
                );
            }
        } else {
            if (presenter != null) {
                StairPresenter stairPresenter = this.presenter;

                // The name is the base file name followed by the timestamp in parentheses. For
                // example, base "stairs" with timestamp "1700000000" gives
                // "stairs(1700000000).pdf".
                presenter.openDetails(
                        getCanvasLayouts(),
                        getFileName() + '(' + (stairPresenter != null ? stairPresenter.getTimestamp() : null) + ").pdf"
                );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any lookup, because every findViewWithId call below reads
        // views from it.
        setContentView(R.layout.activity_base_saving);

        this.presenter = new TwoLandingStairPresenter(this);
        // The fourth canvas is made visible before anything draws into it, and this reference is
        // reused for buildDrawings further down.
        View canvas4 = findViewWithId(ViewIds.layoutSavedCanvas4);
        ((View) canvas4).setVisibility(View.VISIBLE);
        applyEmailMode();

        if (this.presenter != null) {
            // Results are recomputed before any panel is built, so the panels and drawings below
            // read current values.
            this.presenter.updateResults();
        }

        if (presenter != null) {
            View layoutSavedInputs = findViewWithId(ViewIds.layoutSavedInputs);
            Intrinsics.checkNotNullExpressionValue(layoutSavedInputs, "layoutSavedInputs");
            this.presenter.buildFrontViews((LinearLayout) layoutSavedInputs);
        }

        if (presenter != null) {
            View layoutSavedResultGeneral = findViewWithId(ViewIds.layoutSavedResultGeneral);
            Intrinsics.checkNotNullExpressionValue(layoutSavedResultGeneral, "layoutSavedResultGeneral");
            this.presenter.buildBackViews((LinearLayout) layoutSavedResultGeneral);
        }

        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            View tvSavedData = findViewWithId(ViewIds.tvSavedData);
            Intrinsics.checkNotNullExpressionValue(tvSavedData, "tvSavedData");
            stairPresenter.setDateText((TextView) tvSavedData);
        }

        if (presenter != null) {
            View layoutSavedCanvas1 = findViewWithId(ViewIds.layoutSavedCanvas1);
            Intrinsics.checkNotNullExpressionValue(layoutSavedCanvas1, "layoutSavedCanvas1");
            Intrinsics.checkNotNullExpressionValue(canvas4, "layoutSavedCanvas4");
            this.presenter.buildDrawings((LinearLayout) layoutSavedCanvas1, (LinearLayout) canvas4);
        }

        // The share and email buttons both run the same storage permission check.
        ImageButton ivShareIcon = ((ImageButton) findViewWithId(ViewIds.ibShareIcon));
        ivShareIcon.setOnClickListener(v -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    checkStoragePermission();
                }
        );

        ImageButton ibShareIcon = ((ImageButton) findViewWithId(ViewIds.ibEmailIcon));
        ibShareIcon.setOnClickListener(v -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    checkStoragePermission();
                }
        );

        // Both save buttons read the presenter when clicked, not when bound. checkNotNull throws a
        // NullPointerException if no timestamp is available, so openSaveDocument is never called
        // with null.
        ImageButton rightFloor = ((ImageButton) findViewWithId(ViewIds.ibSaveIcon));
        rightFloor.setOnClickListener(v -> {
                    StairPresenter presenter = this.presenter;

                    String timestamp = presenter != null ? presenter.getTimestamp() : null;

                    Intrinsics.checkNotNull(timestamp);
                    openSaveDocument(timestamp);
                }
        );

        ImageButton leftFloor = (ImageButton) findViewWithId(ViewIds.ibSaveIconAlt);
        leftFloor.setOnClickListener(v -> {
                    StairPresenter presenter = this.presenter;

                    String timestamp = presenter != null ? presenter.getTimestamp() : null;

                    Intrinsics.checkNotNull(timestamp);
                    openSaveDocument(timestamp);
                }
        );

        ImageButton ibBackArrow = (ImageButton) findViewWithId(ViewIds.ibBackArrow);
        ibBackArrow.setOnClickListener(v -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    onBackPressed();
                }
        );
    }

    // Looks up a view once and serves later requests from the cache.
    @Override
    public View findViewWithId(int id) {
        // On a miss the view is looked up in the layout. Only non-null results are cached, so an
        // id absent from the layout is searched again on every call.
        View cached = viewCache.get(id);
        if (cached == null) {
            cached = findViewById(id);
            if (cached != null) {
                viewCache.put(id, cached);
            }
        }
        return cached;
    }
}
