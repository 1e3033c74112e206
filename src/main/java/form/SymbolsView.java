/*
 * Holds five text views created together with one Context and returns the same instances on every
 * call, so a symbol set once for a row stays on that row's view. No text is set here; all five
 * start empty until their texts are written from outside.
 */
package form;

import android.content.Context;
import android.widget.TextView;

/**
 * The symbols shown beside the selection rows when the unit is not "fr" (with "fr" the rows carry
 * fraction spinners and the labels of StairInputs instead). SpinnerBinder sets their texts.
 */
public final class SymbolsView {
    private final TextView heightSymbol;
    private final TextView treadCountSymbol;
    private final TextView landingSymbol;
    private final TextView winderSymbol;
    private final TextView stepsSymbol;

    public SymbolsView(Context context) {
        heightSymbol = new TextView(context);
        treadCountSymbol = new TextView(context);
        landingSymbol = new TextView(context);
        winderSymbol = new TextView(context);
        stepsSymbol = new TextView(context);
    }

    public final TextView getHeightSymbol() {
        return heightSymbol;
    }

    public final TextView getTreadCountSymbol() {
        return treadCountSymbol;
    }

    public final TextView getLandingSymbol() {
        return landingSymbol;
    }

    public final TextView getWinderSymbol() {
        return winderSymbol;
    }

    public final TextView getStepsSymbol() {
        return stepsSymbol;
    }
}
