/*
 * Each create method makes a new renderer and returns its page, so the five calls share no state
 * and can be made in any order. The first three delegate to StringerTreadSettings and the last two
 * to FullStairRenderer.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The five pictures of a C winder on two stringers: the three C stair pages, then the header and
 * footer pages that the Z winder also shows.
 */
public final class StringerWinderSettings {

    public Bitmap createFirst(Context ctx) {
        return new StringerTreadSettings().createFirst(ctx);
    }

    public Bitmap createSecond(Context ctx) {
        return new StringerTreadSettings().createSecond(ctx);
    }

    public Bitmap createThird(Context ctx) {
        return new StringerTreadSettings().createThird(ctx);
    }

    public Bitmap createFourth(Context ctx) {
        return new FullStairRenderer().renderHeaderPage(ctx);
    }

    public Bitmap createFifth(Context ctx) {
        return new FullStairRenderer().renderFooterPage(ctx);
    }
}
