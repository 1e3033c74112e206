/*
 * Shows a dialog for choosing a measurement unit among in, fr, cm and mm and saving it. onAttach
 * requires the hosting context to implement OnUnitChangedListener. onCreateView checks the button
 * for the stored unit and wires the save and close buttons. Saving stores the selection through
 * LanguageResolver, reads it back, passes it to the listener, refreshes the DecimalFormats suffix
 * and dismisses.
 */
package app.units.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.brivetor.stairscalculator.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.format.DecimalFormats;
import app.ids.ViewIds;
import locale.LanguageResolver;
import kotlin.jvm.internal.Intrinsics;

public final class UnitsDialog extends DialogFragment {

    /**
     * Implemented by the hosting context, which is called with the unit as read back after saving.
     */
    public interface OnUnitChangedListener {
        void onUnitChanged(String unitMeasure);
    }

    private OnUnitChangedListener listener;

    /**
     * Each button is checked only if unitMeasure equals its code, so an unrecognised unit leaves
     * none checked.
     */
    private final void checkUnitRadio(View view, String unitMeasure) {
        RadioButton radioIn = (RadioButton) view.findViewById(ViewIds.radioIn);
        radioIn.setChecked(Intrinsics.areEqual(unitMeasure, "in"));
        RadioButton radioFr = (RadioButton) view.findViewById(ViewIds.radioFr);
        radioFr.setChecked(Intrinsics.areEqual(unitMeasure, "fr"));
        RadioButton radioCm = (RadioButton) view.findViewById(ViewIds.radioCm);
        radioCm.setChecked(Intrinsics.areEqual(unitMeasure, "cm"));
        RadioButton radioMm = (RadioButton) view.findViewById(ViewIds.radioMm);
        radioMm.setChecked(Intrinsics.areEqual(unitMeasure, "mm"));
    }

    /**
     * The steps run in order: store the selection, read it back, notify the listener, recompute
     * the decimal suffix from the context, then dismiss. The listener is non-null once onAttach
     * has succeeded, because onAttach throws otherwise.
     */
    private static final void onSaveClicked(UnitsDialog dialog, View view, View clicked) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "view");
        String unitMeasureNew = dialog.getSelectedUnit(view);
        Context storeContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(storeContext, "view.context");
        new LanguageResolver(storeContext).setUnit(unitMeasureNew);
        Context readContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(readContext, "view.context");
        String unitMeasure = new LanguageResolver(readContext).getUnit();
        OnUnitChangedListener onUnitChangedListener = dialog.listener;
        Intrinsics.checkNotNull(onUnitChangedListener);
        onUnitChangedListener.onUnitChanged(unitMeasure);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        DecimalFormats.setDecimalSuffix(DecimalFormats.suffixForUnit(context));
        dialog.dismiss();
    }

    private static final void onCloseClicked(UnitsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * The first checked button in the order in, fr, cm, mm wins; with none checked it returns an
     * empty string, which is then stored as the unit.
     */
    private final String getSelectedUnit(View view) {
        if (((RadioButton) view.findViewById(ViewIds.radioIn)).isChecked()) {
            return "in";
        }
        if (((RadioButton) view.findViewById(ViewIds.radioFr)).isChecked()) {
            return "fr";
        }
        if (((RadioButton) view.findViewById(ViewIds.radioCm)).isChecked()) {
            return "cm";
        }
        return ((RadioButton) view.findViewById(ViewIds.radioMm)).isChecked() ? "mm" : "";
    }

    public void clearCache() {
        this.cache.clear();
    }

    /**
     * An insertion-ordered map that clearCache empties in onDestroyView.
     */
    public Map cache = new LinkedHashMap();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        WindowManager.LayoutParams layoutParams;
        Window window;
        Dialog dialog = getDialog();
        // Requested before super.onActivityCreated, because window features must precede content creation.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            // 1 == Window.FEATURE_NO_TITLE
            window.requestFeature(1);
        }
        dialog = getDialog();
        // The transparent rounded background is applied before the superclass call, like the title
        // feature.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            window.setBackgroundDrawableResource(R.drawable.bg_transparent_corners);
        }
        super.onActivityCreated(savedInstanceState);
        dialog = getDialog();
        if (dialog == null || (window = dialog.getWindow()) == null) {
            layoutParams = null;
        } else {
            layoutParams = window.getAttributes();
        }
        // Skipped when there is no dialog or window; otherwise this sets the style used for the
        // dialog's window animations.
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.dialog_animation;
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            // A host that doesn't implement the interface fails attachment with a
            // ClassCastException whose message names the context and the original exception.
            this.listener = (OnUnitChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " in dialog unitMeasure" + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to container, since the fragment adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.dialog_units, container, false);
        Context unitContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(unitContext, "view.context");
        // The stored unit is preselected; if it isn't one of the four codes, no button is checked
        // and saving without a change stores an empty string.
        String unitMeasure = new LanguageResolver(unitContext).getUnit();
        Intrinsics.checkNotNullExpressionValue(view, "view");
        checkUnitRadio(view, unitMeasure);
        ((ImageButton) view.findViewById(ViewIds.buttonSave)).setOnClickListener(clicked -> onSaveClicked(this, view, clicked));
        ((ImageButton) view.findViewById(ViewIds.buttonClose)).setOnClickListener(clicked -> onCloseClicked(this, clicked));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
