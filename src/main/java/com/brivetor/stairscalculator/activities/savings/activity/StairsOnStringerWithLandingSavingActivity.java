/*
 * Shows a saved stair calculation that includes a landing, on the shared saving layout, and lets
 * the user export it. onCreate first reveals the landing labels, the upper and lower result panels
 * and the fourth canvas. It then creates the presenter and has it recompute results and fill four
 * panels, the date label and two canvas drawings. All lookups share the cache in findViewWithId.
 * Export reaches the presenter from onFileChosen with a document URI, or from savePdf, which
 * chooses email or a named PDF by the email mode. The save buttons start openSaveDocument with the
 * presenter's timestamp.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.presenter.LandingStairPresenter;
import app.stairs.presenter.StairPresenter;
import app.ui.base.BaseCalculatorActivity;

import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class StairsOnStringerWithLandingSavingActivity extends BaseCalculatorActivity {


    /**
     * A raw map from resource id to view, used by findViewWithId. Because it is untyped, values
     * are cast back to View when read. It holds views for as long as this activity instance lives.
     */
    public Map viewCache = new LinkedHashMap();
    private LandingStairPresenter presenter;

    /**
     * Reveals the views that the landing sections are drawn into. The layout must already be set,
     * and each id must resolve to a view, or the setVisibility call throws a NullPointerException.
     */
    private final void showLandingViews() {
        View LandingLabel = this.findViewWithId(ViewIds.tvLandingLabel);
        ((TextView) LandingLabel).setVisibility(View.VISIBLE);

        View upToLandingLabel = this.findViewWithId(ViewIds.tvUpToLandingLabel);
        TextView upToLandingText = (TextView) upToLandingLabel;
        upToLandingText.setVisibility(View.VISIBLE);

        View upToLandingContainer = this.findViewWithId(ViewIds.layoutSavedResultUpper);
        LinearLayout upToLandingLayout = (LinearLayout) upToLandingContainer;
        upToLandingLayout.setVisibility(View.VISIBLE);

        View landingToDownContainer = this.findViewWithId(ViewIds.layoutSavedResultLower);
        LinearLayout landingToDownLayout = (LinearLayout) landingToDownContainer;
        landingToDownLayout.setVisibility(View.VISIBLE);

        // Despite the variable name, this is the fourth canvas, the same one buildDrawings fills
        // later.
        View savedCanvas1 = this.findViewWithId(ViewIds.layoutSavedCanvas4);
        LinearLayout savedCanvasLayout = (LinearLayout) savedCanvas1;
        savedCanvasLayout.setVisibility(View.VISIBLE);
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
            // The URI string fills the argument where savePdf puts a generated file name.
            this.presenter.openDetails(
                    getCanvasLayouts(),
                    String.valueOf(uri)
            );
        }
    }

    @Override
    public void savePdf() {
        // Email mode passes only the canvases to openNextScreen. The other branch also needs a
        // file name.
        if (getEmailMode()) {
            if (this.presenter != null) {
                this.presenter.openNextScreen(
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
                this.presenter.openDetails(
                        canvasLayouts,
                        fileName + '(' + (stairPresenter != null ? stairPresenter.getTimestamp() : null) + ").pdf"
                );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base_saving);

        // Runs after setContentView so the lookups find inflated views. The landing containers are
        // shown before the presenter exists or fills them.
        showLandingViews();
        applyEmailMode();

        // Every build step and button listener below reads this field.
        this.presenter = new LandingStairPresenter(this);

        LandingStairPresenter landingPresenter;
        landingPresenter = this.presenter;
        if (landingPresenter != null) {
            // Results are recomputed first, so every panel built below shows current values.
            landingPresenter.updateResults();
        }

        landingPresenter = this.presenter;
        if (landingPresenter != null) {
            View layoutSavedInputs = this.findViewWithId(ViewIds.layoutSavedInputs);
            Intrinsics.checkNotNullExpressionValue(layoutSavedInputs, "layoutSavedInputs");
            landingPresenter.buildFrontViews((LinearLayout) layoutSavedInputs);
        }

        landingPresenter = this.presenter;
        if (landingPresenter != null) {
            View layoutSavedResultGeneral = this.findViewWithId(ViewIds.layoutSavedResultGeneral);
            Intrinsics.checkNotNullExpressionValue(layoutSavedResultGeneral, "layoutSavedResultGeneral");
            // The results are split across three containers. The general panel gets the top
            // section, the upper panel the middle section and the lower panel the back section,
            // and showLandingViews has already made the last two visible.
            landingPresenter.buildTopViews((LinearLayout) layoutSavedResultGeneral);
        }

        landingPresenter = this.presenter;
        if (landingPresenter != null) {
            View layoutSavedResultUpper = this.findViewWithId(ViewIds.layoutSavedResultUpper);
            Intrinsics.checkNotNullExpressionValue(layoutSavedResultUpper, "layoutSavedResultUpper");
            landingPresenter.buildMiddleViews((LinearLayout) layoutSavedResultUpper);
        }

        landingPresenter = this.presenter;
        if (landingPresenter != null) {
            View layoutSavedResultLower = this.findViewWithId(ViewIds.layoutSavedResultLower);
            Intrinsics.checkNotNullExpressionValue(layoutSavedResultLower, "layoutSavedResultLower");
            landingPresenter.buildBackViews((LinearLayout) layoutSavedResultLower);
        }

        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            View tvSavedData = this.findViewWithId(ViewIds.tvSavedData);
            Intrinsics.checkNotNullExpressionValue(tvSavedData, "tvSavedData");
            stairPresenter.setDateText((TextView) tvSavedData);
        }

        landingPresenter = this.presenter;
        if (landingPresenter != null) {
            View layoutSavedCanvas1 = this.findViewWithId(ViewIds.layoutSavedCanvas1);
            Intrinsics.checkNotNullExpressionValue(layoutSavedCanvas1, "layoutSavedCanvas1");
            View layoutSavedCanvas4 = this.findViewWithId(ViewIds.layoutSavedCanvas4);
            Intrinsics.checkNotNullExpressionValue(layoutSavedCanvas4, "layoutSavedCanvas4");
            // The first canvas is passed first and the fourth second, which is the reverse of the
            // order in getCanvasLayouts.
            landingPresenter.buildDrawings((LinearLayout) layoutSavedCanvas1, (LinearLayout) layoutSavedCanvas4);
        }

        // A single local is reused for each button. Each listener is attached before the variable
        // is reassigned, so later assignments do not affect earlier buttons.
        ImageButton button = (ImageButton) this.findViewWithId(ViewIds.ibShareIcon);
        button.setOnClickListener(clickedView -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    checkStoragePermission();
                }
        );

        button = (ImageButton) this.findViewWithId(ViewIds.ibEmailIcon);
        // Email uses the same storage permission check as share.
        button.setOnClickListener(clickedView -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    checkStoragePermission();
                }
        );

        // Both save buttons read the presenter when clicked. checkNotNull throws a
        // NullPointerException if no timestamp is available.
        button = (ImageButton) this.findViewWithId(ViewIds.ibSaveIcon);
        button.setOnClickListener(clickedView -> {

                    StairPresenter currentPresenter = presenter;

                    String timestamp = currentPresenter != null ? currentPresenter.getTimestamp() : null;

                    Intrinsics.checkNotNull(timestamp);
                    openSaveDocument(timestamp);
                }
        );

        button = (ImageButton) this.findViewWithId(ViewIds.ibSaveIconAlt);
        button.setOnClickListener(clickedView -> {

                    StairPresenter currentPresenter = presenter;

                    String timestamp = currentPresenter != null ? currentPresenter.getTimestamp() : null;
                    Intrinsics.checkNotNull(timestamp);
                    openSaveDocument(timestamp);
                }
        );

        button = (ImageButton) this.findViewWithId(ViewIds.ibBackArrow);
        button.setOnClickListener(clickedView -> {
                    onBackPressed();
                }
        );
    }

    // Looks up a view once and serves later requests from the cache.
    @Override
    public View findViewWithId(int id) {
        Map viewCache = this.viewCache;

        // Values come back untyped from the raw map and are cast to View. A missing key reads as
        // null.
        View viewWithId = (View) viewCache.get(id);
        if (viewWithId == null) {
            viewWithId = this.findViewById(id);
            if (viewWithId != null) {
                // Only found views are stored, so an id absent from the layout is searched again
                // on every call.
                viewCache.put(id, viewWithId);
            } else {
                viewWithId = null;
            }
        }
        return viewWithId;
    }
}
