/*
 * Shows a saved zigzag stair with a landing and lets the user export, share or save it as a PDF.
 * onCreate inflates the saving layout and reveals the landing-specific captions, panels and canvas
 * 4. It then applies email mode, builds a TwoViewPresenter and has it draw the inputs, riser,
 * tread and side layers, the date and both canvases, before wiring five buttons. View lookups go
 * through findViewWithId and its viewCache. The presenter set in onCreate is read by the click
 * handlers and by the onFileChosen and savePdf overrides, which hand it the canvas layouts.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.stairscalculator.R;

import app.ui.base.BaseCalculatorActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.stairs.presenter.StairPresenter;
import app.stairs.presenter.TwoViewPresenter;

import java.util.Arrays;

public final class StairsZigzagWithLandingSavingActivity extends BaseCalculatorActivity {

    private TwoViewPresenter presenter;
    /**
     * Maps layout ids, boxed to Integer, to views already found. Nothing in this class removes
     * entries, so a found view stays cached for the life of the activity.
     */
    public Map viewCache = new LinkedHashMap();

    // Looks a view up once and keeps it in the cache afterwards
    @Override
    public View findViewWithId(int id) {
        Map cache = this.viewCache;
        View cached = (View)cache.get(id);
        View result = cached;
        // On a miss the lookup falls back to findViewById. Only a non-null view is stored, so an
        // id absent from the layout is searched again on every call and null is returned each
        // time.
        if (cached == null) {
            View found = this.findViewById(id);
            result = cached;
            if (found != null) {
                cache.put(id, found);
                result = found;
            }
        }

        return result;
    }

    /**
     * Export and share both only run the base class storage-permission check.
     */
    private static final void onExportClick(StairsZigzagWithLandingSavingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.checkStoragePermission();
    }

    private static final void onShareClick(StairsZigzagWithLandingSavingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.checkStoragePermission();
    }

    /**
     * Save and search both open the save-document flow keyed by the presenter's timestamp.
     * checkNotNull throws if the presenter is unset or the timestamp is null.
     */
    private static final void onSaveClick(StairsZigzagWithLandingSavingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StairPresenter presenter1 = activity.presenter;
        String result = presenter1 != null ? presenter1.getTimestamp() : null;
        Intrinsics.checkNotNull(result);
        activity.openSaveDocument(result);
    }

    private static final void onViewClick(StairsZigzagWithLandingSavingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StairPresenter presenter1 = activity.presenter;
        String result = presenter1 != null ? presenter1.getTimestamp() : null;
        Intrinsics.checkNotNull(result);
        activity.openSaveDocument(result);
    }

    private static final void onBackClick(StairsZigzagWithLandingSavingActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }


    /**
     * Canvas 4 comes first and canvas 1 second, and the presenter receives them in this order in
     * both the name dialog and showStairInfo. Arrays.asList makes the list fixed-size.
     */
    private final List<LinearLayout> getCanvasLayouts() {
        return Arrays.asList(
                (LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedCanvas4),
                (LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedCanvas1)
        );
    }

    /**
     * Makes visible the upper and lower stringer captions, the upper and lower result panels, and
     * canvas 4, which onCreate later draws into. Each lookup is dereferenced directly, so this
     * must run after setContentView or it throws.
     */
    private final void showLandingViews() {
        ((TextView)this.findViewWithId(com.brivetor.stairscalculator.R.id.tvSavedUpperStringerData)).setVisibility(View.VISIBLE);
        ((TextView)this.findViewWithId(com.brivetor.stairscalculator.R.id.tvSavedLowerStringerData)).setVisibility(View.VISIBLE);
        ((LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedResultUpper)).setVisibility(View.VISIBLE);
        ((LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedResultLower)).setVisibility(View.VISIBLE);
        ((LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedCanvas4)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFileChosen(Uri uri) {
        // The chosen document's URI is passed as a string to the name dialog along with the
        // canvases. Nothing happens if the presenter is unset.
        Intrinsics.checkNotNullParameter(uri, "uri");
        TwoViewPresenter presenter1 = this.presenter;
        if (presenter1 != null) {
            presenter1.showNameDialog(this.getCanvasLayouts(), String.valueOf(uri));
        }
    }

    @Override
    public void savePdf() {
        // In email mode the canvases go to showStairInfo. Otherwise the dialog is offered a
        // default name of the form fileName(timestamp).pdf; for example, file name Landing and
        // timestamp 42 give Landing(42).pdf.
        if (this.getEmailMode()) {
            TwoViewPresenter presenter1 = this.presenter;
            if (presenter1 != null) {
                presenter1.showStairInfo(this.getCanvasLayouts());
            }
        } else {
            TwoViewPresenter presenter1 = this.presenter;
            if (presenter1 != null) {
                List canvasLayouts = this.getCanvasLayouts();
                StringBuilder sb = new StringBuilder();
                sb.append(this.getFileName()).append('(');
                StairPresenter presenter2 = this.presenter;
                sb.append(presenter2 != null ? presenter2.getTimestamp() : null).append(").pdf");
                presenter1.showNameDialog(canvasLayouts, sb.toString());
            }
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must precede showLandingViews and every findViewWithId call, since lookups return null
        // until the layout is set.
        this.setContentView(com.brivetor.stairscalculator.R.layout.activity_base_saving);
        this.showLandingViews();
        this.applyEmailMode();
        // The presenter is created only after the landing views are shown and email mode is
        // applied.
        this.presenter = new TwoViewPresenter(this);
        TwoViewPresenter presenter1 = this.presenter;
        if (presenter1 != null) {
            presenter1.updateHeader();
        }

        presenter1 = this.presenter;
        if (presenter1 != null) {
            LinearLayout parent = (LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedInputs);
            Intrinsics.checkNotNullExpressionValue(parent, "layoutSavedInputs");
            presenter1.drawPlanLayers(parent);
        }

        presenter1 = this.presenter;
        if (presenter1 != null) {
            // The general, upper and lower result panels get riser, tread and side layers
            // respectively. Each is checked non-null first so a missing id fails with its name.
            LinearLayout parent = (LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedResultGeneral);
            Intrinsics.checkNotNullExpressionValue(parent, "layoutSavedResultGeneral");
            presenter1.drawRiserLayers(parent);
        }

        presenter1 = this.presenter;
        if (presenter1 != null) {
            LinearLayout parent = (LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedResultUpper);
            Intrinsics.checkNotNullExpressionValue(parent, "layoutSavedResultUpper");
            presenter1.drawTreadLayers(parent);
        }

        presenter1 = this.presenter;
        if (presenter1 != null) {
            LinearLayout parent = (LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedResultLower);
            Intrinsics.checkNotNullExpressionValue(parent, "layoutSavedResultLower");
            presenter1.drawSideLayers(parent);
        }

        // Held as StairPresenter, the type through which setDateText and getTimestamp are reached
        // in this class.
        StairPresenter staircasePresenter = this.presenter;
        if (staircasePresenter != null) {
            TextView view = (TextView)this.findViewWithId(com.brivetor.stairscalculator.R.id.tvSavedData);
            Intrinsics.checkNotNullExpressionValue(view, "tvSavedData");
            staircasePresenter.setDateText(view);
        }

        presenter1 = this.presenter;
        if (presenter1 != null) {
            // drawViews takes canvas 1 then canvas 4, the reverse of the order getCanvasLayouts
            // returns.
            LinearLayout canvas1 = (LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedCanvas1);
            Intrinsics.checkNotNullExpressionValue(canvas1, "layoutSavedCanvas1");
            LinearLayout canvas4 = (LinearLayout)this.findViewWithId(com.brivetor.stairscalculator.R.id.layoutSavedCanvas4);
            Intrinsics.checkNotNullExpressionValue(canvas4, "layoutSavedCanvas4");
            presenter1.drawViews(canvas1, canvas4);
        }

        // Each listener captures this local and calls a static handler that takes the activity
        // explicitly.
        StairsZigzagWithLandingSavingActivity activity = this;
        ((ImageButton)this.findViewWithId(com.brivetor.stairscalculator.R.id.btnSavedExport))
                .setOnClickListener(view -> onExportClick(activity, view));
        ((ImageButton)this.findViewWithId(com.brivetor.stairscalculator.R.id.btnSavedShare))
                .setOnClickListener(view -> onShareClick(activity, view));
        ((ImageButton)this.findViewWithId(com.brivetor.stairscalculator.R.id.btnSavedSave))
                .setOnClickListener(view -> onSaveClick(activity, view));
        ((ImageButton)this.findViewWithId(com.brivetor.stairscalculator.R.id.btnSavedSearch))
                .setOnClickListener(view -> onViewClick(activity, view));
        ((ImageButton)this.findViewWithId(com.brivetor.stairscalculator.R.id.btnBack))
                .setOnClickListener(view -> onBackClick(activity, view));
    }

}
