/*
 * Keeps the AppCompat checkbox style id under one name for the code that styles checkboxes.
 */
package res;

import com.brivetor.stairscalculator.R;

/** Default widget styles of the themed views. */
public abstract class ThemeStyles {
    public static final int checkBoxWidget = R.style.Widget_AppCompat_CompoundButton_CheckBox;
}
