package app.ids;

import com.brivetor.stairscalculator.R;

public abstract class ViewIds {

    /**
     * Aliases the generated resource id so callers outside the R package refer to it through one
     * constant.
     */
    public static final int resourceId = R.id.stair_ankle_angle_details;

}
