/*
 * Shows a bottom sheet with two choices: buying the upgrade in the store, or continuing with PDF
 * output. The host context must implement PdfListener, which onAttach casts and keeps. The buy
 * button opens the store page and dismisses the sheet. The continue button passes the pdfFlag
 * given at construction to the listener and then dismisses the sheet.
 */
package app.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ProPdfDialog extends BottomSheetDialogFragment {
    private final Activity activity;
    private final boolean pdfFlag;
    private final String timerKey;

    private PdfListener listener;

    public interface PdfListener {
        void onPdfSelected(boolean pdfFlag);
    }

    /**
     * Cleared in onDestroyView; this class never adds entries.
     */
    public Map timers = new LinkedHashMap();

    public ProPdfDialog(Activity activity, boolean pdfFlag, String keyTimer) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(keyTimer, "keyTimer");
        this.activity = activity;
        this.pdfFlag = pdfFlag;
        this.timerKey = keyTimer;
    }

    /**
     * The store intent takes its context from the inflated root view passed in here, not from the
     * clicked view.
     */
    private static final void onBuyClick(ProPdfDialog this$0, View view, View onceOnly) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        this$0.openStore(view);
        this$0.dismiss();
    }

    private static final void onPdfClick(ProPdfDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PdfListener listener = this$0.listener;
        // listener is assigned in onAttach from a checked non-null context, so it is set while the
        // fragment is attached; checkNotNull throws if a click arrives before that.
        Intrinsics.checkNotNull(listener);
        listener.onPdfSelected(this$0.pdfFlag);
        this$0.dismiss();
    }

    // Opens the store app, falling back to the store web page.
    private void openStore(View view) {
        String pkg = "com.brivetor.prostairscalculator";
        try {
            // The market: scheme needs an installed store app. If startActivity throws, for
            // example because no activity handles it, the https page is opened instead, and a
            // failure there propagates to the caller.
            view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg)));
        } catch (Exception e) {
            view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public void clearTimers() {
        this.timers.clear();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        try {
            // A host that does not implement PdfListener is rejected at attach time, before any
            // button can be clicked.
            this.listener = (ProPdfDialog.PdfListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " in dialog getPdfPro" + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflator, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflator, "inflater");
        // The result of super is discarded; the sheet's content is always the freshly inflated
        // dialog_pro_pdf layout.
        super.onCreateView(layoutInflator, container, savedInstanceState);
        View view = layoutInflator.inflate(R.layout.dialog_pro_pdf, container, false);
        // Each lambda passes this fragment into a static handler. The view captured here is the
        // layout root, not the button.
        view.findViewById(ViewIds.pdfBuyButton).setOnClickListener(onBuyClick -> onBuyClick(this, view, onBuyClick));
        view.findViewById(ViewIds.pdfContinueButton).setOnClickListener(onPdfClick -> onPdfClick(this, onPdfClick));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, emptying timers each time the view is destroyed.
        clearTimers();
    }
}
