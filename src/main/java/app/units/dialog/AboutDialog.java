/*
 * Shows a fixed about alert with the app name as title and the about text as message. The OK
 * button has a null listener, so tapping it only dismisses the dialog.
 */
package app.units.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivetor.stairscalculator.R;

/**
 * Dialog that names the app and says what it does.
 */
public final class AboutDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(R.string.alert_ok, null)
                .create();
    }
}
