/*
 * Lets a presenter reach a saving screen's contexts and its title and subtitle views without
 * depending on the activity class.
 */
package app.view;

import android.content.Context;
import android.widget.TextView;

/**
 * What a saving screen offers its presenter: the contexts to build with and the header views it
 * fills.
 */
public interface StairView {
    Context getContext();

    Context getHostActivity();

    TextView getTitleView();

    TextView getSubtitleView();
}
