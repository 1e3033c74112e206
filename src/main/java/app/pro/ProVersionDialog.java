/*
 * Shows a bottom sheet, pinned to the top of the screen, that lists upgrade features and offers a
 * buy button and a continue button. onCreateView inflates the layout, fills the feature list, then
 * wires the buttons. Buy opens the store page and dismisses the sheet; continue notifies the
 * host's DismissListener and then dismisses. The host context must implement DismissListener,
 * which onAttach enforces with a cast that throws otherwise. onActivityCreated moves the window to
 * the top before the base class handles the event.
 */
package app.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ids.ViewIds;
import app.stairs.model.StairTitleResolver;
import app.view.CheckedItemView;

import kotlin.jvm.internal.Intrinsics;

public final class ProVersionDialog extends BottomSheetDialogFragment {
    private final Activity activity;
    private DismissListener listener;
    private final boolean proEnabled;
    private final String timerKey;
    /**
     * Cleared in onDestroyView; this class never adds entries.
     */
    public Map timers = new LinkedHashMap();

    public interface DismissListener {
        void onDismissed();
    }

    public ProVersionDialog(Activity activity, String keyTimer, boolean proEnabled) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(keyTimer, "keyTimer");
        this.activity = activity;
        this.timerKey = keyTimer;
        this.proEnabled = proEnabled;
    }

    private static final void onBuyClick(ProVersionDialog this$0, View view, View onceOnly) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        this$0.openStore(view);
        this$0.dismiss();
    }

    private static final void onDismissClick(ProVersionDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DismissListener listener = this$0.listener;
        // listener is assigned in onAttach from a checked non-null context; checkNotNull throws if
        // continue is clicked before the fragment is attached.
        Intrinsics.checkNotNull(listener);
        listener.onDismissed();
        this$0.dismiss();
    }

    /**
     * Rebuilds the feature rows from scratch on every call.
     */
    private void addFeatureList(View scrollView) {
        Context ctx = scrollView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "view.context");
        CheckedItemView proLines = new CheckedItemView(ctx);
        LinearLayout lv = scrollView.findViewById(ViewIds.featureList);
        // Clearing lv first means a second call does not stack a second set of rows under the
        // first.
        lv.removeAllViews();
        Intrinsics.checkNotNullExpressionValue(lv, "lv");

        // Seven lines are added in this order; only the first has its text id chosen at run time,
        // by StairTitleResolver, and the other six ids are fixed resources.
        proLines.addCheckedLine(lv, StairTitleResolver.instance.getTitleResId());
        proLines.addCheckedLine(lv, R.string.pro_ad_free);
        proLines.addCheckedLine(lv, R.string.pro_save_pdf);
        proLines.addCheckedLine(lv, R.string.pro_email_pdf);
        proLines.addCheckedLine(lv, R.string.pro_stair_direction);
        proLines.addCheckedLine(lv, R.string.pro_faster);
        proLines.addCheckedLine(lv, R.string.pro_much_more);
    }

    // Opens the store app, falling back to the store web page.
    private void openStore(View view) {
        String pkg = "com.brivetor.prostairscalculator";
        try {
            // The market: scheme needs an installed store app. If startActivity throws, the https
            // page is opened instead, and a failure there propagates to the caller.
            view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg)));
        } catch (Exception e) {
            view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public void clearTimers() {
        this.timers.clear();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Dialog dialog = getDialog();
        Window window;
        // Pins the dialog window to the top of the screen.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Gravity is changed only when both the dialog and its window exist; when either is
            // null, the window keeps its default placement.
            window.setGravity(Gravity.TOP);
        }
        // The base class is called after the gravity has been set, not before.
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        try {
            // A host that does not implement DismissListener fails here at attach time rather than
            // later, on the first click.
            this.listener = (ProVersionDialog.DismissListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " in dialog getPdfPro" + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflator, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflator, "inflater");
        // The result of super is discarded; the content is always the freshly inflated
        // dialog_pro_version layout.
        super.onCreateView(layoutInflator, container, savedInstanceState);
        View view = layoutInflator.inflate(R.layout.dialog_pro_version, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The list is filled before any click listener is attached, so the rows are in place when
        // the buttons become active.
        addFeatureList(view);
        // The view captured by the buy lambda is the layout root, and its context is the one used
        // to start the store intent.
        view.findViewById(ViewIds.proVersionBuyButton).setOnClickListener(onBuyClick -> onBuyClick(this, view, onBuyClick));
        view.findViewById(ViewIds.proVersionContinueButton).setOnClickListener(onceOnly -> onDismissClick(this, onceOnly));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, emptying timers each time the view is destroyed.
        clearTimers();
    }
}
