/*
 * Shows a dialog where the user picks a measurement unit and, when FlagState is enabled, a
 * direction option, and then saves them. onAttach takes the hosting context as the change
 * listener. onCreateView inflates the layout, checks the radio button for the stored unit and
 * wires the save and close buttons. Saving writes the selected unit through LanguageResolver and
 * reads it back. It then tells the listener whether the unit differs from the one shown on
 * opening, refreshes the DecimalFormats suffix and dismisses. onActivityCreated styles the window
 * around the superclass call.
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

import app.storage2.FlagState;
import app.format.DecimalFormats;
import app.chart.config.AppSettings;
import app.storage.FileStorage;
import app.ids.ViewIds;
import locale.LanguageResolver;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialog extends DialogFragment {

    /**
     * Implemented by the hosting context; it receives the stored unit after a save and whether the
     * selection differs from the unit at open.
     */
    public interface OnSettingsChangedListener {
        void onSettingsChanged(String unitMeasure, boolean isChanged);
    }

    /**
     * Set in onAttach only when the context implements the interface; otherwise it keeps its
     * current value, and the save path requires it to be non-null.
     */
    private OnSettingsChangedListener listener;

    /**
     * Checks at most one of the four unit buttons, because each is set to whether unitMeasure
     * equals its code; an unknown or empty unit leaves all four unchecked.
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
     * unitMeasureOld is the unit read when the view was created, and comparing it with the newly
     * selected unit (not the read-back value) gives isChanged; for example, opening with "cm" and
     * saving with "mm" yields true.
     */
    private static final void onSaveClicked(SettingsDialog dialog, View view, String unitMeasureOld, View clicked) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(unitMeasureOld, "$mUnit");
        // The direction is saved only when the direction group was made visible, matching the
        // branch taken in onCreateView.
        if (FlagState.instance.isEnabled()) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            dialog.saveDirection(view);
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        String unitMeasureNew = dialog.getSelectedUnit(view);
        Context storeContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(storeContext, "view.context");
        // The unit is stored and then read back through a fresh LanguageResolver, so the listener
        // receives what the resolver returns rather than the raw selection.
        new LanguageResolver(storeContext).setUnit(unitMeasureNew);
        Context readContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(readContext, "view.context");
        String unitMeasure = new LanguageResolver(readContext).getUnit();
        OnSettingsChangedListener onSettingsChangedListener = dialog.listener;
        Intrinsics.checkNotNull(onSettingsChangedListener);
        onSettingsChangedListener.onSettingsChanged(unitMeasure, !Intrinsics.areEqual(unitMeasureOld, unitMeasureNew));
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // The decimal suffix is recomputed from the context only after the new unit has been
        // stored.
        DecimalFormats.setDecimalSuffix(DecimalFormats.suffixForUnit(context));
        dialog.dismiss();
    }

    private static final void onCloseClicked(SettingsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * Reads the direction radio button, applies the value to AppSettings for the running app and
     * persists it as "true" or "false" in stairs_direction.txt.
     */
    private final void saveDirection(View view) {
        boolean isShow = ((RadioButton) view.findViewById(ViewIds.radioDirection)).isChecked();
        AppSettings.instance.setShowShadows(isShow);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        FileStorage.writeFile(context, "stairs_direction.txt", String.valueOf(isShow));
    }

    /**
     * Checks the buttons in the order in, fr, cm, mm and returns the first checked code; with none
     * checked it returns an empty string, which onSaveClicked then stores as the unit.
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
     * An insertion-ordered map that clearCache empties each time the view is destroyed.
     */
    public Map cache = new LinkedHashMap();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        WindowManager.LayoutParams layoutParams;
        Window window;
        // The no-title feature is requested before super.onActivityCreated, since a window feature must be
        // requested before the content is added.
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            // 1 == Window.FEATURE_NO_TITLE
            window.requestFeature(1);
        }
        dialog = getDialog();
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
        if (layoutParams != null) {
            // Animation is set after super.onActivityCreated; when there is no dialog or window, nothing is set.
            layoutParams.windowAnimations = R.style.dialog_animation_left;
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            // A failed cast is caught and ignored, so a host without the interface still attaches.
            this.listener = (OnSettingsChangedListener) context;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false, since the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_settings, container, false);
        Context unitContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(unitContext, "view.context");
        // Read once here and captured by the save lambda, so isChanged compares against the unit
        // as it was when the dialog opened.
        String unitMeasureOld = new LanguageResolver(unitContext).getUnit();
        Intrinsics.checkNotNullExpressionValue(view, "view");
        checkUnitRadio(view, unitMeasureOld);
        // Only one of the direction group or the plain text is made visible.
        if (FlagState.instance.isEnabled()) {
            view.findViewById(ViewIds.groupDirection).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(ViewIds.textDirection).setVisibility(View.VISIBLE);
        }
        ((RadioButton) view.findViewById(ViewIds.radioDirection)).setChecked(AppSettings.instance.getShowShadows());
        ((ImageButton) view.findViewById(ViewIds.buttonSave)).setOnClickListener(clicked -> onSaveClicked(this, view, unitMeasureOld, clicked));
        ((ImageButton) view.findViewById(ViewIds.buttonClose)).setOnClickListener(clicked -> onCloseClicked(this, clicked));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
