/*
 * Base for the stair presenters. It holds the view and the title resource id, which is read once
 * from StairTitleResolver when the presenter is built, so later changes there don't reach an
 * existing presenter. Two helpers format the current time.
 */
package app.stairs.presenter;

import android.widget.TextView;

import app.stairs.model.StairTitleResolver;
import app.view.StairView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class StairPresenter {
    private final StairView view;
    
    private final int nameOfStair;
            
    public StairPresenter(StairView mView) {
        view = mView;
        nameOfStair = StairTitleResolver.instance.getTitleResId();
    }

    public final int getNameOfStair() {
        return nameOfStair;
    }

    public final StairView getView() {
        return view;
    }

    /**
     * A new formatter is built on each call, so the text follows the default locale in effect at
     * that moment.
     */
    public final String getTimestamp() {
        Date mDate = new Date();
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy.MM.dd_HH:mm", Locale.getDefault());
        return mSDF.format(mDate.getTime());
    }

    /**
     * Writes the current date as abbreviated month, day and year straight into the given TextView.
     */
    public final void setDateText(TextView tvData) {
        Date mDate = new Date();
        SimpleDateFormat mSDF = new SimpleDateFormat ("MMM dd yyyy", Locale.getDefault());
        tvData.setText(mSDF.format(mDate.getTime()));
    }
}
